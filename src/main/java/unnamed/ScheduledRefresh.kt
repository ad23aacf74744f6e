/*
 * Brings a list to a fixed index. refreshIfEnabled jumps there only when the holder's value is
 * true and the index is non-negative. refreshWith animates toward it using the list's configured
 * easing.
 */
package unnamed

class ScheduledRefresh(
    private val source: ScrollableList,
    private val index: Int
) {

    suspend fun refreshIfEnabled(enabled: ValueHolder) {
        if (enabled.value as Boolean) {
            if (index >= 0) {
                val defaults = ScrollableList.defaults
                source.scrollToItem(index)
            }
        }
    }

    suspend fun refreshWith(scope: ScrollReceiver) {
        val step = ScrollStep(scope, source, 0.toByte())
        val easing = (source.config.value as ScrollConfig).easing
        Animations.animate(step, index, 100, easing)
    }
}

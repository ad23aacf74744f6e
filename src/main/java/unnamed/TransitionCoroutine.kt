/*
 * Animates the target's driver, passing duration as the first argument when forward and as the
 * second otherwise.
 */
package unnamed

internal class TransitionCoroutine(
    private val forward: Boolean,
    private val target: TransitionTarget,
    private val duration: Long
) {

    suspend operator fun invoke() {
        if (!forward) {
            target.driver.animate(0L, duration)
        } else {
            target.driver.animate(duration, 0L)
        }
    }
}

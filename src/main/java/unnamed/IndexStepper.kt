/*
 * Moves a page controller one page back or forward with an animated scroll, doing nothing at
 * either end, and runs a default scroll action with default priority.
 */
package unnamed

class IndexStepper(private val list: PageController) {

    suspend fun stepBack() {
        val defaults = PageDefaults.instance
        // Page 0 has no previous page, and stepForward likewise stops at pageCount - 1.
        if (list.currentPage() - 1 >= 0) {
            PageScrolling.animateToPage(list, list.currentPage() - 1)
        }
    }

    suspend fun stepForward() {
        val defaults = PageDefaults.instance
        if (list.currentPage() + 1 >= list.pageCount()) return
        PageScrolling.animateToPage(list, list.currentPage() + 1)
    }

    suspend fun runDefault() {
        val action = ScrollAction(2, null, 1.toByte())
        PageScrolling.scrollWith(list, ScrollPriority.Default, action)
    }
}

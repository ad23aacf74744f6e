/*
 * Wraps one page loader and one request, and loads index 0 or 1 through a shared private helper.
 */
package unnamed

class BatchLoader(
    private val loader: PageLoader,
    private val request: LoadRequest
) {

    private suspend fun load(index: Int): Any? {
        val count = PageLoader.count
        return loader.load(request, index)
    }

    suspend fun loadFirst(): Any? = load(0)

    suspend fun loadSecond(): Any? = load(1)
}

/*
 * Turns a sync source into load and count states. collectState wraps the load result, or on any
 * Throwable a LoadError carrying a count. countState reads the cache with a fixed query. In both
 * methods, a true flag replaces the constructor's attempts with the source counter's count.
 */
package unnamed

class RetryingFlowCollector(
    private val source: SyncSource,
    private val attempts: Int
) {
    suspend fun collectState(flag: Boolean): LoadState {
        var count = attempts
        val result = try {
            source.load(flag) as LoadResult
        } catch (e: Throwable) {
            if (flag) {
                val boxContainer = source.counter()
                count = boxContainer.count()
            }
            LoadError(count, e)
        }
        return LoadState(result, flag)
    }

    suspend fun countState(flag: Boolean): CountState {
        val first = (source.cache.value as CacheReader).read(CacheQuery(3, null))
        var count = attempts
        if (flag) {
            val boxContainer = source.counter()
            count = boxContainer.count()
        }
        // A null cache read gives hash 0.
        val hash = if (first != null) first.hashCode() else 0
        return CountState(first, hash, count)
    }
}

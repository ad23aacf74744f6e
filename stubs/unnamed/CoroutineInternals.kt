/*
 * Stand-in: kotlinx.coroutines and compiler internals that only unused first-commit files reach,
 * with plain bodies: ScopeCoroutine's base (ResumableContinuation), an unknown suspend function's
 * owner (SuspendingContinuation), the merged lambdas and withContext of LoaderCoroutine, and the
 * loaders, sources and sync owners of BatchLoader, RetryingFlowCollector and ObserverSyncTask.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

/** AbstractCoroutine with the renamed build's hooks (afterCompletion, afterResume, isScopedCoroutine). */
abstract class AbstractCoroutine(@JvmField val context: CoroutineContext, @JvmField val active: Boolean) {
    open fun resumeIntercepted(state: Any?) {}
    open fun resumeDirect(state: Any?) {}
    open fun isScoped() = false
}
/** CoroutineStackFrame. */
interface CoroutineFrame { fun getCallerFrame(): CoroutineFrame? }

class SavedLocal
interface SuspendOwner { fun execute(value: Any?, continuation: Any?): Any? }

/** LoaderCoroutine's source and the lambdas it builds (jo2, in0, ee0 are in SuspendWorkerInternals.kt). */
class LoaderSource
class oi0(@JvmField val item: jo2, @JvmField val source: LoaderSource, completion: Any?, kind: Int)
class c21(@JvmField val source: LoaderSource, completion: Any?)
class oy1(@JvmField val source: LoaderSource, kind: Int)
class py1(@JvmField val source: LoaderSource, kind: Int)
class f40(@JvmField val kind: Int)
object ln0 { @JvmField val a = Any() }

/* BatchLoader, RetryingFlowCollector, ObserverSyncTask. */
class PageLoader {
    suspend fun load(request: LoadRequest, index: Int): Any? = null
    companion object { @JvmField val count = 0 }
}
open class LoadResult
class LoadError(@JvmField val count: Int, @JvmField val error: Throwable) : LoadResult()
class LoadState(@JvmField val result: LoadResult, @JvmField val flag: Boolean)
class CountState(@JvmField val first: Any?, @JvmField val hash: Int, @JvmField val count: Int)
class BoxContainer { fun count() = 0 }
interface CacheReader { suspend fun read(query: CacheQuery): Any? }
class SyncSource {
    @JvmField val cache: androidx.compose.runtime.MutableState<Any?> = androidx.compose.runtime.mutableStateOf(null)
    suspend fun load(flag: Boolean): Any? = LoadResult()
    fun counter() = BoxContainer()
}
class SyncClientPart { suspend fun flush() {}; suspend fun sync() {} }
class SyncClient { @JvmField val primary = SyncClientPart(); @JvmField val secondary = SyncClientPart() }
class SyncOwner { @JvmField val client = SyncClient() }

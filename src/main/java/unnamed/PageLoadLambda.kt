/*
 * Wraps one page request to the repository's API service in a one-parameter suspend lambda. The
 * first invokeSuspend sets resumed and calls loadPage with pageIndex and this lambda as
 * continuation. A later resume returns the delivered page or rethrows its failure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class PageLoadLambda(
    @JvmField val repository: SocialRepository,
    @JvmField val pageIndex: Int,
    completion: Continuation<Any?>?
) : SuspendLambda(1, completion), (Continuation<Any?>) -> Any? {
    @JvmField
    var resumed = false
    override fun create(completion: Continuation<*>): Continuation<Unit> =
        PageLoadLambda(repository, pageIndex, completion as Continuation<Any?>)
    /**
     * A new instance is used for each call so that its resumed flag starts false.
     */
    override fun invoke(p1: Continuation<Any?>): Any? = (create(p1) as PageLoadLambda).invokeSuspend(Result.success(Unit))
    override fun invokeSuspend(result: Result<Any?>): Any? {
        if (resumed) return result.getOrThrow()
        val api = repository.api.service
        resumed = true
        val result = api.loadPage(pageIndex, this)
        if (result == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        return result
    }
}

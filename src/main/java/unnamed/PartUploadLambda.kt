/*
 * Uploads one multipart part through the repository's API service as a one-parameter suspend
 * lambda. The first invokeSuspend sets resumed and calls uploadPart with token, index and part. If
 * that call suspends, the later resume returns the delivered result or rethrows its failure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import okhttp3.MultipartBody

class PartUploadLambda(
    @JvmField val repository: SocialRepository,
    @JvmField val token: String,
    @JvmField val index: Int,
    @JvmField val part: MultipartBody.Part,
    completion: Continuation<Any?>?
) : SuspendLambda(1, completion), (Continuation<Any?>) -> Any? {
    @JvmField
    var resumed = false
    override fun create(completion: Continuation<*>): Continuation<Unit> =
        PartUploadLambda(repository, token, index, part, completion as Continuation<Any?>)
    override fun invoke(p1: Continuation<Any?>): Any? = (create(p1) as PartUploadLambda).invokeSuspend(Result.success(Unit))
    override fun invokeSuspend(result: Result<Any?>): Any? {
        if (resumed) return result.getOrThrow()
        val api = repository.api.service
        resumed = true
        // When uploadPart completes without suspending, its result is returned directly to the
        // caller.
        val result = api.uploadPart(token, index, part, this)
        if (result == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        return result
    }
}

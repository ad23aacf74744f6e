/*
 * Fetches one page of up to 100 messages for id, starting from cursor, through the repository's
 * API service as a one-argument suspend lambda. invoke makes a fresh instance through create and
 * starts it. The started flag makes a resumption return the page or rethrow its failure.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class PollCoroutine(
	private val source: SocialRepository,
	private val id: Long,
	private val cursor: Long?,
	completion: Continuation<Any?>?
) : SuspendLambda(1, completion), (Any?) -> Any? {
	override fun create(completion: Continuation<*>): Continuation<Unit> {
		return PollCoroutine(source, id, cursor, completion as Continuation<Any?>?)
	}

	override operator fun invoke(value: Any?): Any? {
		return (create(value as Continuation<Any?>) as PollCoroutine).invokeSuspend(Result.success(Unit))
	}

	private var started = false

	override fun invokeSuspend(result: Result<Any?>): Any? {
		if (started) {
			return result.getOrThrow()
		}
		result.getOrThrow()
		val api = source.api.service
		started = true

		// A value that arrives without suspending is returned at once.
		val result1 = suspend { api.getMessagesPage(id, cursor, 100) }.startCoroutineUninterceptedOrReturn(this)
		val l = COROUTINE_SUSPENDED
		if (result1 === l) return l

		return result1
	}
}

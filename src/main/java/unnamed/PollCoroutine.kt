package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class PollCoroutine(
	private val source: SocialRepository,
	private val id: Long,
	private val cursor: Long?,
	completion: a70?
) : hh3(1, completion), (Any?) -> Any? {
	override fun create(completion: Continuation<*>): Continuation<Unit> {
		return PollCoroutine(source, id, cursor, completion as a70?)
	}

	override operator fun invoke(value: Any?): Any? {
		return (create(value as a70) as PollCoroutine).invokeSuspend(Result.success(ft3.a))
	}

	private var started = false

	override fun invokeSuspend(result: Result<Any?>): Any? {
		// On resumption the value from api.y is returned unchanged.
		if (started) {
			return result.getOrThrow()
		}
		result.getOrThrow()
		val api = source.api.service
		started = true

		// Requests up to 100 entries starting at cursor. A null cursor is passed through as is.
		val result1 = suspend { api.getMessagesPage(id, cursor, 100) }.startCoroutineUninterceptedOrReturn(this)
		val l = l80.COROUTINE_SUSPENDED
		if (result1 === l) return l

		return result1
	}
}

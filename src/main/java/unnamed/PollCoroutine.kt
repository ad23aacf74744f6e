package unnamed

class PollCoroutine(
	private val source: cd3,
	private val id: Long,
	private val cursor: Long?,
	completion: a70?
) : hh3(1, completion), k41 {
	override fun create(completion: a70?): a70? {
		return PollCoroutine(source, id, cursor, completion)
	}

	override operator fun invoke(value: Any?): Any? {
		return (create(value as a70?) as PollCoroutine).invokeSuspend(ft3.a)
	}

	private var started = false

	override fun invokeSuspend(result: Any?): Any? {
		// On resumption the value from api.y is returned unchanged.
		if (started) {
			kn1.y(result)
			return result
		}
		kn1.y(result)
		val api = source.a.i
		started = true

		// Requests up to 100 entries starting at cursor. A null cursor is passed through as is.
		val result1 = api.y(id, cursor, 100, this)
		val l = l80.COROUTINE_SUSPENDED
		if (result1 === l) return l

		return result1
	}
}

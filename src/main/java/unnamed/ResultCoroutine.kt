/*
 * Loads a DataStoreState by calling loader.i(true, ...). If that call throws, it builds a
 * ReadException from the Number returned by loader.c().a() and the caught throwable. Both outcomes
 * are returned as Pair(state, true), and invokeSuspend is a resumable state machine driven by
 * label.
 */
package unnamed

import kotlin.coroutines.Continuation

class ResultCoroutine(
	private val loader: DataStoreImpl,
	completion: Continuation<Any?>?
) : SuspendLambda(1, completion), (Any?) -> Any? {
	override fun create(completion: Continuation<*>): Continuation<Any?> {
		return ResultCoroutine(loader, completion as Continuation<Any?>)
	}

	override operator fun invoke(value: Any?): Any? {
		return (create(value as Continuation<Any?>) as ResultCoroutine).invokeSuspend(Result.success(Unit))
	}

	/**
	 * 0 marks the first entry, 1 a resumption after loader.i suspended, and 2 a resumption after
	 * the fallback call suspended.
	 */
	private var label: Byte = 0

	/**
	 * Holds the caught throwable across the fallback suspension so that the label-2 branch can
	 * attach it.
	 */
	private var failure: Throwable? = null

	override fun invokeSuspend(result: Result<Any?>): Any? {
		val COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
		var outcome: Any? = result.getOrThrow()
		val result1: DataStoreState
		if (label == 2.toByte()) {
			// resumed with the fallback value after the load failed
			Results.throwOnFailure(outcome)
			result1 = ReadException((outcome as Number).toInt(), failure)
		} else {
			if (label == 0.toByte()) {
				Results.throwOnFailure(outcome)
			}
			result1 = try {
				if (label == 0.toByte()) {
					label = 1
					outcome = loader.i(true, this)
					if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
				} else {
					Results.throwOnFailure(outcome)
				}
				outcome as DataStoreState
			} catch (throwable: Throwable) {
				val job = loader.c()
				failure = throwable
				label = 2
				val result2: Any? = job.a()
				if (result2 === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
				ReadException((result2 as Number).toInt(), throwable)
			}
		}
		// Both the success path and the fallback path are wrapped in a Pair with true.
		return Pair(result1, true)
	}
}

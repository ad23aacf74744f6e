/*
 * Runs one of three fixed loader calls on item and source as a two-argument suspend lambda, with
 * mode choosing the call. invoke passes its continuation to create, which builds a fresh instance
 * with the same item, source and mode, and then starts that instance with a success of Unit.
 * invokeSuspend runs the body once per instance and returns either the suspension marker or Unit,
 * so the callee's value never reaches the caller.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class LoaderCoroutine(
	private val item: jo2,
	private val source: LoaderSource,
	completion: Continuation<Any?>?,
	private val mode: Byte
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {
	override fun create(value: Any?, completion: Continuation<*>): Continuation<Any?> {
		@Suppress("UNCHECKED_CAST") val completion = completion as Continuation<Any?>
		// Any mode other than 0 or 1 is stored as 2 in the copy. Mode 7, for example, yields a
		// mode-2 instance, which takes the same else branch in invokeSuspend.
		return when (mode) {
			0.toByte() -> {
				LoaderCoroutine(item, source, completion, 0.toByte())
			}
			1.toByte() -> {
				LoaderCoroutine(item, source, completion, 1.toByte())
			}
			else -> {
				LoaderCoroutine(item, source, completion, 2.toByte())
			}
		}
	}

	override operator fun invoke(p1: Any?, p2: Any?): Any? {
		return when (mode) {
			0.toByte() -> {
				val scope = p1 as CoroutineScope?
				val completion = p2 as Continuation<Any?>
				create(scope, completion) as LoaderCoroutine
			}
			1.toByte() -> {
				val scope = p1 as CoroutineScope?
				val completion = p2 as Continuation<Any?>
				create(scope, completion) as LoaderCoroutine
			}
			else -> {
				val scope = p1 as CoroutineScope?
				val completion = p2 as Continuation<Any?>
				create(scope, completion) as LoaderCoroutine
			}
		}.invokeSuspend(Result.success(Unit))
	}

	private var started = false

	override fun invokeSuspend(result: Result<Any?>): Any? {
		val COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
		// A second entry is a resumption: the result goes through throwOnFailure and the body does not run
		// again.
		if (started) {
			Results.throwOnFailure(result.getOrThrow())
			return Unit
		}
		// A failed start result throws here, before started is set, so the body never runs.
		Results.throwOnFailure(result.getOrThrow())
		started = true
		val outcome: Any? = when (mode) {
			0.toByte() -> {
				val task = oi0(item, source, null, 3)
				kr3.E(task, this)
			}
			1.toByte() -> {
				ee0.k(item, c21(source, null), this)
			}
			else -> {
				val uuid = oy1(source, 0)
				val current = py1(source, 0)
				val checksum = py1(source, 1)
				val destiny = w(source, 17)
				val length = ln0.a
				val isolator = du(uuid, 4)
				val live = t(current, 25)
				val legacy = f40(23)
				ee0.k(item, in0(legacy, isolator, destiny, checksum, live, null), this)
			}
		}
		// The suspension marker is passed up. Otherwise the outcome is discarded and Unit is
		// returned.
		if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
		return Unit
	}
}

package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Passes [request], or a wrapper around it chosen by [mode], to the owner's `x` when it is set.
 */
class OptionalCallCoroutine(
	private val owner: s,
	private val request: mq2,
	private val mode: Byte,
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		// Modes 0 and 1 wrap in lq2, 2 passes it bare, others use nq2. A null x skips the call.
		when (mode.toInt()) {
			0 -> owner.x?.a(lq2(request))
			1 -> owner.x?.a(lq2(request))
			2 -> owner.x?.a(request)
			else -> owner.x?.a(nq2(request))
		}
	}
}

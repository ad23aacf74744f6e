package unnamed

import androidx.compose.foundation.interaction.PressInteraction
import kotlinx.coroutines.CoroutineScope

/**
 * Passes [request], or a wrapper around it chosen by [mode], to the owner's `x` when it is set.
 */
class OptionalCallCoroutine(
	private val owner: s,
	private val request: PressInteraction.Press,
	private val mode: Byte,
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		// Modes 0 and 1 wrap in PressInteraction.Release, 2 passes it bare, others use PressInteraction.Cancel. A null x skips the call.
		when (mode.toInt()) {
			0 -> owner.x?.a(PressInteraction.Release(request))
			1 -> owner.x?.a(PressInteraction.Release(request))
			2 -> owner.x?.a(request)
			else -> owner.x?.a(PressInteraction.Cancel(request))
		}
	}
}

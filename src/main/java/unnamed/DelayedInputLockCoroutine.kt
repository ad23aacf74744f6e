package unnamed

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.withTimeout

/**
 * Runs [show] for at most 1500 ms, then calls `dismiss()` on [state] unless the priority
 * was [MutatePriority.PreventUserInput].
 */
class DelayedInputLockCoroutine(
	private val state: TooltipState,
	private val show: suspend () -> Unit,
	private val priority: MutatePriority,
) : suspend () -> Unit {

	override suspend fun invoke() {
		try {
			withTimeout(1500L) { show() }
		} finally {
			if (priority != MutatePriority.PreventUserInput) {
				state.dismiss()
			}
		}
	}
}

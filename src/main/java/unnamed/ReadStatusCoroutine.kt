/*
 * Passes the target and an Offset built from the pointer change's position to the callback's
 * onPress when the coroutine runs.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ReadStatusCoroutine(
	private val callback: PressHandler,
	private val target: kq2,
	private val source: PointerInputChange,
	private val mode: Byte,
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		// Mode zero and every other mode value make the same call.
		when (mode.toInt()) {
			0 -> callback.onPress(target, Offset(source.position))
			else -> callback.onPress(target, Offset(source.position))
		}
	}
}

package unnamed

import kotlinx.coroutines.CoroutineScope

class ReadStatusCoroutine(
	private val callback: p41,
	private val target: kq2,
	private val source: fo2,
	private val mode: Byte,
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		// Both branches make the same call, so mode does not change the result.
		when (mode.toInt()) {
			0 -> callback.b(target, Offset(source.c))
			else -> callback.b(target, Offset(source.c))
		}
	}
}

/*
 * Drives the host's queue with one delayMillis value: mode 0 awaits a delay and returns its
 * result, mode 1 runs an input event at user-input priority, mode 2 submits with true, and any
 * other mode submits with false.
 */
package unnamed

internal class TimedDelayCoroutine(
    private val mode: Byte, // selects which of the four operations invoke() runs
    private val scope: TimedHost,
    private val delayMillis: Long
) {

    suspend operator fun invoke(): Any? {
        return when (mode.toInt()) {
            0 -> {
                Delays.delay(scope.queue, delayMillis)
            }
            1 -> {
                scope.queue.runWithPriority(InputMode.UserInput, InputEvent(delayMillis, null))
                Unit
            }
            2 -> {
                scope.queue.submit(delayMillis, true)
                Unit
            }
            else -> {
                scope.queue.submit(delayMillis, false)
                Unit
            }
        }
    }
}

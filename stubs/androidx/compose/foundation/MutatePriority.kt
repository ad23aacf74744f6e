/* Stand-in: Compose foundation's MutatePriority, reached only by the unused DelayedInputLockCoroutine. */
package androidx.compose.foundation

enum class MutatePriority { Default, UserInput, PreventUserInput }

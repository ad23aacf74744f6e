/* Stand-in: Kotlin's Intrinsics checks under the renamed build's name. */
package unnamed

/**
 * Compares values and throws Kotlin's state and lateinit exceptions.
 */
object Checks {
    @JvmStatic fun areEqual(first: Any?, second: Any?): Boolean = first == second
    @JvmStatic fun illegalState(message: String): Nothing = throw IllegalStateException(message)
    @JvmStatic fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)
    @JvmStatic fun throwUninitialized(name: String): Nothing = throw UninitializedPropertyAccessException("lateinit property $name has not been initialized")
}

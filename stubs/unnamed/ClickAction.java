/*
 * Stand-in: Kotlin's Function0 under the renamed build's name. Raw, like the supertypes of
 * Kotlin's FunctionReferenceImpl, so that a function reference can implement it.
 */
package unnamed;

public interface ClickAction extends kotlin.jvm.functions.Function0, ClickSource {
}

/* Stand-in: the renamed build's holder of Kotlin's Result.throwOnFailure. */
package unnamed;

public final class kn1 {
    public static void y(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}

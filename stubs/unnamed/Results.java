/* Stand-in: Kotlin's Result.throwOnFailure is internal, so Kotlin code calls it through this Java class. */
package unnamed;

public final class Results {
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}

/* Stand-in: Kotlin's EmptyMap under the renamed build's name. */
package unnamed;

@SuppressWarnings("rawtypes")
public final class EmptyItems {
    public static final java.util.Map INSTANCE = kotlin.collections.MapsKt.emptyMap();
}

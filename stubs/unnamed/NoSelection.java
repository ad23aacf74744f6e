/* Stand-in: Kotlin's EmptyList under the renamed build's name. */
package unnamed;

@SuppressWarnings("rawtypes")
public final class NoSelection {
    public static final java.util.List INSTANCE = kotlin.collections.CollectionsKt.emptyList();
}

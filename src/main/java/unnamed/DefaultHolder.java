/*
 * Exposes one shared m52 built with 0 and a factory for fresh instances.
 */
package unnamed;

public abstract class DefaultHolder {
    public static final m52 DEFAULT = new m52(0);

    public static final m52 createDefault() {
        return new m52();
    }
}

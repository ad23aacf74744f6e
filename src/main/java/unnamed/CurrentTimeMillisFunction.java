/*
 * Singleton zero-argument function reference to System.currentTimeMillis that can be used wherever
 * a ClickAction is expected.
 */
package unnamed;

public final class CurrentTimeMillisFunction extends FunctionReference implements ClickAction {
    public static final CurrentTimeMillisFunction INSTANCE;

    static {
        INSTANCE = new CurrentTimeMillisFunction(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);
    }

    public CurrentTimeMillisFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        return System.currentTimeMillis();
    }
}

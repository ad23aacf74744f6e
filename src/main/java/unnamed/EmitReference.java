/*
 * A three-argument function reference to ChatSource.emit, shared as a single static instance.
 * invoke casts the first argument to the source and passes on the value and the continuation,
 * returning emit's result.
 */
package unnamed;

public final class EmitReference extends FunctionReferenceBase implements ThreeArgFunction {
    public static final EmitReference EMIT = new EmitReference(3, ChatSource.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

    @Override // unnamed.ThreeArgFunction
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return ((ChatSource) obj).emit(obj2, (CoroutineContinuation) obj3);
    }

    public EmitReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}

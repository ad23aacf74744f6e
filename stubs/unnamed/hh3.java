/* Stand-in: the renamed build's name for Kotlin's SuspendLambda, and kn1.y for throwOnFailure. */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class hh3 extends SuspendLambda {
    public hh3(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }
}

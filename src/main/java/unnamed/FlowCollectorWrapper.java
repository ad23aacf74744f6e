/*
 * Adapts a SuspendConsumer to a FlowCollector by passing each emitted value and its continuation
 * to the delegate.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowCollectorWrapper implements FlowCollector {
    public final SuspendConsumer delegate;

    public FlowCollectorWrapper(SuspendConsumerLambda delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Object invoke = this.delegate.accept(continuation, obj);
        // The suspension marker is passed up unchanged so the coroutine pauses; any other result
        // completes the emit.
        return invoke == CoroutineSingletons.COROUTINE_SUSPENDED ? invoke : Unit.INSTANCE;
    }
}

/*
 * Base for inputs registered with a dispatcher through the dispatcher field. removeFromDispatcher
 * detaches the input, and if it is the current input in direction -1, it completes that dispatch
 * before resetting the dispatcher state. onDispatchChanged does nothing here and is left for
 * subclasses to override.
 */
package unnamed;

public abstract class InputHandle {
    public InputRegistration dispatcher;
    public boolean isDispatched;

    public void onDispatchChanged(boolean z) {
    }

    public final void removeFromDispatcher() {
        InputRegistration registration = this.dispatcher;
        if (registration != null) {
            // The detach call is skipped when the input is already marked as dispatched.
            if (!this.isDispatched) {
                registration.detach(this, null);
            }
            InputDispatcherState dispatcherState = (InputDispatcherState) registration.owner;
            CallbackHolder callbacks = (CallbackHolder) registration.callbacks;
            // Applies only when this input is the current one and the direction is -1. The pending
            // event, or one built for -1, is taken, and the state fields are reset before it runs.
            // If there is no event, the completion target's runnable runs instead; afterwards the
            // state is set to IDLE.
            if (equals(dispatcherState.currentInput) && -1 == dispatcherState.direction) {
                PendingEvent pendingEvent = dispatcherState.pendingEvent;
                if (pendingEvent == null) {
                    pendingEvent = dispatcherState.eventFor(-1);
                }
                dispatcherState.pendingEvent = null;
                dispatcherState.direction = 0;
                dispatcherState.currentInput = null;
                if (pendingEvent == null) {
                    ((CompletionTarget) callbacks.target).onComplete.run();
                } else {
                    pendingEvent.dispatch();
                }
                dispatcherState.state.update(null, DispatchStates.IDLE);
            }
            this.isDispatched = false;
            return;
        }
        // Reached only when no dispatcher is set, so removing an input that was never added
        // throws.
        KeyFormat.throwIllegalState("This input is not added to any dispatcher.");
    }
}

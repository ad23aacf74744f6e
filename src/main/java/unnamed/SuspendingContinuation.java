/*
 * A continuation that, when resumed, stores the incoming result, sets the top bit of resultState,
 * and calls the owner's execute again with a null first argument and itself.
 */
package unnamed;

public final class SuspendingContinuation extends ContinuationImplBase {
    public SavedLocal saved;
    public Object result;
    public int resultState;
    public final SuspendOwner owner;

    public SuspendingContinuation(SuspendOwner suspendOwner, ContinuationImplBase completion) {
        super(completion);
        this.owner = suspendOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing with Integer.MIN_VALUE sets only bit 31 and leaves the lower bits of resultState
        // unchanged.
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}

package unnamed;

public final class FixedStepLayout extends Operation {
    /**
     * Shared instance built with (0, 0, 3). a ignores draggableState, onMove and framePosition.
     */
    public static final FixedStepLayout DEFAULT = new FixedStepLayout(0, 0, 3);

    public FixedStepLayout(int first, int second, int third) {
        super(first, second, third);
    }

    @Override
    public final void a(OperationArgContainer draggableState, Applier draggingItem, SlotWriter orientation, RememberManager onMove, OperationErrorContext framePosition) {
        SlotOperations.positionToParentOf(orientation, draggingItem, 0);
        orientation.endGroup();
    }
}

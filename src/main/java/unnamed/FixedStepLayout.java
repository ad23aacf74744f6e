package unnamed;

public final class FixedStepLayout extends te2 {
    /**
     * Shared instance built with (0, 0, 3). a ignores draggableState, onMove and framePosition.
     */
    public static final FixedStepLayout DEFAULT = new FixedStepLayout(0, 0, 3);

    public FixedStepLayout(int first, int second, int third) {
        super(first, second, third);
    }

    @Override
    public final void a(cz draggableState, dh draggingItem, ja3 orientation, tw2 onMove, ue2 framePosition) {
        SlotOperations.positionToParentOf(orientation, draggingItem, 0);
        orientation.i();
    }
}

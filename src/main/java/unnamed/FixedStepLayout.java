package unnamed;

/**
 * An Operation built from three integers. Its a step calls SlotOperations.positionToParentOf with
 * offset 0 and then ends the slot writer's group, ignoring the remaining arguments.
 */
public final class FixedStepLayout extends Operation {
    /**
     * Shared instance built with (0, 0, 3). a ignores args, rememberManager and errorContext.
     */
    public static final FixedStepLayout DEFAULT = new FixedStepLayout(0, 0, 3);

    public FixedStepLayout(int first, int second, int third) {
        super(first, second, third);
    }

    @Override
    public final void a(OperationArgContainer args, Applier applier, SlotWriter slots, RememberManager rememberManager, OperationErrorContext errorContext) {
        SlotOperations.positionToParentOf(slots, applier, 0);
        slots.endGroup();
    }
}

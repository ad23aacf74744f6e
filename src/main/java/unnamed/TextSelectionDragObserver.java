/*
 * Drag observer for selecting text inside a field through a FieldSelectionManager. onStart either
 * begins a selection when the press lands on text or places a collapsed cursor when it lands off
 * text. onDrag adds each delta to a total distance and updates the selection from the drag origin.
 * onStop and onCancel both call reset, which clears the drag state, decides which handles to show
 * and may commit the starting selection. dragSelection and commitOnStop carry state from start
 * through drag to reset, alongside manager fields such as dragBeginSelection and
 * dragTotalDistance.
 */
package unnamed;

public final class TextSelectionDragObserver
implements DragObserver {
    /**
     * Latest selection produced by this drag, or null between drags; reset uses it to choose
     * between cursor and selection handles.
     */
    public TextSpan dragSelection;
    public final FieldSelectionManager manager;
    /**
     * Tells reset whether to commit the starting selection. It is cleared when a press lands off
     * text or when the drag moves the selection away from its start.
     */
    public boolean commitOnStop;
    /**
     * Mode received in onStart and used for drag updates; reset restores the default.
     */
    public AdjustmentMode adjustment;

    public TextSelectionDragObserver(FieldSelectionManager manager) {
        this.manager = manager;
        this.commitOnStop = true;
        this.adjustment = UiDefaults.defaultAdjustment;
    }

    @Override
    public final void onStart(long position, AdjustmentMode adjustment) {
        FieldSelectionManager manager = this.manager;
        // Ignored while the manager is disabled or while a handle is already being dragged.
        if (manager.isEnabled() && (HandleKind) manager.draggingHandle.getValue() == null) {
            manager.setDraggingHandle(HandleKind.SelectionEnd);
            // -1 starts each drag with no remembered raw offset.
            manager.previousRawOffset = -1;
            this.commitOnStop = true;
            this.adjustment = adjustment;
            manager.requestFocus();
            FieldState state = manager.fieldState;
            LayoutProxy layout;
            if (state != null && (layout = state.layoutResult()) != null && layout.isOnText(position)) {
                // With empty text this returns early, leaving the dragging handle set and skipping
                // the handle state and drag position setup below.
                if (manager.value().text.string.length() == 0) {
                    return;
                }
                manager.enterSelectionMode(false);
                // The selection is computed from the current value with its selection replaced by
                // TextSpan.zero. The result is stored both as the manager's begin selection and as
                // this drag's selection.
                long selection = manager.updateSelection(FieldValue.copy(manager.value(), null, TextSpan.zero, 5), position, true, false, this.adjustment, true, new AdjustLambda(0));
                manager.dragBeginSelection = new TextSpan(selection);
                this.dragSelection = new TextSpan(selection);
            } else {
                // Pressed outside the text: place a collapsed cursor at the nearest offset
                FieldState fallbackState = manager.fieldState;
                if (fallbackState != null) {
                    LayoutProxy fallbackLayout = fallbackState.layoutResult();
                    if (fallbackLayout != null) {
                        // The layout offset is mapped through offsetMapping before the collapsed
                        // range is built; for example, a raw offset 7 that maps to 5 gives a
                        // cursor at 5.
                        int rawOffset = fallbackLayout.offsetAt(position, true);
                        int offset = manager.offsetMapping.mapOffset(rawOffset);
                        FieldValue collapsed = FieldSelectionManager.withSelection(manager.value().text, RangeHelpers.packRange(offset, offset));
                        manager.enterSelectionMode(false);
                        HapticFeedbackHandle haptics = manager.hapticFeedback;
                        if (haptics != null) {
                            ((HapticPerformer) haptics).perform(0);
                        }
                        manager.onValueChange.invoke(collapsed);
                        long selection = collapsed.selection;
                        manager.previousSelection = new TextSpan(selection);
                    }
                }
                // An off-text press never commits on stop.
                this.commitOnStop = false;
            }
            // Shared tail for both cases: no handle state, the press recorded as the drag origin,
            // and the accumulated distance set to zero.
            manager.setHandleState(HandleState.None);
            manager.dragBeginPosition = position;
            manager.setCurrentDragPosition(new PointerOffset(position));
            manager.dragTotalDistance = 0L;
        }
    }

    @Override
    public void onStop() {
        this.reset();
    }

    @Override
    public void onDown() {
    }

    @Override
    public void onUp() {
    }

    @Override
    public final void onDrag(long delta) {
        FieldSelectionManager manager = this.manager;
        if (manager.isEnabled() && manager.value().text.string.length() != 0) {
            // The current point is always the origin plus the total distance, not a running
            // position.
            manager.dragTotalDistance = PointerOffset.plus(manager.dragTotalDistance, delta);
            FieldState state = manager.fieldState;
            if (state != null) {
                LayoutProxy layout = state.layoutResult();
                if (layout != null) {
                    long current = PointerOffset.plus(manager.dragBeginPosition, manager.dragTotalDistance);
                    manager.setCurrentDragPosition(new PointerOffset(current));
                    long selection;
                    update: {
                        // When there is no begin selection and the pointer is off text, start and
                        // current positions that map to the same offset keep the default
                        // adjustment, while different offsets switch to the drag adjustment.
                        if (manager.dragBeginSelection == null) {
                            PointerOffset dragPosition = manager.currentDragPosition();
                            dragPosition.getClass();
                            if (!layout.isOnText(dragPosition.packed)) {
                                int startOffset = manager.offsetMapping.mapOffset(layout.offsetAt(manager.dragBeginPosition, true));
                                OffsetMapper mapping = manager.offsetMapping;
                                PointerOffset endPosition = manager.currentDragPosition();
                                endPosition.getClass();
                                AdjustmentMode mode = startOffset == mapping.mapOffset(layout.offsetAt(endPosition.packed, true)) ? UiDefaults.defaultAdjustment : UiDefaults.dragAdjustment;
                                FieldValue value = manager.value();
                                PointerOffset target = manager.currentDragPosition();
                                target.getClass();
                                selection = manager.updateSelection(value, target.packed, false, false, mode, true, new AdjustLambda(9));
                                break update;
                            }
                        }
                        TextSpan begin = manager.dragBeginSelection;
                        // The begin offset is the start of the begin selection, taken from the
                        // high 32 bits of its packed value, or the layout offset at the origin
                        // when there is no begin selection.
                        int beginOffset = begin != null ? (int) (begin.packed >> 32) : layout.offsetAt(manager.dragBeginPosition, false);
                        PointerOffset dragPosition = manager.currentDragPosition();
                        dragPosition.getClass();
                        int endOffset = layout.offsetAt(dragPosition.packed, false);
                        // With no begin selection and the pointer still on the starting offset,
                        // nothing changes, and the toolbar update below is skipped too.
                        if (manager.dragBeginSelection == null && beginOffset == endOffset) {
                            return;
                        }
                        FieldValue value = manager.value();
                        PointerOffset target = manager.currentDragPosition();
                        target.getClass();
                        selection = manager.updateSelection(value, target.packed, false, false, this.adjustment, true, new AdjustLambda(9));
                    }
                    this.dragSelection = new TextSpan(selection);
                    // Any selection that differs from the begin selection cancels the commit at
                    // stop, and the flag stays false for the rest of this drag.
                    if (!TextSpan.isSame(manager.dragBeginSelection, selection)) {
                        this.commitOnStop = false;
                    }
                }
            }
            // Runs after every enabled drag over non-empty text, even when the state or layout is
            // missing.
            manager.updateFloatingToolbar(false);
        }
    }

    /**
     * Shared by onStop and onCancel, so a cancelled drag also commits when commitOnStop is still
     * true.
     */
    public final void reset() {
        FieldSelectionManager manager = this.manager;
        manager.setDraggingHandle(null);
        manager.setCurrentDragPosition(null);
        this.adjustment = UiDefaults.defaultAdjustment;
        boolean showCursor = true;
        manager.updateFloatingToolbar(true);
        TextSpan span = this.dragSelection;
        // Uses this drag's selection if there is one, otherwise the field's current selection.
        boolean collapsed = TextSpan.isCollapsed(span != null ? span.packed : manager.value().selection);
        manager.setHandleState(collapsed ? HandleState.Cursor : HandleState.Selection);
        FieldState startState = manager.fieldState;
        if (startState != null) {
            // The start and end handles show only for a non-collapsed selection whose handle is
            // visible.
            boolean visible = !collapsed && SelectionHandles.isHandleVisible(manager, true);
            startState.showStartHandle.setValue(visible);
        }
        FieldState endState = manager.fieldState;
        if (endState != null) {
            boolean visible = !collapsed && SelectionHandles.isHandleVisible(manager, false);
            endState.showEndHandle.setValue(visible);
        }
        FieldState cursorState = manager.fieldState;
        if (cursorState != null) {
            // The cursor handle shows only when the selection is collapsed and the start handle
            // position is visible; showCursor is always true here.
            boolean visible = !collapsed || !SelectionHandles.isHandleVisible(manager, true) ? false : showCursor;
            cursorState.showCursorHandle.setValue(visible);
        }
        if (this.commitOnStop) {
            // Commits the selection recorded when the drag started.
            manager.commitSelection(manager.dragBeginSelection);
        }
        // Cleared after the commit, so the next drag starts with no starting or last selection.
        manager.dragBeginSelection = null;
        this.dragSelection = null;
    }

    @Override
    public void onCancel() {
        this.reset();
    }
}

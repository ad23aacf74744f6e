/*
 * Composable content lambda with two shapes, chosen by the constructor used. Variant 0 draws the
 * body of a report-reason dialog, and variant 1 forwards its captured values to
 * SharedHelpers.fieldsContent. Both constructors store their values in the same generic slots, and
 * invoke casts them back according to variant. Variant 0 lays out a padded, rounded, scrolling
 * column holding the title, then either a progress indicator while the reason list is empty or one
 * selectable row per reason, then an optional details field and send and cancel buttons. The
 * selected code and the details text live in mutable values shared with the lambdas it creates.
 */
package unnamed;

import com.pelbetia.websocialnative.datos.modelo.MotivoReporte;

import java.util.List;

public final class ReportReasonContent implements BinaryCallback {
    /**
     * Set to 0 or 1 by the constructor; invoke switches on it, and any value other than 0 takes
     * the forwarding branch.
     */
    public final byte variant;
    public final String title;
    /**
     * firstArg through fourthArg are untyped slots whose meaning depends on variant; the
     * constructors show which argument goes where.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final boolean flag;
    /**
     * Holds onCancel in variant 0 and secondCallback in variant 1.
     */
    public final kotlin.Function callback;
    public final Object thirdArg;
    public final Object fourthArg;

    /**
     * Variant 0 slot order: reasons, onSubmit, selectedCode, details, with onCancel in callback.
     * flag is later passed to the send button call.
     */
    public ReportReasonContent(String title, List reasons, BinaryCallback onSubmit, boolean flag, ClickAction onCancel,
            MutableValue selectedCode, MutableValue details) {
        variant = 0;
        this.title = title;
        this.firstArg = reasons;
        this.secondArg = onSubmit;
        this.flag = flag;
        this.callback = onCancel;
        this.thirdArg = selectedCode;
        this.fourthArg = details;
    }

    /**
     * Variant 1 slot order: firstCallback, firstText, secondText, thirdText, with secondCallback
     * in callback. The defaults argument is not stored.
     */
    public ReportReasonContent(String title, UnaryCallback firstCallback, String firstText, UnaryCallback secondCallback,
            String secondText, String thirdText, boolean flag, int defaults) {
        variant = 1;
        this.title = title;
        this.firstArg = firstCallback;
        this.secondArg = firstText;
        this.callback = secondCallback;
        this.thirdArg = secondText;
        this.fourthArg = thirdText;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        byte variant = this.variant;
        Object unit = UnitValue.INSTANCE;
        Object fourthArg = this.fourthArg;
        Object thirdArg = this.thirdArg;
        kotlin.Function callback = this.callback;
        Object secondArg = this.secondArg;
        Object firstArg = this.firstArg;
        switch (variant) {
            case 0:
                {
                    List reasons = (List) firstArg;
                    BinaryCallback onSubmit = (BinaryCallback) secondArg;
                    ClickAction onCancel = (ClickAction) callback;
                    ValueHolder selectedCode = (MutableValue) thirdArg;
                    MutableValue details = (MutableValue) fourthArg;
                    ReaderState composer = (ReaderState) composerArg;
                    int changed = (Integer) changedArg;
                    // Whether the body runs depends on the low bit of changed and on whether its
                    // two low bits equal 2; when the body does not run, skipToGroupEnd is called
                    // instead.
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        long background = ColorPalette.background;
                        RoundedShape shape = RoundedShapes.rounded(24.0F);
                        EmptyModifier modifier = EmptyModifier.INSTANCE;
                        // The chain applies the background with a 24 dp rounded shape first, then
                        // 24 dp padding inside it, then vertical scrolling with a remembered
                        // scroll state.
                        ComposeModifier columnModifier = ScrollModifiers.verticalScroll(
                                CommonUtils.padding(Backgrounds.background(modifier, background, shape), 24.0F),
                                ScrollModifiers.rememberScroll(composer));
                        ColumnPolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, UiDefaults.start, composer, 0);
                        int keyHash = Long.hashCode(composer.compoundKeyHash);
                        LocalMap locals = composer.currentLocals();
                        ComposeModifier materialized = SharedHelpers.materializeModifier(composer, columnModifier);
                        // Node emission follows a fixed order: start a reusable node, create it
                        // when inserting or reuse the existing one otherwise, then set the measure
                        // policy, locals, key hash and modifier. The later end(true) closes this
                        // node.
                        composer.startReusableNode();
                        boolean inserting = composer.inserting;
                        NodeConstructor factory = NodeFactories.nodeConstructor;
                        if (inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
                        NodeUpdater.set(setMeasurePolicy, composer, columnPolicy);
                        NodeSetter setLocals = NodeSetters.setLocals;
                        NodeUpdater.set(setLocals, composer, locals);
                        Integer keyHashValue = keyHash;
                        NodeSetter setKeyHash = NodeSetters.setKeyHash;
                        NodeUpdater.set(setKeyHash, composer, keyHashValue);
                        NodeUpdater.applyKeyHash(composer);
                        NodeSetter setModifier = NodeSetters.setModifier;
                        NodeUpdater.set(setModifier, composer, materialized);
                        LocalKey typographyLocal = TypographyLocals.local;
                        // The title style comes from the typography read out of the composition
                        // local.
                        TextAppearance titleStyle = ((TypeScale) composer.consume(typographyLocal)).titleStyle;
                        TextViews.text(this.title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, titleStyle,
                                composer, 0, 0, 131070);
                        Spacers.spacer(composer, Sizing.height(modifier, 16.0F));
                        // An empty list selects the loading branch. Each branch opens a replace
                        // group with its own key, so switching between the two replaces the
                        // content instead of reusing it.
                        boolean empty = reasons.isEmpty();
                        EmptySlot emptyMarker = Slots.empty;
                        if (empty) {
                            // Loading state: a centered progress indicator in a row
                            composer.startReplaceGroup(772088995);
                            ComposeModifier rowModifier = CommonUtils.padding(Sizing.fillWidth, 16.0F);
                            RowPolicy rowPolicy = RowLayout.measurePolicy(Arrangements.center, UiDefaults.centerVertically,
                                    composer, 6);
                            int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
                            LocalMap rowLocals = composer.currentLocals();
                            ComposeModifier rowMaterialized = SharedHelpers.materializeModifier(composer, rowModifier);
                            composer.startReusableNode();
                            if (composer.inserting) {
                                composer.createNode(factory);
                            } else {
                                composer.useNode();
                            }
                            NodeUpdater.set(setMeasurePolicy, composer, rowPolicy);
                            NodeUpdater.set(setLocals, composer, rowLocals);
                            KeyHashes.update(rowKeyHash, composer, setKeyHash, composer);
                            NodeUpdater.set(setModifier, composer, rowMaterialized);
                            ProgressIndicators.circular(null, 0L, 0.0F, 0L, 0, 0.0F, composer, 0, 63);
                            // end(true) closes the row node and end(false) closes the replace
                            // group.
                            composer.end(true);
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(772349302);
                            TextViews.text("Motivo", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                    ((TypeScale) composer.consume(typographyLocal)).labelStyle, composer, 6, 0, 131070);
                            Spacers.spacer(composer, Sizing.height(modifier, 8.0F));
                            // A row is marked selected when the stored code equals that reason's
                            // code; for example, a stored code X marks only the reasons whose code
                            // is X.
                            for (MotivoReporte reason : (List<MotivoReporte>) reasons) {
                                boolean selected = CommonUtils.areEqual((String) selectedCode.getValue(), reason.getCode());
                                boolean reasonChanged = composer.changed(reason);
                                Object onSelect = composer.rememberedValue();
                                // The click lambda, which captures the reason and selectedCode, is
                                // rebuilt only when the reason changed or nothing has been
                                // remembered yet.
                                if (reasonChanged || onSelect == emptyMarker) {
                                    onSelect = new CaptureLambda(reason, selectedCode, (byte) 21);
                                    composer.updateRememberedValue(onSelect);
                                }
                                ReasonRows.reasonOption(reason, selected, (ClickAction) onSelect, composer, 0);
                            }
                            // Closes the replace group of the non-empty branch.
                            composer.end(false);
                        }
                        Spacers.spacer(composer, Sizing.height(modifier, 16.0F));
                        String detailsText = (String) details.getValue();
                        Object onDetailsChange = composer.rememberedValue();
                        // Remembered once and never rebuilt, since it captures only the details
                        // holder.
                        if (onDetailsChange == emptyMarker) {
                            onDetailsChange = new ValueChangeLambda(details, (byte) 6);
                            composer.updateRememberedValue(onDetailsChange);
                        }
                        // The field shows the current details value, and edits flow back into
                        // details through the remembered lambda.
                        DateFieldComponents.CountedTextField(detailsText, (UnaryCallback) onDetailsChange,
                                "Detalles (opcional)", null, null, null, 0, 0, false, 4, 0, 500, false, composer,
                                805306800, 48, 5624);
                        Spacers.spacer(composer, Sizing.height(modifier, 24.0F));
                        // The send lambda is recreated when onSubmit is a different instance, so
                        // it calls the latest callback; it captures selectedCode, onSubmit and
                        // details.
                        boolean submitChanged = composer.changedInstance(onSubmit);
                        Object onSend = composer.rememberedValue();
                        if (submitChanged || onSend == emptyMarker) {
                            onSend = new SubmitLambda(selectedCode, onSubmit, details, (byte) 7);
                            composer.updateRememberedValue(onSend);
                        }
                        // The fourth argument is true only once a reason code has been chosen,
                        // that is, when selectedCode holds a non-null value.
                        Buttons.primaryButton("Enviar", (ClickAction) onSend, null, (String) selectedCode.getValue() != null,
                                this.flag, composer, 6, 12);
                        Spacers.spacer(composer, Sizing.height(modifier, 8.0F));
                        Buttons.secondaryButton(6, 28, onCancel, composer, null, null, "Cancelar", false);
                        // Closes the column node started by startReusableNode.
                        composer.end(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    UnaryCallback firstCallback = (UnaryCallback) firstArg;
                    String firstText = (String) secondArg;
                    UnaryCallback secondCallback = (UnaryCallback) callback;
                    String secondText = (String) thirdArg;
                    String thirdText = (String) fourthArg;
                    ReaderState composer = (ReaderState) composerArg;
                    // Variant 1 ignores changedArg and always passes changed flags built from 1.
                    int changedFlags = ComposeSupport.updateChangedFlags(1);
                    SharedHelpers.fieldsContent(this.title, firstCallback, firstText, secondCallback, secondText, thirdText,
                            this.flag, composer, changedFlags);
                    return unit;
                }
        }
    }
}

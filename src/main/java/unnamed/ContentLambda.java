/*
 * Packs many small two-argument callbacks into one Function2. The kind byte picks which body
 * invoke runs, and first, second and third hold the values that body captured. Most bodies take a
 * ReaderState and an Integer change mask and check shouldCompose. They then either emit UI (a
 * registration form, a profile sheet, support ticket steps, a measured box, an animated host) or
 * call skipContent; others hand their captured values to a shared composable with a freshly
 * computed flag mask. Kinds 10 and 13 take two Floats and drive an offset animation or a scroll
 * dispatch. Callbacks built inside a body are kept with cachedValue/storeValue, so later passes
 * reuse them until a captured key changes.
 */
package unnamed;

import androidx.compose.runtime.State;
import com.pelbetia.websocialnative.datos.modelo.Foto;
import com.pelbetia.websocialnative.datos.modelo.Persona;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Instances never change after construction. The constructor used only decides which slot each
 * argument lands in, so each kind's body must read first, second and third in the same layout its
 * constructor wrote them.
 */
public final class ContentLambda implements Function2 {
    /**
     * Selects the body in invoke. Values 0 through 14 have their own case, and any other value
     * runs the default case, which expects an AnimHost, a SlotContent and a ComposableBlock.
     */
    public final byte kind;
    /**
     * The three captured values are typed as Object and cast back inside each case. A mismatch
     * between the kind and the stored types fails with ClassCastException only when invoke runs,
     * not at construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The arguments are not stored in order: dateFieldComponents goes to second and block goes to
     * third. This matches the bodies that read the State from second and the block from third.
     */
    public ContentLambda(Object obj, ContentBlock block, State dateFieldComponents, byte kind) {
        this.kind = kind;
        this.first = obj;
        this.third = block;
        this.second = dateFieldComponents;
    }

    /**
     * flags is accepted but not stored; only the three objects and kind are kept, and they go to
     * first, second and third in argument order.
     */
    public ContentLambda(Object obj, Object obj2, ContentBlock block, int flags, byte kind) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
        this.third = block;
    }

    public ContentLambda(Object obj, Object obj2, Object obj3, byte kind) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * The two actions are stored crossed: clickAction goes to third and clickAction2 to second.
     * Kinds 8 and 11 read third before second when calling on, so the callee receives them in this
     * constructor's argument order.
     */
    public ContentLambda(Object obj, ClickAction clickAction, ClickAction clickAction2, int flags, byte kind) {
        this.kind = kind;
        this.first = obj;
        this.third = clickAction;
        this.second = clickAction2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        byte kind = this.kind;
        NodeFactory nodeFactory = ErrorLog.nodeFactory;
        ComposeModifier modifier = ComposeModifier.base;
        // Sentinel that cachedValue is compared against. Every cache block below treats a match as
        // an unfilled slot and builds and stores a new value.
        SlotMarker empty = SlotDefaults.empty;
        Object unit = Unit.INSTANCE;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                RegistrationViewModel viewModel = (RegistrationViewModel) first;
                State stateState = (State) second;
                ClickAction clickAction = (ClickAction) third;
                ReaderState reader = (ReaderState) p1;
                int changeFlags = (Integer) p2;
                // Bit 0 of the mask and a test of the low two bits against 2 decide whether this
                // body runs. A mask of 6 passes 0 and false (6&3 is 2), while 7 passes 1 and true.
                // When shouldCompose says no, the else branch calls skipContent instead.
                if (reader.shouldCompose(changeFlags & 1, (changeFlags & 3) != 2)) {
                    // Both branches open and close a group, with different keys. The slots that
                    // follow therefore stay aligned whether or not the error banner is present.
                    if (((RegisterUiState) stateState.getValue()).error != null) {
                        reader.beginGroup(-649558296);
                        String registerError = ((RegisterUiState) stateState.getValue()).error;
                        // getClass on the re-read value throws NullPointerException if this second
                        // read of the state returned null. This keeps the banner from receiving
                        // null.
                        registerError.getClass();
                        CommonUi.messageBanner(registerError, null, MessageType.ERROR, null, reader, 384, 10);
                        Spacers.spacer(reader, Sizes.withHeight(modifier, 16.0f));
                        reader.finishGroup(false);
                    } else {
                        reader.beginGroup(-649436249);
                        reader.finishGroup(false);
                    }
                    String email = ((RegisterUiState) stateState.getValue()).email;
                    // Cache pattern: the setter is rebuilt only when changedRef sees a different
                    // viewModel or the slot is still empty; otherwise the stored instance is
                    // reused across passes. Each field below uses its own slot in call order, so
                    // adding or removing one field shifts the slots of every later one.
                    boolean emailChanged = reader.changedRef(viewModel);
                    Object emailSetter = reader.cachedValue();
                    if (emailChanged || emailSetter == empty) {
                        emailSetter = new l(1, viewModel, RegistrationViewModel.class, "correo", "correo(Ljava/lang/String;)V", 0, (byte) 7);
                        reader.storeValue(emailSetter);
                    }
                    Object contentCaptureInvoker = emailSetter;
                    // The field error comes from fieldErrors under the "email" key; when there is
                    // no such key, get yields null. The field is enabled only while loading is
                    // false, so input is frozen during a request.
                    TextFields.textField(email, (Function1) contentCaptureInvoker, "Correo", null, (String) ((RegisterUiState) stateState.getValue()).fieldErrors.get("email"), null, 6, 0, !((RegisterUiState) stateState.getValue()).loading, 0, 0, null, false, reader, 1573248, 0, 7848);
                    Spacers.spacer(reader, Sizes.withHeight(modifier, 16.0f));
                    String password = ((RegisterUiState) stateState.getValue()).password;
                    boolean passwordChanged = reader.changedRef(viewModel);
                    Object passwordSetter = reader.cachedValue();
                    if (passwordChanged || passwordSetter == empty) {
                        passwordSetter = new l(1, viewModel, RegistrationViewModel.class, "contrasena", "contrasena(Ljava/lang/String;)V", 0, (byte) 8);
                        reader.storeValue(passwordSetter);
                    }
                    // Same cache and lookup pattern as the email field, with errors read under the
                    // "password" key.
                    TextFields.passwordField(password, (Function1) passwordSetter, null, (String) ((RegisterUiState) stateState.getValue()).fieldErrors.get("password"), 6, reader, 196992, 8);
                    Spacers.spacer(reader, Sizes.withHeight(modifier, 16.0f));
                    String name = ((RegisterUiState) stateState.getValue()).name;
                    boolean nameChanged = reader.changedRef(viewModel);
                    Object nameSetter = reader.cachedValue();
                    // The name and birthdate setters are cached in two consecutive slots before
                    // nameFields is called, because nameFields takes both callbacks at once.
                    if (nameChanged || nameSetter == empty) {
                        nameSetter = new l(1, viewModel, RegistrationViewModel.class, "nombre", "nombre(Ljava/lang/String;)V", 0, (byte) 9);
                        reader.storeValue(nameSetter);
                    }
                    Function1 onNameChange = (Function1) nameSetter;
                    String birthdate = ((RegisterUiState) stateState.getValue()).birthdate;
                    boolean birthdateChanged = reader.changedRef(viewModel);
                    Object birthdateSetter = reader.cachedValue();
                    if (birthdateChanged || birthdateSetter == empty) {
                        birthdateSetter = new l(1, viewModel, RegistrationViewModel.class, "nacimiento", "nacimiento(Ljava/lang/String;)V", 0, (byte) 10);
                        reader.storeValue(birthdateSetter);
                    }
                    // One call renders both fields. It reads the errors under "display_name" and
                    // "birthdate" and disables both while loading.
                    ScreenParts.nameFields(name, onNameChange, birthdate, (Function1) birthdateSetter, (String) ((RegisterUiState) stateState.getValue()).fieldErrors.get("display_name"), (String) ((RegisterUiState) stateState.getValue()).fieldErrors.get("birthdate"), !((RegisterUiState) stateState.getValue()).loading, reader, 0);
                    Spacers.spacer(reader, Sizes.withHeight(modifier, 16.0f));
                    boolean termsAccepted = ((RegisterUiState) stateState.getValue()).termsAccepted;
                    boolean termsChanged = reader.changedRef(viewModel);
                    Object termsSetter = reader.cachedValue();
                    // The terms setter follows the same cache pattern; its callback takes a
                    // boolean rather than a String.
                    if (termsChanged || termsSetter == empty) {
                        termsSetter = new l(1, viewModel, RegistrationViewModel.class, "terminos", "terminos(Z)V", 0, (byte) 11);
                        reader.storeValue(termsSetter);
                    }
                    // The terms row shows the checked state and any error stored under "terms".
                    ScreenParts.termsRow(termsAccepted, (Function1) termsSetter, (String) ((RegisterUiState) stateState.getValue()).fieldErrors.get("terms"), reader, 0);
                    Spacers.spacer(reader, Sizes.withHeight(modifier, 24.0f));
                    boolean createChanged = reader.changedRef(viewModel);
                    Object createAccount = reader.cachedValue();
                    if (createChanged || createAccount == empty) {
                        // The create-account action takes no arguments and is keyed on viewModel,
                        // like the setters, so it is rebuilt only when the view model instance
                        // changes.
                        createAccount = new NoArgReference(0, viewModel, RegistrationViewModel.class, "crearCuenta", "crearCuenta()V", 0, (byte) 19);
                        reader.storeValue(createAccount);
                    }
                    // The button receives termsAccepted and loading from the current state, so its
                    // appearance follows the terms checkbox and an in-flight request.
                    Buttons.primaryButton("Crear cuenta", (ClickAction) ((ContentCaptureInvoker) createAccount), null, ((RegisterUiState) stateState.getValue()).termsAccepted, ((RegisterUiState) stateState.getValue()).loading, reader, 6, 12);
                    Spacers.spacer(reader, Sizes.withHeight(modifier, 24.0f));
                    FillModifier fullWidth = Sizes.fullWidth;
                    // Builds a layout node by hand. beginNode, then insertNode on first
                    // composition or reuseCurrentNode afterwards, then policy, locals and hash
                    // setters, initNode, and finally the modifier. The finishGroup(true) after the
                    // login link closes this node.
                    RowPolicy rowPolicy = Rows.rowPolicy(Arrangements.rowCenter, Alignments.rowMiddle, reader, 54);
                    // The compositeKey hash is taken before the node opens and is written through
                    // hashSetter once the node exists.
                    int hash = Long.hashCode(reader.compositeKey);
                    LocalsMap locals = reader.localsMap();
                    ModifierChain materialized = ScreenParts.materialize(reader, fullWidth);
                    NodeOps.shared.getClass();
                    reader.beginNode();
                    // isInserting is true on the first composition of this position, so a fresh
                    // node is created from nodeFactory; on later passes the existing node is
                    // reused and only changed properties are written.
                    if (reader.isInserting) {
                        reader.insertNode(nodeFactory);
                    } else {
                        reader.reuseCurrentNode();
                    }
                    NodeWriter.put(NodeSetters.policySetter, reader, rowPolicy);
                    NodeWriter.put(NodeSetters.localsSetter, reader, locals);
                    Integer hashValue = hash;
                    NodeWriter.put(NodeSetters.hashSetter, reader, hashValue);
                    NodeWriter.initNode(reader);
                    NodeWriter.put(NodeSetters.modifierSetter, reader, materialized);
                    TextLook captionStyle = ((TypeScale) reader.readLocal(TypeScaleLocal.current)).caption;
                    // Muted caption text beside the link, styled from the caption entry of the
                    // current TypeScale local.
                    Texts.showText("¿Ya tienes cuenta?", null, Palette.colors(reader).muted, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, captionStyle, reader, 6, 0, 131066);
                    // The link reuses the third captured value, so tapping it runs whatever
                    // ClickAction the caller supplied.
                    TextButtons.textButton(clickAction, null, false, null, null, null, null, ButtonLabels.accountLink, reader, 805306368, 510);
                    reader.finishGroup(true);
                } else {
                    // Taken when shouldCompose returns false: the previously emitted content is
                    // kept and nothing in this body runs.
                    reader.skipContent();
                }
                return unit;
            case 1:
                Unit2 webSocialTextButton = (Unit2) first;
                Function1 callback = (Function1) second;
                ClickAction clickAction2 = (ClickAction) third;
                ReaderState reader2 = (ReaderState) p1;
                ((Integer) p2).getClass();
                // Forwards the captured values in slot order. The other forwarding kinds below
                // follow the same shape with their own constant flag value.
                Panels.panel(webSocialTextButton, callback, clickAction2, reader2, Flags.updatedFlags(1));
                return unit;
            case 2:
                ModifierChain modifier2 = (ModifierChain) first;
                State state = (State) second;
                ComposableBlock content = (ComposableBlock) third;
                ReaderState reader3 = (ReaderState) p1;
                int changeFlags3 = (Integer) p2;
                if (reader3.shouldCompose(changeFlags3 & 1, (changeFlags3 & 3) != 2)) {
                    // The size recorder is cached once and never keyed on state. A different state
                    // object on a later pass is ignored until this slot is discarded.
                    Object recorder = reader3.cachedValue();
                    if (recorder == empty) {
                        recorder = new SizeRecorder(state, (byte) 0);
                        reader3.storeValue(recorder);
                    }
                    // onPlaced runs the recorder after layout, so state is updated with placement
                    // data rather than at composition time.
                    ModifierChain placed = ModifierExt.onPlaced(modifier2, (Function1) recorder);
                    LayoutPolicy boxPolicy = Boxes.boxPolicy(Alignments.boxCorner, true);
                    int boxHash = Long.hashCode(reader3.compositeKey);
                    LocalsMap boxLocals = reader3.localsMap();
                    // The modifier is materialized after onPlaced is added, so the recorder is
                    // part of what the node receives through modifierSetter.
                    ModifierChain boxModifier = ScreenParts.materialize(reader3, placed);
                    NodeOps.shared.getClass();
                    reader3.beginNode();
                    if (reader3.isInserting) {
                        reader3.insertNode(nodeFactory);
                    } else {
                        reader3.reuseCurrentNode();
                    }
                    NodeWriter.put(NodeSetters.policySetter, reader3, boxPolicy);
                    NodeWriter.put(NodeSetters.localsSetter, reader3, boxLocals);
                    Integer boxHashValue = boxHash;
                    NodeWriter.put(NodeSetters.hashSetter, reader3, boxHashValue);
                    NodeWriter.initNode(reader3);
                    NodeWriter.put(NodeSetters.modifierSetter, reader3, boxModifier);
                    // The captured content runs inside the open box node with a zero mask, so its
                    // children attach to this box before finishGroup(true) closes it.
                    content.invoke(reader3, 0);
                    reader3.finishGroup(true);
                } else {
                    reader3.skipContent();
                }
                return unit;
            case 3:
                Function1 watchComplianceButton = (Function1) first;
                ModifierChain webSocialWatchCompliancePanel = (ModifierChain) second;
                Function1 viewShortcut = (Function1) third;
                ReaderState reader4 = (ReaderState) p1;
                ((Integer) p2).getClass();
                // The header receives the three captured values unchanged, with flags computed
                // from 49.
                Paddings.header(watchComplianceButton, webSocialWatchCompliancePanel, viewShortcut, reader4, Flags.updatedFlags(49));
                return unit;
            case 4:
                ActionTarget actionTarget = (ActionTarget) first;
                Function1 dateFieldComponents = (Function1) third;
                State pairState = (State) second;
                ReaderState reader5 = (ReaderState) p1;
                int changeFlags5 = (Integer) p2;
                if (reader5.shouldCompose(changeFlags5 & 1, (changeFlags5 & 3) != 2)) {
                    // The non-short-circuit | makes both changedObj calls run on every pass, so
                    // their order of calls stays the same whatever the first result. pairState is
                    // not part of the key: a new pairState alone does not rebuild the handler.
                    boolean changed = reader5.changedObj(actionTarget) | reader5.changedObj(dateFieldComponents);
                    Object handler = reader5.cachedValue();
                    if (changed || handler == empty) {
                        // The handler captures the target, the callback and pairState together, so
                        // the confirm button acts on the values current when the handler was last
                        // built.
                        handler = new ClickHandler(actionTarget, dateFieldComponents, pairState, (byte) 3);
                        reader5.storeValue(handler);
                    }
                    // A text button with the shared confirm label, wired to the cached handler.
                    TextButtons.textButton((ClickAction) handler, null, false, null, null, null, null, DialogLabels.confirmLabel, reader5, 805306368, 510);
                } else {
                    reader5.skipContent();
                }
                return unit;
            case 5:
                ScopeState scopeState = (ScopeState) first;
                SlotMarker fireWarning = (SlotMarker) second;
                ComposableBlock description = (ComposableBlock) third;
                ReaderState reader6 = (ReaderState) p1;
                ((Integer) p2).getClass();
                // Forwards scope, marker and content to Providers.provide; p2 is only
                // null-checked.
                Providers.provide(scopeState, fireWarning, description, reader6, Flags.updatedFlags(1));
                return unit;
            case 6:
                ModifierChain modifier3 = (ModifierChain) first;
                CardStyle cardStyle = (CardStyle) second;
                ComposableBlock textShadowForTimer = (ComposableBlock) third;
                ReaderState reader7 = (ReaderState) p1;
                ((Integer) p2).getClass();
                // Card body: modifier, style and content go straight to Cards.card with flags
                // computed from 385.
                Cards.card(modifier3, cardStyle, textShadowForTimer, reader7, Flags.updatedFlags(385));
                return unit;
            case 7:
                ProfileViewModel profileViewModel = (ProfileViewModel) first;
                State fullScreenStyle = (State) second;
                ClickAction clickAction3 = (ClickAction) third;
                ReaderState reader8 = (ReaderState) p1;
                int changeFlags8 = (Integer) p2;
                if (reader8.shouldCompose(changeFlags8 & 1, (changeFlags8 & 3) != 2)) {
                    // Padding 16 sits outside the rounded surface background and padding 24 inside
                    // it, so the background is inset from the edges and content is inset from the
                    // background. Scrolling is applied to the inner chain.
                    ModifierChain framed = Backgrounds.withBackground(Paddings.withPadding(modifier, 16.0f), Colors.surfaceColor, Shapes.roundedShape(24.0f));
                    ModifierChain scrolled = CommonUi.scrollable(Paddings.withPadding(framed, 24.0f), CommonUi.rememberScroll(reader8));
                    // The outer column node is opened here and closed by the last
                    // finishGroup(true) in this case, after all state branches.
                    ColumnPolicy columnPolicy = Columns.columnPolicy(Arrangements.columnTop, Alignments.columnEdge, reader8, 0);
                    int columnHash = Long.hashCode(reader8.compositeKey);
                    LocalsMap columnLocals = reader8.localsMap();
                    ModifierChain columnModifier = ScreenParts.materialize(reader8, scrolled);
                    NodeOps.shared.getClass();
                    reader8.beginNode();
                    if (reader8.isInserting) {
                        reader8.insertNode(nodeFactory);
                    } else {
                        reader8.reuseCurrentNode();
                    }
                    NodeSetter policySetter = NodeSetters.policySetter;
                    NodeWriter.put(policySetter, reader8, columnPolicy);
                    NodeSetter localsSetter = NodeSetters.localsSetter;
                    NodeWriter.put(localsSetter, reader8, columnLocals);
                    Integer columnHashValue = columnHash;
                    NodeSetter hashSetter = NodeSetters.hashSetter;
                    NodeWriter.put(hashSetter, reader8, columnHashValue);
                    NodeWriter.initNode(reader8);
                    NodeSetter modifierSetter = NodeSetters.modifierSetter;
                    NodeWriter.put(modifierSetter, reader8, columnModifier);
                    // persona is read once and reused below. Later checks in this pass all see the
                    // same person even if the state changes during composition.
                    Persona persona = ((PersonaState) fullScreenStyle.getValue()).persona;
                    VerticalAlign rowMiddle = Alignments.rowMiddle;
                    RowPolicy headerPolicy = Rows.rowPolicy(Arrangements.rowStart, rowMiddle, reader8, 48);
                    int headerHash = Long.hashCode(reader8.compositeKey);
                    LocalsMap headerLocals = reader8.localsMap();
                    // The header row node uses the plain base modifier. CompositeKeys.applyHash
                    // replaces the separate hash put used by the outer node.
                    ModifierChain headerModifier = ScreenParts.materialize(reader8, modifier);
                    reader8.beginNode();
                    if (reader8.isInserting) {
                        reader8.insertNode(nodeFactory);
                    } else {
                        reader8.reuseCurrentNode();
                    }
                    NodeWriter.put(policySetter, reader8, headerPolicy);
                    NodeWriter.put(localsSetter, reader8, headerLocals);
                    CompositeKeys.applyHash(headerHash, reader8, hashSetter, reader8);
                    NodeWriter.put(modifierSetter, reader8, headerModifier);
                    String nombre = persona != null ? persona.getNombre() : null;
                    Integer age = persona != null ? persona.getAge() : null;
                    // Joins the non-null parts of name and age with ", ". A name N with age 30
                    // gives "N, 30", a name with no age gives just "N", and a null persona gives
                    // an empty string.
                    String joined = Joins.joinItems(Lists.listWithoutNulls(new String[]{nombre, age != null ? String.valueOf(age.intValue()) : null}), ", ", null, null, null, 62);
                    // An empty or blank join falls back to "Perfil", so the header is never blank.
                    if (Strings.isBlankText(joined)) {
                        joined = "Perfil";
                    }
                    String title = joined;
                    LocalKey typeScaleKey = TypeScaleLocal.current;
                    TextLook headlineStyle = ((TypeScale) reader8.readLocal(typeScaleKey)).headline;
                    // Weight 1 gives the title the remaining row width, which leaves the close
                    // icon at the end of the header.
                    Texts.showText(title, new WeightModifier(1.0f, true), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, headlineStyle, reader8, 0, 0, 131068);
                    // The close icon triggers the third captured action.
                    ModifierExt.iconAction(clickAction3, null, false, null, null, Cards.closeIcon, reader8, 1572864, 62);
                    reader8.finishGroup(true);
                    // Loading takes precedence over error, and error over the profile details, so
                    // a spinner hides any error or persona in the same state. When none applies,
                    // an empty group is emitted.
                    if (((PersonaState) fullScreenStyle.getValue()).loading) {
                        reader8.beginGroup(-352837745);
                        Spacers.spacer(reader8, Sizes.withHeight(modifier, 24.0f));
                        HorizontalAlign columnMiddle = Alignments.columnMiddle;
                        // The spinner is centred horizontally in the column and has 24-unit
                        // spacers above and below.
                        Progress.spinner(new AlignModifier(columnMiddle), 0L, 0.0f, 0L, 0, 0.0f, reader8, 0, 62);
                        Spacers.spacer(reader8, Sizes.withHeight(modifier, 24.0f));
                        reader8.finishGroup(false);
                    } else if (((PersonaState) fullScreenStyle.getValue()).error != null) {
                        reader8.beginGroup(-352570277);
                        Spacers.spacer(reader8, Sizes.withHeight(modifier, 16.0f));
                        String profileError = ((PersonaState) fullScreenStyle.getValue()).error;
                        // Throws NullPointerException if the second read of error returns null.
                        // The check just above read the state separately.
                        profileError.getClass();
                        CommonUi.messageBanner(profileError, null, MessageType.ERROR, null, reader8, 384, 10);
                        reader8.finishGroup(false);
                    } else if (persona != null) {
                        reader8.beginGroup(-352051306);
                        // An empty photo list emits an empty group. The strip and its spacer
                        // appear only when there is at least one photo.
                        if (persona.getPhotos().isEmpty()) {
                            reader8.beginGroup(-351972690);
                            reader8.finishGroup(false);
                        } else {
                            reader8.beginGroup(-352117801);
                            Spacers.spacer(reader8, Sizes.withHeight(modifier, 16.0f));
                            List<Foto> photos = persona.getPhotos();
                            // getClass throws if the source's client is null. Nothing else is done
                            // with the client here, and the strip receives only the photo list.
                            profileViewModel.getSource().client.getClass();
                            ScreenParts.photoStrip(photos, reader8, 0);
                            reader8.finishGroup(false);
                        }
                        Spacers.spacer(reader8, Sizes.withHeight(modifier, 16.0f));
                        // The details row spaces its items 12 units apart and centres them
                        // vertically, using the same rowMiddle alignment as the header.
                        RowPolicy detailsPolicy = Rows.rowPolicy(new Spacing(12.0f, true, new SharedLambda((byte) 7)), rowMiddle, reader8, 48);
                        int detailsHash = Long.hashCode(reader8.compositeKey);
                        LocalsMap detailsLocals = reader8.localsMap();
                        ModifierChain detailsModifier = ScreenParts.materialize(reader8, modifier);
                        reader8.beginNode();
                        if (reader8.isInserting) {
                            reader8.insertNode(nodeFactory);
                        } else {
                            reader8.reuseCurrentNode();
                        }
                        NodeWriter.put(policySetter, reader8, detailsPolicy);
                        NodeWriter.put(localsSetter, reader8, detailsLocals);
                        CompositeKeys.applyHash(detailsHash, reader8, hashSetter, reader8);
                        NodeWriter.put(modifierSetter, reader8, detailsModifier);
                        String paisBandera = persona.getPaisBandera();
                        // Each branch opens a group with its own key and both share the single
                        // finishGroup below. A missing flag therefore leaves an empty group in
                        // place of the text.
                        if (paisBandera == null) {
                            reader8.beginGroup(1958162297);
                        } else {
                            reader8.beginGroup(1958162298);
                            Texts.showText(paisBandera, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, reader8, 0, 0, 262142);
                        }
                        reader8.finishGroup(false);
                        String paisNombre = persona.getPaisNombre();
                        // The country name is drawn as a muted caption only when present;
                        // otherwise an empty group keeps the slot.
                        if (paisNombre == null) {
                            reader8.beginGroup(1958230559);
                            reader8.finishGroup(false);
                        } else {
                            reader8.beginGroup(1958230560);
                            TextLook countryStyle = ((TypeScale) reader8.readLocal(typeScaleKey)).caption;
                            Texts.showText(paisNombre, null, Palette.colors(reader8).muted, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, countryStyle, reader8, 0, 0, 131066);
                            reader8.finishGroup(false);
                        }
                        String generoEtiqueta = persona.getGeneroEtiqueta();
                        // The gender icon and label appear only when a label exists. An icon name
                        // with no label is ignored.
                        if (generoEtiqueta == null) {
                            reader8.beginGroup(1958558043);
                            reader8.finishGroup(false);
                        } else {
                            reader8.beginGroup(1958558044);
                            IconImage backIcon = AppIcons.back;
                            String generoIcono = persona.getGeneroIcono();
                            // The "icon-" prefix is removed before matching, so "icon-star"
                            // becomes "star" and selects AppIcons.star.
                            String iconKey = generoIcono != null ? Strings.withoutPrefix(generoIcono, "icon-") : null;
                            IconImage genderIcon;
                            if (iconKey != null) {
                                // Known names map to their matching AppIcons entry. Any other
                                // name, and a null icon name, fall back to AppIcons.generic, so an
                                // icon is always drawn next to the label.
                                switch (iconKey) {
                                    case "eye-off":
                                        genderIcon = AppIcons.eyeOff;
                                        break;
                                    case "logout":
                                        genderIcon = AppIcons.logout;
                                        break;
                                    case "mobile":
                                        genderIcon = AppIcons.mobile;
                                        break;
                                    case "diagnostics":
                                        genderIcon = AppIcons.diagnostics;
                                        break;
                                    case "ok":
                                        genderIcon = AppIcons.ok;
                                        break;
                                    case "eye":
                                        genderIcon = AppIcons.eye;
                                        break;
                                    case "back":
                                        genderIcon = AppIcons.back;
                                        break;
                                    case "home":
                                        genderIcon = AppIcons.home;
                                        break;
                                    case "idea":
                                        genderIcon = AppIcons.idea;
                                        break;
                                    case "info":
                                        genderIcon = AppIcons.info;
                                        break;
                                    case "lock":
                                        genderIcon = AppIcons.lock;
                                        break;
                                    case "menu":
                                        genderIcon = AppIcons.menu;
                                        break;
                                    case "send":
                                        genderIcon = AppIcons.send;
                                        break;
                                    case "star":
                                        genderIcon = AppIcons.star;
                                        break;
                                    case "check":
                                        genderIcon = AppIcons.check;
                                        break;
                                    case "close":
                                        genderIcon = AppIcons.close;
                                        break;
                                    case "error":
                                        genderIcon = AppIcons.error;
                                        break;
                                    case "compass":
                                        genderIcon = AppIcons.compass;
                                        break;
                                    case "warning":
                                        genderIcon = AppIcons.warning;
                                        break;
                                    default:
                                        genderIcon = AppIcons.generic;
                                        break;
                                }
                            } else {
                                genderIcon = AppIcons.generic;
                            }
                            long iconTint = Palette.colors(reader8).muted;
                            // The icon is 16 units square and tinted with the same muted colour as
                            // the label beside it.
                            IconViews.icon(genderIcon, null, Sizes.withSize(modifier, 16.0f), iconTint, reader8, 432, 0);
                            TextLook genderStyle = ((TypeScale) reader8.readLocal(typeScaleKey)).caption;
                            Texts.showText(generoEtiqueta, null, Palette.colors(reader8).muted, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, genderStyle, reader8, 0, 0, 131066);
                            reader8.finishGroup(false);
                        }
                        // Closes the details row node opened above.
                        reader8.finishGroup(true);
                        String description2 = persona.getDescription();
                        // A null or blank description skips the whole section, heading included.
                        if (description2 == null || Strings.isBlankText(description2)) {
                            reader8.beginGroup(-350061106);
                            reader8.finishGroup(false);
                        } else {
                            reader8.beginGroup(-350454155);
                            Spacers.spacer(reader8, Sizes.withHeight(modifier, 24.0f));
                            Texts.showText("Descripcion", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((TypeScale) reader8.readLocal(typeScaleKey)).subtitle, reader8, 6, 0, 131070);
                            Spacers.spacer(reader8, Sizes.withHeight(modifier, 8.0f));
                            // getDescription is called again rather than reusing description2, so
                            // the shown text comes from a second read of the persona.
                            Texts.showText(persona.getDescription(), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((TypeScale) reader8.readLocal(typeScaleKey)).body, reader8, 0, 0, 131070);
                            reader8.finishGroup(false);
                        }
                        // An info notice, when present, is shown as a banner after the description
                        // and before the divider.
                        if (((PersonaState) fullScreenStyle.getValue()).notice != null) {
                            reader8.beginGroup(-350008468);
                            Spacers.spacer(reader8, Sizes.withHeight(modifier, 16.0f));
                            String notice = ((PersonaState) fullScreenStyle.getValue()).notice;
                            notice.getClass();
                            CommonUi.messageBanner(notice, null, MessageType.INFO, null, reader8, 384, 10);
                            reader8.finishGroup(false);
                        } else {
                            reader8.beginGroup(-349852786);
                            reader8.finishGroup(false);
                        }
                        Spacers.spacer(reader8, Sizes.withHeight(modifier, 24.0f));
                        CommonUi.divider(0, 3, 0L, reader8, null);
                        Spacers.spacer(reader8, Sizes.withHeight(modifier, 16.0f));
                        // The chat action is cached per profileViewModel. Like every action below,
                        // it is a no-argument reference rebuilt only when the view model instance
                        // changes.
                        boolean chatChanged = reader8.changedRef(profileViewModel);
                        Object openChat = reader8.cachedValue();
                        if (chatChanged || openChat == empty) {
                            openChat = new NoArgReference(0, profileViewModel, ProfileViewModel.class, "verConversacion", "verConversacion()V", 0, (byte) 9);
                            reader8.storeValue(openChat);
                        }
                        // While busy is true the chat button shows its busy state from the fifth
                        // argument, and its enabled argument stays false.
                        Buttons.primaryButton("Ver conversacion", (ClickAction) ((ContentCaptureInvoker) openChat), null, false, ((PersonaState) fullScreenStyle.getValue()).busy, reader8, 6, 28);
                        Spacers.spacer(reader8, Sizes.withHeight(modifier, 8.0f));
                        // Label and icon both come from getEsFavorito, so a favourite shows a
                        // filled star with the remove text, and a non-favourite shows the outline
                        // star with the add text.
                        String favoriteLabel = persona.getEsFavorito() ? "Quitar de favoritos" : "Anadir a favorito";
                        IconImage favoriteIcon = persona.getEsFavorito() ? AppIcons.star : AppIcons.starOutline;
                        boolean favoriteChanged = reader8.changedRef(profileViewModel);
                        Object toggleFavorite = reader8.cachedValue();
                        if (favoriteChanged || toggleFavorite == empty) {
                            toggleFavorite = new NoArgReference(0, profileViewModel, ProfileViewModel.class, "alternarFavorito", "alternarFavorito()V", 0, (byte) 10);
                            reader8.storeValue(toggleFavorite);
                        }
                        // The favourite button is disabled while busy, which prevents repeated
                        // toggles during a request.
                        Buttons.outlinedButton(0, 4, (ClickAction) ((ContentCaptureInvoker) toggleFavorite), reader8, favoriteIcon, null, favoriteLabel, !((PersonaState) fullScreenStyle.getValue()).busy);
                        Spacers.spacer(reader8, Sizes.withHeight(modifier, 8.0f));
                        IconImage warningIcon = AppIcons.warning;
                        boolean reportChanged = reader8.changedRef(profileViewModel);
                        Object openReport = reader8.cachedValue();
                        if (reportChanged || openReport == empty) {
                            // Report and block use the same cache pattern, each in its own slot
                            // after the favourite action.
                            openReport = new NoArgReference(0, profileViewModel, ProfileViewModel.class, "abrirReporte", "abrirReporte()V", 0, (byte) 11);
                            reader8.storeValue(openReport);
                        }
                        Buttons.outlinedButton(6, 4, (ClickAction) ((ContentCaptureInvoker) openReport), reader8, warningIcon, null, "Reportar", !((PersonaState) fullScreenStyle.getValue()).busy);
                        Spacers.spacer(reader8, Sizes.withHeight(modifier, 8.0f));
                        boolean blockChanged = reader8.changedRef(profileViewModel);
                        Object askBlock = reader8.cachedValue();
                        if (blockChanged || askBlock == empty) {
                            askBlock = new NoArgReference(0, profileViewModel, ProfileViewModel.class, "pedirConfirmacionBloqueo", "pedirConfirmacionBloqueo()V", 0, (byte) 12);
                            reader8.storeValue(askBlock);
                        }
                        // Blocking only asks for confirmation through pedirConfirmacionBloqueo;
                        // the button is disabled while busy.
                        Buttons.dangerButton("Bloquear", (ClickAction) ((ContentCaptureInvoker) askBlock), null, !((PersonaState) fullScreenStyle.getValue()).busy, false, reader8, 6, 44);
                        reader8.finishGroup(false);
                    } else {
                        reader8.beginGroup(-348139602);
                        reader8.finishGroup(false);
                    }
                    // Closes the outer column node opened at the start of this case.
                    reader8.finishGroup(true);
                } else {
                    reader8.skipContent();
                }
                return unit;
            case 8:
                String webSocialErrorText = (String) first;
                ClickAction clickAction4 = (ClickAction) third;
                ClickAction clickAction5 = (ClickAction) second;
                ReaderState reader9 = (ReaderState) p1;
                ((Integer) p2).getClass();
                // The error text and the two actions go to messageScreen in the order third then
                // second, which is the argument order of the crossed constructor.
                ScreenParts.messageScreen(webSocialErrorText, clickAction4, clickAction5, reader9, Flags.updatedFlags(1));
                return unit;
            case 9:
                Selection componentToBind = (Selection) first;
                Unit2 dropDownItemsToSpinnerEntries = (Unit2) second;
                ClickAction dropdownLabel = (ClickAction) third;
                ReaderState reader10 = (ReaderState) p1;
                ((Integer) p2).getClass();
                // The selection, items and label action are forwarded to the picker with flags
                // computed from 7.
                Pickers.picker(componentToBind, dropDownItemsToSpinnerEntries, dropdownLabel, reader10, Flags.updatedFlags(7));
                return unit;
            case 10:
                kotlinx.coroutines.CoroutineScope iziOffsetController = (kotlinx.coroutines.CoroutineScope) first;
                OffsetHolder buttonFrameScope = (OffsetHolder) second;
                OffsetSpec contextualIziAnimator = (OffsetSpec) third;
                // Here p1 is the target value as a Float; p2 is only null-checked and does not
                // affect the job.
                float atTime = (Float) p1;
                ((Float) p2).getClass();
                // Each call starts a new AnimateJob in the captured scope. The job carries the
                // target value, the offset holder and the spec, and this callback returns without
                // waiting for it.
                CoroutineStarter.startJob(iziOffsetController, null, new AnimateJob(atTime, buttonFrameScope, contextualIziAnimator, null), 3);
                return unit;
            case 11:
                Entry entry = (Entry) first;
                ClickAction clickAction6 = (ClickAction) third;
                ClickAction clickAction7 = (ClickAction) second;
                ReaderState reader11 = (ReaderState) p1;
                ((Integer) p2).getClass();
                // The entry and both actions go to entryRow, again reading third before second.
                ScreenParts.entryRow(entry, clickAction6, clickAction7, reader11, Flags.updatedFlags(1));
                return unit;
            case 12:
                TicketViewModel ticketViewModel = (TicketViewModel) first;
                ClickAction clickAction8 = (ClickAction) third;
                State stateState2 = (State) second;
                ReaderState reader12 = (ReaderState) p1;
                int changeFlags12 = (Integer) p2;
                if (reader12.shouldCompose(changeFlags12 & 1, (changeFlags12 & 3) != 2)) {
                    // The error banner is drawn above whichever step is active, using two
                    // different group keys for present and absent.
                    String contactError = ((ContactUiState) stateState2.getValue()).error;
                    if (contactError == null) {
                        reader12.beginGroup(386881949);
                        reader12.finishGroup(false);
                    } else {
                        reader12.beginGroup(386881950);
                        CommonUi.messageBanner(contactError, null, MessageType.ERROR, null, reader12, 384, 10);
                        Spacers.spacer(reader12, Sizes.withHeight(modifier, 16.0f));
                        reader12.finishGroup(false);
                    }
                    // The step's ordinal picks the screen: 0 is the contact form, 1 the ticket
                    // list, 2 the ticket detail. Each has its own group key, so switching steps
                    // replaces the content rather than updating it.
                    int ordinal = ((ContactUiState) stateState2.getValue()).step.ordinal();
                    if (ordinal == 0) {
                        reader12.beginGroup(1259413758);
                        // Each renderer gets the same state snapshot type and the view model, with
                        // ContactUiState.FLAGS combined with 64.
                        SupportTicketScreens.renderContactForm((ContactUiState) stateState2.getValue(), ticketViewModel, reader12, ContactUiState.FLAGS | 64);
                        reader12.finishGroup(false);
                    } else if (ordinal == 1) {
                        reader12.beginGroup(1259411907);
                        SupportTicketScreens.renderTicketList((ContactUiState) stateState2.getValue(), ticketViewModel, reader12, ContactUiState.FLAGS | 64);
                        reader12.finishGroup(false);
                    } else if (ordinal == 2) {
                        reader12.beginGroup(1259415421);
                        SupportTicketScreens.renderTicketDetail((ContactUiState) stateState2.getValue(), ticketViewModel, reader12, ContactUiState.FLAGS | 64);
                        reader12.finishGroup(false);
                    } else {
                        reader12.beginGroup(1259410254);
                        reader12.finishGroup(false);
                        // An unmatched ordinal closes its group, calls noBranch and returns null
                        // instead of Unit, skipping the back button.
                        SharedLambda.noBranch();
                        return null;
                    }
                    Spacers.spacer(reader12, Sizes.withHeight(modifier, 12.0f));
                    // The back action is keyed on both the view model and the supplied action, and
                    // both checks always run because of the non-short-circuit |.
                    boolean backChanged = reader12.changedRef(ticketViewModel) | reader12.changedObj(clickAction8);
                    Object dialogState = reader12.cachedValue();
                    if (backChanged || dialogState == empty) {
                        dialogState = new BackAction(ticketViewModel, clickAction8, (byte) 1);
                        reader12.storeValue(dialogState);
                    }
                    // The back button follows the step content and uses the cached BackAction.
                    Buttons.outlinedButton(6, 28, (ClickAction) dialogState, reader12, null, null, "Volver", false);
                } else {
                    reader12.skipContent();
                }
                return unit;
            case 13:
                FloatBox verticalOffset = (FloatBox) first;
                ScrollArea dragScope = (ScrollArea) second;
                ScrollScope scaleGestureEvent = (ScrollScope) third;
                float width = (Float) p1;
                ((Float) p2).getClass();
                // The delta is the new target (p1) minus the stored value. For a stored 10 and a
                // target 25 the delta is 15 before adjust and conversion to an offset.
                long offset = dragScope.toOffset(dragScope.adjust(width - verticalOffset.value));
                ScrollArea area = scaleGestureEvent.area;
                // The amount the area actually dispatched is converted back and added to the
                // stored value. If all 15 are consumed (and adjust leaves values unchanged) the
                // value becomes 25; if only 5 are consumed it becomes 15.
                verticalOffset.value = dragScope.adjust(dragScope.toAmount(area.dispatch(area.source, offset, 1))) + verticalOffset.value;
                return unit;
            case 14:
                FrameShape sponsorShapeSurface = (FrameShape) first;
                ModifierChain extraContentFade = (ModifierChain) second;
                Function2 pressFront = (Function2) third;
                ReaderState reader13 = (ReaderState) p1;
                ((Integer) p2).getClass();
                // Shape, modifier and content are passed to Layouts.frame with flags computed from
                // 9.
                Layouts.frame(sponsorShapeSurface, extraContentFade, pressFront, reader13, Flags.updatedFlags(9));
                return unit;
            default:
                AnimHost animHost = (AnimHost) first;
                SlotContent descriptionText = (SlotContent) second;
                ComposableBlock footerRow = (ComposableBlock) third;
                ReaderState reader14 = (ReaderState) p1;
                int changeFlags14 = (Integer) p2;
                if (reader14.shouldCompose(changeFlags14 & 1, (changeFlags14 & 3) != 2)) {
                    // Both effects below use the same animator as their key, so they restart
                    // together when the host's animator changes.
                    Animator animator = animHost.animator;
                    boolean firstChanged = reader14.changedRef(animHost);
                    Object firstTask = reader14.cachedValue();
                    if (firstChanged || firstTask == empty) {
                        // Two tasks are built from the same host with variants 0 and 1. Each has
                        // its own cache slot and is rebuilt only when changedRef sees a different
                        // animHost.
                        firstTask = new AnimTask(animHost, null, (byte) 0);
                        reader14.storeValue(firstTask);
                    }
                    Layouts.effect((Function2) firstTask, reader14, animator);
                    boolean secondChanged = reader14.changedRef(animHost);
                    Object secondTask = reader14.cachedValue();
                    if (secondChanged || secondTask == empty) {
                        secondTask = new AnimTask(animHost, null, (byte) 1);
                        reader14.storeValue(secondTask);
                    }
                    Layouts.effect((Function2) secondTask, reader14, animator);
                    // The content is rendered after both effects are registered, with the animator
                    // and footer block passed through and a zero mask.
                    descriptionText.render(animator, footerRow, reader14, 0);
                } else {
                    reader14.skipContent();
                }
                return unit;
        }
    }
}

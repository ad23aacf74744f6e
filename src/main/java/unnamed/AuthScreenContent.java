/*
 * Draws one of two Compose screens, picked by the byte mode that each constructor fixes: mode 0
 * lays out the login form from a LoginUiState, and mode 1 lays out a searchable, selectable list.
 * invoke casts its two arguments to a ReaderState and an int of change flags. If the check on
 * those flags fails, it emits nothing and returns Unit. Both modes store their inputs in the same
 * ten fields under different types, and each branch casts them back. Each layout node is built by
 * the same sequence: hash, locals, materialized modifier, a create-or-reuse choice on reader.S,
 * then the node setters.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalMap;
import com.pelbetia.websocialnative.datos.modelo.MetodosAcceso;

import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

/**
 * Composable content: mode 0 draws the login screen, mode 1 the country selection list.
 */
public final class AuthScreenContent implements Function2 {
    /**
     * Only the two constructors write this: 0 from the LoginUiState constructor and 1 from the
     * List constructor. invoke's switch sends 0 to the login branch and any other value to the
     * default list branch.
     */
    public final byte mode;
    /**
     * Declared as kotlin.Function so it can hold either callback shape. Mode 0 casts it to
     * Function0 for the sign-up button; mode 1 casts it to Function2 and hands it to ListLambdas.
     */
    public final kotlin.Function onBack;
    /**
     * Mode 1 stores a UiState2 here. The list branch ORs a check on it into dataChanged and passes
     * it to ListLambdas.
     */
    public final Object onLogin;
    /**
     * In mode 1 this Function0 is the click handler of the close icon in the header row.
     */
    public final Function0 onCancel;
    public final Function0 onDeselectAll;
    public final Function0 onSelectAll;
    /**
     * Mode 1 stores the Set of selected keys here. It is checked for changes and passed into
     * ListLambdas.
     */
    public final Object onRegister;
    /**
     * Mode 0 uses this as the email field's change callback. Mode 1 uses it as the onToggle
     * callback handed to ListLambdas.
     */
    public final Function1 onEmailChange;
    /**
     * Holds a LoginUiState in mode 0 and the List of items in mode 1. The branch chosen by mode
     * casts it accordingly.
     */
    public final Object state;
    /**
     * Mode 1 keeps the search query holder here: a MutableValue whose value is read as a String
     * and written by the cached StateLambdas.
     */
    public final Object searchText;

    /**
     * In mode 0 the fields hold the login callbacks: onCancel the support footer, searchText the
     * password change, onSelectAll "Entrar", onDeselectAll the Google sign-in, onLogin the
     * locked-account banner action, onRegister the forgot-password row and onBack the sign-up row.
     */
    public AuthScreenContent(final LoginUiState state, final Function0 onSupport,
                      final Function1 onEmailChange, final Function1 onPasswordChange,
                      final Function0 onSignIn, final Function0 onGoogleSignIn,
                      final Function0 onLockedAction, final Function0 onForgotPassword,
                      final Function0 onSignUp) {
        // Mode 0 sends invoke to the login branch. The parameter types match the casts done there,
        // so those casts cannot fail for an object built here.
        this.mode = (byte) 0;
        this.state = state;
        this.onCancel = onSupport;
        this.onEmailChange = onEmailChange;
        this.searchText = onPasswordChange;
        this.onSelectAll = onSignIn;
        this.onDeselectAll = onGoogleSignIn;
        this.onLogin = onLockedAction;
        this.onRegister = onForgotPassword;
        this.onBack = onSignUp;
    }

    /**
     * Builds the list screen. Each argument is stored without change, and the default branch of
     * invoke casts it back to the same declared type: List, UiState2, Set, Function1, Function2,
     * Function0, MutableValue, Function0, Function0.
     */
    public AuthScreenContent(final List state, final UiState2 onLogin,
                      final Set onRegister, final Function1 onEmailChange,
                      final Function2 onBack, final Function0 onCancel,
                      final MutableValue searchText, final Function0 onSelectAll,
                      final Function0 onDeselectAll) {
        // Any nonzero mode takes the default branch. 1 is the only nonzero value a constructor
        // sets.
        this.mode = (byte) 1;
        this.state = state;
        this.onLogin = onLogin;
        this.onRegister = onRegister;
        this.onEmailChange = onEmailChange;
        this.onBack = onBack;
        this.onCancel = onCancel;
        this.searchText = searchText;
        this.onSelectAll = onSelectAll;
        this.onDeselectAll = onDeselectAll;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        // The field is copied once, so the switch works on a local value.
        byte mode = this.mode;
        // Both branches return this same Unit, drawn or skipped.
        Object result = Unit.INSTANCE;
        // Sentinel value for the cached-value checks. When reader.K() returns it, a new lambda is
        // built and passed to reader.f0; otherwise the stored instance is reused.
        jy3 emptySlot = Slots.empty;
        // Used only on the reader.S true path of each node block. The false path calls reader.i0()
        // instead.
        NodeFactory nodeFactory = LayoutNode.Constructor;
        // Empty starting modifier. Spacers and rows that need no sizing build on it.
        EmptyModifier baseModifier = EmptyModifier.INSTANCE;
        switch (mode) {
            case 0: {
                // The four node setters are hoisted here because this branch builds up to three
                // layout nodes (progress box, forgot-password row, "o" row, sign-up row) that each
                // apply them in the same order.
                NodeSetter setModifier = NodeSetters.setModifier;
                NodeSetter setCompositeKeyHash = NodeSetters.setKeyHash;
                NodeSetter setLocals = NodeSetters.setLocals;
                NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
                LoginUiState state = (LoginUiState) this.state;
                Function1 onPasswordChange = (Function1) this.searchText;
                Function0 onLockedAction = (Function0) this.onLogin;
                Function0 onForgotPassword = (Function0) this.onRegister;
                Function0 onSignUp = (Function0) this.onBack;
                ReaderState reader = (ReaderState) composerArg;
                // Unboxing the change flags; a null argument would throw NullPointerException
                // here.
                int changedFlags = (Integer) changedArg;
                // Shared by the "o" separator row and the sign-up row.
                VerticalAlign alignment = Alignment.centerVertically;
                // Worked values: flags 3 pass (1, true), flags 2 pass (0, false), and flags 0 pass
                // (0, true). When the call returns false, the whole form is skipped and reader.Q()
                // runs instead.
                if (reader.N(changedFlags & 1, (changedFlags & 3) != 2)) {
                    // All state fields are read into locals before drawing, so every section in
                    // this pass works from the same snapshot.
                    String error = state.errorMessage;
                    String password = state.password;
                    String email = state.email;
                    boolean locked = state.busy;
                    Map fields = state.fieldErrors;
                    boolean googleEnabled = state.googleEnabled;
                    MetodosAcceso access = state.accessMethods;
                    // A non-null errorMessage draws a banner at the top, followed by a 16 spacer.
                    // A null one draws nothing there.
                    if (error != null) {
                        reader.V(-896951962);
                        ComposeLambda errorAction;
                        // Only an error containing the locked-account text gets an
                        // action, built from the callback stored in onLogin.
                        if (StringsKt.contains(error, "Tu cuenta est\u00e1 bloqueada", false)) {
                            reader.V(-896571375);
                            // ActionLambdas wraps onLockedAction with variant byte 4.
                            // rememberLambda is keyed by -904619674.
                            errorAction = ComposableLambdas.rememberLambda(-904619674, new ActionLambdas(onLockedAction, (byte) 4), reader);
                            reader.p(false);
                        } else {
                            reader.V(-896340146);
                            reader.p(false);
                            errorAction = null;
                        }

                        // errorAction may be null here, so a plain error banner is drawn with no
                        // action.
                        ResultWrapper.messageBanner(error, null, MessageType.ERROR, errorAction, reader, 384, 2);
                        FoundationLayouts.spacer(reader, SizeModifiers.height(baseModifier, 16.0F));
                        reader.p(false);
                    } else {
                        reader.V(-896225446);
                        reader.p(false);
                    }

                    // While checking, only the progress box is drawn. No input section and no LoginSupportFooter.show
                    // call run in this case.
                    if (state.checking) {
                        reader.V(-896174544);
                        // The test tag "acceso_comprobando" lets tests find the checking box.
                        Modifier checkingText = TestTags.testTag(SizeModifiers.fillMaxWidth, "acceso_comprobando");
                        // The semantics lambda captures nothing (StatelessLambdas variant 13). It
                        // is created only when the slot holds the empty sentinel and is reused
                        // afterwards.
                        Object cachedSemantics = reader.K();
                        if (cachedSemantics == emptySlot) {
                            cachedSemantics = new StatelessLambdas((byte) 13);
                            reader.f0(cachedSemantics);
                        }

                        Modifier checkingModifier = SemanticsModifiers.semantics(checkingText, false, (Function1) cachedSemantics);
                        // The box uses Alignment.center, so the single progress indicator sits in
                        // the middle of the full-width box.
                        LayoutPolicy boxPolicy = Boxes.boxPolicy(Alignment.center, false);
                        // The key-hash value for this node comes from reader.T and is applied
                        // through setCompositeKeyHash after the locals.
                        int hashValue = Long.hashCode(reader.T);
                        CompositionLocalMap locals = reader.l();
                        Modifier modifierNode = ModifierMaterializer.materializeModifier(reader, checkingModifier);
                        NodeOps.shared.getClass();
                        reader.Y();
                        // reader.S picks reader.k(nodeFactory) over reader.i0(). Both paths then
                        // apply the same five setter steps.
                        if (reader.S) {
                            reader.k(nodeFactory);
                        } else {
                            reader.i0();
                        }

                        NodeUpdater.set(setMeasurePolicy, reader, boxPolicy);
                        NodeUpdater.set(setLocals, reader, locals);
                        NodeUpdater.set(setCompositeKeyHash, reader, hashValue);
                        NodeUpdater.applyKeyHash(reader);
                        NodeUpdater.set(setModifier, reader, modifierNode);
                        // The only child of the box: a circular indicator in AppPalette.primary.
                        ProgressIndicators.circular(null, AppPalette.primary, 0.0F, 0L, 0, 0.0F, reader, 0, 61);
                        reader.p(true);
                        reader.p(false);
                    } else {
                        reader.V(-895642150);
                        reader.p(false);
                        // Whether password access is offered. This value, together with
                        // googleEnabled, decides between the info banner and the full form.
                        boolean usesPassword = access.getPassword();
                        // Read here because both footer calls below need it.
                        Function0 onSupport = this.onCancel;
                        // With neither password nor Google access, only the info banner and the
                        // LoginSupportFooter.show call are drawn.
                        if (!usesPassword && !googleEnabled) {
                            reader.V(-895601137);
                            // The info banner has no action, so there is nothing to tap and only
                            // the footer follows.
                            ResultWrapper.messageBanner("Ahora mismo no se puede entrar.", null, MessageType.INFO, null, reader, 390, 10);
                            LoginSupportFooter.show(onSupport, reader, 0);
                            reader.p(false);
                        } else {
                            reader.V(-895283046);
                            reader.p(false);
                            // access.getPassword() is read again rather than reusing usesPassword.
                            // This section draws the email field, password field, forgot-password
                            // row or spacer, and the "Entrar" button.
                            if (access.getPassword()) {
                                reader.V(-895202849);
                                // Per-field error for the "email" key; it is null when fieldErrors
                                // has no such entry.
                                String emailValue = (String) fields.get("email");
                                // !locked disables the field while state.busy is true.
                                DateFieldComponents.CountedTextField(email, this.onEmailChange, "Correo", null, emailValue, null, 6, 0, !locked, 0, 0, null, false, reader, 1573248, 0, 7848);
                                FoundationLayouts.spacer(reader, SizeModifiers.height(baseModifier, 16.0F));
                                // The password field shows the error stored under the "password"
                                // key in the same map.
                                DateFieldComponents.DateInputField(password, onPasswordChange, null, (String) fields.get("password"), 7, reader, 196992, 8);
                                // Only the FIREBASE backend gets the forgot-password row. Other
                                // backends get a 16 spacer in its place.
                                if (state.backend == AccessMode.FIREBASE) {
                                    reader.V(-894415418);
                                    FillElement fillModifier = SizeModifiers.fillMaxWidth;
                                    // A full-width row holding only the forgot-password text
                                    // button, which calls onForgotPassword.
                                    RowPolicy measurePolicy = RowLayout.measurePolicy(o24.end, Alignment.top, reader, 6);
                                    int hashValue = Long.hashCode(reader.T);
                                    CompositionLocalMap locals = reader.l();
                                    Modifier modifierNode = ModifierMaterializer.materializeModifier(reader, fillModifier);
                                    NodeOps.shared.getClass();
                                    reader.Y();
                                    if (reader.S) {
                                        reader.k(nodeFactory);
                                    } else {
                                        reader.i0();
                                    }

                                    NodeUpdater.set(setMeasurePolicy, reader, measurePolicy);
                                    NodeUpdater.set(setLocals, reader, locals);
                                    NodeUpdater.set(setCompositeKeyHash, reader, hashValue);
                                    NodeUpdater.applyKeyHash(reader);
                                    NodeUpdater.set(setModifier, reader, modifierNode);
                                    TextButtons.textButton(onForgotPassword, null, false, null, null, null, null, rh1.forgotPasswordLabel, reader, 805306368, 510);
                                    reader.p(true);
                                    reader.p(false);
                                } else {
                                    reader.V(-894142153);
                                    FoundationLayouts.spacer(reader, SizeModifiers.height(baseModifier, 16.0F));
                                    reader.p(false);
                                }

                                boolean enabled = state.busy;
                                boolean isValid;
                                // True only when neither email nor password is blank.
                                if (!StringsKt.isBlank(email) && !StringsKt.isBlank(password)) {
                                    isValid = true;
                                } else {
                                    isValid = false;
                                }

                                AppButtons.primaryButton("Entrar", this.onSelectAll, null, isValid, enabled, reader, 6, 12);
                                reader.p(false);
                            } else {
                                reader.V(-893823814);
                                reader.p(false);
                            }

                            // The Google section is drawn only when googleEnabled is true. Its
                            // layout depends on whether the password form was drawn above it.
                            if (googleEnabled) {
                                reader.V(-893734968);
                                boolean passwordMode = access.getPassword();
                                Function0 onGoogleSignIn = this.onDeselectAll;
                                // With password access, a divider row "o" and a secondary button
                                // follow the form. Without it, a primary button and an explanatory
                                // hint are drawn instead.
                                if (passwordMode) {
                                    reader.V(-893603993);
                                    FoundationLayouts.spacer(reader, SizeModifiers.height(baseModifier, 24.0F));
                                    // 12 spacing between the two dividers and the "o" text.
                                    SpacedAligned arrangement = new SpacedAligned(12.0F, true, new KeyFormat((byte) 7));
                                    RowPolicy buttonPolicy = RowLayout.measurePolicy(arrangement, alignment, reader, 48);
                                    int hashValue = Long.hashCode(reader.T);
                                    CompositionLocalMap locals = reader.l();
                                    Modifier node = ModifierMaterializer.materializeModifier(reader, baseModifier);
                                    NodeOps.shared.getClass();
                                    reader.Y();
                                    if (reader.S) {
                                        reader.k(nodeFactory);
                                    } else {
                                        reader.i0();
                                    }

                                    NodeUpdater.set(setMeasurePolicy, reader, buttonPolicy);
                                    NodeUpdater.set(setLocals, reader, locals);
                                    NodeUpdater.set(setCompositeKeyHash, reader, hashValue);
                                    NodeUpdater.applyKeyHash(reader);
                                    NodeUpdater.set(setModifier, reader, node);
                                    // Each divider takes LayoutWeights.weightOne(), so the two
                                    // share the row's free width equally around the "o".
                                    ResultWrapper.divider(0, 2, 0L, reader, LayoutWeights.weightOne());
                                    TextAppearance textStyle = ((Typography) reader.j(TypographyLocals.local)).bodySmall;
                                    TextViews.text("o", null, MaterialTheme.colorScheme(reader).q, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle, reader, 6, 0, 131066);
                                    ResultWrapper.divider(0, 2, 0L, reader, LayoutWeights.weightOne());
                                    reader.p(true);
                                    FoundationLayouts.spacer(reader, SizeModifiers.height(baseModifier, 24.0F));
                                    // onGoogleSignIn runs the Google sign-in in both variants.
                                    AppButtons.secondaryButton("Entrar con Google", onGoogleSignIn, null, null, !locked, false, reader, 6, 44);
                                    reader.p(false);
                                } else {
                                    reader.V(-892874222);
                                    // This variant passes false and state.busy to the primary
                                    // button, where the "Entrar" button passes isValid and busy.
                                    AppButtons.primaryButton("Entrar con Google", onGoogleSignIn, null, false, state.busy, reader, 6, 28);
                                    FoundationLayouts.spacer(reader, SizeModifiers.height(baseModifier, 16.0F));
                                    TextAppearance hintStyle = ((Typography) reader.j(TypographyLocals.local)).bodyMedium;
                                    long hintColor = MaterialTheme.colorScheme(reader).q;
                                    // fillMaxWidth lets the hint wrap across the whole column
                                    // width.
                                    TextViews.text(
                                            "Si no tienes cuenta, se crea la primera vez que entras con Google. Despues te pediremos tu nombre, fecha de nacimiento, foto y genero.",
                                            SizeModifiers.fillMaxWidth,
                                            hintColor,
                                            0L,
                                            null,
                                            null,
                                            0L,
                                            new TextAlign(3),
                                            0L,
                                            0,
                                            false,
                                            0, 0,
                                            hintStyle,
                                            reader,
                                            48,
                                            0,
                                            130040);
                                    reader.p(false);
                                }

                                reader.p(false);
                            } else {
                                reader.V(-891964806);
                                reader.p(false);
                            }

                            // The sign-up row appears only with password access. A 32 spacer
                            // separates it from the sections above.
                            if (access.getPassword()) {
                                reader.V(-891838512);
                                FoundationLayouts.spacer(reader, SizeModifiers.height(baseModifier, 32.0F));
                                FillElement signUpRowModifier = SizeModifiers.fillMaxWidth;
                                RowPolicy measurePolicy = RowLayout.measurePolicy(o24.center, alignment, reader, 54);
                                int hashValue = Long.hashCode(reader.T);
                                CompositionLocalMap locals = reader.l();
                                Modifier modifierNode = ModifierMaterializer.materializeModifier(reader, signUpRowModifier);
                                NodeOps.shared.getClass();
                                reader.Y();
                                if (reader.S) {
                                    reader.k(nodeFactory);
                                } else {
                                    reader.i0();
                                }

                                NodeUpdater.set(setMeasurePolicy, reader, measurePolicy);
                                NodeUpdater.set(setLocals, reader, locals);
                                NodeUpdater.set(setCompositeKeyHash, reader, hashValue);
                                NodeUpdater.applyKeyHash(reader);
                                NodeUpdater.set(setModifier, reader, modifierNode);
                                TextAppearance signUpPromptStyle = ((Typography) reader.j(TypographyLocals.local)).bodyMedium;
                                TextViews.text("\u00bfNo tienes cuenta?", null, MaterialTheme.colorScheme(reader).q, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, signUpPromptStyle, reader, 6, 0, 131066);
                                // onSignUp came from the onBack field.
                                TextButtons.textButton(onSignUp, null, false, null, null, null, null, rh1.signUpLabel, reader, 805306368, 510);
                                reader.p(true);
                                reader.p(false);
                            } else {
                                reader.V(-891306118);
                                reader.p(false);
                            }

                            // Every non-checking path draws the footer exactly once: here, or in
                            // the no-access branch above.
                            LoginSupportFooter.show(onSupport, reader, 0);
                        }
                    }
                } else {
                    // The flag check failed, so no content is emitted and the method falls through
                    // to return Unit.
                    reader.Q();
                }

                return result;
            }
            // Mode 1 path. The casts below match the parameter types of the List constructor.
            default: {
                List items = (List) this.state;
                UiState2 uiState = (UiState2) this.onLogin;
                Set selectedKeys = (Set) this.onRegister;
                Function2 onBack = (Function2) this.onBack;
                MutableValue searchText = (MutableValue) this.searchText;
                ReaderState reader = (ReaderState) composerArg;
                int changedFlags = (Integer) changedArg;
                if (reader.N(changedFlags & 1, (changedFlags & 3) != 2)) {
                    // A full-size column painted with AppPalette.background on a rectangle shape,
                    // holding the header, search area, divider and list.
                    Modifier screenModifier = BackgroundModifiers.background(SizeModifiers.fillMaxSize, AppPalette.background, RectangleShapeKt.RectangleShape);
                    // The same arrangement and alignment are reused for the inner search column.
                    VerticalArrangement columnArrangement = o24.top;
                    no columnAlignment = Alignment.start;
                    ColumnPolicy columnPolicy = ColumnLayout.measurePolicy(columnArrangement, columnAlignment, reader, 0);
                    int columnHash = Long.hashCode(reader.T);
                    CompositionLocalMap locals = reader.l();
                    Modifier columnNode = ModifierMaterializer.materializeModifier(reader, screenModifier);
                    NodeOps.shared.getClass();
                    reader.Y();
                    if (reader.S) {
                        reader.k(nodeFactory);
                    } else {
                        reader.i0();
                    }

                    // This branch declares its own setter locals, because mode 0's are scoped to
                    // case 0.
                    NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
                    NodeUpdater.set(setMeasurePolicy, reader, columnPolicy);
                    NodeSetter setLocals = NodeSetters.setLocals;
                    NodeUpdater.set(setLocals, reader, locals);
                    Integer columnHashKey = columnHash;
                    NodeSetter setCompositeKeyHash = NodeSetters.setKeyHash;
                    NodeUpdater.set(setCompositeKeyHash, reader, columnHashKey);
                    NodeUpdater.applyKeyHash(reader);
                    NodeSetter setModifier = NodeSetters.setModifier;
                    NodeUpdater.set(setModifier, reader, columnNode);
                    // The header row holds the "Pais" title and the close button that calls
                    // onCancel.
                    Modifier headerRowModifier = rh1.padding(SizeModifiers.fillMaxWidth, 16.0F, 12.0F, 8.0F, 0.0F, 8);
                    VerticalAlign headerRowAlignment = Alignment.centerVertically;
                    RowPolicy headerRowPolicy = RowLayout.measurePolicy(o24.spaceBetween, headerRowAlignment, reader, 54);
                    int headerRowHash = Long.hashCode(reader.T);
                    CompositionLocalMap locals1 = reader.l();
                    Modifier headerRowNode = ModifierMaterializer.materializeModifier(reader, headerRowModifier);
                    reader.Y();
                    if (reader.S) {
                        reader.k(nodeFactory);
                    } else {
                        reader.i0();
                    }

                    NodeUpdater.set(setMeasurePolicy, reader, headerRowPolicy);
                    NodeUpdater.set(setLocals, reader, locals1);
                    // In this branch KeyHashes.setKeyHash takes the place of the NodeUpdater.set key hash call used in mode
                    // 0.
                    KeyHashes.setKeyHash(headerRowHash, reader, setCompositeKeyHash, reader);
                    NodeUpdater.set(setModifier, reader, headerRowNode);
                    TextViews.text(
                            "Pais",
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0, 0,
                            ((Typography) reader.j(TypographyLocals.local)).titleLarge,
                            reader,
                            6,
                            0,
                            131070);
                    // ChatUiSupport.closeIconContent is the icon drawn inside the close button.
                    ComposeLambda closeIcon = ChatUiSupport.closeIconContent;
                    IconButtons.iconButton(this.onCancel, null, false, null, null, closeIcon, reader, 1572864, 62);
                    reader.p(true);
                    // The search column is padded by 16 and holds the query field, a spacer, the
                    // select/deselect row and a closing spacer.
                    Modifier searchBoxModifier = rh1.padding(baseModifier, 16.0F, 0.0F, 2);
                    ColumnPolicy searchColumnPolicy = ColumnLayout.measurePolicy(columnArrangement, columnAlignment, reader, 0);
                    int searchColumnHash = Long.hashCode(reader.T);
                    CompositionLocalMap locals2 = reader.l();
                    Modifier searchColumnNode = ModifierMaterializer.materializeModifier(reader, searchBoxModifier);
                    reader.Y();
                    if (reader.S) {
                        reader.k(nodeFactory);
                    } else {
                        reader.i0();
                    }

                    NodeUpdater.set(setMeasurePolicy, reader, searchColumnPolicy);
                    NodeUpdater.set(setLocals, reader, locals2);
                    KeyHashes.setKeyHash(searchColumnHash, reader, setCompositeKeyHash, reader);
                    NodeUpdater.set(setModifier, reader, searchColumnNode);
                    // The query is read fresh from the MutableValue on each pass, so the field
                    // shows the latest value written.
                    String query = (String) searchText.getValue();
                    // The change handler is a StateLambdas (variant 10) capturing searchText. It
                    // is created once when the slot is empty and reused afterwards.
                    Object onQueryChange = reader.K();
                    if (onQueryChange == emptySlot) {
                        onQueryChange = new StateLambdas(searchText, (byte) 10);
                        reader.f0(onQueryChange);
                    }

                    // No error or enabled flag is passed here, unlike the login email field.
                    DateFieldComponents.CountedTextField(query, (Function1) onQueryChange, "Buscar pais", null, null, null, 0, 0, false, 0, 0, null, false, reader, 432, 0, 8184);
                    FoundationLayouts.spacer(reader, SizeModifiers.height(baseModifier, 8.0F));
                    // 12 spacing between the two action buttons.
                    SpacedAligned actionsArrangement = new SpacedAligned(12.0F, true, new KeyFormat((byte) 7));
                    RowPolicy actionsRowPolicy = RowLayout.measurePolicy(actionsArrangement, Alignment.top, reader, 0);
                    int actionsRowHash = Long.hashCode(reader.T);
                    CompositionLocalMap locals3 = reader.l();
                    Modifier actionsRowNode = ModifierMaterializer.materializeModifier(reader, baseModifier);
                    reader.Y();
                    if (reader.S) {
                        reader.k(nodeFactory);
                    } else {
                        reader.i0();
                    }

                    NodeUpdater.set(setMeasurePolicy, reader, actionsRowPolicy);
                    NodeUpdater.set(setLocals, reader, locals3);
                    KeyHashes.setKeyHash(actionsRowHash, reader, setCompositeKeyHash, reader);
                    NodeUpdater.set(setModifier, reader, actionsRowNode);
                    // With equal weights, the two buttons split the row width in half.
                    Modifier selectAllModifier = LayoutWeights.weightOne();
                    // Both buttons receive their own LayoutWeights.weightOne() modifier.
                    AppButtons.secondaryButton("Seleccionar todos", this.onSelectAll, selectAllModifier, null, false, false, reader, 6, 56);
                    Modifier deselectAllModifier = LayoutWeights.weightOne();
                    AppButtons.secondaryButton("Deseleccionar todos", this.onDeselectAll, deselectAllModifier, null, false, false, reader, 6, 56);
                    reader.p(true);
                    FoundationLayouts.spacer(reader, SizeModifiers.height(baseModifier, 8.0F));
                    reader.p(true);
                    // The divider sits between the search area and the list.
                    ResultWrapper.divider(0, 3, 0L, reader, null);
                    // The list gets weight 1.0, so it takes the column's remaining height below
                    // the header and search area.
                    WeightModifier listWeight = new WeightModifier(1.0F, true);
                    // The non-short-circuit | runs all five checks on every pass, whatever the
                    // earlier ones return.
                    boolean dataChanged = reader.h(items) | reader.h(uiState) | reader.h(selectedKeys);
                    Function1 onToggle = this.onEmailChange;
                    boolean contentChanged = dataChanged | reader.f(onToggle) | reader.f(onBack);
                    Object listContent = reader.K();
                    // ListLambdas (variant 6) is rebuilt when any of the five inputs changed or
                    // the slot is empty; otherwise the stored instance is reused. The query is not
                    // among the checked inputs, so typing alone does not rebuild it.
                    if (contentChanged || listContent == emptySlot) {
                        listContent = new ListLambdas(
                                items,
                                uiState,
                                selectedKeys,
                                onToggle,
                                onBack,
                                (byte) 6
                        );
                        reader.f0(listContent);
                    }

                    // The lazy column receives listContent as its Function1 content builder,
                    // together with the weight modifier.
                    FoundationLayouts.lazyColumn(listWeight, null, null, null, null, null, false, null, (Function1) listContent, reader, 0, 510);
                    reader.p(true);
                } else {
                    reader.Q();
                }

                // Unit is returned, just as in the login branch.
                return result;
            }
        }
    }
}

package unnamed;

import com.pelbetia.websocialnative.datos.modelo.MetodosAcceso;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Composable content: mode 0 draws the login screen, mode 1 the country selection list.
 */
public final class AuthScreenContent implements o41 {
    /**
     * Selects the branch in invoke. Only the two constructors set it, to 0 or 1, and every value
     * other than 0 takes the default branch.
     */
    public final byte mode;
    public final kotlin.Function onBack;
    public final Object onLogin;
    public final z31 onCancel;
    public final z31 onDeselectAll;
    public final z31 onSelectAll;
    public final Object onRegister;
    public final k41 onEmailChange;
    public final Object state;
    public final Object searchText;

    /**
     * In mode 0 the searchText field holds the password change callback. The onLogin field holds
     * the locked-account banner action, and the onBack field holds the sign-up action.
     */
    public AuthScreenContent(final xs0 state, final z31 onCancel,
                      final k41 onEmailChange, final k41 searchText,
                      final z31 onSelectAll, final z31 onDeselectAll,
                      final z31 onLogin, final z31 onRegister,
                      final z31 onBack) {
        this.mode = (byte) 0;
        this.state = state;
        this.onCancel = onCancel;
        this.onEmailChange = onEmailChange;
        this.searchText = searchText;
        this.onSelectAll = onSelectAll;
        this.onDeselectAll = onDeselectAll;
        this.onLogin = onLogin;
        this.onRegister = onRegister;
        this.onBack = onBack;
    }

    /**
     * In mode 1 state holds the item list, onLogin the UiState2 and onRegister the selected key
     * set. onEmailChange and onBack are handed to the list content, and searchText holds the
     * query.
     */
    public AuthScreenContent(final List state, final UiState2 onLogin,
                      final Set onRegister, final k41 onEmailChange,
                      final o41 onBack, final z31 onCancel,
                      final g62 searchText, final z31 onSelectAll,
                      final z31 onDeselectAll) {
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
        byte mode = this.mode;
        // Both branches return this same value, whether or not anything was drawn.
        Object result = ft3.a;
        // Values read back from the reader are compared with this to decide whether a cached
        // object still has to be created.
        jy3 emptySlot = n30.a;
        r91 nodeFactory = pp1.Z;
        f32 baseModifier = f32.a;
        switch (mode) {
            case 0: {
                o20 setModifier = j91.p;
                o20 setCompositeKeyHash = j91.s;
                o20 setLocals = j91.q;
                o20 setMeasurePolicy = j91.r;
                xs0 state = (xs0) this.state;
                k41 onPasswordChange = (k41) this.searchText;
                z31 onBack = (z31) this.onLogin;
                z31 onRegister = (z31) this.onRegister;
                z31 onSignUp = (z31) this.onBack;
                i51 reader = (i51) composerArg;
                int changedFlags = (Integer) changedArg;
                oo alignment = wc4.s;
                // When N returns false the whole body is skipped and Q is called instead.
                if (reader.N(changedFlags & 1, (changedFlags & 3) != 2)) {
                    String error = state.errorMessage;
                    String password = state.password;
                    String email = state.email;
                    boolean locked = state.busy;
                    Map fields = state.fieldErrors;
                    boolean googleEnabled = state.googleEnabled;
                    MetodosAcceso access = state.accessMethods;
                    if (error != null) {
                        // Every V call is closed by p(false) on each branch, including the empty
                        // else branches, so the nesting stays balanced whatever the state holds.
                        reader.V(-896951962);
                        j20 errorAction;
                        // Only an error matched by tf3.S against the locked-account text gets an
                        // action, built from the callback stored in onLogin.
                        if (tf3.S(error, "Tu cuenta est\u00e1 bloqueada", false)) {
                            reader.V(-896571375);
                            errorAction = ku.z(-904619674, new ActionLambdas(onBack, (byte) 4), reader);
                            reader.p(false);
                        } else {
                            reader.V(-896340146);
                            reader.p(false);
                            errorAction = null;
                        }

                        ResultWrapper.messageBanner(error, null, MessageType.ERROR, errorAction, reader, 384, 2);
                        // This spacer exists only when an error banner was drawn.
                        om1.d(reader, y93.c(baseModifier, 16.0F));
                        reader.p(false);
                    } else {
                        reader.V(-896225446);
                        reader.p(false);
                    }

                    // While checking, only the progress box is drawn. No input section and no kz.h
                    // call run in this case.
                    if (state.checking) {
                        reader.V(-896174544);
                        i32 checkingText = TestTags.testTag(y93.a, "acceso_comprobando");
                        // The semantics lambda is created once and stored with f0, and later
                        // passes reuse that stored instance.
                        Object cachedSemantics = reader.K();
                        if (cachedSemantics == emptySlot) {
                            cachedSemantics = new StatelessLambdas((byte) 13);
                            reader.f0(cachedSemantics);
                        }

                        i32 checkingModifier = e53.b(checkingText, false, (k41) cachedSemantics);
                        f12 boxPolicy = iq.c(wc4.f, false);
                        int hashValue = Long.hashCode(reader.T);
                        nl2 locals = reader.l();
                        i32 modifierNode = ModifierMaterializer.materializeModifier(reader, checkingModifier);
                        h30.j.getClass();
                        // Every node block follows a fixed order. It starts with Y, then calls k
                        // or i0 depending on S, then sets measure policy, locals, key hash, A and
                        // modifier. The children come next, and p(true) closes the block.
                        reader.Y();
                        if (reader.S) {
                            reader.k(nodeFactory);
                        } else {
                            reader.i0();
                        }

                        ko1.C(setMeasurePolicy, reader, boxPolicy);
                        ko1.C(setLocals, reader, locals);
                        ko1.C(setCompositeKeyHash, reader, hashValue);
                        ko1.A(reader);
                        ko1.C(setModifier, reader, modifierNode);
                        gs2.a(null, f00.j, 0.0F, 0L, 0, 0.0F, reader, 0, 61);
                        reader.p(true);
                        reader.p(false);
                    } else {
                        reader.V(-895642150);
                        reader.p(false);
                        boolean usesPassword = access.getPassword();
                        z31 onCancel = this.onCancel;
                        // With neither password nor Google access, only the info banner and the
                        // kz.h call are drawn.
                        if (!usesPassword && !googleEnabled) {
                            reader.V(-895601137);
                            ResultWrapper.messageBanner("Ahora mismo no se puede entrar.", null, MessageType.INFO, null, reader, 390, 10);
                            kz.h(onCancel, reader, 0);
                            reader.p(false);
                        } else {
                            reader.V(-895283046);
                            reader.p(false);
                            if (access.getPassword()) {
                                reader.V(-895202849);
                                // A key missing from fieldErrors gives null, which is passed on as
                                // the field's error argument.
                                String emailValue = (String) fields.get("email");
                                DateFieldComponents.CountedTextField(email, this.onEmailChange, "Correo", null, emailValue, null, 6, 0, !locked, 0, 0, null, false, reader, 1573248, 0, 7848);
                                om1.d(reader, y93.c(baseModifier, 16.0F));
                                DateFieldComponents.DateInputField(password, onPasswordChange, null, (String) fields.get("password"), 7, reader, 196992, 8);
                                // Only the FIREBASE backend gets the row running onRegister. Other
                                // backends get a 16 spacer in its place.
                                if (state.backend == AccessMode.FIREBASE) {
                                    reader.V(-894415418);
                                    sw0 fillModifier = y93.a;
                                    b03 measurePolicy = a03.a(o24.b, wc4.r, reader, 6);
                                    int hashValue = Long.hashCode(reader.T);
                                    nl2 locals = reader.l();
                                    i32 modifierNode = ModifierMaterializer.materializeModifier(reader, fillModifier);
                                    h30.j.getClass();
                                    reader.Y();
                                    if (reader.S) {
                                        reader.k(nodeFactory);
                                    } else {
                                        reader.i0();
                                    }

                                    ko1.C(setMeasurePolicy, reader, measurePolicy);
                                    ko1.C(setLocals, reader, locals);
                                    ko1.C(setCompositeKeyHash, reader, hashValue);
                                    ko1.A(reader);
                                    ko1.C(setModifier, reader, modifierNode);
                                    sr.g(onRegister, null, false, null, null, null, null, rh1.f, reader, 805306368, 510);
                                    reader.p(true);
                                    reader.p(false);
                                } else {
                                    reader.V(-894142153);
                                    om1.d(reader, y93.c(baseModifier, 16.0F));
                                    reader.p(false);
                                }

                                // The fifth button argument is state.busy, the same flag that
                                // disables the text fields through locked.
                                boolean enabled = state.busy;
                                boolean isValid;
                                // True only when neither email nor password passes mf3.c0.
                                if (!mf3.c0(email) && !mf3.c0(password)) {
                                    isValid = true;
                                } else {
                                    isValid = false;
                                }

                                // In mode 0 the onSelectAll field is the action of the "Entrar"
                                // button.
                                AppButtons.primaryButton("Entrar", this.onSelectAll, null, isValid, enabled, reader, 6, 12);
                                reader.p(false);
                            } else {
                                reader.V(-893823814);
                                reader.p(false);
                            }

                            if (googleEnabled) {
                                reader.V(-893734968);
                                boolean passwordMode = access.getPassword();
                                z31 onDeselectAll = this.onDeselectAll;
                                // When password entry is also offered, Google becomes a secondary
                                // button below an "o" separator. Otherwise it is the primary
                                // button, followed by a hint text.
                                if (passwordMode) {
                                    reader.V(-893603993);
                                    om1.d(reader, y93.c(baseModifier, 24.0F));
                                    lh arrangement = new lh(12.0F, true, new KeyFormat((byte) 7));
                                    b03 buttonPolicy = a03.a(arrangement, alignment, reader, 48);
                                    int hashValue = Long.hashCode(reader.T);
                                    nl2 locals = reader.l();
                                    i32 node = ModifierMaterializer.materializeModifier(reader, baseModifier);
                                    h30.j.getClass();
                                    reader.Y();
                                    if (reader.S) {
                                        reader.k(nodeFactory);
                                    } else {
                                        reader.i0();
                                    }

                                    ko1.C(setMeasurePolicy, reader, buttonPolicy);
                                    ko1.C(setLocals, reader, locals);
                                    ko1.C(setCompositeKeyHash, reader, hashValue);
                                    ko1.A(reader);
                                    ko1.C(setModifier, reader, node);
                                    // The divider, "o" and divider sit in one row, which p(true)
                                    // closes before the 24 spacer.
                                    ResultWrapper.divider(0, 2, 0L, reader, c03.a());
                                    an3 textStyle = ((ur3) reader.j(wr3.a)).l;
                                    jm3.b("o", null, cj3.b(reader).q, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle, reader, 6, 0, 131066);
                                    ResultWrapper.divider(0, 2, 0L, reader, c03.a());
                                    reader.p(true);
                                    om1.d(reader, y93.c(baseModifier, 24.0F));
                                    // onDeselectAll runs the Google sign-in in both variants.
                                    AppButtons.secondaryButton("Entrar con Google", onDeselectAll, null, null, !locked, false, reader, 6, 44);
                                    reader.p(false);
                                } else {
                                    reader.V(-892874222);
                                    AppButtons.primaryButton("Entrar con Google", onDeselectAll, null, false, state.busy, reader, 6, 28);
                                    om1.d(reader, y93.c(baseModifier, 16.0F));
                                    an3 hintStyle = ((ur3) reader.j(wr3.a)).k;
                                    long hintColor = cj3.b(reader).q;
                                    jm3.b(
                                            "Si no tienes cuenta, se crea la primera vez que entras con Google. Despues te pediremos tu nombre, fecha de nacimiento, foto y genero.",
                                            y93.a,
                                            hintColor,
                                            0L,
                                            null,
                                            null,
                                            0L,
                                            new fj3(3),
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

                            // The sign-up row runs the callback stored in the onBack field.
                            if (access.getPassword()) {
                                reader.V(-891838512);
                                om1.d(reader, y93.c(baseModifier, 32.0F));
                                sw0 signUpRowModifier = y93.a;
                                b03 measurePolicy = a03.a(o24.d, alignment, reader, 54);
                                int hashValue = Long.hashCode(reader.T);
                                nl2 locals = reader.l();
                                i32 modifierNode = ModifierMaterializer.materializeModifier(reader, signUpRowModifier);
                                h30.j.getClass();
                                reader.Y();
                                if (reader.S) {
                                    reader.k(nodeFactory);
                                } else {
                                    reader.i0();
                                }

                                ko1.C(setMeasurePolicy, reader, measurePolicy);
                                ko1.C(setLocals, reader, locals);
                                ko1.C(setCompositeKeyHash, reader, hashValue);
                                ko1.A(reader);
                                ko1.C(setModifier, reader, modifierNode);
                                an3 signUpPromptStyle = ((ur3) reader.j(wr3.a)).k;
                                jm3.b("\u00bfNo tienes cuenta?", null, cj3.b(reader).q, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, signUpPromptStyle, reader, 6, 0, 131066);
                                sr.g(onSignUp, null, false, null, null, null, null, rh1.g, reader, 805306368, 510);
                                reader.p(true);
                                reader.p(false);
                            } else {
                                reader.V(-891306118);
                                reader.p(false);
                            }

                            // Runs after every section whenever at least one access method is
                            // available.
                            kz.h(onCancel, reader, 0);
                        }
                    }
                } else {
                    reader.Q();
                }

                return result;
            }
            default: {
                List items = (List) this.state;
                UiState2 uiState = (UiState2) this.onLogin;
                Set selectedKeys = (Set) this.onRegister;
                o41 onBack = (o41) this.onBack;
                g62 searchText = (g62) this.searchText;
                i51 reader = (i51) composerArg;
                int changedFlags = (Integer) changedArg;
                // Same skip rule as mode 0: Q is called and nothing is drawn when N returns false.
                if (reader.N(changedFlags & 1, (changedFlags & 3) != 2)) {
                    i32 screenModifier = BackgroundModifiers.background(y93.b, f00.c, RectangleShapeKt.RectangleShape);
                    jh columnArrangement = o24.c;
                    no columnAlignment = wc4.u;
                    i00 columnPolicy = g00.a(columnArrangement, columnAlignment, reader, 0);
                    int columnHash = Long.hashCode(reader.T);
                    nl2 locals = reader.l();
                    i32 columnNode = ModifierMaterializer.materializeModifier(reader, screenModifier);
                    h30.j.getClass();
                    reader.Y();
                    if (reader.S) {
                        reader.k(nodeFactory);
                    } else {
                        reader.i0();
                    }

                    o20 setMeasurePolicy = j91.r;
                    ko1.C(setMeasurePolicy, reader, columnPolicy);
                    o20 setLocals = j91.q;
                    ko1.C(setLocals, reader, locals);
                    Integer columnHashKey = columnHash;
                    o20 setCompositeKeyHash = j91.s;
                    ko1.C(setCompositeKeyHash, reader, columnHashKey);
                    ko1.A(reader);
                    o20 setModifier = j91.p;
                    ko1.C(setModifier, reader, columnNode);
                    i32 headerRowModifier = rh1.L(y93.a, 16.0F, 12.0F, 8.0F, 0.0F, 8);
                    oo headerRowAlignment = wc4.s;
                    b03 headerRowPolicy = a03.a(o24.f, headerRowAlignment, reader, 54);
                    int headerRowHash = Long.hashCode(reader.T);
                    nl2 locals1 = reader.l();
                    i32 headerRowNode = ModifierMaterializer.materializeModifier(reader, headerRowModifier);
                    reader.Y();
                    if (reader.S) {
                        reader.k(nodeFactory);
                    } else {
                        reader.i0();
                    }

                    ko1.C(setMeasurePolicy, reader, headerRowPolicy);
                    ko1.C(setLocals, reader, locals1);
                    // In this branch aq2.t takes the place of the ko1.C key hash call used in mode
                    // 0.
                    aq2.t(headerRowHash, reader, setCompositeKeyHash, reader);
                    ko1.C(setModifier, reader, headerRowNode);
                    jm3.b(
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
                            ((ur3) reader.j(wr3.a)).g,
                            reader,
                            6,
                            0,
                            131070);
                    j20 closeIcon = ChatUiSupport.closeIconContent;
                    // The close icon runs onCancel. The header row is then closed by the p(true)
                    // that follows.
                    xa0.d(this.onCancel, null, false, null, null, closeIcon, reader, 1572864, 62);
                    reader.p(true);
                    i32 searchBoxModifier = rh1.K(baseModifier, 16.0F, 0.0F, 2);
                    i00 searchColumnPolicy = g00.a(columnArrangement, columnAlignment, reader, 0);
                    int searchColumnHash = Long.hashCode(reader.T);
                    nl2 locals2 = reader.l();
                    i32 searchColumnNode = ModifierMaterializer.materializeModifier(reader, searchBoxModifier);
                    reader.Y();
                    if (reader.S) {
                        reader.k(nodeFactory);
                    } else {
                        reader.i0();
                    }

                    ko1.C(setMeasurePolicy, reader, searchColumnPolicy);
                    ko1.C(setLocals, reader, locals2);
                    aq2.t(searchColumnHash, reader, setCompositeKeyHash, reader);
                    ko1.C(setModifier, reader, searchColumnNode);
                    String query = (String) searchText.getValue();
                    // The query lambda is created only once. It captures searchText itself rather
                    // than the current query, so reusing it stays correct as the text changes.
                    Object onQueryChange = reader.K();
                    if (onQueryChange == emptySlot) {
                        onQueryChange = new StateLambdas(searchText, (byte) 10);
                        reader.f0(onQueryChange);
                    }

                    DateFieldComponents.CountedTextField(query, (k41) onQueryChange, "Buscar pais", null, null, null, 0, 0, false, 0, 0, null, false, reader, 432, 0, 8184);
                    om1.d(reader, y93.c(baseModifier, 8.0F));
                    lh actionsArrangement = new lh(12.0F, true, new KeyFormat((byte) 7));
                    b03 actionsRowPolicy = a03.a(actionsArrangement, wc4.r, reader, 0);
                    int actionsRowHash = Long.hashCode(reader.T);
                    nl2 locals3 = reader.l();
                    i32 actionsRowNode = ModifierMaterializer.materializeModifier(reader, baseModifier);
                    reader.Y();
                    if (reader.S) {
                        reader.k(nodeFactory);
                    } else {
                        reader.i0();
                    }

                    ko1.C(setMeasurePolicy, reader, actionsRowPolicy);
                    ko1.C(setLocals, reader, locals3);
                    aq2.t(actionsRowHash, reader, setCompositeKeyHash, reader);
                    ko1.C(setModifier, reader, actionsRowNode);
                    i32 selectAllModifier = c03.a();
                    // Both buttons receive their own c03.a() modifier.
                    AppButtons.secondaryButton("Seleccionar todos", this.onSelectAll, selectAllModifier, null, false, false, reader, 6, 56);
                    i32 deselectAllModifier = c03.a();
                    AppButtons.secondaryButton("Deseleccionar todos", this.onDeselectAll, deselectAllModifier, null, false, false, reader, 6, 56);
                    // Closes the actions row. The next p(true) closes the search column, so the
                    // divider and list go into the outer column.
                    reader.p(true);
                    om1.d(reader, y93.c(baseModifier, 8.0F));
                    reader.p(true);
                    ResultWrapper.divider(0, 3, 0L, reader, null);
                    gq1 listWeight = new gq1(1.0F, true);
                    // The non-short-circuit | makes every h and f call run on each pass, whatever
                    // the earlier results were.
                    boolean dataChanged = reader.h(items) | reader.h(uiState) | reader.h(selectedKeys);
                    k41 onToggle = this.onEmailChange;
                    boolean contentChanged = dataChanged | reader.f(onToggle) | reader.f(onBack);
                    Object listContent = reader.K();
                    // The list content is rebuilt when any input or callback changed, or when
                    // nothing has been stored yet.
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

                    om1.a(listWeight, null, null, null, null, null, false, null, (k41) listContent, reader, 0, 510);
                    // Closes the outer column opened before the header row.
                    reader.p(true);
                } else {
                    reader.Q();
                }

                return result;
            }
        }
    }
}

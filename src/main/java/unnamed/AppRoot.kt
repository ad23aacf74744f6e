/*
 * Drives the app's root screen by hand: AppNav keeps a back stack of Dest entries over a root that
 * is the login or the inbox, one view model per distinct Dest, and the login and onboarding forms
 * as observable state. Placeholder.show remembers one AppNav per composition slot and on each pass
 * calls follow, which resets everything when the signed-in state flips and turns pending push
 * requests into navigation, then draws the top entry. Screens draws each destination with the UI
 * kit and wires buttons to view model actions, some through ContentCaptureInvoker references by
 * name and kind. Sign-in and onboarding run in the container's scope and write their outcome back
 * into the forms; a successful sign-in only changes the stored session, which the next follow
 * turns into the inbox.
 */
package unnamed

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Where the root is: the screens reached from login (signed out) or the inbox (signed in). */
sealed class Dest {
    /**
     * Objects and data classes give value equality, so the same destination is the same model key:
     * Dest.Chat(5) pushed twice shares one ChatViewModel.
     */
    object Inbox : Dest()
    object Register : Dest()
    object Account : Dest()
    data class Chat(val id: Long) : Dest()
    data class Profile(val id: Long) : Dest()
    data class Support(val anonymous: Boolean) : Dest()
    object Countries : Dest()
    data class CompleteSignUp(val pending: Onboarding) : Dest()
}

/** The onboarding form: the name and an optional photo by its path, with the server's errors. */
data class OnboardingForm(val name: String = "", val photoPath: String = "", val busy: Boolean = false, val error: String? = null, val fieldErrors: Map<String, String> = emptyMap())

/** The root's navigation: a back stack over the login or inbox, the screens' view models and the login form. */
class AppNav(@JvmField val app: AppContainer) {
    /**
     * An empty stack means the root, chosen at draw time from the signed-in state.
     */
    val stack = mutableStateListOf<Dest>()
    val login = mutableStateOf(LoginUiState())
    val onboarding = mutableStateOf(OnboardingForm())
    /**
     * A model is made on its Dest's first request and cancelled only when that Dest's last stack
     * entry is popped or the session changes.
     */
    private val models = HashMap<Dest, ViewModel>()
    /**
     * null until the first follow, so the first pass records the state without clearing anything.
     */
    private var signedIn: Boolean? = null

    /**
     * The cast relies on every caller of the same Dest asking for the same type; inbox and
     * countries both ask Dest.Inbox for homeViewModel's type.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> model(d: Dest, make: () -> T): T = models.getOrPut(d, make) as T
    fun go(d: Dest) { stack.add(d) }
    /**
     * Reached only from a pushed screen or the back handler, which is registered only when there
     * is a top entry, so the stack is not empty here.
     */
    fun back() { drop(stack.removeAt(stack.size - 1)) }
    /**
     * A model stays while another entry of the same Dest remains: popping the top of [Chat(5),
     * Profile(9), Chat(5)] keeps Chat(5)'s model for the entry below.
     */
    private fun drop(d: Dest) { if (d !in stack) models.remove(d)?.viewModelScope?.cancel() }

    /** The session or a notification changes where the root is. */
    fun follow() {
        // follow runs on every draw, so the reset below only happens when the signed-in state
        // actually changed.
        val now = app.preferences.signedIn.value
        if (now != signedIn) {
            // Another session: no screen or view model of the last one stays.
            if (signedIn != null) { stack.clear(); models.values.forEach { it.viewModelScope.cancel() }; models.clear(); (AndroidLocals.current as? StoreOwner)?.viewModelStore?.clear() }
            // checking is true only when signed out, while the access methods and mode are still
            // being asked for.
            signedIn = now; login.value = LoginUiState(checking = !now)
            // The login offers what the server's access methods allow (Google only where a provider is there),
            // and the access mode's probe tells which backend the login is for; it checks until both have answered.
            if (!now) app.scope.launch {
                // The two probes run in parallel, and the login form is updated once, after both
                // have answered.
                val mode = async { app.session.checkAccessMode() }
                val m = app.session.fetchAccessMethods()
                login.value = login.value.copy(accessMethods = m, googleEnabled = m.google && app.idTokenProvider.isAvailable(), backend = mode.await(), checking = false)
            }
        }
        // Push requests are only acted on while signed in; signed out, they stay queued for after
        // sign-in.
        if (!now) return
        // getAndUpdate takes and clears the request in one step, so a pushed conversation opens
        // once even though follow runs on every draw.
        app.pushHandler.conversationRequests.getAndUpdate { null }?.let { go(Dest.Chat(it)) }
        if (app.pushHandler.accountRequests.getAndUpdate { null } == true) go(Dest.Account)
    }

    /** Signs in with the typed email and password, or with Google's ID token from [google]'s account picker. */
    fun signIn(google: android.app.Activity? = null) {
        // The form is read before busy is set, so the call uses the email and password as they
        // were at the tap.
        val f = login.value
        login.value = f.copy(busy = true, errorMessage = null)
        app.scope.launch {
            val error = try {
                // The email is trimmed and the password sent as typed; with Google, a null token
                // from the account picker skips the call and lands in the null branch.
                when (val r = if (google == null) app.session.login(f.email.trim(), f.password) else app.idTokenProvider.signIn(google)?.let { app.session.loginWithToken(it) }) {
                    null -> "No se ha podido entrar con Google."
                    is FailedAccess -> ErrorMapper.toMessage(r.error)
                    // The server answered that this account uses Google: the login switches its
                    // backend to FIREBASE and says why.
                    AccessModeDetected -> { login.value = login.value.copy(backend = AccessMode.FIREBASE); "Esta cuenta entra con Google." }
                    is RequiresOnboarding -> { onboarding.value = OnboardingForm(); go(Dest.CompleteSignUp(r.onboarding)); null }
                    else -> null
                }
            } catch (e: Exception) { ErrorMapper.toMessage(e) }
            // Copies the current form rather than f, so the backend set above and any typing
            // during the call are kept.
            login.value = login.value.copy(busy = false, errorMessage = error)
        }
    }

    /** Finishes the sign-up the login asked for; the stored session then moves the root to the inbox. */
    fun finishOnboarding(pending: Onboarding) {
        val f = onboarding.value
        // A blank path means no photo; a path that cannot be read stops here with an error and no
        // request.
        val photo = f.photoPath.trim().takeIf { it.isNotEmpty() }
        if (photo != null && !java.io.File(photo).canRead()) { onboarding.value = f.copy(error = "No se ha podido leer la foto."); return }
        // Earlier messages and field errors are cleared when the request starts.
        onboarding.value = f.copy(busy = true, error = null, fieldErrors = emptyMap())
        app.scope.launch {
            val error = try {
                when (pending) {
                    is PasswordOnboarding -> app.session.saveCredentials(pending.telefono, pending.contrasena, f.name.trim(), true,
                        photo?.let { java.io.File(it) }, photo?.let { java.net.URLConnection.guessContentTypeFromName(it) ?: "image/jpeg" }, null)
                    is GoogleOnboarding -> {
                        // A Google account sends phone and email empty and the pending token
                        // authorises the request; the login with the same token then makes the
                        // session, and its failure is thrown so it shows like any other.
                        app.session.updateAccount(f.name.trim(), "", "", photo, false, pending.token)
                        (app.session.loginWithToken(pending.token) as? FailedAccess)?.let { throw it.error }
                    }
                }
                // null marks success; the stored session then changes signedIn and the next follow
                // leaves this screen.
                null
            } catch (e: Exception) { e }
            // The same exception gives the banner message and the per-field errors, whose keys
            // (display_name, foto) the screen looks up under its fields.
            onboarding.value = onboarding.value.copy(busy = false, error = error?.let { ErrorMapper.toMessage(it) }, fieldErrors = error?.let { ErrorMapper.toDetail(it) } ?: emptyMap())
        }
    }
}

/** The app root (ComposeContentLambda's Placeholder): picks the screen from the session and the view models. */
object Placeholder {
    /**
     * Runs on every composition of the root.
     */
    @JvmStatic fun show(changed: Int, c: ReaderState) {
        var nav = c.rememberedValue()
        // Slots.empty means nothing is remembered yet, so the AppNav is made once and kept for
        // later passes.
        if (nav === Slots.empty) { nav = AppNav(AppStatics.app(AndroidLocals.current!!)); c.updateRememberedValue(nav) }
        nav as AppNav
        nav.follow()
        val top = nav.stack.lastOrNull()
        // With an empty stack no back handler is registered, so back at the root is left to the
        // system.
        if (top != null) BackHandlers.handle(true, { nav.back() }, c)
        c.W(top?.hashCode() ?: 0)
        when (top) {
            // The root is picked from the signed-in state, not from the stack.
            null -> if (nav.app.preferences.signedIn.value) Screens.inbox(nav, c) else Screens.login(nav, c)
            Dest.Register -> Screens.register(nav, c)
            Dest.Account -> Screens.account(nav, c)
            is Dest.Chat -> Screens.chat(nav, top.id, c)
            is Dest.Profile -> Screens.profile(nav, top.id, c)
            is Dest.Support -> SupportTicketScreens.ContactScreen(top.anonymous, null, ClickOf { nav.back() }, c, 0, 2)
            Dest.Inbox -> Screens.inbox(nav, c)
            Dest.Countries -> Screens.countries(nav, c)
            is Dest.CompleteSignUp -> Screens.completeSignUp(nav, top.pending, c)
        }
        c.r()
    }
}

/** The screens that have no composable of their own, in their plainest form with the UI kit, binding the view models' actions. */
object Screens {
    /**
     * These helpers fill the UI kit's long parameter lists with defaults, so each screen line
     * names only what differs.
     */
    private fun text(s: String?, c: ReaderState) = TextViews.text(s, null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, c, 0, 0, 0)
    private fun button(s: String, enabled: Boolean, c: ReaderState, onClick: () -> Any?) = AppButtons.primaryButton(s, onClick, null, enabled, false, c, 0, 0)
    private fun field(label: String, value: String, error: String?, c: ReaderState, onChange: (String) -> Unit) =
        DateFieldComponents.CountedTextField(value, Fn1 { onChange(it as String); Unit }, label, null, error, null, 0, 0, true, 0, 0, null, false, c, 0, 0, 0x1EE8)
    private fun banner(s: String?, error: Boolean, c: ReaderState) { if (s != null) ResultWrapper.messageBanner(s, null, if (error) MessageType.ERROR else MessageType.INFO, null, c, 0, 0) }
    /**
     * A click that calls the view model's no-argument method by name ("()V" is the JVM descriptor
     * of a method taking nothing and returning void), with the kind byte passed along.
     */
    private fun ref(receiver: Any, name: String, kind: Int) = ContentCaptureInvoker(0, receiver, receiver.javaClass, name, "$name()V", 0, kind.toByte())
    /**
     * Reads the flow as Compose state, so a new value redraws the screen.
     */
    private fun <T> read(flow: kotlinx.coroutines.flow.StateFlow<T>, c: ReaderState): T { @Suppress("UNCHECKED_CAST") return StateHelper.collectAsState(flow, c).value as T }

    fun login(nav: AppNav, c: ReaderState) {
        val s = nav.login
        // Anonymous contact support: the footer, a locked account's banner action and the FIREBASE backend's row.
        val support = ClickOf { nav.go(Dest.Support(true)) }
        // One click opens anonymous support, and it fills three of the login's support slots.
        AuthScreenContent(s.value, support, Fn1 { s.value = s.value.copy(email = it as String) }, Fn1 { s.value = s.value.copy(password = it as String) },
            ClickOf { nav.signIn() }, ClickOf { nav.signIn(AndroidLocals.current as android.app.Activity) }, support, support, ClickOf { nav.go(Dest.Register) }).invoke(c, 0)
    }

    /** Sign-up: the registration form (ContentLambda kind 0) over the registration view model. */
    fun register(nav: AppNav, c: ReaderState) {
        // The registration model is made once per Register entry and survives redraws.
        val vm = nav.model(Dest.Register) { RegistrationViewModel(nav.app.session) }
        ContentLambda(vm, RegisterState(vm), ClickOf { nav.back() }, 0.toByte()).invoke(c, 0)
    }

    /** The onboarding that the login asked for: the name and an optional photo; back returns to login. */
    fun completeSignUp(nav: AppNav, pending: Onboarding, c: ReaderState) {
        val f = nav.onboarding.value
        text("Completa tu alta", c)
        banner(f.error, true, c)
        // fieldErrors keys are the multipart field names, so a server error about display_name or
        // foto shows under that field.
        field("Nombre", f.name, f.fieldErrors["display_name"], c) { v -> nav.onboarding.value = nav.onboarding.value.copy(name = v) }
        field("Ruta de la foto (opcional)", f.photoPath, f.fieldErrors["foto"], c) { v -> nav.onboarding.value = nav.onboarding.value.copy(photoPath = v) }
        AppButtons.primaryButton("Terminar alta", { nav.finishOnboarding(pending) }, null, true, f.busy, c, 0, 0)
    }

    fun inbox(nav: AppNav, c: ReaderState) {
        // The inbox model is shared with the countries screen under the same key.
        val vm = nav.model(Dest.Inbox) { nav.app.homeViewModel() }
        val s = read(vm.uiState, c)
        // Android 13 and later: the notification permission is asked once, through the activity.
        if (!read(vm.settings.permissionAsked, c) && android.os.Build.VERSION.SDK_INT >= 33) {
            (AndroidLocals.current as android.app.Activity).requestPermissions(arrayOf(android.Manifest.permission.POST_NOTIFICATIONS), 0)
            // Marked as asked right after the request, whatever the user answers, so it is not
            // asked again.
            vm.notificationPermissionAsked()
        }
        text("Conversaciones", c)
        banner(s.error, true, c)
        if (s.details != null) text(if (s.verified) "Tu correo est\u00e1 verificado." else "Tu correo no est\u00e1 verificado.", c)
        // The spinner shows only while loading with an empty list; a refresh keeps the list on
        // screen.
        if (s.loading && s.conversaciones.isEmpty()) ProgressIndicators.circular(null, 0, 0f, 0, 0, 0f, c, 0, 63)
        text("Sin leer: ${s.unreadCount}", c)
        c.within("list") { for (chat in s.conversaciones) {
            button(chat.otroNombre ?: "Conversaci\u00f3n ${chat.id}", true, c) { nav.go(Dest.Chat(chat.id)) }
            // Hides or shows the conversation for the other account by flipping its current flag.
            button(if (chat.ocultaParaConectado) "Mostrar" else "Ocultar", true, c) { vm.setConversationsHidden(chat.otraCuentaId, !chat.ocultaParaConectado) }
        } }
        text("Conectados", c)
        // The list's meta says whether the user appears in it; appearing online again restarts the polling.
        if (s.youAppearOnline == false) { text("No apareces como conectado.", c); button("Aparecer conectado", true, c) { vm.viewModelScope.launch { vm.appearOnline().join(); vm.refreshSummary() } } }
        // Only Persona entries become buttons, each opening that account's profile.
        c.within("list") { for (p in s.contacts.filterIsInstance<com.pelbetia.websocialnative.datos.modelo.Persona>()) button(p.nombre ?: "Cuenta ${p.cuentaId}", true, c) { nav.go(Dest.Profile(p.cuentaId)) } }
        button("Mi cuenta", true, c) { nav.go(Dest.Account) }
        button("Pa\u00edses excluidos", true, c) { nav.go(Dest.Countries) }
    }

    /** The country picker over the excluded countries: a toggle excludes or includes that country's people. */
    fun countries(nav: AppNav, c: ReaderState) {
        // The country list comes from the inbox model, made here if the inbox has not been shown
        // yet.
        val home = nav.model(Dest.Inbox) { nav.app.homeViewModel() }
        val vm = nav.model(Dest.Countries) { nav.app.excludedCountriesViewModel() }
        val all = read(home.uiState, c).country
        // Read only to subscribe, so a change in the excluded set redraws the picker.
        read(vm.uiState, c)
        // The picker shows loading while the country list is still empty.
        CountryPicker(all, UiState2(loading = all.isEmpty()), ExcludedSelection(vm), ClickOf { nav.back() }).invoke(c, 0)
    }

    fun chat(nav: AppNav, id: Long, c: ReaderState) {
        val vm = nav.model(Dest.Chat(id)) { nav.app.chatViewModel(id) }
        val s = read(vm.uiState, c)
        // Holds the id of the message being reported, or null while no report dialog is open.
        val reporting = remember(c) { nk1.t(null) } as MutableValue
        // The typed photo path, kept across redraws.
        val path = remember(c) { nk1.t("") } as MutableValue
        // The report dialog (drawn first), in its own group: a new report starts afresh.
        (reporting.value as Long?)?.let { msg ->
            c.W(msg.hashCode())
            // The reasons are fetched once, when the dialog's group first remembers them, and stay
            // an empty list until then.
            val reasons = remember(c) { (nk1.t(emptyList<Any?>()) as MutableValue).also { r -> vm.viewModelScope.launch { vm.launchTask { r.value = vm.settings.executor.fetchData { vm.settings.api.social.getNotifications() } } } } } as MutableValue
            val selected = remember(c) { nk1.t(null) } as MutableValue
            val details = remember(c) { nk1.t("") } as MutableValue
            // The dialog closes before the report is sent, and a blank detail is sent as null.
            val submit = object : BinaryCallback { override fun invoke(p1: Any?, p2: Any?): Any? { reporting.value = null; vm.reportMessage(msg, p1 as String, (p2 as String?)?.takeIf { it.isNotBlank() }); return Unit } }
            c.within("dialog") { ReportReasonContent("Reportar mensaje", reasons.value as List<*>, submit, false, ClickOf { reporting.value = null }, selected, details).invoke(c, 0) }
        c.r() }
        val other = s.conversation
        text(other?.otroNombre ?: "Conversaci\u00f3n", c)
        if (other != null) button("Ver perfil", true, c) { nav.go(Dest.Profile(other.otraCuentaId)) }
        banner(s.errorMessage, true, c)
        banner(s.notice, false, c)
        if (s.notice != null) button("Cerrar", true, c, ref(vm, "cerrarAviso", 8))
        if (s.hasMoreMessages) AppButtons.primaryButton("Cargar anteriores", { vm.loadOlder() }, null, true, s.isLoadingMore, c, 0, 0)
        // One load state and file per message id, kept across redraws so a loaded attachment stays
        // shown.
        val media = remember(c) { HashMap<Long, Pair<MutableValue, MutableValue>>() } as HashMap<Long, Pair<MutableValue, MutableValue>>
        c.within("list") { for (m in s.messages) {
            text(m.body ?: "[${m.kind}]", c)
            if (m.photo != null || m.video != null) attachment(nav, vm, m, media.getOrPut(m.id) { nk1.t(null) as MutableValue to nk1.t(null) as MutableValue }, c)
            // Only the other person's messages can be reported.
            if (!m.esMio) button("Reportar", true, c) { reporting.value = m.id }
        } }
        field("Mensaje", s.text, null, c) { t -> vm.uiState.update { it.copy(text = t) } }
        // Sending works with text or a recorded audio, and the button shows busy while sendingText
        // or isSending is set.
        AppButtons.primaryButton("Enviar", ref(vm, "enviar", 5), null, s.text.isNotBlank() || s.recordedAudio != null, s.sendingText || s.isSending, c, 0, 0)
        // Audio: a recording under 500 ms is discarded; a stopped one is sent at once, and kept (to send again or discard) when that fails.
        if (s.isRecording) { text("Grabando ${s.elapsedSeconds} s", c); button("Detener", true, c, ref(vm, "stopRecording", 7)); button("Cancelar", true, c, ref(vm, "cancelarGrabacion", 6)) }
        else button("Grabar audio", !s.isSending && s.cooldownSeconds == 0, c) { vm.startRecording() }
        // Discarding is off while a send is running.
        if (s.recordedAudio != null) button("Descartar audio", !s.isSending, c, ref(vm, "descartarAudio", 3))
        // A photo: a copy of the file at the typed path (this screen has no gallery picker; a sent attachment's file is deleted).
        val photo = s.selectedAttachment
        // With no attachment chosen, the path field and attach button show; with one, its name and
        // the send and remove buttons.
        if (photo == null) { field("Ruta de la foto", path.value as String, null, c) { path.value = it }
            button("Adjuntar foto", (path.value as String).isNotBlank(), c) {
                // The file is copied into the cache as foto-<name>, replacing an earlier copy of
                // that name, and the copy is attached with its MIME type guessed from the name or
                // taken as image/jpeg; any failure shows one read error.
                runCatching { java.io.File(path.value as String).let { it.copyTo(java.io.File(nav.app.app.cacheDir, "foto-${it.name}"), true) } }
                    .onSuccess { vm.selectAttachment(it, java.net.URLConnection.guessContentTypeFromName(it.name) ?: "image/jpeg") }.onFailure { vm.uiState.update { it.copy(errorMessage = "No se ha podido leer la foto.") } } } }
        else { text("Foto: ${photo.file.name}", c); button("Enviar foto", true, c) { vm.sendAttachment() }; button("Quitar foto", true, c, ref(vm, "quitarAdjunto", 4)) }
    }

    /** A message's photo or video: its button runs the message's loader (its state and file in [held]), then the state shows. */
    private fun attachment(nav: AppNav, vm: ChatViewModel, m: com.pelbetia.websocialnative.datos.modelo.Mensaje, held: Pair<MutableValue, MutableValue>, c: ReaderState) {
        // state and file are the pair kept for this message in the chat's media map.
        val (state, file) = held
        // Downloads into the cache as adjunto-<message id>; the video's path is read only when
        // there is no photo, and this helper is only called when one of them exists.
        val fetch: suspend () -> java.io.File? = { nav.app.apiService.downloadAttachment(m.photo?.path ?: m.video!!.path, java.io.File(nav.app.app.cacheDir, "adjunto-${m.id}")) }
        // Off while loading, so one message's attachment is never fetched twice at once.
        button(if (m.photo != null) "Ver foto" else "Ver v\u00eddeo", state.value != LoadStatus.CARGANDO, c) {
            vm.viewModelScope.launch { (if (m.photo != null) SuspendWorker.FetchPhotoExecutor(m.photo, fetch, state, file) else SuspendWorker.FetchVideoExecutor(m.video, fetch, state, file)).invoke(this) }
        }
        // Before the first tap the state is null and nothing shows.
        when (state.value) {
            LoadStatus.CARGANDO -> text("Cargando\u2026", c)
            // A loaded photo is drawn, while a video only shows its file name.
            LoadStatus.LISTO -> (file.value as java.io.File?)?.let { if (m.photo != null) ScreenParts.photoStrip(listOf(it), c, 0) else text("V\u00eddeo: ${it.name}", c) }
            LoadStatus.ERROR -> text("No se ha podido cargar.", c)
        }
    }

    fun profile(nav: AppNav, id: Long, c: ReaderState) {
        val vm = nav.model(Dest.Profile(id)) { nav.app.profileViewModel(id) }
        val s = read(vm.state, c)
        // openChat is cleared first so it acts once; the profile is popped and the chat pushed
        // unless it is already the top. With [Chat(5), Profile(9)] and chat 5, the pop leaves
        // Chat(5) on top and nothing is pushed; with [Profile(9)], the pop reaches the root and
        // Chat(5) is pushed.
        s.openChat?.let { chat -> vm.state.update { it.copy(openChat = null) }; nav.back(); if (nav.stack.lastOrNull() != Dest.Chat(chat.id)) nav.go(Dest.Chat(chat.id)); return }
        val p = s.persona
        // The card (ContentLambda kind 7); its report and block dialogs are drawn over it.
        ContentLambda(vm, StateHelper.collectAsState(vm.state, c), ClickOf { nav.back() }, 7.toByte()).invoke(c, 0)
        // No dialog is drawn until the person has loaded.
        if (p == null) return
        // The report dialog and the block confirmation never show together; the report wins when
        // both are set.
        if (s.reportOpen) {
            val selected = remember(c) { nk1.t(null) } as MutableValue
            val details = remember(c) { nk1.t("") } as MutableValue
            // A null detail is passed through as it is.
            val submit = object : BinaryCallback { override fun invoke(p1: Any?, p2: Any?): Any? { vm.reportar(p1 as String, p2 as String?); return Unit } }
            c.within("dialog") { ReportReasonContent("Reportar usuario", s.reasons, submit, s.busy, ref(vm, "cerrarReporte", 13), selected, details).invoke(c, 0) }
            return
        }
        if (s.confirmBlock) {
            c.within("dialog") {
                text("\u00bfBloquear a ${p.nombre ?: "esta cuenta"}? No podr\u00e1 escribirte.", c)
                button("S\u00ed, bloquear", true, c, ref(vm, "confirmarBloqueo", 15))
                button("Cancelar", true, c, ref(vm, "cancelarBloqueo", 14))
            }
            return
        }
    }

    fun account(nav: AppNav, c: ReaderState) {
        // load is launched only when the model is first made, not on every redraw.
        val vm = nav.model(Dest.Account) { AccountSessionManager(nav.app).also { m -> m.viewModelScope.launch { m.load() } } }
        val s = read(vm.state, c)
        val path = remember(c) { nk1.t("") } as MutableValue
        val closingAll = remember(c) { nk1.t(false) } as MutableValue
        val deleting = remember(c) { nk1.t(false) } as MutableValue
        val phrase = remember(c) { nk1.t("") } as MutableValue
        val password = remember(c) { nk1.t("") } as MutableValue
        text("Mi cuenta", c)
        text(s.cuenta?.email, c)
        banner(s.error, true, c)
        banner(s.errorPerfil, true, c)
        banner(s.infoPerfil, false, c)
        field("Nombre", s.nombre, s.errorPerfilDetalle["display_name"], c) { vm.nombre(it) }
        field("Descripci\u00f3n", s.descripcion, s.errorPerfilDetalle["description"], c) { vm.descripcion(it) }
        // Flips visibility from the value this pass drew.
        StandInKit.toggle("checkbox", "Mostrar cuando estoy conectado", s.visibleConectado, { vm.visibleConectado(!s.visibleConectado) }, c)
        // Saving needs a loaded account, and the button shows busy while a save runs.
        AppButtons.primaryButton("Guardar", ref(vm, "guardarPerfil", 27), null, s.cuenta != null, s.guardandoPerfil, c, 0, 0)
        // The gallery: each position with its photo or empty; a photo is added from the typed path.
        text("Fotos", c)
        field("Ruta de la foto", path.value as String, null, c) { path.value = it }
        // Positions 0 to 5: each shows its photo with a remove button, or an add button when
        // empty.
        for (pos in 0 until GALLERY) {
            val foto = s.perfil?.photos?.firstOrNull { it.position == pos }
            // foto with a null file removes the photo at that position.
            if (foto != null) { ScreenParts.photoStrip(listOf(foto), c, 0); button("Quitar foto ${pos + 1}", true, c) { vm.viewModelScope.launch { vm.foto(pos, null, null) } }; continue }
            text("Foto ${pos + 1}: vac\u00eda", c)
            // Adding needs a loaded profile and a typed path; the same path field serves every
            // position.
            button("A\u00f1adir foto ${pos + 1}", s.perfil != null && (path.value as String).isNotBlank(), c) {
                val file = java.io.File((path.value as String).trim())
                // An unreadable file shows an error and sends nothing; the MIME type is guessed
                // from the name and may be null.
                if (!file.canRead()) vm.state.update { it.copy(errorPerfil = "No se ha podido leer la foto.") }
                else vm.viewModelScope.launch { vm.foto(pos, file, java.net.URLConnection.guessContentTypeFromName(file.name)) }
            }
        }
        button("Contactar con soporte", true, c) { nav.go(Dest.Support(false)) }
        button("Cerrar sesi\u00f3n", !s.deleting, c, ref(vm, "pedirCierre", 28))
        button("Cerrar todas las sesiones", !s.deleting, c) { closingAll.value = true }
        button("Eliminar cuenta", !s.deleting, c) { deleting.value = true }
        if (s.banner == BannerType.AVISO) c.within("dialog") {
            text("\u00bfCerrar la sesi\u00f3n en este dispositivo?", c)
            AppButtons.primaryButton("S\u00ed, cerrar sesi\u00f3n", ref(vm, "cerrarSesion", 24), null, true, s.deleting, c, 0, 0)
            button("Cancelar", true, c, ref(vm, "cancelarCierre", 25))
        }
        // Every session ends, this one too (the local session is cleared even when the call fails).
        if (closingAll.value == true) c.within("dialog") {
            text("\u00bfCerrar la sesi\u00f3n en todos tus dispositivos?", c)
            // Launched in the container's scope rather than the view model's, so it keeps running
            // when the session change cancels the screen's models; a failure is dropped here.
            button("S\u00ed, cerrar todas", true, c) { closingAll.value = false; nav.app.scope.launch { runCatching { vm.closeAllSessions() } } }
            button("Cancelar", true, c) { closingAll.value = false }
        }
        // Deleting: the phrase and one re-authentication, the password or (a Google account) a new Google ID token.
        if (deleting.value == true) c.within("dialog") {
            // FIREBASE accounts re-authenticate with Google instead of a password.
            val google = nav.app.session.getAccessMode() == AccessMode.FIREBASE
            val activity = AndroidLocals.current as android.app.Activity
            text("Para eliminar tu cuenta escribe ${com.pelbetia.websocialnative.datos.modelo.PeticionBaja.FRASE}" + if (google) " y confirma con Google." else " y tu contrase\u00f1a.", c)
            field("Frase de confirmaci\u00f3n", phrase.value as String, null, c) { phrase.value = it }
            if (!google) DateFieldComponents.DateInputField(password.value as String, Fn1 { password.value = it; Unit }, null, null, 7, c, 0, 8)
            AppButtons.primaryButton("S\u00ed, eliminar la cuenta", {
                nav.app.scope.launch {
                    // The Google token is asked for only at confirm time.
                    val token = if (google) nav.app.idTokenProvider.signIn(activity) else null
                    // Without a Google token no delete is sent, and the error shows on the screen.
                    if (google && token == null) vm.state.update { it.copy(error = "No se ha podido confirmar con Google.") }
                    else vm.deleteAccount(phrase.value as String, if (google) null else password.value as String, token)
                }
            }, null, true, s.deleting, c, 0, 0)
            // Cancel is off while a delete runs.
            button("Cancelar", !s.deleting, c) { deleting.value = false }
        }
    }

    /** Gallery positions the server takes (0 is the main photo). */
    private const val GALLERY = 6

    /**
     * Remembers a value in the current slot, made only when the slot is still empty.
     */
    private fun remember(c: ReaderState, make: () -> Any?): Any? { var v = c.rememberedValue(); if (v === Slots.empty) { v = make(); c.updateRememberedValue(v) }; return v }
}

/** The picker's selection is the excluded countries: a change excludes the added codes and includes the removed ones. */
class ExcludedSelection(private val vm: ExcludedCountriesViewModel) : MutableValue {
    /**
     * The selection is derived from the view model on each read, not stored here.
     */
    override var value: Any?
        get() = vm.uiState.value.items.map { (it as com.pelbetia.websocialnative.datos.modelo.Pais).code }.toSet()
        set(v) {
            // The old and new sets are diffed: with {ES, FR} excluded and {FR, PT} set, PT is
            // excluded, ES included again and FR left alone.
            @Suppress("UNCHECKED_CAST") val now = value as Set<String>
            @Suppress("UNCHECKED_CAST") val next = v as Set<String>
            (next - now).forEach { vm.setExcluded(it, true) }
            (now - next).forEach { vm.setExcluded(it, false) }
        }
    /**
     * Destructuring gives (value, setter), the pair Compose's state holders offer.
     */
    override fun component1() = value
    override fun component2(): (Any?) -> Unit = { value = it }
}

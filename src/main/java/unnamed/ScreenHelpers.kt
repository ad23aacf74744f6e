package unnamed

import com.pelbetia.websocialnative.datos.modelo.MotivoReporte

/** The app's screen helpers, drawn with the Compose stand-in's primitives. */
enum class MessageType { ERROR, INFO }

object ResultWrapper {
    /** recoverResult: a coroutine's final state as a Result (ResumableContinuation). */
    @JvmStatic fun toResult(state: Any?): Any? = state
    /** A banner with its text and, when given, its action's content under it. */
    @JvmStatic fun messageBanner(text: String?, title: String?, type: MessageType?, action: Any?, c: ReaderState, changed: Int, default: Int) {
        c.show(Shown("banner", text, error = type == MessageType.ERROR))
        c.invokeContent(action)
    }
    @JvmStatic fun divider(changed: Int, default: Int, color: Long, c: ReaderState, m: Any?) {}
    @JvmStatic fun notice(text: String?, title: String?, tone: NoticeTone?, action: Any?, c: ReaderState, changed: Int, default: Int) =
        messageBanner(text, title, if (tone == NoticeTone.ERROR) MessageType.ERROR else MessageType.INFO, action, c, changed, default)
}

/**
 * Buttons. Defaulted arguments come with the mask: bit 4 enabled (true), bit 5 loading (false).
 * A loading button shows a spinner and cannot be pressed.
 */
object AppButtons {
    @JvmStatic fun primaryButton(text: String, onClick: (() -> Any?)?, m: Any?, enabled: Boolean, loading: Boolean, c: ReaderState, changed: Int, default: Int) =
        button(text, onClick, enabled || (default and 16) != 0, loading && (default and 32) == 0, c)
    @JvmStatic fun secondaryButton(text: String, onClick: (() -> Any?)?, m: Any?, icon: Any?, enabled: Boolean, loading: Boolean, c: ReaderState, changed: Int, default: Int) =
        button(text, onClick, enabled || (default and 16) != 0, loading && (default and 32) == 0, c)
    private fun button(text: String, onClick: (() -> Any?)?, enabled: Boolean, loading: Boolean, c: ReaderState) {
        if (loading) ProgressIndicators.circular(null, 0L, 0f, 0L, 0, 0f, c, 0, 63)
        c.show(Shown("button", text, enabled && !loading, onClick))
    }
}

/** Text fields under the registration form's names. */
object TextFields {
    @JvmStatic fun textField(value: String, onValueChange: (Any?) -> Any?, label: String, m: Modifier?, supporting: String?, trailing: String?, keyboardType: Int, imeAction: Int, enabled: Boolean,
                             maxLines: Int, minLines: Int, max: Int?, counter: Boolean, c: ReaderState, changed: Int, changed1: Int, default: Int) =
        DateFieldComponents.CountedTextField(value, onValueChange, label, m, supporting, trailing, keyboardType, imeAction, enabled, maxLines, minLines, max, counter, c, changed, changed1, default)
    @JvmStatic fun passwordField(value: String, onValueChange: (Any?) -> Any?, m: Modifier?, supporting: String?, ime: Int, c: ReaderState, changed: Int, default: Int) =
        DateFieldComponents.DateInputField(value, onValueChange, m, supporting, ime, c, changed, default)
}

object Buttons {
    @JvmStatic fun primaryButton(text: String, onClick: (() -> Any?)?, m: Any?, enabled: Boolean, loading: Boolean, c: ReaderState, changed: Int, default: Int) =
        AppButtons.primaryButton(text, onClick, m, enabled, loading, c, changed, default)
    @JvmStatic fun secondaryButton(changed: Int, default: Int, onClick: (() -> Any?)?, c: ReaderState, icon: Any?, m: Any?, text: String, enabled: Boolean) =
        AppButtons.secondaryButton(text, onClick, m, icon, enabled, false, c, changed, default or 32)
    @JvmStatic fun primary(text: String, onClick: (() -> Any?)?, m: Any?, enabled: Boolean, loading: Boolean, c: ReaderState, changed: Int, default: Int) =
        AppButtons.primaryButton(text, onClick, m, enabled, loading, c, changed, default)
    @JvmStatic fun secondary(text: String, onClick: (() -> Any?)?, m: Any?, icon: Any?, enabled: Boolean, loading: Boolean, c: ReaderState, changed: Int, default: Int) =
        AppButtons.secondaryButton(text, onClick, m, icon, enabled, loading, c, changed, default)
    /** The outlined button, int-first; its icon slot counts in the mask, so enabled is defaulted by bit 3. */
    @JvmStatic fun outlinedButton(changed: Int, default: Int, onClick: (() -> Any?)?, c: ReaderState, icon: Any?, m: Any?, text: String, enabled: Boolean) =
        AppButtons.secondaryButton(text, onClick, m, icon, enabled || (default and 8) != 0, false, c, changed, default or 32)
    @JvmStatic fun dangerButton(text: String, onClick: (() -> Any?)?, m: Any?, enabled: Boolean, loading: Boolean, c: ReaderState, changed: Int, default: Int) =
        AppButtons.primaryButton(text, onClick, m, enabled, loading, c, changed, default)
}

/** A report reason: a radio row with its label. */
object ReasonRows {
    @JvmStatic fun reasonOption(reason: MotivoReporte, selected: Boolean, onSelect: (() -> Any?)?, c: ReaderState, changed: Int) =
        StandInKit.toggle("radio", reason.label, selected, onSelect, c)
}

object SharedHelpers {
    @JvmStatic fun materializeModifier(c: Any?, m: Modifier?) = ModifierMaterializer.materializeModifier(c, m) as ComposeModifier

    /** Name and birth date fields (ScreenParts.nameFields), each with its error. */
    @JvmStatic fun fieldsContent(name: String, onName: UnaryCallback, birthdate: String, onBirthdate: UnaryCallback, nameError: String?, birthdateError: String?,
                                 enabled: Boolean, c: ReaderState, changed: Int) {
        c.W(-1048249143)
        DateFieldComponents.CountedTextField(name, Fn1(onName), "Nombre", null, nameError, null, 0, 0, enabled, 0, 0, null, false, c, 0, 0, 0x1EE8)
        FoundationLayouts.spacer(c, SizeModifiers.height(EmptyModifier, 16f))
        DateFieldComponents.DatePickerField(birthdate, Fn1(onBirthdate), null, birthdateError, enabled, c, 0)
        c.r()?.block = ReportReasonContent(name, onName, birthdate, onBirthdate, nameError, birthdateError, enabled, changed)
    }
}

/** The login screen's footer: the way to reach support. */
object LoginSupportFooter {
    @JvmStatic fun show(action: (() -> Any?)?, c: ReaderState, changed: Int) =
        StandInKit.button(action, true, TextLabel("\u00bfProblemas para entrar? Escr\u00edbenos"), c)
}

object ChatUiSupport {
    /**
     * The forced-update screen: this build is no longer supported; "Actualizar" downloads the new one
     * (its progress or its error shown), then "Instalar" installs it, or first asks for the
     * permission to install (a second tap opens the system settings).
     */
    @JvmStatic fun showForcedUpdate(state: VersionState, actualizar: ClickAction, c: ReaderState, changed: Int) {
        StandInKit.text("Actualizaci\u00f3n obligatoria", c)
        val name = state.estado?.latest?.versionCode
        StandInKit.text("Esta versi\u00f3n ya no se puede usar. Instala la nueva${name?.let { " ($it)" } ?: ""} para seguir.", c)
        val u = state.update
        if (u?.downloading == true) StandInKit.text("Descargando${u.progress?.let { " ${(it * 100).toInt()} %" } ?: "\u2026"}", c)
        u?.error?.let { ResultWrapper.messageBanner(it, null, MessageType.ERROR, null, c, 0, 0) }
        val ready = u?.downloadedFile != null
        val askSettings = ready && u!!.installPermissionAsked && !(AndroidLocals.current as android.content.Context).packageManager.canRequestPackageInstalls()
        if (ready) StandInKit.text("La versi\u00f3n${name?.let { " $it" } ?: ""} est\u00e1 descargada y lista para instalar.", c)
        if (askSettings) StandInKit.text("Para instalarla, permite que esta app instale aplicaciones en los ajustes.", c)
        AppButtons.primaryButton(if (askSettings) "Abrir ajustes" else if (ready) "Instalar" else "Actualizar", { actualizar.invoke() }, null, true, u?.downloading == true, c, 0, 0)
    }

    /** The close icon of a dialog's header. */
    @JvmField val closeIconContent = ComposeLambda(0, composableOf { StandInKit.icon("Cerrar", it) })
}

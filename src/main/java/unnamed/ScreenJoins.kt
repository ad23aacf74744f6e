package unnamed

import androidx.compose.runtime.State
import com.pelbetia.websocialnative.datos.modelo.HiloTicket
import kotlinx.coroutines.flow.update

/** The registration form as the screen reads it (ContentLambda kind 0), from the view model's DownloadUiState. */
data class RegisterUiState(
    @JvmField val email: String, @JvmField val password: String, @JvmField val name: String, @JvmField val birthdate: String,
    @JvmField val termsAccepted: Boolean, @JvmField val loading: Boolean, @JvmField val error: String?, @JvmField val fieldErrors: Map<String, String>,
)
/** The form's state for the registration screen: its value follows the view model. */
class RegisterState(private val vm: RegistrationViewModel) : State<Any?> {
    override val value: Any get() = vm.stateHolder.value.let { RegisterUiState(it.url, it.version, it.name, it.birthdate, it.isCompleted, it.isLoading, it.errorTitle, it.error) }
}

/** The screens' shared parts. */
object ScreenParts {
    @JvmStatic fun materialize(c: Any?, m: Any?) = ModifierMaterializer.materializeModifier(c, m as Modifier?) as ComposeModifier
    @JvmStatic fun nameFields(name: String, onName: (Any?) -> Any?, birthdate: String, onBirthdate: (Any?) -> Any?, nameError: String?, birthdateError: String?, enabled: Boolean, c: ReaderState, changed: Int) =
        SharedHelpers.fieldsContent(name, Fn1(onName), birthdate, Fn1(onBirthdate), nameError, birthdateError, enabled, c, changed)
    /** The terms checkbox and its error. */
    @JvmStatic fun termsRow(accepted: Boolean, onChange: (Any?) -> Any?, error: String?, c: ReaderState, changed: Int) {
        StandInKit.toggle("checkbox", "Acepto las condiciones", accepted, { onChange(!accepted) }, c)
        if (error != null) StandInKit.text(error, c)
    }
    /** The profile's photos, one image each. */
    @JvmStatic fun photoStrip(photos: List<*>?, c: ReaderState, changed: Int) { photos?.forEach { c.show(Shown("image", it.toString())) } }
    /** A full-screen message with a retry and a back action. */
    @JvmStatic fun messageScreen(text: String?, retry: ClickAction?, back: ClickAction?, c: ReaderState, changed: Int) {
        StandInKit.text(text, c)
        AppButtons.primaryButton("Reintentar", retry, null, true, false, c, 0, 0)
        AppButtons.secondaryButton("Volver", back, null, null, true, false, c, 0, 0)
    }
    @JvmStatic fun entryRow(entry: Any?, a: ClickAction?, b: ClickAction?, c: ReaderState, changed: Int) = StandInKit.button(a, true, TextLabel(entry.toString()), c)
}

/** Bound 0-argument references under their other names (ContentCaptureInvoker's kinds). */
class NoArgReference(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, kind: Byte) :
    ContentCaptureInvoker(arity, receiver, owner, name, signature, flags, kind)
class MethodReference0(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, kind: Byte) :
    ContentCaptureInvoker(arity, receiver, owner, name, signature, flags, kind)

/** Bound 1-argument references: kinds 7-11 the registration form's setters, 17-21 the contact form's. */
open class l(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, @JvmField val kind: Byte) :
    FunctionReference(arity, receiver, owner, name, signature, flags), (Any?) -> Any?, TextChangeAction {
    override fun invoke(p1: Any?): Any? {
        val r = receiver
        when (kind.toInt()) {
            7 -> (r as RegistrationViewModel).correo(p1 as String)
            8 -> (r as RegistrationViewModel).contrasena(p1 as String)
            9 -> (r as RegistrationViewModel).nombre(p1 as String)
            10 -> (r as RegistrationViewModel).nacimiento(p1 as String)
            11 -> (r as RegistrationViewModel).terminos(p1 as Boolean)
            17 -> (r as TicketViewModel).categoria(p1 as String)
            18 -> (r as TicketViewModel).asunto(p1 as String)
            19 -> (r as TicketViewModel).correo(p1 as String)
            20 -> (r as TicketViewModel).mensaje(p1 as String)
            else -> (r as TicketViewModel).respuesta(p1 as String)
        }
        return Unit
    }
}
class MethodReference1(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, kind: Byte) :
    l(arity, receiver, owner, name, signature, flags, kind)

/** A category in the form's select: its code and label. */
class CategoryOption(@JvmField val code: String, @JvmField val label: String) { override fun toString() = label }

/** Back inside the contact screen: the view model's step back, else [onBack] (kind 0 the back gesture, 1 "Volver"). */
class BackAction(private val vm: TicketViewModel, private val onBack: ClickAction?, private val kind: Byte) : ClickAction {
    override fun invoke(): Any? { if (!vm.goBack()) onBack?.invoke(); return Unit }
}
/** "Mis consultas": the list of the visitor's tickets. */
class OpenListAction(private val vm: TicketViewModel, private val kind: Byte) : ClickAction {
    override fun invoke(): Any? {
        (vm.state as kotlinx.coroutines.flow.MutableStateFlow<Any?>).update { (it as ContactUiState).copy(mode = TicketMode.LISTA) }
        vm.refresh(); return Unit
    }
}
/** A ticket row: opens its thread. */
class OpenTicketAction(private val vm: TicketViewModel, private val item: TicketListItem, private val kind: Byte) : ClickAction {
    override fun invoke(): Any? { vm.selectTicket(item.ref); return Unit }
}

/** Restart blocks of the contact screens (the stand-in composer recomposes from the root and never runs them). */
class ContactSectionRestart(private val state: ContactUiState, private val vm: TicketViewModel, private val changed: Int, private val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(c: Any?, p: Any?): Any? {
        val r = c as ReaderState
        when (kind.toInt()) {
            4 -> SupportTicketScreens.renderContactForm(state, vm, r, changed or 1)
            1, 2, 3 -> SupportTicketScreens.renderTicketDetail(state, vm, r, changed or 1)
            else -> SupportTicketScreens.renderTicketList(state, vm, r, changed or 1)
        }
        return Unit
    }
}
class ItemRestart(private val ticket: com.pelbetia.websocialnative.datos.modelo.MensajeTicket, private val changed: Int, private val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(c: Any?, p: Any?): Any? { SupportTicketScreens.renderMessage(ticket, c as ReaderState, changed or 1); return Unit }
}
class PairRestart(private val kind: Byte, private val changed: Int, private val item: TicketListItem, private val onClick: ClickAction) : (Any?, Any?) -> Any? {
    override fun invoke(c: Any?, p: Any?): Any? { SupportTicketScreens.renderTicketRow(item, onClick, c as ReaderState, changed or 1); return Unit }
}
class ContactScreenRestart(private val anonymous: Boolean, private val token: String?, private val onBack: ClickAction, private val changed: Int, private val defaults: Int) : (Any?, Any?) -> Any? {
    override fun invoke(c: Any?, p: Any?): Any? { SupportTicketScreens.ContactScreen(anonymous, token, onBack, c as ReaderState, changed or 1, defaults); return Unit }
}

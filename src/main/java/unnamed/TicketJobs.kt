@file:Suppress("UNCHECKED_CAST")

package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelbetia.websocialnative.datos.modelo.HiloTicket
import com.pelbetia.websocialnative.datos.modelo.PeticionTicket
import kotlin.coroutines.Continuation
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/** A job CoroutineStarter.launch runs: a suspend body on the view model's scope. */
abstract class TicketJob : suspend (CoroutineScope) -> Unit {
    protected abstract suspend fun run()
    override suspend fun invoke(scope: CoroutineScope) = run()
}

/** The contact screen's start jobs: kind 0 loads the categories, kind 1 the first page of tickets. */
class TicketLoadLambda(@JvmField val vm: TicketViewModel, completion: Continuation<Any?>?, @JvmField val kind: Byte) : TicketJob() {
    override suspend fun run() {
        val state = vm.uiState
        try {
            if (kind.toInt() == 0) {
                val categories = vm.repository.categories()
                state.update { it.copy(categories = categories) }
            } else {
                val page = vm.repository.page(1)
                vm.nextPage = page.nextPage()
                state.update { s -> s.copy(tickets = page.items.map { TicketListItem(it.ref, it.subject, it.status) }, loading = false, hasMore = page.nextPage() != null) }
            }
        } catch (e: Exception) {
            state.update { it.copy(loading = if (kind.toInt() == 0) it.loading else false, error = ErrorMessages.from(e)) }
        }
    }
}

/** Loads a ticket's thread into the state. */
internal suspend fun TicketViewModel.loadThread(ref: String) = try {
    val thread = repository.thread(ref)
    uiState.update { it.copy(thread = thread, threadLoading = false) }
} catch (e: Exception) {
    uiState.update { it.copy(threadLoading = false, error = TicketViewModel.formatError(e)) }
}

/** Opens a ticket (kind 16): loads its thread. */
class TicketSelectLambda(@JvmField val vm: TicketViewModel, @JvmField val ref: String, completion: Continuation<Any?>?,
                         @JvmField val kind: Byte) : TicketJob() {
    override suspend fun run() = vm.loadThread(ref)
}

/**
 * Sends the new ticket of the form in [state] (kind 4) under the client id [clientId], then shows its
 * thread; on failure the error text and the field errors.
 */
class MessageTask(@JvmField val vm: TicketViewModel, @JvmField val state: ContactUiState, @JvmField val clientId: String,
                  completion: Continuation<Any?>?, @JvmField val kind: Byte) : TicketJob() {
    override suspend fun run() {
        val ticket = try {
            vm.repository.create(PeticionTicket(state.categoryCode.orEmpty(), state.subject, state.message, if (state.anonymous) state.email else null), clientId)
        } catch (e: Exception) {
            vm.uiState.update { it.copy(sending = false, error = TicketViewModel.formatError(e), errors = (e as? ApiException)?.details ?: emptyMap()) }
            return
        }
        vm.sendClientId = null
        vm.uiState.update { s ->
            s.copy(mode = TicketMode.HILO, tickets = listOf(TicketListItem(ticket.ref, ticket.subject, ticket.status)) + s.tickets.filter { it.ref != ticket.ref },
                subject = "", message = "", sending = false, thread = HiloTicket(ticket), threadLoading = true, notice = "Hemos recibido tu consulta.")
        }
        vm.loadThread(ticket.ref)
    }
}

/** Sends the reply in [state] to ticket [ref] (kind 3) under [clientId], then reloads the thread. */
class TicketReplyTask(@JvmField val vm: TicketViewModel, @JvmField val ref: String, @JvmField val state: ContactUiState,
                      @JvmField val clientId: String, completion: Continuation<Any?>?, @JvmField val kind: Byte) : TicketJob() {
    override suspend fun run() {
        try {
            vm.repository.reply(ref, state.reply, clientId)
        } catch (e: Exception) {
            vm.uiState.update { it.copy(sending = false, error = TicketViewModel.formatError(e), errors = (e as? ApiException)?.details ?: emptyMap()) }
            return
        }
        vm.replyClientId = null
        vm.uiState.update { it.copy(reply = "", sending = false, threadLoading = true) }
        vm.loadThread(ref)
    }
}

/** What the contact screen's factory takes from the app's container (ServiceLocators.from(context)). */
interface MobileDevice {
    val tickets: TicketRepository
}

/** The contact view model's arguments (kind 2): the anonymous flag and the verify token. */
class ParamsProvider(@JvmField val anonymous: Boolean, @JvmField val verifyToken: String?, @JvmField val kind: Byte) {
    fun create(device: MobileDevice): ViewModel = TicketViewModel(device.tickets, anonymous, verifyToken)
}

class ViewModelFactory(@JvmField val device: MobileDevice, @JvmField val params: ParamsProvider) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T = params.create(device) as T
}

/*
 * Holds the profile card's state and the view model that loads one account's profile and runs its
 * actions, plus a generic list view model and the excluded-countries list built on it. Each action
 * first updates the state flow synchronously, then launches one of the task classes in
 * viewModelScope. Profile actions go through attempt, which turns a failure into a notice and
 * always clears busy. Every action needs the profile to be loaded first: with persona still null
 * it does nothing.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelbetia.websocialnative.datos.modelo.Conversacion
import com.pelbetia.websocialnative.datos.modelo.MotivoReporte
import com.pelbetia.websocialnative.datos.modelo.Pais
import com.pelbetia.websocialnative.datos.modelo.Persona
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The profile card's state; [openChat] is the conversation "Ver conversacion" opened. */
data class PersonaState(
    @JvmField val loading: Boolean = true,
    @JvmField val persona: Persona? = null,
    @JvmField val error: String? = null,
    @JvmField val notice: String? = null,
    val confirmBlock: Boolean = false,
    val reportOpen: Boolean = false,
    @JvmField val busy: Boolean = false,
    val reasons: List<MotivoReporte> = emptyList(),
    val openChat: Conversacion? = null,
) {
    /**
     * A set bit i of mask keeps field i from s and ignores the argument. For example, mask 5 (bits
     * 0 and 2) keeps loading and error and takes the other seven fields from the arguments. A null
     * reasons argument becomes an empty list unless bit 7 keeps the old one.
     */
    companion object {
        /** copy with a mask of the fields kept (bit i set keeps field i), as the screens' actions call it. */
        @JvmStatic fun copy(s: PersonaState, loading: Boolean, persona: Persona?, error: String?, notice: String?, confirmBlock: Boolean,
                            reportOpen: Boolean, busy: Boolean, reasons: List<MotivoReporte>?, openChat: Conversacion?, mask: Int): PersonaState {
            fun keep(i: Int) = mask and (1 shl i) != 0
            return PersonaState(if (keep(0)) s.loading else loading, if (keep(1)) s.persona else persona, if (keep(2)) s.error else error,
                if (keep(3)) s.notice else notice, if (keep(4)) s.confirmBlock else confirmBlock, if (keep(5)) s.reportOpen else reportOpen,
                if (keep(6)) s.busy else busy, if (keep(7)) s.reasons else reasons ?: emptyList(), if (keep(8)) s.openChat else openChat)
        }
    }
}

/** The profile card of account [accountId]: open its chat, favourite, report, block. */
class ProfileViewModel(@JvmField val repository: SocialRepository, @JvmField val accountId: Long) : ViewModel() {
    @JvmField val state = MutableStateFlow(PersonaState())
    val uiState get() = state
    val source: ApiService get() = repository.api

    /**
     * The profile load starts at construction, so loading is true until ViewModelTask kind 0
     * finishes or fails.
     */
    init { viewModelScope.launch(block = ViewModelTask(this, null, 0)) }

    /**
     * The state change is applied before the launch, so the screen sees busy or the open dialog
     * before the request starts.
     */
    private fun act(change: (PersonaState) -> PersonaState, task: suspend (CoroutineScope) -> Unit) {
        state.update(change)
        viewModelScope.launch(block = task)
    }

    fun verConversacion() { val p = state.value.persona ?: return; act({ it.copy(busy = true) }, PersonaTask(this, p, null, 1)) }
    fun alternarFavorito() { val p = state.value.persona ?: return; act({ it.copy(busy = true) }, PersonaFlagTask(this, p, !p.esFavorito, null, 1)) }
    /**
     * The dialog opens at once and the reasons are fetched again on every open; a failed fetch
     * only sets the notice.
     */
    fun abrirReporte() = act({ it.copy(reportOpen = true) }, ViewModelTask(this, null, 8))
    fun cerrarReporte() = state.update { it.copy(reportOpen = false) }
    fun reportar(code: String, details: String?) { val p = state.value.persona ?: return; act({ it.copy(busy = true) }, ReportTask(this, p, code, details)) }
    fun pedirConfirmacionBloqueo() = state.update { it.copy(confirmBlock = true) }
    fun cancelarBloqueo() = state.update { it.copy(confirmBlock = false) }
    /**
     * The confirmation flag is cleared in the same update that sets busy, so the dialog closes as
     * the request starts.
     */
    fun confirmarBloqueo() { val p = state.value.persona ?: return; act({ it.copy(confirmBlock = false, busy = true) }, PersonaTask(this, p, null, 0)) }

    /** Runs an action's request; a failure becomes the notice. */
    internal suspend fun attempt(block: suspend () -> Unit) {
        // CancellationException is rethrown so that cancelling the scope is not shown as a notice;
        // in that case busy is left as it was.
        try { block() } catch (e: CancellationException) { throw e } catch (e: Exception) { state.update { it.copy(notice = ErrorMapper.toMessage(e)) } }
        state.update { it.copy(busy = false) }
    }
}

/** Kind 1: opens (or creates) the conversation with [persona]; kind 0: blocks it. */
class PersonaTask(private val vm: ProfileViewModel, private val persona: Persona, continuation: Any?, private val kind: Byte) : suspend (CoroutineScope) -> Unit {
    /**
     * attempt wraps the whole body, so busy goes back to false whether the request succeeds or
     * fails.
     */
    override suspend fun invoke(scope: CoroutineScope) = vm.attempt {
        val repo = vm.repository
        if (kind.toInt() == 1) {
            val chat = repo.executor.fetchData { repo.api.service.getConversationByAccount(persona.cuentaId) }
            // The screen reacts to openChat being set; nothing here clears it again.
            vm.state.update { it.copy(openChat = chat) }
        } else if (repo.isBlocked(persona.cuentaId)) {
            vm.state.update { it.copy(persona = persona.copy(esFavorito = false), notice = "Has bloqueado a ${persona.nombre ?: "esta cuenta"}.") }
        }
    }
}

/** Kind 1: sets the favourite flag of [persona] to [favorite]. */
class PersonaFlagTask(private val vm: ProfileViewModel, private val persona: Persona, private val favorite: Boolean, continuation: Any?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vm.attempt {
        // The state stores the value the repository returns, not the requested favorite, so the
        // card shows the server's answer.
        val now = vm.repository.isFavorite(persona.cuentaId, favorite)
        // The persona is read from the current state, so if it is null the update leaves it null.
        vm.state.update { s -> s.copy(persona = s.persona?.copy(esFavorito = now)) }
    }
}

/** Reports [persona] with a reason code and optional details; closes the report dialog. */
class ReportTask(private val vm: ProfileViewModel, private val persona: Persona, private val code: String, private val details: String?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vm.attempt {
        // Blank or empty details are sent as null, and each call passes a new id from IdGenerator.
        vm.repository.reportUser(persona.cuentaId, code, details?.takeIf { it.isNotBlank() }, IdGenerator.newId())
        // This runs only on success; on failure the dialog stays open and attempt sets the notice.
        vm.state.update { it.copy(reportOpen = false, notice = "Gracias. Revisaremos el perfil.") }
    }
}

/** Kind 8: loads the report reasons; kind 0: loads the profile. */
class ViewModelTask(private val vm: ProfileViewModel, continuation: Any?, private val kind: Byte) : suspend (CoroutineScope) -> Unit {
    /**
     * This does not go through attempt, so it never touches busy.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val repo = vm.repository
        try {
            if (kind.toInt() == 8) {
                val reasons = repo.executor.fetchData { repo.api.social.getNotifications() }
                vm.state.update { it.copy(reasons = reasons) }
            } else {
                val persona = repo.executor.fetchData { repo.api.service.getProfile(vm.accountId) }
                vm.state.update { it.copy(loading = false, persona = persona, error = null) }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A failed reasons load only sets the notice. A failed profile load ends loading and
            // sets error, which the card shows instead of a persona.
            vm.state.update { if (kind.toInt() == 8) it.copy(notice = ErrorMapper.toMessage(e)) else it.copy(loading = false, error = ErrorMapper.toMessage(e)) }
        }
    }
}

/** A list screen's state: its items and the error. */
data class ListUiState(val items: List<Any?> = emptyList(), val error: String? = null)
typealias MainUiState = ListUiState
typealias MainViewModel = ListViewModel

/** Where a list screen's items come from. */
interface ItemsRepository { suspend fun getItems(): List<Any?> }

/** A list screen's view model: loads its repository's items on creation. */
open class ListViewModel(@JvmField val repository: ItemsRepository) : ViewModel() {
    /**
     * init calls reload, so loading starts as soon as any subclass is constructed.
     */
    @JvmField val uiState = MutableStateFlow(ListUiState())
    init { reload() }
    fun reload() = viewModelScope.launch { load() }
    suspend fun load() = SuspendWorker.LoadListItems(this).invoke(viewModelScope)
}

fun errorMessageOf(e: Throwable): String = ErrorMapper.toMessage(e)

/** The countries the account excludes (its people are not listed to it). */
class ExcludedCountries(private val social: SocialRepository) : ItemsRepository {
    // The list comes from the social API's getBlocked call, run through the repository's executor.
    override suspend fun getItems(): List<Pais> = social.executor.fetchData { social.api.social.getBlocked() }
    suspend fun setExcluded(code: String, excluded: Boolean) = social.isExcludedCountry(code, excluded)
}

/** The excluded countries' screen: the list, and excluding or including a country again. */
class ExcludedCountriesViewModel(private val countries: ExcludedCountries) : ListViewModel(countries) {
    /**
     * The list is reloaded after the change whether it succeeded or not, so the screen shows the
     * server's list; a failure also sets error.
     */
    fun setExcluded(code: String, excluded: Boolean) = viewModelScope.launch {
        try { countries.setExcluded(code, excluded) } catch (e: CancellationException) { throw e } catch (e: Exception) {
            uiState.update { it.copy(error = errorMessageOf(e)) }
        }
        load()
    }
}

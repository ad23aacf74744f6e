package unnamed

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelbetia.websocialnative.datos.modelo.Conversacion
import com.pelbetia.websocialnative.datos.modelo.Cuenta
import com.pelbetia.websocialnative.datos.modelo.Pais
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The inbox: conversations, contacts (the users online) and whether the user appears among them, unread count, the account's status and the countries. */
data class AccountState(
    val conversaciones: List<Conversacion> = emptyList(),
    val conversacionesFiltradas: List<Conversacion> = emptyList(),
    val contacts: List<Any?> = emptyList(),
    val youAppearOnline: Boolean? = null,
    val unreadCount: Int = 0,
    val details: Cuenta? = null,
    val verified: Boolean = false,
    val loading: Boolean = true,
    val error: String? = null,
    val country: List<Pais> = emptyList(),
) {
    val conversations: List<Conversacion> get() = conversaciones
}

/** The account's status: the account and whether its email is verified. */
class AccountStatus(@JvmField val details: Cuenta, @JvmField val verified: Boolean)

/** Realtime ids (conversation ids) of new messages and of reads; the realtime channel emits them. */
class HomeEvents {
    @JvmField val messageEvents = MutableSharedFlow<Long>(extraBufferCapacity = 64)
    @JvmField val readEvents = MutableSharedFlow<Long>(extraBufferCapacity = 64)
}

/** The notification settings sync; the push registration sets [task]. */
class NotificationSync {
    @JvmField @Volatile var task: suspend () -> Unit = {}
    fun sync(continuation: Continuation<Any?>): Any? = task.startCoroutineUninterceptedOrReturn(continuation)
}

/** The home's preferences, and whether the notification permission was already asked. */
class HomeSettings(@JvmField val preferences: SharedPreferences) {
    @JvmField val permissionAsked = MutableStateFlow(false)
    init { permissionAsked.value = preferences.getBoolean("permiso_notificaciones_pedido", false) }
    fun refresh(continuation: Continuation<Any?>): Any? { permissionAsked.value = preferences.getBoolean("permiso_notificaciones_pedido", false); return Unit }
}

/** The home view model (ConversationSyncLambda names it AccountRepository). [repository] is the local cache. */
@Suppress("UNCHECKED_CAST")
class Account2(@JvmField val socialRepository: SocialRepository, @JvmField val repository: AccountRepository, prefs: SharedPreferences) : ViewModel() {
    @JvmField val uiState = MutableStateFlow(AccountState())
    val state get() = uiState
    val social get() = socialRepository
    @JvmField val events = HomeEvents()
    @JvmField val notificationSync = NotificationSync()
    @JvmField val settings = HomeSettings(prefs)
    @JvmField var pollingJob: Job? = null

    init {
        for (case in intArrayOf(0, 1, 3, 4, 5, 6)) run(case)
        startPolling()
        viewModelScope.launch { SyncLambda(this@Account2, 0).run() }
    }

    private fun run(case: Int) =
        viewModelScope.launch(block = ConversationSyncLambda(this, null, case.toByte()) as suspend CoroutineScope.() -> Unit)

    /** Reloads the inbox and the contacts (the realtime channel calls it). */
    fun refresh() { refreshConversations(); refreshSummary() }
    fun refreshConversations() = run(4)
    fun refreshSummary() = run(5)
    fun refreshStatus() = run(3)
    /** Appear online again, then restart polling. */
    fun appearOnline() = run(2)
    fun notificationPermissionAsked() = run(7)

    /** Reloads the inbox every [POLL_MS] while the home lives. */
    fun startPolling() {
        pollingJob = viewModelScope.launch { while (true) { delay(POLL_MS); refreshConversations().join() } }
    }

    /** Hides (or shows again) the conversations with an account; reverted when the server refuses. */
    fun setConversationsHidden(otherAccountId: Long, hidden: Boolean) =
        viewModelScope.launch { ConversationVisibilityUpdate(this@Account2, otherAccountId, hidden).invoke() }

    companion object { const val POLL_MS = 15_000L }
}

/** Kind 0 collects new-message events, kind 1 read events: either reloads the inbox. */
class AccountEventCollector(private val owner: Account2, private val kind: Byte) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) { owner.refreshConversations() }
}

/** One page of a home list, from [cursor]: kind 2 the conversations, 3 the users online. */
class SocialRequestLambda(private val repository: SocialRepository, private val cursor: Long?, private val kind: Byte) : (Continuation<Any?>) -> Any? {
    override fun invoke(continuation: Continuation<Any?>): Any? = suspend {
        if (kind.toInt() == 2) repository.api.service.getConversations(ApiService.PAGE, cursor) else repository.api.service.getConnectedUsers(ApiService.PAGE, cursor)
    }.startCoroutineUninterceptedOrReturn(continuation)
}

/** Kind 3: the own profile's description and online visibility (null keeps it); (null, true) is "appear online". */
class SocialUpdateLambda(private val repository: SocialRepository, private val description: String?, private val visible: Boolean?,
                         completion: Continuation<Any?>?, private val kind: Byte) : (Continuation<Any?>) -> Any? {
    override fun invoke(continuation: Continuation<Any?>): Any? =
        suspend { repository.api.account.updateProfile(description, visible) }.startCoroutineUninterceptedOrReturn(continuation)
}

/** fetchBody for a request given with an explicit continuation. */
fun StateHolder.execute(continuation: Continuation<Any?>, request: (Continuation<Any?>) -> Any?): Any? =
    suspend { fetchBody { suspendCoroutineUninterceptedOrReturn<Any?> { request(it) } } }.startCoroutineUninterceptedOrReturn(continuation)

/** The account and its email verification. */
fun SocialRepository.fetchAccountStatus(continuation: Continuation<Any?>): Any? =
    suspend { executor.fetchData { api.obtenerCuenta() }.let { AccountStatus(it, it.correoVerificado) } }.startCoroutineUninterceptedOrReturn(continuation)

/** The countries catalogue: the server's list when the cached one is stale or empty (saved to the cache), else null. */
suspend fun SocialRepository.refreshCountries(cache: AccountRepository, current: List<Pais>): List<Pais>? {
    if (current.isNotEmpty() && !cache.isCountriesCatalogStale()) return null
    val fresh = try { executor.fetchData { api.service.getCountries() } } catch (e: Exception) { return null }
    cache.saveCountries(fresh)
    return fresh.sortedWith(ItemComparator(5))
}

/** Hides (PUT) or shows again (DELETE) the own conversations with an account, on the server. */
suspend fun AccountRepository.setConversationHidden(otherAccountId: Long, hidden: Boolean) {
    requestExecutor.executeUnit { if (hidden) api.chats.hide(otherAccountId) else api.chats.show(otherAccountId) }
}

/*
 * Builds every shared part of the app once, as properties initialised top to bottom: stored
 * credentials, the API client wired to read the stored access token, the local database and the
 * repositories over it, and the push, update and realtime parts. Screens get fresh view models
 * from its factory methods. AccountCheckJob and SyncJob use it at start and on coming to the
 * foreground to check the stored session, follow the signed-in state, start the realtime channel
 * and run the update check.
 */
package unnamed

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.pelbetia.websocialnative.AppSocial
import com.pelbetia.websocialnative.datos.local.BaseDeDatosLocal
import com.pelbetia.websocialnative.firebase.ProveedorIdTokenFirebase
import com.pelbetia.websocialnative.firebase.ProveedorPushFirebase
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Joins the app's parts; AppSocial.onCreate builds it once. */
class AppContainer(@JvmField val app: AppSocial) : MobileDevice {
    @JvmField val preferences = CredentialStore(app.getSharedPreferences("app_social", Context.MODE_PRIVATE))
    val storage: CredentialStore get() = preferences
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    @JvmField val channels = NotificationChannels(app, NotificationManagerHolder(app))
    /**
     * The token is looked up under "acceso" on each request, so the client follows the stored
     * session as it changes.
     */
    @JvmField val apiService = ApiService().apply { accessToken = { preferences.get("acceso") } }
    @JvmField val executor = StateHolder(JsonCodec.API)
    @JvmField val database: BaseDeDatosLocal = Room.databaseBuilder(app, BaseDeDatosLocal::class.java, "cache_local.db").build()
    /**
     * api and requestExecutor are set right after construction, before anything else in the
     * container uses the repository.
     */
    @JvmField val repository = AccountRepository(database.campoDao(), database.mensajeDao()).also { it.api = apiService; it.requestExecutor = executor }
    @JvmField val socialRepository = SocialRepository(apiService, executor)
    @JvmField val session = AuthSessionManager(app, apiService, preferences, executor, repository)
    @JvmField val idTokenProvider: IdTokenProvider = ProveedorIdTokenFirebase()
    override val tickets = TicketRepository(app, apiService, executor)
    /**
     * updateChecker is declared further down; the lambda only reads it when an update push
     * arrives, not while this line runs.
     */
    @JvmField val pushHandler = PushHandler(channels, AccountRepository(18.toByte())).also { h -> h.onUpdateAvailable = { scope.launch { updateChecker.checkForUpdates(true) } } }
    @JvmField val notificationClient = NotificationClient(channels.manager.notificationManager)
    @JvmField val pushRegistration = PushRegistration(this, ProveedorPushFirebase())
    @JvmField val updateChecker = AppServices(app, executor).let { UpdateChecker(VersionRepository(it, apiService.push, UpdateDownloader(apiService.push)), it, File(app.filesDir, "actualizaciones/app.apk"), scope) }
    @JvmField val realtime = RealtimeState(JsonCodec.API, pushHandler.eventLog, apiService, executor)
    /**
     * Each call makes a new view model; realtime messages are collected in its viewModelScope, so
     * collection stops when that scope is cancelled, as AppNav does when the screen's entry is
     * dropped.
     */
    fun homeViewModel() = Account2(socialRepository, repository, preferences.prefs).also { vm -> vm.viewModelScope.launch { realtime.messageState.collect(vm.events.messageEvents) } }
    /**
     * open runs at once, so the chat starts loading as soon as the model exists.
     */
    fun chatViewModel(conversationId: Long) = ChatViewModel(socialRepository, session, pushHandler, scope, repository, AudioRecorder(app), app.cacheDir).also { it.open(conversationId) }
    fun profileViewModel(accountId: Long) = ProfileViewModel(socialRepository, accountId)
    fun excludedCountriesViewModel() = ExcludedCountriesViewModel(ExcludedCountries(socialRepository))
}

open class AppContainerProvider {
    companion object {
        /**
         * Fails with a ClassCastException when the application context is not AppSocial.
         */
        @JvmStatic fun from(context: Context): AppContainer = (context.applicationContext as AppSocial).getContainer()
        /** values() of a seven-entry enum that nothing names (EnumOrdinalMap's when-mapping). */
        @JvmStatic fun allValues(): Array<Any?> = arrayOfNulls(7)
        /**
         * A decoder or encoder that is not the JSON one ends in IllegalStateException naming its
         * class.
         */
        @JvmStatic fun asJsonDecoder(decoder: Decoder): JsonDecoder = decoder as? JsonDecoder ?: throw IllegalStateException("Expected a JsonDecoder, got ${decoder::class}")
        @JvmStatic fun asJsonEncoder(encoder: Encoder): JsonEncoder = encoder as? JsonEncoder ?: throw IllegalStateException("Expected a JsonEncoder, got ${encoder::class}")
    }
}

object AppStatics {
    @JvmStatic fun app(context: Context): AppContainer = AppContainerProvider.from(context)
    /** The surface's shape (RectangleShape). */
    @JvmField val defaultShape = RectangleShapeKt.RectangleShape
}

/** The app's notification channels: the application and its notification manager. */
class NotificationChannels(@JvmField val app: Context, @JvmField val manager: NotificationManagerHolder)

/** The system NotificationManager; notifications are posted by tag under one id. */
class NotificationManagerHolder(context: Context) {
    @JvmField val notificationManager: NotificationManager = context.getSystemService(NotificationManager::class.java)!!
    /**
     * Android identifies a notification by tag and id together; with the id fixed at 1, a new
     * notification under the same tag replaces the old one, and different tags stay side by side.
     */
    fun notify(tag: String, notification: Notification) = notificationManager.notify(tag, ID, notification)
    companion object { const val ID = 1 }
}

/** At start with a stored token: asks the server for the account; a 401 clears the session. */
class AccountCheckJob(private val app: AppSocial, continuation: Any?, private val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val c = app.getContainer()
        try {
            c.executor.fetchData { c.apiService.account.getAccount() }
        } catch (e: ApiException) {
            // Only a 401 ends the session; any other server error leaves it stored, and exceptions
            // of other types propagate.
            if (e.status != 401) return
            // Clears the stored session, then the pooled connections, then the local cache.
            c.preferences.setSession(null)
            c.apiService.reset()
            c.repository.clearAll()
        } catch (_: NetworkException) {
            // offline at start: the session stays as stored
        }
    }
}

/**
 * Kind 1 (AppSocial): follows the signed-in state for the whole life of the app (push registration
 * reacts to it, CaseDispatchLambda case 1; the realtime channel connects on sign-in and leaves on
 * sign-out). Kind 10 (MainActivity, on coming to the foreground): the update check (at most every
 * 3 h) and, while signed in, the realtime channel.
 */
class SyncJob(private val owner: Any, continuation: Any?, private val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val c = AppContainerProvider.from(owner as Context)
        if (kind.toInt() == 1) {
            // A child coroutine follows signedIn for the realtime channel, because the collect on
            // the next line occupies this coroutine while it follows the state.
            scope.launch { c.preferences.signedIn.collect { if (it) c.connectRealtime() else c.realtime.disconnect() } }
            c.preferences.signedIn.collect(CaseDispatchLambda(owner, 1))
        }
        if (kind.toInt() != 10) return
        // The realtime channel is only started when an access token is stored.
        if (c.preferences.get("acceso") != null) c.connectRealtime()
        c.updateChecker.checkForUpdates(false)
    }

    /**
     * Server and network failures are swallowed, so a failed connect neither ends the signed-in
     * collector nor skips the update check; other exceptions still propagate.
     */
    private suspend fun AppContainer.connectRealtime() = try { realtime.connect() } catch (_: ApiException) {} catch (_: NetworkException) {}
}

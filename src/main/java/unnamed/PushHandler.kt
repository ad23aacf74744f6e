package unnamed

import android.app.NotificationManager
import com.pelbetia.websocialnative.datos.modelo.PeticionTokenPush
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * What the push service, MainActivity and the open screens share: whether the app is on screen,
 * the requests a notification tap makes (account screen, a conversation), the log of handled
 * event ids, the chat updates, the conversation on screen and what an update push runs.
 */
class PushHandler(@JvmField val notifications: NotificationChannels, @JvmField val eventLog: AccountRepository) {
    @JvmField @Volatile var visible = false
    @JvmField val accountRequests = MutableStateFlow<Boolean?>(null)
    @JvmField val conversationRequests = MutableStateFlow<Long?>(null)
    @JvmField val chats = ChatUpdates()
    @JvmField @Volatile var openConversation: Long? = null
    @JvmField @Volatile var onUpdateAvailable: () -> Unit = {}
    @JvmField @Volatile var activeId: Long? = null
}

/** The ids of conversations with new messages, for the open chat screens. */
class ChatUpdates { @JvmField val updates = UpdateChannel() }
class UpdateChannel {
    val ids = MutableSharedFlow<Long>(extraBufferCapacity = 64)
    fun send(conversationId: Long) { ids.tryEmit(conversationId) }
}

/** Where the device's push token comes from. */
interface PushProvider {
    fun isAvailable(): Boolean
    suspend fun fetchToken(): String?
}

/** The push token registered with the server, whether pushes are on (null: not known yet), and the notifier. */
class NotificationClient(manager: NotificationManager) {
    @JvmField val token = AtomicReference<String?>(null)
    @JvmField val enabled = PushFlag()
    @JvmField val notifier = Notifier(NotificationCenter(manager))
}
class Notifier(@JvmField val delegate: Any)
class PushFlag {
    val state = MutableStateFlow<Boolean?>(null)
    fun replace(expect: Boolean?, value: Boolean?) = state.compareAndSet(expect, value)
}

/** After sign-in: asks the provider for the device's token and registers it with the server. */
class PushRegistration(private val container: AppContainer, private val provider: PushProvider) {
    suspend fun register() {
        if (!provider.isAvailable()) return
        val token = provider.fetchToken() ?: return
        SendTokenJob(container, token, null, 8).invoke(container.scope)
    }
}

/** Kind 8: sends the token to the server while signed in (signed out, the next sign-in registers it). */
class SendTokenJob(private val container: AppContainer, private val token: String, continuation: Any?, private val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val c = container
        if (c.preferences.get("acceso") == null) return
        try {
            val reply = c.executor.fetchData { c.apiService.push.registerToken(PeticionTokenPush(token, "android", PushApi.VERSION_CODE)) }
            c.notificationClient.token.set(token)
            c.notificationClient.enabled.state.value = reply.registered
        } catch (_: ApiException) {
        } catch (_: NetworkException) {
        }
    }
}

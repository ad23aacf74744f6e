package unnamed

import android.app.NotificationManager
import com.pelbetia.websocialnative.datos.modelo.PeticionTokenPush
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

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

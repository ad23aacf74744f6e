package unnamed

import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import java.net.URI
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The realtime channel: with the server's config it connects to Pusher and subscribes to the
 * account's private channel (signed by the server). Publishes the conversations with new messages
 * ([messageState]) and the updated accounts ([userState]); [subscriptionState] tells whether the
 * channel is subscribed.
 */
class RealtimeState(
    @JvmField val codec: Any,
    @JvmField val accountRepository: Any,
    private val api: ApiService,
    private val executor: StateHolder,
) {
    @JvmField val messageState = MutableSharedFlow<Long>(extraBufferCapacity = 64)
    @JvmField val userState = MutableSharedFlow<Long>(extraBufferCapacity = 64)
    @JvmField val subscriptionState = MutableStateFlow<Boolean?>(null)
    @Volatile private var pusher: Pusher? = null
    private val connecting = Mutex()

    /** Connects once (the session and the foreground may both ask); a disabled config leaves the channel off. */
    suspend fun connect() { connecting.withLock {
        if (pusher != null) return@withLock
        val config = executor.fetchData { api.service.getRealtimeConfig() }
        val url = config.url ?: return@withLock
        if (!config.enabled || config.appKey == null || config.channel == null) return@withLock
        val uri = URI(url)
        val options = PusherOptions().setHost(uri.host).setUseTLS(uri.scheme == "wss")
            .setChannelAuthorizer(PusherAuthorizer(api.client, JsonCodec.API.json))
        if (uri.port > 0) options.setWsPort(uri.port).setWssPort(uri.port)
        val client = Pusher(config.appKey, options)
        pusher = client
        client.connect()
        client.subscribePrivate(config.channel, RealtimeChannelListener(this), "mensaje-nuevo", "usuario-actualizado")
    } }

    /** At sign-out: leaves the channel. */
    fun disconnect() {
        pusher?.disconnect()
        pusher = null
        subscriptionState.value = null
    }
}

/** A new-message event: its id (for the seen-event log) and the conversation. */
class MessageEvent(@JvmField val eventId: String?, @JvmField val conversationId: Long)

package unnamed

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

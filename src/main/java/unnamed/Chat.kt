package unnamed

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import androidx.lifecycle.viewModelScope
import com.pelbetia.websocialnative.datos.modelo.Conversacion
import com.pelbetia.websocialnative.datos.modelo.Mensaje
import java.io.File
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Streaming
import retrofit2.http.Url

/** The chat screen's state (RecorderUiState): messages, the text, recording, sending and the cooldown. */
data class ChatUiState(
    val messages: List<Mensaje> = emptyList(),
    val conversation: Conversacion? = null,
    val text: String = "",
    val sendingText: Boolean = false,
    val isSending: Boolean = false,
    val isRecording: Boolean = false,
    val elapsedSeconds: Int = 0,
    val cooldownSeconds: Int = 0,
    val errorMessage: String? = null,
    val notice: String? = null,
    val recordedAudio: Recording? = null,
    val selectedAttachment: Attachment? = null,
    val hasMoreMessages: Boolean = true,
    val isLoadingMore: Boolean = false,
) {
    val sendingAudio: Boolean get() = isSending
    // The named changes the chat's references (ContentCaptureInvoker kinds 3-8) make.
    fun withoutRecording() = copy(recordedAudio = null)
    fun withoutAttachment() = copy(selectedAttachment = null)
    fun withAudioSending() = copy(isSending = true)
    fun withTextSending() = copy(sendingText = true, errorMessage = null)
    fun notRecording() = copy(isRecording = false, elapsedSeconds = 0)
    fun withoutNotice() = copy(notice = null)
}
typealias RecorderUiState = ChatUiState
typealias AttachmentUiState = ChatUiState
typealias AttachmentViewModel = ChatViewModel
typealias AttachmentRepository = SocialRepository
typealias SessionRepository = AuthSessionManager
typealias ScopeRepository = CoroutineScope

/** A finished recording and how long it lasted. */
class Recording(@JvmField val file: File, @JvmField val durationMillis: Long)

/** A photo or video chosen to send, by its mime type. */
data class Attachment(val file: File, val mime: String) {
    val isVideo: Boolean get() = mime.startsWith("video/")
}

/** How an attachment shown in the chat is loading. */
enum class LoadStatus { CARGANDO, LISTO, ERROR }

/** The chat's open conversation is [startTimeMillis] (set by [open]); its cache and server sides. */
val ChatViewModel.chatId: Long get() = startTimeMillis
val ChatViewModel.messageRepository: AccountRepository get() = store
val ChatViewModel.socialRepository: SocialRepository get() = settings

/** Records audio with MediaRecorder: WebM/Opus into the given file. */
class AudioRecorder(private val context: Context) {
    @JvmField var mediaRecorder: MediaRecorder? = null
    @JvmField var outputFile: File? = null
    @JvmField var startedAt = 0L

    fun start(file: File) {
        @Suppress("DEPRECATION")
        val r = if (Build.VERSION.SDK_INT >= 31) MediaRecorder(context) else MediaRecorder()
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC)
            r.setOutputFormat(MediaRecorder.OutputFormat.WEBM)
            r.setAudioEncoder(MediaRecorder.AudioEncoder.OPUS)
            r.setAudioSamplingRate(48_000)
            r.setAudioEncodingBitRate(32_000)
            r.setOutputFile(file)
            r.prepare()
            r.start()
        } catch (e: Exception) {
            r.release(); file.delete(); throw e
        }
        mediaRecorder = r; outputFile = file; startedAt = System.currentTimeMillis()
    }

    /** Stops without keeping anything: the file is deleted. */
    fun cancel() {
        mediaRecorder?.let { runCatching { it.stop() }; it.release() }
        outputFile?.delete()
        mediaRecorder = null; outputFile = null
    }

    fun discard() = cancel()
}

/** Kind 1: the cooldown until [time] (ms); kind 2: the recording's elapsed seconds from [time], stopping it at MAX_SECONDS. */
class RecorderTimer(private val kind: Byte, private val time: Long, private val vm: ChatViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            if (kind.toInt() == 1) {
                val left = ((time - System.currentTimeMillis() + 999) / 1000).toInt().coerceAtLeast(0)
                vm._uiState.update { it.copy(cooldownSeconds = left) }
                if (left == 0) return
            } else {
                val elapsed = ((System.currentTimeMillis() - time) / 1000).toInt()
                vm._uiState.update { it.copy(elapsedSeconds = elapsed) }
                if (elapsed >= MAX_SECONDS) { vm.stopRecording(); return }
            }
            delay(1000)
        }
    }

    companion object { const val MAX_SECONDS = 120 }
}

/** Sends a text (the text field is cleared) or a recorded audio (its file is deleted) under [clientId]. */
class SendMessageTask private constructor(
    private val vm: ChatViewModel, private val text: String?, private val audio: Recording?, private val clientId: String, kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    constructor(audio: Recording, vm: ChatViewModel, clientId: String, continuation: Any?) : this(vm, null, audio, clientId, 0)
    constructor(vm: ChatViewModel, text: String, clientId: String, continuation: Any?) : this(vm, text, null, clientId, 1)

    override suspend fun invoke(scope: CoroutineScope) {
        val repo = vm.settings
        if (audio != null) {
            // Kept as the recorded audio when the send fails, so it can be sent again.
            vm._uiState.update { it.copy(recordedAudio = audio) }
            vm.launchTask { vm.received(repo.uploadAudio(vm.chatId, audio.file, clientId)); audio.file.delete(); vm._uiState.update { it.copy(recordedAudio = null) } }
            vm._uiState.update { it.copy(isSending = false) }
        } else {
            vm.launchTask { vm.received(repo.sendMessage(vm.chatId, text!!, clientId)); vm._uiState.update { it.copy(text = "") } }
            vm._uiState.update { it.copy(sendingText = false) }
        }
    }
}

/** Sends a finished recording at once (kind 0). */
class SendAudioTask(private val vm: ChatViewModel, private val recording: Recording, private val id: String, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit by SendMessageTask(recording, vm, id, null)

/** Sends a photo or a video, then [text] if any. */
class AttachmentTask(
    private val repository: AttachmentRepository, private val vm: ChatViewModel, private val state: AttachmentUiState,
    private val attachment: Attachment, private val text: String, continuation: Any?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val id = vm.chatId
        vm.received(if (attachment.isVideo) repository.uploadVideo(id, attachment.file, attachment.mime, IdGenerator.newId())
        else repository.uploadPhoto(id, attachment.file, attachment.mime, IdGenerator.newId()))
        if (text.isNotBlank()) vm.received(repository.sendMessage(id, text.trim(), IdGenerator.newId()))
    }
}

/** Runs a send; a failure shows its message, and a 429 starts the cooldown for its Retry-After. */
suspend fun ChatViewModel.launchTask(task: suspend () -> Unit) {
    try {
        task()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        _uiState.update { it.copy(errorMessage = ErrorMapper.toMessage(e)) }
        (e as? ApiException)?.takeIf { it.status == 429 }?.let { startCountdown((it.retryAfter ?: 30L).toInt()) }
    }
}

/** Adds messages (sent or fetched) to the chat and to the cache. */
suspend fun ChatViewModel.received(messages: List<Mensaje>) {
    store.saveMessages(chatId, messages)
    _uiState.update { s -> s.copy(messages = (messages + s.messages).distinctBy { it.id }.sortedWith(ModeComparator(9)), errorMessage = null) }
}

/** Opens conversation [id]: cached messages first, then the server's latest, marks it read and polls for new ones. */
fun ChatViewModel.open(id: Long) {
    startTimeMillis = id
    synchronized(lock) { lock.activeId = id }
    viewModelScope.launch {
        val cached = store.getMessagesBefore(id, Long.MAX_VALUE, 30)
        _uiState.update { it.copy(messages = cached) }
        try {
            val conversation = settings.executor.fetchData { settings.api.service.getConversationById(id) }
            store.saveConversation(conversation)
            received(conversation.messages)
            _uiState.update { it.copy(conversation = conversation) }
            markRead()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            _uiState.update { it.copy(errorMessage = ErrorMapper.toMessage(e)) }
        }
        while (true) { delay(POLL_MS); poll() }
    }
}

const val POLL_MS = 5_000L

suspend fun ChatViewModel.markRead() = settings.executor.executeUnit { settings.api.service.markAsRead(chatId) }

/** Fetches the messages newer than the newest shown; new ones from the other side mark the chat read. */
suspend fun ChatViewModel.poll() {
    val after = _uiState.value.messages.maxOfOrNull { it.id }
    try {
        val page = settings.executor.fetchList<Mensaje> { suspendCoroutineUninterceptedOrReturn { PollCoroutine(settings, chatId, after, null).invoke(it) } }
        if (page.items.isEmpty()) return
        received(page.items)
        if (page.items.any { !it.esMio }) markRead()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        _uiState.update { it.copy(errorMessage = ErrorMapper.toMessage(e)) }
    }
}

/** Loads the page older than the oldest message shown (cache first). */
fun ChatViewModel.loadOlder() {
    val s = _uiState.value
    if (s.isLoadingMore || !s.hasMoreMessages) return
    _uiState.update { it.copy(isLoadingMore = true) }
    viewModelScope.launch { MessageSyncCoroutine(this@loadOlder, s.messages.minOfOrNull { it.id } ?: Long.MAX_VALUE).invoke(this) }
}

fun ChatViewModel.texto(text: String) = _uiState.update { it.copy(text = text) }

/** Sends the recorded audio if there is one, else the trimmed text. */
fun ChatViewModel.enviar() {
    val s = _uiState.value
    val audio = s.recordedAudio
    if (audio != null) {
        if (s.isSending) return
        _uiState.update { it.copy(isSending = true) }
        viewModelScope.launch(block = SendMessageTask(audio, this, IdGenerator.newId(), null))
    } else {
        val text = s.text.trim()
        if (text.isEmpty() || s.sendingText) return
        _uiState.update { it.copy(sendingText = true, errorMessage = null) }
        viewModelScope.launch(block = SendMessageTask(this, text, IdGenerator.newId(), null))
    }
}

/** Chooses a photo or video; [sendAttachment] sends it. */
fun ChatViewModel.selectAttachment(file: File, mime: String) = _uiState.update { it.copy(selectedAttachment = Attachment(file, mime)) }

fun ChatViewModel.sendAttachment(text: String = "") {
    val s = _uiState.value
    val attachment = s.selectedAttachment ?: return
    viewModelScope.launch { SuspendWorker.RunAttachmentTask(this@sendAttachment, attachment, settings, s, text).invoke(this) }
}

/** Reports a message of this chat with a reason code. */
fun ChatViewModel.reportMessage(messageId: Long, reason: String, details: String?) = viewModelScope.launch {
    launchTask {
        settings.reportContent(chatId, messageId, reason, details, IdGenerator.newId())
        _uiState.update { it.copy(notice = "Gracias. Revisaremos el mensaje.") }
    }
}

/** Kind 9: messages in id order. */
class ModeComparator(private val kind: Byte) : Comparator<Mensaje> {
    override fun compare(a: Mensaje, b: Mensaje): Int = a.id.compareTo(b.id)
}

/** A page of older messages and the cursor of the next older page (null: the history is complete). */
class MessagePage(@JvmField val messages: List<Mensaje>, @JvmField val nextCursor: Long?, internal val reply: Reply<List<Mensaje>>? = null)

suspend fun NameApi.fetchMessagesBefore(chatId: Long, beforeId: Long) = MessagePage(emptyList(), null, getMessagesBefore(chatId, beforeId))

/** The request runner for message pages: runs one through StateHolder (retries, errors) and reads its cursor. */
class PageRunner(private val executor: StateHolder) {
    suspend fun execute(request: suspend () -> MessagePage): MessagePage =
        executor.fetchList { request().reply!! }.let { MessagePage(it.items, it.nextCursor()) }
}

val SocialRepository.requestRunner: PageRunner get() = PageRunner(executor)
val SocialRepository.apiCaller: StateHolder get() = executor

/** Hides (PUT) or shows again (DELETE) the own conversations with an account; a message's attachment. */
interface ChatApi {
    @PUT("api/v1/social/ocultas/{cuentaId}") suspend fun hide(@Path("cuentaId") accountId: Long): Response<Unit>
    @DELETE("api/v1/social/ocultas/{cuentaId}") suspend fun show(@Path("cuentaId") accountId: Long): Response<Unit>
    /** A message's photo or video, at the path the message gives. */
    @Streaming @GET suspend fun attachment(@Url path: String): Response<ResponseBody>
}

/** Downloads a message's photo or video at its server [path] into [target] with the signed-in client; a failed download throws. */
suspend fun ApiService.downloadAttachment(path: String, target: File): File {
    val response = chats.attachment(path)
    val body = response.body() ?: throw IOException("HTTP ${response.code()}")
    return withContext(Dispatchers.IO) { body.byteStream().use { input -> target.outputStream().use { input.copyTo(it) } }; target }
}

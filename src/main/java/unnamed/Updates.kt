package unnamed

import android.app.Application
import com.pelbetia.websocialnative.datos.modelo.EstadoVersion
import com.pelbetia.websocialnative.datos.modelo.VersionAnunciada
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/** The update screen's state: the last check's answer, the download and the install permission step. */
data class UpdateState(
    val version: EstadoVersion?,
    val downloading: Boolean,
    val progress: Float?,
    val error: String?,
    val downloadedFile: File?,
    val installPermissionAsked: Boolean,
)

/** What the version gate reads: whether a check has answered, its answer, and the whole update state (download, install). */
data class VersionState(val checked: Boolean, @JvmField val estado: EstadoVersion?, @JvmField val update: UpdateState? = null) {
    fun hasResult() = checked
}

/** The application and the request runner the update check goes through. */
class AppServices(@JvmField val application: Application, private val executor: StateHolder) {
    @Suppress("UNCHECKED_CAST")
    suspend fun execute(task: ServiceTask): Any? = executor.fetchData(task as suspend () -> Reply<Any?>)
}

/** The version endpoints: the check (through [backend]) and the APK download. */
class VersionRepository(@JvmField val backend: Any, @JvmField val api: PushApi, @JvmField val downloader: UpdateDownloader)

class UpdateDownloader(@JvmField val api: PushApi) {
    /** Downloads [version] into [target] (SuspendWorker.DownloadUpdate: a .part file, SHA-256 checked). */
    suspend fun download(target: File, version: VersionAnunciada, onProgress: (Float?) -> Unit, scope: CoroutineScope): File =
        SuspendWorker.DownloadUpdate(target, this, version, onProgress).invoke(scope) as File
}

/** Kind 0: asks the server about this build's version. */
class ServiceTask(private val services: VersionRepository, continuation: Any?, private val kind: Byte) : suspend () -> Reply<EstadoVersion> {
    override suspend fun invoke(): Reply<EstadoVersion> = services.api.checkVersion(PushApi.VERSION_CODE)
}

/** Kind 3: downloads [latest] into the checker's file and records the file, or the error. */
class UpdateTask(private val checker: UpdateChecker, private val latest: VersionAnunciada, continuation: Any?, private val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = checker.state
        try {
            val onProgress: (Float?) -> Unit = { p -> while (true) { val v = state.value; if (state.compareAndSet(v, v.copy(progress = p))) break } }
            val file = checker.services.downloader.download(checker.downloadFile, latest, onProgress, scope)
            while (true) { val v = state.value; if (state.compareAndSet(v, v.copy(downloading = false, progress = null, downloadedFile = file))) break }
        } catch (e: CancellationException) {
            while (true) { val v = state.value; if (state.compareAndSet(v, v.copy(downloading = false, progress = null))) break }
            throw e
        } catch (e: Exception) {
            while (true) { val v = state.value; if (state.compareAndSet(v, v.copy(downloading = false, progress = null, error = e.message))) break }
        }
    }
}

/** An update screen's state (ContentCaptureInvoker's default kind): [downloading] while the checker downloads. */
data class UpdateUiState(@JvmField val version: EstadoVersion? = null, @JvmField val checking: Boolean = false, @JvmField val error: String? = null,
                         @JvmField val progress: Float? = null, @JvmField val file: File? = null, @JvmField val downloading: Boolean = false,
                         @JvmField val notice: String? = null, @JvmField val errors: List<Any?> = emptyList(), @JvmField val done: String? = null) {
    companion object {
        /** copy$default as called: its mask is shifted by one (bit i+1 clear sets field i). */
        @JvmStatic fun copy(s: UpdateUiState, version: EstadoVersion?, checking: Boolean, error: String?, progress: Float?, file: File?, downloading: Boolean,
                            notice: String?, errors: Any?, done: String?, mask: Int): UpdateUiState {
            fun keep(i: Int) = mask and (1 shl (i + 1)) != 0
            return UpdateUiState(if (keep(0)) s.version else version, if (keep(1)) s.checking else checking, if (keep(2)) s.error else error,
                if (keep(3)) s.progress else progress, if (keep(4)) s.file else file, if (keep(5)) s.downloading else downloading,
                if (keep(6)) s.notice else notice, if (keep(7)) s.errors else (errors as? List<Any?>) ?: emptyList(), if (keep(8)) s.done else done)
        }
    }
}

/** Downloads or installs the update through the checker, showing its progress. */
class UpdateViewModel(@JvmField val checker: UpdateChecker) : androidx.lifecycle.ViewModel() {
    @JvmField val state = kotlinx.coroutines.flow.MutableStateFlow(UpdateUiState(checker.state.value.version))
    suspend fun download() {
        checker.startDownloadOrInstall()
        checker.state.collect { u -> state.value = state.value.copy(progress = u.progress, error = u.error, file = u.downloadedFile, downloading = u.downloading) }
    }
}

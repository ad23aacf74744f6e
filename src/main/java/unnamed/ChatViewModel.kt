/*
 * Runs a voice-recording screen. startRecording records into a timestamped file and starts a
 * timer. stopRecording stops the recorder, drops failed or very short clips, and launches a send
 * task. startCountdown sets a cooldown that blocks new recordings. All UI state sits in one
 * MutableStateFlow, changed through compareAndSet retry loops so concurrent writers don't drop
 * each other's fields. The three timer jobs are kept in fields so that release, called from
 * onCleared, can cancel them, give up the shared lock's active id and delete every produced file.
 */
package unnamed

import android.media.MediaRecorder
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.io.File

class ChatViewModel(
    val settings: SocialRepository,
    val session: SessionRepository,
    val lock: PushHandler,
    val scope: ScopeRepository,
    val store: AccountRepository,
    val recorder: AudioRecorder,
    val outputDir: File
) : ViewModel() {

    val _uiState = MutableStateFlow(RecorderUiState())
    val uiState = _uiState
    /**
     * Holds the files already written by saveChunk, keyed by timestamp. release deletes them and
     * clears the map.
     */
    val chunkCache = mutableMapOf<Long, File>()

    /**
     * Goes into every generated file name and is compared with lock.activeId in release.
     */
    var startTimeMillis = 0L
    var lastDuration: Long? = null
    /**
     * The jobs are kept so they can be cancelled: stopJob holds the timer from startRecording,
     * limitJob the one from startCountdown, and release cancels all three.
     */
    var countdownJob: Job? = null
    var stopJob: Job? = null
    var limitJob: Job? = null

    override fun onCleared() {
        release()
    }

    /**
     * A cached timestamp returns its file without running block. Otherwise the bytes go to
     * prefix-startTimeMillis-timestamp+suffix. For example, "c", start 1000, timestamp 5 and
     * ".bin" give c-1000-5.bin.
     */
    suspend fun saveChunk(
        timestamp: Long,
        prefix: String,
        suffix: String,
        block: suspend () -> ByteArray
    ): File {
        chunkCache[timestamp]?.let { return it }
        val bytes = block()
        val filename = "$prefix-$startTimeMillis-$timestamp$suffix"
        // The file is cached only after the write succeeds, so a throwing write leaves no cache
        // entry.
        return File(outputDir, filename).also { file ->
            file.outputStream().use { it.write(bytes) }
            chunkCache[timestamp] = file
        }
    }

    fun release() {
        // Under the lock's monitor, the active id is cleared only if it still equals this
        // instance's startTimeMillis, so an id set by another owner survives.
        synchronized(lock) {
            if (lock.activeId != null && lock.activeId == startTimeMillis) {
                lock.activeId = null
            }
        }

        countdownJob?.cancel()
        countdownJob = null
        stopJob?.cancel()
        stopJob = null
        limitJob?.cancel()
        limitJob = null

        // recorder.cancel is called only while a recording is in progress.
        if (_uiState.value.isRecording) {
            recorder.cancel()
        }

        _uiState.value.recordedAudio?.file?.delete()
        chunkCache.values.forEach { it.delete() }
        chunkCache.clear()
    }

    fun deleteRecording() {
        _uiState.value.recordedAudio?.file?.delete()
    }

    fun stopRecording() {
        stopJob?.cancel()
        stopJob = null

        var result: Recording? = null
        val mediaRecorder = recorder.mediaRecorder as MediaRecorder?
        if (mediaRecorder != null) {
            // The duration is taken before stopping. For example, startedAt 10_000 and now 10_300
            // give 300 ms, which is below 500, so the file is later deleted and nothing is sent.
            val duration = System.currentTimeMillis() - recorder.startedAt
            val file = recorder.outputFile as File?
            try {
                // MediaRecorder.stop throws RuntimeException when nothing valid was captured. The
                // partial file is then deleted and result stays null.
                mediaRecorder.stop()
                result = file?.let { Recording(it, duration) }
            } catch (e: RuntimeException) {
                file?.delete()
            } finally {
                mediaRecorder.release()
                recorder.mediaRecorder = null
                recorder.outputFile = null
            }
        }

        // The loop retries until compareAndSet wins, so an update made between the read and the
        // write is not overwritten.
        while (true) {
            val current = _uiState.value
            if (_uiState.compareAndSet(current, current.copy(isRecording = false, elapsedSeconds = 0))) break
        }

        if (result == null) return
        if (result.durationMillis < 500L) {
            result.file.delete()
            return
        }

        // isSending blocks startRecording until something clears it.
        val id = IdGenerator.newId()
        while (true) {
            val current = _uiState.value
            if (_uiState.compareAndSet(current, current.copy(isSending = true, errorMessage = null))) break
        }

        viewModelScope.launch(block = SendAudioTask(this, result, id, 0.toByte()))
    }

    fun startCountdown(seconds: Int) {
        // Any earlier countdown is cancelled first. Zero or negative seconds only reset
        // cooldownSeconds and start no timer.
        limitJob?.cancel()
        if (seconds <= 0) {
            while (true) {
                val current = _uiState.value
                if (_uiState.compareAndSet(current, current.copy(cooldownSeconds = 0))) break
            }
            return
        }

        // The timer gets an absolute end time, not a count. For example, 30 seconds at now = 1_000
        // gives 31_000.
        val endTime = System.currentTimeMillis() + (seconds * 1000L)
        while (true) {
            val current = _uiState.value
            if (_uiState.compareAndSet(current, current.copy(cooldownSeconds = seconds))) break
        }

        limitJob = viewModelScope.launch(block = RecorderTimer(1.toByte(), endTime, this))
    }

    fun startRecording() {
        val state = _uiState.value
        // Starting is refused while recording, sending or in cooldown.
        if (state.isRecording || state.isSending || state.cooldownSeconds > 0) return

        val filename = "audio-$startTimeMillis-${System.currentTimeMillis()}.webm"
        val outputFile = File(outputDir, filename)

        try {
            recorder.start(outputFile)
        } catch (e: Exception) {
            while (true) {
                val current = _uiState.value
                val next = current.copy(errorMessage = "No se ha podido grabar el audio. Intentalo de nuevo.")
                if (_uiState.compareAndSet(current, next)) break
            }
            return
        }

        // startedAt is taken after recorder.start succeeds, and the timer measures from it.
        val startedAt = System.currentTimeMillis()
        while (true) {
            val current = _uiState.value
            if (_uiState.compareAndSet(current, current.copy(isRecording = true, elapsedSeconds = 0, errorMessage = null))) break
        }

        stopJob = viewModelScope.launch(block = RecorderTimer(2.toByte(), startedAt, this))
    }

    companion object {
        @JvmField
        val defaultAction = ActionSet(10.toByte())
    }
}

/*
 * Each nested class is a one-shot suspend function object that takes a receiver (a CoroutineScope,
 * or an n33 in one case), runs one task when invoked and returns Unit or a result such as the
 * verified update file. The classes share no state with each other: each keeps its inputs as
 * constructor fields and works only on the objects passed in. Several update a view model's state
 * flow through compareAndSet retry loops, so a write that lands between the read and the set
 * causes a retry instead of being overwritten. Several use try/finally, so cleanup such as
 * deleting temporary files, clearing a session holder or releasing observers also runs when the
 * work throws or is cancelled.
 */
package unnamed

import com.pelbetia.websocialnative.datos.modelo.Photo
import com.pelbetia.websocialnative.datos.modelo.VersionAnunciada
import com.pelbetia.websocialnative.datos.modelo.Video
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

/**
 * The class is itself a suspend function type, so a worker can be called directly as
 * worker(scope). S is contravariant, so a worker typed for a broader receiver can stand in where a
 * narrower one is expected.
 */
sealed class SuspendWorker<in S> : suspend (S) -> Any? {

    /** Downloads the update into a ".part" file, checks its SHA-256 and moves it to [target]. */
    class DownloadUpdate(
        val target: File,
        val downloader: UpdateDownloader,
        val version: VersionAnunciada,
        val onProgress: (Float?) -> Unit,
    ) : SuspendWorker<CoroutineScope>() {
        override suspend fun invoke(scope: CoroutineScope): Any? {
            // The partial file sits beside the target, so the final renameTo stays within one
            // directory. For example, update.apk is written first as update.apk.part.
            val partFile = File(target.parentFile, target.name + ".part")
            partFile.parentFile?.mkdirs()
            // Deleting the target up front means a failed or rejected download never leaves an
            // older copy at that path.
            target.delete()
            try {
                val response: retrofit2.Response<ResponseBody> = try {
                    // Only IOException is translated here, into the user-facing
                    // ConnectionException. Any other exception from the call propagates unchanged.
                    downloader.api.download()
                } catch (e: IOException) {
                    throw ConnectionException("No hemos podido conectar. Comprueba tu conexion.", e)
                }
                val body = response.body()
                val raw = response.raw()
                // A non-2xx status and a missing body are treated alike and reported as
                // ApiException carrying the raw HTTP code.
                if (!raw.isSuccessful || body == null) {
                    throw ApiException(
                        "server_error",
                        "No se ha podido descargar la actualizacion.",
                        ApiErrorType.SERVER,
                        raw.code,
                        null
                    )
                }
                // Prefer the server's content length, fall back to the advertised size
                val totalBytes = body.contentLength().takeIf { it > 0L } ?: version.sizeBytes.takeIf { it > 0L }
                // contentLength() is -1 when the length is unknown, and takeIf rejects zero or
                // negative sizes. When neither source gives a positive size, totalBytes is null:
                // the caller receives a single null for indeterminate progress and no further
                // updates.
                onProgress(if (totalBytes != null) 0.0f else null)
                val digest = MessageDigest.getInstance("SHA-256")
                try {
                    body.byteStream().use { input ->
                        FileOutputStream(partFile).use { output ->
                            val buffer = ByteArray(65536)
                            // Progress is the running byte count over totalBytes. With totalBytes
                            // = 200000, the first full 65536-byte read reports 0.32768. coerceIn
                            // caps the value at 1.0 if more bytes arrive than were expected.
                            var written = 0L
                            while (true) {
                                val read = input.read(buffer)
                                if (read < 0) {
                                    break
                                }
                                // The same slice is hashed and written, so the digest covers
                                // exactly the bytes that end up in the partial file.
                                digest.update(buffer, 0, read)
                                output.write(buffer, 0, read)
                                written += read.toLong()
                                if (totalBytes != null) {
                                    onProgress((written.toFloat() / totalBytes).coerceIn(0.0f, 1.0f))
                                }
                            }
                        }
                    }
                } catch (e: IOException) {
                    throw ConnectionException("No hemos podido conectar. Comprueba tu conexion.", e)
                }
                // Each of the 32 SHA-256 bytes is formatted as two lowercase hex digits, with
                // negative bytes printed as unsigned, giving a 64-character string.
                val actualHash = digest.digest().joinToString("") { "%02x".format(it) }
                val expectedHash = version.sha256.trim()
                // A blank advertised hash fails verification instead of skipping it. Case is
                // ignored, so an uppercase advertised hash still matches.
                if (expectedHash.isEmpty() || !actualHash.equals(expectedHash, ignoreCase = true)) {
                    throw InvalidDownloadException("La descarga no es valida. Vuelve a intentarlo.")
                }
                // A failed rename is reported to the user as a connection problem wrapping an
                // IOException.
                if (!partFile.renameTo(target)) {
                    throw ConnectionException(
                        "No hemos podido conectar. Comprueba tu conexion.",
                        IOException("No se pudo guardar la actualizacion")
                    )
                }
                return target
            } finally {
                // This runs on every exit path. After a successful rename the partial file no
                // longer exists, so only the failure paths leave anything for it to delete.
                partFile.delete()
            }
        }
    }

    /** Runs the attachment task, then deletes its file and clears it from the UI state. */
    class RunAttachmentTask(
        val viewModel: AttachmentViewModel,
        val attachment: Attachment,
        val repository: AttachmentRepository,
        val state: AttachmentUiState,
        val text: String,
    ) : SuspendWorker<CoroutineScope>() {
        /**
         * The attachment's file is deleted and its selection cleared even when launchTask throws,
         * because both steps sit in the finally block.
         */
        override suspend fun invoke(scope: CoroutineScope): Any? {
            val uiState = viewModel.uiState
            try {
                viewModel.launchTask(AttachmentTask(repository, viewModel, state, attachment, text, null))
            } finally {
                attachment.file.delete()
                // The loop retries until compareAndSet succeeds against a freshly read value. The
                // selection is cleared only if it still holds this attachment. Otherwise the
                // unchanged state is written back, which is harmless.
                while (true) {
                    val current = uiState.value
                    var updated = current as AttachmentUiState
                    if (updated.selectedAttachment == attachment) {
                        updated = updated.copy(selectedAttachment = null)
                    }
                    if (uiState.compareAndSet(current, updated)) {
                        break
                    }
                }
            }
            return Unit
        }
    }

    class StartInputSession(
        val host: PlatformTextInputSession,
        val onSession: ((LegacyTextInputMethodRequest) -> Unit)?,
        val sessionHolder: eb,
        val inputHandler: LegacyTextInputServiceAdapter,
    ) : SuspendWorker<CoroutineScope>() {
        /**
         * The request is built from host.a and a fresh tracker. When stylus handwriting is
         * supported, an extra coroutine is launched in the given scope, so it is a child of that
         * scope's job.
         */
        override suspend fun invoke(scope: CoroutineScope): Any? {
            val tracker = InputMethodManagerImpl(host.a)
            val session = LegacyTextInputMethodRequest(host.a, cb(inputHandler), tracker)
            if (StylusHandwriting.isStylusHandwritingSupported) {
                scope.launch(block = j1(sessionHolder, tracker, null, 1))
            }
            // The callback receives the session before sessionHolder.c is set.
            onSession?.invoke(session)
            sessionHolder.c = session
            // Suspends until cancelled; the session is cleared on the way out
            try {
                host.a(session)
            } finally {
                // Clearing the holder in finally means it drops the session on cancellation as
                // well as on a normal return.
                sessionHolder.c = null
            }
        }
    }

    class LoadMainItems(
        val viewModel: MainViewModel,
    ) : SuspendWorker<CoroutineScope>() {
        /**
         * getItems() is called inside the retry loop, so a lost compareAndSet fetches the items
         * again before the next attempt. Any exception instead records errorMessageOf(e) in the
         * error field and leaves the items as they were.
         */
        override suspend fun invoke(scope: CoroutineScope): Any? {
            val uiState = viewModel.uiState
            try {
                while (true) {
                    val current = uiState.value
                    val items = viewModel.repository.getItems()
                    if (uiState.compareAndSet(current, (current as MainUiState).copy(items = items))) {
                        break
                    }
                }
            } catch (e: Exception) {
                while (true) {
                    val current = uiState.value
                    if (uiState.compareAndSet(current, (current as MainUiState).copy(error = errorMessageOf(e)))) {
                        break
                    }
                }
            }
            return Unit
        }
    }

    class CollectSnapshotChanges(
        val fieldState: LegacyTextFieldState,
        val source: MutableValue,
        val transformation: dm3,
        val layout: ll3,
        val callback: rc1,
    ) : SuspendWorker<CoroutineScope>() {
        override suspend fun invoke(scope: CoroutineScope): Any? {
            try {
                // The chain is built from the source value and the field's transformation, layout
                // and callback inputs.
                xo1.w(id(source, 7)).b(tv(fieldState, transformation, layout, callback, 1))
            } finally {
                // ku.r(fieldState) sits in finally, so it runs whether the collection ends
                // normally, throws or is cancelled.
                ku.r(fieldState)
            }
            return Unit
        }
    }

    class BringOffsetIntoView(
        val requester: BringIntoViewRequester,
        val value: TextFieldValue,
        val fieldState: LegacyTextFieldState,
        val layoutState: TextLayoutResultProxy,
        val offsetMapping: OffsetMapping,
    ) : SuspendWorker<CoroutineScope>() {
        override suspend fun invoke(scope: CoroutineScope): Any? {
            val textDelegate = fieldState.a
            val layout = layoutState.a
            // The start of the selection (the smaller of its two ends) is mapped through
            // offsetMapping.r before measuring.
            var offset = offsetMapping.r(TextSpan.min(value.selection))
            // Three cases are handled. An offset inside the text is measured directly. An offset
            // at the end steps back one character, so with a length of 3 and offset 3, character 2
            // is measured. An offset of 0 in empty text falls to the default rectangle.
            val rect = if (offset < layout.a.a.b.length) {
                layout.b(offset)
            } else if (offset != 0) {
                offset--
                layout.b(offset)
            } else {
                // No character to measure: use a thin rect as tall as the text's line
                val size = TextFieldDelegateKt.computeSizeForDefaultText(textDelegate.c as TextAppearance, textDelegate.d as Density, textDelegate.e as FontFamilyResolver)
                // The lower 32 bits of the packed size give the rectangle's height, and its width
                // is fixed at 1.
                Rect(0.0f, 0.0f, 1.0f, (size and 0xffffffffL).toInt().toFloat())
            }
            requester.a(rect)
            return Unit
        }
    }

    class FetchPhotoExecutor(
        val photo: Photo?,
        val fetch: suspend () -> File?,
        val stateHolder: MutableValue,
        val urlHolder: MutableValue,
    ) : SuspendWorker<CoroutineScope>() {
        override suspend fun invoke(scope: CoroutineScope): Any? {
            // A null photo is marked ERROR immediately and fetch is never called.
            if (photo == null) {
                stateHolder.value = LoadStatus.ERROR
                return Unit
            }
            // CARGANDO is set before the suspending fetch, so observers see the loading state
            // while it runs.
            stateHolder.value = LoadStatus.CARGANDO
            try {
                urlHolder.value = fetch()
                stateHolder.value = LoadStatus.LISTO
            } catch (e: Exception) {
                // On failure only the status changes. urlHolder keeps whatever value it held
                // before.
                stateHolder.value = LoadStatus.ERROR
            }
            return Unit
        }
    }

    class FetchVideoExecutor(
        val video: Video?,
        val fetch: suspend () -> File?,
        val stateHolder: MutableValue,
        val urlHolder: MutableValue,
    ) : SuspendWorker<CoroutineScope>() {
        override suspend fun invoke(scope: CoroutineScope): Any? {
            // This mirrors the photo executor: a null video is marked ERROR without calling fetch.
            if (video == null) {
                stateHolder.value = LoadStatus.ERROR
                return Unit
            }
            stateHolder.value = LoadStatus.CARGANDO
            try {
                urlHolder.value = fetch()
                stateHolder.value = LoadStatus.LISTO
            } catch (e: Exception) {
                // On failure urlHolder keeps its previous value and only the status is set to
                // ERROR.
                stateHolder.value = LoadStatus.ERROR
            }
            return Unit
        }
    }

    class LoadListItems(
        val viewModel: ListViewModel,
    ) : SuspendWorker<CoroutineScope>() {
        /**
         * This follows the same steps as LoadMainItems, but for ListUiState. The catch block reads
         * uiState again because the earlier variable is scoped to the try block.
         */
        override suspend fun invoke(scope: CoroutineScope): Any? {
            try {
                val uiState = viewModel.uiState
                while (true) {
                    val current = uiState.value
                    val items = viewModel.repository.getItems()
                    if (uiState.compareAndSet(current, (current as ListUiState).copy(items = items))) {
                        break
                    }
                }
            } catch (e: Exception) {
                val uiState = viewModel.uiState
                while (true) {
                    val current = uiState.value
                    if (uiState.compareAndSet(current, (current as ListUiState).copy(error = errorMessageOf(e)))) {
                        break
                    }
                }
            }
            return Unit
        }
    }

    class RunScopedTask(
        val owner: ImageRequest,
        val source: RealImageLoader,
        val target: v93,
        val policy: Alignment,
        val listener: Image?,
    ) : SuspendWorker<CoroutineScope>() {
        override suspend fun invoke(scope: CoroutineScope): Any? {
            // The last argument only records whether a listener was supplied. The worker returns
            // whatever a() returns.
            return wu2(owner, source.d.a, 0, owner, target, policy, listener != null).a()
        }
    }

    /** Registers the calling job as the recomposer's runner for the duration of [block]. */
    class RecompositionRunner(
        val recomposer: Recomposer,
        val block: iv2,
        val frameClock: MonotonicFrameClock,
    ) : SuspendWorker<CoroutineScope>() {
        /**
         * The worker claims the recomposer for the calling job, registers a snapshot apply
         * observer, and adds the recomposer's info to the shared running set. It then runs block
         * and undoes each registration in finally.
         */
        override suspend fun invoke(scope: CoroutineScope): Any? {
            // The double-bang assertion throws if the scope's context has no Job.
            val callingJob = scope.coroutineContext[Job]!!
            synchronized(recomposer.c) {
                val closeCause = recomposer.e
                // A stored close cause is rethrown as is, before any state is changed.
                if (closeCause != null) {
                    throw closeCause
                }
                // The run is refused for any state ordered at or below ShuttingDown.
                if ((recomposer.u.value as RecomposerState) <= RecomposerState.ShuttingDown) {
                    throw IllegalStateException("Recomposer shut down")
                }
                if (recomposer.d != null) {
                    throw IllegalStateException("Recomposer already running")
                }
                // The job is recorded under the same lock as the checks, so two callers cannot
                // both see d as null.
                recomposer.d = callingJob
                if (recomposer.y() != null) {
                    s30.a("called outside of runRecomposeAndApplyChanges")
                }
            }
            val applyObserver = w(recomposer, 21)
            // The global snapshot is advanced before the observer is added. The observer list is
            // then replaced by a new list under SnapshotKt.lock rather than changed in place.
            SnapshotKt.advanceGlobalSnapshot(SnapshotKt.emptyLambda)
            synchronized(SnapshotKt.lock) {
                SnapshotKt.applyObservers = SnapshotKt.applyObservers + applyObserver
            }
            val observerHandle = iy(applyObserver, 8)
            val info = recomposer.y
            // Append this recomposer's info to the shared linked set of running recomposers
            var running: PersistentOrderedSet
            var updated: PersistentOrderedSet
            // Links pairs act as previous and next neighbours. For example, with running = {A} and
            // info = B, A's link becomes Links(A's previous, B), B gets Links(A, none), and B
            // becomes the last element.
            do {
                val runningSet = Recomposer.runningRecomposers
                running = runningSet.value as PersistentOrderedSet
                val none = j91.y
                val links = running.c
                updated = if (links.containsKey(info)) {
                    running
                } else if (running.isEmpty()) {
                    PersistentOrderedSet(info, info, links.a(info, Links(none, none)))
                } else {
                    val last = running.b
                    val lastLink = links.get(last)!! as Links
                    PersistentOrderedSet(running.a, info, links.a(last, Links(lastLink.a, info)).a(info, Links(last, none)))
                }
            } while (running !== updated && !runningSet.i(running, updated))
            try {
                // The compositions are copied under the lock and iterated outside it. Only
                // RestartScope entries with a non-null owner are passed to s.
                val compositions = synchronized(recomposer.c) {
                    recomposer.D()
                }
                val size = compositions.size
                for (i in 0 until size) {
                    for (item in (compositions[i] as CompositionImpl).f.c) {
                        val scopeHolder = item as? RestartScope
                        if (scopeHolder != null) {
                            scopeHolder.owner?.s(scopeHolder, null)
                        }
                    }
                }
                kr3.E(m(block, frameClock, null, 18))
            } finally {
                // The cleanup order is: the observer handle first, then clearing d under the lock,
                // and finally pl1.u with the info.
                observerHandle.c()
                synchronized(recomposer.c) {
                    // d is cleared only if it still refers to this job, so a runner that has taken
                    // over since is left untouched.
                    if (recomposer.d === callingJob) {
                        recomposer.d = null
                    }
                    if (recomposer.y() != null) {
                        s30.a("called outside of runRecomposeAndApplyChanges")
                    }
                }
                pl1.u(recomposer.y)
            }
            return Unit
        }
    }

    class RunInContext(
        val context: jo2,
        val target: yk3,
        val animatable: jd,
        val spec: kq2,
    ) : SuspendWorker<CoroutineScope>() {
        override suspend fun invoke(scope: CoroutineScope): Any? {
            // The scope is passed along to in0. Whatever ee0.k returns is ignored, and the worker
            // returns Unit.
            ee0.k(context, in0(scope, target, animatable, spec, null))
            return Unit
        }
    }

    /** Applies the current value, then keeps awaiting and applying new values until one is finished. */
    class AnimateUntilFinished(
        val scroller: ep3,
        val axis: p33,
        val current: wv2<cp3>,
    ) : SuspendWorker<n33>() {
        override suspend fun invoke(scope: n33): Any? {
            // The first value's delta is applied before the loop checks current.a.c, so even a
            // value that is already finished is applied once.
            val delta = axis.j(axis.f(current.a.a))
            val state = scroller.a
            state.h(state.f(scope.a(1, state.i(state.e(delta)))))
            while (!current.a.c) {
                current.a = kr3.E(p92(scroller.f, null, 2)) as cp3
                val tracker = scroller.e
                // The packed bits split into two floats: the high 32 bits go to tracker.b and the
                // low 32 bits to tracker.c, both with the same time. For example,
                // 0x40400000BFC00000 records 3.0 and -1.5.
                val bits = current.a.a
                val time = current.a.b
                (tracker.b as VelocityTracker1D).addDataPoint(Float.fromBits((bits shr 32).toInt()), time)
                (tracker.c as VelocityTracker1D).addDataPoint(Float.fromBits((bits and 0xffffffffL).toInt()), time)
                // Any pending value is recorded in the trackers too, then merged into current.a
                // before the delta is computed.
                val pending = ep3.e(scroller.f)
                if (pending != null) {
                    val pendingTracker = scroller.e
                    val pendingBits = pending.a
                    val pendingTime = pending.b
                    (pendingTracker.b as VelocityTracker1D).addDataPoint(Float.fromBits((pendingBits shr 32).toInt()), pendingTime)
                    (pendingTracker.c as VelocityTracker1D).addDataPoint(Float.fromBits((pendingBits and 0xffffffffL).toInt()), pendingTime)
                    current.a = current.a.a(pending)
                }
                // The delta is recomputed from the possibly merged value, so the step applied
                // covers both the awaited value and the pending one.
                val nextDelta = axis.j(axis.f(current.a.a))
                val nextState = scroller.a
                nextState.h(nextState.f(scope.a(1, nextState.i(nextState.e(nextDelta)))))
            }
            return Unit
        }
    }
}

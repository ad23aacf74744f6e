/*
 * Stand-ins: DataStore's internals (the store, its read states, a sync state cell) and other
 * library bits that only unused kinds reach: datatransport's db helper, CBOR's scope error,
 * emoji2's load registry, a defaulting preference store; the file write scope and
 * SharedPreferencesMigration's keys (ScopedFileWriter, PreferenceKeyFilter).
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantReadWriteLock

open class DataStoreState
class ReadException(@JvmField val version: Int, @JvmField val readException: Throwable?) : DataStoreState()
interface VersionJob { fun a(): Any? }
abstract class DataStoreImpl { abstract fun i(handle: Boolean, continuation: kotlin.coroutines.Continuation<Any?>): Any?; abstract fun c(): VersionJob; @JvmField val o = DataStoreStateRef(); open fun g(flag: Boolean) {} }

open class SyncState(@JvmField val progress: Int = 0)
class SyncIdle private constructor() : SyncState() { companion object { @JvmField val instance = SyncIdle() } }
class SyncWaiting : SyncState()
class SyncRunning(progress: Int) : SyncState(progress)
class SyncFinished : SyncState()
class StateCell(initial: Any?) : AtomicReference<Any?>(initial) { var value: Any? get() = get(); set(v) = set(v) }
object StateCells { @JvmStatic fun create(initial: Any?) = StateCell(initial) }

interface InstanceProvider { fun get(): Any }
class EventsDbHelper(@JvmField val version: Int, @JvmField val context: Context, @JvmField val name: String) { companion object { const val SCHEMA_VERSION = 7 } }
object ScopeErrors { @JvmStatic fun fail(a: String, b: Long, c: String, d: Long): Nothing = throw java.io.IOException(a + b + c + d) }
interface StringLookup { fun lookup(s: String): Any? }
class DefaultingStore(@JvmField val values: Map<String, Any?> = emptyMap()) { fun get(key: String, default: Any?): Any? = values[key] ?: default }

open class ReadableState(@JvmField var value: Boolean)
class FixedState(value: Boolean) : ReadableState(value)
object States { @JvmStatic fun mutableOf(value: Boolean) = ReadableState(value) }
class LoadCallback(@JvmField val flag: ReadableState, @JvmField val owner: Any?)
class CallbackDispatch(@JvmField val callbacks: List<Any>, @JvmField val state: Int, @JvmField val error: Throwable?) : Runnable {
    /**
     * Instead of calling each callback's success or failure method as emoji2's dispatcher does,
     * this stub only sets a LoadCallback's flag to whether state is 1, passes no error on and
     * skips any other entries.
     */
    override fun run() { callbacks.forEach { ((it as? LoadCallback)?.flag)?.value = state == 1 } }
}
class EmojiLoader {
    @JvmField val lock: Any = ReentrantReadWriteLock()
    @JvmField var loadState: Int = 3
    @JvmField val callbacks = ArrayList<Any>()
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    fun currentLoadState() = loadState
}
object LoaderRegistry { private val loader by lazy { EmojiLoader() }; @JvmStatic fun get() = loader }

/** DataStore's FileWriteScope (file and closed flag) and UncloseableOutputStream, for ScopedFileWriter. */
open class FileWriteScope(@JvmField val a: java.io.File) { @JvmField val b = java.util.concurrent.atomic.AtomicBoolean(false) }
/**
 * Only single-byte writes are forwarded, so array writes go byte by byte, and flush does nothing
 * here, whereas DataStore's stream forwards flush to the file stream.
 */
class UncloseableOutputStream(private val out: java.io.FileOutputStream) : java.io.OutputStream() { override fun write(b: Int) = out.write(b) }
/** SharedPreferencesMigration's MIGRATE_ALL_KEYS and its key source (PreferenceKeyFilter). */
@JvmField val ALL_KEYS: Set<String> = LinkedHashSet()
interface KeyProvider

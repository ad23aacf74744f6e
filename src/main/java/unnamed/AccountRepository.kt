/*
 * Packs many unrelated behaviours into one class. Each constructor records a kind byte and fills
 * two untyped slots, primary and secondary, and the methods cast those slots to the types they
 * need, so a method works only on an instance built by the matching constructor. The behaviours
 * include a local cache over CacheDao and MessageDao, opening a database under a thread lock and a
 * file lock, reflective object construction, Retrofit callback, conversion and call adaptation,
 * flow operators, text cursor and emoji span helpers, and messaging intent dispatch. Only collect
 * and toString branch on kind, and the companion holds one service connection shared by every
 * instance.
 */
package unnamed

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.autofill.AutofillId
import android.view.contentcapture.ContentCaptureSession
import android.view.inputmethod.InputMethodManager
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.pelbetia.websocialnative.datos.modelo.Audio
import com.pelbetia.websocialnative.datos.modelo.Conversacion
import com.pelbetia.websocialnative.datos.modelo.Cuenta
import com.pelbetia.websocialnative.datos.modelo.Foto
import com.pelbetia.websocialnative.datos.modelo.Mensaje
import com.pelbetia.websocialnative.datos.modelo.Pais
import com.pelbetia.websocialnative.datos.modelo.PerfilPropio
import com.pelbetia.websocialnative.datos.modelo.Photo
import com.pelbetia.websocialnative.datos.modelo.Video
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectStreamClass
import java.io.RandomAccessFile
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.EnumMap
import java.util.EnumSet
import java.util.Queue
import java.util.SortedMap
import java.util.SortedSet
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.ConcurrentNavigableMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.DeserializationStrategy
import okhttp3.ResponseBody

// The kind tag selects which of the merged behaviours an instance provides.
class AccountRepository : EmojiProcessCallback,
    SegmentFinder,
    SQLiteDriver,
    ObjectConstructor,
    retrofit2.Converter<Any?, Any?>,
    retrofit2.Callback<Any?>,
    Target,
    retrofit2.CallAdapter<Any?, Any>,
    Flow<Any?>,
    c43 {
    /**
     * Fixed at construction. The other methods do not check it, so a call on an instance built by
     * a different constructor fails at the first cast of primary or secondary unless the slot
     * types happen to match.
     */
    @JvmField
    val kind: Byte

    /**
     * First slot. Its type is set by the constructor, for example CacheDao for kind 2, the lock
     * path String for kind 19 and FileChannel for kind 11. apply and k replace it after
     * construction.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second slot. clipboardManager and acquireFileLock treat null as not yet created and fill it
     * lazily, and open sets a lock holder's secondary back to null after closing its channel.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Stores the arguments unchanged. acquire uses this constructor with kind 11, keeping the
     * FileChannel in primary and its FileLock in secondary for release.
     */
    constructor(primary: Any?, secondary: Any?, kind: Byte) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Kind 4 puts owner in primary and text in secondary, the reverse of the parameter order.
     */
    constructor(text: String, owner: ib4, spanFactory: jy3) {
        this.kind = 4.toByte()
        this.secondary = text
        this.primary = owner
    }

    constructor(kind: Byte) {
        this.kind = kind
        // Kind 16 leaves both slots null. Kind 18 creates the HashSet and ArrayDeque that
        // markProcessed uses as a bounded window of seen ids. Any other kind, such as 1, gets two
        // VelocityTracker1D(true) instances.
        when (kind.toInt()) {
            16 -> {
            }
            18 -> {
                this.primary = HashSet<String>()
                this.secondary = ArrayDeque<String>()
            }
            else -> {
                this.primary = VelocityTracker1D(true)
                this.secondary = VelocityTracker1D(true)
            }
        }
    }

    /**
     * Kind 2 is the cache repository. The CacheDao in primary backs accounts, profiles,
     * conversations, countries and history flags, and the MessageDao in secondary backs chat
     * messages. Every suspend cache method below casts the slots this way.
     */
    constructor(cacheDao: CacheDao, messageDao: MessageDao) {
        this.kind = 2.toByte()
        this.primary = cacheDao
        this.secondary = messageDao
    }

    /**
     * Kind 27 keeps the LayoutNode in primary. currentValue later reads secondary as a Compose
     * State and casts its value to LayoutPolicy.
     */
    constructor(owner: LayoutNode, initial: LayoutPolicy) {
        this.kind = 27.toByte()
        this.primary = owner
        this.secondary = nk1.t(initial)
    }

    constructor(path: String) {
        this.kind = 19.toByte()
        // The lock file sits next to its target, so "chat.db" gives "chat.db.lck". secondary stays
        // null until acquireFileLock opens a channel.
        this.primary = path + ".lck"
    }

    constructor(owner: ji2) {
        this.kind = 7.toByte()
        // tryBlock raises this counter and unblock lowers it. The AtomicBoolean in secondary
        // starts false, and while it is true tryBlock refuses.
        this.primary = AtomicInteger(0)
        this.secondary = AtomicBoolean(false)
    }

    constructor(fragmentManager: FragmentManager) {
        this.kind = 24.toByte()
        // The dispatch methods iterate this copy-on-write list, so they see a snapshot even if
        // entries are added during a dispatch. secondary holds the FragmentManager whose parent
        // chain is followed.
        this.primary = CopyOnWriteArrayList<Any>()
        this.secondary = fragmentManager
    }

    /**
     * Kind 3 keeps only the context. Any other kind also gets the DirectExecutor that process uses.
     */
    constructor(context: Context, kind: Byte) {
        this.kind = kind
        when (kind.toInt()) {
            3 -> this.primary = context
            else -> {
                this.primary = context
                // process casts secondary to DirectExecutor, so it needs an instance of a kind
                // other than 3. clipboardManager expects kind 3, where secondary starts null.
                this.secondary = DirectExecutor(1.toByte())
            }
        }
    }

    constructor(view: View) {
        this.kind = 0.toByte()
        this.primary = view
        // Kind 0. inputMethodManager reads secondary as a Lazy and casts its value, so the
        // initializer built from this instance runs on the first access.
        val initializer = tb(this, 23.toByte())
        this.secondary = hn1.s(LazyThreadSafetyMode.NONE, initializer)
    }

    constructor(configuration: RoomConnectionManager, driver: SQLiteDriver) {
        // Kind 6 stores the configuration in secondary and the wrapped driver in primary, the
        // reverse of the parameter order. open and m rely on this layout.
        this.kind = 6.toByte()
        this.secondary = configuration
        this.primary = driver
    }

    constructor(source: yr1) {
        this.kind = 29.toByte()
        this.primary = source
        xb2.a
        this.secondary = m52()
    }

    /**
     * Kind 25 copies both lists into primitive arrays sized by colors. Each colors entry must be
     * an Int, each of the first colors.size stops must be a Float, and stops must be at least as
     * long as colors. For colors [c0, c1] and stops [0f, 1f], primary becomes [c0, c1] and
     * secondary becomes [0f, 1f]. Any extra stops are ignored.
     */
    constructor(colors: ArrayList<*>, stops: ArrayList<*>) {
        this.kind = 25.toByte()
        val size = colors.size
        this.primary = IntArray(size)
        this.secondary = FloatArray(size)
        for (i in 0 until size) {
            (this.primary as IntArray)[i] = colors[i] as Int
            (this.secondary as FloatArray)[i] = stops[i] as Float
        }
    }

    /**
     * The two colours sit at the ends, at stops 0 and 1.
     */
    constructor(startColor: Int, endColor: Int) {
        this.kind = 25.toByte()
        this.primary = intArrayOf(startColor, endColor)
        this.secondary = floatArrayOf(0.0f, 1.0f)
    }

    /**
     * The centre colour is placed halfway, at stop 0.5, between the two ends.
     */
    constructor(startColor: Int, centerColor: Int, endColor: Int) {
        this.kind = 25.toByte()
        this.primary = intArrayOf(startColor, centerColor, endColor)
        this.secondary = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    constructor(kind: Byte, secondary: Any?, primary: Any?, flag: Boolean) {
        // secondary is taken before primary here, and flag is not stored.
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Builds an allocator for type by trying, in order, Unsafe.allocateInstance,
     * ObjectStreamClass.newInstance and ObjectInputStream.newInstance. The first whose reflective
     * lookup succeeds is kept, and UnsupportedAllocator is the last resort.
     */
    constructor(type: Class<*>) {
        this.kind = 8.toByte()
        this.secondary = type
        var allocator: UnsafeAllocator
        try {
            // Unsafe is reached through its static theUnsafe field, which is why get is called
            // with null as the receiver.
            val unsafeClass = Class.forName("sun.misc.Unsafe")
            val unsafeField = unsafeClass.getDeclaredField("theUnsafe")
            unsafeField.isAccessible = true
            val unsafe = unsafeField.get(null)
            // The allocateInstance Method and the Unsafe instance are handed together to
            // UnsafeInstanceAllocator.
            val allocateInstance = unsafeClass.getMethod("allocateInstance", Class::class.java)
            allocator = UnsafeInstanceAllocator(allocateInstance, unsafe)
        } catch (e: Exception) {
            allocator = try {
                val getConstructorId =
                    ObjectStreamClass::class.java.getDeclaredMethod("getConstructorId", Class::class.java)
                getConstructorId.isAccessible = true
                // The constructor id is looked up once, for Object, and stored with the
                // newInstance method for every later allocation.
                val constructorId = getConstructorId.invoke(null, Any::class.java) as Int
                val newInstance = ObjectStreamClass::class.java.getDeclaredMethod(
                    "newInstance",
                    Class::class.java,
                    Int::class.javaPrimitiveType
                )
                newInstance.isAccessible = true
                ObjectStreamClassAllocator(newInstance, constructorId)
            } catch (e1: Exception) {
                try {
                    // The third choice is ObjectInputStream's newInstance that takes two Class
                    // arguments, made accessible in the same way.
                    val newInstance = ObjectInputStream::class.java.getDeclaredMethod(
                        "newInstance",
                        Class::class.java,
                        Class::class.java
                    )
                    newInstance.isAccessible = true
                    ObjectInputStreamAllocator(newInstance)
                } catch (e2: Exception) {
                    // All three reflective lookups failed. construct wraps any Exception from this
                    // allocator in a RuntimeException that names the type.
                    UnsupportedAllocator()
                }
            }
        }
        this.primary = allocator
    }

    /**
     * Each dispatchOn… method first forwards to FragmentManager.parent's dispatcher with true when parent is set, and
     * then inspects this instance's own list. A null first entry throws NullPointerException
     * whatever the flag.
     */
    fun dispatchOnPreCreated(onlyRecursive: Boolean) {
        val parent = (this.secondary as FragmentManager).parent
        if (parent != null) {
            // Forwarding with true before touching this manager's own list means ancestors are
            // notified first. A manager without a parent goes straight to its list.
            parent.n().l.dispatchOnPreCreated(true)
        }
        // Only the first entry is ever read. An empty list returns with nothing more done, and a
        // non-null first entry reaches Unreachable.reached().
        val iterator = (this.primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Unreachable.reached()
        }
    }

    /**
     * Uses the same parent-first order as dispatchOnPreCreated, here for the pre-attach event.
     */
    fun dispatchOnPreAttached(onlyRecursive: Boolean) {
        val fragmentManager = this.secondary as FragmentManager
        val hostContext = fragmentManager.t.m0
        val parent = fragmentManager.parent
        if (parent != null) {
            parent.n().l.dispatchOnPreAttached(true)
        }
        val iterator = (this.primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Unreachable.reached()
        }
    }

    /**
     * The creation event follows the same order: the parent chain first, then the first entry of
     * this list.
     */
    fun dispatchOnCreated(onlyRecursive: Boolean) {
        val parent = (this.secondary as FragmentManager).parent
        if (parent != null) {
            parent.n().l.dispatchOnCreated(true)
        }
        val iterator = (this.primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Unreachable.reached()
        }
    }

    /**
     * Ancestors are told about activity creation before this manager's list is checked.
     */
    fun dispatchOnActivityCreated(onlyRecursive: Boolean) {
        val parent = (this.secondary as FragmentManager).parent
        if (parent != null) {
            parent.n().l.dispatchOnActivityCreated(true)
        }
        val iterator = (this.primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Unreachable.reached()
        }
    }

    fun dispatchOnViewCreated(onlyRecursive: Boolean) {
        val parent = (this.secondary as FragmentManager).parent
        if (parent != null) {
            parent.n().l.dispatchOnViewCreated(true)
        }
        val iterator = (this.primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Unreachable.reached()
        }
    }

    fun dispatchOnStarted(onlyRecursive: Boolean) {
        val parent = (this.secondary as FragmentManager).parent
        if (parent != null) {
            parent.n().l.dispatchOnStarted(true)
        }
        val iterator = (this.primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Unreachable.reached()
        }
    }

    /**
     * Mirrors dispatchOnPreAttached, including its read through fragmentManager.t before
     * forwarding.
     */
    fun dispatchOnAttached(onlyRecursive: Boolean) {
        val fragmentManager = this.secondary as FragmentManager
        val hostContext = fragmentManager.t.m0
        val parent = fragmentManager.parent
        if (parent != null) {
            parent.n().l.dispatchOnAttached(true)
        }
        val iterator = (this.primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Unreachable.reached()
        }
    }

    fun dispatchOnResumed(onlyRecursive: Boolean) {
        val parent = (this.secondary as FragmentManager).parent
        if (parent != null) {
            parent.n().l.dispatchOnResumed(true)
        }
        val iterator = (this.primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Unreachable.reached()
        }
    }

    /**
     * The pause event travels up the parent chain before the local list is looked at.
     */
    fun dispatchOnPaused(onlyRecursive: Boolean) {
        val parent = (this.secondary as FragmentManager).parent
        if (parent != null) {
            parent.n().l.dispatchOnPaused(true)
        }
        val iterator = (this.primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Unreachable.reached()
        }
    }

    fun dispatchOnStopped(onlyRecursive: Boolean) {
        val parent = (this.secondary as FragmentManager).parent
        if (parent != null) {
            parent.n().l.dispatchOnStopped(true)
        }
        val iterator = (this.primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Unreachable.reached()
        }
    }

    fun dispatchOnSaveInstanceState(onlyRecursive: Boolean) {
        val parent = (this.secondary as FragmentManager).parent
        if (parent != null) {
            parent.n().l.dispatchOnSaveInstanceState(true)
        }
        val iterator = (this.primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Unreachable.reached()
        }
    }

    fun dispatchOnViewDestroyed(onlyRecursive: Boolean) {
        val parent = (this.secondary as FragmentManager).parent
        if (parent != null) {
            parent.n().l.dispatchOnViewDestroyed(true)
        }
        val iterator = (this.primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Unreachable.reached()
        }
    }

    /**
     * Destruction uses the same parent-first order. The parent receives true whatever
     * onlyRecursive is.
     */
    fun dispatchOnDestroyed(onlyRecursive: Boolean) {
        val parent = (this.secondary as FragmentManager).parent
        if (parent != null) {
            parent.n().l.dispatchOnDestroyed(true)
        }
        val iterator = (this.primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (onlyRecursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Unreachable.reached()
        }
    }

    /**
     * Resolution order is: creators registered for the exact type, then for the raw type, then
     * EnumSet and EnumMap, then a no-arg constructor, then default collection and map
     * implementations, and finally the kind 8 allocator. For List<String>, rawType List is
     * abstract and is a Collection that is neither a Set nor a Queue, so jy3(17) is returned.
     */
    fun constructorFor(typeToken: TypeToken): ObjectConstructor? {
        val type = typeToken.type
        val rawType = typeToken.rawType
        val instanceCreators = this.primary as Map<*, *>
        var collectionConstructor: ObjectConstructor? = null
        // A creator registered under either the full type or the raw type leads to
        // Unreachable.reached() followed by a null return.
        if (instanceCreators[type] == null) {
            if (instanceCreators[rawType] == null) {
                // EnumSet also matches its subclasses through isAssignableFrom, while EnumMap must
                // match exactly.
                val specialConstructor: ObjectConstructor? = if (EnumSet::class.java.isAssignableFrom(rawType)) {
                    EnumSetConstructor(type, 7.toByte())
                } else if (rawType == EnumMap::class.java) {
                    EnumMapConstructor(type)
                } else {
                    null
                }
                if (specialConstructor != null) {
                    return specialConstructor
                }
                // secondary holds the list that is handed to
                // ReflectionAccessFilterHelper.getFilterResult.
                ReflectionAccessFilterHelper.getFilterResult(this.secondary as List<*>)
                var defaultConstructor: ObjectConstructor? = null
                // Interfaces carry the abstract modifier too, so a declared type such as Map or
                // List skips the constructor lookup.
                if (!Modifier.isAbstract(rawType.modifiers)) {
                    val constructor: Constructor<*>? = try {
                        // getDeclaredConstructor() finds a no-arg constructor of any visibility.
                        // NoSuchMethodException only means the type has none, so the collection
                        // checks run next.
                        rawType.getDeclaredConstructor()
                    } catch (e: NoSuchMethodException) {
                        null
                    }
                    if (constructor != null) {
                        // If the constructor cannot be made accessible, the message goes to an
                        // InaccessibleConstructor instead of being thrown here.
                        val message: String? = try {
                            constructor.isAccessible = true
                            null
                        } catch (e: Exception) {
                            // Builds a readable signature. For class com.example.Foo whose no-arg
                            // constructor cannot be opened, the message quotes
                            // "com.example.Foo#Foo()". Any parameter simple names would be
                            // separated by commas.
                            val signature = StringBuilder(constructor.declaringClass.name)
                            signature.append('#')
                            signature.append(constructor.declaringClass.simpleName)
                            signature.append('(')
                            val parameterTypes = constructor.parameterTypes
                            for (i in parameterTypes.indices) {
                                if (i > 0) {
                                    signature.append(", ")
                                }
                                signature.append(parameterTypes[i].simpleName)
                            }
                            StringBuilder("Failed making constructor '")
                                .append(signature.append(')').toString())
                                .append("' accessible; either change its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: ")
                                .append(e.message)
                                .toString()
                        }
                        defaultConstructor = if (message != null) {
                            InaccessibleConstructor(message, 7.toByte())
                        } else {
                            NoArgsConstructor(constructor, 8.toByte())
                        }
                    }
                }
                if (defaultConstructor != null) {
                    return defaultConstructor
                }
                // Subtypes are tested before their supertypes: SortedSet before Set, and Set
                // before Queue. Otherwise a sorted set would take the plain Set branch.
                if (Collection::class.java.isAssignableFrom(rawType)) {
                    collectionConstructor = if (SortedSet::class.java.isAssignableFrom(rawType)) {
                        DefaultImplementationConstructor(16.toByte())
                    } else if (Set::class.java.isAssignableFrom(rawType)) {
                        jy3(16.toByte())
                    } else if (Queue::class.java.isAssignableFrom(rawType)) {
                        DefaultImplementationConstructor(17.toByte())
                    } else {
                        jy3(17.toByte())
                    }
                } else if (Map::class.java.isAssignableFrom(rawType)) {
                    // A ConcurrentNavigableMap is also a ConcurrentMap and a SortedMap, so testing
                    // it first gives it DefaultImplementationConstructor(18) rather than jy3(18)
                    // or kind 19.
                    if (ConcurrentNavigableMap::class.java.isAssignableFrom(rawType)) {
                        collectionConstructor = DefaultImplementationConstructor(18.toByte())
                    } else if (ConcurrentMap::class.java.isAssignableFrom(rawType)) {
                        collectionConstructor = jy3(18.toByte())
                    } else if (SortedMap::class.java.isAssignableFrom(rawType)) {
                        collectionConstructor = DefaultImplementationConstructor(19.toByte())
                    } else {
                        collectionConstructor = DefaultImplementationConstructor(20.toByte())
                        // For a plain map, a parameterized key type that is not a String switches
                        // to jy3(19). Raw maps and String keys keep DefaultImplementationConstructor(20).
                        if (type is ParameterizedType) {
                            val keyType = type.actualTypeArguments[0]
                            val canonicalKeyType = GsonTypes.canonicalize(keyType)
                            val keyRawType = GsonTypes.getRawType(canonicalKeyType)
                            canonicalKeyType.hashCode()
                            // For Map<Long, String> the key's raw type is Long, so jy3(19)
                            // replaces the default. Map<String, Long> keeps kind 20.
                            if (!String::class.java.isAssignableFrom(keyRawType)) {
                                collectionConstructor = jy3(19.toByte())
                            }
                        }
                    }
                }
                if (collectionConstructor != null) {
                    return collectionConstructor
                }
                // A non-null message from UnsafeAllocator.checkInstantiable is returned inside an
                // UninstantiableConstructor instead of attempting allocation.
                val message = UnsafeAllocator.checkInstantiable(rawType)
                if (message != null) {
                    return UninstantiableConstructor(message, 5.toByte())
                }
                // As a last resort, returns a kind 8 instance whose constructor picks an allocator
                // and whose construct creates the object.
                return AccountRepository(rawType)
            }
            Unreachable.reached()
            return null
        }
        Unreachable.reached()
        return null
    }

    fun clipboardManager(): ClipboardManager {
        var clipboard = this.secondary as ClipboardManager?
        if (clipboard == null) {
            // On the first call the "clipboard" system service is fetched and cached in secondary.
            // The cast throws if the service comes back null.
            val service = (this.primary as Context).getSystemService("clipboard")
            clipboard = service as ClipboardManager
            this.secondary = clipboard
        }
        return clipboard
    }

    /**
     * The first call runs the Lazy initializer stored by the View constructor, and later calls
     * reuse its value.
     */
    fun inputMethodManager(): InputMethodManager {
        return (this.secondary as Lazy<*>).value as InputMethodManager
    }

    fun currentValue(): LayoutPolicy {
        return (this.secondary as androidx.compose.runtime.State<*>).value as LayoutPolicy
    }

    val metadataDao: CacheDao get() = this.primary as CacheDao

    // The names other callers use for the cache operations.
    suspend fun getMessagesBefore(conversationId: Long, cursor: Long, limit: Int) = getMessages(conversationId, cursor, limit)
    /**
     * Each alias forwards its arguments unchanged, so saveCuenta returns the same changed flag as
     * saveAccount.
     */
    suspend fun fetchCuenta(id: Long) = getAccount(id)
    suspend fun fetchPerfil(cuentaId: Long) = getProfile(cuentaId)
    suspend fun saveCuenta(cuenta: Cuenta) = saveAccount(cuenta)
    suspend fun savePerfil(perfil: PerfilPropio) = saveProfile(perfil)
    /**
     * savePerfilPropio and savePerfil make the same call to saveProfile.
     */
    suspend fun savePerfilPropio(perfil: PerfilPropio) = saveProfile(perfil)
    suspend fun fetchPaises() = getCountries()
    /**
     * syncProfilePhotos runs clearAll, which empties the cache store and then the message store.
     */
    suspend fun syncProfilePhotos() = clearAll()

    /** The account screen reaches the server through the cache repository: set by AppContainer. */
    lateinit var api: ApiService
    /**
     * Reading this lateinit property before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var requestExecutor: StateHolder

    /**
     * Flattens the conversation into string fields stored under the "conversacion" group and the
     * conversation id. Booleans go through CacheValues.flag, and getConversation treats only "1"
     * as true.
     */
    suspend fun saveConversation(conversacion: Conversacion) {
        val cacheDao = this.primary as CacheDao
        val fields = mapOf(
            "other_account_id" to conversacion.otraCuentaId.toString(),
            "other_display_name" to conversacion.otroNombre,
            "other_has_main_photo" to CacheValues.flag(conversacion.otroTieneFoto),
            "main_photo" to conversacion.fotoPrincipal,
            "other_gender_label" to conversacion.otroGenero,
            "other_country_name" to conversacion.otroPais,
            "other_country_flag" to conversacion.otroPaisBandera,
            "other_is_online" to CacheValues.flag(conversacion.otroConectado),
            "other_is_favorite" to CacheValues.flag(conversacion.otroEsFavorito),
            "other_has_profile" to CacheValues.flag(conversacion.otroTienePerfil),
            "last_message_preview" to conversacion.ultimoMensaje,
            "last_message_at" to conversacion.ultimoMensajeEn,
            "has_unread" to CacheValues.flag(conversacion.sinLeer),
            "deleted" to CacheValues.flag(conversacion.deleted),
            "can_write" to CacheValues.flag(conversacion.puedeEscribir)
        )
        cacheDao.upsert(CacheEntries.fromFields(fields, "conversacion", conversacion.id.toString()))
    }

    // Returns false when the cached account already matches.
    suspend fun saveAccount(cuenta: Cuenta): Boolean {
        // Compares with the account read back from the cache, so an account whose stored fields
        // already match writes nothing. On a first save getAccount returns null, so the account is
        // written.
        if (getAccount(cuenta.id) == cuenta) {
            return false
        }
        val cacheDao = this.primary as CacheDao
        val age = cuenta.age
        // age is stored as its decimal string or as null. getAccount parses it with toIntOrNull,
        // so a missing age reads back as null.
        val fields = mapOf(
            "email" to cuenta.email,
            "display_name" to cuenta.nombre,
            "birthdate" to cuenta.birthdate,
            "age" to age?.toString(),
            "status" to cuenta.status,
            "role" to cuenta.role,
            "email_verified" to CacheValues.flag(cuenta.correoVerificado),
            "terms_accepted_at" to cuenta.terminosAceptadosEn,
            "created_at" to cuenta.creadaEn,
            "last_login_at" to cuenta.ultimoAccesoEn
        )
        cacheDao.upsert(CacheEntries.fromFields(fields, "cuenta", cuenta.id.toString()))
        return true
    }

    suspend fun saveMessages(conversationId: Long, messages: List<Mensaje>) {
        // An empty list touches no table.
        if (messages.isNotEmpty()) {
            val messageDao = this.secondary as MessageDao
            val entities = ArrayList<CachedMessage>(messages.size)
            for (mensaje in messages) {
                // The time is taken for each message, so entries in one batch can carry slightly
                // different cachedAt values.
                val cachedAt = System.currentTimeMillis()
                // Deletion wins over kind, so a deleted photo is stored as "borrado". Any kind
                // other than audio, photo or video becomes "texto".
                val type = if (mensaje.estaBorrado) {
                    "borrado"
                } else {
                    when (mensaje.kind) {
                        "audio" -> "audio"
                        "photo" -> "foto"
                        "video" -> "video"
                        else -> "texto"
                    }
                }
                val audioPath = mensaje.audio?.path
                // Media fields take audio first, then photo, then video. Photos supply no
                // duration, so a photo message stores a null duration.
                val mediaPath = if (audioPath != null) {
                    audioPath
                } else {
                    val photo = mensaje.photo
                    if (photo != null) photo.path else mensaje.video?.path
                }
                val audio = mensaje.audio
                val durationSeconds: Int? = if (audio != null) {
                    audio.durationSeconds
                } else {
                    mensaje.video?.durationSeconds
                }
                val audioMime = mensaje.audio?.mime
                val mime = if (audioMime != null) {
                    audioMime
                } else {
                    val photo = mensaje.photo
                    if (photo != null) photo.mime else mensaje.video?.mime
                }
                entities.add(
                    CachedMessage(
                        mensaje.id,
                        conversationId,
                        type,
                        mensaje.body,
                        mediaPath,
                        durationSeconds,
                        mime,
                        mensaje.enviadoEn,
                        mensaje.esMio,
                        cachedAt
                    )
                )
            }
            // Reads in this class pass true, false to performSuspending and writes pass false,
            // true. The whole batch goes in through one MessageInsert call.
            DBUtil.performSuspending(MessageInsert(messageDao, entities, 1.toByte()), messageDao.db, false, true)
        }
    }

    // Returns true when the country catalogue differed from the cached one.
    suspend fun saveCountries(countries: List<Pais>): Boolean {
        val cacheDao = this.primary as CacheDao
        // Comparing as sets ignores order and duplicates. The same countries in another order
        // count as unchanged, and nothing is rewritten.
        val changed = getCountries().toSet() != countries.toSet()
        if (changed) {
            // CacheQuery(7) runs as a write before the new rows are upserted, and only when the
            // catalogue changed.
            DBUtil.performSuspending(CacheQuery(7.toByte()), cacheDao.db, false, true)
            val entries = ArrayList<CacheEntry>()
            for (pais in countries) {
                val fields = mapOf(
                    "name" to pais.name,
                    "flag" to pais.flag
                )
                entries.addAll(CacheEntries.fromFields(fields, "pais", pais.code))
            }
            cacheDao.upsert(entries)
        }
        // The timestamp is refreshed even when nothing changed, so the 24-hour window of
        // isCountriesCatalogStale restarts on every save.
        val now = System.currentTimeMillis()
        cacheDao.upsert(listOf(CacheEntry("catalogos", "pais", "actualizado_en", now.toString(), now)))
        return changed
    }

    // Returns false when the cached profile already matches.
    suspend fun saveProfile(perfil: PerfilPropio): Boolean {
        if (getProfile(perfil.cuentaId) == perfil) {
            return false
        }
        val cacheDao = this.primary as CacheDao
        // Only photo positions are stored, sorted and joined with commas: photos at 2, 0 and 1
        // become "0,1,2". getProfile rebuilds the photos from these numbers.
        val positions = perfil.photos.map { foto: Foto -> foto.position }
        val fields = mapOf(
            "gender" to perfil.gender,
            "gender_label" to perfil.generoEtiqueta,
            "country_code" to perfil.paisCodigo,
            "country_name" to perfil.paisNombre,
            "country_flag" to perfil.paisBandera,
            "description" to perfil.description,
            "visible_online" to CacheValues.flag(perfil.visibleConectado),
            "photo_positions" to positions.sorted().joinToString(",")
        )
        cacheDao.upsert(CacheEntries.fromFields(fields, "perfil", perfil.cuentaId.toString()))
        return true
    }

    suspend fun isHistoryComplete(conversationId: Long): Boolean {
        val entries = (this.primary as CacheDao).get("historial_chat", conversationId.toString())
        // Only a "completo" field whose value is exactly "1" counts. No entries, or any other
        // value, gives false. deleteConversationHistory targets this same group and key.
        return entries.any { entry -> entry.fieldName == "completo" && entry.value == "1" }
    }

    suspend fun getConversation(id: Long): Conversacion? {
        val fields = CacheEntries.toFieldMap((this.primary as CacheDao).get("conversacion", id.toString()))
        // A missing or non-numeric other_account_id means there is no usable record, so null is
        // returned even if other fields exist.
        val otherAccountId = fields["other_account_id"]?.toLongOrNull() ?: return null
        val canWrite = fields["can_write"]
        // can_write defaults to true when it is absent. A stored "0", or any other value except
        // "1", means false.
        return Conversacion(
            id,
            otherAccountId,
            fields["other_display_name"],
            fields["other_has_main_photo"] == "1",
            fields["main_photo"],
            fields["other_gender_label"],
            fields["other_country_name"],
            fields["other_country_flag"],
            false,
            fields["other_is_favorite"] == "1",
            fields["other_has_profile"] == "1",
            fields["last_message_preview"],
            fields["last_message_at"],
            fields["has_unread"] == "1",
            fields["deleted"] == "1",
            if (canWrite != null) canWrite == "1" else true
        )
    }

    suspend fun getAccount(id: Long): Cuenta? {
        val fields = CacheEntries.toFieldMap((this.primary as CacheDao).get("cuenta", id.toString()))
        // Any stored field is enough to build an account. Fields that were not stored come back as
        // null, and email_verified comes back as false.
        if (fields.isEmpty()) {
            return null
        }
        return Cuenta(
            id,
            fields["email"],
            fields["display_name"],
            fields["birthdate"],
            fields["age"]?.toIntOrNull(),
            fields["status"],
            fields["role"],
            fields["email_verified"] == "1",
            fields["terms_accepted_at"],
            fields["created_at"],
            fields["last_login_at"]
        )
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun getMessages(conversationId: Long, cursor: Long, limit: Int): ArrayList<Mensaje> {
        val messageDao = this.secondary as MessageDao
        // One page is selected by limit, conversationId and cursor, and the read flags true, false
        // are passed.
        val cached = DBUtil.performSuspending(MessagePageQuery(limit, conversationId, cursor), messageDao.db, true, false) as List<CachedMessage>
        val result = ArrayList<Mensaje>(cached.size)
        // Cached pages come newest first; the UI expects oldest first.
        for (message in cached.asReversed()) {
            val mime = message.mime
            val duration = message.durationSeconds
            val path = message.mediaPath
            val type = message.type
            // Stored types map back to kind names: "foto" becomes "photo" and "borrado" becomes
            // "erased". A deleted message saved with kind photo therefore reads back as erased.
            val kindName = when (type) {
                "foto" -> "photo"
                "borrado" -> "erased"
                "audio" -> "audio"
                "video" -> "video"
                else -> "text"
            }
            // Only text messages keep their body. Media and deleted messages get null.
            val body = if (type == "texto") message.body else null
            val audio = if (type == "audio" && path != null) {
                // Durations are stored in seconds and also rebuilt in milliseconds, so 12 gives
                // Audio(path, 12000, 12, mime). A null duration becomes 0, and a null mime becomes
                // the format default.
                Audio(path, (duration ?: 0) * 1000, duration ?: 0, mime ?: "audio/webm;codecs=opus")
            } else {
                null
            }
            // A photo or video row without a media path yields no attachment, although its kind
            // still names the media type.
            val photo = if (type == "foto" && path != null) {
                Photo(path, null, null, mime ?: "image/jpeg")
            } else {
                null
            }
            val video = if (type == "video" && path != null) {
                Video(path, (duration ?: 0) * 1000, duration ?: 0, null, null, mime ?: "video/mp4")
            } else {
                null
            }
            result.add(
                Mensaje(
                    message.id,
                    kindName,
                    body,
                    audio,
                    photo,
                    video,
                    message.sentAt,
                    message.isMine,
                    type == "borrado"
                )
            )
        }
        return result
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun getCountries(): List<Pais> {
        val cacheDao = this.primary as CacheDao
        // The whole catalogue is read in one CacheQuery(9) call with the read flags.
        val entries = DBUtil.performSuspending(CacheQuery(9.toByte()), cacheDao.db, true, false) as Iterable<CacheEntry>
        // Rows are grouped by key in first-seen order, and each group becomes one country. Groups
        // without a name field are dropped before ItemComparator(5) orders the result.
        val entriesByKey = LinkedHashMap<String, MutableList<CacheEntry>>()
        for (entry in entries) {
            entriesByKey.getOrPut(entry.key) { ArrayList() }.add(entry)
        }
        val countries = ArrayList<Pais>()
        for ((code, group) in entriesByKey) {
            val fields = CacheEntries.toFieldMap(group)
            val name = fields["name"]
            val pais = if (name == null) null else Pais(code, name, fields["flag"])
            if (pais != null) {
                countries.add(pais)
            }
        }
        return countries.sortedWith(ItemComparator(5.toByte()))
    }

    suspend fun getProfile(cuentaId: Long): PerfilPropio? {
        val fields = CacheEntries.toFieldMap((this.primary as CacheDao).get("perfil", cuentaId.toString()))
        if (fields.isEmpty()) {
            return null
        }
        val storedPositions = fields["photo_positions"]
        val positions = ArrayList<Int>()
        // A missing list splits into one empty token and yields no photos. "0, 2,x" yields
        // positions 0 and 2, because blanks are trimmed and bad tokens are skipped.
        for (token in (storedPositions ?: "").split(",")) {
            val position = token.trim().toIntOrNull()
            if (position != null) {
                positions.add(position)
            }
        }
        val sortedPositions = positions.sorted()
        val fotos = ArrayList<Foto>(sortedPositions.size)
        for (position in sortedPositions) {
            // Position 0 is marked as the main photo. Each photo gets a server path ending in the
            // account id and position, for example ending "/7/2" for account 7, position 2.
            fotos.add(Foto(position, position == 0, "/api/v1/social/fotos/" + cuentaId + "/" + position))
        }
        return PerfilPropio(
            cuentaId,
            fields["gender"],
            fields["gender_label"],
            fields["country_code"],
            fields["country_name"],
            fields["country_flag"],
            fields["description"],
            fields["visible_online"] == "1",
            fotos
        )
    }

    suspend fun clearAll() {
        // The two stores are cleared by separate calls, the cache first, so a failure in the
        // second call leaves the cache already emptied.
        DBUtil.performSuspending(CacheQuery(8.toByte()), (this.primary as CacheDao).db, false, true)
        DBUtil.performSuspending(MessageQuery(9.toByte()), (this.secondary as MessageDao).db, false, true)
    }

    @Throws(IOException::class)
    fun acquireFileLock() {
        val path = this.primary as String
        // Does nothing while a channel is held. Repeated calls do no work until open closes the
        // channel and sets secondary back to null.
        if (this.secondary as FileChannel? == null) {
            try {
                val file = File(path)
                val parentFile = file.parentFile
                if (parentFile != null) {
                    parentFile.mkdirs()
                }
                // FileOutputStream creates the file or truncates it. Only the lock matters here,
                // not the file's contents.
                val channel = FileOutputStream(file).channel
                this.secondary = channel
                // FileChannel.lock blocks until this process holds an exclusive lock on the whole
                // file. Closing the channel later releases it.
                channel?.lock()
            } catch (e: Throwable) {
                // Any failure closes and forgets the channel so that the next call starts over. It
                // is then rethrown as an IllegalStateException naming the path.
                val channel = this.secondary as FileChannel?
                channel?.close()
                this.secondary = null
                throw IllegalStateException("Unable to lock file: '$path'.", e)
            }
        }
    }

    fun newAutofillId(virtualId: Long): AutofillId {
        // Derives a virtual id under the stored View's own autofill id, using the
        // ContentCaptureSession in secondary.
        return (this.secondary as ContentCaptureSession).newAutofillId((this.primary as View).autofillId, virtualId)
    }

    /**
     * Stays null until k adds the first emoji span.
     */
    override fun a(): Any? {
        return this.primary as UnprecomputeTextOnModificationSpannable?
    }

    suspend fun isCountriesCatalogStale(): Boolean {
        // The catalogue is stale when the timestamp is missing, non-numeric or older than
        // 86,400,000 ms (24 hours). Saved 25 hours ago gives true, and saved 2 hours ago gives
        // false. A timestamp in the future reads as fresh.
        val entries = (this.primary as CacheDao).get("catalogos", "pais")
        val updatedAt = entries.firstOrNull { entry -> entry.fieldName == "actualizado_en" }
        if (updatedAt != null) {
            val value = updatedAt.value
            if (value != null) {
                val millis = value.toLongOrNull()
                if (millis != null) {
                    return System.currentTimeMillis() - millis > 86400000L
                }
            }
        }
        return true
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Kind 20 runs an action after upstream and kind 21 runs one before it. Kind 22 passes a
        // fresh Ref and the secondary function to a jf collector. Every other kind collects a
        // nested instance through a TakeWhileCollector.
        when (kind.toInt()) {
            20 -> {
                val action = this.secondary as suspend FlowCollector<Any?>.(Throwable?) -> Unit
                // Kind 20: upstream runs first. On failure, invokeSafely receives the error and
                // action before the error is rethrown, so action is called only after upstream
                // completes normally.
                try {
                    (this.primary as Flow<Any?>).collect(collector)
                } catch (e: Throwable) {
                    Emitters.invokeSafely(ThrowingCollector(e), action, e)
                    throw e
                }
                // The action sees a SafeCollector bound to this coroutine's context.
                // releaseIntercepted runs in the finally block whether the action finishes or
                // throws.
                val safeCollector = SafeCollector(collector, coroutineContext)
                try {
                    action(safeCollector, null)
                } finally {
                    safeCollector.releaseIntercepted()
                }
            }
            21 -> {
                // The start action emits through a SafeCollector first. The upstream flow in
                // secondary is then collected with the caller's raw collector, so its values
                // follow the action's values.
                val safeCollector = SafeCollector(collector, coroutineContext)
                try {
                    (this.primary as suspend (FlowCollector<Any?>) -> Unit).invoke(safeCollector)
                } finally {
                    safeCollector.releaseIntercepted()
                }
                (this.secondary as Flow<Any?>).collect(collector)
            }
            22 -> {
                // A new Ref is made for each collect call, so two collections of the same flow
                // never share the accumulated value.
                val state = Ref.ObjectRef<Any?>()
                (this.primary as Flow<Any?>).collect(jf(state, collector, this.secondary as (Any?, Any?) -> Any?, 2.toByte()))
            }
            else -> {
                // primary must itself be an AccountRepository flow. It is collected through a
                // TakeWhileCollector built around the predicate in secondary, and the catch
                // compares e.a with that collector by identity.
                val limitedCollector = TakeWhileCollector(this.secondary as suspend (Any?) -> Boolean, collector, 2.toByte())
                try {
                    (this.primary as AccountRepository).collect(limitedCollector)
                } catch (e: h) {
                    // Only the abort raised for this collector ends the flow quietly.
                    if (e.a !== limitedCollector) {
                        throw e
                    }
                    // After a quiet stop, ensureActive still throws if this coroutine was
                    // cancelled in the meantime.
                    coroutineContext.ensureActive()
                }
            }
        }
    }

    // Returns true when the id was not seen before; keeps at most 200 ids.
    fun markProcessed(id: String): Boolean {
        // The set and the deque change together under this instance's monitor. With 200 ids
        // stored, a new id raises the count to 201 and evicts the oldest id, which markProcessed
        // would then accept again.
        synchronized(this) {
            @Suppress("UNCHECKED_CAST")
            if ((this.primary as HashSet<String>).add(id)) {
                @Suppress("UNCHECKED_CAST")
                (this.secondary as ArrayDeque<String>).addLast(id)
                @Suppress("UNCHECKED_CAST")
                val recent = this.secondary as ArrayDeque<String>
                if (recent.size > 200) {
                    @Suppress("UNCHECKED_CAST")
                    (this.primary as HashSet<String>).remove(recent.removeFirst())
                }
                return true
            }
        }
        // A duplicate within the window returns false and changes nothing.
        return false
    }

    /**
     * The steps run in this order: resolve the name, take the in-process lock, optionally take the
     * file lock, open through the wrapped driver, run setup, then close the lock file while still
     * holding the thread lock.
     */
    override fun open(fileName: String): DatabaseConnection {
        var name = fileName
        val configuration = this.secondary as RoomConnectionManager
        // ":memory:" stays as it is. Any other name becomes an absolute path from
        // Context.getDatabasePath, so "chat.db" resolves under the app's database directory.
        if (name != ":memory:") {
            name = (configuration.d as DatabaseConfiguration).context.getDatabasePath(name).absolutePath
        }
        var lockFailed = false
        // A file lock is requested only for an on-disk name, and only when configuration.b and
        // configuration.c are both false.
        val processLock = ExclusiveLock(name, !configuration.b && !configuration.c && name != ":memory:")
        val threadLock: ReentrantLock = processLock.a
        // The thread lock comes first, so threads of this process queue here before any of them
        // contends for the file.
        threadLock.lock()
        val fileLock = processLock.b
        try {
            if (fileLock != null) {
                try {
                    fileLock.acquireFileLock()
                } catch (e: Throwable) {
                    lockFailed = true
                    // lockFailed marks only file-lock failures. The outer catch wraps those with
                    // the path hint and rethrows every other error unchanged.
                    throw e
                }
            }
            val connection: DatabaseConnection = try {
                if (configuration.c) {
                    // configuration.c is set true around configuration.b(opened) below, so
                    // re-entering open from inside that call throws here.
                    throw IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?")
                }
                val opened = (this.primary as SQLiteDriver).open(name)
                if (!configuration.b) {
                    try {
                        configuration.c = true
                        configuration.b(opened)
                    } finally {
                        configuration.c = false
                    }
                } else {
                    RoomConnectionManager.a(opened)
                    // Write-ahead logging is paired with synchronous NORMAL, and every other
                    // journal mode uses FULL.
                    if ((configuration.d as DatabaseConfiguration).journalMode == JournalMode.WRITE_AHEAD_LOGGING) {
                        SQLite.execSQL(opened, "PRAGMA synchronous = NORMAL")
                    } else {
                        SQLite.execSQL(opened, "PRAGMA synchronous = FULL")
                    }
                    (configuration.e as RoomOpenDelegate).d(opened)
                }
                opened
            } catch (e: Throwable) {
                // On failure the lock channel is closed and cleared before the rethrow, so a
                // failed open does not keep the file locked.
                if (fileLock != null) {
                    val channel = fileLock.secondary as FileChannel?
                    if (channel != null) {
                        try {
                            channel.close()
                        } finally {
                            fileLock.secondary = null
                        }
                    }
                }
                throw e
            }
            // On success the file lock is released as well. It covers only the open and setup
            // steps, not the connection's lifetime.
            if (fileLock != null) {
                val channel = fileLock.secondary as FileChannel?
                if (channel != null) {
                    try {
                        channel.close()
                    } finally {
                        fileLock.secondary = null
                    }
                }
            }
            return connection
        } catch (e: Throwable) {
            if (!lockFailed) {
                throw e
            }
            throw IllegalStateException(
                "Unable to open database '" + name + "'. Was a proper path / name used in Room's database builder?",
                e
            )
        } finally {
            // The thread lock is released on every path, after the file lock.
            threadLock.unlock()
        }
    }

    fun process(intent: Intent): Task<*> {
        // A base64 payload is decoded into a byte-array "rawData" extra and the string form is
        // removed, so later code sees only the bytes.
        val rawData64 = intent.getStringExtra("gcm.rawData64")
        var isForegroundBroadcast = false
        if (rawData64 != null) {
            intent.putExtra("rawData", Base64.decode(rawData64, 0))
            intent.removeExtra("gcm.rawData64")
        }
        val context = this.primary as Context
        val executor = this.secondary as DirectExecutor
        val targetsOreo = context.applicationInfo.targetSdkVersion >= 26
        if ((intent.flags and 0x10000000) != 0) {
            isForegroundBroadcast = true
        }
        // Apps targeting 26 or later bind to the service for background broadcasts. Foreground
        // broadcasts and older targets run StartMessagingServiceCall and then BindFallbackContinuation on the executor.
        if (targetsOreo && !isForegroundBroadcast) {
            return bindToService(context, intent, isForegroundBroadcast)
        }
        // StartMessagingServiceCall runs on the DirectExecutor, and BindFallbackContinuation
        // receives its result on the same executor.
        return Tasks.call(executor, StartMessagingServiceCall(context, intent))
            .continueWithTask(executor, BindFallbackContinuation(context, intent, isForegroundBroadcast))
    }

    fun release() {
        // The lock is released before its channel is closed. An IOException from either step is
        // logged and ignored.
        try {
            (this.secondary as FileLock).release()
            (this.primary as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    /**
     * The response is handed to the callback on ExecutorCallbackCall's executor, not on the calling thread.
     */
    override fun onResponse(call: retrofit2.Call<Any?>, response: retrofit2.Response<Any?>) {
        val executor: Executor = (this.secondary as ExecutorCallbackCall).callbackExecutor
        val callback = this.primary as retrofit2.Callback<*>
        // CallbackRunnable is tagged 1 for a response and 2 for a failure, and it also receives
        // this instance.
        executor.execute(CallbackRunnable(this, callback, response, 1.toByte()))
    }

    fun unblock() {
        synchronized(this) {
            (this.primary as AtomicInteger).decrementAndGet()
            if ((this.primary as AtomicInteger).get() < 0) {
                throw IllegalStateException("Unbalanced call to unblock() detected.")
            }
        }
    }

    override fun f(offset: Int): Int {
        // Runs getTextRunCursor over the whole text as left-to-right, with option 2, from offset.
        // h, n and p differ only in the option and in the extra check.
        val paint: Paint = this.secondary as TextPaint
        val text = this.primary as CharSequence
        return paint.getTextRunCursor(text, 0, text.length, false, offset, 2)
    }

    /**
     * The failure is handed to the callback on ExecutorCallbackCall's executor, not on the calling thread.
     */
    override fun onFailure(call: retrofit2.Call<Any?>, error: Throwable) {
        val executor: Executor = (this.secondary as ExecutorCallbackCall).callbackExecutor
        val callback = this.primary as retrofit2.Callback<*>
        executor.execute(CallbackRunnable(this, callback, error, 2.toByte()))
    }

    override fun h(offset: Int): Int {
        val paint: Paint = this.secondary as TextPaint
        val text = this.primary as CharSequence
        return paint.getTextRunCursor(text, 0, text.length, false, offset, 0)
    }

    override fun convert(value: Any?): Any? {
        val body = value as ResponseBody
        val serializer = this.secondary as FromStringSerializer
        val deserializer = this.primary as DeserializationStrategy<Any?>
        // string() reads the whole body into memory and closes it. decodeFromString then runs on
        // serializer.b with the deserializer held in primary.
        val string = body.string()
        return serializer.b.decodeFromString(deserializer, string)
    }

    override fun responseType(): Type {
        return this.primary as Type
    }

    override fun k(charSequence: CharSequence, start: Int, end: Int, rasterizer: TypefaceEmojiRasterizer): Boolean {
        // When bit value 4 of rasterizer.c is set, no span is added, yet true is still returned.
        if ((rasterizer.c and 4) > 0) {
            return true
        }
        if (this.primary as UnprecomputeTextOnModificationSpannable? == null) {
            // The first span wraps the input, which is copied into a SpannableString unless it is
            // already Spannable. Later calls add to the same wrapper, which a() returns.
            this.primary = UnprecomputeTextOnModificationSpannable(if (charSequence is Spannable) charSequence else SpannableString(charSequence))
        }
        val span = TypefaceEmojiSpan(rasterizer)
        (this.primary as UnprecomputeTextOnModificationSpannable).setSpan(span, start, end, 33)
        return true
    }

    override fun adapt(call: retrofit2.Call<Any?>): Any {
        val executor = this.secondary as Executor?
        if (executor == null) {
            return call
        }
        return ExecutorCallbackCall(executor, call)
    }

    override fun m(): Boolean {
        return (this.primary as SQLiteDriver).m()
    }

    override fun n(offset: Int): Int {
        val paint: Paint = this.secondary as TextPaint
        val text = this.primary as CharSequence
        val cursor = paint.getTextRunCursor(text, 0, text.length, false, offset, 0)
        // The cursor is accepted only if the same lookup succeeds again from it. If either lookup
        // gives -1, the result is -1.
        if (cursor == -1 ||
            (this.secondary as TextPaint).getTextRunCursor(text, 0, text.length, false, cursor, 0) == -1
        ) {
            return -1
        }
        return cursor
    }

    override fun construct(): Any? {
        val type = this.secondary as Class<*>
        try {
            // Any Exception from the chosen allocator, including the last-resort one, becomes a
            // RuntimeException that names the type and suggests alternatives.
            return (this.primary as UnsafeAllocator).newInstance(type)
        } catch (e: Exception) {
            throw RuntimeException(
                "Unable to create instance of " + type +
                    ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                e
            )
        }
    }

    /**
     * Errors leave the painter unchanged here.
     */
    override fun onError(error: Image?) {
    }

    override fun onStart(placeholder: Image?) {
        // The casts require the ImageRequest in primary and the AsyncImagePainter in secondary.
        val request = this.primary as ImageRequest
        val painter = this.secondary as AsyncImagePainter
        // The placeholder state takes priority. painter.j() is used only when there is none and
        // the request's ImageRequests.useExistingImageAsPlaceholder option is set.
        var state: Painter? = if (placeholder != null) ImagePainters.asPainter(placeholder, request.a) else null
        if (state == null && ImageRequests.getExtra(request, ImageRequests.useExistingImageAsPlaceholder) as Boolean) {
            val fallback = painter.j()
            if (fallback != null) {
                state = fallback
            }
        }
        painter.n(oi(state))
    }

    override fun onSuccess(result: Image?) {
    }

    override fun p(offset: Int): Int {
        val paint: Paint = this.secondary as TextPaint
        val text = this.primary as CharSequence
        val cursor = paint.getTextRunCursor(text, 0, text.length, false, offset, 2)
        // Uses the same double lookup as n, but with option 2.
        if (cursor == -1 ||
            (this.secondary as TextPaint).getTextRunCursor(text, 0, text.length, false, cursor, 2) == -1
        ) {
            return -1
        }
        return cursor
    }

    fun apply(commands: List<*>): TextFieldValue {
        var current: EditCommand? = null
        // Commands run in list order against the EditingBuffer in secondary. current tracks the
        // command being applied so that a failure names it.
        try {
            val size = commands.size
            current = null
            for (i in 0 until size) {
                current = commands[i] as EditCommand
                current.applyTo(this.secondary as EditingBuffer)
            }
        } catch (e: Exception) {
            // The error text records the buffer length, composition and selection, then appends
            // the command listing through jz.n0, before rethrowing with the original cause.
            val builder = StringBuilder()
            val length = (this.secondary as EditingBuffer).gapBuffer.length()
            val composition = (this.secondary as EditingBuffer).composition()
            val buffer = this.secondary as EditingBuffer
            val selection = TextSpan.describe(RangeHelpers.packRange(buffer.selectionStart, buffer.selectionEnd))
            builder.append(
                "Error while applying EditCommand batch to buffer (length=" + length + ", composition=" +
                    composition + ", selection=" + selection + "):"
            )
            builder.append('\n')
            jz.n0(commands, builder, t(current, this), 60)
            throw RuntimeException(builder.toString(), e)
        }
        val buffer = this.secondary as EditingBuffer
        val text = buffer.gapBuffer.toString()
        val annotatedText = AnnotatedString(text)
        val updatedBuffer = this.secondary as EditingBuffer
        val selection = RangeHelpers.packRange(updatedBuffer.selectionStart, updatedBuffer.selectionEnd)
        val selectionRange = TextSpan(selection)
        var keptSelection: TextSpan? = null
        // If the previous value had a non-collapsed selection, the buffer's start and end are kept
        // as they are. Otherwise they are put in order, so start 5 and end 2 become 2..5.
        if (!TextSpan.isCollapsed((this.primary as TextFieldValue).selection)) {
            keptSelection = selectionRange
        }
        val newSelection = keptSelection?.packed ?: RangeHelpers.packRange(TextSpan.min(selection), TextSpan.max(selection))
        val composition = (this.secondary as EditingBuffer).composition()
        val value = TextFieldValue(annotatedText, newSelection, composition)
        // The new value replaces primary, so the next batch checks against this selection.
        this.primary = value
        return value
    }

    fun tryBlock(): Boolean {
        synchronized(this) {
            // While the flag is set, tryBlock refuses without touching the counter. Both steps
            // happen under the same monitor as unblock.
            if (!(this.secondary as AtomicBoolean).get()) {
                (this.primary as AtomicInteger).incrementAndGet()
                return true
            }
        }
        return false
    }

    override fun toString(): String {
        return when (kind.toInt()) {
            // Kind 9 prints the map held in primary, and other kinds use the default identity
            // form.
            9 -> (this.primary as Map<*, *>).toString()
            else -> super.toString()
        }
    }

    suspend fun deleteConversationHistory(conversationId: Long) {
        // Deletes the messages first, then issues CacheEntryDelete on the "historial_chat" group
        // that isHistoryComplete reads, for the same id.
        DBUtil.performSuspending(ConversationMessagesDelete(4.toByte(), conversationId), (this.secondary as MessageDao).db, false, true)
        DBUtil.performSuspending(
            CacheEntryDelete("historial_chat", conversationId.toString(), 0.toByte()),
            (this.primary as CacheDao).db,
            false,
            true
        )
    }

    companion object {
        /**
         * A single connection shared by every instance. bindToService reads and creates it only
         * under serviceConnectionLock.
         */
        @JvmField
        var serviceConnection: WithinAppServiceConnection? = null

        @JvmField
        val serviceConnectionLock = Any()

        /**
         * channel.lock blocks until this process holds the lock on generatefid.lock in filesDir. A
         * kind 11 holder is then returned for release.
         */
        @JvmStatic
        fun acquire(context: Context): AccountRepository? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            try {
                val file = File(context.filesDir, "generatefid.lock")
                channel = RandomAccessFile(file, "rw").channel
                lock = channel.lock()
                return AccountRepository(channel, lock, 11.toByte())
            } catch (e: Throwable) {
                // Only IOException, Error and OverlappingFileLockException are logged and turned
                // into a null result. OverlappingFileLockException arises when this JVM already
                // holds an overlapping lock. Other exceptions propagate.
                if (e !is IOException && e !is Error && e !is OverlappingFileLockException) {
                    throw e
                }
                Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e)
                // Cleanup closes whatever was opened and ignores its own IOExceptions.
                if (lock != null) {
                    try {
                        lock.release()
                    } catch (e2: IOException) {
                    }
                }
                if (channel != null) {
                    try {
                        channel.close()
                    } catch (e2: IOException) {
                    }
                }
                return null
            }
        }

        @JvmStatic
        fun bindToService(context: Context, intent: Intent, isForegroundBroadcast: Boolean): Task<*> {
            if (Log.isLoggable("FirebaseMessaging", 3)) {
                Log.d("FirebaseMessaging", "Binding to service")
            }
            val connection: WithinAppServiceConnection
            synchronized(serviceConnectionLock) {
                var current = serviceConnection
                // The first caller's context creates the connection, and later calls reuse it
                // whatever context they pass.
                if (current == null) {
                    current = WithinAppServiceConnection(context)
                    serviceConnection = current
                }
                connection = current
            }
            if (isForegroundBroadcast) {
                // With wake-lock permission the intent is marked wakeful before it is sent.
                // ku.v.a() runs only if the flag was not already set, and a completion listener is
                // attached to the send.
                if (ServiceStarter.getInstance().hasWakeLockPermission(context)) {
                    synchronized(ku.u) {
                        ku.k(context)
                        val wasWakeful = intent.getBooleanExtra(
                            "com.google.firebase.iid.WakeLockHolder.wakefulintent",
                            false
                        )
                        intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", true)
                        if (!wasWakeful) {
                            ku.v.a()
                        }
                        connection.b(intent).addOnCompleteListener(iy(intent, 10.toByte()))
                    }
                } else {
                    connection.b(intent)
                }
                // Foreground sends return -1 at once without waiting for the send to complete.
                return Tasks.forResult(-1)
            }
            // Background sends return the connection's task, continued on a DirectExecutor with
            // bp0(9).
            return connection.b(intent).continueWith(DirectExecutor(1.toByte()), bp0(9.toByte()))
        }
    }
}

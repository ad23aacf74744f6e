/*
 * StateHolder keeps one untyped value and implements many unrelated interfaces over it, covering
 * image decode settings, HTTP calls with retries, fling physics, X25519 key agreement, scope
 * stacks, subscription tracking and callback forwarding. Which constructor ran decides what value
 * holds, and each method casts value to the type it needs, so only the methods that match that
 * type can be called. The HTTP methods all go through retryInvoke, which turns failed responses
 * into ApiException and waits between retries. The companion object holds the X25519 encoding
 * prefixes and helpers for image load requests and JSON parsing.
 */
package unnamed

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.widget.Magnifier

import com.google.android.gms.common.internal.BaseGmsClient
import com.google.android.gms.tasks.TaskCompletionSource

import java.io.IOException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.spec.InvalidKeySpecException
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.CompletableFuture
import java.util.concurrent.locks.ReadWriteLock

import javax.crypto.KeyAgreement

import kotlinx.coroutines.delay

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class StateHolder : RemoteInvocation, ApiCallback, KeyAgreementEngine, SenderResultCallback, InstanceProvider,
    DecaySpec, VectorSpec, StringLookup, AuthEventListener {
    /**
     * Set by a constructor and then read through unchecked casts, so calling a method whose cast
     * does not match the stored object throws; the no-argument constructor leaves it null, and any
     * non-null cast then fails.
     */
    @JvmField
    var value: Any? = null

    /**
     * A non-empty list is stored as a read-only view, so later changes to the list passed in still
     * show through; an empty list becomes the shared EMPTY_LIST instead.
     */
    constructor(type: ArrayList<*>) {
        value = if (!type.isEmpty()) {
            Collections.unmodifiableList(type)
        } else {
            Collections.EMPTY_LIST
        }
    }

    /**
     * The spline built here is what getDelayNanos, computeVelocity, computeOffset and computeValue
     * read.
     */
    constructor(density: ScreenDensity) {
        this.value = FlingSpline(FlingDefaults.friction, density)
    }

    constructor(t: Any?) {
        this.value = t
    }

    /**
     * Tag 6 gives the StateCell used by updateState and getState, starting at SyncIdle; 29 gives
     * the ArrayDeque read by checkComplete and currentScope; any tag not listed stores an
     * AccessNodeProvider built around this holder.
     */
    constructor(type: Byte) {
        value = when (type.toInt()) {
            6 -> StateCells.create(SyncIdle.instance)
            26 -> ArrayList<Any>()
            29 -> ArrayDeque<Any>(16)
            else -> AccessNodeProvider(this)
        }
    }

    /**
     * Leaves value null.
     */
    constructor()

    /**
     * generateKeyPair strips these prefixes and computeSharedSecret puts them back, so 16 + 32 =
     * 48 and 12 + 32 = 44 are the encoded lengths both methods rely on.
     */
    companion object {
        // DER prefixes of the PKCS#8 private and X.509 public encodings of an X25519 key
        @JvmField
        val PKCS8_PRIVATE_PREFIX: ByteArray = byteArrayOf(48, 46, 2, 1, 0, 48, 5, 6, 3, 43, 101, 110, 4, 34, 4, 32)
        @JvmField
        val X509_PUBLIC_PREFIX: ByteArray = byteArrayOf(48, 42, 48, 5, 6, 3, 43, 101, 110, 3, 33, 0)

        // A config other than HARDWARE is always accepted. HARDWARE needs the allowHardware extra
        // to be true and, for a view target, a view that is either detached or hardware
        // accelerated; an attached view without acceleration gives false.
        @JvmStatic
        fun canUseHardwareConfig(request: LoadRequest, config: Bitmap.Config?): Boolean {
            if (config == Bitmap.Config.HARDWARE) {
                if (RequestExtras.get(request, ImageExtras.allowHardware) as Boolean) {
                    val target = request.target
                    if (target !is ViewLoadTarget) {
                        return true
                    }
                    val view = target.view
                    if (!view.isAttachedToWindow || view.isHardwareAccelerated) {
                        return true
                    }
                }
                return false
            }
            return true
        }

        @JvmStatic
        fun ofCode(code: Int): StateHolder {
            // Looks up the status for the numeric code and wraps it in a new holder.
            return StateHolder(StatusFactory.create(StatusCodes.forValue(code)))
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parseUserInfoList(jSONArray: JSONArray?): StateHolder {
            if (jSONArray != null && jSONArray.length() != 0) {
                val arrayList = ArrayList<Any>()
                for (i in 0 until jSONArray.length()) {
                    val jSONObject: JSONObject? = jSONArray.getJSONObject(i)
                    val info: ProviderInfo
                    if (jSONObject == null) {
                        info = ProviderInfo()
                    } else {
                        val federatedId = TextUtil.normalize(jSONObject.optString("federatedId"))
                        val displayName = TextUtil.normalize(jSONObject.optString("displayName"))
                        val photoUrl = TextUtil.normalize(jSONObject.optString("photoUrl"))
                        val providerId = TextUtil.normalize(jSONObject.optString("providerId"))
                        val phoneNumber = TextUtil.normalize(jSONObject.optString("phoneNumber"))
                        val email = TextUtil.normalize(jSONObject.optString("email"))
                        info = ProviderInfo()
                        info.federatedId = federatedId
                        info.displayName = displayName
                        info.photoUrl = photoUrl
                        info.providerId = providerId
                        info.rawUserInfo = null
                        info.phoneNumber = phoneNumber
                        info.email = email
                    }
                    arrayList.add(info)
                }
                return StateHolder(arrayList)
            }
            val arrayList = ArrayList<Any>()
            return StateHolder(arrayList)
        }

        @JvmStatic
        fun findActivity(request: LoadRequest): LifecycleHandle? {
            // View targets use their view's context and other targets use the request context.
            val target = request.target
            var context: Context
            if (target is ViewLoadTarget) {
                context = target.view.context
            } else {
                context = request.context
            }
            // Unwraps ContextWrapper layers through baseContext until it reaches a
            // LifecycleOwnerContext; reaching a context that is not a wrapper first gives null.
            while (context !is LifecycleOwnerContext) {
                if (context !is ContextWrapper) {
                    return null
                }
                context = context.baseContext
            }
            return (context as LifecycleOwnerContext).getLifecycleHandle()
        }
    }

    // Packs the magnifier's width into the high and its height into the low 32 bits
    fun magnifierSize(): Long {
        val magnifier = value as Magnifier
        // Masking the height keeps a negative value from sign-extending into the width bits; for
        // example width 200 and height 50 give 200 * 2^32 + 50 = 858993459250.
        return (magnifier.width.toLong() shl 32) or (magnifier.height.toLong() and 0xffffffffL)
    }

    suspend fun <T> fetchList(request: suspend () -> Reply<List<T>>): PagedList<T> {
        // retryInvoke has already thrown for every unsuccessful response, so only a successful
        // response with an empty body reaches the server_error below, carrying the HTTP status and
        // a null retry delay.
        val response = retryInvoke(request)
        val envelope = response.body as ApiEnvelope<*>?
        if (envelope == null) {
            val status = response.rawResponse.code
            throw ApiException("server_error", "El servidor no ha devuelto nada.", emptyMap(), status, null)
        }
        // Null data becomes an empty list, and the envelope's meta is passed on as it is.
        val items = envelope.data as List<T>?
        return PagedList(items ?: emptyList(), envelope.meta)
    }

    suspend fun executeUnit(request: suspend () -> Any?) {
        // Applies the same retry and error mapping as the other fetch methods and discards the
        // response.
        retryInvoke(request)
    }

    fun buildDecodeOptions(request: LoadRequest, size: TargetSize): DecodeOptions {
        val context = request.context
        val scale = request.scale
        val precision = request.precision
        val fileStore = request.fileStore
        val memoryCachePolicy = request.memoryCachePolicy
        val diskCachePolicy = request.diskCachePolicy
        val networkCachePolicy = request.networkCachePolicy
        val configKey = ImageExtras.bitmapConfig
        var config = RequestExtras.get(request, configKey) as Bitmap.Config
        val rgb565Key = ImageExtras.allowRgb565
        val allowRgb565 = RequestExtras.get(request, rgb565Key) as Boolean
        val transformationsKey = TransformExtras.transformations
        // False only when the request has transformations and the configured bitmap config is not
        // in the supported set.
        val configSupported = !(!(RequestExtras.get(request, transformationsKey) as List<*>).isEmpty() &&
            (RequestExtras.get(request, configKey) as Bitmap.Config) !in TransformConfigs.supported)
        // False only when the config is HARDWARE and canUseHardwareConfig rejects it for this
        // request's target.
        val hardwareAllowed = !((RequestExtras.get(request, configKey) as Bitmap.Config) == Bitmap.Config.HARDWARE &&
            !canUseHardwareConfig(request, RequestExtras.get(request, configKey) as Bitmap.Config))
        if (!configSupported || !hardwareAllowed) {
            // Either failed check falls back to ARGB_8888; for example a HARDWARE request drawn
            // into an attached, unaccelerated view decodes as ARGB_8888.
            config = Bitmap.Config.ARGB_8888
        }
        // RGB 565 stays allowed only when the request allows it, has no transformations and the
        // final config is not ALPHA_8.
        val useRgb565 = allowRgb565 && (RequestExtras.get(request, transformationsKey) as List<*>).isEmpty() &&
            config != Bitmap.Config.ALPHA_8
        val defaultExtras = request.defaults.extras.map
        val requestExtras = request.extras.map
        // Default extras are copied first so that values from the request's own extras replace
        // them key by key.
        val merged = LinkedHashMap(defaultExtras)
        merged.putAll(requestExtras)
        val extras = LinkedHashMap(merged)
        // Overrides are written only when the computed value differs from the requested one, so
        // unchanged requests keep their merged extras.
        if (config != RequestExtras.get(request, configKey) as Bitmap.Config) {
            if (config != null) {
                extras[configKey] = config
            } else {
                extras.remove(configKey)
            }
        }
        if (useRgb565 != (RequestExtras.get(request, rgb565Key) as Boolean)) {
            extras[rgb565Key] = useRgb565
        }
        val extraValues = ExtraValues(MapUtil.toImmutable(extras))
        // The fifth argument is always null here; everything else comes from the request, the
        // given size and the adjusted extras.
        return DecodeOptions(
            context, size, scale, precision, null, fileStore,
            memoryCachePolicy, diskCachePolicy, networkCachePolicy, extraValues
        )
    }

    fun onRequestResult(i: Int, i2: Int, bundle: Bundle?): Boolean {
        return false
    }

    /**
     * Runs block while reads are recorded for channel, and returns what block returns. A disposed
     * manager (null value) fails the state check first.
     */
    fun runWithSubscriptions(channel: ChannelKey, block: () -> Any?): Any? {
        if ((value as SubscriptionManager?) == null) {
            Checks.illegalState("Called runAndWatch on a manager that has been disposed of")
        }
        val manager = value as SubscriptionManager?
        if (manager is SingleChannelManager) {
            val current = manager.channel
            // A single-channel manager that meets a second, different channel is replaced by a
            // MultiChannelManager holding all its existing subscriptions, each tagged with the
            // channel it already had.
            if (current != null && !current.equals(channel)) {
                val promoted = MultiChannelManager()
                val retained = manager.channel
                if (retained == null) {
                    Checks.illegalState("promote must only be called when a manager is managing subscriptions for one channel and needs to start managing them for a second")
                }
                val tracked = manager.trackedSet
                val subscriptions = promoted.subscriptions
                // With no tracked set, the manager's one subscription is copied; otherwise every
                // occupied slot of the set is copied.
                if (tracked == null) {
                    val single = manager.single
                    subscriptions.add(Subscription(single, retained))
                } else {
                    // Walks the occupied slots encoded in the set's metadata words
                    val elements = tracked.elements
                    val metadata = tracked.metadata
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            // A word is examined only when the test finds at least one byte that
                            // is not flagged; within it, each byte below 128 marks an occupied
                            // slot whose element sits at index i * 8 + j.
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // Gives 8 bytes for every word before lastIndex and 7 for the last
                                // one: when i equals lastIndex, (0).inv() ushr 31 is 1.
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    if ((slot and 0xffL) < 128L) {
                                        subscriptions.add(Subscription(elements[(i shl 3) + j], retained))
                                    }
                                    slot = slot shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                }
                // The new manager is committed before the old one is released, and only then
                // replaces value, so later calls see the promoted manager.
                promoted.commit()
                manager.release()
                value = promoted
            }
        }
        val active = value as SubscriptionManager
        val observer = active.readObserver(channel)
        // The nested snapshot reports reads to the active manager's observer for this channel.
        val snapshot = Snapshots.current().takeNested(observer)
        active.startTracking(channel)
        val result = try {
            // enter sits inside the outer try so the snapshot is disposed even if entering or
            // block throws, and the previous scope is restored before that disposal.
            val previous = snapshot.enter()
            try {
                block()
            } finally {
                SnapshotScope.restore(previous)
            }
        } finally {
            snapshot.dispose()
        }
        // Runs only when block returns normally; an exception skips the commit.
        active.commit()
        return result
    }

    /**
     * Retries a compare-and-set until no other thread changed the cell between the read and the
     * write. Waiting and idle states are always replaced; a running state is replaced only by
     * higher progress (40 then 30 keeps 40, and equal progress also keeps the current state); a
     * finished state is never replaced.
     */
    fun updateState(next: SyncState) {
        val cell = value as StateCell
        var current: Any?
        var replacement: SyncState
        do {
            current = cell.value
            val state = current as SyncState
            replacement = when (state) {
                is SyncWaiting -> next
                SyncIdle.instance -> next
                is SyncRunning -> if (next.progress <= state.progress) state else next
                is SyncFinished -> state
                else -> throw NoWhenBranchMatchedException()
            }
        } while (!cell.compareAndSet(current, replacement))
    }

    /**
     * Returns the envelope's data; a missing body or null data both throw server_error with the
     * response status.
     */
    suspend fun fetchBody(request: suspend () -> Any?): Any {
        val response = retryInvoke(request)
        val envelope = response.body as ApiEnvelope<*>?
        if (envelope != null) {
            val data = envelope.data
            if (data != null) {
                return data
            }
        }
        val status = response.rawResponse.code
        throw ApiException("server_error", "El servidor no ha devuelto nada.", emptyMap(), status, null)
    }

    /**
     * XDH initialized with 255 bits produces X25519 keys. The encoded keys must be 48 bytes
     * (private) and 44 bytes (public) with the expected prefixes, and only the raw 32-byte tails
     * are returned. Each mismatch calls KeyErrors.raise, and the method returns null if that call
     * returns.
     */
    @Throws(NoSuchAlgorithmException::class)
    fun generateKeyPair(): RawKeyPair? {
        val instance = KeyPairGenerator.getInstance("XDH", value as Provider)
        instance.initialize(255)
        val pair = instance.generateKeyPair()
        val encoded = pair.private.encoded
        if (encoded.size == 48) {
            if (ByteMatch.hasPrefix(PKCS8_PRIVATE_PREFIX, encoded)) {
                val privateKey = Arrays.copyOfRange(encoded, 16, encoded.size)
                val encodedPublic = pair.public.encoded
                if (encodedPublic.size == 44) {
                    if (ByteMatch.hasPrefix(X509_PUBLIC_PREFIX, encodedPublic)) {
                        val publicKey = Arrays.copyOfRange(encodedPublic, 12, encodedPublic.size)
                        return RawKeyPair(privateKey, publicKey)
                    }
                    KeyErrors.raise("Invalid encoded public key prefix")
                    return null
                }
                KeyErrors.raise("Invalid encoded public key length")
                return null
            }
            KeyErrors.raise("Invalid encoded private key prefix")
            return null
        }
        KeyErrors.raise("Invalid encoded private key length")
        return null
    }

    @Throws(IOException::class)
    fun checkComplete() {
        val stack = value as ArrayDeque<*>
        if (!stack.isEmpty()) {
            val s = "data item not completed, stackSize: " + stack.size + " scope: " + currentScope()
            throw IOException(s)
        }
    }

    @Throws(IOException::class)
    fun expectScope(expected: Long) {
        var found = currentScope()
        if (found != expected) {
            if (found != -1L) {
                if (found != -2L) {
                    return
                }
                found = -2L
            }
            ScopeErrors.fail("expected non-string scope or scope ", expected, " but found ", found)
        }
    }

    /**
     * Gives 0 for an empty stack, otherwise the head of the deque read as a Long.
     */
    fun currentScope(): Long {
        val stack = value as ArrayDeque<*>
        if (stack.isEmpty()) {
            return 0L
        }
        return stack.peek() as Long
    }

    override fun isInfinite(): Boolean {
        return false
    }

    /**
     * Wraps the task source in a callback binder and writes the binder, then the request's
     * argument string, into the parcel in that order, then sends it as a one-way transaction with
     * code 2; the task completes only when the remote side calls back.
     */
    override fun accept(o: Any?, o1: Any?) {
        val request = value as ServiceRequest
        val client: BaseGmsClient<*> = o as RemoteClient
        val source = o1 as TaskCompletionSource<*>
        val callback = TaskResultCallback(source)
        val service: BinderProxy = client.service as RemoteService
        val argument = request.argument
        val parcel = service.obtainData()
        val codecVersion = ParcelCodec.version
        parcel.writeStrongBinder(callback)
        parcel.writeString(argument)
        service.transactOneway(parcel, 2)
    }

    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    override fun computeSharedSecret(privateKey: ByteArray, publicKey: ByteArray): ByteArray {
        val provider = value as Provider
        val factory = KeyFactory.getInstance("XDH", provider)
        if (privateKey.size != 32) {
            throw InvalidKeyException("Invalid X25519 private key")
        }
        val key = factory.generatePrivate(PKCS8EncodedKeySpec(ByteArrays.concat(PKCS8_PRIVATE_PREFIX, privateKey)))
        if (publicKey.size != 32) {
            throw InvalidKeyException("Invalid X25519 public key")
        }
        val key1 = factory.generatePublic(X509EncodedKeySpec(ByteArrays.concat(X509_PUBLIC_PREFIX, publicKey)))
        val agreement = KeyAgreement.getInstance("XDH", provider)
        agreement.init(key)
        agreement.doPhase(key1, true)
        return agreement.generateSecret()
    }

    override fun getDelayNanos(initialVelocity: Float): Long {
        val spline = value as FlingSpline
        // exp(deceleration / (rate - 1)) is a time in seconds; it is truncated to whole
        // milliseconds and then scaled to nanoseconds, so 0.3504 s gives 350 ms and then 350000000
        // ns.
        return (Math.exp(spline.deceleration(initialVelocity) / (DecayConstants.decelerationRate - 1.0)) * 1000.0).toLong() * 1000000L
    }

    override fun getDurationNanos(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): Long {
        // Here and in the other vector methods, value must be the FiniteVectorSpec passed to the
        // one-argument constructor.
        return (value as FiniteVectorSpec).getDurationNanos(initialValue, targetValue, initialVelocity)
    }

    /**
     * A 2xx response completes the future with its body and any other response completes it with
     * HttpErrorException; with CompletableFuture, whichever of this and handleFailure finishes
     * first decides the result.
     */
    override fun handleResponse(call: ApiCall, response: HttpResult) {
        val successful = response.rawResponse.isSuccessful
        val future: CompletableFuture<Any?> = value as ResultFuture
        if (successful) {
            future.complete(response.body)
            return
        }
        future.completeExceptionally(HttpErrorException(response))
    }

    override fun onIntentSenderResult(`object`: Any?) {
        val result = `object` as SenderResult
        val host = value as FragmentHost
        // Results are matched to launches first in, first out; the oldest pending launch is
        // removed even when its fragment can no longer be found.
        val launch = host.pendingIntentSenders.pollFirst() as PendingLaunch?
        if (launch == null) {
            Log.w("FragmentManager", "No IntentSenders were started for $this")
            return
        }
        val who = launch.who
        val requestCode = launch.requestCode
        val fragment = host.store.findByWho(who)
        if (fragment == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment $who")
            return
        }
        fragment.deliverResult(requestCode, result.resultCode, result.data)
    }

    override fun handleFailure(call: ApiCall, e: Throwable) {
        (value as ResultFuture).completeExceptionally(e)
    }

    /**
     * Builds a new events database helper on every call, using the schema version, the context
     * from the wrapped provider and a fixed database name.
     */
    override fun get(): Any {
        val context = (value as InstanceProvider).get() as Context
        val version: Int = Integer.valueOf(EventsDbHelper.SCHEMA_VERSION)
        return EventsDbHelper(version, context, "com.google.android.datatransport.events")
    }

    override fun getVelocityThreshold(): Float {
        return 0.0f
    }

    /**
     * Returns where the fling comes to rest: distance = exp(rate / (rate - 1) * deceleration) *
     * friction * physicalCoefficient, signed by the velocity and added to the start; a start of
     * 100 with a negative velocity and a distance of 80 gives 20.
     */
    override fun computeVelocity(initialValue: Float, initialVelocity: Float): Float {
        val spline = value as FlingSpline
        val deceleration = spline.deceleration(initialVelocity)
        val rate = DecayConstants.decelerationRate
        val coefficient = (spline.friction * spline.physicalCoefficient).toDouble()
        val distance = (Math.exp(rate / (rate - 1.0) * deceleration) * coefficient).toFloat()
        return Math.signum(initialVelocity) * distance + initialValue
    }

    override fun computeOffset(initialVelocity: Float, playTimeNanos: Long): Float {
        // Returns a speed rather than a position. Elapsed time is truncated to milliseconds, and
        // the spline's velocity coefficient at that fraction is scaled by distance / duration,
        // then by 1000 to give units per second.
        val playTimeMillis = playTimeNanos / 1000000L
        val info = (value as FlingSpline).flingInfo(initialVelocity)
        val duration = info.duration
        // A zero duration uses fraction 1, the end of the spline.
        val coefficient = SplineTable.lookup(if (duration > 0L) playTimeMillis.toFloat() / duration else 1.0f).velocityCoefficient
        return Math.signum(info.initialVelocity) * coefficient * info.distance / duration * 1000.0f
    }

    override fun lookup(s: String): Any? {
        // An absent key gives the null default.
        return (value as DefaultingStore).get(s, null)
    }

    override fun lerp(playTimeNanos: Long, initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector {
        return (value as FiniteVectorSpec).lerp(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    override fun addListener(type: AuthEvent) {
        // The event must be a VerificationEvent; any other AuthEvent fails the cast before it is
        // forwarded.
        val event = type as VerificationEvent
        (value as AuthEventListener).addListener(event)
    }

    override fun getVelocityAt(playTimeNanos: Long, initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector {
        return (value as FiniteVectorSpec).getVelocityAt(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    override fun getEvaluatedValue(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector {
        return (value as FiniteVectorSpec).getEvaluatedValue(initialValue, targetValue, initialVelocity)
    }

    /**
     * Position at a given time: with a 400 ms fling and 100 ms elapsed the fraction is 0.25, and
     * the distance coefficient at 0.25 times the signed distance is added to the start value.
     */
    override fun computeValue(initialValue: Float, initialVelocity: Float, playTimeNanos: Long): Float {
        val playTimeMillis = playTimeNanos / 1000000L
        val info = (value as FlingSpline).flingInfo(initialVelocity)
        val duration = info.duration
        val fraction = if (duration > 0L) playTimeMillis.toFloat() / duration else 1.0f
        val distance = info.distance
        return Math.signum(info.initialVelocity) * distance * SplineTable.lookup(fraction).distanceCoefficient + initialValue
    }

    fun onFragmentAttached(i: Int, f: AccessNode?, str: String?, bundle: Bundle?) {
    }

    fun getFragment(i: Int): AccessNode? {
        return null
    }

    /**
     * Only checks by casting that value is a ScopeOwner; it throws otherwise and has no other
     * effect.
     */
    fun requireOwner() {
        value as ScopeOwner
    }

    // Invokes the request, retrying rate-limited and unavailable responses up to two times
    suspend fun retryInvoke(request: suspend () -> Any?): HttpResult {
        var attempt = 0
        while (true) {
            // A connection failure becomes NetworkException right away and is not retried.
            val response = try {
                request() as HttpResult
            } catch (e: IOException) {
                throw NetworkException("No hemos podido conectar. Comprueba tu conexion.", e)
            }
            if (response.rawResponse.isSuccessful) {
                return response
            }
            // A missing or unreadable error body leaves str null, and then the status-code tables
            // below supply the code and message.
            val str: String? = try {
                val errorBody = response.errorBody
                if (errorBody != null) {
                    errorBody.string()
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }
            val parsed = ErrorBodies.parse(value as JsonCodec, str)
            val raw = response.rawResponse
            val statusCode = raw.code
            val retryHeader = raw.headers["Retry-After"]
            val retryAfter = if (retryHeader != null) retryHeader.toLongOrNull() else null
            // A code sent by the server wins over the status mapping; statuses that are not listed
            // map to server_error.
            val code = parsed?.code ?: when (statusCode) {
                400 -> "malformed_body"
                401 -> "unauthorized"
                403 -> "forbidden"
                404 -> "not_found"
                409 -> "conflict"
                413 -> "payload_too_large"
                422 -> "validation_failed"
                429 -> "rate_limited"
                503 -> "unavailable"
                else -> "server_error"
            }
            val message = parsed?.message ?: when (statusCode) {
                404 -> "Ese contenido ya no esta disponible."
                429 -> "Has hecho esto demasiadas veces. Espera un momento."
                503 -> "El servicio no esta disponible ahora mismo."
                else -> "Ha ocurrido un error. Intentalo de nuevo."
            }
            val details = parsed?.details ?: emptyMap()
            val error = ApiException(code, message, details, raw.code, retryAfter)
            // Only attempts 0 and 1 may wait, so the request runs at most three times.
            val backoffMs: Long? = if (attempt < 2) {
                var unit = 1500L
                // A 429 with a numeric Retry-After waits that many seconds clamped to 1..10, so 30
                // gives 10000 ms and 0 gives 1000 ms; a missing or non-numeric header waits 1500
                // ms, then 3000 ms.
                if (error.status == 429) {
                    val retryAfterSeconds = error.retryAfter
                    val factor: Long
                    if (retryAfterSeconds != null) {
                        factor = retryAfterSeconds.coerceIn(1L, 10L)
                        unit = 1000L
                    } else {
                        factor = (attempt + 1).toLong()
                    }
                    factor * unit
                } else if (error.code == "unavailable") {
                    (attempt + 1) * 1500L
                } else {
                    null
                }
            } else {
                null
            }
            if (backoffMs == null) {
                // Every other failure, and any failure on the third attempt, throws the mapped
                // ApiException.
                throw error
            }
            val longValue: Long = backoffMs
            delay(longValue)
            attempt++
        }
    }

    fun getFragmentAt(j: Int): AccessNode? {
        return null
    }

    /**
     * Reads the cell's current value once, without the compare-and-set loop used by updateState.
     */
    fun getState(): SyncState {
        return (value as StateCell).value as SyncState
    }

    fun loadedState(): ReadableState {
        // An already-loaded state (1) gives a fixed true state with no callback registered.
        val loader = LoaderRegistry.get()
        if (loader.currentLoadState() == 1) {
            return FixedState(true)
        }
        val flag = States.mutableOf(false)
        val callback = LoadCallback(flag, this)
        (loader.lock as ReadWriteLock).writeLock().lock()
        try {
            if (loader.loadState.toInt() != 1 && loader.loadState.toInt() != 2) {
                loader.callbacks.add(callback)
            } else {
                val handler = loader.mainHandler
                val state = loader.loadState
                val list = Arrays.asList(callback)
                handler.post(CallbackDispatch(list, state, null))
            }
        } finally {
            (loader.lock as ReadWriteLock).writeLock().unlock()
        }
        // The flag starts false and is shared with the LoadCallback built above.
        return flag
    }

    override fun forwardString(`object`: String) {
        (value as AuthEventListener).forwardString(`object`)
    }
}

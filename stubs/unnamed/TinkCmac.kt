/*
 * Stand-ins: Tink's AES-CMAC internals (key and parameters, FIPS policy, the proto serialization
 * registry objects, variants and output prefix types, keyset protos with their lite MessageBuilder,
 * the engine factory of ProviderFallback) and protobuf-lite's ByteString, reached by no job.
 */
package unnamed

import java.io.IOException
import java.security.GeneralSecurityException
import java.security.NoSuchAlgorithmException
import java.security.Provider
import javax.crypto.NoSuchPaddingException

/**
 * Plain records and protos for AES-CMAC key serialization; validate() checks nothing here, unlike
 * Tink.
 */
class AesCmacParameters { fun validate() {} }
class KeyBytes(@JvmField val value: Any?)
class AesCmacKey(@JvmField val parameters: AesCmacParameters, @JvmField val keyData: KeyBytes)
/**
 * Always true here; Tink reports incompatibility for algorithms without FIPS support when only
 * FIPS is enabled.
 */
object FipsPolicy { @JvmStatic fun isCompatible(kind: Int) = true }
object Failures { @JvmStatic fun securityError(message: String): Nothing = throw GeneralSecurityException(message) }

/** Tink's util.Bytes and internal.Util, as AesCmacProtoSerialization (CmacKeyTemplates) uses them. */
class Bytes(@JvmField val value: String)
object Util { @JvmStatic fun toBytesFromPrintableAscii(s: String) = Bytes(s) }
/** The proto serialization registry objects: serializers by class, parsers by type URL (KeyParser with its parse function). */
class ParametersSerializer(@JvmField val parametersClass: Class<*>)
class ParametersParser(@JvmField val objectIdentifier: Bytes)
class KeySerializer(@JvmField val keyClass: Class<*>)
class KeyParser(@JvmField val objectIdentifier: Bytes, @JvmField val function: KeyFormat)
enum class Variant { TINK, LEGACY, NO_PREFIX, CRUNCHY }
enum class OutputPrefixType(val number: Int) { UNKNOWN_PREFIX(0), TINK(1), LEGACY(2), RAW(3), CRUNCHY(4), UNRECOGNIZED(-1) }

/** GeneratedMessageLite.Builder: e() copies on write, instance is the message, build() builds. */
class MessageBuilder(@JvmField val instance: Any) { fun e() {}; fun build(): Any = instance }
/** Tink's KeysetInfo proto. */
class KeysetInfo {
    @JvmField var primaryKeyId = 0
    @JvmField val keyInfo = ArrayList<KeyInfo>()
    companion object {
        @JvmStatic fun newBuilder() = MessageBuilder(KeysetInfo())
        @JvmStatic fun setPrimaryKeyId(m: KeysetInfo, id: Int) { m.primaryKeyId = id }
        @JvmStatic fun addKeyInfo(m: KeysetInfo, info: KeyInfo) { m.keyInfo.add(info) }
    }
}
/** KeysetInfo.KeyInfo. */
class KeyInfo {
    @JvmField var typeUrl: String? = null
    @JvmField var status = 0
    @JvmField var keyId = 0
    @JvmField var outputPrefixType = 0
    companion object {
        @JvmStatic fun newBuilder() = MessageBuilder(KeyInfo())
        @JvmStatic fun setTypeUrl(m: KeyInfo, url: String) { m.typeUrl = url }
        @JvmStatic fun setStatus(m: KeyInfo, status: Int) { m.status = status }
        @JvmStatic fun setKeyId(m: KeyInfo, id: Int) { m.keyId = id }
        @JvmStatic fun setOutputPrefixType(m: KeyInfo, type: Int) { m.outputPrefixType = type }
    }
}
/** Keyset, Keyset.Key and its KeyData. */
class Keyset(private val primaryKeyId: Int, private val keys: List<KeysetKey>) { fun y() = primaryKeyId; fun getKeyList() = keys }
class KeysetKey(private val keyData: KeyDataProto, private val status: Int, private val keyId: Int, private val outputPrefixType: Int) {
    fun z() = keyData; fun A() = status; fun C() = keyId; fun u() = outputPrefixType
}
class KeyDataProto(private val typeUrl: String) { fun A() = typeUrl }

/** Tink EngineFactory's Policy and EngineWrapper (the engine it makes for a provider). */
interface EngineFactoryPolicy { @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class) fun zza(algorithm: String): Any? }
fun interface EngineWrapper { @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class) fun b(algorithm: String, provider: Provider?): Any? }

/** protobuf-lite ByteString. */
abstract class ByteSequence {
    abstract fun byteAt(i: Int): Byte
    abstract fun size(): Int
    abstract fun substring(begin: Int, end: Int): ByteSequence
    /** Copies the first n bytes to the start of target. */
    abstract fun copyTo(target: ByteArray, n: Int)
    abstract fun equalsBytes(other: ByteSequence): Boolean
    @Throws(IOException::class) abstract fun writeTo(sink: ByteSink)
    abstract fun partialHash(h: Int, n: Int): Int
    abstract fun newCodedInput(): CodedInput
    fun toByteArray() = ByteArray(size()).also { copyTo(it, it.size) }

    companion object {
        @JvmField val EMPTY: ByteSequence = LiteralByteSequence(ByteArray(0))
        @JvmStatic fun checkRange(begin: Int, end: Int, size: Int): Int {
            // Gives one message for every bad range; protobuf-lite gives a different message for
            // each failed check.
            if (begin < 0 || end < begin || end > size) throw IndexOutOfBoundsException("Beginning index: $begin, End index: $end, size: $size")
            return end - begin
        }
        @JvmStatic fun rangeEquals(a: ByteArray, aOff: Int, b: ByteArray, bOff: Int, n: Int) = (0 until n).all { a[aOff + it] == b[bOff + it] }
    }
}
abstract class LeafByteSequence : ByteSequence()
class LiteralByteSequence(@JvmField val bytes: ByteArray) : LeafByteSequence() {
    override fun byteAt(i: Int) = bytes[i]
    override fun size() = bytes.size
    /**
     * A zero-length range still gives a new slice here; protobuf-lite returns EMPTY then.
     */
    override fun substring(begin: Int, end: Int): ByteSequence = ArrayByteSlice(bytes, begin, checkRange(begin, end, bytes.size))
    override fun copyTo(target: ByteArray, n: Int) = System.arraycopy(bytes, 0, target, 0, n)
    override fun equalsBytes(other: ByteSequence) = size() == other.size() && (0 until size()).all { bytes[it] == other.byteAt(it) }
    override fun writeTo(sink: ByteSink) = sink.writeBytes(bytes, 0, bytes.size)
    override fun partialHash(h: Int, n: Int) = Hashing.partialHash(h, bytes, 0, n)
    override fun newCodedInput() = CodedInputs.newInstance(bytes, 0, bytes.size)
}
interface ByteSink { @Throws(IOException::class) fun writeBytes(bytes: ByteArray, offset: Int, length: Int) }
object Hashing { @JvmStatic fun partialHash(h: Int, bytes: ByteArray, offset: Int, n: Int) = (offset until offset + n).fold(h) { acc, i -> acc * 31 + bytes[i] } }
class CodedInput(@JvmField val bytes: ByteArray, @JvmField val offset: Int, @JvmField val length: Int)
object CodedInputs { @JvmStatic fun newInstance(bytes: ByteArray, offset: Int, length: Int) = CodedInput(bytes, offset, length) }
object StringConcat { @JvmStatic fun join(prefix: String, a: Int, b: Int, separator: String) = "$prefix$a$separator$b" }

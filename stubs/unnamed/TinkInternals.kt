/* Stand-ins: Tink's X25519 helpers that only StateHolder's unused kinds reach. */
package unnamed

interface KeyAgreementEngine { fun computeSharedSecret(privateKey: ByteArray, publicKey: ByteArray): ByteArray }
class RawKeyPair(@JvmField val privateKey: ByteArray, @JvmField val publicKey: ByteArray)
object ByteMatch { @JvmStatic fun hasPrefix(prefix: ByteArray, data: ByteArray) = data.size >= prefix.size && prefix.indices.all { prefix[it] == data[it] } }
object KeyErrors { @JvmStatic fun raise(message: String): Nothing = throw java.security.GeneralSecurityException(message) }
object ByteArrays { @JvmStatic fun concat(a: ByteArray, b: ByteArray): ByteArray = a + b }

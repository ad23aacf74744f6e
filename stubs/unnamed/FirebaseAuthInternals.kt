/* Stand-ins: Firebase Auth internals (user-info parsing, status codes, verification events) that only StateHolder's unused kinds reach. */
package unnamed

object TextUtil { @JvmStatic fun normalize(s: String?): String? = if (s.isNullOrEmpty()) null else s }
class ProviderInfo {
    @JvmField var federatedId: String? = null
    @JvmField var displayName: String? = null
    @JvmField var photoUrl: String? = null
    @JvmField var providerId: String? = null
    @JvmField var rawUserInfo: String? = null
    @JvmField var phoneNumber: String? = null
    @JvmField var email: String? = null
}
object StatusCodes { @JvmStatic fun forValue(code: Int): Int = code }
object StatusFactory { @JvmStatic fun create(code: Int): Any = code }
open class AuthEvent
class VerificationEvent : AuthEvent()
interface AuthEventListener { fun addListener(type: AuthEvent); fun forwardString(`object`: String) }

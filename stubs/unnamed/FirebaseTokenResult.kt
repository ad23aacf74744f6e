/*
 * Stand-ins: Firebase Auth's GetTokenResult (TokenResult: the token and its claims), its claims
 * parser (the JWT's middle part, base64url JSON) and its Logger, which TokenResultFactory uses
 * when the Firebase Auth stand-in hands out the user's ID token.
 */
package unnamed

import android.util.Log
import java.util.Base64
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

class TokenResult {
    @JvmField var token: String? = null
    @JvmField var claims: Map<*, *>? = null
}

class ClaimsParseException(message: String, cause: Throwable? = null) : Exception(message, cause)

object ClaimsParser {
    @JvmStatic @Throws(ClaimsParseException::class)
    fun parseClaims(token: String?): Map<String, Any?> {
        val parts = token.orEmpty().split('.')
        if (parts.size < 2) throw ClaimsParseException("Invalid idToken $token")
        val json = try { Json.parseToJsonElement(Base64.getUrlDecoder().decode(parts[1]).decodeToString()).jsonObject } catch (e: Exception) { throw ClaimsParseException("Failed to parse token claims", e) }
        return json.mapValues { (_, v) -> if (v is JsonPrimitive) v.content else v.toString() }
    }
}

class Logger(private val tag: String, vararg prefixes: String) {
    private val prefix = if (prefixes.isEmpty()) "" else prefixes.joinToString(", ", "[", "] ")
    fun error(message: String, t: Throwable?, vararg args: Any?) { Log.e(tag, prefix + message.format(*args), t) }
}

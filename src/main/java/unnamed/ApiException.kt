package unnamed

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** Kinds of failure given by code that builds an ApiException without a parsed error body. */
enum class ApiErrorType { SERVER }

/**
 * A server answer that is not a success: the error body's code, message and field details (or the
 * defaults for the HTTP status), the status and the Retry-After seconds.
 */
class ApiException(
    @JvmField val code: String,
    override val message: String,
    @JvmField val details: Map<String, String>,
    @JvmField val status: Int,
    @JvmField val retryAfter: Long?,
) : Exception(message) {
    constructor(code: String, message: String, type: ApiErrorType, status: Int, retryAfter: Long?) :
        this(code, message, emptyMap(), status, retryAfter)

    val errorCode: String get() = code
    @JvmField val retryAfterSeconds: Long? = retryAfter
}

/** The server could not be reached; ConnectionException is the same failure. */
open class NetworkException(message: String, cause: Throwable? = null) : Exception(message, cause)
typealias ConnectionException = NetworkException

/** The parsed error body {code, message, details}. */
class ErrorBody(@JvmField val code: String?, @JvmField val message: String?, @JvmField val details: Map<String, String>?)

object ErrorBodies {
    /** Parses an error body; null when there is none or it is not a JSON object. */
    @JvmStatic
    fun parse(codec: JsonCodec, text: String?): ErrorBody? {
        if (text.isNullOrBlank()) return null
        val obj = runCatching { codec.json.parseToJsonElement(text).jsonObject }.getOrNull() ?: return null
        val details = (obj["details"] as? JsonObject)?.mapValues { (_, v) -> if (v is JsonPrimitive) v.content else v.toString() }
        return ErrorBody((obj["code"] as? JsonPrimitive)?.contentOrNull, (obj["message"] as? JsonPrimitive)?.contentOrNull, details)
    }
}

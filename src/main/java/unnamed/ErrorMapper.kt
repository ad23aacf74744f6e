package unnamed

import java.util.UUID

/** Turns a failure into the text shown to the user, and makes the view models' state cells. */
object ErrorMapper {
    /** The server's or the connection's own message; any other failure gets a generic one. */
    @JvmStatic
    fun message(e: Throwable): String = when (e) {
        is ApiException -> e.message
        is NetworkException -> e.message ?: GENERIC
        else -> GENERIC
    }

    @JvmStatic
    fun from(e: Throwable): String = message(e)

    /** A state cell (MutableStateFlow) holding the initial value. */
    @JvmStatic
    fun createState(initial: Any?): State = FlowState(initial)

    private const val GENERIC = "Ha ocurrido un error. Intentalo de nuevo."
}
typealias ErrorMessages = ErrorMapper

/** Client ids for requests that must not be done twice (sent as X-Request-Id). */
object IdGenerator {
    @JvmStatic
    fun newId(): String = UUID.randomUUID().toString()
}

package unnamed

import java.util.UUID

/**
 * The texts shown for a failure: its message, and the per-field details of a server refusal; and
 * the view models' state cells.
 */
object ErrorMapper {
    /** Modifier.background under this name too. */
    @JvmStatic fun background(m: Any?, color: Long, shape: Any?) = BackgroundModifiers.background(m, color, shape) as ComposeModifier

    @JvmStatic fun toMessage(e: Throwable): String = when (e) {
        is ApiException -> e.message
        is NetworkException -> e.message ?: "No hemos podido conectar. Comprueba tu conexion."
        else -> "Ha ocurrido un error. Intentalo de nuevo."
    }

    @JvmStatic fun toDetail(e: Throwable): Map<String, String> = (e as? ApiException)?.details ?: emptyMap()
    @JvmStatic fun map(e: Throwable): String = toMessage(e)
    @JvmStatic fun message(e: Throwable): String = toMessage(e)

    /** A state cell (MutableStateFlow) holding the initial value. */
    @JvmStatic fun createState(initial: Any?): State = FlowState(initial)
}

object ErrorMessages { @JvmStatic fun from(e: Throwable): String = ErrorMapper.toMessage(e) }

/** Client ids for requests that must not be done twice (sent as X-Request-Id). */
object IdGenerator {
    @JvmStatic fun newId(): String = UUID.randomUUID().toString()
}

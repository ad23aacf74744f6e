package unnamed

import com.pelbetia.websocialnative.datos.modelo.MetodosAcceso

/**
 * What the login screen shows (AuthScreenContent mode 0): the typed email and password, the
 * error banner and per-field errors ("email", "password"), busy while a sign-in runs, checking
 * while the access methods are being found out, and which methods the server offers.
 */
data class LoginUiState(
    @JvmField val email: String = "",
    @JvmField val password: String = "",
    @JvmField val errorMessage: String? = null,
    @JvmField val busy: Boolean = false,
    @JvmField val fieldErrors: Map<String, String> = emptyMap(),
    @JvmField val googleEnabled: Boolean = false,
    @JvmField val accessMethods: MetodosAcceso = MetodosAcceso(password = true, google = false),
    @JvmField val checking: Boolean = false,
    @JvmField val backend: AccessMode = AccessMode.CONTRASENA,
)

/** The country list's loading state (AuthScreenContent mode 1). */
data class UiState2(@JvmField val loading: Boolean = false, @JvmField val error: String? = null)

package unnamed

import android.app.Activity
import android.content.SharedPreferences
import com.pelbetia.websocialnative.datos.modelo.Credenciales
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** What a sign-in attempt gave. */
sealed interface LoginResult
/** Signed in: the credentials are stored. */
data object Authenticated : LoginResult
/** The server has no password login (404): the mode is now FIREBASE, sign in with Google. */
data object AccessModeDetected : LoginResult
/** The account exists but has to finish its sign-up first; [onboarding] keeps what was given. */
data class RequiresOnboarding(val onboarding: Onboarding) : LoginResult
/** The server refused the sign-in. */
data class FailedAccess(val error: ApiException) : LoginResult

sealed interface Onboarding
data class PasswordOnboarding(val telefono: String, val contrasena: String) : Onboarding
data class GoogleOnboarding(val token: String) : Onboarding

/**
 * The stored session in the preferences "app_social": the access token (`acceso`), the refresh
 * token (`refresco`) and the account id (`cuenta_id`, 0 = none). [signedIn] follows it.
 */
class CredentialStore(@JvmField val prefs: SharedPreferences) {
    private val state = MutableStateFlow(get("acceso") != null)
    val signedIn: StateFlow<Boolean> get() = state

    fun get(key: String): String? = prefs.getString(key, null)

    fun save(credenciales: Credenciales) {
        prefs.edit().putString("acceso", credenciales.acceso).putString("refresco", credenciales.refresco)
            .putLong("cuenta_id", credenciales.account?.id ?: 0L).commit()
        state.value = true
    }

    /** null clears the session; credentials store it. */
    fun setSession(credenciales: Credenciales?) {
        if (credenciales != null) return save(credenciales)
        prefs.edit().remove("acceso").remove("refresco").remove("cuenta_id").commit()
        state.value = false
    }
}

/** Gives an ID token for the server's Google login, or null when the user has none or cancels. */
interface IdTokenProvider {
    fun isAvailable(): Boolean
    suspend fun signIn(activity: Activity): String?
}

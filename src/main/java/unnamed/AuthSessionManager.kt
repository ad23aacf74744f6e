package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.pelbetia.websocialnative.AppSocial
import com.pelbetia.websocialnative.datos.modelo.Credenciales
import com.pelbetia.websocialnative.datos.modelo.MetodosAcceso
import com.pelbetia.websocialnative.datos.modelo.PeticionAcceso
import com.pelbetia.websocialnative.datos.modelo.PeticionBaja
import com.pelbetia.websocialnative.datos.modelo.PeticionRegistro
import com.pelbetia.websocialnative.datos.modelo.SesionesCerradas
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * Gestiona el ciclo de vida de la sesion: login con telefono/contrasena o con Google,
 * registro, actualizacion de cuenta, logout, cierre de sesiones, borrado de cuenta y el
 * *modo de acceso* (cuenta con contrasena o cuenta "Firebase" sin contrasena) y los
 * metodos de acceso, guardados por servidor en preferencias compartidas.
 */
class AuthSessionManager(
    app: AppSocial,
    val apiService: ApiService,
    val credentialStore: CredentialStore,
    val repository: StateHolder,
    val dispatcher: AccountRepository,
) {
    // Modo y metodos de acceso se guardan en preferencias compartidas, separados
    // de las credenciales del usuario.
    val prefs: SharedPreferences = app.getSharedPreferences("app_social", Context.MODE_PRIVATE)

    companion object {
        fun plainTextBody(value: String): RequestBody = value.toRequestBody(
            "text/plain".toMediaTypeOrNull(),
        )
    }

    // region Acceso / metodos para acceder al servidor

    /**
     * Sondea el endpoint de login con una peticion vacia para averiguar el modo de acceso;
     * un resultado conocido se guarda para no repetir la sonda.
     */
    suspend fun checkAccessMode(): AccessMode {
        // A saved mode for the current server skips the network probe entirely.
        val cached = getAccessMode()
        if (cached != AccessMode.DESCONOCIDO) return cached

        // Empty phone and password cannot log anyone in, so only the status code matters. A 404
        // means there is no password login, so the mode is FIREBASE. 400, 401 or 422 means the
        // endpoint exists and rejected the input, so the mode is CONTRASENA.
        val probe = try {
            val response = apiService.auth.login(PeticionAcceso("", ""))
            when (response.raw().code) {
                404 -> AccessMode.FIREBASE
                400, 401, 422 -> AccessMode.CONTRASENA
                else -> AccessMode.DESCONOCIDO
            }
        } catch (_: IOException) {
            AccessMode.DESCONOCIDO
        }
        // Unknown codes and I/O errors are not stored, so the next call probes again.
        if (probe != AccessMode.DESCONOCIDO) saveAccessMode(probe)
        return probe
    }

    /**
     * guarda el modo de acceso junto con la direccion del servidor.
     */
    fun saveAccessMode(p: AccessMode) {
        // The write is asynchronous. The server address is stored alongside so that a mode saved
        // for a different server is ignored on read.
        prefs.edit()
            .putString("modo_acceso", p.name)
            .putString("modo_acceso_servidor", "https://server.example")
            .apply()
    }

    fun getAccessMode(): AccessMode {
        val savedServer = prefs.getString("modo_acceso_servidor", null)
        // If no server was saved, or a different one was, any stored mode is discarded.
        if (savedServer != "https://server.example") return AccessMode.DESCONOCIDO
        // An empty or unrecognised name makes valueOf throw, which maps to DESCONOCIDO.
        return runCatching { AccessMode.valueOf(prefs.getString("modo_acceso", "")!!) }
            .getOrDefault(AccessMode.DESCONOCIDO)
    }

    fun saveAccessMethods(acceso: MetodosAcceso) {
        prefs.edit()
            .putBoolean("metodos_password", acceso.password)
            .putBoolean("metodos_google", acceso.google)
            .putString("metodos_servidor", "https://server.example")
            .apply()
    }

    /**
     * recupera los metodos operativos consultando el servidor; ante cualquier
     * fallo devuelve la cache del mismo servidor o, si tampoco la hay, ambos
     * metodos operativos.
     */
    suspend fun fetchAccessMethods(): MetodosAcceso {
        return try {
            // Only a successful fetch updates the cache.
            repository.fetchData { apiService.auth.accessMethods() }.also(::saveAccessMethods)
        } catch (ex: CancellationException) {
            // This catch must come before the Exception catch. Otherwise coroutine cancellation
            // would be swallowed and replaced by cached or default methods.
            throw ex
        } catch (_: Exception) {
            getCachedAccessMethods() ?: MetodosAcceso.AMBOS
        }
    }

    /**
     * lee la cache de metodos solo si se guardo para el servidor actual.
     */
    fun getCachedAccessMethods(): MetodosAcceso? {
        if (prefs.getString("metodos_servidor", null) != "https://server.example") return null
        // Both flags must have been stored, so the true defaults below are never actually used.
        if (!prefs.contains("metodos_password") || !prefs.contains("metodos_google")) return null
        return MetodosAcceso(
            password = prefs.getBoolean("metodos_password", true),
            google = prefs.getBoolean("metodos_google", true),
        )
    }

    // endregion

    // region Login (telefono / contrasena y Google)

    /** Login con telefono y contrasena; un 404 indica que la cuenta es de solo Firebase. */
    suspend fun login(telefono: String, contrasena: String): LoginResult {
        return try {
            // Only ApiException is handled below. Other failures propagate without changing the
            // stored mode or credentials.
            val credenciales: Credenciales = repository.fetchData {
                apiService.auth.login(PeticionAcceso(telefono, contrasena))
            }
            credentialStore.save(credenciales)
            saveAccessMode(AccessMode.CONTRASENA)
            Authenticated
        } catch (ex: ApiException) {
            when {
                // A 404 from a real login means the account has no password, so the mode switches
                // to FIREBASE without storing credentials.
                ex.status == 404 -> {
                    saveAccessMode(AccessMode.FIREBASE)
                    AccessModeDetected
                }
                // el usuario existe pero aun tiene que completar el alta
                ex.errorCode == "onboarding_required" -> {
                    saveAccessMode(AccessMode.CONTRASENA)
                    // Phone and password are kept so onboarding can continue without asking for
                    // them again.
                    RequiresOnboarding(PasswordOnboarding(telefono, contrasena))
                }
                else -> FailedAccess(ex)
            }
        }
    }

    /** Login con el token de Google. */
    suspend fun loginWithToken(token: String): LoginResult {
        return try {
            val credenciales: Credenciales = repository.fetchData { apiService.auth.loginGoogle(token) }
            credentialStore.save(credenciales)
            saveAccessMode(AccessMode.FIREBASE) // una cuenta solo de Google no tiene contrasena
            Authenticated
        } catch (ex: ApiException) {
            // el usuario existe pero aun tiene que completar el alta
            if (ex.errorCode == "onboarding_required") {
                RequiresOnboarding(GoogleOnboarding(token))
            } else {
                FailedAccess(ex)
            }
        }
    }

    // endregion

    // region Actualizar perfil / cuenta

    /** Envia los datos de la cuenta y guarda las credenciales devueltas. */
    suspend fun saveCredentials(telefono: String, contrasena: String, nombre: String, primeraVez: Boolean, archivo: File?, tipoArchivo: String?, email: String?): Credenciales {
        val credenciales: Credenciales = repository.fetchData {
            apiService.auth.saveAccount(
                telefono,
                contrasena,
                nombre,
                primeraVez,
                email,
                archivo,
                tipoArchivo,
            )
        }
        credentialStore.save(credenciales)
        // The reset runs only after the returned credentials are stored.
        apiService.reset()
        return credenciales
    }

    /** Registro con contrasena: guarda las credenciales devueltas y el modo de acceso. */
    suspend fun register(telefono: String, contrasena: String, nombre: String, nacimiento: String, terminos: Boolean): Credenciales {
        val credenciales: Credenciales = repository.fetchData {
            apiService.auth.register(PeticionRegistro(telefono, contrasena, nombre, nacimiento, terminos))
        }
        credentialStore.save(credenciales)
        saveAccessMode(AccessMode.CONTRASENA)
        apiService.reset()
        return credenciales
    }

    // endregion

    // region Logout / cierre de sesiones

    /**
     * Cierra la sesion en el servidor; pase lo que pase limpia la sesion local.
     */
    suspend fun logout() {
        try {
            // Every exception is swallowed, including cancellation, so logout never fails for the
            // caller.
            repository.executeUnit { apiService.auth.logout() }
        } catch (_: Exception) {
            // un fallo al cerrar en servidor se trata igual que si ya no hubiera sesion.
        } finally {
            // This runs in finally, so local cleanup happens even when the server call fails or
            // the coroutine is cancelled.
            credentialStore.setSession(null)
            apiService.reset()
            dispatcher.syncProfilePhotos()
        }
    }

    /**
     * Cierra las sesiones en el servidor y devuelve cuantas se revocaron; la sesion local
     * se limpia siempre, tambien si la peticion falla.
     */
    suspend fun checkSessionRevoked(): Int {
        // There is no catch here. A failed request still clears the local session and then
        // rethrows to the caller.
        return try {
            val sesiones: SesionesCerradas = repository.fetchData { apiService.auth.closeSessions() }
            sesiones.revoked
        } finally {
            credentialStore.setSession(null)
            apiService.reset()
            dispatcher.syncProfilePhotos()
        }
    }

    /**
     * Borra la cuenta; exige exactamente una reautenticacion (token de Google o contrasena).
     */
    suspend fun deleteAccount(idToken: String? = null, contrasena: String? = null, clientInfo: String = PeticionBaja.FRASE) {
        // Exactly one of the two must be non-null. Passing both or neither throws
        // IllegalArgumentException.
        require((idToken == null) != (contrasena == null)) {
            "Hace falta exactamente una reautenticacion: id_token o contrasena."
        }
        try {
            repository.executeUnit { apiService.auth.deleteAccount(clientInfo, idToken, contrasena) }
        } catch (ex: ApiException) {
            // 409 y 401 se tratan como borrado completado
            if (ex.status != 409 && ex.status != 401) throw ex
        }
        credentialStore.setSession(null)
        apiService.reset()
        dispatcher.syncProfilePhotos()
    }

    // endregion

    // region Actualizar cuenta

    /**
     * Envia nombre, telefono, email y foto de perfil usando el token indicado.
     */
    suspend fun updateAccount(nombre: String, telefono: String, email: String, fotoUri: String?, quitarFoto: Boolean, webToken: String) {
        // The response is discarded, so stored credentials and access mode stay as they were.
        repository.fetchData {
            apiService.auth.updateAccount(
                webToken,
                nombre,
                telefono,
                email,
                fotoUri,
                quitarFoto,
            )
        }
    }

    // endregion
}

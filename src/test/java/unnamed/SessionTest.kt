/*
 * Runs the app's sign-in, registration, own-account and start-up flows under Robolectric against
 * one SocialServer that the whole class shares. Each test seeds accounts straight into
 * server.store and drives the code through the container that AppSocial hands out. It then checks
 * the result in the app's preferences, the local repository or the server store. Suspending calls
 * run under runBlocking, while work that lands on the main looper is pushed along by until. The
 * server and its store outlive each test, so every test signs up its own email address.
 */
package unnamed

import android.accounts.Account as DeviceAccount
import android.accounts.AccountManager
import android.app.Activity
import android.app.NotificationManager
import android.os.Looper
import com.pelbetia.socialentrenos.R
import com.pelbetia.websocialnative.AppSocial
import com.pelbetia.websocialnative.datos.modelo.Cuenta
import com.pelbetia.websocialnative.datos.modelo.PerfilPropio
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.Account
import standin.server.SocialServer

/** Sign-in, registration, the own account and the app's start, through the container AppSocial builds. */
@RunWith(RobolectricTestRunner::class)
class SessionTest {
    companion object {
        /**
         * Lives for the whole class, so any change a test makes on it, such as passwordLogin, must
         * be put back afterwards.
         */
        lateinit var server: SocialServer

        /** Before the app is created, so its container talks to this server. */
        @BeforeClass @JvmStatic fun startServer() {
            server = SocialServer().start()
            ServerSettings.baseUrl = server.baseUrl
        }
    }

    private val app = RuntimeEnvironment.getApplication() as AppSocial
    /**
     * A getter, so every use asks the application for its container again instead of keeping one
     * from field initialisation.
     */
    private val c get() = app.getContainer()
    private val db get() = server.store

    private fun account(email: String, password: String = "clave12345") = db.addAccount(email, password, email.substringBefore('@'), "1990-05-01")
    private suspend fun login(a: Account) = c.session.login(a.email, a.password)
    /**
     * Checks cond first, then idles the main looper and sleeps 10 ms per round; after 10 seconds
     * check throws IllegalStateException("timed out") and fails the test.
     */
    private fun until(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun startCreatesChannelsAndAStaleTokenIsCleared() {
        val nm = app.getSystemService(NotificationManager::class.java)!!
        val messages = nm.getNotificationChannel("mensajes")
        assertEquals(NotificationManager.IMPORTANCE_HIGH, messages.importance)
        assertEquals(app.getString(R.string.canal_mensajes_nombre), messages.name)
        assertEquals(app.getString(R.string.canal_mensajes_descripcion), messages.description)
        val updates = nm.getNotificationChannel("actualizaciones")
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, updates.importance)
        assertEquals(app.getString(R.string.canal_actualizaciones_descripcion), updates.description)
        // A restart with a token the server no longer knows: the account check gets 401 and clears it.
        c.preferences.prefs.edit().putString("acceso", "revocado").putLong("cuenta_id", 7).commit()
        // Calling onCreate again stands for a restart, which runs the account check with the
        // revoked token written above.
        app.onCreate()
        until { !c.preferences.signedIn.value }
        assertNull(c.preferences.get("acceso"))
        // A cleared id reads back as the default 0.
        assertEquals(0L, c.preferences.prefs.getLong("cuenta_id", 0))
    }

    @Test
    fun passwordLogin() = runBlocking {
        val a = account("lola@example.com")
        // The cast throws ClassCastException if login returns anything but FailedAccess, which
        // also fails the test.
        val wrong = c.session.login(a.email, "otra-clave") as FailedAccess
        assertEquals(401, wrong.error.status)
        // A rejected password leaves no access token behind.
        assertNull(c.preferences.get("acceso"))
        assertEquals(Authenticated, login(a))
        assertEquals(a.id, c.preferences.prefs.getLong("cuenta_id", 0))
        assertEquals(AccessMode.CONTRASENA, c.session.getAccessMode())
        assertEquals(a.name, c.executor.fetchData { c.apiService.account.getAccount() }.nombre)
        // The flag is set on the store's account after it was created, so the server sees it at
        // the next login.
        val locked = account("bloqueada@example.com").apply { this.locked = true }
        assertEquals("account_locked", (login(locked) as FailedAccess).error.code)
        val pending = account("pendiente@example.com").apply { onboarding = true }
        // An account still in onboarding gives RequiresOnboarding carrying the same email and
        // password.
        assertEquals(RequiresOnboarding(PasswordOnboarding(pending.email, pending.password)), login(pending))
    }

    @Test
    fun accessModeFromTheServersAnswer() = runBlocking {
        assertEquals(AccessMode.CONTRASENA, c.session.checkAccessMode())
        // The session's own prefs are wiped before the second check, which is expected to follow
        // the changed server flag.
        c.session.prefs.edit().clear().commit()
        db.passwordLogin = false
        // The finally block restores the flag because later tests use this same server.
        try {
            assertEquals(AccessMode.FIREBASE, c.session.checkAccessMode())
            // With password sign-in off on the server, a password login yields AccessModeDetected
            // rather than Authenticated.
            assertEquals(AccessModeDetected, login(account("sinclave@example.com")))
            assertEquals(false, c.session.fetchAccessMethods().password)
        } finally {
            db.passwordLogin = true
        }
    }

    @Test
    fun googleSignInWithAndWithoutAnAccountOnTheDevice() = runBlocking {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // With no account on the device, signIn gives null.
        assertNull(c.idTokenProvider.signIn(activity))
        val a = account("eva@gmail.com")
        // Registering a "com.google" account with the same email lets signIn return a token that
        // the server maps to that account.
        AccountManager.get(app).addAccountExplicitly(DeviceAccount(a.email, "com.google"), null, null)
        val token = c.idTokenProvider.signIn(activity)!!
        assertEquals(Authenticated, c.session.loginWithToken(token))
        assertEquals(a.id, c.preferences.prefs.getLong("cuenta_id", 0))
        assertEquals(AccessMode.FIREBASE, c.session.getAccessMode())
        // Cutting two characters off the token makes the server answer invalid_token.
        assertEquals("invalid_token", (c.session.loginWithToken(token.dropLast(2)) as FailedAccess).error.code)
    }

    @Test
    fun registrationShowsTheServersFieldErrors() {
        val vm = RegistrationViewModel(c.session)
        // Each value is invalid in its own way (an address that is not one, a short password, a
        // blank name, 30 February, terms not accepted), giving one error key each.
        vm.correo("no-es-correo"); vm.contrasena("corta"); vm.nombre(" "); vm.nacimiento("2015-02-30"); vm.terminos(false)
        vm.crearCuenta()
        // crearCuenta returns at once and the work finishes on the main looper, so until waits for
        // isLoading to drop.
        until { !vm.stateFlow.value.isLoading }
        assertEquals(setOf("email", "password", "display_name", "birthdate", "terms"), vm.stateFlow.value.error.keys)
        assertEquals("Revisa los datos del registro.", vm.stateFlow.value.errorTitle)
        // 28 February 1999 is a real date, unlike the 30 February above.
        vm.correo("nuevo@example.com"); vm.contrasena("clave12345"); vm.nombre("Nuevo"); vm.nacimiento("1999-02-28"); vm.terminos(true)
        vm.crearCuenta()
        until { !vm.stateFlow.value.isLoading }
        assertEquals(emptyMap<String, String>(), vm.stateFlow.value.error)
        assertTrue(c.preferences.signedIn.value)
        // The server holds the new account under the id the app saved.
        assertEquals("Nuevo", db.accounts[c.preferences.prefs.getLong("cuenta_id", 0)]!!.name)
    }

    @Test
    fun sessionIsRestoredFromTheCacheThenTheServer() = runBlocking {
        val a = account("rosa@example.com")
        login(a)
        // The cache gets a name that differs from the server's, so the test can tell which source
        // filled the state.
        c.repository.saveCuenta(Cuenta(a.id, a.email, "Rosa en cache"))
        c.repository.savePerfil(PerfilPropio(a.id, description = "de la cache"))
        // Dropping every server token of this account makes the saved access token fail, which
        // leaves load with only the cache.
        db.tokens.values.removeAll { it == a.id }
        // state.value is read straight after load() returns; the cached name shows and no error is
        // set.
        val offline = AccountSessionManager(c).apply { load() }.state.value
        assertEquals("Rosa en cache", offline.cuenta?.nombre)
        assertNull(offline.error)
        // A fresh login gives a valid token; load then shows the server's name and writes it over
        // the cached one.
        login(a)
        val vm = AccountSessionManager(c).apply { load() }
        assertEquals(a.name, vm.state.value.nombre)
        assertEquals(a.name, c.repository.fetchCuenta(a.id)?.nombre)
    }

    @Test
    fun savingTheProfileSendsOnlyChangedFields() = runBlocking {
        val a = account("nico@example.com")
        login(a)
        val vm = AccountSessionManager(c).apply { load() }
        // Changed on the server meanwhile: what the app did not edit must not be sent back.
        a.name = "Nicolas"; a.visibleOnline = false
        vm.descripcion("Me gusta correr")
        // Only the description was edited, so the server takes it while keeping the name and
        // visibility changed above.
        vm.guardarPerfil()
        assertEquals("Cambios guardados.", vm.state.value.infoPerfil)
        assertEquals("Me gusta correr", a.description)
        assertEquals("Nicolas", a.name)
        assertFalse(a.visibleOnline)
        // The saved profile is also written to the local cache.
        assertEquals("Me gusta correr", c.repository.fetchPerfil(a.id)?.description)
    }
}

package unnamed

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import com.pelbetia.websocialnative.AppSocial
import com.pelbetia.websocialnative.MainActivity
import com.pelbetia.websocialnative.datos.modelo.PeticionBaja
import com.pelbetia.websocialnative.datos.modelo.PeticionMensaje
import com.pelbetia.websocialnative.firebase.ServicioPushFirebase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.util.ReflectionHelpers
import standin.server.Account
import standin.server.Msg
import standin.server.SocialServer

/** The app as a user drives it: MainActivity, the root and its screens, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AppScreensTest {
    companion object {
        lateinit var server: SocialServer
        /**
         * The base URL is set once, before any test builds an activity, and every test's app talks
         * to this one server.
         */
        @BeforeClass @JvmStatic fun startServer() { server = SocialServer().start(); ServerSettings.baseUrl = server.baseUrl }
    }

    private val app = RuntimeEnvironment.getApplication() as AppSocial
    /**
     * Every test reads and changes the same store, so data from earlier tests stays in place.
     * Unique emails keep the tests apart.
     */
    private val db get() = server.store
    private lateinit var activity: MainActivity
    /**
     * This throws until the activity has created its root.
     */
    private val screen get() = activity.screen!!

    /**
     * Each call builds a new activity and replaces the previous reference. The intent parameter
     * lets a test start from a notification's intent.
     */
    private fun start(intent: Intent? = null) { activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get() }
    /**
     * Every account shares the password clave12345, which signInOnScreen types. The fixed birth
     * date, gender and country give a complete profile.
     */
    private fun account(name: String) = db.addAccount("$name${System.nanoTime()}@example.com", "clave12345", name, "1990-01-01", "Mujer", "ES")
    /**
     * Signs in through the session object without touching the screen, so the next start() opens
     * signed in.
     */
    private fun signedIn(me: Account) = runBlocking { app.getContainer().session.login(me.email, me.password) }

    /** Signs in through the login screen with the test accounts' password (once the access check has answered). */
    private fun signInOnScreen(email: String) { see("Entrar"); screen.type("Correo", email); screen.type("Contrase\u00f1a", "clave12345"); screen.press("Entrar") }

    /** Runs the main looper and recomposes until [text] is on screen. */
    private fun see(text: String) = until { screen.shown.any { it.text == text || it.value == text } }
    /**
     * Checks cond first. While it is false, each round idles the main looper, sleeps 10 ms and
     * settles the screen. After 10 s it fails with the current screen contents in the message.
     */
    private fun until(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out on ${screen.shown}" }
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); screen.settle()
        }
    }

    @Test
    fun signUpLandsInTheInbox() {
        start(); see("Crear cuenta")
        screen.press("Crear cuenta")
        screen.type("Correo", "nueva${System.nanoTime()}@example.com")
        screen.type("Contrase\u00f1a", "clave12345")
        screen.type("Nombre", "Nueva")
        // The date picker is filled by typing an ISO date into its field before accepting.
        screen.press("Elegir fecha"); screen.type("Fecha", "2000-05-06"); screen.press("Aceptar")
        screen.press("Acepto las condiciones")
        screen.press("Crear cuenta")
        see("Conversaciones")
    }

    @Test
    fun signInThenSignOut() {
        val me = account("Yo")
        start(); see("Entrar")
        screen.type("Correo", me.email); screen.type("Contrase\u00f1a", "mala")
        screen.press("Entrar")
        // The wrong password is detected by waiting for an error banner rather than for any
        // particular text.
        until { screen.shown.any { it.kind == "banner" && it.error } }
        screen.type("Contrase\u00f1a", "clave12345")
        screen.press("Entrar")
        see("Conversaciones")
        screen.press("Mi cuenta"); see(me.email)
        screen.press("Cerrar sesi\u00f3n")
        screen.press("S\u00ed, cerrar sesi\u00f3n")
        see("Entrar")
        // Signing out must remove the access token stored under "acceso".
        assertEquals(null, app.getContainer().preferences.get("acceso"))
    }

    @Test
    fun aLockedAccountIsOfferedContactSupport() {
        // The account is locked directly in the store before the app signs in.
        val me = account("Yo").apply { locked = true }
        start(); signInOnScreen(me.email)
        see("Tu cuenta est\u00e1 bloqueada."); screen.press("Contactar con soporte")
        see("Tu correo")
    }

    @Test
    fun afterAGoogleSignInTheLoginOffersContactSupport() {
        val me = account("Yo")
        android.accounts.AccountManager.get(app).addAccountExplicitly(android.accounts.Account(me.email, "com.google"), null, null)
        start(); see("Entrar con Google")
        // Before any Google sign-in, the login has no forgot-password button. After signing out of
        // a Google session it shows one, and pressing it leads to the support form ("Tu correo").
        assertNull(screen.find("button", "\u00bfOlvidaste tu contrase\u00f1a?"))
        screen.press("Entrar con Google"); see("Conversaciones")
        screen.press("Mi cuenta"); screen.press("Cerrar sesi\u00f3n"); screen.press("S\u00ed, cerrar sesi\u00f3n")
        see("\u00bfOlvidaste tu contrase\u00f1a?"); screen.press("\u00bfOlvidaste tu contrase\u00f1a?")
        see("Tu correo")
    }

    @Test
    fun openAConversationAndSendAMessage() {
        val me = account("Yo"); val other = account("Luz")
        // A message from the other account makes the chat appear in the inbox under that account's
        // name.
        synchronized(db) { db.chatBetween(other.id, me.id).messages += Msg(db.nextId(), other.id, "text", "hola", null, null) }
        signedIn(me); start()
        see("Luz"); screen.press("Luz")
        see("hola")
        screen.type("Mensaje", "qu\u00e9 tal")
        screen.press("Enviar")
        see("qu\u00e9 tal")
        // The screen can show the new message before the server has it, so the test waits for the
        // store's last message in the chat.
        until { synchronized(db) { db.chatBetween(me.id, other.id).messages.last().body } == "qu\u00e9 tal" }
        activity.onBackPressed(); see("Conversaciones")
    }

    @Test
    fun favouriteReportAndBlockAProfile() {
        val me = account("Yo"); val other = account("Eva")
        synchronized(db) { db.chatBetween(other.id, me.id).messages += Msg(db.nextId(), other.id, "text", "hola", null, null) }
        signedIn(me); start()
        see("Eva"); screen.press("Eva"); see("Ver perfil"); screen.press("Ver perfil")
        // "Anadir" has no tilde in this label, and press matches labels exactly.
        see("Anadir a favorito"); screen.press("Anadir a favorito")
        see("Quitar de favoritos")
        screen.press("Reportar"); see("Spam o publicidad")
        screen.press("Spam o publicidad"); screen.press("Enviar")
        see("Gracias. Revisaremos el perfil.")
        screen.press("Bloquear"); screen.press("S\u00ed, bloquear")
        see("Has bloqueado a Eva.")
        // Blocking is checked on the signed-in account's blocked set in the store.
        assertTrue(other.id in me.blocked)
    }

    @Test
    fun editTheOwnProfile() {
        val me = account("Yo")
        signedIn(me); start()
        see("Conversaciones"); screen.press("Mi cuenta")
        see("Yo")
        screen.type("Nombre", "Yolanda"); screen.type("Descripci\u00f3n", "Me gusta correr")
        screen.press("Guardar")
        see("Cambios guardados.")
        assertEquals("Yolanda", me.name)
    }

    @Test
    fun addAndRemoveAGalleryPhoto() {
        val me = account("Yo")
        signedIn(me); start()
        see("Conversaciones"); screen.press("Mi cuenta"); see("Yo")
        // An unreadable path must show an error first. The third slot maps to store position 2, as
        // the keys assertion below shows.
        screen.type("Ruta de la foto", "/no/existe.png"); screen.press("A\u00f1adir foto 3")
        see("No se ha podido leer la foto.")
        val photo = java.io.File(app.cacheDir, "g.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        screen.type("Ruta de la foto", photo.path); screen.press("A\u00f1adir foto 3")
        see("Quitar foto 3")
        assertEquals(setOf(2), me.photos.keys)
        // The repository reads the profile back with the same single photo at position 2.
        assertEquals(listOf(2), runBlocking { app.getContainer().repository.fetchPerfil(me.id) }!!.photos.map { it.position })
        screen.press("Quitar foto 3"); see("Foto 3: vac\u00eda")
        assertTrue(me.photos.isEmpty())
    }

    @Test
    fun closeEverySessionThenDeleteTheAccount() {
        val me = account("Yo")
        // Two direct sign-ins leave two tokens. Closing all sessions must remove every token that
        // maps to this account.
        signedIn(me); signedIn(me); start()
        see("Conversaciones"); screen.press("Mi cuenta"); see(me.email)
        screen.press("Cerrar todas las sesiones"); screen.press("S\u00ed, cerrar todas")
        see("Entrar")
        assertTrue(synchronized(db) { db.tokens.values.none { it == me.id } })
        // The local cache is cleared after the session, so it may still be going when login shows.
        until { runBlocking { app.getContainer().repository.fetchCuenta(me.id) } == null }
        // A password account: a wrong phrase is refused and the user stays signed in.
        signInOnScreen(me.email)
        see("Conversaciones"); screen.press("Mi cuenta"); see(me.email)
        screen.press("Eliminar cuenta")
        screen.type("Frase de confirmaci\u00f3n", "borrar"); screen.type("Contrase\u00f1a", "clave12345")
        screen.press("S\u00ed, eliminar la cuenta")
        // "borrar" is not the required phrase, so the deletion is refused and the access token
        // stays.
        see("Escribe la frase de confirmacion.")
        assertNotNull(app.getContainer().preferences.get("acceso"))
        // PeticionBaja.FRASE is the phrase the deletion accepts.
        screen.type("Frase de confirmaci\u00f3n", PeticionBaja.FRASE); screen.press("S\u00ed, eliminar la cuenta")
        see("Entrar")
        assertNull(db.accounts[me.id])
        // A Google account confirms with a new Google ID token.
        val google = account("Gala")
        android.accounts.AccountManager.get(app).addAccountExplicitly(android.accounts.Account(google.email, "com.google"), null, null)
        // The login screen is already showing after the deletion, so the test only waits for the
        // Google button.
        see("Entrar con Google"); screen.press("Entrar con Google")
        see("Conversaciones"); screen.press("Mi cuenta"); see(google.email)
        // A Google account gets no password field in the deletion confirmation.
        screen.press("Eliminar cuenta"); assertNull(screen.find("field", "Contrase\u00f1a"))
        screen.type("Frase de confirmaci\u00f3n", PeticionBaja.FRASE); screen.press("S\u00ed, eliminar la cuenta")
        see("Entrar")
        assertNull(db.accounts[google.id])
    }

    @Test
    fun writeToSupportAndReplyInTheThread() {
        val me = account("Yo")
        signedIn(me); start()
        see("Conversaciones"); screen.press("Mi cuenta"); screen.press("Contactar con soporte")
        see("Todavia no has escrito al equipo."); screen.press("Nueva consulta")
        // The support desk is read from the store so the test can find the ticket and answer as
        // support.
        val desk = standin.server.TicketRoutes.desk(db)
        screen.press("Motivo"); see("Algo no funciona"); screen.press("Algo no funciona")
        screen.type("Asunto", "No se oyen los audios"); screen.type("Mensaje", "Desde ayer no suenan.")
        screen.press("Enviar")
        // The ticket must reach the desk before the test looks it up and answers it.
        until { desk.tickets.values.any { it.subject == "No se oyen los audios" } }
        val ticket = desk.tickets.values.first { it.subject == "No se oyen los audios" }
        see("Hemos recibido tu consulta."); see("Desde ayer no suenan.")
        desk.answer(ticket.ref, "Prueba a reinstalar.")
        // Leaving and reopening the thread makes the support answer appear.
        screen.press("Volver")
        see("Nueva consulta"); screen.press("No se oyen los audios")
        see("Prueba a reinstalar.")
        screen.type("Tu respuesta", "Ya funciona, gracias."); screen.press("Enviar")
        // The reply is checked in the ticket's own message list in the store.
        until { synchronized(db) { ticket.messages.last().body } == "Ya funciona, gracias." }
    }

    @Test
    fun forcedUpdateWhenTheServerDemandsIt() {
        // 64 bytes counting up from zero.
        val apk = ByteArray(64) { it.toByte() }
        // The build is required, and its checksum is then overwritten, so the first download is
        // rejected as invalid.
        server.push.publish(PushApi.VERSION_CODE + 1, apk, min = PushApi.VERSION_CODE + 1)
        server.push.sha256 = "00".repeat(32)
        try {
            start()
            see("Actualizaci\u00f3n obligatoria")
            screen.press("Actualizar")
            see("La descarga no es valida. Vuelve a intentarlo.")
            val checker = app.getContainer().updateChecker
            // The download state is written directly. progress 0.5f must show as "Descargando 50
            // %", and the button must be disabled while downloading is true.
            checker.state.value = checker.state.value.copy(downloading = true, progress = 0.5f)
            see("Descargando 50 %"); assertTrue(!screen.get("button", "Actualizar").enabled)
            checker.state.value = checker.state.value.copy(downloading = false, progress = null)
            until { screen.get("button", "Actualizar").enabled }
            // Published again with its right checksum: the download is ready to install, after the permission step.
            server.push.publish(PushApi.VERSION_CODE + 1, apk, min = PushApi.VERSION_CODE + 1)
            runBlocking { app.getContainer().updateChecker.checkForUpdates(true) }
            screen.press("Actualizar")
            see("La versi\u00f3n ${PushApi.VERSION_CODE + 1} est\u00e1 descargada y lista para instalar.")
            // Installing first needs the unknown-sources permission, so the app opens that
            // settings screen. The action of the started activity confirms it.
            screen.press("Instalar"); see("Abrir ajustes"); screen.press("Abrir ajustes")
            assertEquals(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(app).nextStartedActivity.action)
        } finally { server.push.publish(PushApi.VERSION_CODE, ByteArray(1), min = 1) }
    }

    @Test
    fun theInboxAsksForNotificationsOnceShowsTheVerifiedEmailAndAppearsOnline() {
        // The account starts hidden, so the inbox offers "Aparecer conectado".
        val me = account("Yo").apply { visibleOnline = false }
        signedIn(me); start()
        see("Tu correo est\u00e1 verificado.")
        // The first inbox asks for permission to post notifications.
        assertEquals(listOf(android.Manifest.permission.POST_NOTIFICATIONS), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        see("No apareces como conectado."); screen.press("Aparecer conectado")
        until { screen.find("button", "Aparecer conectado") == null }
        assertTrue(me.visibleOnline)
        // A second activity must not ask again, since its shadow records no request.
        start(); see("Conversaciones")
        assertNull(shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun olderMessagesAreLoadedOnDemand() {
        val me = account("Yo"); val other = account("Teo")
        // Forty messages, numbered 0 to 39. The first page shows the newest, so "mensaje 0" is
        // absent until older ones are loaded.
        synchronized(db) { val chat = db.chatBetween(other.id, me.id); repeat(40) { chat.messages += Msg(db.nextId(), other.id, "text", "mensaje $it", null, null) } }
        signedIn(me); start()
        see("Teo"); screen.press("Teo"); see("mensaje 39")
        assertNull(screen.find("text", "mensaje 0"))
        screen.press("Cargar anteriores"); see("mensaje 0")
        // The load button goes away once nothing older is left.
        until { screen.find("button", "Cargar anteriores") == null }
    }

    @Test
    fun theRealtimeChannelFollowsTheSession() {
        val me = account("Yo"); val other = account("Rui")
        // The app starts signed out, and the sign-in goes through the screen, so the subscription
        // must start after login.
        start()
        signInOnScreen(me.email)
        see("Sin leer: 0")
        val realtime = app.getContainer().realtime
        // subscriptionState is true while subscribed and null after logout, as the last line
        // checks.
        until { realtime.subscriptionState.value == true }
        // A message sent through the server's API reaches the open inbox over the channel.
        val api = ApiService(server.baseUrl).apply { accessToken = { synchronized(db) { db.tokenFor(other) } } }
        // The other account sends through its own API client. The unread count goes from 0 to 1
        // with no action on the screen, so the change can only come over the channel.
        runBlocking { api.service.sendMessage("r1", api.service.getConversationByAccount(me.id).body()!!.data!!.id, PeticionMensaje("hola")) }
        see("Sin leer: 1")
        runBlocking { app.getContainer().session.logout() }
        see("Entrar")
        until { realtime.subscriptionState.value == null }
    }

    @Test
    fun aReceivedPhotoIsViewedAndAMissingOneFails() {
        val me = account("Yo"); val other = account("Iris")
        // The photo's bytes are stored as an upload on the server. store returns the key the
        // message keeps in its upload field.
        val photo = synchronized(db) { Msg(db.nextId(), other.id, "photo", null, db.store(byteArrayOf(7, 8, 9), "image/png"), "image/png").also { db.chatBetween(other.id, me.id).messages += it } }
        signedIn(me); start()
        see("Iris"); screen.press("Iris"); see("Ver foto"); screen.press("Ver foto")
        until { screen.shown.any { it.kind == "image" } }
        // The image node's text is a local file path, and the file must hold exactly the uploaded
        // bytes.
        assertEquals(listOf<Byte>(7, 8, 9), java.io.File(screen.shown.first { it.kind == "image" }.text!!).readBytes().toList())
        // With the upload removed from the server, a second view must fail with an error.
        synchronized(db) { db.uploads.remove(photo.upload) }
        screen.press("Ver foto"); see("No se ha podido cargar.")
    }

    @Test
    fun aNotificationTapOpensItsConversation() {
        val me = account("Yo"); val other = account("Sol")
        val chat = synchronized(db) { db.chatBetween(other.id, me.id).also { it.messages += Msg(db.nextId(), other.id, "text", "te escribo", null, null) } }
        signedIn(me)
        // The push is delivered by calling the service directly with the data keys the app reads.
        Robolectric.setupService(ServicioPushFirebase::class.java).onMessageReceived(RemoteMessage(Bundle().apply {
            putString("tipo", "mensaje"); putString("conversacion", chat.id.toString()); putString("id_evento", "n${chat.id}"); putString("titulo", "Sol"); putString("cuerpo", "te escribo")
        }))
        val n = shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).allNotifications.last()
        // Starting with the notification's saved intent must open the conversation itself. "Ver
        // perfil" appears only on the chat screen.
        start(shadowOf(n.contentIntent).savedIntent)
        see("te escribo")
        assertNotNull(screen.find("button", "Ver perfil"))
    }

    @Test @Config(shadows = [Microphone::class])
    fun recordAnAudioReportAMessageAndHideTheChat() {
        val me = account("Yo"); val other = account("Ada")
        val chat = synchronized(db) { db.chatBetween(other.id, me.id).also { it.messages += Msg(db.nextId(), other.id, "text", "hola", null, null) } }
        signedIn(me); start()
        see("Sin leer: 1"); screen.press("Ada"); see("hola")
        screen.press("Grabar audio"); see("Detener")
        // About 600 ms of wall-clock recording before stopping. The test then waits for an audio
        // message to reach the server.
        Thread.sleep(600); screen.press("Detener")
        until { synchronized(db) { chat.messages.last().kind } == "audio" }
        screen.press("Reportar"); see("Spam o publicidad")
        screen.press("Spam o publicidad"); screen.press("Enviar")
        see("Gracias. Revisaremos el mensaje.")
        // The report must point at the chat's first message, the received "hola", not at the audio
        // just sent.
        assertEquals(chat.messages.first().id, db.reports.last().message)
        activity.onBackPressed(); see("Ocultar"); screen.press("Ocultar")
        // Hiding is recorded per account in the chat's hidden set.
        until { me.id in chat.hidden }
    }

    @Test
    fun googleSignInWithAndWithoutADeviceAccount() {
        val me = account("Yo")
        start(); see("Entrar con Google")
        // With no Google account on the device, Google sign-in fails with a message. Once one is
        // added, the same button signs in.
        screen.press("Entrar con Google"); see("No se ha podido entrar con Google.")
        android.accounts.AccountManager.get(app).addAccountExplicitly(android.accounts.Account(me.email, "com.google"), null, null)
        screen.press("Entrar con Google"); see("Conversaciones")
    }

    @Test
    fun finishingTheSignUpAfterAPasswordOrAGoogleLogin() {
        // A password account whose sign-up is unfinished: a field error on the way, then the inbox.
        val pending = account("Nu").apply { onboarding = true }
        start()
        signInOnScreen(pending.email)
        see("Completa tu alta"); screen.press("Terminar alta")
        // Finishing with an empty name shows the 1 to 40 character length error.
        see("Entre 1 y 40 caracteres.")
        val photo = java.io.File(app.cacheDir, "yo.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        screen.type("Nombre", "Nuria"); screen.type("Ruta de la foto (opcional)", photo.path); screen.press("Terminar alta")
        see("Conversaciones")
        assertEquals("Nuria", pending.name)
        // The optional sign-up photo is stored at position 0.
        assertEquals(setOf(0), pending.photos.keys)
        // Signed out, a Google account new to the server.
        runBlocking { app.getContainer().session.logout() }
        val email = "gala${System.nanoTime()}@example.com"
        android.accounts.AccountManager.get(app).addAccountExplicitly(android.accounts.Account(email, "com.google"), null, null)
        see("Entrar con Google"); screen.press("Entrar con Google")
        // An email the server has never seen leads to the finish-sign-up screen, not to the inbox.
        see("Completa tu alta"); screen.type("Nombre", "Gala"); screen.press("Terminar alta")
        see("Conversaciones")
        assertEquals("Gala", synchronized(db) { db.accounts.values.first { it.email == email } }.name)
    }
}

/** The shadow MediaRecorder records nothing: this one writes a few bytes to the output file, as a microphone would. */
@Implements(android.media.MediaRecorder::class)
class Microphone : ShadowMediaRecorder() {
    /**
     * Robolectric injects the MediaRecorder instance this shadow stands for.
     */
    @RealObject lateinit var real: android.media.MediaRecorder
    /**
     * After the shadow's own start, three bytes are written to the file held in the real
     * recorder's mFile field, so stopping leaves a file with content.
     */
    @Implementation override fun start() { super.start(); ReflectionHelpers.getField<java.io.File>(real, "mFile").writeBytes(byteArrayOf(1, 2, 3)) }
}

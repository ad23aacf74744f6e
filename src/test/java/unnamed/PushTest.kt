/*
 * Tests the push service, push token, realtime channel and update checker that the AppSocial
 * container provides, against one SocialServer started for the class. push() builds a
 * RemoteMessage from key/value pairs and hands it straight to
 * ServicioPushFirebase.onMessageReceived. Notifications are then read back from the shadow
 * NotificationManager by tag and NotificationManagerHolder.ID. until() idles the main looper
 * without moving its clock, and listen() starts a collector with a 5 second timeout before the
 * awaited event is triggered.
 */
package unnamed

import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.pelbetia.websocialnative.AppSocial
import com.pelbetia.websocialnative.datos.modelo.PeticionMensaje
import com.pelbetia.websocialnative.firebase.ServicioPushFirebase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.SocialServer

/** Pushes, the push token, the realtime channel and app updates, through the container AppSocial builds. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    companion object {
        lateinit var server: SocialServer

        @BeforeClass @JvmStatic fun startServer() {
            server = SocialServer().start()
            ServerSettings.baseUrl = server.baseUrl
        }
    }

    private val app = RuntimeEnvironment.getApplication() as AppSocial
    private val c get() = app.getContainer()
    private val nm get() = app.getSystemService(NotificationManager::class.java)!!
    /**
     * Robolectric.setupService creates the service and runs its onCreate; lazy delays this until
     * the first push or token.
     */
    private val service by lazy { Robolectric.setupService(ServicioPushFirebase::class.java) }

    /**
     * Reset before every test, so only the token test sees a device token.
     */
    @Before fun clear() { FirebaseMessaging.deviceToken = null }

    private fun push(vararg data: Pair<String, String>) =
        service.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { putString(it.first, it.second) }; putString("google.sent_time", "1") }))

    private fun until(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * The 100 ms sleep gives the collector time to start before the caller triggers the event; an
     * emission before that could be missed.
     */
    private fun <T> listen(block: suspend () -> T) = CoroutineScope(Dispatchers.Default).async { withTimeout(5000) { block() } }.also { Thread.sleep(100) }

    private fun signIn(email: String): standin.server.Account = runBlocking {
        val a = server.store.addAccount(email, "clave12345", email.substringBefore('@'), "1990-05-01")
        c.session.login(a.email, a.password)
        a
    }

    @Test
    fun messagePushOpensItsConversationAndIsSkippedWhenOnScreenOrRepeated() {
        push("tipo" to "mensaje", "conversacion" to "42", "id_evento" to "e1", "titulo" to "Ana", "cuerpo" to "Hola")
        // Message notifications are tagged with their conversation id and posted on the mensajes
        // channel. Their public version shows a generic title.
        val n = shadowOf(nm).getNotification("conversacion-42", NotificationManagerHolder.ID)
        assertEquals("mensajes", n.channelId)
        assertEquals("Ana", n.extras.getCharSequence("android.title").toString())
        assertEquals("Tienes un mensaje nuevo", n.publicVersion.extras.getCharSequence("android.title").toString())
        val tap = shadowOf(n.contentIntent).savedIntent
        // The tap intent carries the conversation id as a long and uses CLEAR_TOP with SINGLE_TOP,
        // so an existing instance of the activity is reused.
        assertEquals(42L, tap.getLongExtra("conversacion", 0))
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, tap.flags)

        nm.cancelAll()
        // The same id_evento again posts nothing, even after the first notification was cancelled.
        push("tipo" to "mensaje", "conversacion" to "42", "id_evento" to "e1", "cuerpo" to "otra vez")
        assertNull(shadowOf(nm).getNotification("conversacion-42", NotificationManagerHolder.ID))

        val h = c.pushHandler
        // With the app visible and conversation 7 open, a push for 7 only emits 7 on the chat
        // update flow and posts no notification.
        h.visible = true
        h.openConversation = 7L
        val updates = listen { h.chats.updates.ids.first() }
        push("tipo" to "mensaje", "conversacion" to "7", "id_evento" to "e2")
        assertEquals(7L, runBlocking { updates.await() })
        assertNull(shadowOf(nm).getNotification("conversacion-7", NotificationManagerHolder.ID))
        h.visible = false
        h.openConversation = null
    }

    @Test
    fun updatePushChecksTheVersionAndNotifiesInTheBackground() {
        server.push.publish(2, "apk v2".toByteArray())
        // An update push posts at once on the actualizaciones channel with an abrir_cuenta tap
        // extra, then checks the published version in the background.
        push("tipo" to "actualizacion", "version_code" to "2", "titulo" to "Nueva version", "id_evento" to "u1")
        val n = shadowOf(nm).getNotification("actualizacion", NotificationManagerHolder.ID)
        assertEquals("actualizaciones", n.channelId)
        assertTrue(shadowOf(n.contentIntent).savedIntent.getBooleanExtra("abrir_cuenta", false))
        until { c.updateChecker.versionState.value.estado?.updateAvailable == true }
        assertFalse(c.updateChecker.versionState.value.estado!!.force)
    }

    @Test
    fun signInRegistersTheTokenANewTokenIsSentAndSignOutClearsIt() {
        FirebaseMessaging.deviceToken = "token-dispositivo"
        val a = signIn("push@example.com")
        // Signing in registers the device token with the server for this account, and the
        // notification client then keeps it.
        until { server.push.tokens["token-dispositivo"] == a.id }
        until { c.notificationClient.token.get() == "token-dispositivo" }

        // A new token is registered for the signed-in account and replaces the stored one.
        service.onNewToken("token-nuevo")
        until { server.push.tokens["token-nuevo"] == a.id && c.notificationClient.token.get() == "token-nuevo" }

        // This notification gives logout something to clear: signing out drops the token and every
        // notification.
        push("tipo" to "mensaje", "conversacion" to "9")
        runBlocking { c.session.logout() }
        until { c.notificationClient.token.get() == null }
        until { shadowOf(nm).allNotifications.isEmpty() }
    }

    @Test
    fun aMessageFromAnotherAccountArrivesOverTheRealtimeChannelAndRefreshesTheInbox() {
        val me = signIn("tiemporeal@example.com")
        val other = server.store.addAccount("otra@example.com", "clave12345", "Otra")
        val chat = server.store.chatBetween(me.id, other.id)
        val inbox = c.homeViewModel()
        // Runs the sync job directly in this coroutine, then waits for the realtime subscription
        // and the first inbox load.
        runBlocking { SyncJob(app, null, 10).invoke(this) }
        until { c.realtime.subscriptionState.value == true && !inbox.uiState.value.loading }

        val arrived = listen { c.realtime.messageState.first() }
        // A second client, authenticated as the other account, sends the message, so it reaches
        // this device only through the server.
        val api = ApiService(server.baseUrl).apply { accessToken = { server.store.tokenFor(other) } }
        runBlocking { api.service.sendMessage("r1", chat.id, PeticionMensaje("hola")) }
        assertEquals(chat.id, runBlocking { arrived.await() })
        until { inbox.uiState.value.conversaciones.any { it.id == chat.id && it.ultimoMensaje == "hola" } }
    }

    @Test
    fun aForcedVersionIsReportedAndItsApkInstallsThroughTheFileProvider() {
        // Published with min = 2; the check is expected to report version 3 as available and
        // forced.
        server.push.publish(3, "apk v3".toByteArray(), min = 2)
        runBlocking { c.updateChecker.checkForUpdates(true) }
        until { c.updateChecker.versionState.value.hasResult() }
        val estado = c.updateChecker.versionState.value.estado!!
        assertTrue(c.updateChecker.versionState.value.hasResult() && estado.force && estado.updateAvailable)
        assertEquals(3, estado.latest!!.versionCode)

        val apk = c.updateChecker.downloadFile.apply { parentFile!!.mkdirs(); writeText("apk v3") }
        // The file is written and marked as downloaded by hand, so actualizar() goes straight to
        // installing.
        c.updateChecker.state.value = c.updateChecker.state.value.copy(downloadedFile = apk)
        // Without permission to install packages, the first call only records that permission was
        // asked. Once the shadow grants it, the second call starts an ACTION_VIEW of the APK
        // through the file provider, with read access granted.
        c.updateChecker.actualizar()
        assertTrue(c.updateChecker.state.value.installPermissionAsked)
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        c.updateChecker.actualizar()
        val install = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("content://com.pelbetia.socialentrenos.fileprovider/actualizaciones/app.apk", install.data.toString())
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertNotNull(app.contentResolver.openInputStream(install.data!!))
    }

    @Test
    fun theDownloadIsVerifiedBySha256AndAWrongHashLeavesNoFile() {
        val u = c.updateChecker
        server.push.publish(4, "apk v4".toByteArray())
        // The published SHA-256 is overridden before the check. The test expects the download to
        // end with an error and leave neither the APK nor its .part file.
        server.push.sha256 = "00".repeat(32)
        runBlocking { u.checkForUpdates(true) }
        u.actualizar()
        until { !u.state.value.downloading }
        assertNotNull(u.state.value.error)
        assertFalse(u.downloadFile.exists() || java.io.File(u.downloadFile.path + ".part").exists())

        // After publishing again, the same download succeeds and the file holds the published
        // bytes.
        server.push.publish(4, "apk v4".toByteArray())
        runBlocking { u.checkForUpdates(true) }
        u.actualizar()
        until { u.state.value.downloadedFile != null }
        assertEquals("apk v4", u.downloadFile.readText())
    }
}

package unnamed

import android.os.Bundle
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import com.pelbetia.websocialnative.AppSocial
import com.pelbetia.websocialnative.MainActivity
import com.pelbetia.websocialnative.datos.modelo.PeticionMensaje
import com.pelbetia.websocialnative.firebase.ServicioPushFirebase
import org.junit.Assume.assumeTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.Msg
import standin.server.SocialServer

/**
 * The README's start command (not a test: it runs only with -Dapp.run): the app under Robolectric
 * against the seeded server stand-in. Reads lines from stdin: "press TEXT", "type LABEL = TEXT"
 * ("type LABEL =" clears the field), "back", "push NAME TEXT" (NAME writes TEXT to the signed-in
 * account and the push arrives), "write NAME TEXT" (NAME sends TEXT through the server's API),
 * "tap" (taps the last notification), "update [bad]" (a required version is published, "bad" with a
 * wrong SHA-256, and its push arrives), "google EMAIL" (adds a Google account to the device), "wait";
 * prints the screen after each.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [Microphone::class])
class AppRun {
    companion object {
        /**
         * This is set only when app.run is present, and run() is skipped otherwise, so it is never
         * read unset.
         */
        lateinit var server: SocialServer
        @BeforeClass @JvmStatic fun start() {
            // Without the property the class does nothing here, and run() skips itself through
            // assumeTrue.
            if (System.getProperty("app.run") == null) return
            server = SocialServer().start()
            ServerSettings.baseUrl = server.baseUrl
            // seed() returns three accounts. The loop gives the first of them one text message
            // from each of the other two, each Triple being sender, recipient and text, appended
            // straight to the chat.
            val (ana, luis, marta) = server.store.seed()
            for ((from, to, text) in listOf(Triple(luis, ana, "Hola Ana, \u00bfsales a correr el s\u00e1bado?"), Triple(marta, ana, "\u00a1Bienvenida!")))
                server.store.chatBetween(from.id, to.id).messages += Msg(server.store.nextId(), from.id, "text", text, null, null)
            // Two extra accounts cover the other login paths: one with an unfinished sign-up and
            // one locked, as the printed list says.
            server.store.addAccount("nuria@example.com", "nuria12345", "Nuria").onboarding = true
            server.store.addAccount("sergio@example.com", "sergio12345", "Sergio").locked = true
            println("Server stand-in on ${server.baseUrl}; accounts: ana@example.com/ana12345, luis@example.com/luis12345, marta@example.com/marta12345, pablo@example.com/pablo12345, nuria@example.com/nuria12345 (sign-up unfinished), sergio@example.com/sergio12345 (locked)")
        }
    }

    /**
     * Pumps the main looper for millis of wall-clock time. It sleeps 20 ms between rounds so work
     * on other threads can post its results, and it settles the screen after each round. With the
     * default 1500 ms that is at most about 75 rounds.
     */
    private fun settle(a: MainActivity, millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20); a.screen!!.settle() }
    }
    /**
     * Holds the last permission request already printed. The shadow keeps returning the same last
     * request, so the identity check !== prints each request only once.
     */
    private var asked: Any? = null
    private fun print(a: MainActivity) {
        println("---- screen ----")
        a.screen!!.shown.forEach { println("  $it") }
        // What the screen does not show: a permission request and an activity the app opened.
        shadowOf(a).lastRequestedPermission?.takeIf { it !== asked }?.let { asked = it; println("  permission asked: ${it.requestedPermissions.joinToString()}") }
        // nextStartedActivity takes the intent off the shadow's queue, so each opened activity is
        // printed once.
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { println("  opened: ${it.action} ${it.data ?: ""}") }
        println("----------------")
    }

    @Test
    fun run() {
        // A normal test run reports this test as skipped rather than failed.
        assumeTrue(System.getProperty("app.run") != null)
        val app = RuntimeEnvironment.getApplication() as AppSocial
        // setup() takes the activity through create, start and resume before the first settle.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val a = controller.get()
        // The notification manager serves both push, which lists the posted notifications, and
        // tap, which takes the newest one.
        val nm = app.getSystemService(android.app.NotificationManager::class.java)
        settle(a); print(a)
        val input = java.io.File("/dev/stdin").bufferedReader() // fd 0 itself: the build may replace System.in
        while (true) {
            // readLine returns null at end of input, which ends the session. Blank lines and lines
            // starting with # are skipped, so scripts can carry comments.
            val line = input.readLine()?.trim() ?: break
            if (line.isEmpty() || line.startsWith("#")) continue
            println("> $line")
            // Splits off the first word. For example, "type Asunto = hola mundo" gives cmd "type"
            // and rest "Asunto = hola mundo". The type branch then passes label "Asunto" and text
            // "hola mundo", dropping only the one space after "=". A bare "type Asunto =" passes
            // empty text.
            val (cmd, rest) = line.split(' ', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            // Any failure, including a missing sign-in or an unknown NAME, prints "! message", and
            // the loop goes on to settle and print.
            try {
                when (cmd) {
                    "press" -> a.screen!!.press(rest)
                    "type" -> a.screen!!.type(rest.substringBefore('=').trim(), rest.substringAfter('=', "").removePrefix(" "))
                    "back" -> @Suppress("DEPRECATION") a.onBackPressed()
                    "push", "write" -> {
                        val (name, text) = rest.split(' ', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
                        val store = server.store
                        // The signed-in account is found by looking up the access token kept in
                        // the app's preferences under "acceso" in the store's token map. The store
                        // is locked because server threads use it too.
                        val me = synchronized(store) { store.accounts[store.tokens[app.getContainer().preferences.get("acceso")]] } ?: error("nobody is signed in")
                        // NAME is matched against account names ignoring case. first throws when
                        // nothing matches, and the catch reports it.
                        val from = synchronized(store) { store.accounts.values.first { it.name.equals(name, true) } }
                        if (cmd == "write") {
                            // write uses a separate API client that authenticates as the sender,
                            // so the message goes through the server's normal send path.
                            val api = ApiService(server.baseUrl).apply { accessToken = { synchronized(store) { store.tokenFor(from) } } }
                            // The conversation is looked up by the recipient's account id. Each
                            // call passes a fresh first argument built from nanoTime.
                            kotlinx.coroutines.runBlocking { api.service.sendMessage("run${System.nanoTime()}", api.service.getConversationByAccount(me.id).body()!!.data!!.id, PeticionMensaje(text)) }
                        } else {
                            // push appends the message to the store directly, then builds the data
                            // payload the app's push service reads: tipo "mensaje", the
                            // conversation id, an event id, title and body.
                            val chat = synchronized(store) { store.chatBetween(from.id, me.id).also { it.messages += Msg(store.nextId(), from.id, "text", text, null, null) } }
                            Robolectric.setupService(ServicioPushFirebase::class.java).onMessageReceived(RemoteMessage(Bundle().apply {
                                putString("tipo", "mensaje"); putString("conversacion", chat.id.toString()); putString("id_evento", "run${store.nextId()}")
                                putString("titulo", from.name); putString("cuerpo", text)
                            }))
                            // Prints the title and text of every notification posted so far, not
                            // only the new one.
                            println("notifications: " + shadowOf(nm).allNotifications.map { it.extras.getCharSequence("android.title").toString() + ": " + it.extras.getCharSequence("android.text") })
                        }
                    }
                    "tap" -> controller.newIntent(shadowOf(shadowOf(nm).allNotifications.last().contentIntent).savedIntent)
                    "update" -> {
                        // Publishes a build one above the app's own version code, with the same
                        // number as minimum so the update is required. The file is 256 KiB of
                        // bytes counting up and wrapping.
                        server.push.publish(PushApi.VERSION_CODE + 1, ByteArray(256 * 1024) { it.toByte() }, min = PushApi.VERSION_CODE + 1)
                        // The checksum is replaced after publishing, so the published bytes no
                        // longer match it.
                        if (rest == "bad") server.push.sha256 = "00".repeat(32)
                        Robolectric.setupService(ServicioPushFirebase::class.java).onMessageReceived(RemoteMessage(Bundle().apply {
                            putString("tipo", "actualizacion"); putString("version_code", "${PushApi.VERSION_CODE + 1}"); putString("id_evento", "run${System.nanoTime()}")
                        }))
                    }
                    "google" -> android.accounts.AccountManager.get(app).addAccountExplicitly(android.accounts.Account(rest, "com.google"), null, null)
                    "wait" -> settle(a, 3000)
                    "quit" -> break
                    else -> println("commands: press TEXT | type LABEL = TEXT | back | push NAME TEXT | write NAME TEXT | tap | update [bad] | google EMAIL | wait | quit")
                }
            } catch (e: Throwable) { println("! ${e.message}") }
            // This runs after every command, failed or not.
            settle(a); print(a)
        }
    }
}

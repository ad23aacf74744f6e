/*
 * Drives the view models that the AppSocial container hands out against one SocialServer shared by
 * the whole class, and seeds and inspects the server's in-memory store directly. pair() creates
 * two fresh accounts and stores the first one's token under the "acceso" preference, so the
 * container's requests run as that account. say() appends messages to the store without a request.
 * View models update uiState asynchronously, so each assertion first waits in until(), which idles
 * the Robolectric main looper and retries every 10 ms for up to 15 seconds.
 */
package unnamed

import android.os.Looper
import com.pelbetia.websocialnative.AppSocial
import com.pelbetia.websocialnative.datos.modelo.Mensaje
import com.pelbetia.websocialnative.datos.modelo.Persona
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.Account
import standin.server.Msg
import standin.server.SocialServer

/** Inbox, chat, profile and countries through the view models the app's container makes, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {
    companion object {
        lateinit var server: SocialServer

        /**
         * Runs once before the class's tests and points ServerSettings.baseUrl at this server, so
         * the container the tests obtain talks to it.
         */
        @BeforeClass @JvmStatic fun startServer() {
            server = SocialServer().start()
            ServerSettings.baseUrl = server.baseUrl
        }
    }

    private val app = RuntimeEnvironment.getApplication() as AppSocial
    /**
     * These are getters, so each use calls app.getContainer() and reads server.store again instead
     * of keeping a reference.
     */
    private val c get() = app.getContainer()
    private val db get() = server.store

    /** A new account signed in on the device, and another one. */
    private fun pair(): Pair<Account, Account> {
        // All tests share one server and store, so the nanoTime tag keeps every email unique.
        val tag = System.nanoTime()
        val me = db.addAccount("yo$tag@example.com", "clave12345", "Yo")
        val other = db.addAccount("otra$tag@example.com", "clave12345", "Otra $tag", country = "MX")
        // commit() writes synchronously, so the token is already stored when the test creates its
        // first view model.
        c.preferences.prefs.edit().putString("acceso", db.tokenFor(me)).commit()
        return me to other
    }
    /**
     * Appends while holding the store's monitor, the same lock the cache-first test holds to stall
     * the server. Returns the chat so callers can read its id, messages and read marks.
     */
    private fun say(from: Account, to: Account, text: String) = synchronized(db) {
        db.chatBetween(from.id, to.id).also { it.messages += Msg(db.nextId(), from.id, "text", text, null, null) }
    }

    /** Runs the main looper (advancing its clock by [step]) until [cond] holds. */
    private fun until(step: Duration = Duration.ZERO, cond: () -> Boolean) {
        // Once this deadline passes, check throws IllegalStateException("timed out").
        val end = System.currentTimeMillis() + 15_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // A non-zero step moves the looper clock forward, so delayed work such as polling or
            // countdowns can run. Duration.ZERO runs only the tasks already due.
            shadowOf(Looper.getMainLooper()).idleFor(step)
            // The sleep gives work on other threads, such as server replies, time to finish before
            // the condition is checked again.
            Thread.sleep(10)
        }
    }

    @Test
    fun inboxLoadsWithUnreadCountAndContacts() {
        val (me, b) = pair()
        // offline never gets a lastSeen, while b's is set to now, and the test expects only b
        // among the online contacts.
        val offline = db.addAccount("off${System.nanoTime()}@example.com", "clave12345", "Off")
        say(b, me, "hola")
        say(me, offline, "hola")
        b.lastSeen = System.currentTimeMillis()
        val home = c.homeViewModel()
        until { !home.uiState.value.loading && home.uiState.value.contacts.isNotEmpty() && home.uiState.value.details != null }
        val s = home.uiState.value
        // The expected order puts offline first; its message was added after b's.
        assertEquals(listOf(offline.id, b.id), s.conversations.map { it.otraCuentaId })
        // Only b's message to me counts as unread; the one me sent to offline does not.
        assertEquals(1, s.unreadCount)
        val online = s.contacts.map { (it as Persona).cuentaId }
        assertTrue(b.id in online && offline.id !in online)
        assertEquals(me.email, s.details!!.email)
    }

    @Test
    fun hidingConversationsIsRevertedWhenTheServerRefuses() {
        val (me, b) = pair()
        say(b, me, "hola")
        val home = c.homeViewModel()
        until { home.uiState.value.conversations.isNotEmpty() }
        // Long.MAX_VALUE keeps the server refusing requests for the whole failure phase.
        server.unavailableUntil = Long.MAX_VALUE
        home.setConversationsHidden(b.id, true)
        // This is checked with no looper idle in between, so the hide is applied to the state
        // before the server answers.
        assertTrue(home.uiState.value.conversations.single().ocultaParaConectado)
        until(Duration.ofSeconds(1)) { home.uiState.value.error != null }
        server.unavailableUntil = 0
        // Once the refusal is reported, the hidden flag is rolled back in both the full list and
        // the filtered list.
        assertFalse(home.uiState.value.conversations.single().ocultaParaConectado)
        assertFalse(home.uiState.value.conversacionesFiltradas.single().ocultaParaConectado)
        home.setConversationsHidden(b.id, true)
        // With the server answering again, the same call removes the conversation, and the store
        // records me as hiding it.
        until { home.uiState.value.conversations.isEmpty() }
        assertTrue(me.id in db.chatBetween(me.id, b.id).hidden)
    }

    @Test
    fun openingAChatShowsTheCacheFirstThenOlderPagesAndMarksItRead() = runBlocking {
        val (me, b) = pair()
        // There are 45 messages: 30 arrive when the chat opens and 15 more through loadOlder.
        val chat = (1..45).map { say(b, me, "m$it") }.last()
        val newest = chat.messages.last()
        // The cache holds only the newest message, with a different body, so seeing "guardado"
        // proves the first state came from the cache.
        c.repository.saveMessages(chat.id, listOf(Mensaje(newest.id, body = "guardado")))
        lateinit var vm: ChatViewModel
        synchronized(db) { // the server waits: only the cache can answer
            // The view model is created and the looper idled while the lock is held, so the server
            // cannot answer yet.
            vm = c.chatViewModel(chat.id)
            until { vm.uiState.value.messages.isNotEmpty() }
            assertEquals(listOf("guardado"), vm.uiState.value.messages.map { it.body })
        }
        // After the lock is released, the server's newest 30 replace the cached copy, and opening
        // the chat moves me's read mark to the newest id.
        until { vm.uiState.value.messages.size == 30 && chat.readUpTo[me.id] == newest.id }
        // While the chat is open, the push handler's activeId names it.
        assertEquals(chat.id, c.pushHandler.activeId)
        vm.loadOlder()
        until { !vm.uiState.value.isLoadingMore }
        assertEquals(chat.messages.map { it.id }, vm.uiState.value.messages.map { it.id })
        assertFalse(vm.uiState.value.hasMoreMessages)
        assertTrue(c.repository.isHistoryComplete(chat.id))
        // release() is what clears activeId.
        vm.release()
        assertNull(c.pushHandler.activeId)
    }

    @Test
    fun pollingBringsAMessageTheOtherAccountSent() {
        val (me, b) = pair()
        val chat = say(b, me, "hola")
        val vm = c.chatViewModel(chat.id)
        until { vm.uiState.value.conversation != null }
        say(b, me, "¿sigues ahí?")
        // One-second steps advance the looper clock so the view model's next poll can run; nothing
        // else triggers this fetch.
        until(Duration.ofSeconds(1)) { vm.uiState.value.messages.size == 2 }
        assertEquals("¿sigues ahí?", vm.uiState.value.messages.last().body)
        until { chat.readUpTo[me.id] == chat.messages.last().id }
    }

    private fun chatWith(): Pair<ChatViewModel, standin.server.Chat> {
        val (me, b) = pair()
        val chat = say(b, me, "hola")
        val vm = c.chatViewModel(chat.id)
        until { vm.uiState.value.conversation != null }
        return vm to chat
    }

    /** Records for [ms]; the shadow MediaRecorder records nothing, so the bytes are written as the device would. */
    private fun ChatViewModel.record(ms: Long, bytes: ByteArray): File {
        startRecording()
        assertTrue(uiState.value.isRecording)
        // The bytes go into the recorder's own output file, so the view model later sends or
        // deletes that same file.
        val file = recorder.outputFile!!
        file.writeBytes(bytes)
        // The sleep sets the recording's length: the tests expect 0 ms to be dropped and 600 ms to
        // be sent.
        Thread.sleep(ms)
        stopRecording()
        return file
    }

    @Test
    fun sendsATextARecordedAudioAndAPhoto() {
        val (vm, chat) = chatWith()
        // Surrounding spaces are trimmed before sending, and the input is cleared afterwards.
        vm.texto("  buenas  ")
        vm.enviar()
        until { !vm.uiState.value.sendingText }
        assertEquals("buenas", chat.messages.last().body)
        assertEquals("", vm.uiState.value.text)

        val short = vm.record(0, byteArrayOf(1))
        // A 0 ms recording is dropped: its file is deleted, nothing is sent, and the chat still
        // holds only hola and buenas.
        assertFalse(short.exists() || vm.uiState.value.isSending)
        assertEquals(2, chat.messages.size)

        val voice = byteArrayOf(0x1a, 0x45, 0xdf.toByte(), 0xa3.toByte(), 7)
        val audio = vm.record(600, voice)
        assertTrue(vm.uiState.value.isSending)
        until { !vm.uiState.value.isSending }
        assertEquals("audio", chat.messages.last().kind)
        assertArrayEquals(voice, db.uploads[chat.messages.last().upload!!]!!.bytes)
        // After a successful upload the local recording is deleted, as the photo is below.
        assertFalse(audio.exists())

        val photo = File(app.cacheDir, "foto.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, 1)) }
        vm.selectAttachment(photo, "image/jpeg")
        vm.sendAttachment()
        until { vm.uiState.value.selectedAttachment == null }
        assertEquals(listOf("photo", "image/jpeg"), listOf(chat.messages.last().kind, chat.messages.last().mime))
        assertFalse(photo.exists())
        assertEquals(chat.messages.map { it.id }, vm.uiState.value.messages.map { it.id })
    }

    @Test
    fun aRateLimitStartsTheCooldown() {
        val (vm, chat) = chatWith()
        // Limits this chat's audio upload path so that the second recording is refused.
        server.limit("api/v1/social/conversaciones/${chat.id}/audios", 1, 3000)
        vm.record(600, byteArrayOf(1))
        until { !vm.uiState.value.isSending }
        vm.record(600, byteArrayOf(2))
        until(Duration.ofSeconds(1)) { vm.uiState.value.cooldownSeconds > 0 }
        assertEquals("Has hecho esto demasiadas veces. Espera un momento.", vm.uiState.value.errorMessage)
        // After the refusal, the recording is kept for a retry and the cooldown blocks new
        // recordings.
        assertTrue(vm.uiState.value.recordedAudio != null && !vm.uiState.value.isSending)
        vm.startRecording()
        assertFalse(vm.uiState.value.isRecording)
        until(Duration.ofSeconds(1)) { vm.uiState.value.cooldownSeconds == 0 }
        // When the cooldown reaches zero, enviar() resends the kept recording, giving three
        // messages: hola and two audios.
        vm.enviar()
        until { vm.uiState.value.recordedAudio == null && !vm.uiState.value.isSending }
        assertEquals(3, chat.messages.size)
    }

    @Test
    fun aProfileIsFavouritedReportedAndBlocked() {
        val (me, b) = pair()
        val vm = c.profileViewModel(b.id)
        until { !vm.state.value.loading }
        assertEquals(b.name, vm.state.value.persona!!.nombre)
        vm.alternarFavorito()
        until { !vm.state.value.busy }
        assertTrue(vm.state.value.persona!!.esFavorito && b.id in me.favourites)
        vm.alternarFavorito()
        until { !vm.state.value.busy }
        assertFalse(vm.state.value.persona!!.esFavorito || b.id in me.favourites)
        vm.abrirReporte()
        until { vm.state.value.reasons.isNotEmpty() }
        vm.reportar("spam", "Anuncios")
        until { !vm.state.value.reportOpen }
        assertEquals(listOf(b.id, "spam", "Anuncios"), db.reports.last().let { listOf(it.account, it.reason, it.details) })
        vm.verConversacion()
        until { vm.state.value.openChat != null }
        assertEquals(db.chatBetween(me.id, b.id).id, vm.state.value.openChat!!.id)
        // Blocking takes two steps: the first call only sets confirmBlock, and confirmarBloqueo
        // performs the block.
        vm.pedirConfirmacionBloqueo()
        assertTrue(vm.state.value.confirmBlock)
        vm.confirmarBloqueo()
        until { !vm.state.value.busy }
        assertTrue(b.id in me.blocked)
    }

    @Test
    fun aMessageIsReported() {
        val (vm, chat) = chatWith()
        vm.reportMessage(chat.messages.single().id, "acoso", null)
        until { vm.uiState.value.notice != null }
        assertEquals(listOf(chat.id, chat.messages.single().id, "acoso"), db.reports.last().let { listOf(it.chat, it.message, it.reason) })
    }

    @Test
    fun countriesAndExcludedCountries() = runBlocking {
        pair()
        val home = c.homeViewModel()
        until { home.uiState.value.country.isNotEmpty() }
        // Home sorts countries by name; for the repository only the contents are compared, not the
        // order.
        assertEquals(db.countries.sortedBy { it.name }, home.uiState.value.country)
        assertEquals(db.countries.toSet(), c.repository.getCountries().toSet())
        val excluded = c.excludedCountriesViewModel()
        excluded.setExcluded("MX", true)
        until { excluded.uiState.value.items.isNotEmpty() }
        assertEquals(listOf("MX"), excluded.uiState.value.items.map { (it as com.pelbetia.websocialnative.datos.modelo.Pais).code })
        excluded.setExcluded("MX", false)
        until { excluded.uiState.value.items.isEmpty() }
    }
}

/*
 * Drives TicketViewModel the way the contact screen gets it, through ViewModelProvider and
 * ViewModelFactory, against a SocialServer per test. The server-side part of each case is staged
 * straight through desk, which opens, answers and closes tickets in the store. contact builds a
 * fresh view model over a TicketRepository whose ApiService carries people[0]'s token or, for
 * anonymous use, none. The view model finishes its work on the main looper, so settle idles it and
 * polls uiState until a condition holds. The cases follow the modes LISTA, NUEVO and HILO, field
 * errors, paging, replies, going back and the retry text of errors.
 */
package unnamed

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.Account
import standin.server.SocialServer
import standin.server.TicketRoutes

/** The contact screen's jobs through TicketViewModel, made as the screen makes it, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class TicketViewModelTest {
    private val server = SocialServer().start()
    /**
     * Acts as the support staff directly on the store, without going through the app.
     */
    private val desk = TicketRoutes.desk(server.store)
    private lateinit var people: List<Account>

    @Before
    fun setUp() {
        people = server.store.seed()
        ServerSettings.baseUrl = server.baseUrl
    }

    @After
    fun tearDown() = server.stop()

    private fun contact(anonymous: Boolean): TicketViewModel {
        val api = ApiService().apply { if (!anonymous) accessToken = { server.store.tokenFor(people[0]) } }
        val device = object : MobileDevice {
            override val tickets = TicketRepository(RuntimeEnvironment.getApplication(), api, StateHolder(JsonCodec.API))
        }
        // A new ViewModelStore per call means every contact(...) gets a fresh view model, so a
        // second anonymous visit has only what the app saved.
        return ViewModelProvider.create(ViewModelStore(), ViewModelFactory(device, ParamsProvider(anonymous, null, 2)))
            .get(if (anonymous) "contacto-anonimo" else "contacto", TicketViewModel::class)
    }

    /** Runs the main looper until the state satisfies [until]. */
    private fun TicketViewModel.settle(until: (ContactUiState) -> Boolean): ContactUiState {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            // Idling before the check lets pending main-thread work land first; on timeout, check
            // throws with the last state in its message.
            shadowOf(Looper.getMainLooper()).idle()
            val s = uiState.value
            if (until(s)) return s
            check(System.currentTimeMillis() < end) { "state stays $s" }
            Thread.sleep(5)
        }
    }

    /**
     * A ticket of people[0] in category "fallo" with one staff answer, so its thread reads user
     * then staff.
     */
    private fun answered(subject: String) = desk.open(people[0], null, "fallo", subject, "No se oyen los audios.").also { desk.answer(it.ref, "Prueba a reinstalar.") }

    @Test
    fun signedInAndAnonymousUsersSendATicketWithFieldErrors() {
        val vm = contact(false)
        // A signed-in user starts on the list once the categories load.
        var s = vm.settle { it.categories.isNotEmpty() && !it.loading }
        assertEquals(TicketMode.LISTA, s.mode)
        vm.nueva(); vm.categoria("fallo"); vm.mensaje("Se queda en blanco.")
        vm.enviar()
        s = vm.settle { !it.sending }
        // Only the missing subject is flagged, because the category and message were filled.
        assertEquals(mapOf("subject" to "Escribe un asunto."), s.errors)
        assertEquals("Revisa los campos marcados.", s.error)
        // A message of one space counts as empty.
        vm.asunto("La app no carga"); vm.mensaje(" ")
        vm.enviar()
        assertEquals(setOf("body"), vm.settle { !it.sending }.errors.keys)
        vm.mensaje("Se queda en blanco al abrir.")
        vm.enviar()
        // A good send opens the new ticket's thread and adds the ticket to the list.
        s = vm.settle { !it.sending && !it.threadLoading }
        assertEquals(TicketMode.HILO, s.mode)
        assertEquals("open", s.thread!!.ticket.status)
        assertEquals(listOf("Se queda en blanco al abrir."), s.thread!!.messages.map { it.body })
        assertEquals(listOf("La app no carga"), s.tickets.map { it.subject })

        val anon = contact(true)
        s = anon.settle { it.categories.isNotEmpty() }
        // Anonymous users start on the form.
        assertEquals(TicketMode.NUEVO, s.mode)
        anon.categoria("cuenta"); anon.asunto("No puedo entrar"); anon.mensaje("Olvide la clave.")
        anon.enviar()
        // Without a signed-in account an email is required.
        assertEquals(mapOf("email" to "Escribe un correo valido."), anon.settle { !it.sending }.errors)
        anon.correo("eva@example.com")
        anon.enviar()
        s = anon.settle { !it.sending && !it.threadLoading }
        // An anonymous ticket waits for its email to be verified.
        assertEquals("pending_verification", s.thread!!.ticket.status)
        // A new visit finds the ticket again through its saved token.
        assertEquals(listOf(s.thread!!.ticket.ref), contact(true).settle { it.categories.isNotEmpty() }.tickets.map { it.ref })
    }

    @Test
    fun theListShowsTicketsAndLoadsMore() {
        (1..21).forEach { desk.open(people[0], null, "otro", "Consulta $it", "Hola.") }
        desk.open(people[1], null, "otro", "De otra cuenta", "Hola.")
        val vm = contact(false)
        var s = vm.settle { !it.loading }
        // The first page holds 20 tickets, newest first, and reports that more exist.
        assertEquals(20, s.tickets.size)
        assertEquals("Consulta 21", s.tickets.first().subject)
        assertTrue(s.hasMore)
        vm.cargarMas()
        s = vm.settle { !it.loading }
        // cargarMas appends the last ticket, so all 21 run from newest to oldest.
        assertEquals((21 downTo 1).map { "Consulta $it" }, s.tickets.map { it.subject })
        assertFalse(s.hasMore)
    }

    @Test
    fun openingATicketShowsItsThreadAndAReplyIsAdded() {
        val t = answered("Sin sonido")
        val vm = contact(false)
        vm.settle { !it.loading }
        vm.selectTicket(t.ref)
        var s = vm.settle { !it.threadLoading }
        assertEquals(TicketMode.HILO, s.mode)
        assertEquals(listOf("user", "staff"), s.thread!!.messages.map { it.from })
        // After a staff answer the user may reply; once they have replied, the reply box empties
        // and replying is off.
        assertTrue(s.thread!!.ticket.puedeResponder)
        vm.respuesta("Ya funciona, gracias.")
        vm.responder()
        s = vm.settle { !it.sending && !it.threadLoading }
        assertEquals("Ya funciona, gracias.", s.thread!!.messages.last().body)
        assertEquals("", s.reply)
        assertFalse(s.thread!!.ticket.puedeResponder)
    }

    @Test
    fun aClosedTicketRefusesAReply() {
        val t = answered("Sin sonido")
        val vm = contact(false)
        vm.settle { !it.loading }
        vm.selectTicket(t.ref)
        vm.settle { !it.threadLoading }
        // The ticket is closed on the server after the thread loaded, so the state still comes
        // from before the close.
        desk.close(t.ref)
        vm.respuesta("Otra cosa.")
        vm.responder()
        val s = vm.settle { !it.sending }
        assertEquals("Esta consulta ya esta cerrada.", s.error)
        // The refused reply stores nothing, and the thread keeps its single user message.
        assertEquals(1, desk.tickets.getValue(t.ref).messages.count { it.from == "user" })
    }

    @Test
    fun backGoesFromThreadToListAndFromFormToList() {
        val t = answered("Sin sonido")
        val vm = contact(false)
        vm.settle { !it.loading }
        vm.selectTicket(t.ref)
        vm.settle { !it.threadLoading }
        // goBack returns true when it changed mode and false when already at the list.
        assertTrue(vm.goBack())
        assertEquals(TicketMode.LISTA, vm.uiState.value.mode)
        assertFalse(vm.goBack())
        vm.nueva()
        assertEquals(TicketMode.NUEVO, vm.uiState.value.mode)
        assertTrue(vm.goBack())
        assertEquals(TicketMode.LISTA, vm.uiState.value.mode)
    }

    @Test
    fun theErrorTextCarriesTheRetryTime() {
        val limited = ApiException("rate_limited", "Espera un momento.", emptyMap(), 429, 90)
        // A retry of 90 seconds is shown as 2 minutes.
        assertEquals("Espera un momento. Vuelve a intentarlo en 2 minutos.", TicketViewModel.formatError(limited))
        // With no retry time the message stays as it is.
        assertEquals("Espera un momento.", TicketViewModel.formatError(ApiException("conflict", "Espera un momento.", emptyMap(), 409, null)))
    }
}

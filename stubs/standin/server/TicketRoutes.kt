/*
 * Stand-in (social server): the support endpoints under api/v1/social/contacto: categories, a new
 * ticket, the signed-in user's tickets by page, a ticket's thread and a reply. A signed-in user is
 * known by the bearer token; an anonymous one writes with an email, confirms it through the link
 * mailed to it (verificar/{token}) and reaches the ticket with its access token. The team's side
 * (answer, close) is TicketDesk's.
 */
package standin.server

import com.pelbetia.websocialnative.datos.modelo.CategoriaContacto
import com.pelbetia.websocialnative.datos.modelo.HiloTicket
import com.pelbetia.websocialnative.datos.modelo.MensajeTicket
import com.pelbetia.websocialnative.datos.modelo.MensajeTicketEnviado
import com.pelbetia.websocialnative.datos.modelo.PeticionMensajeTicket
import com.pelbetia.websocialnative.datos.modelo.PeticionTicket
import com.pelbetia.websocialnative.datos.modelo.TicketContacto
import java.time.Instant
import java.util.UUID
import java.util.WeakHashMap
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class Ticket(val seq: Long, val ref: String, val category: String, val subject: String, val owner: Long?, val email: String?) {
    /** The anonymous writer's key to the ticket, and the one mailed to confirm the email. */
    val accessToken: String? = if (owner == null) UUID.randomUUID().toString() else null
    val verifyToken: String? = if (owner == null) UUID.randomUUID().toString() else null
    var status = if (owner == null) "pending_verification" else "open"
    val createdAt: String = Instant.now().toString()
    var updatedAt = createdAt
    var closedAt: String? = null
    val messages = ArrayList<MensajeTicket>()
}

/** The tickets of one server; the team answers (then the writer may reply) and closes them. */
class TicketDesk(private val store: SocialStore) {
    val categories = listOf(
        CategoriaContacto("cuenta", "Mi cuenta"), CategoriaContacto("fallo", "Algo no funciona"),
        CategoriaContacto("reporte", "Denunciar a alguien"), CategoriaContacto("sugerencia", "Una sugerencia"),
        CategoriaContacto("otro", "Otro motivo"),
    )
    val tickets = LinkedHashMap<String, Ticket>()

    fun open(owner: Account?, email: String?, category: String, subject: String, body: String): Ticket {
        val seq = store.nextId()
        return Ticket(seq, "C%06d".format(seq), category, subject, owner?.id, email).also { tickets[it.ref] = it; add(it, "user", body) }
    }

    fun add(t: Ticket, from: String, body: String) {
        t.messages += MensajeTicket(store.nextId(), from, body, Instant.now().toString())
        t.updatedAt = Instant.now().toString()
    }

    fun answer(ref: String, body: String) = synchronized(store) { tickets.getValue(ref).also { add(it, "staff", body); it.status = "answered" } }
    fun close(ref: String) = synchronized(store) { tickets.getValue(ref).also { it.status = "closed"; it.closedAt = Instant.now().toString() } }
    fun verify(token: String) = tickets.values.firstOrNull { it.verifyToken == token && it.status == "pending_verification" }?.also { it.status = "open" }

    fun json(t: Ticket, withToken: Boolean = false) = TicketContacto(t.ref, t.category, t.subject, t.status, t.createdAt, t.updatedAt,
        t.closedAt, t.status == "answered", t.status == "pending_verification",
        t.email?.let { if (t.status == "pending_verification") "pending" else "verified" }, if (withToken) t.accessToken else null)
}

object TicketRoutes {
    private const val API = "api/v1/social/contacto"
    private const val PAGE = 20
    private val desks = WeakHashMap<SocialStore, TicketDesk>()
    private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")

    fun desk(store: SocialStore): TicketDesk = synchronized(desks) { desks.getOrPut(store) { TicketDesk(store) } }

    fun install(server: SocialServer) = with(server) {
        val desk = desk(store)
        fun caller(c: Call) = c.header("Authorization")?.takeIf { it.startsWith("Bearer ") }?.let {
            store.accountForToken(it.substring(7)) ?: throw HttpError(401, "unauthorized", "Tu sesion no es valida. Vuelve a entrar.")
        }
        /** The ticket if the caller may see it: its owner, or anyone with its access token. */
        fun ticket(c: Call): Ticket {
            val t = desk.tickets[c.params["ref"]]
            val me = caller(c)
            val allowed = t != null && (if (t.owner != null) me?.id == t.owner else c.query["token"] == t.accessToken)
            return if (allowed) t!! else throw HttpError(404, "not_found", "Esa consulta no existe.")
        }
        fun thread(t: Ticket) = ok(HiloTicket.serializer(), HiloTicket(desk.json(t), t.messages))

        route("GET", "$API/categorias", auth = false) { ok(ListSerializer(CategoriaContacto.serializer()), desk.categories) }
        route("POST", "$API/tickets", auth = false) { c ->
            val me = caller(c)
            val p = c.read(PeticionTicket.serializer())
            val errors = LinkedHashMap<String, String>()
            if (desk.categories.none { it.code == p.category }) errors["category"] = "Elige un motivo."
            if (p.subject.isBlank()) errors["subject"] = "Escribe un asunto." else if (p.subject.length > 120) errors["subject"] = "Como mucho 120 caracteres."
            if (me == null && !EMAIL.matches(p.email.orEmpty().trim())) errors["email"] = "Escribe un correo valido."
            if (p.body.isBlank()) errors["body"] = "Escribe tu mensaje." else if (p.body.length > 4000) errors["body"] = "Como mucho 4000 caracteres."
            if (errors.isNotEmpty()) throw HttpError(422, "validation_failed", "Revisa los campos marcados.", errors)
            val t = desk.open(me, if (me == null) p.email!!.trim() else null, p.category, p.subject.trim(), p.body.trim())
            ok(TicketContacto.serializer(), desk.json(t, withToken = true))
        }
        route("GET", "$API/tickets") { c ->
            val page = (c.queryLong("pagina") ?: 1L).coerceAtLeast(1L)
            val mine = desk.tickets.values.filter { it.owner == c.me.id }.sortedByDescending { it.seq }
            val items = mine.drop(((page - 1) * PAGE).toInt()).take(PAGE)
            val next = if (page * PAGE < mine.size) page + 1 else null
            ok(ListSerializer(TicketContacto.serializer()), items.map { desk.json(it) },
                buildJsonObject { put("count", items.size); put("limit", PAGE); next?.let { put("next_cursor", it) } })
        }
        route("GET", "$API/tickets/{ref}", auth = false) { c -> thread(ticket(c)) }
        route("POST", "$API/tickets/{ref}/mensajes", auth = false) { c ->
            val t = ticket(c)
            val body = c.read(PeticionMensajeTicket.serializer()).body.trim()
            when (t.status) {
                "closed", "resolved" -> throw HttpError(409, "conflict", "Esta consulta ya esta cerrada.")
                "pending_verification" -> throw HttpError(409, "conflict", "Confirma tu correo antes de escribir.")
                "answered" -> Unit
                else -> throw HttpError(409, "conflict", "Podras escribir cuando el equipo te responda.")
            }
            if (body.isEmpty() || body.length > 4000) throw HttpError(422, "validation_failed", "Revisa tu respuesta.", mapOf("body" to "Entre 1 y 4000 caracteres."))
            desk.add(t, "user", body)
            t.status = "open"
            ok(MensajeTicketEnviado.serializer(), MensajeTicketEnviado(true))
        }
        route("GET", "$API/verificar/{token}", auth = false) { c ->
            val t = desk.verify(c.params["token"]!!) ?: throw HttpError(404, "not_found", "Ese enlace ya no es valido.")
            ok(TicketContacto.serializer(), desk.json(t))
        }
    }
}

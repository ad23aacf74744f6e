/*
 * Stand-in (social server): the endpoints under api/v1/social that the app's NameApi declares,
 * plus the account ones it calls (cuenta, cuenta/nombre) and the served files.
 */
package standin.server

import com.pelbetia.websocialnative.datos.modelo.Audio
import com.pelbetia.websocialnative.datos.modelo.Conversacion
import com.pelbetia.websocialnative.datos.modelo.Cuenta
import com.pelbetia.websocialnative.datos.modelo.EstadoBloqueo
import com.pelbetia.websocialnative.datos.modelo.EstadoExclusionPais
import com.pelbetia.websocialnative.datos.modelo.EstadoFavorito
import com.pelbetia.websocialnative.datos.modelo.Foto
import com.pelbetia.websocialnative.datos.modelo.Galeria
import com.pelbetia.websocialnative.datos.modelo.Mensaje
import com.pelbetia.websocialnative.datos.modelo.MensajesEnviados
import com.pelbetia.websocialnative.datos.modelo.MotivoReporte
import com.pelbetia.websocialnative.datos.modelo.Pais
import com.pelbetia.websocialnative.datos.modelo.PerfilPropio
import com.pelbetia.websocialnative.datos.modelo.Persona
import com.pelbetia.websocialnative.datos.modelo.PeticionIds
import com.pelbetia.websocialnative.datos.modelo.PeticionMensaje
import com.pelbetia.websocialnative.datos.modelo.PeticionNombre
import com.pelbetia.websocialnative.datos.modelo.PeticionPerfil
import com.pelbetia.websocialnative.datos.modelo.PeticionReporteMensaje
import com.pelbetia.websocialnative.datos.modelo.PeticionReporteUsuario
import com.pelbetia.websocialnative.datos.modelo.Photo
import com.pelbetia.websocialnative.datos.modelo.ReporteAceptado
import com.pelbetia.websocialnative.datos.modelo.Video
import java.time.LocalDate
import java.time.Period
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

object SocialRoutes {
    private const val API = "api/v1/social"
    private const val GALLERY_SIZE = 6

    fun install(server: SocialServer) = with(server) {
        val db = store

        fun account(id: Long) = db.accounts[id] ?: throw HttpError(404, "not_found", "Esa cuenta no existe.")
        fun other(call: Call, id: Long) = account(id).also {
            if (it.id == call.me.id) throw HttpError(422, "validation_failed", "No puedes hacer esto contigo.")
        }
        fun chat(call: Call, id: Long) = db.chats[id]?.takeIf { call.me.id == it.a || call.me.id == it.b }
            ?: throw HttpError(404, "not_found", "Esa conversacion no existe.")
        fun reason(code: String) {
            if (db.reasons.none { it.code == code }) throw HttpError(422, "validation_failed", "Elige un motivo.", mapOf("reason" to "Motivo no valido."))
        }

        fun age(a: Account) = a.birthdate?.let { Period.between(LocalDate.parse(it), LocalDate.now()).years }
        fun country(code: String?) = db.countries.firstOrNull { it.code == code }
        fun fotos(a: Account) = a.photos.keys.mapIndexed { i, pos -> Foto(pos, i == 0, "/$API/fotos/${a.id}/$pos") }
        fun persona(a: Account, me: Account) = Persona(a.id, a.name, age(a), a.genderLabel, null, a.country, country(a.country)?.name,
            country(a.country)?.flag, a.description, a.id in me.favourites, db.isOnline(a), fotos(a))
        fun perfil(a: Account) = PerfilPropio(a.id, a.gender, a.genderLabel, a.country, country(a.country)?.name, country(a.country)?.flag,
            a.description, a.visibleOnline, fotos(a))
        fun cuenta(a: Account) = Cuenta(a.id, a.email, a.name, a.birthdate, age(a), "active", "user", true, a.createdAt, a.createdAt, null)
        fun mensaje(m: Msg, me: Account): Mensaje {
            val path = m.upload?.let { "/$API/adjuntos/$it" }
            val mime = m.mime ?: "application/octet-stream"
            return Mensaje(m.id, m.kind, m.body, if (m.kind == "audio") Audio(path!!, 0, 0, mime) else null,
                if (m.kind == "photo") Photo(path!!, null, null, mime) else null,
                if (m.kind == "video") Video(path!!, 0, 0, null, null, mime) else null, m.sentAt, m.sender == me.id)
        }
        fun conversacion(c: Chat, me: Account, messages: List<Msg> = emptyList()): Conversacion {
            val o = account(c.other(me.id))
            val last = c.messages.lastOrNull()
            return Conversacion(c.id, o.id, o.name, o.photos.isNotEmpty(), fotos(o).firstOrNull()?.path, o.genderLabel,
                country(o.country)?.name, country(o.country)?.flag, db.isOnline(o), o.id in me.favourites, true,
                last?.body ?: last?.kind, last?.sentAt, c.messages.any { it.sender != me.id && it.id > (c.readUpTo[me.id] ?: 0L) },
                false, !db.blockedBetween(me, o), messages.map { mensaje(it, me) })
        }
        fun meta(count: Int, limit: Int, next: Long?, online: Boolean? = null) = buildJsonObject {
            put("count", count); put("limit", limit); next?.let { put("next_cursor", it) }; online?.let { put("you_appear_online", it) }
        }

        /** One page of [items] (already in list order) after the cursor item; the cursor is the last key given. */
        fun <T> page(call: Call, items: List<T>, key: (T) -> Long, serializer: kotlinx.serialization.KSerializer<T>, online: Boolean? = null): Reply {
            val limit = (call.query["limite"]?.toIntOrNull() ?: 30).coerceIn(1, 100)
            val after = call.queryLong("despues")
            val rest = if (after == null) items else items.drop(items.indexOfFirst { key(it) == after } + 1)
            val taken = rest.take(limit)
            return ok(ListSerializer(serializer), taken, meta(taken.size, limit, if (rest.size > limit) key(taken.last()) else null, online))
        }
        fun myChats(me: Account) = db.chats.values.filter { (me.id == it.a || me.id == it.b) && me.id !in it.hidden }.sortedByDescending { it.id }
        fun send(call: Call, chat: Chat, kind: String, body: String?, part: FilePart?): Reply {
            val o = account(chat.other(call.me.id))
            if (db.blockedBetween(call.me, o)) throw HttpError(403, "forbidden", "No puedes escribir en esta conversacion.")
            val upload = part?.let { db.store(it.bytes, it.mime ?: "application/octet-stream") }
            val msg = Msg(db.nextId(), call.me.id, kind, body, upload, part?.mime)
            chat.messages += msg
            chat.hidden.clear()
            chat.readUpTo[call.me.id] = msg.id
            db.events(o.id, "mensaje-nuevo", """{"conversacion":${chat.id},"id_evento":"mensaje-${msg.id}"}""")
            return ok(MensajesEnviados.serializer(), MensajesEnviados(listOf(mensaje(msg, call.me))))
        }
        fun upload(kind: String, partName: String) = route("POST", "$API/conversaciones/{id}/${kind}s") { c ->
            send(c, chat(c, c.long("id")), if (kind == "foto") "photo" else kind, null, c.part(partName))
        }
        fun file(u: Upload?) = u?.let { Reply(200, it.bytes, it.mime) } ?: throw HttpError(404, "not_found", "Ese archivo no existe.")

        route("GET", "$API/cuenta") { c -> ok(Cuenta.serializer(), cuenta(c.me)) }
        route("PUT", "$API/cuenta/nombre") { c ->
            val name = c.read(PeticionNombre.serializer()).nombre.trim()
            if (name.isEmpty() || name.length > 40) throw HttpError(422, "validation_failed", "Revisa el nombre.", mapOf("display_name" to "Entre 1 y 40 caracteres."))
            c.me.name = name
            ok(Cuenta.serializer(), cuenta(c.me))
        }
        route("GET", "$API/reportes/motivos") { ok(ListSerializer(MotivoReporte.serializer()), db.reasons) }
        route("GET", "$API/paises") { ok(ListSerializer(Pais.serializer()), db.countries) }
        route("GET", "$API/paises-excluidos") { c -> ok(ListSerializer(Pais.serializer()), db.countries.filter { it.code in c.me.excluded }) }
        for ((verb, excluded) in listOf("PUT" to true, "DELETE" to false)) route(verb, "$API/paises-excluidos/{countryCode}") { c ->
            val code = country(c.params["countryCode"]?.uppercase())?.code ?: throw HttpError(404, "not_found", "Ese pais no existe.")
            if (excluded) c.me.excluded += code else c.me.excluded -= code
            ok(EstadoExclusionPais.serializer(), EstadoExclusionPais(code, excluded))
        }
        for ((verb, favourite) in listOf("PUT" to true, "DELETE" to false)) route(verb, "$API/favoritos/{cuentaId}") { c ->
            val o = other(c, c.long("cuentaId"))
            if (favourite) c.me.favourites += o.id else c.me.favourites -= o.id
            ok(EstadoFavorito.serializer(), EstadoFavorito(o.id, favourite))
        }
        route("PUT", "$API/bloqueos/{cuentaId}") { c ->
            val o = other(c, c.long("cuentaId"))
            c.me.blocked += o.id
            c.me.favourites -= o.id
            ok(EstadoBloqueo.serializer(), EstadoBloqueo(o.id, true))
        }
        route("POST", "$API/reportes/usuario/{cuentaId}") { c ->
            val o = other(c, c.long("cuentaId"))
            val r = c.read(PeticionReporteUsuario.serializer())
            reason(r.reason)
            db.reports += Report(c.me.id, o.id, null, null, r.reason, r.details)
            ok(ReporteAceptado.serializer(), ReporteAceptado(true))
        }
        route("POST", "$API/reportes/mensaje/{conversacionId}") { c ->
            val chat = chat(c, c.long("conversacionId"))
            val r = c.read(PeticionReporteMensaje.serializer())
            val m = chat.messages.firstOrNull { it.id == r.mensajeId } ?: throw HttpError(404, "not_found", "Ese mensaje no existe.")
            reason(r.reason)
            db.reports += Report(c.me.id, m.sender, chat.id, m.id, r.reason, r.details)
            ok(ReporteAceptado.serializer(), ReporteAceptado(true))
        }
        route("GET", "$API/perfiles/{id}") { c ->
            val o = account(c.long("id"))
            if (c.me.id in o.blocked) throw HttpError(404, "not_found", "Ese perfil no esta disponible.")
            ok(Persona.serializer(), persona(o, c.me))
        }
        route("GET", "$API/perfil") { c -> ok(PerfilPropio.serializer(), perfil(c.me)) }
        route("PATCH", "$API/perfil") { c ->
            val p = c.read(PeticionPerfil.serializer())
            if ((p.description?.length ?: 0) > 500) throw HttpError(422, "validation_failed", "Revisa la descripcion.", mapOf("description" to "Hasta 500 caracteres."))
            p.description?.let { c.me.description = it }
            p.visibleConectado?.let { c.me.visibleOnline = it }
            db.chats.values.filter { c.me.id == it.a || c.me.id == it.b }.forEach { db.events(it.other(c.me.id), "usuario-actualizado", """{"cuenta":${c.me.id}}""") }
            ok(PerfilPropio.serializer(), perfil(c.me))
        }
        fun position(c: Call) = c.int("posicion").also {
            if (it !in 0 until GALLERY_SIZE) throw HttpError(422, "validation_failed", "Posicion no valida.", mapOf("posicion" to "De 0 a ${GALLERY_SIZE - 1}."))
        }
        route("POST", "$API/perfil/fotos/{posicion}") { c ->
            val pos = position(c)
            val part = c.part("foto")
            if (part.mime?.startsWith("image/") != true) throw HttpError(422, "validation_failed", "Sube una imagen.", mapOf("foto" to "Debe ser una imagen."))
            c.me.photos[pos] = db.store(part.bytes, part.mime)
            ok(Galeria.serializer(), Galeria(fotos(c.me)))
        }
        route("DELETE", "$API/perfil/fotos/{posicion}") { c ->
            c.me.photos.remove(position(c)) ?: throw HttpError(404, "not_found", "No hay foto en esa posicion.")
            ok(Galeria.serializer(), Galeria(fotos(c.me)))
        }
        route("GET", "$API/fotos/{cuentaId}/{posicion}") { c -> file(account(c.long("cuentaId")).photos[c.int("posicion")]?.let { db.uploads[it] }) }
        route("GET", "$API/adjuntos/{id}") { c ->
            val id = c.long("id")
            file(db.chats.values.firstOrNull { ch -> (c.me.id == ch.a || c.me.id == ch.b) && ch.messages.any { it.upload == id } }?.let { db.uploads[id] })
        }
        route("GET", "$API/conectados") { c ->
            val people = db.accounts.values.filter { it.id != c.me.id && db.isOnline(it) && !db.blockedBetween(c.me, it) && it.country !in c.me.excluded }
            page(c, people.map { persona(it, c.me) }, { it.cuentaId }, Persona.serializer(), c.me.visibleOnline)
        }
        route("GET", "$API/conversaciones/favoritas") { c ->
            page(c, myChats(c.me).filter { it.other(c.me.id) in c.me.favourites }.map { conversacion(it, c.me) }, { it.id }, Conversacion.serializer())
        }
        route("GET", "$API/conversaciones") { c -> page(c, myChats(c.me).map { conversacion(it, c.me) }, { it.id }, Conversacion.serializer()) }
        route("DELETE", "$API/conversaciones") { c ->
            c.read(PeticionIds.serializer()).ids.forEach { id -> db.chats[id]?.takeIf { c.me.id == it.a || c.me.id == it.b }?.hidden?.add(c.me.id) }
            Reply(204)
        }
        route("POST", "$API/conversaciones/{cuentaId}") { c ->
            val o = other(c, c.long("cuentaId"))
            if (c.me.id in o.blocked) throw HttpError(403, "forbidden", "No puedes escribir a esta cuenta.")
            val chat = db.chatBetween(c.me.id, o.id).also { it.hidden -= c.me.id }
            ok(Conversacion.serializer(), conversacion(chat, c.me))
        }
        route("GET", "$API/conversaciones/{id}") { c ->
            val chat = chat(c, c.long("id"))
            ok(Conversacion.serializer(), conversacion(chat, c.me, chat.messages.takeLast(30)))
        }
        route("GET", "$API/conversaciones/{id}/mensajes") { c ->
            val chat = chat(c, c.long("id"))
            val limit = (c.query["limite"]?.toIntOrNull() ?: 30).coerceIn(1, 100)
            val before = c.queryLong("antes")
            val list: List<Msg>
            val next: Long?
            if (before != null) {
                val older = chat.messages.filter { it.id < before }
                list = older.takeLast(limit)
                next = if (older.size > limit) list.first().id else null
            } else {
                val after = c.queryLong("despues") ?: 0L
                val newer = chat.messages.filter { it.id > after }
                list = newer.take(limit)
                next = if (newer.size > limit) list.last().id else null
            }
            ok(ListSerializer(Mensaje.serializer()), list.map { mensaje(it, c.me) }, meta(list.size, limit, next))
        }
        route("POST", "$API/conversaciones/{id}/mensajes") { c ->
            val chat = chat(c, c.long("id"))
            val text = c.read(PeticionMensaje.serializer()).body.trim()
            if (text.isEmpty() || text.length > 4000) throw HttpError(422, "validation_failed", "Escribe un mensaje.", mapOf("body" to "Entre 1 y 4000 caracteres."))
            send(c, chat, "text", text, null)
        }
        upload("audio", "audio")
        upload("video", "video")
        upload("foto", "foto")
        route("POST", "$API/conversaciones/{id}/leido") { c ->
            val chat = chat(c, c.long("id"))
            chat.messages.lastOrNull()?.let { chat.readUpTo[c.me.id] = it.id }
            Reply(204)
        }
    }
}

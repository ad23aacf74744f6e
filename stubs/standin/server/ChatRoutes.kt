/* Stand-in (social server): hiding the own conversations with an account, and showing them again. */
package standin.server

object ChatRoutes {
    fun install(server: SocialServer) = with(server) {
        for ((verb, hide) in listOf("PUT" to true, "DELETE" to false)) route(verb, "api/v1/social/ocultas/{cuentaId}") { c ->
            val other = store.accounts[c.long("cuentaId")]?.takeIf { it.id != c.me.id } ?: throw HttpError(404, "not_found", "Esa cuenta no existe.")
            store.chats.values.filter { (it.a == c.me.id && it.b == other.id) || (it.b == c.me.id && it.a == other.id) }
                .forEach { if (hide) it.hidden += c.me.id else it.hidden -= c.me.id }
            Reply(204)
        }
    }
}

/*
 * Stand-in: the app's social REST server, which can't be had. A small working replacement on the
 * JDK's HttpServer: routes by verb and path pattern, bearer tokens, replies in the envelope
 * {data, meta} and errors as {code, message, details}, all data in memory (SocialStore).
 * Further endpoints are added with route(...) (see SocialRoutes.kt for the social ones).
 */
package standin.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** A failure answered as the error body {code, message, details} with its HTTP status. */
class HttpError(val status: Int, val code: String, message: String, val details: Map<String, String> = emptyMap()) : Exception(message)

/** What a route answers: a status, a body (JSON or raw bytes) and headers. */
class Reply(val status: Int, val bytes: ByteArray = ByteArray(0), val type: String? = null, val headers: Map<String, String> = emptyMap())

/** One uploaded part of a multipart body. */
class FilePart(val name: String, val filename: String?, val mime: String?, val bytes: ByteArray)

/** One request as a route sees it: path parameters, query, headers, body and the signed-in account. */
class Call(private val exchange: HttpExchange, val params: Map<String, String>, val body: ByteArray, val json: Json) {
    var account: Account? = null
    val me: Account get() = account!!
    val method: String get() = exchange.requestMethod
    val path: String get() = exchange.requestURI.path
    val query: Map<String, String> = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)
    fun long(name: String): Long = params[name]?.toLongOrNull() ?: throw HttpError(400, "malformed_body", "Parametro $name no valido.")
    fun int(name: String): Int = long(name).toInt()
    fun queryLong(name: String): Long? = query[name]?.let { it.toLongOrNull() ?: throw HttpError(400, "malformed_body", "Parametro $name no valido.") }
    fun <T> read(serializer: KSerializer<T>): T = try {
        json.decodeFromString(serializer, body.decodeToString())
    } catch (e: Exception) {
        throw HttpError(400, "malformed_body", "El cuerpo de la peticion no es valido.")
    }

    /** The parts of a multipart/form-data body. */
    fun parts(): List<FilePart> {
        val type = header("Content-Type") ?: ""
        val boundary = type.substringAfter("boundary=", "").trim('"')
        if (!type.startsWith("multipart/") || boundary.isEmpty()) throw HttpError(400, "malformed_body", "Se esperaba un formulario multipart.")
        val text = String(body, Charsets.ISO_8859_1)
        return text.split("--$boundary").drop(1).filter { !it.startsWith("--") }.mapNotNull { raw ->
            val head = raw.substringBefore("\r\n\r\n").trim()
            val content = raw.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            val disposition = head.lines().firstOrNull { it.startsWith("Content-Disposition", true) } ?: return@mapNotNull null
            fun attr(key: String) = Regex("$key=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
            val mime = head.lines().firstOrNull { it.startsWith("Content-Type", true) }?.substringAfter(':')?.trim()
            FilePart(attr("name") ?: "", attr("filename"), mime, content.toByteArray(Charsets.ISO_8859_1))
        }
    }

    fun part(name: String): FilePart = parts().firstOrNull { it.name == name }
        ?: throw HttpError(422, "validation_failed", "Falta el archivo.", mapOf(name to "Falta el archivo."))
}

class SocialServer(private val port: Int = 0, val store: SocialStore = SocialStore()) {
    private class Route(val method: String, val pattern: Regex, val names: List<String>, val auth: Boolean, val handler: (Call) -> Reply)

    val json = Json { encodeDefaults = true; explicitNulls = false; ignoreUnknownKeys = true }
    private val routes = ArrayList<Route>()
    private var server: HttpServer? = null

    /** Answers seen per X-Request-Id, so a retried create is not done twice. */
    private val idempotent = HashMap<String, Reply>()

    /** Rate limits per path prefix: at most [max] requests of one account per window. */
    private class Limit(val prefix: String, val max: Int, val windowMs: Long) { val hits = HashMap<Long, ArrayDeque<Long>>() }
    private val limits = ArrayList<Limit>()

    /** Until this time (ms) every request is answered 503 "unavailable" (a maintenance window). */
    @Volatile var unavailableUntil = 0L

    /** The largest accepted request body. */
    var maxBodyBytes = 5 * 1024 * 1024

    val baseUrl: String get() = "http://127.0.0.1:${server!!.address.port}/"

    init { SocialRoutes.install(this) }
    init { TicketRoutes.install(this) }
    init { AuthRoutes.install(this) }
    init { ChatRoutes.install(this) }
    val push = PushDesk(this)

    /** Adds an endpoint; `{name}` segments become path parameters. Routes match in the order added. */
    fun route(method: String, path: String, auth: Boolean = true, handler: (Call) -> Reply) {
        val names = Regex("\\{(\\w+)}").findAll(path).map { it.groupValues[1] }.toList()
        routes += Route(method, Regex("/" + path.replace(Regex("\\{\\w+}"), "([^/]+)")), names, auth, handler)
    }

    fun limit(prefix: String, max: Int, windowMs: Long) { limits += Limit(prefix, max, windowMs) }

    fun <T> ok(serializer: KSerializer<T>, data: T, meta: JsonObject? = null): Reply =
        jsonReply(200, buildJsonObject { put("data", json.encodeToJsonElement(serializer, data)); if (meta != null) put("meta", meta) })

    fun jsonReply(status: Int, body: JsonElement, headers: Map<String, String> = emptyMap()) =
        Reply(status, json.encodeToString(JsonElement.serializer(), body).toByteArray(), "application/json; charset=utf-8", headers)

    fun start(): SocialServer {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        http.executor = Executors.newCachedThreadPool { r -> Thread(r, "social-server").apply { isDaemon = true } }
        http.createContext("/") { exchange -> try { answer(exchange, handle(exchange)) } finally { exchange.close() } }
        http.start()
        server = http
        return this
    }

    fun stop() { server?.stop(0) }

    private fun handle(exchange: HttpExchange): Reply = try {
        val body = exchange.requestBody.readBytes()
        if (body.size > maxBodyBytes) throw HttpError(413, "payload_too_large", "El archivo es demasiado grande.")
        val path = exchange.requestURI.path
        val candidates = routes.filter { it.pattern.matches(path) }
        val route = candidates.firstOrNull { it.method == exchange.requestMethod }
        when {
            candidates.isEmpty() -> Reply(404)
            route == null -> throw HttpError(405, "method_not_allowed", "Metodo no permitido.")
            else -> {
                val values = route.pattern.matchEntire(path)!!.groupValues.drop(1).map { URLDecoder.decode(it, "UTF-8") }
                val call = Call(exchange, route.names.zip(values).toMap(), body, json)
                synchronized(store) { run(route, call) }
            }
        }
    } catch (e: HttpError) {
        error(e)
    } catch (e: Exception) {
        error(HttpError(500, "server_error", "Error interno: ${e.message}"))
    }

    private fun run(route: Route, call: Call): Reply {
        if (System.currentTimeMillis() < unavailableUntil) throw HttpError(503, "unavailable", "El servicio no esta disponible ahora mismo.")
        if (route.auth) {
            val token = call.header("Authorization")?.takeIf { it.startsWith("Bearer ") }?.substring(7)
            call.account = store.accountForToken(token) ?: throw HttpError(401, "unauthorized", "Tu sesion no es valida. Vuelve a entrar.")
            call.me.lastSeen = System.currentTimeMillis()
        }
        val account = call.account?.id ?: 0L
        for (limit in limits.filter { call.path.startsWith("/" + it.prefix) }) {
            val now = System.currentTimeMillis()
            val hits = limit.hits.getOrPut(account) { ArrayDeque() }
            while (hits.isNotEmpty() && hits.first() <= now - limit.windowMs) hits.removeFirst()
            if (hits.size >= limit.max) {
                val wait = (hits.first() + limit.windowMs - now + 999) / 1000
                return error(HttpError(429, "rate_limited", "Has hecho esto demasiadas veces. Espera un momento."), mapOf("Retry-After" to wait.toString()))
            }
            hits.addLast(now)
        }
        val key = call.header("X-Request-Id")?.let { "$account ${call.method} ${call.path} $it" }
        key?.let { idempotent[it] }?.let { return it }
        return route.handler(call).also { if (key != null && it.status < 300) idempotent[key] = it }
    }

    private fun error(e: HttpError, headers: Map<String, String> = emptyMap()) = jsonReply(e.status, buildJsonObject {
        put("code", e.code); put("message", e.message); put("details", JsonObject(e.details.mapValues { JsonPrimitive(it.value) }))
    }, headers)

    private fun answer(exchange: HttpExchange, reply: Reply) {
        reply.type?.let { exchange.responseHeaders.set("Content-Type", it) }
        reply.headers.forEach { (k, v) -> exchange.responseHeaders.set(k, v) }
        val empty = reply.bytes.isEmpty()
        exchange.sendResponseHeaders(reply.status, if (empty) -1 else reply.bytes.size.toLong())
        if (!empty) exchange.responseBody.write(reply.bytes)
    }

    companion object {
        /** Starts the server on its own (port from the first argument, default 8080) with seeded accounts. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = SocialServer(args.firstOrNull()?.toInt() ?: 8080)
            val seeded = server.store.seed()
            server.start()
            println("Social server at ${server.baseUrl}")
            seeded.forEach { println("  account ${it.id} ${it.email} / ${it.password}  token ${server.store.tokenFor(it)}") }
            Thread.currentThread().join()
        }
    }
}

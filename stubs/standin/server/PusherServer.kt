/*
 * Stand-in: Pusher's websocket service, which can't be had. Speaks the protocol pusher-java-client
 * speaks (on Java-WebSocket): connection established with a socket id, ping/pong, subscribe to
 * public and private channels (a private channel's auth must be "<key>:<HMAC-SHA256 of
 * socket_id:channel>" with the app secret), and events published to a channel's subscribers.
 */
package standin.server

import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.random.Random
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer

class PusherServer(val key: String = "clave-app", private val secret: String = "secreto-app") : WebSocketServer(InetSocketAddress("127.0.0.1", 0)) {
    private val started = CountDownLatch(1)
    private val sockets = ConcurrentHashMap<WebSocket, String>()
    private val channels = ConcurrentHashMap<WebSocket, MutableSet<String>>()

    init { isReuseAddr = true }

    val url: String get() = "ws://127.0.0.1:$port"

    fun begin(): PusherServer = apply { start(); started.await(10, TimeUnit.SECONDS) }

    fun sign(socketId: String, channel: String): String {
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret.toByteArray(), "HmacSHA256")) }
        return key + ":" + mac.doFinal("$socketId:$channel".toByteArray()).joinToString("") { "%02x".format(it) }
    }

    /** Sends [event] with its JSON [data] to every socket subscribed to [channel]. */
    fun publish(channel: String, event: String, data: String) {
        val frame = message(event, data, channel)
        channels.filterValues { channel in it }.keys.forEach { it.send(frame) }
    }

    private fun message(event: String, data: String, channel: String? = null) = buildJsonObject {
        put("event", event); if (channel != null) put("channel", channel); put("data", data)
    }.toString()

    override fun onStart() = started.countDown()
    override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {
        if (handshake.resourceDescriptor.substringBefore('?') != "/app/$key") return conn.close(4001, "App key not in this cluster")
        val id = "${Random.nextInt(1, 1_000_000)}.${Random.nextInt(1, 1_000_000)}"
        sockets[conn] = id
        channels[conn] = ConcurrentHashMap.newKeySet()
        conn.send(message("pusher:connection_established", """{"socket_id":"$id","activity_timeout":120}"""))
    }

    override fun onMessage(conn: WebSocket, text: String) {
        val msg = Json.parseToJsonElement(text).jsonObject
        when (msg["event"]?.jsonPrimitive?.content) {
            "pusher:ping" -> conn.send("""{"event":"pusher:pong","data":"{}"}""")
            "pusher:subscribe" -> {
                val data = msg["data"].let { if (it is JsonPrimitive) Json.parseToJsonElement(it.content) else it } as JsonObject
                val channel = data["channel"]!!.jsonPrimitive.content
                val auth = data["auth"]?.jsonPrimitive?.content
                // Only channels starting with private- are checked here, so a presence- channel is
                // subscribed without any auth, unlike Pusher, which also requires a signature for
                // presence channels.
                if (channel.startsWith("private-") && auth != sign(sockets[conn]!!, channel)) {
                    conn.send(message("pusher:error", """{"code":4009,"message":"Invalid signature"}"""))
                    return
                }
                channels[conn]!!.add(channel)
                conn.send(message("pusher_internal:subscription_succeeded", "{}", channel))
            }
            "pusher:unsubscribe" -> channels[conn]?.remove((msg["data"] as JsonObject)["channel"]?.jsonPrimitive?.content)
        }
    }

    override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) { sockets.remove(conn); channels.remove(conn) }
    override fun onError(conn: WebSocket?, ex: Exception) {}
}

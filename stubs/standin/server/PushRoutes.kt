/*
 * Stand-in (social server): push tokens, the published version with its APK (and SHA-256), the
 * realtime config and private-channel signatures; events reach the accounts' private channels
 * through the Pusher stand-in (started on first use).
 */
package standin.server

import com.pelbetia.websocialnative.datos.modelo.ConfigTiempoReal
import com.pelbetia.websocialnative.datos.modelo.EstadoVersion
import com.pelbetia.websocialnative.datos.modelo.FirmaCanal
import com.pelbetia.websocialnative.datos.modelo.PeticionAutorizar
import com.pelbetia.websocialnative.datos.modelo.PeticionTokenPush
import com.pelbetia.websocialnative.datos.modelo.RegistroPush
import com.pelbetia.websocialnative.datos.modelo.VersionAnunciada
import java.security.MessageDigest

class PushDesk(server: SocialServer) {
    /** Registered push tokens: token to account id. */
    val tokens = HashMap<String, Long>()
    var versionCode = 1
    var minSupported = 1
    var apk = ByteArray(0)
    /** The hash announced for the APK; normally its SHA-256. */
    var sha256 = ""
    private var pusher: PusherServer? = null

    @Synchronized fun pusher(): PusherServer = pusher ?: PusherServer().begin().also { pusher = it }

    fun channel(account: Long) = "private-cuenta-$account"

    /** Publishes a version: clients below [minSupported] must update. */
    fun publish(code: Int, bytes: ByteArray, min: Int = 1) {
        versionCode = code; apk = bytes; minSupported = min
        sha256 = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }
    }

    init {
        server.store.events = { account, event, data -> synchronized(this) { pusher }?.publish(channel(account), event, data) }
        val api = "api/v1/social"
        server.route("POST", "$api/push/token") { c ->
            val p = c.read(PeticionTokenPush.serializer())
            if (p.token.isBlank() || p.plataforma != "android") throw HttpError(422, "validation_failed", "Token no valido.", mapOf("token" to "Obligatorio."))
            synchronized(this) { tokens[p.token] = c.me.id }
            server.ok(RegistroPush.serializer(), RegistroPush(true))
        }
        server.route("GET", "$api/version", auth = false) { c ->
            val mine = c.query["version_code"]?.toIntOrNull() ?: throw HttpError(400, "malformed_body", "Falta version_code.")
            val latest = VersionAnunciada(versionCode, apk.size.toLong(), sha256).takeIf { apk.isNotEmpty() }
            server.ok(EstadoVersion.serializer(), EstadoVersion(versionCode > mine, mine < minSupported, minSupported, latest))
        }
        server.route("GET", "$api/version/apk", auth = false) {
            if (apk.isEmpty()) throw HttpError(404, "not_found", "No hay ninguna version publicada.")
            Reply(200, apk, "application/vnd.android.package-archive")
        }
        server.route("GET", "$api/tiempo-real") { c ->
            val p = pusher()
            server.ok(ConfigTiempoReal.serializer(), ConfigTiempoReal(true, p.url, p.key, channel(c.me.id)))
        }
        server.route("POST", "$api/tiempo-real/autorizar") { c ->
            val p = c.read(PeticionAutorizar.serializer())
            if (p.canal != channel(c.me.id)) throw HttpError(403, "forbidden", "No puedes escuchar ese canal.")
            server.ok(FirmaCanal.serializer(), FirmaCanal(pusher().sign(p.socketId, p.canal)))
        }
    }
}

/* Stand-in (social server): the server's data, in memory: accounts, tokens, chats, uploads, reports. */
package standin.server

import com.pelbetia.websocialnative.datos.modelo.MotivoReporte
import com.pelbetia.websocialnative.datos.modelo.Pais
import java.time.Instant
import java.util.TreeMap
import java.util.UUID

class Account(
    val id: Long, var email: String, var password: String, var name: String, var birthdate: String?,
    var gender: String?, var genderLabel: String?, var country: String?,
) {
    var description: String? = null
    var visibleOnline = true
    var lastSeen = 0L
    /** A locked account can't sign in; one still in onboarding must finish its sign-up first. */
    var locked = false
    var onboarding = false
    val createdAt: String = Instant.now().toString()
    /** Gallery: position to upload id. */
    val photos = TreeMap<Int, Long>()
    val favourites = LinkedHashSet<Long>()
    val blocked = LinkedHashSet<Long>()
    val excluded = LinkedHashSet<String>()
}

class Upload(val bytes: ByteArray, val mime: String)

class Msg(val id: Long, val sender: Long, val kind: String, val body: String?, val upload: Long?, val mime: String?) {
    val sentAt: String = Instant.now().toString()
}

/** The one conversation between two accounts. */
class Chat(val id: Long, val a: Long, val b: Long) {
    val messages = ArrayList<Msg>()
    /** Per account, the id of the last message it has read. */
    val readUpTo = HashMap<Long, Long>()
    /** Accounts that deleted the chat from their list, until a new message arrives. */
    val hidden = HashSet<Long>()
    fun other(me: Long) = if (me == a) b else a
}

class Report(val by: Long, val account: Long?, val chat: Long?, val message: Long?, val reason: String, val details: String?)

class SocialStore {
    val accounts = LinkedHashMap<Long, Account>()
    val tokens = HashMap<String, Long>()
    val refreshTokens = HashMap<String, Long>()
    /** Password login offered (else its endpoint answers 404: Google only). */
    var passwordLogin = true
    val chats = LinkedHashMap<Long, Chat>()
    val uploads = HashMap<Long, Upload>()
    val reports = ArrayList<Report>()
    val countries = listOf(
        Pais("AR", "Argentina", "\uD83C\uDDE6\uD83C\uDDF7"), Pais("CO", "Colombia", "\uD83C\uDDE8\uD83C\uDDF4"),
        Pais("ES", "España", "\uD83C\uDDEA\uD83C\uDDF8"), Pais("MX", "México", "\uD83C\uDDF2\uD83C\uDDFD"),
        Pais("PE", "Perú", "\uD83C\uDDF5\uD83C\uDDEA"),
    )
    val reasons = listOf(
        MotivoReporte("spam", "Spam o publicidad"), MotivoReporte("acoso", "Acoso u ofensas"),
        MotivoReporte("contenido_inapropiado", "Contenido inapropiado"), MotivoReporte("suplantacion", "Suplantación de identidad"),
        MotivoReporte("otro", "Otro motivo"),
    )
    /** Realtime events: (account, event, JSON data), sent on the account's private channel. */
    var events: (Long, String, String) -> Unit = { _, _, _ -> }
    private var lastId = 0L
    fun nextId() = ++lastId

    fun addAccount(email: String, password: String, name: String, birthdate: String? = null, genderLabel: String? = null, country: String? = null): Account {
        val account = Account(nextId(), email, password, name, birthdate, genderLabel?.lowercase(), genderLabel, country)
        accounts[account.id] = account
        return account
    }

    fun issueToken(account: Account): String = UUID.randomUUID().toString().also { tokens[it] = account.id }
    fun tokenFor(account: Account): String = tokens.entries.firstOrNull { it.value == account.id }?.key ?: issueToken(account)
    fun accountForToken(token: String?): Account? = token?.let { tokens[it] }?.let { accounts[it] }

    fun isOnline(account: Account) = account.visibleOnline && System.currentTimeMillis() - account.lastSeen < 5 * 60_000L
    fun blockedBetween(a: Account, b: Account) = b.id in a.blocked || a.id in b.blocked

    fun chatBetween(a: Long, b: Long): Chat =
        chats.values.firstOrNull { (it.a == a && it.b == b) || (it.a == b && it.b == a) } ?: Chat(nextId(), a, b).also { chats[it.id] = it }

    fun store(bytes: ByteArray, mime: String): Long = nextId().also { uploads[it] = Upload(bytes, mime) }

    /** A few accounts for tries, all online, each with a token. */
    fun seed(): List<Account> = listOf(
        addAccount("ana@example.com", "ana12345", "Ana", "1995-04-12", "Mujer", "ES"),
        addAccount("luis@example.com", "luis12345", "Luis", "1990-09-30", "Hombre", "MX"),
        addAccount("marta@example.com", "marta12345", "Marta", "1998-01-05", "Mujer", "AR"),
        addAccount("pablo@example.com", "pablo12345", "Pablo", "1988-07-21", "Hombre", "CO"),
    ).onEach { it.lastSeen = System.currentTimeMillis(); issueToken(it) }
}

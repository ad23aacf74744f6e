@file:Suppress("UNCHECKED_CAST")

package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.pelbetia.websocialnative.datos.modelo.CategoriaContacto
import com.pelbetia.websocialnative.datos.modelo.HiloTicket
import com.pelbetia.websocialnative.datos.modelo.MensajeTicketEnviado
import com.pelbetia.websocialnative.datos.modelo.PeticionMensajeTicket
import com.pelbetia.websocialnative.datos.modelo.PeticionTicket
import com.pelbetia.websocialnative.datos.modelo.TicketContacto
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The support endpoints. A signed-in user is known by the bearer token; an anonymous one gives an
 * email when writing and then reaches the ticket with its access token.
 */
interface TicketApi {
    @GET("api/v1/social/contacto/categorias") suspend fun categories(): Reply<List<CategoriaContacto>>
    @POST("api/v1/social/contacto/tickets")
    suspend fun create(@Header("X-Request-Id") requestId: String, @Body body: PeticionTicket): Reply<TicketContacto>
    @GET("api/v1/social/contacto/tickets") suspend fun list(@Query("pagina") page: Long): Reply<List<TicketContacto>>
    @GET("api/v1/social/contacto/tickets/{ref}")
    suspend fun thread(@Path("ref") ref: String, @Query("token") token: String?): Reply<HiloTicket>
    @POST("api/v1/social/contacto/tickets/{ref}/mensajes")
    suspend fun reply(@Header("X-Request-Id") requestId: String, @Path("ref") ref: String, @Query("token") token: String?,
                      @Body body: PeticionMensajeTicket): Reply<MensajeTicketEnviado>
}

/** SharedPreferences under the name the view model casts to. */
interface SharedPrefs : SharedPreferences

class TokenEntry(@JvmField val ref: String, @JvmField val subject: String, @JvmField val token: String)

/** The access tokens of tickets written anonymously: `token_<ref>` and its subject `asunto_<ref>`. */
class TokenStore(prefs: SharedPreferences) {
    @JvmField val prefs: SharedPrefs = object : SharedPrefs, SharedPreferences by prefs {}

    /** The refs with a saved token, newest first. */
    @Synchronized
    fun keys(): List<String> = prefs.all.keys.filter { it.startsWith("token_") }.map { it.removePrefix("token_") }.sortedDescending()

    @Synchronized
    fun save(ref: String, subject: String, token: String) =
        prefs.edit().putString("token_$ref", token).putString("asunto_$ref", subject).apply()

    @Synchronized
    fun token(ref: String): String? = prefs.getString("token_$ref", null)
}

/** The support tickets: the endpoints through the app's request runner, and the saved tokens. */
class TicketRepository(context: Context, @JvmField val api: ApiService, @JvmField val apiCaller: StateHolder) {
    @JvmField val store = TokenStore(context.getSharedPreferences("contacto", Context.MODE_PRIVATE))

    suspend fun categories(): List<CategoriaContacto> = apiCaller.fetchData { api.tickets.categories() }

    suspend fun page(page: Long): PagedList<TicketContacto> = apiCaller.fetchList { api.tickets.list(page) }

    /** Sends a new ticket; an anonymous one's access token is kept so it can be found again. */
    suspend fun create(request: PeticionTicket, requestId: String): TicketContacto =
        apiCaller.fetchData { api.tickets.create(requestId, request) }.also { t -> t.tokenDeAcceso?.let { store.save(t.ref, t.subject, it) } }

    suspend fun thread(ref: String): HiloTicket = apiCaller.fetchData { api.tickets.thread(ref, store.token(ref)) }

    suspend fun reply(ref: String, body: String, requestId: String): Boolean =
        apiCaller.fetchData { api.tickets.reply(requestId, ref, store.token(ref), PeticionMensajeTicket(body)) }.sent
}

/** A page of a list: PagedList, its next page being the meta's next cursor. */
typealias PagedResponse = PagedList<*>
fun PagedList<*>.nextPage(): Long? = nextCursor()

/** fetchList for a request given as a suspend lambda, called with an explicit continuation. */
fun StateHolder.call(continuation: Continuation<Any?>, request: (Continuation<Any?>) -> Any?): Any? =
    suspend { fetchList { suspendCoroutineUninterceptedOrReturn<Reply<List<Any?>>> { request(it as Continuation<Any?>) } } }
        .startCoroutineUninterceptedOrReturn(continuation)

/** The request for one page of tickets (kind 3). */
class TicketRequestLambda(@JvmField val repository: TicketRepository, @JvmField val page: Long, completion: Continuation<Any?>?,
                          @JvmField val kind: Byte) : (Continuation<Any?>) -> Any? {
    override fun invoke(continuation: Continuation<Any?>): Any? =
        suspend { repository.api.tickets.list(page) }.startCoroutineUninterceptedOrReturn(continuation)
}

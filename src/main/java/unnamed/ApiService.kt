package unnamed

import com.pelbetia.websocialnative.datos.modelo.Conversacion
import com.pelbetia.websocialnative.datos.modelo.Credenciales
import com.pelbetia.websocialnative.datos.modelo.MetodosAcceso
import com.pelbetia.websocialnative.datos.modelo.PeticionAcceso
import com.pelbetia.websocialnative.datos.modelo.PeticionBaja
import com.pelbetia.websocialnative.datos.modelo.PeticionFirebase
import com.pelbetia.websocialnative.datos.modelo.PeticionRegistro
import com.pelbetia.websocialnative.datos.modelo.SesionesCerradas
import com.pelbetia.websocialnative.datos.modelo.Cuenta
import com.pelbetia.websocialnative.datos.modelo.EstadoBloqueo
import com.pelbetia.websocialnative.datos.modelo.EstadoExclusionPais
import com.pelbetia.websocialnative.datos.modelo.EstadoFavorito
import com.pelbetia.websocialnative.datos.modelo.Galeria
import com.pelbetia.websocialnative.datos.modelo.Mensaje
import com.pelbetia.websocialnative.datos.modelo.MensajesEnviados
import com.pelbetia.websocialnative.datos.modelo.Pais
import com.pelbetia.websocialnative.datos.modelo.PerfilPropio
import com.pelbetia.websocialnative.datos.modelo.Persona
import com.pelbetia.websocialnative.datos.modelo.PeticionMensaje
import com.pelbetia.websocialnative.datos.modelo.PeticionNombre
import com.pelbetia.websocialnative.datos.modelo.PeticionPerfil
import com.pelbetia.websocialnative.datos.modelo.PeticionReporteMensaje
import com.pelbetia.websocialnative.datos.modelo.PeticionReporteUsuario
import com.pelbetia.websocialnative.datos.modelo.ReporteAceptado
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import java.io.File
import java.net.URLConnection
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody

/** The server's base URL: one setting, pointing at this machine; tests set it to their server. */
object ServerSettings {
    /**
     * Read once from the social.baseUrl system property, else the local default; ApiService takes
     * it as a default constructor argument, so a later change only reaches services built after
     * it.
     */
    @JvmField @Volatile var baseUrl: String = System.getProperty("social.baseUrl", "http://localhost:8080/")
}

/**
 * The shape of every enveloped answer; logout and deleteAccount answer Response<Unit> instead,
 * with no envelope.
 */
typealias Reply<T> = Response<ApiEnvelope<T>>
typealias AccountItem = Conversacion
typealias SummaryItem = Pais
typealias StatusItem = Persona
typealias SendAttachment = Mensaje

data class AccountBundle(val account: Cuenta, val profile: PerfilPropio)
/**
 * enviarMensajeApi passes userId as its own argument and wraps only the text in PeticionMensaje.
 */
data class MessageRequest(val userId: Long, val message: String)
/**
 * The id goes as its own argument; type, category and detail form the body, and detail may be
 * null.
 */
data class ReportContentRequest(val id: Long, val type: Long, val category: String, val detail: String?)
data class ReportUserRequest(val id: Long, val category: String, val detail: String?)

/** The account endpoints: the account itself and its display name. */
interface AccountEndpoints {
    @GET("api/v1/social/cuenta") suspend fun getAccount(): Reply<Cuenta>
    @PUT("api/v1/social/cuenta/nombre") suspend fun send(@Body body: PeticionNombre): Reply<Cuenta>
}

/** The sign-in endpoints: login (password or Google), access methods, register, logout, sessions, delete. */
interface AuthApi {
    @POST("api/v1/social/auth/login") suspend fun login(@Body body: PeticionAcceso): Reply<Credenciales>
    @POST("api/v1/social/auth/google") suspend fun loginGoogle(@Body body: PeticionFirebase): Reply<Credenciales>
    @GET("api/v1/social/auth/metodos") suspend fun accessMethods(): Reply<MetodosAcceso>
    @POST("api/v1/social/auth/registro") suspend fun register(@Body body: PeticionRegistro): Reply<Credenciales>
    @POST("api/v1/social/auth/logout") suspend fun logout(): Response<Unit>
    @POST("api/v1/social/auth/sesiones/cerrar") suspend fun closeSessions(): Reply<SesionesCerradas>
    @HTTP(method = "DELETE", path = "api/v1/social/cuenta", hasBody = true) suspend fun deleteAccount(@Body body: PeticionBaja): Response<Unit>
    @Multipart @POST("api/v1/social/auth/alta") suspend fun saveAccount(@Part parts: List<MultipartBody.Part>): Reply<Credenciales>
    /**
     * The client's interceptor replaces this explicit Authorization header whenever a token is
     * stored, so the header given here only goes out when none is.
     */
    @Multipart @PUT("api/v1/social/cuenta") suspend fun updateAccount(@Header("Authorization") auth: String, @Part parts: List<MultipartBody.Part>): Reply<Cuenta>
}

/**
 * Overloads that build the request body from plain arguments; deleteAccount's order here is
 * confirmation, idToken, password, the same order PeticionBaja is built with.
 */
suspend fun AuthApi.loginGoogle(token: String) = loginGoogle(PeticionFirebase(token))
suspend fun AuthApi.deleteAccount(confirmation: String, idToken: String?, password: String?) = deleteAccount(PeticionBaja(confirmation, idToken, password))

/** Text fields as form parts (nulls left out) and the optional file under [fileField]. */
private fun formParts(fields: Map<String, Any?>, file: File?, mime: String?, fileField: String = "foto") =
    fields.mapNotNull { (k, v) -> v?.let { MultipartBody.Part.createFormData(k, it.toString()) } } +
        listOfNotNull(file?.let { MultipartBody.Part.createFormData(fileField, it.name, it.asRequestBody(mime?.toMediaTypeOrNull())) })

/**
 * Sign-up as a multipart form: primeraVez goes as the text "true" or "false", a null email is left
 * out, a null archivo sends no foto part, and display_name and foto are the keys the onboarding
 * screen looks up in the field errors.
 */
suspend fun AuthApi.saveAccount(telefono: String, contrasena: String, nombre: String, primeraVez: Boolean, email: String?, archivo: File?, tipoArchivo: String?) =
    saveAccount(formParts(mapOf("telefono" to telefono, "password" to contrasena, "display_name" to nombre, "primera_vez" to primeraVez, "email" to email), archivo, tipoArchivo))

/** The photo at [fotoUri] (a file path or file: URI) goes as the "foto" part. */
suspend fun AuthApi.updateAccount(webToken: String, nombre: String, telefono: String, email: String, fotoUri: String?, quitarFoto: Boolean) =
    updateAccount("Bearer $webToken", formParts(mapOf("display_name" to nombre, "telefono" to telefono, "email" to email, "quitar_foto" to quitarFoto),
        fotoUri?.let { File(it.removePrefix("file://")) }, fotoUri?.let { URLConnection.guessContentTypeFromName(it) ?: "image/jpeg" }))

/**
 * The app's HTTP client: one OkHttp client that sends the access token as `Authorization: Bearer`,
 * the Retrofit services over it, and the calls the repositories make by their own names.
 */
class ApiService(baseUrl: String = ServerSettings.baseUrl) {
    /** Where the access token comes from; the app's container sets it to the stored session. */
    @JvmField @Volatile var accessToken: () -> String? = { null }

    // The token is read through accessToken on every request, so a sign-in or sign-out takes
    // effect on the next call without rebuilding the client; a null or empty token sends the
    // request unchanged.
    @JvmField val client: OkHttpClient = OkHttpClient.Builder().addInterceptor { chain ->
        val token = accessToken()
        val request = chain.request()
        // header() replaces any Authorization value the request already had rather than adding a
        // second one.
        chain.proceed(if (token.isNullOrEmpty()) request else request.newBuilder().header("Authorization", "Bearer $token").build())
    }.build()

    // Every service shares this client, so all of them get the token interceptor and the
    // connection pool that reset clears.
    private val retrofit = Retrofit.Builder().baseUrl(baseUrl).client(client)
        .addConverterFactory(JsonCodec.API.json.asConverterFactory("application/json".toMediaType())).build()

    // service and messagesApi are the same NameApi instance under two names.
    @JvmField val service: NameApi = retrofit.create(NameApi::class.java)
    @JvmField val messagesApi: NameApi = service
    @JvmField val nameApi: AccountEndpoints = retrofit.create(AccountEndpoints::class.java)
    @JvmField val auth: AuthApi = retrofit.create(AuthApi::class.java)
    // Inner classes, so they reach this instance's Retrofit services.
    @JvmField val account = AccountApi()
    @JvmField val social = SocialApi()
    @JvmField val lookupApi = LookupApi()
    @JvmField val tickets: TicketApi = retrofit.create(TicketApi::class.java)
    @JvmField val chats: ChatApi = retrofit.create(ChatApi::class.java)
    @JvmField val push: PushApi = retrofit.create(PushApi::class.java)

    /** Drops the pooled connections, so the next call starts afresh with the current session. */
    fun reset() = client.connectionPool.evictAll()

    inner class AccountApi {
        suspend fun getAccount(): Reply<Cuenta> = nameApi.getAccount()
        suspend fun updateName(name: String): Reply<Cuenta> = nameApi.send(PeticionNombre(name))
        suspend fun updateProfile(description: String?, visible: Boolean?): Reply<PerfilPropio> =
            service.updateProfile(PeticionPerfil(description, visible))
    }

    /** The list reads: the three paged lists and the plain ones. */
    inner class SocialApi {
        /**
         * limit and after pass through unchanged; getConversations is the same call with PAGE and
         * no cursor as defaults.
         */
        suspend fun getFeed(limit: Int, after: Long?): Reply<List<Conversacion>> = service.getConversations(limit, after)
        suspend fun getConversations(limit: Int = PAGE, after: Long? = null) = getFeed(limit, after)
        suspend fun getFollowers(limit: Int, after: Long?): Reply<List<Conversacion>> = service.getFavoriteConversations(limit, after)
        suspend fun getFollowing(limit: Int, after: Long?): Reply<List<Persona>> = service.getConnectedUsers(limit, after)
        /**
         * These forward to differently named endpoints: getNotifications gives the report reasons
         * the chat's report dialog lists, getSuggestions the countries, getBlocked the excluded
         * countries and getRequests the realtime configuration.
         */
        suspend fun getNotifications(): Reply<List<com.pelbetia.websocialnative.datos.modelo.MotivoReporte>> = service.getReportReasons()
        suspend fun getSuggestions(): Reply<List<Pais>> = service.getCountries()
        suspend fun getBlocked(): Reply<List<Pais>> = service.getExcludedCountries()
        suspend fun getRequests(): Reply<com.pelbetia.websocialnative.datos.modelo.ConfigTiempoReal> = service.getRealtimeConfig()
    }

    /** The two calls keyed by a country code: exclude it, and include it again. */
    inner class LookupApi {
        /**
         * queryName excludes a country by code and queryNameAlt includes it again; each answers
         * with that country's exclusion state.
         */
        suspend fun queryName(code: String): Reply<EstadoExclusionPais> = service.excludeCountry(code)
        suspend fun queryNameAlt(code: String): Reply<EstadoExclusionPais> = service.includeCountry(code)
    }

    // Forwards the position to the service's deletePhoto and answers with the resulting gallery.
    suspend fun obtenerFotos(position: Int): Reply<Galeria> = service.deletePhoto(position)
    // Each paged list is read as its first page: PAGE items and no cursor.
    suspend fun obtenerMatches(): Reply<List<Conversacion>> = social.getFeed(PAGE, null)
    suspend fun obtenerCuenta(): Reply<Cuenta> = account.getAccount()
    suspend fun obtenerEditarPerfil(): Reply<PerfilPropio> = service.getOwnProfile()
    suspend fun obtenerMensajesCuenta(): Reply<List<Conversacion>> = social.getFollowers(PAGE, null)
    suspend fun obtenerResumen(): Reply<List<Pais>> = social.getSuggestions()
    suspend fun obtenerEstado(): Reply<List<Persona>> = social.getFollowing(PAGE, null)
    // Going by the calls they make, these block a user, exclude and include a country, and add and
    // remove a favorite; the id or code passes unchanged.
    suspend fun obtenerEstadoBloqueoUsuario(id: Long): Reply<EstadoBloqueo> = service.blockUser(id)
    suspend fun obtenerEstadoExcluirFoto(code: String) = lookupApi.queryName(code)
    suspend fun obtenerEstadoExcluirUsuario(code: String) = lookupApi.queryNameAlt(code)
    suspend fun obtenerEstadoGustarPublicacion(id: Long): Reply<EstadoFavorito> = service.addFavorite(id)
    suspend fun obtenerEstadoGustarUsuario(id: Long): Reply<EstadoFavorito> = service.removeFavorite(id)
    // The token is passed to the service as an argument, and the recipient and multipart part come
    // ready from the caller.
    suspend fun enviarMensajeApi(token: String, request: MessageRequest): Reply<MensajesEnviados> =
        service.sendMessage(token, request.userId, PeticionMensaje(request.message))
    suspend fun enviarAudioApi(token: String, recipientId: Long, audio: MultipartBody.Part): Reply<MensajesEnviados> =
        service.uploadAudioMessage(token, recipientId, audio)
    suspend fun enviarVideoApi(token: String, recipientId: Long, video: MultipartBody.Part): Reply<MensajesEnviados> =
        service.uploadVideoMessage(token, recipientId, video)
    suspend fun enviarFotoApi(token: String, recipientId: Long, photo: MultipartBody.Part): Reply<MensajesEnviados> =
        service.uploadPhotoMessage(token, recipientId, photo)
    suspend fun agregarFoto(token: String, position: Int, foto: MultipartBody.Part): Reply<Galeria> =
        service.uploadPhoto(token, position, foto)
    // The request object is unpacked: its id goes as its own argument and the rest becomes the
    // body.
    suspend fun reportarContenido(token: String, request: ReportContentRequest): Reply<ReporteAceptado> =
        service.reportMessage(token, request.id, PeticionReporteMensaje(request.type, request.category, request.detail))
    suspend fun reportarUsuario(token: String, request: ReportUserRequest): Reply<ReporteAceptado> =
        service.reportUser(token, request.id, PeticionReporteUsuario(request.category, request.detail))

    // PAGE is the page size the list calls above use by default.
    companion object {
        /** Items asked for per page of a list. */
        const val PAGE = 30
    }
}

/** fetchBody typed by the reply it reads: the envelope's data, or ApiException when it has none. */
@Suppress("UNCHECKED_CAST")
suspend fun <T> StateHolder.fetchData(request: suspend () -> Reply<T>): T = fetchBody(request) as T

/** fetchData under the name the account screen uses. */
suspend fun <T> StateHolder.execute(request: suspend () -> Reply<T>): T = fetchData(request)

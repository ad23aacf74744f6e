/*
 * Declares a Retrofit service for a social messaging backend under api/v1/social. It covers
 * profiles, conversations and messages, favorites, blocks, reports, country exclusions and a photo
 * gallery. Each annotated method takes a Kotlin Continuation and yields a Retrofit Response,
 * usually an ApiEnvelope around a model type, while deleteConversations and markAsRead read the
 * body as Unit. List endpoints page with a required limite and an optional despues cursor. Sends,
 * reports and uploads carry an X-Request-Id header, and every upload is a single multipart part.
 */
package unnamed;

import com.pelbetia.websocialnative.datos.modelo.ConfigTiempoReal;
import com.pelbetia.websocialnative.datos.modelo.Conversacion;
import com.pelbetia.websocialnative.datos.modelo.EstadoBloqueo;
import com.pelbetia.websocialnative.datos.modelo.EstadoExclusionPais;
import com.pelbetia.websocialnative.datos.modelo.EstadoFavorito;
import com.pelbetia.websocialnative.datos.modelo.Galeria;
import com.pelbetia.websocialnative.datos.modelo.Mensaje;
import com.pelbetia.websocialnative.datos.modelo.MensajesEnviados;
import com.pelbetia.websocialnative.datos.modelo.MotivoReporte;
import com.pelbetia.websocialnative.datos.modelo.Pais;
import com.pelbetia.websocialnative.datos.modelo.PerfilPropio;
import com.pelbetia.websocialnative.datos.modelo.Persona;
import com.pelbetia.websocialnative.datos.modelo.PeticionIds;
import com.pelbetia.websocialnative.datos.modelo.PeticionMensaje;
import com.pelbetia.websocialnative.datos.modelo.PeticionPerfil;
import com.pelbetia.websocialnative.datos.modelo.PeticionReporteMensaje;
import com.pelbetia.websocialnative.datos.modelo.PeticionReporteUsuario;
import com.pelbetia.websocialnative.datos.modelo.ReporteAceptado;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import okhttp3.MultipartBody;
import retrofit2.Response;
import retrofit2.http.*;

public interface NameApi {
    /**
     * Takes no arguments and returns the full list of report reasons with no paging.
     */
    @GET("api/v1/social/reportes/motivos")
    Object getReportReasons(Continuation<? super Response<ApiEnvelope<List<MotivoReporte>>>> continuation);

    /**
     * This path takes an account id, but it uses the same method annotation as sendMessage and the
     * uploads, not GET.
     */
    @POST("api/v1/social/conversaciones/{cuentaId}")
    Object getConversationByAccount(@Path("cuentaId") long accountId, Continuation<? super Response<ApiEnvelope<Conversacion>>> continuation);

    @POST("api/v1/social/conversaciones/{id}/audios")
    @Multipart
    Object uploadAudioMessage(@Header("X-Request-Id") String requestId, @Path("id") long conversationId, @Part MultipartBody.Part part, Continuation<? super Response<ApiEnvelope<MensajesEnviados>>> continuation);

    /**
     * Shares its path with getMessagesPage, but it pages with a required antes cursor and sends no
     * limite.
     */
    @GET("api/v1/social/conversaciones/{id}/mensajes")
    Object getMessagesBefore(@Path("id") long conversationId, @Query("antes") long before, Continuation<? super Response<ApiEnvelope<List<Mensaje>>>> continuation);

    /**
     * Takes no arguments and returns a single ConfigTiempoReal.
     */
    @GET("api/v1/social/tiempo-real")
    Object getRealtimeConfig(Continuation<? super Response<ApiEnvelope<ConfigTiempoReal>>> continuation);

    /**
     * after is a boxed Long, so null omits the despues parameter because Retrofit skips null query
     * values. limit is always sent.
     */
    @GET("api/v1/social/conversaciones")
    Object getConversations(@Query("limite") int limit, @Query("despues") Long after, Continuation<? super Response<ApiEnvelope<List<Conversacion>>>> continuation);

    /**
     * removeFavorite, includeCountry and deletePhoto undo what addFavorite, excludeCountry and
     * uploadPhoto do, with the DELETE annotation.
     */
    @DELETE("api/v1/social/favoritos/{cuentaId}")
    Object removeFavorite(@Path("cuentaId") long accountId, Continuation<? super Response<ApiEnvelope<EstadoFavorito>>> continuation);

    /**
     * countryCode is a String path segment that Retrofit encodes. It undoes excludeCountry on the
     * same path.
     */
    @DELETE("api/v1/social/paises-excluidos/{countryCode}")
    Object includeCountry(@Path("countryCode") String countryCode, Continuation<? super Response<ApiEnvelope<EstadoExclusionPais>>> continuation);

    /**
     * Favorites and unfavorites on the same path both return an EstadoFavorito.
     */
    @PUT("api/v1/social/favoritos/{cuentaId}")
    Object addFavorite(@Path("cuentaId") long accountId, Continuation<? super Response<ApiEnvelope<EstadoFavorito>>> continuation);

    /**
     * Lists only the excluded countries, while getCountries returns the whole country list.
     */
    @GET("api/v1/social/paises-excluidos")
    Object getExcludedCountries(Continuation<? super Response<ApiEnvelope<List<Pais>>>> continuation);

    /**
     * It has the same shape as uploadAudioMessage and uploadPhotoMessage and differs only in the
     * path suffix.
     */
    @POST("api/v1/social/conversaciones/{id}/videos")
    @Multipart
    Object uploadVideoMessage(@Header("X-Request-Id") String requestId, @Path("id") long conversationId, @Part MultipartBody.Part part, Continuation<? super Response<ApiEnvelope<MensajesEnviados>>> continuation);

    /**
     * It pages the same way as getConversations, on a separate favorites path.
     */
    @GET("api/v1/social/conversaciones/favoritas")
    Object getFavoriteConversations(@Query("limite") int limit, @Query("despues") Long after, Continuation<? super Response<ApiEnvelope<List<Conversacion>>>> continuation);

    @HTTP(hasBody = true, method = "DELETE", path = "api/v1/social/conversaciones")
    Object deleteConversations(@Body PeticionIds peticionIds, Continuation<? super Response<Unit>> continuation);

    /**
     * The same path shape as getConversationByAccount, but a GET keyed by conversation id.
     */
    @GET("api/v1/social/conversaciones/{id}")
    Object getConversationById(@Path("id") long conversationId, Continuation<? super Response<ApiEnvelope<Conversacion>>> continuation);

    /**
     * The PeticionMensaje body is serialized by whatever converter the Retrofit instance uses. The
     * response lists the sent messages.
     */
    @POST("api/v1/social/conversaciones/{id}/mensajes")
    Object sendMessage(@Header("X-Request-Id") String requestId, @Path("id") long conversationId, @Body PeticionMensaje peticionMensaje, Continuation<? super Response<ApiEnvelope<MensajesEnviados>>> continuation);

    /**
     * The path carries the conversation id, and the report details go in the
     * PeticionReporteMensaje body.
     */
    @POST("api/v1/social/reportes/mensaje/{conversacionId}")
    Object reportMessage(@Header("X-Request-Id") String requestId, @Path("conversacionId") long conversationId, @Body PeticionReporteMensaje peticionReporteMensaje, Continuation<? super Response<ApiEnvelope<ReporteAceptado>>> continuation);

    /**
     * Returns another person's profile as Persona, whereas getOwnProfile returns PerfilPropio.
     */
    @GET("api/v1/social/perfiles/{id}")
    Object getProfile(@Path("id") long profileId, Continuation<? super Response<ApiEnvelope<Persona>>> continuation);

    /**
     * The photo position is an int path segment. deletePhoto and uploadPhoto address the same path
     * with different annotations.
     */
    @DELETE("api/v1/social/perfil/fotos/{posicion}")
    Object deletePhoto(@Path("posicion") int position, Continuation<? super Response<ApiEnvelope<Galeria>>> continuation);

    /**
     * Replaces the gallery photo at the given position with one multipart part and returns the
     * updated Galeria.
     */
    @POST("api/v1/social/perfil/fotos/{posicion}")
    @Multipart
    Object uploadPhoto(@Header("X-Request-Id") String requestId, @Path("posicion") int position, @Part MultipartBody.Part part, Continuation<? super Response<ApiEnvelope<Galeria>>> continuation);

    /**
     * A POST with no body, whose response body is read as Unit.
     */
    @POST("api/v1/social/conversaciones/{id}/leido")
    Object markAsRead(@Path("id") long conversationId, Continuation<? super Response<Unit>> continuation);

    /**
     * The PUT counterpart of includeCountry, and both return an EstadoExclusionPais.
     */
    @PUT("api/v1/social/paises-excluidos/{countryCode}")
    Object excludeCountry(@Path("countryCode") String countryCode, Continuation<? super Response<ApiEnvelope<EstadoExclusionPais>>> continuation);

    @GET("api/v1/social/paises")
    Object getCountries(Continuation<? super Response<ApiEnvelope<List<Pais>>>> continuation);

    /**
     * Pairs with updateProfile: both use the same path and return PerfilPropio.
     */
    @GET("api/v1/social/perfil")
    Object getOwnProfile(Continuation<? super Response<ApiEnvelope<PerfilPropio>>> continuation);

    /**
     * PATCH sends only what PeticionPerfil serializes, and the response is the resulting own
     * profile.
     */
    @PATCH("api/v1/social/perfil")
    Object updateProfile(@Body PeticionPerfil peticionPerfil, Continuation<? super Response<ApiEnvelope<PerfilPropio>>> continuation);

    /**
     * It pages the same way as getConversations, but yields Persona entries.
     */
    @GET("api/v1/social/conectados")
    Object getConnectedUsers(@Query("limite") int limit, @Query("despues") Long after, Continuation<? super Response<ApiEnvelope<List<Persona>>>> continuation);

    /**
     * The reported account id goes in the path, and the reason details go in the
     * PeticionReporteUsuario body.
     */
    @POST("api/v1/social/reportes/usuario/{cuentaId}")
    Object reportUser(@Header("X-Request-Id") String requestId, @Path("cuentaId") long accountId, @Body PeticionReporteUsuario peticionReporteUsuario, Continuation<? super Response<ApiEnvelope<ReporteAceptado>>> continuation);

    /**
     * This uses the same annotation as addFavorite and excludeCountry: it blocks the account and
     * returns the block status.
     */
    @PUT("api/v1/social/bloqueos/{cuentaId}")
    Object blockUser(@Path("cuentaId") long accountId, Continuation<? super Response<ApiEnvelope<EstadoBloqueo>>> continuation);

    /**
     * The parameter order is after then limit, the reverse of the other paged calls. A null after
     * omits despues.
     */
    @GET("api/v1/social/conversaciones/{id}/mensajes")
    Object getMessagesPage(@Path("id") long conversationId, @Query("despues") Long after, @Query("limite") int limit, Continuation<? super Response<ApiEnvelope<List<Mensaje>>>> continuation);

    /**
     * Sends a photo into a conversation, unlike uploadPhoto, which writes to the profile gallery.
     */
    @POST("api/v1/social/conversaciones/{id}/fotos")
    @Multipart
    Object uploadPhotoMessage(@Header("X-Request-Id") String requestId, @Path("id") long conversationId, @Part MultipartBody.Part part, Continuation<? super Response<ApiEnvelope<MensajesEnviados>>> continuation);

    /** uploadPhoto under the name PartUploadLambda calls, with its own continuation (so not a suspend call in Kotlin). */
    @SuppressWarnings("unchecked")
    default Object uploadPart(String requestId, int position, MultipartBody.Part part, Object continuation) { return uploadPhoto(requestId, position, part, (Continuation<Object>) continuation); }

    /** deletePhoto (the gallery photo at a position) under the name PageLoadLambda calls. */
    @SuppressWarnings("unchecked")
    default Object loadPage(int position, Object continuation) { return deletePhoto(position, (Continuation<Object>) continuation); }
}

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

import okhttp3.MultipartBody;

/**
 * Every method takes a Continuation last and returns Object, so it can only be called from a
 * coroutine. Methods that create messages, uploads or reports also take an X-Request-Id header
 * value from the caller.
 */
public interface NameApi {
    @c51("api/v1/social/reportes/motivos")
    Object getReportReasons(Continuation<? super ux2<ApiEnvelope<List<MotivoReporte>>>> continuation);

    /**
     * This path takes an account id, but it uses the same method annotation as sendMessage and the
     * uploads, not c51.
     */
    @eg2("api/v1/social/conversaciones/{cuentaId}")
    Object getConversationByAccount(@dk2("cuentaId") long accountId, Continuation<? super ux2<ApiEnvelope<Conversacion>>> continuation);

    /**
     * All four conversation uploads, for audio, video, photo and the photo message, share one
     * shape: a request id, a conversation id and a single multipart part. Only the path segment
     * differs.
     */
    @eg2("api/v1/social/conversaciones/{id}/audios")
    @x42
    Object uploadAudioMessage(@g91("X-Request-Id") String requestId, @dk2("id") long conversationId, @qj2 MultipartBody.Part part, Continuation<? super ux2<ApiEnvelope<MensajesEnviados>>> continuation);

    /**
     * This has the same path as getMessagesPage, but it sends only "antes", as a primitive long,
     * and no "limite".
     */
    @c51("api/v1/social/conversaciones/{id}/mensajes")
    Object getMessagesBefore(@dk2("id") long conversationId, @ut2("antes") long before, Continuation<? super ux2<ApiEnvelope<List<Mensaje>>>> continuation);

    @c51("api/v1/social/tiempo-real")
    Object getRealtimeConfig(Continuation<? super ux2<ApiEnvelope<ConfigTiempoReal>>> continuation);

    /**
     * after is a boxed Long so it can be null, unlike limit. getFavoriteConversations and
     * getConnectedUsers take the same pair in the same order.
     */
    @c51("api/v1/social/conversaciones")
    Object getConversations(@ut2("limite") int limit, @ut2("despues") Long after, Continuation<? super ux2<ApiEnvelope<List<Conversacion>>>> continuation);

    /**
     * getFavoriteStatus, getCountryExclusionStatus and getPhoto share the ta0 annotation, not the
     * c51 annotation used by the other reads.
     */
    @ta0("api/v1/social/favoritos/{cuentaId}")
    Object getFavoriteStatus(@dk2("cuentaId") long accountId, Continuation<? super ux2<ApiEnvelope<EstadoFavorito>>> continuation);

    @ta0("api/v1/social/paises-excluidos/{countryCode}")
    Object getCountryExclusionStatus(@dk2("countryCode") String countryCode, Continuation<? super ux2<ApiEnvelope<EstadoExclusionPais>>> continuation);

    @fg2("api/v1/social/favoritos/{cuentaId}")
    Object updateFavorite(@dk2("cuentaId") long accountId, Continuation<? super ux2<ApiEnvelope<EstadoFavorito>>> continuation);

    @c51("api/v1/social/paises-excluidos")
    Object getExcludedCountries(Continuation<? super ux2<ApiEnvelope<List<Pais>>>> continuation);

    @eg2("api/v1/social/conversaciones/{id}/videos")
    @x42
    Object uploadVideoMessage(@g91("X-Request-Id") String requestId, @dk2("id") long conversationId, @qj2 MultipartBody.Part part, Continuation<? super ux2<ApiEnvelope<MensajesEnviados>>> continuation);

    @c51("api/v1/social/conversaciones/favoritas")
    Object getFavoriteConversations(@ut2("limite") int limit, @ut2("despues") Long after, Continuation<? super ux2<ApiEnvelope<List<Conversacion>>>> continuation);

    /**
     * This is a DELETE that carries a body, so the ids go in PeticionIds rather than in the path.
     * The response is Unit with no envelope, as in markAsRead.
     */
    @o81(hasBody = true, method = "DELETE", path = "api/v1/social/conversaciones")
    Object deleteConversations(@fp PeticionIds peticionIds, Continuation<? super ux2<Unit>> continuation);

    @c51("api/v1/social/conversaciones/{id}")
    Object getConversationById(@dk2("id") long conversationId, Continuation<? super ux2<ApiEnvelope<Conversacion>>> continuation);

    @eg2("api/v1/social/conversaciones/{id}/mensajes")
    Object sendMessage(@g91("X-Request-Id") String requestId, @dk2("id") long conversationId, @fp PeticionMensaje peticionMensaje, Continuation<? super ux2<ApiEnvelope<MensajesEnviados>>> continuation);

    @eg2("api/v1/social/reportes/mensaje/{conversacionId}")
    Object reportMessage(@g91("X-Request-Id") String requestId, @dk2("conversacionId") long conversationId, @fp PeticionReporteMensaje peticionReporteMensaje, Continuation<? super ux2<ApiEnvelope<ReporteAceptado>>> continuation);

    @c51("api/v1/social/perfiles/{id}")
    Object getProfile(@dk2("id") long profileId, Continuation<? super ux2<ApiEnvelope<Persona>>> continuation);

    /**
     * The photo position is an int path segment. getPhoto and uploadPhoto address the same path
     * with different annotations.
     */
    @ta0("api/v1/social/perfil/fotos/{posicion}")
    Object getPhoto(@dk2("posicion") int position, Continuation<? super ux2<ApiEnvelope<Galeria>>> continuation);

    @eg2("api/v1/social/perfil/fotos/{posicion}")
    @x42
    Object uploadPhoto(@g91("X-Request-Id") String requestId, @dk2("posicion") int position, @qj2 MultipartBody.Part part, Continuation<? super ux2<ApiEnvelope<Galeria>>> continuation);

    @eg2("api/v1/social/conversaciones/{id}/leido")
    Object markAsRead(@dk2("id") long conversationId, Continuation<? super ux2<Unit>> continuation);

    @fg2("api/v1/social/paises-excluidos/{countryCode}")
    Object removeCountryExclusion(@dk2("countryCode") String countryCode, Continuation<? super ux2<ApiEnvelope<EstadoExclusionPais>>> continuation);

    @c51("api/v1/social/paises")
    Object getCountries(Continuation<? super ux2<ApiEnvelope<List<Pais>>>> continuation);

    @c51("api/v1/social/perfil")
    Object getOwnProfile(Continuation<? super ux2<ApiEnvelope<PerfilPropio>>> continuation);

    @dg2("api/v1/social/perfil")
    Object updateProfile(@fp PeticionPerfil peticionPerfil, Continuation<? super ux2<ApiEnvelope<PerfilPropio>>> continuation);

    @c51("api/v1/social/conectados")
    Object getConnectedUsers(@ut2("limite") int limit, @ut2("despues") Long after, Continuation<? super ux2<ApiEnvelope<List<Persona>>>> continuation);

    @eg2("api/v1/social/reportes/usuario/{cuentaId}")
    Object reportUser(@g91("X-Request-Id") String requestId, @dk2("cuentaId") long accountId, @fp PeticionReporteUsuario peticionReporteUsuario, Continuation<? super ux2<ApiEnvelope<ReporteAceptado>>> continuation);

    /**
     * This uses the same annotation as updateFavorite and removeCountryExclusion, not the one used
     * by the other status reads.
     */
    @fg2("api/v1/social/bloqueos/{cuentaId}")
    Object getBlockStatus(@dk2("cuentaId") long accountId, Continuation<? super ux2<ApiEnvelope<EstadoBloqueo>>> continuation);

    /**
     * Here after comes before limit, which is the reverse of the order in getConversations. Keep
     * this in mind when passing arguments positionally.
     */
    @c51("api/v1/social/conversaciones/{id}/mensajes")
    Object getMessagesPage(@dk2("id") long conversationId, @ut2("despues") Long after, @ut2("limite") int limit, Continuation<? super ux2<ApiEnvelope<List<Mensaje>>>> continuation);

    @eg2("api/v1/social/conversaciones/{id}/fotos")
    @x42
    Object uploadPhotoMessage(@g91("X-Request-Id") String requestId, @dk2("id") long conversationId, @qj2 MultipartBody.Part part, Continuation<? super ux2<ApiEnvelope<MensajesEnviados>>> continuation);
}

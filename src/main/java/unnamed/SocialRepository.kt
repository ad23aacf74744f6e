/*
 * Wraps every ApiService call in executor.fetchData or executor.fetchList and returns only one
 * part of the response: a list of photos or items, a flag, or the sent messages. Upload methods
 * first turn a File into a multipart part with a form field name and a media type, then pass it to
 * the API with the destination token. fetchAccountProfile makes two requests and bundles both
 * results. The class holds no state besides api and executor.
 */
package unnamed

import com.pelbetia.websocialnative.datos.modelo.Cuenta
import com.pelbetia.websocialnative.datos.modelo.Foto
import com.pelbetia.websocialnative.datos.modelo.PerfilPropio

import java.io.File

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Adaptador de red sobre [ApiService].
 */
class SocialRepository(val api: ApiService, val executor: StateHolder) {

    /**
     * The page number goes to obtenerFotos unchanged, and only the photos list of the response is
     * returned.
     */
    suspend fun fetchPhotos(page: Int): List<Foto> = executor.fetchData { api.obtenerFotos(page) }.photos

    /**
     * Builds the page from three things in the same response: the items, the hasMore flag and the
     * cursor that nextCursor() derives.
     */
    suspend fun fetchMatches(): MatchesPage {
        val page = executor.fetchList { api.obtenerMatches() }
        // sin metadatos se toma true
        return MatchesPage(page.items, page.meta?.hasMore ?: true, page.nextCursor())
    }

    suspend fun fetchAccountProfile(): AccountBundle {
        // The two requests run one after the other, so the second starts only once the first has
        // returned, and both results go into one AccountBundle.
        val cuenta: Cuenta = executor.fetchData { api.obtenerCuenta() }
        val perfil: PerfilPropio = executor.fetchData { api.obtenerEditarPerfil() }
        return AccountBundle(cuenta, perfil)
    }

    suspend fun fetchAccount(): List<AccountItem> = executor.fetchList { api.obtenerMensajesCuenta() }.items

    suspend fun fetchSummary(): List<SummaryItem> = executor.fetchList { api.obtenerResumen() }.items

    suspend fun fetchStatus(): List<StatusItem> = executor.fetchList { api.obtenerEstado() }.items

    /**
     * Returns the estaBloqueado flag that the server reports for userId.
     */
    suspend fun isBlocked(userId: Long): Boolean = executor.fetchData { api.obtenerEstadoBloqueoUsuario(userId) }.estaBloqueado

    /**
     * Excludes the country when excluded is true, otherwise includes it again; returns whether it
     * is excluded now.
     */
    suspend fun isExcludedCountry(country: String, excluded: Boolean): Boolean =
        if (excluded) executor.fetchData { api.obtenerEstadoExcluirFoto(country) }.estaExcluido
        else executor.fetchData { api.obtenerEstadoExcluirUsuario(country) }.estaExcluido

    /**
     * Adds the account to the favourites when favorite is true, otherwise removes it; returns
     * whether it is a favourite now.
     */
    suspend fun isFavorite(userId: Long, favorite: Boolean): Boolean =
        if (favorite) executor.fetchData { api.obtenerEstadoGustarPublicacion(userId) }.esFavorito
        else executor.fetchData { api.obtenerEstadoGustarUsuario(userId) }.esFavorito

    /**
     * destination is passed as the token argument, and the recipient and text travel together in
     * one MessageRequest body.
     */
    suspend fun sendMessage(recipientId: Long, text: String, destination: String): List<SendAttachment> = executor.fetchData {
        api.enviarMensajeApi(token = destination, MessageRequest(userId = recipientId, message = text))
    }.messages

    suspend fun uploadAudio(recipientId: Long, file: File, destination: String): List<SendAttachment> {
        // The audio is always labelled audio/webm under the form field audio, whatever the file
        // holds, and the part keeps the file's own name.
        val audio = MultipartBody.Part.createFormData("audio", file.name, file.asRequestBody("audio/webm".toMediaType()))
        return executor.fetchData {
            api.enviarAudioApi(token = destination, recipientId = recipientId, audio = audio)
        }.messages
    }

    suspend fun uploadVideo(recipientId: Long, file: File, mime: String, destination: String): List<SendAttachment> {
        // If mime cannot be parsed, toMediaTypeOrNull gives null and the body is sent with no
        // content type.
        val video = MultipartBody.Part.createFormData("video", file.name, file.asRequestBody(mime.toMediaTypeOrNull()))
        return executor.fetchData {
            api.enviarVideoApi(token = destination, recipientId = recipientId, video = video)
        }.messages
    }

    suspend fun uploadPhoto(recipientId: Long, file: File, mime: String, destination: String): List<SendAttachment> {
        // Works as uploadVideo does, but the form field is foto.
        val photo = MultipartBody.Part.createFormData("foto", file.name, file.asRequestBody(mime.toMediaTypeOrNull()))
        return executor.fetchData {
            api.enviarFotoApi(token = destination, recipientId = recipientId, photo = photo)
        }.messages
    }

    /**
     * position goes with the photo to agregarFoto, and the photos list from that response is
     * returned.
     */
    suspend fun uploadGalleryPhoto(position: Int, file: File, mime: String, destination: String): List<Foto> {
        val foto = MultipartBody.Part.createFormData("foto", file.name, file.asRequestBody(mime.toMediaTypeOrNull()))
        return executor.fetchData {
            api.agregarFoto(token = destination, position = position, foto = foto)
        }.photos
    }

    /**
     * description may be null and is sent as detail; the result is the accepted flag of the
     * response.
     */
    suspend fun reportContent(id: Long, type: Long, category: String, description: String?, destination: String): Boolean = executor.fetchData {
        api.reportarContenido(token = destination, ReportContentRequest(id = id, type = type, category = category, detail = description))
    }.accepted

    /**
     * Works as reportContent does, but without a type: the id, category and description go in a
     * ReportUserRequest.
     */
    suspend fun reportUser(id: Long, category: String, description: String?, destination: String): Boolean = executor.fetchData {
        api.reportarUsuario(token = destination, ReportUserRequest(id = id, category = category, detail = description))
    }.accepted
}

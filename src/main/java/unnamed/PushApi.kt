/*
 * Declares the Retrofit endpoints for registering the push token, checking this build's version
 * code against the server, and streaming the new APK.
 */
package unnamed

import com.pelbetia.websocialnative.datos.modelo.EstadoVersion
import com.pelbetia.websocialnative.datos.modelo.PeticionTokenPush
import com.pelbetia.websocialnative.datos.modelo.RegistroPush
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Streaming

/** Push token, version check and the APK download. */
interface PushApi {
    @POST("api/v1/social/push/token")
    suspend fun registerToken(@Body body: PeticionTokenPush): Reply<RegistroPush>

    @GET("api/v1/social/version")
    suspend fun checkVersion(@Query("version_code") versionCode: Int): Reply<EstadoVersion>

    @Streaming @GET("api/v1/social/version/apk")
    suspend fun download(): Response<ResponseBody>

    /**
     * VERSION_CODE is the number sent as version_code in checkVersion.
     */
    companion object {
        /** This build's version code. */
        const val VERSION_CODE = 1
    }
}

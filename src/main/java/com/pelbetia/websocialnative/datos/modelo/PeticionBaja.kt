package com.pelbetia.websocialnative.datos.modelo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Cuerpo de la baja de la cuenta: la frase de confirmación más, opcionalmente,
 *  [idToken] y/o [contrasena]. */
@Serializable
data class PeticionBaja(
    val confirmation: String,
    @SerialName("id_token") val idToken: String? = null,
    @SerialName("password") val contrasena: String? = null,
) {
    /**
     * confirmation has no default value, so callers must pass this phrase themselves when building
     * the request.
     */
    companion object {
        /** Frase de confirmación de la baja. */
        const val FRASE = "ELIMINAR MI CUENTA"
    }
}

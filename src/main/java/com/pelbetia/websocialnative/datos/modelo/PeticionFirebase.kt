package com.pelbetia.websocialnative.datos.modelo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Cuerpo con el token de Firebase ({id_token}) y, opcionalmente, el dispositivo. */
@Serializable
data class PeticionFirebase(
    @SerialName("id_token") val idToken: String,
    val device: String? = null,
)

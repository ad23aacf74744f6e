package com.pelbetia.websocialnative.datos.modelo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Cuerpo de la autorización de un canal: {socket_id, channel_name}. */
@Serializable
data class PeticionAutorizar(
    @SerialName("socket_id") val socketId: String,
    @SerialName("channel_name") val canal: String,
)

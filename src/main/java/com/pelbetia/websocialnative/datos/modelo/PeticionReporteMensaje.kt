/*
 * JSON body for reporting a message; mensajeId serializes as message_id, and details is optional,
 * defaulting to null.
 */
package com.pelbetia.websocialnative.datos.modelo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PeticionReporteMensaje(
    @SerialName("message_id") val mensajeId: Long,
    val reason: String,
    val details: String? = null
)

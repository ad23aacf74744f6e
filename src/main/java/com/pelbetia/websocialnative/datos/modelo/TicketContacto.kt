/*
 * Models one contact ticket decoded from JSON by kotlinx.serialization, mapping snake_case keys
 * onto these properties.
 */
package com.pelbetia.websocialnative.datos.modelo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if ref, category, subject or status is missing, since they have no defaults;
 * absent optional keys become null or false.
 */
@Serializable
data class TicketContacto(
    val ref: String,
    val category: String,
    val subject: String,
    val status: String,
    @SerialName("created_at") val creadoEn: String? = null,
    @SerialName("updated_at") val actualizadoEn: String? = null,
    @SerialName("closed_at") val cerradoEn: String? = null,
    @SerialName("can_reply") val puedeResponder: Boolean = false,
    @SerialName("needs_email_verification") val necesitaVerificarCorreo: Boolean = false,
    @SerialName("email_status") val estadoCorreo: String? = null,
    @SerialName("access_token") val tokenDeAcceso: String? = null,
)

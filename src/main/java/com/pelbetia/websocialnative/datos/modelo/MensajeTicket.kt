package com.pelbetia.websocialnative.datos.modelo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Un mensaje del hilo de un ticket. [from] indica el remitente; 'staff'
 * es el equipo.
 */
@Serializable
data class MensajeTicket(
    val id: Long,
    val from: String,
    val body: String,
    // Fecha de creación tal como llega en `created_at`.
    @SerialName("created_at") val creadoEn: String? = null,
) {
    /**
     * Exact, case-sensitive match, so any other value of from, such as "Staff", counts as not from
     * the team.
     */
    val esDelEquipo: Boolean get() = from == "staff"
}

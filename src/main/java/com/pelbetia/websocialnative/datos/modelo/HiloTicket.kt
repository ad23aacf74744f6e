package com.pelbetia.websocialnative.datos.modelo

import kotlinx.serialization.Serializable

/**
 * Hilo completo de un ticket:
 * `{ ticket, messages[] }`.
 */
@Serializable
data class HiloTicket(
    val ticket: TicketContacto,
    val messages: List<MensajeTicket> = emptyList(),
)

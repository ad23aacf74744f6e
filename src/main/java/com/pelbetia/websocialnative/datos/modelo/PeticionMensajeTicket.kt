package com.pelbetia.websocialnative.datos.modelo

import kotlinx.serialization.Serializable

/**
 * Cuerpo para enviar un mensaje sobre un ticket (JSON `body`).
 */
@Serializable
data class PeticionMensajeTicket(val body: String)

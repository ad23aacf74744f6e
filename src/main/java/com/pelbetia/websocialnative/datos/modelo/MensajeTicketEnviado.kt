package com.pelbetia.websocialnative.datos.modelo

import kotlinx.serialization.Serializable

/** Respuesta al enviar un mensaje de ticket: {sent}. */
@Serializable
data class MensajeTicketEnviado(
    val sent: Boolean = false,
)

package com.pelbetia.websocialnative.datos.modelo

import kotlinx.serialization.Serializable

/**
 * Cuerpo para enviar un mensaje (JSON `body`).
 */
@Serializable
data class PeticionMensaje(val body: String)

/*
 * Serializable wrapper for a messages list; an absent key decodes as empty.
 */
package com.pelbetia.websocialnative.datos.modelo

import kotlinx.serialization.Serializable

@Serializable
data class MensajesEnviados(
    val messages: List<Mensaje> = emptyList(),
)

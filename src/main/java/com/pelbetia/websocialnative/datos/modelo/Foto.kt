package com.pelbetia.websocialnative.datos.modelo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Foto de la galería.
 */
@Serializable
data class Foto(
    val position: Int,
    @SerialName("is_main") val esPrincipal: Boolean = false,
    val path: String,
)

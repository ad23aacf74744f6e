package com.pelbetia.websocialnative.datos.modelo

import kotlinx.serialization.Serializable

/**
 * Galería de fotos.
 */
@Serializable
data class Galeria(
    val photos: List<Foto> = emptyList(),
)

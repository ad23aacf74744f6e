/*
 * Serializable audio metadata: a path, a MIME type and a duration given in two units.
 */
package com.pelbetia.websocialnative.datos.modelo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding needs all four keys.
 */
@Serializable
data class Audio(
    val path: String,
    @SerialName("duration_ms") val durationMs: Int,
    @SerialName("duration_seconds") val durationSeconds: Int,
    val mime: String,
)

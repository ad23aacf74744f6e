package com.pelbetia.websocialnative.datos.modelo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Like [Audio], the duration arrives in milliseconds and seconds; width and height may be missing.
 */
@Serializable
data class Video(
    val path: String,
    @SerialName("duration_ms") val durationMs: Int,
    @SerialName("duration_seconds") val durationSeconds: Int,
    val width: Int? = null,
    val height: Int? = null,
    val mime: String,
)

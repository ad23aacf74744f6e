/*
 * Request body carrying a refresh token and an optional device.
 */
package com.pelbetia.websocialnative.datos.modelo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A null device is omitted from JSON unless defaults are encoded.
 */
@Serializable
data class PeticionRefresco(
    @SerialName("refresh_token") val refreshToken: String,
    val device: String? = null,
)

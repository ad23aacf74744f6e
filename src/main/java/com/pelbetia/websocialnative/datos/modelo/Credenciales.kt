/*
 * Holds access and refresh tokens decoded from JSON with kotlinx.serialization.
 */
package com.pelbetia.websocialnative.datos.modelo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent token_type, expiry or account keys take these defaults, but decoding fails if either
 * token key is missing.
 */
@Serializable
data class Credenciales(
    @SerialName("token_type") val tipo: String = "Bearer",
    @SerialName("access_token") val acceso: String,
    @SerialName("expires_in") val caducaEn: Long = 0,
    @SerialName("refresh_token") val refresco: String,
    @SerialName("refresh_expires_in") val refrescoCaducaEn: Long = 0,
    val account: Cuenta? = null,
)

/*
 * Pairs an account id with its favorite flag for JSON serialization.
 */
package com.pelbetia.websocialnative.datos.modelo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EstadoFavorito(
    @SerialName("account_id") val cuentaId: Long,
    @SerialName("is_favorite") val esFavorito: Boolean = false
)

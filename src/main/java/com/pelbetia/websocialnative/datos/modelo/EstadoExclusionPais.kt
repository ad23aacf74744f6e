/*
 * Holds a country code and its exclusion flag for JSON; a missing is_excluded key decodes as
 * false.
 */
package com.pelbetia.websocialnative.datos.modelo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EstadoExclusionPais(
    @SerialName("country_code") val paisCodigo: String,
    @SerialName("is_excluded") val estaExcluido: Boolean = false
)

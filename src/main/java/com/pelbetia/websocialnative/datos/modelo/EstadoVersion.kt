/*
 * Describes update availability as JSON; every field has a default, so an empty object decodes.
 */
package com.pelbetia.websocialnative.datos.modelo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EstadoVersion(
    @SerialName("update_available") val updateAvailable: Boolean = false,
    val force: Boolean = false,
    @SerialName("min_supported") val minSupported: Int? = null,
    val latest: VersionAnunciada? = null,
)

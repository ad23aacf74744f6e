package com.pelbetia.websocialnative.datos.modelo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Configuración de tiempo real; todos los campos son opcionales. */
@Serializable
data class ConfigTiempoReal(
    val enabled: Boolean = false,
    val url: String? = null,
    @SerialName("app_key") val appKey: String? = null,
    val channel: String? = null,
)

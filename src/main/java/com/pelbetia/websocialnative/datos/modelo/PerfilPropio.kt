package com.pelbetia.websocialnative.datos.modelo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Perfil de la cuenta propia.
 */
@Serializable
data class PerfilPropio(
    @SerialName("account_id") val cuentaId: Long,
    @SerialName("gender") val gender: String? = null,
    @SerialName("gender_label") val generoEtiqueta: String? = null,
    @SerialName("country_code") val paisCodigo: String? = null,
    @SerialName("country_name") val paisNombre: String? = null,
    @SerialName("country_flag") val paisBandera: String? = null,
    @SerialName("description") val description: String? = null,
    @SerialName("visible_online") val visibleConectado: Boolean = false,
    @SerialName("photos") val photos: List<Foto> = emptyList(),
)

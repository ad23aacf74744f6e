package com.pelbetia.websocialnative.datos.modelo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Cuerpo de la petición al cambiar el nombre visible. */
@Serializable
data class PeticionNombre(
    @SerialName("display_name") val nombre: String,
)

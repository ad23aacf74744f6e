package com.pelbetia.websocialnative.datos.modelo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Cuerpo de la petición al editar la biografía y/o la visibilidad
 * "visto última vez" del perfil del usuario.
 *
 * Parcial: los campos a null se omiten de la serialización salvo que se
 * codifiquen los valores por defecto.
 */
@Serializable
data class PeticionPerfil(
    val description: String? = null,
    @SerialName("visible_online") val visibleConectado: Boolean? = null,
)

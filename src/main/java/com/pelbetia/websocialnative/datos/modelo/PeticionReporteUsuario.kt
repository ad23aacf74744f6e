/*
 * JSON body for reporting a user: a reason plus optional details.
 */
package com.pelbetia.websocialnative.datos.modelo

import kotlinx.serialization.Serializable

@Serializable
data class PeticionReporteUsuario(
    val reason: String,
    val details: String? = null,
)

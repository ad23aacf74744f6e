/*
 * Holds an email and password plus an optional device value, serializable with
 * kotlinx.serialization.
 */
package com.pelbetia.websocialnative.datos.modelo

import kotlinx.serialization.Serializable

@Serializable
data class PeticionAcceso(
    val email: String,
    val password: String,
    val device: String? = null
)

/*
 * Sign-up request body serialized to JSON; nombre is written under the key display_name, and
 * device defaults to null.
 */
package com.pelbetia.websocialnative.datos.modelo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PeticionRegistro(
    val email: String,
    val password: String,
    @SerialName("display_name") val nombre: String,
    val birthdate: String,
    val terms: Boolean,
    val device: String? = null
)

/*
 * Serializable contact category that pairs a code with a label.
 */
package com.pelbetia.websocialnative.datos.modelo

import kotlinx.serialization.Serializable

@Serializable
data class CategoriaContacto(
    val code: String,
    val label: String,
)

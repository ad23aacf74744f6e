/*
 * Serializable support-ticket request with category, subject and body; email may be omitted and
 * defaults to null.
 */
package com.pelbetia.websocialnative.datos.modelo

import kotlinx.serialization.Serializable

@Serializable
data class PeticionTicket(
    val category: String,
    val subject: String,
    val body: String,
    val email: String? = null,
)

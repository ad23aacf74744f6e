/*
 * Serializable push-registration result; registered takes false when the field is absent while
 * decoding.
 */
package com.pelbetia.websocialnative.datos.modelo

import kotlinx.serialization.Serializable

@Serializable
data class RegistroPush(
    val registered: Boolean = false,
)

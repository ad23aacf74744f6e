/*
 * Describes one account record decoded from JSON, mapping snake_case keys to Kotlin properties;
 * only id is required, and every other field falls back to null or false when absent.
 */
package com.pelbetia.websocialnative.datos.modelo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Timestamps and birthdate stay raw strings, and nothing here checks age against birthdate.
 */
@Serializable
data class Cuenta(
    val id: Long,
    val email: String? = null,
    @SerialName("display_name") val nombre: String? = null,
    val birthdate: String? = null,
    val age: Int? = null,
    val status: String? = null,
    val role: String? = null,
    @SerialName("email_verified") val correoVerificado: Boolean = false,
    @SerialName("terms_accepted_at") val terminosAceptadosEn: String? = null,
    @SerialName("created_at") val creadaEn: String? = null,
    @SerialName("last_login_at") val ultimoAccesoEn: String? = null,
)

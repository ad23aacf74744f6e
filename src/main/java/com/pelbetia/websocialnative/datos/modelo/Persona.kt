/*
 * Describes one person's profile decoded from JSON, mapping snake_case keys such as account_id
 * onto Kotlin properties and deriving the main photo from the photos list.
 */
package com.pelbetia.websocialnative.datos.modelo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only account_id has no default, so it must be present; any other missing key falls back to null,
 * false or an empty list, making fotoPrincipal null.
 */
@Serializable
data class Persona(
    @SerialName("account_id") val cuentaId: Long,
    @SerialName("display_name") val nombre: String? = null,
    val age: Int? = null,
    @SerialName("gender_label") val generoEtiqueta: String? = null,
    @SerialName("gender_icon") val generoIcono: String? = null,
    @SerialName("country_code") val paisCodigo: String? = null,
    @SerialName("country_name") val paisNombre: String? = null,
    @SerialName("country_flag") val paisBandera: String? = null,
    val description: String? = null,
    @SerialName("is_favorite") val esFavorito: Boolean = false,
    val online: Boolean = false,
    val photos: List<Foto> = emptyList()
) {
    /**
     * Devuelve la primera foto marcada como principal, o null si no hay ninguna.
     */
    val fotoPrincipal: Foto?
        get() = photos.firstOrNull { it.esPrincipal }
}

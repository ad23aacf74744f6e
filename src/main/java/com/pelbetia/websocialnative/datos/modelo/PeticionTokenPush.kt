/*
 * Serializable push-token request; versionCode uses the serial name version_code and defaults to
 * null.
 */
package com.pelbetia.websocialnative.datos.modelo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PeticionTokenPush(
    val token: String,
    val plataforma: String,
    @SerialName("version_code") val versionCode: Int? = null,
)

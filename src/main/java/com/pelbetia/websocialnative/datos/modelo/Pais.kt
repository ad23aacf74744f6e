/*
 * Serializable code and name record; flag may be absent or null.
 */
package com.pelbetia.websocialnative.datos.modelo

import kotlinx.serialization.Serializable

@Serializable
data class Pais(val code: String, val name: String, val flag: String? = null)

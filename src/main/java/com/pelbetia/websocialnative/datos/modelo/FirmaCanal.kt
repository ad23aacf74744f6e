/*
 * Holds a single auth string, serialized under the JSON key auth.
 */
package com.pelbetia.websocialnative.datos.modelo

import kotlinx.serialization.Serializable

@Serializable
data class FirmaCanal(val auth: String)

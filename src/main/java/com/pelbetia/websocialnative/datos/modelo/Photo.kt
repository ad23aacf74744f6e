/*
 * Serializable photo description: path and mime are required, while width and height are optional.
 */
package com.pelbetia.websocialnative.datos.modelo

import kotlinx.serialization.Serializable

@Serializable
data class Photo(
    val path: String,
    val width: Int? = null,
    val height: Int? = null,
    val mime: String,
)

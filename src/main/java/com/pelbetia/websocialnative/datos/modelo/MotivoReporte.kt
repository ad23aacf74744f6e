/*
 * Serializable code and label pair; both keys are required when decoding.
 */
package com.pelbetia.websocialnative.datos.modelo

import kotlinx.serialization.Serializable

@Serializable
data class MotivoReporte(val code: String, val label: String)

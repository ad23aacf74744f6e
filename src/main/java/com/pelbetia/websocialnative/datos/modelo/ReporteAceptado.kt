/*
 * Serializable model with a single accepted flag; decoding JSON without that field yields false.
 */
package com.pelbetia.websocialnative.datos.modelo

import kotlinx.serialization.Serializable

@Serializable
data class ReporteAceptado(val accepted: Boolean = false)

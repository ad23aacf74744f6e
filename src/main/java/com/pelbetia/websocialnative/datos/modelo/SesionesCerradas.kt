/*
 * Serializable model holding the revoked count as an Int; decoding JSON without that field yields
 * zero.
 */
package com.pelbetia.websocialnative.datos.modelo

import kotlinx.serialization.Serializable

@Serializable
data class SesionesCerradas(val revoked: Int = 0)

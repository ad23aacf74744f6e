/*
 * Serializable response wrapping one Cuenta under the account key, which has no default, so
 * decoding fails without it.
 */
package com.pelbetia.websocialnative.datos.modelo

import kotlinx.serialization.Serializable

@Serializable
data class RespuestaRegistro(val account: Cuenta)

/*
 * Serializable pair of password and google flags; neither has a default, so decoding needs both
 * keys.
 */
package com.pelbetia.websocialnative.datos.modelo

import kotlinx.serialization.Serializable

@Serializable
data class MetodosAcceso(val password: Boolean, val google: Boolean) {
    companion object {
        /** Ambos métodos de acceso habilitados. */
        val AMBOS = MetodosAcceso(password = true, google = true)
    }
}

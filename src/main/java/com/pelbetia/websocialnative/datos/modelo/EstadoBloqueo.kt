package com.pelbetia.websocialnative.datos.modelo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Estado de bloqueo de una cuenta. */
@Serializable
data class EstadoBloqueo(
    @SerialName("account_id") val cuentaId: Long,
    @SerialName("is_blocked") val estaBloqueado: Boolean = false,
)

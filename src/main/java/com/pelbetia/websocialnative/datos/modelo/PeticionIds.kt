package com.pelbetia.websocialnative.datos.modelo

import kotlinx.serialization.Serializable

/** Cuerpo ({ids: [...]}) con una lista de identificadores. */
@Serializable
data class PeticionIds(val ids: List<Long>)

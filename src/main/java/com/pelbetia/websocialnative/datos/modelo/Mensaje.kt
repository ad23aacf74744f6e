package com.pelbetia.websocialnative.datos.modelo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Un mensaje de la bandeja. Discriminado por [kind]: `text` (por defecto),
 * `audio` (en [audio]), `photo` (en [photo]), `video` (en [video]) o
 * `erased`.
 */
@Serializable
data class Mensaje(
    val id: Long,
    val kind: String = KIND_TEXTO,
    val body: String? = null,
    val audio: Audio? = null,
    val photo: Photo? = null,
    val video: Video? = null,
    // Fecha de envío tal como llega en `sent_at`.
    @SerialName("sent_at")
    val enviadoEn: String? = null,
    @SerialName("is_mine")
    val esMio: Boolean = false,
    val erased: Boolean = false,
) {
    /**
     * Borrado logico: kind=erased o el flag.
     */
    val estaBorrado: Boolean
        get() = kind == KIND_BORRADO || erased

    /**
     * These must equal the wire values of `kind` exactly, case included; KIND_TEXTO is also the
     * value when `kind` is missing.
     */
    companion object {
        const val KIND_TEXTO = "text"
        const val KIND_AUDIO = "audio"
        const val KIND_FOTO = "photo"
        const val KIND_VIDEO = "video"
        /**
         * This kind or the erased flag alone is enough to mark a message deleted.
         */
        const val KIND_BORRADO = "erased"
    }
}

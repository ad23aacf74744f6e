package com.pelbetia.websocialnative.datos.modelo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and other_account_id have no default, so a response lacking either fails to decode. Any
 * other key may be missing and takes its default; an absent messages list becomes empty rather
 * than null.
 */
@Serializable
data class Conversacion(
    val id: Long,
    @SerialName("other_account_id") val otraCuentaId: Long,
    @SerialName("other_display_name") val otroNombre: String? = null,
    @SerialName("other_has_main_photo") val otroTieneFoto: Boolean = false,
    @SerialName("main_photo") val fotoPrincipal: String? = null,
    @SerialName("other_gender_label") val otroGenero: String? = null,
    @SerialName("other_country_name") val otroPais: String? = null,
    @SerialName("other_country_flag") val otroPaisBandera: String? = null,
    @SerialName("other_is_online") val otroConectado: Boolean = false,
    @SerialName("other_is_favorite") val otroEsFavorito: Boolean = false,
    @SerialName("other_has_profile") val otroTienePerfil: Boolean = false,
    @SerialName("last_message_preview") val ultimoMensaje: String? = null,
    @SerialName("last_message_at") val ultimoMensajeEn: String? = null,
    @SerialName("has_unread") val sinLeer: Boolean = false,
    val deleted: Boolean = false,
    /** Si falta en la respuesta, se asume que se puede escribir. */
    @SerialName("can_write") val puedeEscribir: Boolean = true,
    val messages: List<Mensaje> = emptyList(),
    /** Set by the app while its conversations with that account are being hidden; the server never sends it. */
    @kotlinx.serialization.Transient val ocultaParaConectado: Boolean = false,
)

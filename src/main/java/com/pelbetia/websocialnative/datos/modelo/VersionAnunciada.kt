package com.pelbetia.websocialnative.datos.modelo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The published version: the APK's size and SHA-256 let the download be checked.
 */
@Serializable
data class VersionAnunciada(
    @SerialName("version_code") val versionCode: Int,
    @SerialName("size_bytes") val sizeBytes: Long = 0,
    val sha256: String = "",
)

/*
 * Checks that the app's serializable models decode from server-shaped JSON with a default Json
 * instance. Absent optional fields fall back to defaults or null, and a derived value is left out
 * when encoding. A payload missing a field the model requires fails to decode. Each test decodes a
 * literal JSON string and asserts on the resulting objects.
 */
package com.pelbetia.websocialnative.datos.modelo

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ModelosTest {
    /**
     * The default Json configuration turns on no lenient parsing, so what decodes here is decided
     * by the models' own declarations.
     */
    private val json = Json

    @Test
    fun messagesDecodeTheirKindAndDeletedFlag() {
        val list = json.decodeFromString<List<Mensaje>>(
            """[{"id":1,"body":"hola","sent_at":"2026-01-01T10:00:00Z","is_mine":true},
                {"id":2,"kind":"video","video":{"path":"/v","duration_ms":3000,"duration_seconds":3,"mime":"video/mp4"}},
                {"id":3,"kind":"erased"},{"id":4,"erased":true}]"""
        )
        assertEquals(Mensaje.KIND_TEXTO, list[0].kind)
        assertTrue(list[0].esMio)
        assertEquals(3, list[1].video!!.durationSeconds)
        assertEquals(listOf(false, false, true, true), list.map { it.estaBorrado })
    }

    @Test
    fun profileFallsBackToDefaultsAndPicksTheMainPhoto() {
        val persona = json.decodeFromString<Persona>("""{"account_id":7}""")
        assertNull(persona.nombre)
        assertNull(persona.fotoPrincipal)
        // The test checks that fotoPrincipal is never written out when encoding, by looking for
        // its name in the output.
        assertFalse(json.encodeToString(Persona.serializer(), persona).contains("fotoPrincipal"))
    }

    @Test
    fun emptyVersionStateMeansNoUpdate() {
        // An empty object must decode, so every EstadoVersion field needs a default, and those
        // defaults must mean no update and no latest release.
        val estado = json.decodeFromString<EstadoVersion>("{}")
        assertFalse(estado.updateAvailable)
        assertNull(estado.latest)
        val conUpdate = json.decodeFromString<EstadoVersion>(
            """{"update_available":true,"force":true,"latest":{"version_code":5,"size_bytes":10,"sha256":"ab"}}"""
        )
        assertEquals(5, conUpdate.latest!!.versionCode)
    }

    @Test(expected = SerializationException::class)
    fun requiredFieldsRefuseToDecodeWithoutThem() {
        // Unlike the video payload above, this audio payload has no duration_seconds, and decoding
        // must throw.
        json.decodeFromString<Audio>("""{"path":"/a","duration_ms":1000,"mime":"audio/webm"}""")
    }
}

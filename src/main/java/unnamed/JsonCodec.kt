package unnamed

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

/** The app's JSON codec (kotlinx Json) under the name its callers use. */
class JsonCodec(@JvmField val json: Json) {
    fun <T> decode(deserializer: DeserializationStrategy<T>, text: String): T = json.decodeFromString(deserializer, text)

    companion object {
        /** The settings every server reply is read with. */
        @JvmField val API = JsonCodec(Json { ignoreUnknownKeys = true; coerceInputValues = true })
    }
}

package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put

/** Every success reply of the server: {data, meta}. */
@Serializable
class ApiEnvelope<T>(
    val data: T? = null,
    @Serializable(with = ResponseMetaCompanion::class) val meta: ResponseMeta? = null,
)

/** A list reply: its items and the paging meta. */
class PagedList<T>(@JvmField val items: List<T>, @JvmField val meta: ResponseMeta?) {
    fun nextCursor(): Long? = meta?.nextCursor
}

/** More pages follow while the server gives a next cursor. */
val ResponseMeta.hasMore: Boolean get() = nextCursor != null

/** A page of chats: its items, whether more follow, and the cursor for the next one. */
data class MatchesPage(val items: List<AccountItem>, val hasMore: Boolean, val cursor: Long?)

/** The JSON form of ResponseMeta: {count, limit, next_cursor, you_appear_online}, all optional. */
class ResponseMetaCompanion : KSerializer<ResponseMeta> {
    override val descriptor: SerialDescriptor = JsonObject.serializer().descriptor

    override fun deserialize(decoder: Decoder): ResponseMeta {
        val o = (decoder as JsonDecoder).decodeJsonElement().jsonObject
        fun p(k: String) = o[k]?.let { runCatching { it.jsonPrimitive }.getOrNull() }
        val count = p("count")?.intOrNull
        val limit = p("limit")?.intOrNull
        val cursor = p("next_cursor")?.longOrNull
        val online = p("you_appear_online")?.booleanOrNull
        val mask = (if (count != null) 1 else 0) or (if (limit != null) 2 else 0) or (if (cursor != null) 4 else 0) or (if (online != null) 8 else 0)
        return ResponseMeta(mask, count ?: 0, limit ?: 0, cursor, online)
    }

    override fun serialize(encoder: Encoder, value: ResponseMeta) {
        (encoder as JsonEncoder).encodeJsonElement(buildJsonObject {
            put("count", value.count); put("limit", value.limit)
            value.nextCursor?.let { put("next_cursor", it) }
            value.youAppearOnline?.let { put("you_appear_online", it) }
        })
    }
}

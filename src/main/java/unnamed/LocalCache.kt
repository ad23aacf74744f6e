package unnamed

import com.pelbetia.websocialnative.datos.local.BaseDeDatosLocal
import com.pelbetia.websocialnative.datos.modelo.Pais

/** One row of campos_locales (entity CampoLocal): the field [fieldName] of the record tabla/clave. */
data class CacheEntry(val table: String, val key: String, val fieldName: String, val value: String?, val updatedAt: Long)
typealias MetadataEntry = CacheEntry

/** One row of mensajes_locales (entity MensajeLocal). */
data class LocalMessage(
    val id: Long, val conversationId: Long, val type: String, val body: String?, val mediaPath: String?,
    val durationSeconds: Int?, val mime: String?, val sentAt: String?, val isMine: Boolean, val cachedAt: Long,
)
typealias CachedMessage = LocalMessage
typealias MessagePageQuery = RecentMessagesQuery

object CacheEntries {
    /** One entry per field of the record tabla/clave, all stamped now. */
    fun fromFields(fields: Map<String, String?>, tabla: String, clave: String): List<CacheEntry> {
        val now = System.currentTimeMillis()
        return fields.map { (name, value) -> CacheEntry(tabla, clave, name, value, now) }
    }

    fun toFieldMap(entries: List<CacheEntry>): Map<String, String?> = entries.associate { it.fieldName to it.value }
}

object CacheValues {
    fun flag(value: Boolean): String = if (value) "1" else "0"
}

/** DAO of campos_locales; CampoDao is the name the database declares. */
open class CacheDao(@JvmField val db: RoomDatabase) {
    @Suppress("UNCHECKED_CAST")
    suspend fun get(tabla: String, clave: String): List<CacheEntry> =
        DBUtil.performSuspending({ c -> (c as DatabaseConnection).entries("SELECT * FROM campos_locales WHERE tabla = ? AND clave = ?", tabla, clave) }, db, true, false) as List<CacheEntry>

    suspend fun upsert(entries: List<CacheEntry>) {
        DBUtil.performSuspending({ c ->
            for (e in entries) (c as DatabaseConnection).exec(
                "INSERT OR REPLACE INTO campos_locales (tabla, clave, columna, valor, actualizadoEn) VALUES (?, ?, ?, ?, ?)", e.table, e.key, e.fieldName, e.value, e.updatedAt,
            )
        }, db, false, true)
    }

    suspend fun insertAll(entries: List<CacheEntry>) = upsert(entries)
}
class CampoDao(db: RoomDatabase) : CacheDao(db)

/** DAO of mensajes_locales; MensajeDao is the name the database declares. */
open class MessageDao(@JvmField val db: RoomDatabase)
class MensajeDao(db: RoomDatabase) : MessageDao(db)

/** Builds the database's DAOs on first use: kind 0 campos_locales, 1 mensajes_locales. */
class DaoFactory(private val db: BaseDeDatosLocal, private val kind: Byte) : () -> Any? {
    override fun invoke(): Any = if (kind.toInt() == 0) CampoDao(db) else MensajeDao(db)
}

private fun DatabaseConnection.exec(sql: String, vararg args: Any?) {
    prepare(sql).use { s ->
        args.forEachIndexed { i, arg -> if (arg is Long) s.bindLong(i + 1, arg) else if (arg == null) s.bindNull(i + 1) else s.bindText(i + 1, arg.toString()) }
        s.step()
    }
}

private fun DatabaseConnection.entries(sql: String, vararg args: String): List<CacheEntry> {
    prepare(sql).use { c ->
        args.forEachIndexed { i, arg -> c.bindText(i + 1, arg) }
        val (t, k, f, v, u) = listOf("tabla", "clave", "columna", "valor", "actualizadoEn").map { ColumnIndexes.indexOf(c, it) }
        val result = ArrayList<CacheEntry>()
        while (c.step()) result.add(CacheEntry(c.getText(t), c.getText(k), c.getText(f), if (c.isNull(v)) null else c.getText(v), c.getLong(u)))
        return result
    }
}

/** campos_locales statements: kind 7 drops the countries, 8 empties the table, 9 lists the countries. */
class CacheQuery(private val kind: Byte) : (Any?) -> Any? {
    /** As RetryingFlowCollector builds it, with an argument it does not use. */
    constructor(kind: Int, arg: Any?) : this(kind.toByte())
    override fun invoke(p1: Any?): Any? {
        val c = p1 as DatabaseConnection
        return when (kind.toInt()) {
            7 -> c.exec("DELETE FROM campos_locales WHERE tabla = ?", "pais")
            8 -> c.exec("DELETE FROM campos_locales")
            else -> c.entries("SELECT * FROM campos_locales WHERE tabla = ?", "pais")
        }
    }
}

/** Kind 0: deletes the fields of one record tabla/clave. */
class CacheEntryDelete(private val tabla: String, private val clave: String, private val kind: Byte) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        (p1 as DatabaseConnection).exec("DELETE FROM campos_locales WHERE tabla = ? AND clave = ?", tabla, clave)
}

/** mensajes_locales kind 9: empties the table. */
class MessageQuery(private val kind: Byte) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = (p1 as DatabaseConnection).exec("DELETE FROM mensajes_locales")
}

/** Kind 4: deletes the cached messages of one conversation. */
class ConversationMessagesDelete(private val kind: Byte, private val conversationId: Long) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        (p1 as DatabaseConnection).exec("DELETE FROM mensajes_locales WHERE conversacionId = ?", conversationId)
}

/** Kind 1: writes messages, replacing those with the same id. */
class MessageInsert(private val dao: MessageDao, private val messages: List<CachedMessage>, private val kind: Byte) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val c = p1 as DatabaseConnection
        for (m in messages) {
            c.exec(
                "INSERT OR REPLACE INTO mensajes_locales (id, conversacionId, tipo, cuerpo, mediaUrl, mediaDuracionSegundos, mediaMimeType, enviadoEn, esMio, guardadoEn) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                m.id, m.conversationId, m.type, m.body, m.mediaPath, m.durationSeconds?.toLong(), m.mime, m.sentAt, if (m.isMine) 1L else 0L, m.cachedAt,
            )
        }
        return null
    }
}

/** Kind 5: countries by name. */
class ItemComparator(private val kind: Byte) : Comparator<Pais> {
    override fun compare(a: Pais, b: Pais): Int = a.name.compareTo(b.name)
}

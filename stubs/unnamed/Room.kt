/*
 * Stand-in: Room's runtime (androidx.room: RoomDatabase, Room.databaseBuilder, InvalidationTracker,
 * the generated open delegate, SQLiteConnection/SQLiteStatement, DBUtil.performSuspending, TableInfo
 * and its reading, getColumnIndexOrThrow) over Android's own android.database.sqlite; and plain
 * stand-ins of the Room internals that only unused merged kinds of AccountRepository reach
 * (driver, connection manager, configuration, journal mode, exclusive lock, close barrier owner).
 */
package unnamed

import android.content.Context
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Room.databaseBuilder(context, Db::class.java, name).build(): makes the generated Db_Impl over the file name. */
object Room {
    @JvmStatic
    fun <T : RoomDatabase> databaseBuilder(context: Context, type: Class<T>, name: String?) = Builder(context, type, name)

    class Builder<T : RoomDatabase>(private val context: Context, private val type: Class<T>, private val name: String?) {
        @Suppress("UNCHECKED_CAST")
        fun build(): T = (Class.forName(type.name + "_Impl").getDeclaredConstructor().newInstance() as T).also { it.init(context, name) }
    }
}

abstract class RoomDatabase {
    private var helper: SQLiteOpenHelper? = null
    lateinit var invalidationTracker: InvalidationTracker

    abstract fun getAutoMigrations(map: LinkedHashMap<*, *>): List<*>
    abstract fun createInvalidationTracker(): InvalidationTracker
    abstract fun createOpenHelper(): LocalDatabaseOpenDelegate
    abstract fun getRequiredAutoMigrationSpecs(): Set<*>
    abstract fun getRequiredTypeConverters(): LinkedHashMap<*, *>

    /** As Room's RoomOpenHelper: creates the tables, checks the schema and the identity hash. */
    fun init(context: Context, name: String?) {
        val delegate = createOpenHelper()
        invalidationTracker = createInvalidationTracker()
        helper = object : SQLiteOpenHelper(context, name, null, delegate.version) {
            override fun onCreate(db: SQLiteDatabase) {
                val c = DatabaseConnection(db)
                val empty = DatabaseUtils.longForQuery(db, "SELECT count(*) FROM sqlite_master WHERE name != ?", arrayOf("android_metadata")) == 0L
                delegate.createAllTables(c)
                if (!empty) validate(delegate, c)
                delegate.onCreate(c)
            }

            override fun onUpgrade(db: SQLiteDatabase, from: Int, to: Int) =
                throw IllegalStateException("A migration from $from to $to was required but not found.")

            override fun onDowngrade(db: SQLiteDatabase, from: Int, to: Int) = onUpgrade(db, from, to)

            override fun onOpen(db: SQLiteDatabase) {
                val c = DatabaseConnection(db)
                val hasMaster = DatabaseUtils.longForQuery(db, "SELECT count(*) FROM sqlite_master WHERE name = ?", arrayOf("room_master_table")) > 0
                if (hasMaster) {
                    val hash = DatabaseUtils.stringForQuery(db, "SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1", null)
                    if (hash != delegate.identityHash && hash != delegate.legacyIdentityHash) throw IllegalStateException(
                        "Room cannot verify the data integrity. Looks like you've changed schema but forgot to update the version number. Expected identity hash: ${delegate.identityHash}, found: $hash")
                } else {
                    validate(delegate, c)
                    delegate.onPostMigrate(c)
                    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", arrayOf(delegate.identityHash))
                }
                delegate.onOpen(c)
            }
        }
    }

    private fun validate(delegate: LocalDatabaseOpenDelegate, c: DatabaseConnection) {
        val result = delegate.onValidateSchema(c)
        if (!result.isValid) throw IllegalStateException("Pre-packaged database has an invalid schema: " + result.expectedFoundMsg)
    }

    /** The open database, opened (created and checked) on first use. */
    val connection: DatabaseConnection get() = DatabaseConnection(helper!!.writableDatabase)

    fun close() = helper?.close()

    fun perform(block: (Any?) -> Any?, inTransaction: Boolean): Any? {
        val c = connection
        if (!inTransaction) return block(c)
        c.db.beginTransaction()
        try {
            return block(c).also { c.db.setTransactionSuccessful() }
        } finally {
            c.db.endTransaction()
        }
    }
}

/** DBUtil.performSuspending: runs a statement block off the main thread, in a transaction when asked. */
object DBUtil {
    /**
     * readOnly is ignored. Each block runs on the single writable database under Dispatchers.IO.
     * Room uses readOnly to pick a reader or writer connection, and runs the block on the
     * database's own coroutine context.
     */
    @JvmStatic
    suspend fun performSuspending(block: (Any?) -> Any?, db: RoomDatabase, readOnly: Boolean, inTransaction: Boolean): Any? =
        withContext(Dispatchers.IO) { db.perform(block, inTransaction) }
}

/**
 * Keeps only the table names. It never observes writes or notifies anyone, whereas Room's
 * InvalidationTracker tells observers, such as Flow or LiveData queries, when those tables change.
 */
class InvalidationTracker(@JvmField val db: RoomDatabase, shadowTables: Map<*, *>, viewTables: Map<*, *>, vararg tableNames: String) {
    @JvmField val tables = tableNames.toList()
}

/** The generated open delegate of BaseDeDatosLocal: schema version 1 and its identity hash. */
class LocalDatabaseOpenHelper(@JvmField val db: RoomDatabase) :
    LocalDatabaseOpenDelegate(1, "0c0d738e00f7e7a3f008e4413f0c9a01", "0c0d738e00f7e7a3f008e4413f0c9a01") {
    override fun onCreate(databaseConnection: DatabaseConnection) {}
    override fun onOpen(databaseConnection: DatabaseConnection) {}
}

/** SQLiteConnection. */
class DatabaseConnection(@JvmField val db: SQLiteDatabase) {
    fun prepare(sql: String) = PreparedCursor(db, sql)
}

/** SQLiteStatement: binds by position (1-based); a query's rows come with step(), other statements run on step(). */
class PreparedCursor(private val db: SQLiteDatabase, private val sql: String) : AutoCloseable {
    private val args = ArrayList<Any?>()
    private var rows: Cursor? = null
    private val isQuery = DatabaseUtils.getSqlStatementType(sql).let { it == DatabaseUtils.STATEMENT_SELECT || it == DatabaseUtils.STATEMENT_PRAGMA }

    private fun bind(index: Int, value: Any?) {
        while (args.size < index) args.add(null)
        args[index - 1] = value
    }

    fun bindLong(index: Int, value: Long) = bind(index, value)
    fun bindText(index: Int, value: String) = bind(index, value)
    fun bindNull(index: Int) = bind(index, null)

    private fun cursor(): Cursor = rows ?: db.rawQueryWithFactory({ _, driver, table, query ->
        args.forEachIndexed { i, a -> if (a is Long) query.bindLong(i + 1, a) else if (a == null) query.bindNull(i + 1) else query.bindString(i + 1, a as String) }
        SQLiteCursor(driver, table, query)
    }, sql, null, "").also { rows = it }

    fun step(): Boolean {
        if (isQuery) return cursor().moveToNext()
        db.compileStatement(sql).use { s ->
            args.forEachIndexed { i, a -> if (a is Long) s.bindLong(i + 1, a) else if (a == null) s.bindNull(i + 1) else s.bindString(i + 1, a as String) }
            s.execute()
        }
        return false
    }

    fun getLong(index: Int) = cursor().getLong(index)
    fun getText(index: Int): String = cursor().getString(index)
    fun isNull(index: Int) = cursor().isNull(index)
    fun getColumnCount() = cursor().columnCount
    fun getColumnName(index: Int): String = cursor().getColumnName(index)
    override fun close() { rows?.close() }
}

object Scope2 {
    @JvmStatic fun execSQL(connection: DatabaseConnection, sql: String) = connection.db.execSQL(sql)
}

object ColumnIndexes {
    @JvmStatic fun indexOf(c: PreparedCursor, name: String): Int =
        (0 until c.getColumnCount()).firstOrNull { c.getColumnName(it) == name } ?: throw IllegalArgumentException("Column '$name' does not exist.")
}

/** TableInfo.Column: equal when name, key position, nullability and type affinity match. */
class TableColumn(@JvmField val name: String, @JvmField val type: String?, @JvmField val notNull: Boolean,
                  @JvmField val primaryKeyPosition: Int, @JvmField val defaultValue: String?, @JvmField val createdFrom: Int) {
    private val affinity = (type ?: "").uppercase().let {
        when {
            "INT" in it -> "INTEGER"
            "CHAR" in it || "CLOB" in it || "TEXT" in it -> "TEXT"
            "BLOB" in it -> "BLOB"
            "REAL" in it || "FLOA" in it || "DOUB" in it -> "REAL"
            else -> "NUMERIC"
        }
    }

    /**
     * Default values are never compared. Room's Column.equals also returns false on differing
     * defaults when one column comes from the entity and the other from the database.
     */
    override fun equals(other: Any?) = other is TableColumn && name == other.name && primaryKeyPosition == other.primaryKeyPosition &&
        notNull == other.notNull && affinity == other.affinity

    override fun hashCode() = name.hashCode() * 31 + affinity.hashCode()
    override fun toString() = "Column{name='$name', type='$type', affinity='$affinity', notNull=$notNull, primaryKeyPosition=$primaryKeyPosition, defaultValue='$defaultValue'}"
}

/** TableInfo. */
class TableSchema(@JvmField val name: String, @JvmField val columns: Map<String, TableColumn>, @JvmField val foreignKeys: Set<*>, @JvmField val indices: Set<*>?) {
    override fun equals(other: Any?) = other is TableSchema && name == other.name && columns == other.columns &&
        foreignKeys == other.foreignKeys && (indices == null || other.indices == null || indices == other.indices)

    override fun hashCode() = name.hashCode() * 31 + columns.hashCode()
    override fun toString() = "TableInfo{name='$name', columns=$columns, foreignKeys=$foreignKeys, indices=$indices}"
}

class SchemaCheckResult(@JvmField val isValid: Boolean, @JvmField val expectedFoundMsg: String?)

/** TableInfo.read: the columns of a table as the database has them (foreign keys and indices are not read). */
object ParcelReader : SafeParcelReader() {
    /** Packed-value equality (PaddingApplier). */
    @JvmStatic fun isEqual(a: Long, b: Long) = a == b
    @JvmStatic
    fun readTableInfo(connection: DatabaseConnection, table: String): TableSchema {
        val columns = LinkedHashMap<String, TableColumn>()
        connection.prepare("SELECT * FROM pragma_table_info(?)").use { c ->
            c.bindText(1, table)
            val (n, t, nn, d, pk) = listOf("name", "type", "notnull", "dflt_value", "pk").map { ColumnIndexes.indexOf(c, it) }
            while (c.step()) {
                val name = c.getText(n)
                columns[name] = TableColumn(name, c.getText(t), c.getLong(nn) != 0L, c.getLong(pk).toInt(), if (c.isNull(d)) null else c.getText(d), 2)
            }
        }
        // Foreign keys and indices come back as empty sets, not null, so TableSchema.equals still
        // compares indices. An expected schema that lists any index or foreign key therefore never
        // matches. Room's TableInfo.read reads both from the database.
        return TableSchema(table, columns, LinkedHashSet<Any>(), LinkedHashSet<Any>())
    }
}

// Room internals reached only by AccountRepository kinds 6, 7 and 19 (its driver wrapper, close barrier, file lock).
interface SQLiteDriver {
    fun open(fileName: String): DatabaseConnection
    fun m(): Boolean
}

open class DatabaseConfiguration(@JvmField val context: Context, @JvmField val journalMode: JournalMode?)
enum class JournalMode { AUTOMATIC, TRUNCATE, WRITE_AHEAD_LOGGING }

interface RoomOpenDelegate { fun d(connection: DatabaseConnection) }

open class RoomConnectionManager(@JvmField val d: Any?, @JvmField val e: Any?) {
    @JvmField var b = false
    @JvmField var c = false
    open fun b(connection: DatabaseConnection) {}

    companion object {
        @JvmStatic fun a(connection: DatabaseConnection) {}
    }
}

/** androidx.sqlite's SQLite.execSQL. */
object SQLite {
    @JvmStatic fun execSQL(connection: DatabaseConnection, sql: String) = Scope2.execSQL(connection, sql)
}

class ExclusiveLock(name: String, useFileLock: Boolean) {
    @JvmField val a = ReentrantLock()
    @JvmField val b: AccountRepository? = if (useFileLock) AccountRepository(name) else null
}

open class ji2

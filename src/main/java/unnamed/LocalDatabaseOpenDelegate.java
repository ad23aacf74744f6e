/*
 * Describes the local database schema. It holds the version and identity hashes, SQL to drop and
 * create the two local tables and the master table, and a check that the on-disk tables match the
 * expected columns. onValidateSchema checks the tables one at a time and reports the first
 * mismatch. onOpen and onCreate throw, so any subclass whose hooks are called must override them.
 * The pre- and post-migrate hooks do nothing.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

public abstract class LocalDatabaseOpenDelegate {
    /**
     * Schema version and the two identity hashes passed in by the subclass; nothing in this class
     * reads them.
     */
    public final int version;
    public final String identityHash;
    public final String legacyIdentityHash;

    public LocalDatabaseOpenDelegate(int i, String str, String str2) {
        this.version = i;
        this.identityHash = str;
        this.legacyIdentityHash = str2;
    }

    public void dropAllTables(DatabaseConnection databaseConnection) {
        // getClass() acts as a null check: a null connection throws NullPointerException before
        // any SQL runs.
        databaseConnection.getClass();
        // IF EXISTS lets this run even when either table is missing.
        Scope2.execSQL(databaseConnection, "DROP TABLE IF EXISTS `campos_locales`");
        Scope2.execSQL(databaseConnection, "DROP TABLE IF EXISTS `mensajes_locales`");
    }

    public void createAllTables(DatabaseConnection databaseConnection) {
        databaseConnection.getClass();
        // The composite key allows one row per (tabla, clave, columna) triple. valor may be null,
        // but actualizadoEn is required.
        Scope2.execSQL(databaseConnection, "CREATE TABLE IF NOT EXISTS `campos_locales` (`tabla` TEXT NOT NULL, `clave` TEXT NOT NULL, `columna` TEXT NOT NULL, `valor` TEXT, `actualizadoEn` INTEGER NOT NULL, PRIMARY KEY(`tabla`, `clave`, `columna`))");
        Scope2.execSQL(databaseConnection, "CREATE TABLE IF NOT EXISTS `mensajes_locales` (`id` INTEGER NOT NULL, `conversacionId` INTEGER NOT NULL, `tipo` TEXT NOT NULL, `cuerpo` TEXT, `mediaUrl` TEXT, `mediaDuracionSegundos` INTEGER, `mediaMimeType` TEXT, `enviadoEn` TEXT, `esMio` INTEGER NOT NULL, `guardadoEn` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        Scope2.execSQL(databaseConnection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 means repeated creation leaves a single identity
        // row.
        Scope2.execSQL(databaseConnection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0cef9a78b294fdb2986f0587043075fa')");
    }

    public void onPreMigrate(DatabaseConnection databaseConnection) {
        databaseConnection.getClass();
    }

    public void onOpen(DatabaseConnection databaseConnection) {
        databaseConnection.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    public void onPostMigrate(DatabaseConnection databaseConnection) {
        databaseConnection.getClass();
    }

    public void onCreate(DatabaseConnection databaseConnection) {
        databaseConnection.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    public SchemaCheckResult onValidateSchema(DatabaseConnection databaseConnection) {
        databaseConnection.getClass();
        Map<String, TableColumn> hashMap = new LinkedHashMap<>();
        // The third argument is true exactly for the NOT NULL columns. The fourth follows
        // primary-key order: 1, 2 and 3 for tabla, clave and columna as in createAllTables, and 0
        // for non-key columns.
        hashMap.put("tabla", new TableColumn("tabla", "TEXT", true, 1, null, 1));
        hashMap.put("clave", new TableColumn("clave", "TEXT", true, 2, null, 1));
        hashMap.put("columna", new TableColumn("columna", "TEXT", true, 3, null, 1));
        hashMap.put("valor", new TableColumn("valor", "TEXT", false, 0, null, 1));
        hashMap.put("actualizadoEn", new TableColumn("actualizadoEn", "INTEGER", true, 0, null, 1));
        // Both sets are empty, matching the CREATE statement, which declares no foreign keys or
        // indices.
        TableSchema expected = new TableSchema("campos_locales", hashMap, new LinkedHashSet(), new LinkedHashSet());
        TableSchema found = ParcelReader.readTableInfo(databaseConnection, "campos_locales");
        // On a mismatch this returns at once, so mensajes_locales is not checked. The message
        // includes the string forms of both schemas.
        if (!expected.equals(found)) {
            return new SchemaCheckResult(false, "campos_locales(com.pelbetia.websocialnative.datos.local.CampoLocal).\n Expected:\n" + expected + "\n Found:\n" + found);
        }
        Map<String, TableColumn> hashMap2 = new LinkedHashMap<>();
        // id is the only key column here, so it alone carries position 1.
        hashMap2.put("id", new TableColumn("id", "INTEGER", true, 1, null, 1));
        hashMap2.put("conversacionId", new TableColumn("conversacionId", "INTEGER", true, 0, null, 1));
        hashMap2.put("tipo", new TableColumn("tipo", "TEXT", true, 0, null, 1));
        hashMap2.put("cuerpo", new TableColumn("cuerpo", "TEXT", false, 0, null, 1));
        hashMap2.put("mediaUrl", new TableColumn("mediaUrl", "TEXT", false, 0, null, 1));
        hashMap2.put("mediaDuracionSegundos", new TableColumn("mediaDuracionSegundos", "INTEGER", false, 0, null, 1));
        hashMap2.put("mediaMimeType", new TableColumn("mediaMimeType", "TEXT", false, 0, null, 1));
        hashMap2.put("enviadoEn", new TableColumn("enviadoEn", "TEXT", false, 0, null, 1));
        hashMap2.put("esMio", new TableColumn("esMio", "INTEGER", true, 0, null, 1));
        hashMap2.put("guardadoEn", new TableColumn("guardadoEn", "INTEGER", true, 0, null, 1));
        TableSchema expected2 = new TableSchema("mensajes_locales", hashMap2, new LinkedHashSet(), new LinkedHashSet());
        TableSchema found2 = ParcelReader.readTableInfo(databaseConnection, "mensajes_locales");
        if (!expected2.equals(found2)) {
            return new SchemaCheckResult(false, "mensajes_locales(com.pelbetia.websocialnative.datos.local.MensajeLocal).\n Expected:\n" + expected2 + "\n Found:\n" + found2);
        }
        // Both tables matched, so success carries no message.
        return new SchemaCheckResult(true, null);
    }
}

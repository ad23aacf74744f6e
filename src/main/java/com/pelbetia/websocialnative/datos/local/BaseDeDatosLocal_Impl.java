/*
 * Concrete database subclass that supplies DAO creation, invalidation tracking and the open
 * helper. Each DAO comes from a LazyValue over a DaoFactory rather than being built in the
 * constructor. Invalidation tracking covers the two tables campos_locales and mensajes_locales.
 * The schema declares no auto-migrations, migration specs or type converters.
 */
package com.pelbetia.websocialnative.datos.local;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import unnamed.CampoDao;
import unnamed.ClassRefs;
import unnamed.DaoFactory;
import unnamed.EmptyConverterList;
import unnamed.InvalidationTracker;
import unnamed.KClassRef;
import unnamed.LazyValue;
import unnamed.LocalDatabaseOpenDelegate;
import unnamed.LocalDatabaseOpenHelper;
import unnamed.MensajeDao;

public final class BaseDeDatosLocal_Impl extends BaseDeDatosLocal {
    /**
     * The two factories differ only in their byte argument. The getters below cast each value to
     * its DAO type.
     */
    public final LazyValue campoDaoLazy;
    public final LazyValue mensajeDaoLazy;

    public BaseDeDatosLocal_Impl() {
        DaoFactory campoDaoFactory = new DaoFactory(this, (byte) 0);
        campoDaoLazy = new LazyValue(campoDaoFactory);
        DaoFactory mensajeDaoFactory = new DaoFactory(this, (byte) 1);
        mensajeDaoLazy = new LazyValue(mensajeDaoFactory);
    }

    @Override
    public final List getAutoMigrations(LinkedHashMap map) {
        return new ArrayList<>();
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        LinkedHashMap shadowTablesMap = new LinkedHashMap<>();
        LinkedHashMap viewTables = new LinkedHashMap<>();
        // Only these two table names are tracked. The shadow-table and view maps are left empty.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "campos_locales", "mensajes_locales");
    }

    @Override
    public final LocalDatabaseOpenDelegate createOpenHelper() {
        return new LocalDatabaseOpenHelper(this);
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        // An empty set: no auto-migration spec has to be supplied when the database is built.
        return new LinkedHashSet<>();
    }

    @Override
    public final LinkedHashMap getRequiredTypeConverters() {
        // Each DAO class maps to the shared empty converter list, so neither DAO requires a type
        // converter.
        LinkedHashMap result = new LinkedHashMap<>();
        KClassRef campoDaoClass = ClassRefs.classOf(CampoDao.class);
        EmptyConverterList noConverters = EmptyConverterList.INSTANCE;
        result.put(campoDaoClass, noConverters);
        result.put(ClassRefs.classOf(MensajeDao.class), noConverters);
        return result;
    }

    @Override
    public final CampoDao campoDao() {
        return (CampoDao) campoDaoLazy.getValue();
    }

    @Override
    public final MensajeDao mensajeDao() {
        return (MensajeDao) mensajeDaoLazy.getValue();
    }
}

/*
 * Abstract local database that hands out a CampoDao and a MensajeDao, implemented by the subclass.
 */
package com.pelbetia.websocialnative.datos.local;

import unnamed.CampoDao;
import unnamed.MensajeDao;
import unnamed.RoomDatabase;

public abstract class BaseDeDatosLocal extends RoomDatabase {
    public abstract CampoDao campoDao();

    public abstract MensajeDao mensajeDao();
}

/*
 * Lazily builds one Room database holding RslDrama rows and exposes its RslDramaDao; callers
 * obtain the database through getDatabase and then call getDao.
 */
package com.xq.qyad.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.drama.dao.RslDrama;
import app.drama.dao.RslDramaDao;

// The app's Room database: the unlock progress of dramas (table rslDrama).
@Database(entities = {RslDrama.class}, version = 1, exportSchema = false)
public abstract class RslDatabase extends RoomDatabase {

    // volatile so that a thread reading a non-null instance also sees it fully built, which the
    // double-checked locking below relies on.
    private static volatile RslDatabase instance;

    public abstract RslDramaDao getDao();

    // One database per process, file "rsl_drama.db".
    public static RslDatabase getDatabase(Context context) {
        if (instance == null) {
            synchronized (RslDatabase.class) {
                // Second check inside the lock: a thread that waited here while another built the
                // database must not build a second one.
                if (instance == null) {
                    // getApplicationContext keeps the process-wide instance from holding a
                    // shorter-lived context such as an activity.
                    instance = Room.databaseBuilder(context.getApplicationContext(), RslDatabase.class, "rsl_drama.db").build();
                }
            }
        }
        return instance;
    }
}

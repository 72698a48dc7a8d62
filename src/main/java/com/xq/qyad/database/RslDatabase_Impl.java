/*
 * Implements RslDatabase on Room with one table, rslDrama, holding an integer primary key id, a
 * non-null title and a non-null unlockNum. createOpenHelper wires a RoomOpenHelper delegate for
 * schema version 1 that creates, drops, opens and validates that table. It then builds the helper
 * through the configured SQLite helper factory. The hash written into room_master_table is the
 * same one handed to RoomOpenHelper, which lets Room compare the stored schema with this code on
 * open. createInvalidationTracker watches the same table, clearAllTables empties it, and getDao
 * lazily builds one DramaDaoImpl shared by all callers.
 */
package com.xq.qyad.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.drama.dao.DramaDaoImpl;
import app.drama.dao.RslDramaDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RslDatabase_Impl extends RslDatabase {
  /**
   * volatile so that the unlocked null check in getDao sees a DAO that another thread fully
   * published inside its synchronized block.
   */
  public volatile RslDramaDao _rslDramaDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `rslDrama` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `unlockNum` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity hash in a fixed row; INSERT OR REPLACE keeps a single row
        // even if this runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '292907beb0b5a56711a4330373993463')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `rslDrama`");
        // Dropping the table discards its rows, so after the drop each registered callback is told
        // of the destructive migration.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned first so that the invalidation tracker and the callbacks that
        // follow see the opened database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsRslDrama = new HashMap<String, TableInfo.Column>(3);
        _columnsRslDrama.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRslDrama.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRslDrama.put("unlockNum", new TableInfo.Column("unlockNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRslDrama = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRslDrama = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRslDrama = new TableInfo("rslDrama", _columnsRslDrama, _foreignKeysRslDrama, _indicesRslDrama);
        final TableInfo _existingRslDrama = TableInfo.read(_db, "rslDrama");
        // Compares column names, types, non-null flags and primary-key positions read from the
        // live table with the expected set; any mismatch fails and puts both descriptions in the
        // message.
        if (! _infoRslDrama.equals(_existingRslDrama)) {
          return new RoomOpenHelper.ValidationResult(false, "rslDrama(com.xq.qyad.database.RslDrama).\n"
                  + " Expected:\n" + _infoRslDrama + "\n"
                  + " Found:\n" + _existingRslDrama);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "292907beb0b5a56711a4330373993463", "6f74bcdc90a612a5d2fdf288d4c4c0b2");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "rslDrama");
  }

  @Override
  public void clearAllTables() {
    // Rejects main-thread calls, since the delete, the checkpoint and VACUUM below all run
    // synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `rslDrama`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally so the WAL checkpoint happens even if the delete fails. VACUUM is skipped
      // while a transaction is still open, because SQLite refuses to run it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RslDramaDao.class, DramaDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public RslDramaDao getDao() {
    // Double-checked locking: the first check avoids the lock once the DAO exists, and the second
    // check inside the lock stops two threads from each building one.
    if (_rslDramaDao != null) {
      return _rslDramaDao;
    } else {
      synchronized(this) {
        if(_rslDramaDao == null) {
          _rslDramaDao = new DramaDaoImpl(this);
        }
        return _rslDramaDao;
      }
    }
  }
}

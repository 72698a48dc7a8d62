/*
 * Provides Room-backed access to the rslDrama table, which stores a drama id, a title and an
 * unlock count. Writes go through two adapters built once in the constructor: an insert that
 * replaces any row with the same id, and an update matched on id. Every call runs as a suspend
 * call through CoroutinesRoom.execute with the caller's Continuation, and each write wraps its
 * adapter in an explicit transaction. getRslDramaUnlockNum and insertOrUpdate have no SQL here;
 * they pass this DAO to RslDramaDao.DefaultImpls.
 */
package app.drama.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class DramaDaoImpl implements RslDramaDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<RslDrama> __insertionAdapterOfRslDrama;

  public final EntityDeletionOrUpdateAdapter<RslDrama> __updateAdapterOfRslDrama;

  public DramaDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE deletes a row with a conflicting key and writes the new one, so inserting
    // a duplicate id does not fail.
    this.__insertionAdapterOfRslDrama = new EntityInsertionAdapter<RslDrama>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `rslDrama` (`id`,`title`,`unlockNum`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RslDrama value) {
        stmt.bindLong(1, value.getId());
        // A null title is stored as SQL NULL, and getRslDrama reads it back as null.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        stmt.bindLong(3, value.getUnlockNum());
      }
    };
    // UPDATE OR ABORT matched on id. If no row has that id, nothing is written and no error is
    // raised.
    this.__updateAdapterOfRslDrama = new EntityDeletionOrUpdateAdapter<RslDrama>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `rslDrama` SET `id` = ?,`title` = ?,`unlockNum` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RslDrama value) {
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        stmt.bindLong(3, value.getUnlockNum());
        // The fourth placeholder is the WHERE id. The id column is set to its own value, so an
        // update cannot move a row to another id.
        stmt.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public Object getRslDrama(final long dramaId, Continuation<? super RslDrama> _continuation) {
    final String _sql = "SELECT * FROM rslDrama WHERE id = ?";
    // The statement comes from Room's pool and must be released after the cursor closes, which the
    // finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, dramaId);
    // Lets cancellation of the calling coroutine interrupt the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: this single SELECT runs outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RslDrama>() {
      @Override
      public RslDrama call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDramaId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUnlockNum = CursorUtil.getColumnIndexOrThrow(_cursor, "unlockNum");
          final RslDrama _result;
          // With no matching id the result is null; only the first row is read.
          if(_cursor.moveToFirst()) {
            final long _tmpDramaId;
            _tmpDramaId = _cursor.getLong(_cursorIndexOfDramaId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final int _tmpUnlockNum;
            _tmpUnlockNum = _cursor.getInt(_cursorIndexOfUnlockNum);
            _result = new RslDrama(_tmpDramaId,_tmpTitle,_tmpUnlockNum);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, _continuation);
  }

  @Override
  public Object getRslDramaUnlockNum(final long dramaId, Continuation<? super Integer> _continuation) {
    // Runs the interface's default body with this DAO as the receiver, so that body calls back
    // into the methods here.
    return RslDramaDao.DefaultImpls.getRslDramaUnlockNum(DramaDaoImpl.this, dramaId, _continuation);
  }

  @Override
  public Object insertOrUpdate(final RslDrama rslDrama, Continuation<? super Unit> continuation) {
    return RslDramaDao.DefaultImpls.insertOrUpdate(DramaDaoImpl.this, rslDrama, continuation);
  }

  @Override
  public Object insert(final RslDrama rslDrama, Continuation<? super Unit> _continuation) {
    // true marks this as a write; the explicit begin and end below make the insert atomic.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRslDrama.insert(rslDrama);
          // Without this mark, endTransaction rolls the insert back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, _continuation);
  }

  @Override
  public Object update(final RslDrama rslDrama, Continuation<? super Unit> _continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle's changed-row count is dropped, so a missing id completes the same way as a
          // match.
          __updateAdapterOfRslDrama.handle(rslDrama);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, _continuation);
  }

  /**
   * No type converters are needed, since the columns map to long, int and String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

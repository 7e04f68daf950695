/*
 * Persists CountDBModel records in a SQLite table named count through Room, mapping each model
 * property to one column by position on writes and by name on reads. Writes go through an
 * insertion adapter, a deletion adapter, an update adapter and two shared statements, each
 * compiled from a fixed SQL string. Every write runs inside a begin, mark-successful, end
 * transaction so a failure rolls back. Reads acquire a pooled query, walk a cursor into new model
 * objects, and always close the cursor and release the query afterwards.
 */
package com.lib.data.impl.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calrorio.countai.db.CountDBModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements SessionDataDao over one RoomDatabase; every method checks the calling context, then
 * runs its statement, and writing methods wrap that statement in their own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SessionDataDao_Impl implements SessionDataDao {
  // Database that supplies connections and transactions to every adapter and statement built in
  // the constructor.
  private final RoomDatabase __db;

  // Turns one model into the 15 bound values of an INSERT OR REPLACE and returns the new row id.
  private final EntityInsertionAdapter<CountDBModel> __insertionAdapterOfCountDBModel;

  // Deletes by count_id alone, so only the key of the passed model matters.
  private final EntityDeletionOrUpdateAdapter<CountDBModel> __deletionAdapterOfCountDBModel;

  // Rewrites all 15 columns of the row whose count_id matches the model's id.
  private final EntityDeletionOrUpdateAdapter<CountDBModel> __updateAdapterOfCountDBModel;

  // Reusable statement deleting by an id passed as a string rather than as a model.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Reusable statement that empties the whole table with no arguments.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds all adapters and statements once; their SQL is compiled lazily and reused across calls,
  // so the constructor itself does no database work.
  public SessionDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCountDBModel = new EntityInsertionAdapter<CountDBModel>(__db) {
      @Override
      public String createQuery() {
        // The column list and the 15 placeholders must stay in the same order as the bind calls
        // below. nullif(?, 0) turns a countId of 0 into NULL, leaving the database to choose the
        // id, and OR REPLACE makes a row that clashes with an existing key overwrite it instead of
        // failing.
        return "INSERT OR REPLACE INTO `count` (`count_id`,`type`,`type_name`,`time`,`file_name`,`cover`,`original_path`,`ext`,`original_str`,`target_str`,`point_str`,`count`,`length`,`company`,`note`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CountDBModel value) {
        // Index 1 takes countId as is; a value of 0 becomes NULL through nullif in the SQL, so a
        // new model keeps its default id of 0.
        stmt.bindLong(1, value.getCountId());
        // Each nullable string is bound as SQL NULL when absent, since binding a null string
        // directly is not accepted; this pattern repeats for every text column.
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getTypeName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTypeName());
        }
        stmt.bindLong(4, value.getTime());
        if (value.getFileName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFileName());
        }
        if (value.getCover() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCover());
        }
        if (value.getOriginalPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOriginalPath());
        }
        if (value.getExt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getExt());
        }
        if (value.getOriginalStr() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOriginalStr());
        }
        if (value.getTargetStr() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTargetStr());
        }
        if (value.getPointStr() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPointStr());
        }
        // count and time are primitives, so they are bound without a null check.
        stmt.bindLong(12, value.getCount());
        // length is read back with getFloat, so a value such as 1.5 round-trips as 1.5f even
        // though it is bound as a double here.
        stmt.bindDouble(13, value.getLength());
        if (value.getCompany() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCompany());
        }
        if (value.getNote() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getNote());
        }
      }
    };
    this.__deletionAdapterOfCountDBModel = new EntityDeletionOrUpdateAdapter<CountDBModel>(__db) {
      @Override
      public String createQuery() {
        // Matches on the key only; a model whose id has no row deletes nothing and adds 0 to the
        // count.
        return "DELETE FROM `count` WHERE `count_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CountDBModel value) {
        // Only the id is bound, so the other fields of the model are ignored for deletion.
        stmt.bindLong(1, value.getCountId());
      }
    };
    this.__updateAdapterOfCountDBModel = new EntityDeletionOrUpdateAdapter<CountDBModel>(__db) {
      @Override
      public String createQuery() {
        // Sixteen placeholders: 15 for the SET list and a 16th for the WHERE key. OR ABORT cancels
        // just this statement if a constraint is broken.
        return "UPDATE OR ABORT `count` SET `count_id` = ?,`type` = ?,`type_name` = ?,`time` = ?,`file_name` = ?,`cover` = ?,`original_path` = ?,`ext` = ?,`original_str` = ?,`target_str` = ?,`point_str` = ?,`count` = ?,`length` = ?,`company` = ?,`note` = ? WHERE `count_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CountDBModel value) {
        // count_id is set to the same value used in the WHERE clause, so the key itself never
        // changes through this adapter.
        stmt.bindLong(1, value.getCountId());
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getTypeName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTypeName());
        }
        stmt.bindLong(4, value.getTime());
        if (value.getFileName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFileName());
        }
        if (value.getCover() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCover());
        }
        if (value.getOriginalPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOriginalPath());
        }
        if (value.getExt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getExt());
        }
        if (value.getOriginalStr() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOriginalStr());
        }
        if (value.getTargetStr() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTargetStr());
        }
        if (value.getPointStr() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPointStr());
        }
        stmt.bindLong(12, value.getCount());
        stmt.bindDouble(13, value.getLength());
        if (value.getCompany() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCompany());
        }
        if (value.getNote() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getNote());
        }
        // The WHERE key reuses getCountId; for a model with id 7, the row with count_id 7 is
        // rewritten, and if none exists the update touches 0 rows.
        stmt.bindLong(16, value.getCountId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Takes a single argument compared against count_id; bound by delete(String).
        final String _query = "delete from count where count_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row goes; the result is the number of rows removed.
        final String _query = "delete from count";
        return _query;
      }
    };
  }

  @Override
  public long insert(final CountDBModel element) {
    // Rejects the call when it is made inside a suspending transaction context, where blocking
    // database access is not allowed.
    __db.assertNotSuspendingTransaction();
    // If insertion throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
    // back.
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted or replacing row; for a model with id 0 this is the id
      // the database chose.
      long _result = __insertionAdapterOfCountDBModel.insertAndReturnId(element);
      // Must come after the write and before endTransaction, otherwise the transaction is rolled
      // back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on success and failure alike, so the transaction is always closed.
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertList(final List<CountDBModel> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in one transaction, so one failure undoes the whole list; the ids come back in
      // the same order as the input list.
      List<Long> _result = __insertionAdapterOfCountDBModel.insertAndReturnIdsList(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final CountDBModel element) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the number of rows deleted: 1 when the id exists, 0 when it does not.
      int _total = __deletionAdapterOfCountDBModel.handle(element);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteList(final List<? extends CountDBModel> elements) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each element in turn and sums the affected-row counts; three models of which two
      // exist yield 2.
      int _total = __deletionAdapterOfCountDBModel.handleMultiple(elements);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteSome(final CountDBModel... elements) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same as deleteList but takes varargs; calling it with no arguments deletes nothing and
      // returns 0.
      int _total = __deletionAdapterOfCountDBModel.handleMultiple(elements);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final CountDBModel element) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the number of rows rewritten, 0 when the model's id is not in the table.
      int _total = __updateAdapterOfCountDBModel.handle(element);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateList(final List<? extends CountDBModel> elements) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates each element in turn within one transaction and returns the total of rows changed.
      int _total = __updateAdapterOfCountDBModel.handleMultiple(elements);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateData(final CountDBModel model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same update adapter and behavior as update; both methods produce identical results for the
      // same model.
      int _total = __updateAdapterOfCountDBModel.handle(model);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final String id) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement; it must be released in the finally block so later
    // calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null id is bound as NULL, and count_id = NULL is never true in SQL, so the call deletes 0
    // rows.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // Binding happens before the transaction starts; only execution is inside it.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the statement is returned even when execution throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // No arguments to bind, so execution follows directly after acquiring the statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<CountDBModel> queryAll() {
    // Selects every column so the by-name index lookups below find all 15 of them.
    final String _sql = "select * from count";
    // Takes a pooled query object with 0 arguments; it is handed back in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Opens the cursor without a cancellation signal, so this call blocks until the query returns.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once by name before the loop; a missing column throws at this
      // point instead of returning partial rows.
      final int _cursorIndexOfCountId = CursorUtil.getColumnIndexOrThrow(_cursor, "count_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "type_name");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfOriginalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "original_path");
      final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
      final int _cursorIndexOfOriginalStr = CursorUtil.getColumnIndexOrThrow(_cursor, "original_str");
      final int _cursorIndexOfTargetStr = CursorUtil.getColumnIndexOrThrow(_cursor, "target_str");
      final int _cursorIndexOfPointStr = CursorUtil.getColumnIndexOrThrow(_cursor, "point_str");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      // Sized to the cursor's row count; an empty table yields an empty list, never null.
      final List<CountDBModel> _result = new ArrayList<CountDBModel>(_cursor.getCount());
      // moveToNext starts before the first row, so each pass maps exactly one row into a new
      // model.
      while(_cursor.moveToNext()) {
        final CountDBModel _item;
        _item = new CountDBModel();
        final int _tmpCountId;
        // Primitive columns are read without a null check; on Android a NULL read through getInt
        // or getLong gives 0.
        _tmpCountId = _cursor.getInt(_cursorIndexOfCountId);
        _item.setCountId(_tmpCountId);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpTypeName;
        if (_cursor.isNull(_cursorIndexOfTypeName)) {
          _tmpTypeName = null;
        } else {
          _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
        }
        _item.setTypeName(_tmpTypeName);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFileName(_tmpFileName);
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        _item.setCover(_tmpCover);
        final String _tmpOriginalPath;
        if (_cursor.isNull(_cursorIndexOfOriginalPath)) {
          _tmpOriginalPath = null;
        } else {
          _tmpOriginalPath = _cursor.getString(_cursorIndexOfOriginalPath);
        }
        _item.setOriginalPath(_tmpOriginalPath);
        final String _tmpExt;
        if (_cursor.isNull(_cursorIndexOfExt)) {
          _tmpExt = null;
        } else {
          _tmpExt = _cursor.getString(_cursorIndexOfExt);
        }
        _item.setExt(_tmpExt);
        final String _tmpOriginalStr;
        if (_cursor.isNull(_cursorIndexOfOriginalStr)) {
          _tmpOriginalStr = null;
        } else {
          _tmpOriginalStr = _cursor.getString(_cursorIndexOfOriginalStr);
        }
        _item.setOriginalStr(_tmpOriginalStr);
        final String _tmpTargetStr;
        if (_cursor.isNull(_cursorIndexOfTargetStr)) {
          _tmpTargetStr = null;
        } else {
          _tmpTargetStr = _cursor.getString(_cursorIndexOfTargetStr);
        }
        _item.setTargetStr(_tmpTargetStr);
        final String _tmpPointStr;
        if (_cursor.isNull(_cursorIndexOfPointStr)) {
          _tmpPointStr = null;
        } else {
          _tmpPointStr = _cursor.getString(_cursorIndexOfPointStr);
        }
        _item.setPointStr(_tmpPointStr);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
        final float _tmpLength;
        // length is read as a float, matching how the model stores it, regardless of how the
        // double was bound on write.
        _tmpLength = _cursor.getFloat(_cursorIndexOfLength);
        _item.setLength(_tmpLength);
        final String _tmpCompany;
        if (_cursor.isNull(_cursorIndexOfCompany)) {
          _tmpCompany = null;
        } else {
          _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
        }
        _item.setCompany(_tmpCompany);
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        _item.setNote(_tmpNote);
        _result.add(_item);
      }
      // The list keeps the cursor's row order, and the query sets no ORDER BY.
      return _result;
    } finally {
      // Closing the cursor and releasing the query run even if mapping throws, so neither is
      // leaked.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CountDBModel querySessionId(final int sessionId) {
    final String _sql = "select * from count where count_id=?";
    // Pooled query with one argument slot for the id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for binding and compared against count_id.
    _statement.bindLong(_argIndex, sessionId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCountId = CursorUtil.getColumnIndexOrThrow(_cursor, "count_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "type_name");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfOriginalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "original_path");
      final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
      final int _cursorIndexOfOriginalStr = CursorUtil.getColumnIndexOrThrow(_cursor, "original_str");
      final int _cursorIndexOfTargetStr = CursorUtil.getColumnIndexOrThrow(_cursor, "target_str");
      final int _cursorIndexOfPointStr = CursorUtil.getColumnIndexOrThrow(_cursor, "point_str");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final CountDBModel _result;
      // Only the first matching row is mapped; any further rows with the same id would be ignored.
      if(_cursor.moveToFirst()) {
        _result = new CountDBModel();
        final int _tmpCountId;
        _tmpCountId = _cursor.getInt(_cursorIndexOfCountId);
        _result.setCountId(_tmpCountId);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final String _tmpTypeName;
        if (_cursor.isNull(_cursorIndexOfTypeName)) {
          _tmpTypeName = null;
        } else {
          _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
        }
        _result.setTypeName(_tmpTypeName);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result.setTime(_tmpTime);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _result.setFileName(_tmpFileName);
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        _result.setCover(_tmpCover);
        final String _tmpOriginalPath;
        if (_cursor.isNull(_cursorIndexOfOriginalPath)) {
          _tmpOriginalPath = null;
        } else {
          _tmpOriginalPath = _cursor.getString(_cursorIndexOfOriginalPath);
        }
        _result.setOriginalPath(_tmpOriginalPath);
        final String _tmpExt;
        if (_cursor.isNull(_cursorIndexOfExt)) {
          _tmpExt = null;
        } else {
          _tmpExt = _cursor.getString(_cursorIndexOfExt);
        }
        _result.setExt(_tmpExt);
        final String _tmpOriginalStr;
        if (_cursor.isNull(_cursorIndexOfOriginalStr)) {
          _tmpOriginalStr = null;
        } else {
          _tmpOriginalStr = _cursor.getString(_cursorIndexOfOriginalStr);
        }
        _result.setOriginalStr(_tmpOriginalStr);
        final String _tmpTargetStr;
        if (_cursor.isNull(_cursorIndexOfTargetStr)) {
          _tmpTargetStr = null;
        } else {
          _tmpTargetStr = _cursor.getString(_cursorIndexOfTargetStr);
        }
        _result.setTargetStr(_tmpTargetStr);
        final String _tmpPointStr;
        if (_cursor.isNull(_cursorIndexOfPointStr)) {
          _tmpPointStr = null;
        } else {
          _tmpPointStr = _cursor.getString(_cursorIndexOfPointStr);
        }
        _result.setPointStr(_tmpPointStr);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _result.setCount(_tmpCount);
        final float _tmpLength;
        _tmpLength = _cursor.getFloat(_cursorIndexOfLength);
        _result.setLength(_tmpLength);
        final String _tmpCompany;
        if (_cursor.isNull(_cursorIndexOfCompany)) {
          _tmpCompany = null;
        } else {
          _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
        }
        _result.setCompany(_tmpCompany);
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        _result.setNote(_tmpNote);
      } else {
        // No matching row gives null rather than an empty model, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      // Runs for both the found and the not-found case, so the cursor and query are always freed.
      _cursor.close();
      _statement.release();
    }
  }

  // The entity needs no type converters, so Room receives an empty list for this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

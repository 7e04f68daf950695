/*
 * Room database behind CommonDataBase, whose single table `count` stores the rows that
 * SessionDataDao_Impl reads and writes. createOpenHelper builds the open helper, whose delegate
 * creates the table and the master row on first open, checks the on-disk schema on later opens,
 * and forwards create, open and destructive migration events to the registered callbacks.
 * sessionDao lazily creates the one DAO instance, and clearAllTables empties the table and
 * compacts the file.
 */
package com.calrorio.countai.db.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lib.data.impl.room.dao.SessionDataDao;
import com.lib.data.impl.room.dao.SessionDataDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database for CommonDataBase, found by Room.databaseBuilder under this name. Its one table is
 * the one SessionDataDao_Impl reads and writes: `count`, with the fifteen snake_case columns in the
 * DAO's order. Changing a column means changing the CREATE statement, onValidateSchema and the
 * identity hash together, and bumping the version.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CommonDataBase_Impl extends CommonDataBase {
  // Written once under the lock in sessionDao; volatile so a thread that skips the lock still sees
  // the fully built DAO.
  private volatile SessionDataDao _sessionDataDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 passed to the delegate is the schema version; the two hash arguments after the
    // delegate are compared by RoomOpenHelper with the hash stored in room_master_table, and a
    // mismatch makes opening fail.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // count_id is an INTEGER PRIMARY KEY, so the DAO's nullif(?, 0) on insert gives a new
        // row a fresh id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `count` (`count_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `type_name` TEXT NOT NULL, `time` INTEGER NOT NULL, `file_name` TEXT NOT NULL, `cover` TEXT NOT NULL, `original_path` TEXT NOT NULL, `ext` TEXT NOT NULL, `original_str` TEXT NOT NULL, `target_str` TEXT NOT NULL, `point_str` TEXT NOT NULL, `count` INTEGER NOT NULL, `length` REAL NOT NULL, `company` TEXT NOT NULL, `note` TEXT NOT NULL)");
        // Room's bookkeeping table: its one row stores the identity hash of this schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row; the hash must equal the one passed to
        // RoomOpenHelper below, or the next open is rejected.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '12ecb23926a7d52b7c234a175a445f22')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops the data table only; callbacks then learn that the data was destroyed so they can
        // react before the tables are created again.
        db.execSQL("DROP TABLE IF EXISTS `count`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set and the invalidation tracker started before callbacks run, so a
        // callback may already query and observe changes.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes the FTS sync triggers before a migration; this schema declares no FTS table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Expected shape of `count`: every column NOT NULL, count_id at primary key position 1 and
        // all others 0, no foreign keys and no indices.
        final HashMap<String, TableInfo.Column> _columnsCount = new HashMap<String, TableInfo.Column>(15);
        _columnsCount.put("count_id", new TableInfo.Column("count_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCount.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCount.put("type_name", new TableInfo.Column("type_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCount.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCount.put("file_name", new TableInfo.Column("file_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCount.put("cover", new TableInfo.Column("cover", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCount.put("original_path", new TableInfo.Column("original_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCount.put("ext", new TableInfo.Column("ext", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCount.put("original_str", new TableInfo.Column("original_str", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCount.put("target_str", new TableInfo.Column("target_str", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCount.put("point_str", new TableInfo.Column("point_str", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCount.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCount.put("length", new TableInfo.Column("length", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCount.put("company", new TableInfo.Column("company", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCount.put("note", new TableInfo.Column("note", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCount = new TableInfo("count", _columnsCount, _foreignKeysCount, _indicesCount);
        // Reads the real table from the file; any difference in name, type, nullability or key
        // position makes the check fail.
        final TableInfo _existingCount = TableInfo.read(db, "count");
        // A failed result carries both descriptions, which Room reports when it refuses to open a
        // database whose schema differs.
        if (!_infoCount.equals(_existingCount)) {
          return new RoomOpenHelper.ValidationResult(false, "count(com.calrorio.countai.db.CountDBModel).\n"
                  + " Expected:\n" + _infoCount + "\n"
                  + " Found:\n" + _existingCount);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "12ecb23926a7d52b7c234a175a445f22", "12ecb23926a7d52b7c234a175a445f22");
    // The file name comes from config, so the builder's name decides which database file this
    // helper opens.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Observers may watch only `count`; both maps are empty because this schema has no FTS tables
    // and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "count");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The DELETE runs inside a transaction so observers are notified once after it commits.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `count`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction so the checkpoint sees the committed delete and the WAL contents
      // are written back to the main file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open; then the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the converter classes the DAO needs, so Room can check they were supplied to the
    // builder.
    _typeConvertersMap.put(SessionDataDao.class, SessionDataDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty: version 1 has no auto migrations, so no specs are required and none are returned
    // below.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public SessionDataDao sessionDao() {
    // Double-checked: the fast path skips the lock once the DAO exists, and the second check under
    // the lock stops two threads from each creating one.
    if (_sessionDataDao != null) {
      return _sessionDataDao;
    } else {
      synchronized(this) {
        if(_sessionDataDao == null) {
          _sessionDataDao = new SessionDataDao_Impl(this);
        }
        return _sessionDataDao;
      }
    }
  }
}

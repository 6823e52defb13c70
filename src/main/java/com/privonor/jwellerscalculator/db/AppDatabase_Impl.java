/*
 * Builds and manages the SQLite database behind AppDatabase, which holds the single log_model
 * table. createOpenHelper wires a RoomOpenHelper delegate that creates, drops, opens and validates
 * that table at schema version 3. It then hands the callback to the configured SQLiteOpenHelper
 * factory. onOpen stores the opened database in mDatabase and starts the invalidation tracker,
 * which watches only log_model. logDao lazily builds one LogDao_Impl bound to this database, and
 * clearAllTables empties the table off the main thread.
 */
package com.privonor.jwellerscalculator.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached DAO, declared volatile so that a thread seeing a non-null value in logDao's
  // unsynchronized check also sees a fully built LogDao_Impl.
  private volatile LogDao _logDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 3 is the schema version that RoomOpenHelper compares with the on-disk version to
    // decide whether to create, migrate or just open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The column list and nullability here must match onValidateSchema and the bind order in
        // LogDao_Impl. Only the three TEXT columns may hold NULL, and AUTOINCREMENT keeps ids of
        // deleted rows from being reused.
        db.execSQL("CREATE TABLE IF NOT EXISTS `log_model` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category` TEXT, `view` TEXT, `date` TEXT, `rate` INTEGER NOT NULL, `vori` INTEGER NOT NULL, `ana` INTEGER NOT NULL, `rothi` INTEGER NOT NULL, `point` INTEGER NOT NULL, `vori2` INTEGER NOT NULL, `ana2` INTEGER NOT NULL, `rothi2` INTEGER NOT NULL, `point2` INTEGER NOT NULL, `vori_total` INTEGER NOT NULL, `ana_total` INTEGER NOT NULL, `rothi_total` INTEGER NOT NULL, `point_total` INTEGER NOT NULL, `total_price` REAL NOT NULL, `budget_price` REAL NOT NULL, `paka_unit` INTEGER NOT NULL, `paka_vori` INTEGER NOT NULL, `paka_ana` INTEGER NOT NULL, `paka_rothi` INTEGER NOT NULL, `paka_point` REAL NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the identity string that RoomOpenHelper checks, on each later open, against the
        // first string passed to its constructor below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '51742f571c84887c5283433a01955597')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs during a destructive migration, and each registered callback is told only after the
        // table is gone.
        db.execSQL("DROP TABLE IF EXISTS `log_model`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Set before the tracker and callbacks run, so that both can already use the open
        // database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes Room's FTS sync triggers so migrations start without them; onPostMigrate adds
        // nothing back.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Builds the expected shape of log_model. Each Column gives the name, SQL type, not-null
        // flag, primary-key position (1 only for id, 0 otherwise) and no default value. For
        // example, category is TEXT with not-null false, matching the nullable column in
        // createAllTables.
        final HashMap<String, TableInfo.Column> _columnsLogModel = new HashMap<String, TableInfo.Column>(24);
        _columnsLogModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogModel.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogModel.put("view", new TableInfo.Column("view", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogModel.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogModel.put("rate", new TableInfo.Column("rate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogModel.put("vori", new TableInfo.Column("vori", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogModel.put("ana", new TableInfo.Column("ana", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogModel.put("rothi", new TableInfo.Column("rothi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogModel.put("point", new TableInfo.Column("point", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogModel.put("vori2", new TableInfo.Column("vori2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogModel.put("ana2", new TableInfo.Column("ana2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogModel.put("rothi2", new TableInfo.Column("rothi2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogModel.put("point2", new TableInfo.Column("point2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogModel.put("vori_total", new TableInfo.Column("vori_total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogModel.put("ana_total", new TableInfo.Column("ana_total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogModel.put("rothi_total", new TableInfo.Column("rothi_total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogModel.put("point_total", new TableInfo.Column("point_total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogModel.put("total_price", new TableInfo.Column("total_price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogModel.put("budget_price", new TableInfo.Column("budget_price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogModel.put("paka_unit", new TableInfo.Column("paka_unit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogModel.put("paka_vori", new TableInfo.Column("paka_vori", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogModel.put("paka_ana", new TableInfo.Column("paka_ana", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogModel.put("paka_rothi", new TableInfo.Column("paka_rothi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogModel.put("paka_point", new TableInfo.Column("paka_point", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLogModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLogModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLogModel = new TableInfo("log_model", _columnsLogModel, _foreignKeysLogModel, _indicesLogModel);
        // Reads the actual schema from the open file; any difference in columns, keys or indices
        // makes the two TableInfo values unequal.
        final TableInfo _existingLogModel = TableInfo.read(db, "log_model");
        if (!_infoLogModel.equals(_existingLogModel)) {
          // An invalid result carries both descriptions, so the mismatch can be read from the
          // error Room raises on open.
          return new RoomOpenHelper.ValidationResult(false, "log_model(com.privonor.jwellerscalculator.db.LogModel).\n"
                  + " Expected:\n" + _infoLogModel + "\n"
                  + " Found:\n" + _existingLogModel);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "51742f571c84887c5283433a01955597", "db7619673f868d4a8f349ba89ef87b57");
    // The database file name comes from the Room configuration; with a null name SQLiteOpenHelper
    // opens an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No FTS shadow tables and no views are mapped, so only writes to log_model trigger
    // invalidation.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "log_model");
  }

  @Override
  public void clearAllTables() {
    // Must run off the main thread; the assertion throws otherwise.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Deleting inside a transaction means a failure leaves the rows intact, because
      // endTransaction rolls back when setTransactionSuccessful was not reached.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `log_model`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This sits in finally, so it runs even after a failed delete. A full WAL checkpoint writes
      // pending pages back to the main file. VACUUM is skipped while an outer transaction is still
      // open, because SQLite refuses to vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // LogDao_Impl reports an empty list, so no type converter has to be supplied for it.
    _typeConvertersMap.put(LogDao.class, LogDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations exist, so both the spec set and the migration list are empty.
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
  public LogDao logDao() {
    // Double-checked locking: the fast path skips the lock once the DAO is built. The second null
    // check inside the lock keeps two threads from each creating a LogDao_Impl.
    if (_logDao != null) {
      return _logDao;
    } else {
      synchronized(this) {
        if(_logDao == null) {
          _logDao = new LogDao_Impl(this);
        }
        return _logDao;
      }
    }
  }
}

/*
 * Supplies the concrete Room database class: the SQLite open helper that creates, opens and checks
 * tb_location_log, the invalidation tracker for that table, table clearing, and the DAO made on
 * first use. createOpenHelper wraps a RoomOpenHelper delegate for schema version 1, and Room
 * drives its callbacks when the file is created, opened or migrated. The same IDENTITY_HASH is
 * passed as both identity hashes.
 */
package com.evsatro.room.database;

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

import com.evsatro.room.dao.LocationLogDao;
import com.evsatro.room.dao.LocationLogDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of LocationLogDataBase, in the form Room.databaseBuilder looks up
 * (written by hand, as no annotation processor runs). The table matches the columns that
 * LocationLogDao_Impl writes and reads.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocationLogDataBase_Impl extends LocationLogDataBase {
  // RoomOpenHelper stores it in the file when the table is first created and checks it on each
  // open; a file holding a different hash at the same version fails to open.
  private static final String IDENTITY_HASH = "6f1d0c3a9a2e4b7d8c5e1f2a3b4c5d6e";

  // Volatile, so the unlocked read in locationLogDao sees a DAO fully built by another thread.
  private volatile LocationLogDao _locationLogDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Schema version 1, the same as the version in LocationLogDataBase's @Database annotation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Types and NOT NULL flags must agree with the list in onValidateSchema: the NOT NULL
        // INTEGER columns hold the entity's non-null Booleans as 0 or 1, and uid is the
        // autoincrement key, so a row inserted with a null uid gets the next number.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tb_location_log` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `create_time` TEXT, `is_location_success` INTEGER NOT NULL, `location` TEXT, `locationString` TEXT, `network_status` TEXT, `has_permission` INTEGER NOT NULL, `is_open_gps` INTEGER NOT NULL, `has_background_permission` INTEGER NOT NULL, `phone_mode` TEXT, `android_version` TEXT, `app_version` TEXT, `user_status` TEXT, `app_status` TEXT, `device_id` TEXT)");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Dropping the table loses every logged row; each registered callback then hears
        // onDestructiveMigration.
        db.execSQL("DROP TABLE IF EXISTS `tb_location_log`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs once, when the file is first made and the table created, and passes the event to
        // the builder's callbacks, if any.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Keeps the open database for RoomDatabase's own use and starts change tracking for
        // tb_location_log before any callback sees the database.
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
        // Clears Room's FTS sync triggers before a migration runs; onPostMigrate adds none back,
        // as the schema has no FTS table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // The table found on disk must have the same columns, types, nullability and key as the one
      // created above.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Expected shape of each column: the boolean is NOT NULL and the number is the column's
        // place in the primary key (1 for uid, 0 for the rest); no defaults, foreign keys or
        // indices.
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(15);
        _columns.put("uid", new TableInfo.Column("uid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("create_time", new TableInfo.Column("create_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("is_location_success", new TableInfo.Column("is_location_success", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("locationString", new TableInfo.Column("locationString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("network_status", new TableInfo.Column("network_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("has_permission", new TableInfo.Column("has_permission", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("is_open_gps", new TableInfo.Column("is_open_gps", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("has_background_permission", new TableInfo.Column("has_background_permission", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("phone_mode", new TableInfo.Column("phone_mode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("android_version", new TableInfo.Column("android_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("app_version", new TableInfo.Column("app_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("user_status", new TableInfo.Column("user_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("app_status", new TableInfo.Column("app_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("device_id", new TableInfo.Column("device_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
        final TableInfo _info = new TableInfo("tb_location_log", _columns, _foreignKeys, _indices);
        // TableInfo.read takes the table's actual shape from the file; any difference, such as an
        // extra column or a changed nullability, makes Room fail the open with both shapes in the
        // message.
        final TableInfo _existing = TableInfo.read(db, "tb_location_log");
        if (!_info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_location_log(com.evsatro.room.entity.LocationLogEntity).\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // The helper gets the builder's file name (location_log.db) and the configured factory; Room
    // opens the file through it later, not here.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only tb_location_log is watched for changes, with no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tb_location_log");
  }

  @Override
  public void clearAllTables() {
    // Must run off the main thread; assertNotMainThread throws otherwise.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction that is ended whatever happens, before the checkpoint and
      // VACUUM below.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tb_location_log`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Writes the logged changes back into the main file so VACUUM can give freed pages back;
      // VACUUM is skipped while a caller's own transaction is still open, since SQLite refuses it
      // inside one.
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
    // Lists the type converters LocationLogDao_Impl needs, keyed by the DAO interface, so Room can
    // check that the builder supplied them.
    _typeConvertersMap.put(LocationLogDao.class, LocationLogDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto migrations exist, as the database has only version 1.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public LocationLogDao locationLogDao() {
    // Double-checked: once set, the volatile field is returned without the lock; it is checked
    // again under the lock so two first callers share one LocationLogDao_Impl.
    if (_locationLogDao != null) {
      return _locationLogDao;
    } else {
      synchronized(this) {
        if(_locationLogDao == null) {
          _locationLogDao = new LocationLogDao_Impl(this);
        }
        return _locationLogDao;
      }
    }
  }
}

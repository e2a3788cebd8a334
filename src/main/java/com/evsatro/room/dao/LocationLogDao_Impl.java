/*
 * Implements LocationLogDao with Room over the tb_location_log table. The constructor supplies the
 * SQL for an insert adapter and for two reusable delete statements. insert, deleteOnlyDay and
 * deleteAll each run their write inside a transaction that commits only if no exception escapes,
 * and findOnlyDay runs a pooled query that maps every cursor row to a LocationLogEntity. Every
 * method asserts it is not inside a suspending transaction and blocks the calling thread until
 * SQLite answers. Both range methods compare create_time as text against inclusive bounds.
 */
package com.evsatro.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evsatro.room.entity.LocationLogEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocationLogDao_Impl implements LocationLogDao {
  // Single database handle used by every method, both for transactions and for queries.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE text and binds one entity's fields to it each time insert runs.
  private final EntityInsertionAdapter<LocationLogEntity> __insertionAdapterOfLocationLogEntity;

  // One reusable prepared statement; each use must pair acquire with release so the next call can
  // take it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOnlyDay;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only SQL text and binding code are supplied here; nothing touches the database until a method
  // runs.
  public LocationLogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocationLogEntity = new EntityInsertionAdapter<LocationLogEntity>(__db) {
      @Override
      public String createQuery() {
        // On a key or uniqueness conflict the existing row is replaced instead of the insert
        // failing. The fifteen columns are listed in the same order as the bind indices 1 to 15
        // below, so adding or moving a column means renumbering both.
        return "INSERT OR REPLACE INTO `tb_location_log` (`uid`,`create_time`,`is_location_success`,`location`,`locationString`,`network_status`,`has_permission`,`is_open_gps`,`has_background_permission`,`phone_mode`,`android_version`,`app_version`,`user_status`,`app_status`,`device_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationLogEntity value) {
        // Nullable object fields are bound as SQL NULL, so a missing uid or string is stored as
        // NULL rather than as text.
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUid());
        }
        if (value.getCreate_time() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCreate_time());
        }
        final int _tmp;
        // Primitive booleans can't be null and are stored as 1 or 0, so true is bound as 1.
        _tmp = value.isIs_location_success() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getLocation() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLocation());
        }
        if (value.getLocationString() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLocationString());
        }
        if (value.getNetwork_status() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNetwork_status());
        }
        final int _tmp_1;
        _tmp_1 = value.isHas_permission() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isIs_open_gps() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isHas_background_permission() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        if (value.getPhone_mode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPhone_mode());
        }
        if (value.getAndroid_version() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAndroid_version());
        }
        if (value.getApp_version() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getApp_version());
        }
        if (value.getUser_status() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUser_status());
        }
        if (value.getApp_status() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getApp_status());
        }
        if (value.getDevice_id() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDevice_id());
        }
      }
    };
    this.__preparedStmtOfDeleteOnlyDay = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row outside the inclusive range and keeps only those inside it. The
        // comparison is on text, so with bounds "10" and "20" a row with "15" is kept while "25"
        // and also "9" are deleted, because "9" sorts after "20".
        final String _query = "DELETE FROM tb_location_log WHERE create_time NOT BETWEEN ? AND ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tb_location_log";
        return _query;
      }
    };
  }

  @Override
  public void insert(final LocationLogEntity locationLogEntity) {
    // Room checks the caller is not inside a suspending transaction before this blocking write.
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only if the insert does not throw, and endTransaction in
    // finally then commits or rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocationLogEntity.insert(locationLogEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOnlyDay(final String startTime, final String endTime) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared statement; the finally block below returns it even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOnlyDay.acquire();
    int _argIndex = 1;
    // A null bound makes NOT BETWEEN evaluate to NULL for every row, so nothing is deleted.
    if (startTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, startTime);
    }
    _argIndex = 2;
    if (endTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, endTime);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after the transaction ends, so the statement is not reused while it may
      // still be in use.
      __preparedStmtOfDeleteOnlyDay.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Empties the table in one statement; the affected-row count it returns is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<LocationLogEntity> findOnlyDay(final String startTime, final String endTime) {
    // Inclusive on both ends and compared as text, matching the order that deleteOnlyDay keeps.
    final String _sql = "SELECT * FROM tb_location_log WHERE create_time BETWEEN ? AND ?";
    // Takes a pooled query object sized for two arguments; it goes back to the pool in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null bound makes BETWEEN evaluate to NULL for every row, so the result is an empty list.
    if (startTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startTime);
    }
    _argIndex = 2;
    if (endTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endTime);
    }
    __db.assertNotSuspendingTransaction();
    // The false flag leaves the cursor as returned instead of copying it, and null passes no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws here,
      // before any row is read.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfIsLocationSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "is_location_success");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfLocationString = CursorUtil.getColumnIndexOrThrow(_cursor, "locationString");
      final int _cursorIndexOfNetworkStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "network_status");
      final int _cursorIndexOfHasPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "has_permission");
      final int _cursorIndexOfIsOpenGps = CursorUtil.getColumnIndexOrThrow(_cursor, "is_open_gps");
      final int _cursorIndexOfHasBackgroundPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "has_background_permission");
      final int _cursorIndexOfPhoneMode = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_mode");
      final int _cursorIndexOfAndroidVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "android_version");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "app_version");
      final int _cursorIndexOfUserStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "user_status");
      final int _cursorIndexOfAppStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "app_status");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      // Sized to the row count; when no rows match, the result is an empty list, never null.
      final List<LocationLogEntity> _result = new ArrayList<LocationLogEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LocationLogEntity _item;
        _item = new LocationLogEntity();
        final Integer _tmpUid;
        // uid is read into an Integer so that a NULL in the column stays null on the entity
        // instead of becoming 0.
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final String _tmpCreate_time;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreate_time = null;
        } else {
          _tmpCreate_time = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item.setCreate_time(_tmpCreate_time);
        final boolean _tmpIs_location_success;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLocationSuccess);
        // Any nonzero stored value reads as true, so 1 maps to true and 0 to false, mirroring how
        // insert writes these flags.
        _tmpIs_location_success = _tmp != 0;
        _item.setIs_location_success(_tmpIs_location_success);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _item.setLocation(_tmpLocation);
        final String _tmpLocationString;
        if (_cursor.isNull(_cursorIndexOfLocationString)) {
          _tmpLocationString = null;
        } else {
          _tmpLocationString = _cursor.getString(_cursorIndexOfLocationString);
        }
        _item.setLocationString(_tmpLocationString);
        final String _tmpNetwork_status;
        if (_cursor.isNull(_cursorIndexOfNetworkStatus)) {
          _tmpNetwork_status = null;
        } else {
          _tmpNetwork_status = _cursor.getString(_cursorIndexOfNetworkStatus);
        }
        _item.setNetwork_status(_tmpNetwork_status);
        final boolean _tmpHas_permission;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasPermission);
        _tmpHas_permission = _tmp_1 != 0;
        _item.setHas_permission(_tmpHas_permission);
        final boolean _tmpIs_open_gps;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsOpenGps);
        _tmpIs_open_gps = _tmp_2 != 0;
        _item.setIs_open_gps(_tmpIs_open_gps);
        final boolean _tmpHas_background_permission;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHasBackgroundPermission);
        _tmpHas_background_permission = _tmp_3 != 0;
        _item.setHas_background_permission(_tmpHas_background_permission);
        final String _tmpPhone_mode;
        if (_cursor.isNull(_cursorIndexOfPhoneMode)) {
          _tmpPhone_mode = null;
        } else {
          _tmpPhone_mode = _cursor.getString(_cursorIndexOfPhoneMode);
        }
        _item.setPhone_mode(_tmpPhone_mode);
        final String _tmpAndroid_version;
        if (_cursor.isNull(_cursorIndexOfAndroidVersion)) {
          _tmpAndroid_version = null;
        } else {
          _tmpAndroid_version = _cursor.getString(_cursorIndexOfAndroidVersion);
        }
        _item.setAndroid_version(_tmpAndroid_version);
        final String _tmpApp_version;
        if (_cursor.isNull(_cursorIndexOfAppVersion)) {
          _tmpApp_version = null;
        } else {
          _tmpApp_version = _cursor.getString(_cursorIndexOfAppVersion);
        }
        _item.setApp_version(_tmpApp_version);
        final String _tmpUser_status;
        if (_cursor.isNull(_cursorIndexOfUserStatus)) {
          _tmpUser_status = null;
        } else {
          _tmpUser_status = _cursor.getString(_cursorIndexOfUserStatus);
        }
        _item.setUser_status(_tmpUser_status);
        final String _tmpApp_status;
        if (_cursor.isNull(_cursorIndexOfAppStatus)) {
          _tmpApp_status = null;
        } else {
          _tmpApp_status = _cursor.getString(_cursorIndexOfAppStatus);
        }
        _item.setApp_status(_tmpApp_status);
        final String _tmpDevice_id;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDevice_id = null;
        } else {
          _tmpDevice_id = _cursor.getString(_cursorIndexOfDeviceId);
        }
        _item.setDevice_id(_tmpDevice_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query run even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty, since every column maps directly to a String, Integer or boolean field and no type
  // converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

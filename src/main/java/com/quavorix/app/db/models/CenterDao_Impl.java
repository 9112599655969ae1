/*
 * Persists Center values in center_table through Room without any converters, since every property
 * is a string, number or boolean. insert binds the fourteen properties to an INSERT OR REPLACE
 * inside a transaction. getAll reads the whole table back in one blocking query and checks
 * nullable columns with isNull, so absent address parts and coordinates come back as null. Unlike
 * reads from centerfb_table, rows are read with no ORDER BY, so their order is whatever SQLite
 * returns.
 */
package com.quavorix.app.db.models;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Class;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CenterDao_Impl implements CenterDao {
  // Database handle used by both the insert transaction and the query.
  private final RoomDatabase __db;

  // Reusable insert statement together with the binding for one Center.
  private final EntityInsertionAdapter<Center> __insertionAdapterOfCenter;

  public CenterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCenter = new EntityInsertionAdapter<Center>(__db) {
      @Override
      public String createQuery() {
        // Placeholder numbers follow this column list, from centerId at 1 through timezone at 14.
        // A row that clashes on a unique or primary key is replaced, so inserting a Center whose
        // key is already stored overwrites it.
        return "INSERT OR REPLACE INTO `center_table` (`centerId`,`centerKey`,`centerName`,`centerCode`,`centerLongName`,`address`,`city`,`state`,`zipcode`,`locationId`,`enabled`,`latitude`,`longitude`,`timezone`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Center value) {
        // Strings are bound as text, with null mapped to SQL NULL because bindString rejects null;
        // the same pattern covers each string column.
        if (value.getCenterId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCenterId());
        }
        // centerKey is an Int widened to a long for binding and read back with getInt.
        stmt.bindLong(2, value.getCenterKey());
        if (value.getCenterName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCenterName());
        }
        if (value.getCenterCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCenterCode());
        }
        if (value.getCenterLongName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCenterLongName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAddress());
        }
        if (value.getCity() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCity());
        }
        if (value.getState() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getState());
        }
        if (value.getZipcode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getZipcode());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLocationId());
        }
        // enabled is stored as 1 or 0; getAll treats any non-zero value as true.
        stmt.bindLong(11, value.getEnabled() ? 1 : 0);
        // Latitude and longitude are nullable here, so a missing coordinate is stored as NULL
        // rather than as a number.
        if (value.getLatitude() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getLongitude());
        }
        if (value.getTimezone() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTimezone());
        }
      }
    };
  }

  @Override
  public void insert(final Center center) {
    // Room's guard against calling this blocking method inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // One transaction per insert; without setTransactionSuccessful, the endTransaction in the
    // finally discards the write.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCenter.insert(center);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Center> getAll() {
    // No ORDER BY, so callers must not rely on the order of the rows.
    final String _sql = "SELECT * FROM center_table";
    // Pooled query taking no arguments, released in the finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Blocking read on the calling thread, with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are found by name once, before iterating; a missing column throws rather
      // than misreading data.
      final int _cursorIndexOfCenterId = CursorUtil.getColumnIndexOrThrow(_cursor, "centerId");
      final int _cursorIndexOfCenterKey = CursorUtil.getColumnIndexOrThrow(_cursor, "centerKey");
      final int _cursorIndexOfCenterName = CursorUtil.getColumnIndexOrThrow(_cursor, "centerName");
      final int _cursorIndexOfCenterCode = CursorUtil.getColumnIndexOrThrow(_cursor, "centerCode");
      final int _cursorIndexOfCenterLongName = CursorUtil.getColumnIndexOrThrow(_cursor, "centerLongName");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfZipcode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipcode");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
      // Pre-sized to the row count; an empty table returns an empty list.
      final List<Center> _result = new ArrayList<Center>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Center _item;
        final String _tmpCenterId = _cursor.isNull(_cursorIndexOfCenterId) ? null : _cursor.getString(_cursorIndexOfCenterId);
        // centerKey and enabled are read without isNull, matching their non-null types.
        final int _tmpCenterKey = _cursor.getInt(_cursorIndexOfCenterKey);
        final String _tmpCenterName = _cursor.isNull(_cursorIndexOfCenterName) ? null : _cursor.getString(_cursorIndexOfCenterName);
        final String _tmpCenterCode = _cursor.isNull(_cursorIndexOfCenterCode) ? null : _cursor.getString(_cursorIndexOfCenterCode);
        final String _tmpCenterLongName = _cursor.isNull(_cursorIndexOfCenterLongName) ? null : _cursor.getString(_cursorIndexOfCenterLongName);
        final String _tmpAddress = _cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress);
        final String _tmpCity = _cursor.isNull(_cursorIndexOfCity) ? null : _cursor.getString(_cursorIndexOfCity);
        final String _tmpState = _cursor.isNull(_cursorIndexOfState) ? null : _cursor.getString(_cursorIndexOfState);
        final String _tmpZipcode = _cursor.isNull(_cursorIndexOfZipcode) ? null : _cursor.getString(_cursorIndexOfZipcode);
        final String _tmpLocationId = _cursor.isNull(_cursorIndexOfLocationId) ? null : _cursor.getString(_cursorIndexOfLocationId);
        final boolean _tmpEnabled = _cursor.getInt(_cursorIndexOfEnabled) != 0;
        // Coordinates are checked with isNull, so a NULL column becomes a null Double rather than
        // reaching getDouble.
        final Double _tmpLatitude = _cursor.isNull(_cursorIndexOfLatitude) ? null : _cursor.getDouble(_cursorIndexOfLatitude);
        final Double _tmpLongitude = _cursor.isNull(_cursorIndexOfLongitude) ? null : _cursor.getDouble(_cursorIndexOfLongitude);
        final String _tmpTimezone = _cursor.isNull(_cursorIndexOfTimezone) ? null : _cursor.getString(_cursorIndexOfTimezone);
        _item = new Center(_tmpCenterId, _tmpCenterKey, _tmpCenterName, _tmpCenterCode, _tmpCenterLongName, _tmpAddress, _tmpCity, _tmpState, _tmpZipcode, _tmpLocationId, _tmpEnabled, _tmpLatitude, _tmpLongitude, _tmpTimezone);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Always closes the cursor and returns the query to the pool, even if row mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because this DAO uses no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

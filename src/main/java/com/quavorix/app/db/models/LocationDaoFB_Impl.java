/*
 * Keeps location rows in locationfb_table through Room. insert writes one LocationFB inside a
 * transaction, binding its nine fields by position. Converter fields store the geohash list and
 * the image map as strings and the timestamp as a long. getAll reads every row by column name and
 * uses the same converters to turn those strings and longs back into a list, a map and a DateTime.
 * It orders the result by timeStamp, newest first, and deleteAll clears the table with a single
 * reused statement.
 */
package com.quavorix.app.db.models;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.quavorix.app.db.ArrayOfStringsTypeConverter;
import com.quavorix.app.db.MapWithStringTypeConverter;
import com.quavorix.app.db.DateTimeTypeConverter;
import java.lang.Class;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.joda.time.DateTime;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocationDaoFB_Impl implements LocationDaoFB {
  // Shared by the insertion adapter, the delete statement and getAll; every transaction opened
  // here belongs to this database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocationFB> __insertionAdapterOfLocationFB;

  // Built once per DAO and used on both the write and read paths, keeping the stored strings
  // readable by getAll.
  private final ArrayOfStringsTypeConverter __arrayOfStringsTypeConverter = new ArrayOfStringsTypeConverter();

  private final MapWithStringTypeConverter __mapWithStringTypeConverter = new MapWithStringTypeConverter();

  private final DateTimeTypeConverter __dateTimeTypeConverter = new DateTimeTypeConverter();

  // A parameterless DELETE that deleteAll must hand back with release after every acquire.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LocationDaoFB_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocationFB = new EntityInsertionAdapter<LocationFB>(__db) {
      @Override
      public String createQuery() {
        // On a unique or primary key clash, this row replaces the stored one. The column order
        // here sets the parameter indices, from id at 1 to timeStamp at 9.
        return "INSERT OR REPLACE INTO `locationfb_table` (`id`,`market`,`name`,`address`,`phone`,`geohashes`,`timezone`,`images`,`timeStamp`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationFB value) {
        // Strings bind directly and null fields bind SQL NULL, so all nine indices are always set.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getMarket() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMarket());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddress());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhone());
        }
        // The geohash list becomes one string via mapToString; getAll restores it with stringToMap
        // from the same converter.
        if (value.getGeohashes() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, __arrayOfStringsTypeConverter.mapToString(value.getGeohashes()));
        }
        if (value.getTimezone() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTimezone());
        }
        if (value.getImages() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, __mapWithStringTypeConverter.mapToString(value.getImages()));
        }
        // The timestamp is converted before the null check, so the converter's result decides
        // between bindLong and bindNull.
        final Long _tmpTimeStamp = __dateTimeTypeConverter.toLong(value.getTimeStamp());
        if (_tmpTimeStamp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmpTimeStamp);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM locationfb_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(final LocationFB location) {
    __db.assertNotSuspendingTransaction();
    // Begin, mark successful, end: an insert that throws skips the success mark, so endTransaction
    // rolls the row back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocationFB.insert(location);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired outside the try but released in finally after endTransaction, so the statement
    // always returns to its shared slot.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<LocationFB> getAll() {
    // Descending timeStamp: stored values 5, 9 and 7 come back in the order 9, 7, 5.
    final String _sql = "SELECT * FROM locationfb_table ORDER BY timeStamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs with no cancellation signal; the cursor is closed and the query released in the finally
    // block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are resolved by column name once, so the loop body does not depend on the column
      // order of SELECT *.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfGeohashes = CursorUtil.getColumnIndexOrThrow(_cursor, "geohashes");
      final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
      final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      // Preallocated to the row count; a table with no rows gives an empty list.
      final List<LocationFB> _result = new ArrayList<LocationFB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocationFB _item;
        // Each text column maps NULL to null and otherwise reads the stored string directly.
        final String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
        final String _tmpMarket = _cursor.isNull(_cursorIndexOfMarket) ? null : _cursor.getString(_cursorIndexOfMarket);
        final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
        final String _tmpAddress = _cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress);
        final String _tmpPhone = _cursor.isNull(_cursorIndexOfPhone) ? null : _cursor.getString(_cursorIndexOfPhone);
        // Geohashes and images are parsed only when their column is not NULL, so these converters
        // never receive a null string here.
        final ArrayList<String> _tmpGeohashes = _cursor.isNull(_cursorIndexOfGeohashes) ? null : __arrayOfStringsTypeConverter.stringToMap(_cursor.getString(_cursorIndexOfGeohashes));
        final String _tmpTimezone = _cursor.isNull(_cursorIndexOfTimezone) ? null : _cursor.getString(_cursorIndexOfTimezone);
        final Map<String, String> _tmpImages = _cursor.isNull(_cursorIndexOfImages) ? null : __mapWithStringTypeConverter.stringToMap(_cursor.getString(_cursorIndexOfImages));
        final Long _tmpTimeStampMillis = _cursor.isNull(_cursorIndexOfTimeStamp) ? null : _cursor.getLong(_cursorIndexOfTimeStamp);
        // Unlike the string converters, toDateTime receives the nullable Long as is, NULL
        // included.
        final DateTime _tmpTimeStamp = __dateTimeTypeConverter.toDateTime(_tmpTimeStampMillis);
        // Positional arguments must follow LocationFB's declared field order: id, market, name,
        // address, phone, geohashes, timezone, images, timeStamp.
        _item = new LocationFB(_tmpId, _tmpMarket, _tmpName, _tmpAddress, _tmpPhone, _tmpGeohashes, _tmpTimezone, _tmpImages, _tmpTimeStamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because the converters are created as fields here and need no outside instances.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Keeps CenterFB objects in centerfb_table through Room. insert writes one object with INSERT OR
 * REPLACE inside a transaction, and getAll reads every row back with the newest timeStamp first.
 * The seventeen properties map one to one onto columns. Plain strings and numbers are bound
 * directly; statuses, images, links and values pass through converters as strings, and timeStamp
 * passes through DateTimeTypeConverter as a long. Reading reverses each step with the same
 * converter, so a change to a converter must keep its mapToString and stringToMap in step or
 * stored rows will not decode.
 */
package com.quavorix.app.db.models;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.quavorix.app.db.ArrayOfStatusFBTypeConverter;
import com.quavorix.app.db.MapWithStringTypeConverter;
import com.quavorix.app.db.MapOfAnyTypeConverter;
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
public final class CenterDaoFB_Impl implements CenterDaoFB {
  // Database handle behind every transaction and query in this class.
  private final RoomDatabase __db;

  // Reusable insert statement plus the code that binds one CenterFB to its placeholders.
  private final EntityInsertionAdapter<CenterFB> __insertionAdapterOfCenterFB;

  // Converter instances kept for the life of the DAO and shared by bind and getAll, so each
  // structured column is written and decoded by the same object; values uses MapOfAnyTypeConverter
  // statically instead.
  private final ArrayOfStatusFBTypeConverter __arrayOfStatusFBTypeConverter = new ArrayOfStatusFBTypeConverter();

  private final MapWithStringTypeConverter __mapWithStringTypeConverter = new MapWithStringTypeConverter();

  private final DateTimeTypeConverter __dateTimeTypeConverter = new DateTimeTypeConverter();

  public CenterDaoFB_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCenterFB = new EntityInsertionAdapter<CenterFB>(__db) {
      @Override
      public String createQuery() {
        // Seventeen columns and seventeen placeholders, numbered in this order: idFb is 1 and
        // timeStamp is 17, and bind must use the same numbers. values is backtick-quoted because
        // it is an SQL keyword. A clash on a unique or primary key replaces the stored row.
        return "INSERT OR REPLACE INTO `centerfb_table` (`idFb`,`idCenter`,`code`,`name`,`address`,`phone`,`geohash`,`latitude`,`longitude`,`distance`,`menuCode`,`timezone`,`statuses`,`images`,`links`,`values`,`timeStamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CenterFB value) {
        // bindString cannot take null, so a nullable string is bound as SQL NULL instead; the same
        // pattern repeats for every nullable column.
        if (value.getIdFb() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIdFb());
        }
        // idCenter is a primitive long and is always bound as a number.
        stmt.bindLong(2, value.getIdCenter());
        if (value.getCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddress());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhone());
        }
        if (value.getGeohash() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGeohash());
        }
        // Latitude and longitude are primitive doubles, bound with no null check, so every row
        // written here carries both coordinates.
        stmt.bindDouble(8, value.getLatitude());
        stmt.bindDouble(9, value.getLongitude());
        // distance is a nullable Integer: null becomes SQL NULL, and any other value is widened to
        // a long for binding and read back with getInt.
        if (value.getDistance() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getDistance());
        }
        if (value.getMenuCode() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMenuCode());
        }
        if (value.getTimezone() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTimezone());
        }
        if (value.getStatuses() == null) {
          stmt.bindNull(13);
        } else {
          // The status list is stored as one string; getAll rebuilds it with this converter's
          // stringToMap.
          stmt.bindString(13, __arrayOfStatusFBTypeConverter.mapToString(value.getStatuses()));
        }
        if (value.getImages() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, __mapWithStringTypeConverter.mapToString(value.getImages()));
        }
        if (value.getLinks() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, __mapWithStringTypeConverter.mapToString(value.getLinks()));
        }
        if (value.getValues() == null) {
          stmt.bindNull(16);
        } else {
          // values, a map of untyped entries, goes through MapOfAnyTypeConverter's static
          // mapToString.
          stmt.bindString(16, MapOfAnyTypeConverter.mapToString(value.getValues()));
        }
        // A null result from the converter leaves the timestamp column NULL, and such rows sort
        // last in getAll's descending order.
        final Long _tmpTimeStamp = __dateTimeTypeConverter.toLong(value.getTimeStamp());
        if (_tmpTimeStamp == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmpTimeStamp);
        }
      }
    };
  }

  @Override
  public void insert(final CenterFB center) {
    // Blocking call guarded by Room's check that it is not running inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is never reached and endTransaction in the
    // finally rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCenterFB.insert(center);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CenterFB> getAll() {
    // Largest timeStamp first; SQLite treats NULL as smaller than any number, so rows without a
    // timestamp end the list. Example: 50, NULL, 90 come back as 90, 50, NULL.
    final String _sql = "SELECT * FROM centerfb_table ORDER BY timeStamp DESC";
    // Pooled query with no arguments; released in the finally so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Plain query on the calling thread; the false argument means the cursor is not copied first.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by name once, so the loop does not depend on the table's column
      // order, and a renamed or missing column fails here with an exception.
      final int _cursorIndexOfIdFb = CursorUtil.getColumnIndexOrThrow(_cursor, "idFb");
      final int _cursorIndexOfIdCenter = CursorUtil.getColumnIndexOrThrow(_cursor, "idCenter");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfGeohash = CursorUtil.getColumnIndexOrThrow(_cursor, "geohash");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfMenuCode = CursorUtil.getColumnIndexOrThrow(_cursor, "menuCode");
      final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
      final int _cursorIndexOfStatuses = CursorUtil.getColumnIndexOrThrow(_cursor, "statuses");
      final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
      final int _cursorIndexOfLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "links");
      final int _cursorIndexOfValues = CursorUtil.getColumnIndexOrThrow(_cursor, "values");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      // Capacity equals the row count; no rows give an empty list.
      final List<CenterFB> _result = new ArrayList<CenterFB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CenterFB _item;
        final String _tmpIdFb = _cursor.isNull(_cursorIndexOfIdFb) ? null : _cursor.getString(_cursorIndexOfIdFb);
        // Primitive columns such as idCenter, latitude and longitude are read without an isNull
        // check, matching their non-null types.
        final long _tmpIdCenter = _cursor.getLong(_cursorIndexOfIdCenter);
        final String _tmpCode = _cursor.isNull(_cursorIndexOfCode) ? null : _cursor.getString(_cursorIndexOfCode);
        final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
        final String _tmpAddress = _cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress);
        final String _tmpPhone = _cursor.isNull(_cursorIndexOfPhone) ? null : _cursor.getString(_cursorIndexOfPhone);
        final String _tmpGeohash = _cursor.isNull(_cursorIndexOfGeohash) ? null : _cursor.getString(_cursorIndexOfGeohash);
        final double _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        final double _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        // distance is checked with isNull first, so an absent distance stays null instead of
        // reaching getInt.
        final Integer _tmpDistance = _cursor.isNull(_cursorIndexOfDistance) ? null : _cursor.getInt(_cursorIndexOfDistance);
        final String _tmpMenuCode = _cursor.isNull(_cursorIndexOfMenuCode) ? null : _cursor.getString(_cursorIndexOfMenuCode);
        final String _tmpTimezone = _cursor.isNull(_cursorIndexOfTimezone) ? null : _cursor.getString(_cursorIndexOfTimezone);
        // Structured columns are decoded only when non-NULL, so a converter never sees a missing
        // value.
        final ArrayList<StatusFB> _tmpStatuses = _cursor.isNull(_cursorIndexOfStatuses) ? null : __arrayOfStatusFBTypeConverter.stringToMap(_cursor.getString(_cursorIndexOfStatuses));
        final Map<String, String> _tmpImages = _cursor.isNull(_cursorIndexOfImages) ? null : __mapWithStringTypeConverter.stringToMap(_cursor.getString(_cursorIndexOfImages));
        final Map<String, String> _tmpLinks = _cursor.isNull(_cursorIndexOfLinks) ? null : __mapWithStringTypeConverter.stringToMap(_cursor.getString(_cursorIndexOfLinks));
        final Map<String, Object> _tmpValues = _cursor.isNull(_cursorIndexOfValues) ? null : MapOfAnyTypeConverter.stringToMap(_cursor.getString(_cursorIndexOfValues));
        final Long _tmpTimeStampMillis = _cursor.isNull(_cursorIndexOfTimeStamp) ? null : _cursor.getLong(_cursorIndexOfTimeStamp);
        // toDateTime receives null when the column was NULL and decides what that becomes.
        final DateTime _tmpTimeStamp = __dateTimeTypeConverter.toDateTime(_tmpTimeStampMillis);
        _item = new CenterFB(_tmpIdFb, _tmpIdCenter, _tmpCode, _tmpName, _tmpAddress, _tmpPhone, _tmpGeohash, _tmpLatitude, _tmpLongitude, _tmpDistance, _tmpMenuCode, _tmpTimezone, _tmpStatuses, _tmpImages, _tmpLinks, _tmpValues, _tmpTimeStamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if a converter throws mid-loop, closing the cursor and returning the query to
      // the pool; no partial list escapes.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty, since all converters are created here or called statically and none must be passed to
  // the database builder.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Stores and reads itinerary rows in itineraryfb_table through Room. insert binds each ItineraryFB
 * field to a numbered parameter and writes the row inside a transaction. Along the way, converter
 * fields turn the center map and the reservation list into strings and the three DateTime values
 * into longs. getAll runs the path in reverse: it reads each column by name, converts the strings
 * and longs back with the same converter instances, and returns rows newest timeStamp first.
 * deleteAll empties the table with one reusable statement, and all three calls block until the
 * database work ends.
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
import com.quavorix.app.db.MapWithStringTypeConverter;
import com.quavorix.app.db.DateTimeTypeConverter;
import com.quavorix.app.db.ArrayOfReservationHistoryFBTypeConverter;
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
public final class ItineraryDaoFB_Impl implements ItineraryDaoFB {
  // The database that the insertion adapter, the delete statement and every transaction opened
  // below all run against.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ItineraryFB> __insertionAdapterOfItineraryFB;

  // Each converter is created once per DAO and used by both bind and getAll, so a value is written
  // and read back by the same converter instance.
  private final MapWithStringTypeConverter __mapWithStringTypeConverter = new MapWithStringTypeConverter();

  private final DateTimeTypeConverter __dateTimeTypeConverter = new DateTimeTypeConverter();

  private final ArrayOfReservationHistoryFBTypeConverter __arrayOfReservationHistoryFBTypeConverter = new ArrayOfReservationHistoryFBTypeConverter();

  // Built in the constructor and borrowed by each deleteAll call through acquire and release
  // instead of being rebuilt per call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ItineraryDaoFB_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Turns one ItineraryFB into one row by filling the statement from createQuery; insert calls
    // it inside a transaction.
    this.__insertionAdapterOfItineraryFB = new EntityInsertionAdapter<ItineraryFB>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes on a unique or primary key constraint overwrite the
        // stored row instead of failing. The eight columns listed here fix the parameter indices 1
        // to 8 that bind uses.
        return "INSERT OR REPLACE INTO `itineraryfb_table` (`id`,`center`,`startTime`,`endTime`,`startTimeUtc`,`endTimeUtc`,`reservations`,`timeStamp`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItineraryFB value) {
        // Every nullable field binds SQL NULL when absent and its value otherwise, so each of the
        // eight indices is always set.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getCenter() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, __mapWithStringTypeConverter.mapToString(value.getCenter()));
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEndTime());
        }
        // The DateTime goes through the converter first and the resulting Long is what gets
        // null-checked, so a null from toLong binds NULL at index 5.
        final Long _tmpStartTimeUtc = __dateTimeTypeConverter.toLong(value.getStartTimeUtc());
        if (_tmpStartTimeUtc == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmpStartTimeUtc);
        }
        final Long _tmpEndTimeUtc = __dateTimeTypeConverter.toLong(value.getEndTimeUtc());
        if (_tmpEndTimeUtc == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmpEndTimeUtc);
        }
        if (value.getReservations() == null) {
          stmt.bindNull(7);
        } else {
          // The reservation list is stored as one converter-produced string; getAll reverses it
          // with stringToMap from the same converter.
          stmt.bindString(7, __arrayOfReservationHistoryFBTypeConverter.mapToString(value.getReservations()));
        }
        final Long _tmpTimeStamp = __dateTimeTypeConverter.toLong(value.getTimeStamp());
        if (_tmpTimeStamp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmpTimeStamp);
        }
      }
    };
    // A fixed DELETE with no parameters, so the same statement can be reused between calls
    // unchanged.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM itineraryfb_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ItineraryFB activeOffer) {
    // Room's guard against running this blocking write from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Makes the insert all or nothing: if insert throws, setTransactionSuccessful is skipped and
    // endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfItineraryFB.insert(activeOffer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction opens and released in finally after it ends, so the shared
    // statement is returned even when the delete throws.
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
  public List<ItineraryFB> getAll() {
    // Newest first: rows with timeStamp values 300, 100 and 200 come back as 300, 200, 100, and in
    // SQLite rows whose timeStamp is NULL sort after all others in descending order.
    final String _sql = "SELECT * FROM itineraryfb_table ORDER BY timeStamp DESC";
    // Zero bind arguments because the query has no placeholders; the pooled query object goes back
    // via release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are located by name once before the loop; a missing column throws here instead of
      // yielding a wrong field later.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCenter = CursorUtil.getColumnIndexOrThrow(_cursor, "center");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfStartTimeUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeUtc");
      final int _cursorIndexOfEndTimeUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeUtc");
      final int _cursorIndexOfReservations = CursorUtil.getColumnIndexOrThrow(_cursor, "reservations");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      // Sized to the row count up front; an empty table returns an empty list, never null.
      final List<ItineraryFB> _result = new ArrayList<ItineraryFB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ItineraryFB _item;
        final String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
        final Map<String, String> _tmpCenter = _cursor.isNull(_cursorIndexOfCenter) ? null : __mapWithStringTypeConverter.stringToMap(_cursor.getString(_cursorIndexOfCenter));
        final String _tmpStartTime = _cursor.isNull(_cursorIndexOfStartTime) ? null : _cursor.getString(_cursorIndexOfStartTime);
        final String _tmpEndTime = _cursor.isNull(_cursorIndexOfEndTime) ? null : _cursor.getString(_cursorIndexOfEndTime);
        final Long _tmpStartTimeUtcMillis = _cursor.isNull(_cursorIndexOfStartTimeUtc) ? null : _cursor.getLong(_cursorIndexOfStartTimeUtc);
        // The nullable Long is passed to toDateTime as is, so both a NULL column and a stored long
        // go through the same converter call.
        final DateTime _tmpStartTimeUtc = __dateTimeTypeConverter.toDateTime(_tmpStartTimeUtcMillis);
        final Long _tmpEndTimeUtcMillis = _cursor.isNull(_cursorIndexOfEndTimeUtc) ? null : _cursor.getLong(_cursorIndexOfEndTimeUtc);
        final DateTime _tmpEndTimeUtc = __dateTimeTypeConverter.toDateTime(_tmpEndTimeUtcMillis);
        final ArrayList<ReservationHistoryFB> _tmpReservations = _cursor.isNull(_cursorIndexOfReservations) ? null : __arrayOfReservationHistoryFBTypeConverter.stringToMap(_cursor.getString(_cursorIndexOfReservations));
        final Long _tmpTimeStampMillis = _cursor.isNull(_cursorIndexOfTimeStamp) ? null : _cursor.getLong(_cursorIndexOfTimeStamp);
        final DateTime _tmpTimeStamp = __dateTimeTypeConverter.toDateTime(_tmpTimeStampMillis);
        // Arguments are positional, so adding or reordering ItineraryFB fields needs matching
        // changes here and in bind.
        _item = new ItineraryFB(_tmpId, _tmpCenter, _tmpStartTime, _tmpEndTime, _tmpStartTimeUtc, _tmpEndTimeUtc, _tmpReservations, _tmpTimeStamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are released even if a converter or the constructor throws
      // partway through the loop.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every converter this DAO uses is created as a field above, so none has to be
  // supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

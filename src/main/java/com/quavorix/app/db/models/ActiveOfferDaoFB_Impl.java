/*
 * Stores ActiveOfferFB rows in activeofferfb_table through Room and reads them back, implementing
 * ActiveOfferDaoFB. The constructor prepares an insert adapter and a shared delete statement once.
 * insert and deleteAll each run in their own transaction, and getAll maps every cursor row back
 * into an ActiveOfferFB, newest first. Map fields travel as strings through
 * MapWithStringTypeConverter and the timestamp as a long through DateTimeTypeConverter, so reads
 * and writes must use the same converters. All three methods run synchronously on the calling
 * thread.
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
public final class ActiveOfferDaoFB_Impl implements ActiveOfferDaoFB {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ActiveOfferFB> __insertionAdapterOfActiveOfferFB;

  // One converter instance serves all three map columns: images, strings and actions.
  private final MapWithStringTypeConverter __mapWithStringTypeConverter = new MapWithStringTypeConverter();

  private final DateTimeTypeConverter __dateTimeTypeConverter = new DateTimeTypeConverter();

  // Compiled once and reused across deleteAll calls through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ActiveOfferDaoFB_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfActiveOfferFB = new EntityInsertionAdapter<ActiveOfferFB>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert that clashes with an existing key overwrite that row instead
        // of failing.
        return "INSERT OR REPLACE INTO `activeofferfb_table` (`offerCode`,`offerKey`,`authMode`,`timeMode`,`displayType`,`offerType`,`locationId`,`images`,`strings`,`actions`,`timeStamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActiveOfferFB value) {
        // Parameter numbers 1 to 11 follow the column list in the query, so reordering only one
        // side would put values in the wrong columns. Each absent value binds SQL NULL.
        if (value.getOfferCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOfferCode());
        }
        if (value.offerKey == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.offerKey);
        }
        if (value.getAuthMode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAuthMode());
        }
        if (value.getTimeMode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTimeMode());
        }
        if (value.getDisplayType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDisplayType());
        }
        if (value.getOfferType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOfferType());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLocationId());
        }
        if (value.getImages() == null) {
          stmt.bindNull(8);
        } else {
          // Each map is stored as one string produced by mapToString. getAll reverses this with
          // stringToMap.
          stmt.bindString(8, __mapWithStringTypeConverter.mapToString(value.getImages()));
        }
        if (value.getStrings() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, __mapWithStringTypeConverter.mapToString(value.getStrings()));
        }
        if (value.getActions() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, __mapWithStringTypeConverter.mapToString(value.getActions()));
        }
        // The timestamp goes to the converter without a null check. Whatever Long comes back is
        // stored, and a null result is stored as SQL NULL.
        final Long _tmpTimeStamp = __dateTimeTypeConverter.toLong(value.getTimeStamp());
        if (_tmpTimeStamp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmpTimeStamp);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM activeofferfb_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ActiveOfferFB activeOffer) {
    // Rejects the call while a coroutine-based Room transaction is active, because this method
    // uses blocking transaction calls.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful is reached only if the insert did not throw. Otherwise
      // endTransaction rolls the insert back.
      __insertionAdapterOfActiveOfferFB.insert(activeOffer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is borrowed before the transaction and returned in finally after it ends. It
    // goes back to the pool even when the delete throws.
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
  public List<ActiveOfferFB> getAll() {
    // Sorts newest timeStamp first. SQLite treats NULL as the smallest value, so rows without a
    // timestamp come last.
    final String _sql = "SELECT * FROM activeofferfb_table ORDER BY timeStamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name before the loop. A missing column throws
      // instead of reading the wrong one.
      final int _cursorIndexOfOfferCode = CursorUtil.getColumnIndexOrThrow(_cursor, "offerCode");
      final int _cursorIndexOfOfferKey = CursorUtil.getColumnIndexOrThrow(_cursor, "offerKey");
      final int _cursorIndexOfAuthMode = CursorUtil.getColumnIndexOrThrow(_cursor, "authMode");
      final int _cursorIndexOfTimeMode = CursorUtil.getColumnIndexOrThrow(_cursor, "timeMode");
      final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "displayType");
      final int _cursorIndexOfOfferType = CursorUtil.getColumnIndexOrThrow(_cursor, "offerType");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
      final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
      final int _cursorIndexOfStrings = CursorUtil.getColumnIndexOrThrow(_cursor, "strings");
      final int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "actions");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      // Presized to the row count, so the list fills without resizing.
      final List<ActiveOfferFB> _result = new ArrayList<ActiveOfferFB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ActiveOfferFB _item;
        final String _tmpOfferCode = _cursor.isNull(_cursorIndexOfOfferCode) ? null : _cursor.getString(_cursorIndexOfOfferCode);
        final String _tmpOfferKey = _cursor.isNull(_cursorIndexOfOfferKey) ? null : _cursor.getString(_cursorIndexOfOfferKey);
        final String _tmpAuthMode = _cursor.isNull(_cursorIndexOfAuthMode) ? null : _cursor.getString(_cursorIndexOfAuthMode);
        final String _tmpTimeMode = _cursor.isNull(_cursorIndexOfTimeMode) ? null : _cursor.getString(_cursorIndexOfTimeMode);
        final String _tmpDisplayType = _cursor.isNull(_cursorIndexOfDisplayType) ? null : _cursor.getString(_cursorIndexOfDisplayType);
        final String _tmpOfferType = _cursor.isNull(_cursorIndexOfOfferType) ? null : _cursor.getString(_cursorIndexOfOfferType);
        final String _tmpLocationId = _cursor.isNull(_cursorIndexOfLocationId) ? null : _cursor.getString(_cursorIndexOfLocationId);
        // Each stored map string is parsed back with stringToMap. A NULL column stays null without
        // calling the converter.
        final Map<String, String> _tmpImages = _cursor.isNull(_cursorIndexOfImages) ? null : __mapWithStringTypeConverter.stringToMap(_cursor.getString(_cursorIndexOfImages));
        final Map<String, String> _tmpStrings = _cursor.isNull(_cursorIndexOfStrings) ? null : __mapWithStringTypeConverter.stringToMap(_cursor.getString(_cursorIndexOfStrings));
        final Map<String, String> _tmpActions = _cursor.isNull(_cursorIndexOfActions) ? null : __mapWithStringTypeConverter.stringToMap(_cursor.getString(_cursorIndexOfActions));
        final Long _tmpTimeStampMillis = _cursor.isNull(_cursorIndexOfTimeStamp) ? null : _cursor.getLong(_cursorIndexOfTimeStamp);
        // Unlike the maps, toDateTime is called even when the column is NULL, so the converter
        // decides what a missing timestamp becomes.
        final DateTime _tmpTimeStamp = __dateTimeTypeConverter.toDateTime(_tmpTimeStampMillis);
        _item = new ActiveOfferFB(_tmpOfferCode, _tmpOfferKey, _tmpAuthMode, _tmpTimeMode, _tmpDisplayType, _tmpOfferType, _tmpLocationId, _tmpImages, _tmpStrings, _tmpActions, _tmpTimeStamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and query object are freed even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because both converters are created inside this class rather than
  // supplied to the database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Persists Funcard values in funcard_table through Room and can read or wipe the whole table.
 * insert binds fifteen properties to an INSERT OR REPLACE and stores the customizations list as a
 * string through its converter. getAll reverses that for every row, with no ORDER BY. deleteAll
 * runs a reusable DELETE with no WHERE clause. Each write runs in its own transaction, and every
 * method blocks the calling thread.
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
import com.quavorix.app.db.ArrayOfCardCustomizationsTypeConverter;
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
public final class FuncardDao_Impl implements FuncardDao {
  // Database handle used by all three operations.
  private final RoomDatabase __db;

  // Reusable insert statement and the binding for one Funcard.
  private final EntityInsertionAdapter<Funcard> __insertionAdapterOfFuncard;

  // Shared by bind and getAll, so the customizations string is encoded and decoded by the same
  // converter instance.
  private final ArrayOfCardCustomizationsTypeConverter __arrayOfCardCustomizationsTypeConverter = new ArrayOfCardCustomizationsTypeConverter();

  // Prepared once and reused by deleteAll; acquire and release must pair so the statement can be
  // handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FuncardDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFuncard = new EntityInsertionAdapter<Funcard>(__db) {
      @Override
      public String createQuery() {
        // These fifteen columns, in this order, set the placeholder numbers in bind, from
        // funCardId at 1 through cardCustomizations at 15. A conflicting unique or primary key
        // replaces the stored card, so an updated card overwrites its old row.
        return "INSERT OR REPLACE INTO `funcard_table` (`funCardId`,`funCardNumber`,`funCardPin`,`funCardName`,`statusText`,`status`,`cashBalance`,`bonusCashBalance`,`pointBalance`,`tokenBalance`,`tokenBonusBalance`,`timePlayStartTime`,`timePlayEndTime`,`timePlayDuration`,`cardCustomizations`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Funcard value) {
        if (value.getFunCardId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFunCardId());
        }
        if (value.getFunCardNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFunCardNumber());
        }
        if (value.getFunCardPin() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFunCardPin());
        }
        // funCardName is a @JvmField, so it is read here as a field rather than through a getter.
        if (value.funCardName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.funCardName);
        }
        if (value.getStatusText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStatusText());
        }
        // status and the five balances are Kotlin Ints, widened to longs for binding and read back
        // with getInt; a cashBalance of 1500 is stored and returned as 1500.
        stmt.bindLong(6, value.getStatus());
        stmt.bindLong(7, value.getCashBalance());
        stmt.bindLong(8, value.getBonusCashBalance());
        stmt.bindLong(9, value.getPointBalance());
        stmt.bindLong(10, value.getTokenBalance());
        stmt.bindLong(11, value.getTokenBonusBalance());
        // Time-play start and end are kept as text exactly as given; no date parsing happens here.
        if (value.getTimePlayStartTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTimePlayStartTime());
        }
        if (value.getTimePlayEndTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTimePlayEndTime());
        }
        // timePlayDuration is a plain Int and is always bound, even when start and end are null.
        stmt.bindLong(14, value.getTimePlayDuration());
        if (value.getCardCustomizations() == null) {
          stmt.bindNull(15);
        } else {
          // The list becomes a single string; getAll turns it back into an ArrayList with
          // stringToMap.
          stmt.bindString(15, __arrayOfCardCustomizationsTypeConverter.mapToString(value.getCardCustomizations()));
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every card row is removed.
        final String _query = "DELETE FROM funcard_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Funcard funcard) {
    __db.assertNotSuspendingTransaction();
    // Blocking insert in its own transaction; an exception skips setTransactionSuccessful, so
    // endTransaction undoes the insert.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFuncard.insert(funcard);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction opens and given back only after the
    // transaction ends, in the finally, so it is returned even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, which is ignored; on an empty table it deletes nothing
      // and still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<Funcard> getAll() {
    // No ORDER BY, so row order is not defined.
    final String _sql = "SELECT * FROM funcard_table";
    // Pooled query with no arguments; released in the finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is found by name before the loop; a missing column throws here.
      final int _cursorIndexOfFunCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "funCardId");
      final int _cursorIndexOfFunCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "funCardNumber");
      final int _cursorIndexOfFunCardPin = CursorUtil.getColumnIndexOrThrow(_cursor, "funCardPin");
      final int _cursorIndexOfFunCardName = CursorUtil.getColumnIndexOrThrow(_cursor, "funCardName");
      final int _cursorIndexOfStatusText = CursorUtil.getColumnIndexOrThrow(_cursor, "statusText");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCashBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "cashBalance");
      final int _cursorIndexOfBonusCashBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "bonusCashBalance");
      final int _cursorIndexOfPointBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "pointBalance");
      final int _cursorIndexOfTokenBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenBalance");
      final int _cursorIndexOfTokenBonusBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenBonusBalance");
      final int _cursorIndexOfTimePlayStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "timePlayStartTime");
      final int _cursorIndexOfTimePlayEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "timePlayEndTime");
      final int _cursorIndexOfTimePlayDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "timePlayDuration");
      final int _cursorIndexOfCardCustomizations = CursorUtil.getColumnIndexOrThrow(_cursor, "cardCustomizations");
      // Sized to the row count; with no rows the result is an empty list.
      final List<Funcard> _result = new ArrayList<Funcard>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Funcard _item;
        final String _tmpFunCardId = _cursor.isNull(_cursorIndexOfFunCardId) ? null : _cursor.getString(_cursorIndexOfFunCardId);
        final String _tmpFunCardNumber = _cursor.isNull(_cursorIndexOfFunCardNumber) ? null : _cursor.getString(_cursorIndexOfFunCardNumber);
        final String _tmpFunCardPin = _cursor.isNull(_cursorIndexOfFunCardPin) ? null : _cursor.getString(_cursorIndexOfFunCardPin);
        final String _tmpFunCardName = _cursor.isNull(_cursorIndexOfFunCardName) ? null : _cursor.getString(_cursorIndexOfFunCardName);
        final String _tmpStatusText = _cursor.isNull(_cursorIndexOfStatusText) ? null : _cursor.getString(_cursorIndexOfStatusText);
        // Integer columns are read with getInt and no isNull check, matching the non-null Int
        // properties.
        final int _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpCashBalance = _cursor.getInt(_cursorIndexOfCashBalance);
        final int _tmpBonusCashBalance = _cursor.getInt(_cursorIndexOfBonusCashBalance);
        final int _tmpPointBalance = _cursor.getInt(_cursorIndexOfPointBalance);
        final int _tmpTokenBalance = _cursor.getInt(_cursorIndexOfTokenBalance);
        final int _tmpTokenBonusBalance = _cursor.getInt(_cursorIndexOfTokenBonusBalance);
        final String _tmpTimePlayStartTime = _cursor.isNull(_cursorIndexOfTimePlayStartTime) ? null : _cursor.getString(_cursorIndexOfTimePlayStartTime);
        final String _tmpTimePlayEndTime = _cursor.isNull(_cursorIndexOfTimePlayEndTime) ? null : _cursor.getString(_cursorIndexOfTimePlayEndTime);
        final int _tmpTimePlayDuration = _cursor.getInt(_cursorIndexOfTimePlayDuration);
        // Customizations are decoded only when the column is non-NULL, so a card stored without
        // them comes back with null, not an empty list.
        final ArrayList<CardCustomizations> _tmpCardCustomizations = _cursor.isNull(_cursorIndexOfCardCustomizations) ? null : __arrayOfCardCustomizationsTypeConverter.stringToMap(_cursor.getString(_cursorIndexOfCardCustomizations));
        _item = new Funcard(_tmpFunCardId, _tmpFunCardNumber, _tmpFunCardPin, _tmpFunCardName, _tmpStatusText, _tmpStatus, _tmpCashBalance, _tmpBonusCashBalance, _tmpPointBalance, _tmpTokenBalance, _tmpTokenBonusBalance, _tmpTimePlayStartTime, _tmpTimePlayEndTime, _tmpTimePlayDuration, _tmpCardCustomizations);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query to the pool whether or not mapping succeeds.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty: the only converter is created in a field, so nothing needs to be supplied to the
  // database builder.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

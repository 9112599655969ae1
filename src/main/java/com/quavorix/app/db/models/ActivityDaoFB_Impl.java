/*
 * Stores ActivityFB objects in the activityfb_table SQLite table through Room and reads them back
 * newest first. insert binds each property of one object to the fourteen placeholders of a
 * prepared INSERT OR REPLACE, inside one transaction. Map and list properties become strings
 * through the converter fields, and the timestamp becomes a long. getAll runs a pooled SELECT,
 * looks up each column's index once, and rebuilds every row into an ActivityFB by reversing the
 * same conversions. Both methods block the calling thread and share only the database handle and
 * the converter instances held in fields.
 */
package com.quavorix.app.db.models;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.quavorix.app.db.MapWithStringTypeConverter;
import com.quavorix.app.db.ArrayOfMapsTypeConverter;
import com.quavorix.app.db.MapOfMapsWithStringTypeConverter;
import com.quavorix.app.db.MapOfMediaFBTypeConverter;
import com.quavorix.app.db.MapOfAnyTypeConverter;
import com.quavorix.app.db.ArrayOfSubtypeFBTypeConverter;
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
public final class ActivityDaoFB_Impl implements ActivityDaoFB {
  // Database handle shared by the insertion adapter, the transactions and the queries; every call
  // in this class goes through it.
  private final RoomDatabase __db;

  // Holds the insert SQL and the binding code; it compiles the statement against __db and reuses
  // it across insert calls.
  private final EntityInsertionAdapter<ActivityFB> __insertionAdapterOfActivityFB;

  // One converter instance per kind of structured column, shared by bind and getAll so a value is
  // written and read by the same object; MapOfAnyTypeConverter is used through static calls and
  // has no field.
  private final MapWithStringTypeConverter __mapWithStringTypeConverter = new MapWithStringTypeConverter();

  private final ArrayOfMapsTypeConverter __arrayOfMapsTypeConverter = new ArrayOfMapsTypeConverter();

  private final MapOfMapsWithStringTypeConverter __mapOfMapsWithStringTypeConverter = new MapOfMapsWithStringTypeConverter();

  private final MapOfMediaFBTypeConverter __mapOfMediaFBTypeConverter = new MapOfMediaFBTypeConverter();

  private final ArrayOfSubtypeFBTypeConverter __arrayOfSubtypeFBTypeConverter = new ArrayOfSubtypeFBTypeConverter();

  private final DateTimeTypeConverter __dateTimeTypeConverter = new DateTimeTypeConverter();

  public ActivityDaoFB_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfActivityFB = new EntityInsertionAdapter<ActivityFB>(__db) {
      @Override
      public String createQuery() {
        // The order of this column list fixes the placeholder numbers used in bind: code is 1,
        // highlightable 2, and so on to timeStamp at 14, so adding a column means changing both
        // this list and every bind index. OR REPLACE makes a row that clashes on a unique or
        // primary key replace the stored one instead of failing.
        return "INSERT OR REPLACE INTO `activityfb_table` (`code`,`highlightable`,`title`,`about`,`images`,`tagline`,`tags`,`bookable`,`media`,`partySizeLimits`,`subtypes`,`priority`,`sku`,`timeStamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityFB value) {
        // bindString does not accept null, so a null property is bound as SQL NULL instead; the
        // same check guards every reference-typed column below.
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
        // SQLite has no boolean type, so the flag is stored as 1 or 0; getAll turns any non-zero
        // value back into true.
        stmt.bindLong(2, value.getHighlightable() ? 1 : 0);
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          // Map and list properties are flattened to one string each by their converter; getAll
          // decodes that string with the same converter's stringToMap, so the two methods must
          // stay matched or older rows will not decode.
          stmt.bindString(3, __mapWithStringTypeConverter.mapToString(value.getTitle()));
        }
        if (value.getAbout() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, __mapWithStringTypeConverter.mapToString(value.getAbout()));
        }
        if (value.getImages() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, __mapWithStringTypeConverter.mapToString(value.getImages()));
        }
        if (value.getTagline() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, __mapWithStringTypeConverter.mapToString(value.getTagline()));
        }
        if (value.getTags() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, __arrayOfMapsTypeConverter.mapToString(value.getTags()));
        }
        if (value.getBookable() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, __mapOfMapsWithStringTypeConverter.mapToString(value.getBookable()));
        }
        if (value.getMedia() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, __mapOfMediaFBTypeConverter.mapToString(value.getMedia()));
        }
        if (value.getPartySizeLimits() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, MapOfAnyTypeConverter.mapToString(value.getPartySizeLimits()));
        }
        if (value.getSubtypes() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, __arrayOfSubtypeFBTypeConverter.mapToString(value.getSubtypes()));
        }
        // priority is a primitive long and is bound without a null check.
        stmt.bindLong(12, value.getPriority());
        if (value.getSku() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSku());
        }
        // The converter may yield null for the timestamp, so the result is checked before binding;
        // a stored NULL comes back through toDateTime with a null argument in getAll.
        final Long _tmpTimeStamp = __dateTimeTypeConverter.toLong(value.getTimeStamp());
        if (_tmpTimeStamp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmpTimeStamp);
        }
      }
    };
  }

  @Override
  public void insert(final ActivityFB activity) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // rolls the insert back, so no half-written row is kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfActivityFB.insert(activity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ActivityFB> getAll() {
    // Largest timeStamp first; SQLite sorts NULL below every number, so rows without a timestamp
    // come last. Example: stamps 300, NULL, 100 are returned as 300, 100, NULL.
    final String _sql = "SELECT * FROM activityfb_table ORDER BY timeStamp DESC";
    // Takes a pooled query object with zero bind arguments; it must be released in the finally so
    // the pool gets it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread; the false argument means the cursor is not copied
    // first, and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop, so the SELECT * column order
      // does not matter; a missing column throws here instead of reading the wrong data.
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfHighlightable = CursorUtil.getColumnIndexOrThrow(_cursor, "highlightable");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
      final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
      final int _cursorIndexOfTagline = CursorUtil.getColumnIndexOrThrow(_cursor, "tagline");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfBookable = CursorUtil.getColumnIndexOrThrow(_cursor, "bookable");
      final int _cursorIndexOfMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "media");
      final int _cursorIndexOfPartySizeLimits = CursorUtil.getColumnIndexOrThrow(_cursor, "partySizeLimits");
      final int _cursorIndexOfSubtypes = CursorUtil.getColumnIndexOrThrow(_cursor, "subtypes");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      // Sized to the row count so the list does not grow while filling; an empty table yields an
      // empty list, never null.
      final List<ActivityFB> _result = new ArrayList<ActivityFB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ActivityFB _item;
        final String _tmpCode = _cursor.isNull(_cursorIndexOfCode) ? null : _cursor.getString(_cursorIndexOfCode);
        // Non-zero means true, matching the 1 or 0 written by bind; a stored 2 would also read as
        // true.
        final boolean _tmpHighlightable = _cursor.getInt(_cursorIndexOfHighlightable) != 0;
        // Each structured column is checked with isNull first, so a stored NULL becomes null and
        // is never handed to a converter.
        final Map<String, String> _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : __mapWithStringTypeConverter.stringToMap(_cursor.getString(_cursorIndexOfTitle));
        final Map<String, String> _tmpAbout = _cursor.isNull(_cursorIndexOfAbout) ? null : __mapWithStringTypeConverter.stringToMap(_cursor.getString(_cursorIndexOfAbout));
        final Map<String, String> _tmpImages = _cursor.isNull(_cursorIndexOfImages) ? null : __mapWithStringTypeConverter.stringToMap(_cursor.getString(_cursorIndexOfImages));
        final Map<String, String> _tmpTagline = _cursor.isNull(_cursorIndexOfTagline) ? null : __mapWithStringTypeConverter.stringToMap(_cursor.getString(_cursorIndexOfTagline));
        final ArrayList<Map<String, String>> _tmpTags = _cursor.isNull(_cursorIndexOfTags) ? null : __arrayOfMapsTypeConverter.stringToMap(_cursor.getString(_cursorIndexOfTags));
        final Map<String, Map<String, String>> _tmpBookable = _cursor.isNull(_cursorIndexOfBookable) ? null : __mapOfMapsWithStringTypeConverter.stringToMap(_cursor.getString(_cursorIndexOfBookable));
        final Map<String, MediaFB> _tmpMedia = _cursor.isNull(_cursorIndexOfMedia) ? null : __mapOfMediaFBTypeConverter.stringToMap(_cursor.getString(_cursorIndexOfMedia));
        // partySizeLimits decodes to a map of untyped values through the static converter, so
        // callers must cast each value themselves.
        final Map<String, Object> _tmpPartySizeLimits = _cursor.isNull(_cursorIndexOfPartySizeLimits) ? null : MapOfAnyTypeConverter.stringToMap(_cursor.getString(_cursorIndexOfPartySizeLimits));
        final ArrayList<SubtypeFB> _tmpSubtypes = _cursor.isNull(_cursorIndexOfSubtypes) ? null : __arrayOfSubtypeFBTypeConverter.stringToMap(_cursor.getString(_cursorIndexOfSubtypes));
        final long _tmpPriority = _cursor.getLong(_cursorIndexOfPriority);
        final String _tmpSku = _cursor.isNull(_cursorIndexOfSku) ? null : _cursor.getString(_cursorIndexOfSku);
        // Read as a nullable Long so a NULL column is passed on as null rather than as a number;
        // toDateTime decides what a null becomes.
        final Long _tmpTimeStampMillis = _cursor.isNull(_cursorIndexOfTimeStamp) ? null : _cursor.getLong(_cursorIndexOfTimeStamp);
        final DateTime _tmpTimeStamp = __dateTimeTypeConverter.toDateTime(_tmpTimeStampMillis);
        _item = new ActivityFB(_tmpCode, _tmpHighlightable, _tmpTitle, _tmpAbout, _tmpImages, _tmpTagline, _tmpTags, _tmpBookable, _tmpMedia, _tmpPartySizeLimits, _tmpSubtypes, _tmpPriority, _tmpSku, _tmpTimeStamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query run even if a converter throws mid-loop,
      // in which case no partial list is returned.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every converter this class uses is created in its own fields or called
  // statically, so none has to be supplied when the database is built.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

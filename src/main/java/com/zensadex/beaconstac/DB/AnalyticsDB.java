/*
 * Stores beacon analytics in a local SQLite database as header rows, each with event rows linked
 * to it by headerId, and turns one header and its events into a JSON upload packet.
 * getAnalyticsPacket records in the static events_count how many events it packed.
 * deleteEventsAndHeader then uses that count to decide what to remove, so a header must be packed
 * before its events are deleted, with no other header packed in between. Most methods open and
 * close their own database handle, but getHeaders and isDatabaseModified leave it open.
 */
package com.zensadex.beaconstac.DB;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zensadex.beaconstac.utils.MSSharedPreference;
import com.zensadex.beaconstac.utils.SerializableInterface;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One helper object serves both tables and is obtained only through getInstance, since the
 * constructor is private.
 */
public class AnalyticsDB extends SQLiteOpenHelper {

    public static final String AUTO_INCREMENT = "AUTOINCREMENT";
    public static final String FOREIGN_KEY = "FOREIGN KEY";
    public static final String PRIMARY_KEY = "PRIMARY KEY";
    public static final String UNIQUE = "UNIQUE";
    public static final String CREATE_TABLE = "CREATE TABLE";
    public static final String DROP_TABLE = "DROP TABLE";
    public static final String TEXT = "TEXT";
    public static final String INTEGER = "INTEGER";
    public static final String REAL = "REAL";
    public static final String NUMBER = "NUMBER";
    public static final String NOT_NULL = "NOT NULL";
    public static final String TABLE_EVENTS = "EVENTS";
    public static final String TABLE_HEADERS = "HEADERS";
    /**
     * Number of events put into the most recent packet. It is static and shared, so building a
     * packet for another header overwrites the value deleteEventsAndHeader will read.
     */
    private static long events_count;
    /**
     * Held only weakly, so the helper can be garbage collected once no caller keeps a strong
     * reference to it, after which getInstance builds a new one.
     */
    private static WeakReference<AnalyticsDB> mInstance = new WeakReference<>(null);
    private static String DATABASE_NAME = "ANALYTICS";
    private static final String EVENT_REGION_SESSION_ID = "regionSessionId";
    private static final String EVENT_SESSION_ID = "sessionId";
    private static final String EVENT_ORGANIZATION = "organization";
    private static final String EVENT_HEADER_ID = "headerId";
    private static final String EVENT_TIME = "time";
    private static final String EVENT_TYPE = "eventType";
    private static final String EVENT_ID = "id";
    private static final String EVENT_BEACON_ID = "beaconId";
    private static final String EVENT_BEACON_KEY = "beaconKey";
    private static final String EVENT_INFO = "eventInfo";
    private static final String HEADER_CREATED = "created";
    private static final String HEADER_EVENTLOGVERSION = "eventLogVersion";
    private static final String HEADER_ORGANIZATION = "organization";
    private static final String HEADER_OSVERSION = "osVersion";
    private static final String HEADER_FLOOR = "floor";
    private static final String HEADER_VENDORID = "vendorId";
    private static final String HEADER_USERID = "userId";
    private static final String HEADER_SDK = "sdk";
    private static final String HEADER_QOS = "qos";
    private static final String HEADER_LONGITUDE = "longitude";
    private static final String HEADER_LATITUDE = "latitude";
    private static final String HEADER_DEVICEINFO = "deviceInfo";
    private static final String HEADER_LOCACCURACY = "locAccuracy";
    private static final String HEADER_ID = "id";
    /**
     * Events are linked to their header only through the headerId column, and nothing at the SQL
     * level ties the two tables together.
     */
    private static final String CREATE_TABLE_EVENTS = CREATE_TABLE + " " + TABLE_EVENTS + "(" +
            EVENT_ID + " " + INTEGER + " " + PRIMARY_KEY + " " + AUTO_INCREMENT + " " + NOT_NULL + "," +
            EVENT_BEACON_KEY + " " + TEXT + "," +
            EVENT_BEACON_ID + " " + INTEGER + "," +
            EVENT_INFO + " " + TEXT + "," +
            EVENT_TYPE + " " + TEXT + "," +
            EVENT_TIME + " " + INTEGER + "," +
            EVENT_HEADER_ID + " " + INTEGER + "," +
            EVENT_ORGANIZATION + " " + INTEGER + "," +
            EVENT_REGION_SESSION_ID + " " + TEXT + "," +
            EVENT_SESSION_ID + " " + TEXT +
            ")";
    private static final String CREATE_TABLE_HEADERS = CREATE_TABLE + " " + TABLE_HEADERS + " (" +
            HEADER_ID + " " + INTEGER + " " + PRIMARY_KEY + " " + AUTO_INCREMENT + " " + NOT_NULL + "," +
            HEADER_LOCACCURACY + " " + REAL + "," +
            HEADER_DEVICEINFO + " " + TEXT + "," +
            HEADER_LATITUDE + " " + REAL + "," +
            HEADER_LONGITUDE + " " + REAL + "," +
            HEADER_QOS + " " + TEXT + "," +
            HEADER_SDK + " " + TEXT + "," +
            HEADER_USERID + " " + TEXT + "," +
            HEADER_VENDORID + " " + TEXT + "," +
            HEADER_FLOOR + " " + INTEGER + "," +
            HEADER_OSVERSION + " " + INTEGER + "," +
            HEADER_ORGANIZATION + " " + INTEGER + "," +
            HEADER_EVENTLOGVERSION + " " + REAL + "," +
            HEADER_CREATED + " " + INTEGER +
            ")";
    /**
     * Raising this number makes onUpgrade run on existing installs, which drops both tables.
     */
    private static final int DATABASE_VERSION = 2;

    private AnalyticsDB(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Returns the cached helper while it is still reachable, otherwise creates and caches a new
     * one for the given context.
     */
    public static AnalyticsDB getInstance(Context context) {
        if (mInstance.get() == null) {
            mInstance = new WeakReference<>(new AnalyticsDB(context));
        }
        return mInstance.get();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_TABLE_EVENTS);
        sqLiteDatabase.execSQL(CREATE_TABLE_HEADERS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // Both tables are dropped and rebuilt whatever the old and new versions are, so every
        // stored event and header is discarded rather than migrated.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_EVENTS);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_HEADERS);
        onCreate(sqLiteDatabase);
    }

    public long numberOfEventsInHeader(long headerId) {
        long numberOfEventsInHeader = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        // COUNT always yields exactly one row, so a header with no events returns 0 rather than
        // leaving the default.
        String query = "SELECT COUNT(id) AS ECOUNT FROM  " + TABLE_EVENTS + "  WHERE headerId = " + headerId;
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            numberOfEventsInHeader = cursor.getLong(cursor.getColumnIndex("ECOUNT"));
        }
        cursor.close();
        db.close();
        return numberOfEventsInHeader;
    }

    public boolean checkIfHeaderIsOld(long headerId) {
        long created = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_HEADERS + " WHERE id = " + headerId;
        Cursor cursor = db.rawQuery(query, null);
        // If no header has this id, created stays 0, so the difference from now is huge and a
        // missing header reports as old. For example, created 1000 and now 301000 gives 300000,
        // which counts as old.
        if (cursor.moveToFirst()) {
            created = cursor.getLong(cursor.getColumnIndex(HEADER_CREATED));
        }
        Date date = new Date();
        cursor.close();
        db.close();
        // a header counts as old after five minutes
        return ((date.getTime() - created) >= 300000L);
    }

    /**
     * Builds the upload JSON for the header row headerCursor currently points at, so the cursor
     * must be on a row with all header columns, such as one from getHeaders. It returns null when
     * the header has no events, or when a JSONException happens before the events array is stored.
     * An exception after that point returns a partial packet.
     */
    @SuppressWarnings("unchecked")
    public JSONObject getAnalyticsPacket(Context context, Cursor headerCursor) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_EVENTS + " WHERE headerId = " + headerCursor.getLong(headerCursor.getColumnIndex("id"));
        Cursor eventCursor = db.rawQuery(query, null);
        if (eventCursor == null) {
            return null;
        }

        JSONArray eventsArray = new JSONArray();
        JSONObject dataObject = new JSONObject();

        String email = MSSharedPreference.getString(context, "analytics_email", "Unknown");
        String name = MSSharedPreference.getString(context, "analytics_first_name", "");
        String lastname = MSSharedPreference.getString(context, "analytics_last_name", "");
        int age = MSSharedPreference.getInt(context, "analytics_age", -1);
        String gender = MSSharedPreference.getString(context, "analytics_gender", "");

        // Name examples: first "Ann" and last "Lee" give "Ann Lee", first empty and last "Lee"
        // give "Lee", both empty give "Unknown", and first "Ann" with last empty gives "Ann " with
        // a trailing space.
        if (!name.equals("")) {
            name = name + " " + lastname;
        } else {
            if (lastname.equals("")) {
                name = "Unknown";
            } else {
                name = lastname;
            }
        }
        if (eventCursor.moveToFirst()) {
            try {
                while (!eventCursor.isAfterLast()) {
                    JSONObject eventObject = new JSONObject();
                    eventObject.put(EVENT_TYPE, eventCursor.getString(eventCursor.getColumnIndex("eventType")));
                    eventObject.put(EVENT_BEACON_KEY, eventCursor.getString(eventCursor.getColumnIndex(EVENT_BEACON_KEY)));
                    eventObject.put(EVENT_TIME, eventCursor.getLong(eventCursor.getColumnIndex(EVENT_TIME)));
                    eventObject.put(EVENT_SESSION_ID, eventCursor.getString(eventCursor.getColumnIndex(EVENT_SESSION_ID)));
                    eventObject.put(EVENT_REGION_SESSION_ID, eventCursor.getString(eventCursor.getColumnIndex(EVENT_REGION_SESSION_ID)));
                    eventObject.put(EVENT_ORGANIZATION, eventCursor.getString(eventCursor.getColumnIndex(EVENT_ORGANIZATION)));
                    // The eventInfo column is read back as bytes and deserialized into a map, and
                    // each entry is copied into the event's eventInfo object.
                    Map<String, Object> hashMap = (Map) SerializableInterface.deserialize(eventCursor.getBlob(eventCursor.getColumnIndex(EVENT_INFO)));
                    JSONObject object = new JSONObject();
                    if (hashMap != null && hashMap.size() > 0) {
                        for (Map.Entry<String, Object> entry : hashMap.entrySet()) {
                            // The "rule" value is expected to be a JSON string and is nested as an
                            // object. If it fails to parse, only that key is left out and the rest
                            // of the event is still packed.
                            if (entry.getKey().equals("rule")) {
                                try {
                                    JSONObject rule = new JSONObject((String) entry.getValue());
                                    object.put(entry.getKey(), rule);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                object.put(entry.getKey(), entry.getValue());
                            }
                        }
                    }
                    eventObject.put("eventInfo", object);
                    eventsArray.put(eventObject);
                    eventCursor.moveToNext();
                }
                // Saved for deleteEventsAndHeader, which compares it with the header's current
                // event count.
                events_count = eventsArray.length();
                dataObject.put("events", eventsArray);
                dataObject.put("vendorId", headerCursor.getString(headerCursor.getColumnIndex(HEADER_VENDORID)));
                dataObject.put("deviceModel", headerCursor.getString(headerCursor.getColumnIndex(HEADER_DEVICEINFO)));
                // osVersion is stored as INTEGER but sent as a double, so 29 goes out as 29.0.
                dataObject.put("osVersion", headerCursor.getDouble(headerCursor.getColumnIndex(HEADER_OSVERSION)));
                dataObject.put("sdkVersion", headerCursor.getString(headerCursor.getColumnIndex(HEADER_SDK)));
                dataObject.put("name", name);
                dataObject.put("email", email);
                dataObject.put("platform", "android");
                dataObject.put("qos", headerCursor.getString(headerCursor.getColumnIndex(HEADER_QOS)));
                dataObject.put("bundleId", context.getApplicationContext().getPackageName());
                dataObject.put("locationAccuracy", headerCursor.getDouble(headerCursor.getColumnIndex(HEADER_LOCACCURACY)));
                JSONObject locationObject = new JSONObject();
                locationObject.put("lat", headerCursor.getDouble(headerCursor.getColumnIndex(HEADER_LATITUDE)));
                locationObject.put("lon", headerCursor.getDouble(headerCursor.getColumnIndex(HEADER_LONGITUDE)));
                dataObject.put("location", locationObject);
                // -1 and the empty string are the unset defaults read above, so age and gender are
                // sent only when they were stored.
                if (age != -1) {
                    dataObject.put("age", age);
                }
                if (gender.length() != 0) {
                    dataObject.put("gender", gender);
                }
                dataObject.put("eventLogVersion", headerCursor.getDouble(headerCursor.getColumnIndex(HEADER_EVENTLOGVERSION)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        eventCursor.close();
        db.close();

        // "events" is missing when the header had no events or the JSON failed before the array
        // was stored, and callers get null in both cases.
        if (dataObject.has("events"))
            return dataObject;

        return null;
    }

    /**
     * The caller owns the returned cursor and must close it. The database is not closed here
     * because the cursor still reads from it.
     */
    public Cursor getHeaders() {
        SQLiteDatabase db = this.getReadableDatabase();
        String select_query = "SELECT * FROM " + TABLE_HEADERS;
        return db.rawQuery(select_query, null);
    }

    /**
     * Returns the highest header id, which under AUTOINCREMENT is the most recently inserted
     * header.
     */
    public int getLatestHeader() {
        SQLiteDatabase db = this.getReadableDatabase();
        int id = 0;
        String callCount = "SELECT MAX(id) AS id FROM " + TABLE_HEADERS;
        Cursor cursor = db.rawQuery(callCount, null);
        if (cursor.moveToFirst()) {
            id = cursor.getInt(cursor.getColumnIndex("id"));
        }
        cursor.close();
        db.close();
        return id;
    }

    /**
     * Removes the events that the last getAnalyticsPacket call packed, and the header too when
     * nothing else remains under it.
     */
    public void deleteEventsAndHeader(long headerId) {
        long eventsForHeaderCount = numberOfEventsInHeader(headerId);
        SQLiteDatabase db = this.getWritableDatabase();
        // Equal counts mean every event of the header was packed. For example, 10 stored and 10
        // packed removes the header row and all 10 events.
        if (eventsForHeaderCount == events_count) {
            db.delete(TABLE_HEADERS, HEADER_ID + " = " + headerId, null);
            db.delete(TABLE_EVENTS, EVENT_HEADER_ID + " = " + headerId, null);
        } else {
            String query = "SELECT " + EVENT_ID + " FROM " + TABLE_EVENTS + " WHERE " + EVENT_HEADER_ID + " = ?";
            Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(headerId)});
            // The select only checks that the header still has any event before running the
            // delete.
            if (cursor.moveToFirst()) {
                // Deletes the lowest events_count event ids of this header only, which are the
                // events that were packed. The header row is kept.
                String condition = EVENT_HEADER_ID + " = ? AND " + EVENT_ID + " IN (SELECT " + EVENT_ID + " FROM " + TABLE_EVENTS
                        + " WHERE " + EVENT_HEADER_ID + " = ? ORDER BY " + EVENT_ID + " LIMIT ?)";
                db.delete(TABLE_EVENTS, condition, new String[]{String.valueOf(headerId), String.valueOf(headerId), String.valueOf(events_count)});
            }
            cursor.close();
        }
        db.close();
    }

    /**
     * Returns true when the events table holds any row for any header. The database handle is left
     * open.
     */
    public boolean isDatabaseModified() {
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        String strQuery = "SELECT * FROM " + TABLE_EVENTS;
        Cursor cursor = sqLiteDatabase.rawQuery(strQuery, null);
        boolean hasEvents = (cursor.getCount() != 0);
        cursor.close();
        return hasEvents;
    }
}

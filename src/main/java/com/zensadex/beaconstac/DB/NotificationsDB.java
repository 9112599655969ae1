/*
 * Stores notifications received as JSON in a local SQLite table and reads them back as
 * MSNotification objects. One shared helper is held through a weak reference; each method takes
 * the database from that shared instance and, under a lock on the class, pairs an incDbOpen(true)
 * call on open with an incDbOpen(false) call when done. The database is closed only when
 * incDbOpen(false) returns true. Inserts run on a new background thread, while the database handle
 * is obtained on the caller's thread. Reads are synchronous and copy every column into a fresh
 * model object.
 */
package com.zensadex.beaconstac.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;

import com.zensadex.beaconstac.models.MSNotification;
import com.zensadex.beaconstac.utils.MSLogger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * DBHelper class for notifications
 */

public class NotificationsDB extends MasterDBHelper {

    // Table:Notification
    protected static final String TABLE_NOTIFICATIONS = "NOTIFICATIONS";

    // Notification Table - field names
    protected static final String NOTIFICATION_ID = "ID";
    protected static final String NOTIFICATION_TITLE = "TITLE";
    protected static final String NOTIFICATION_BODY = "BODY";
    protected static final String NOTIFICATION_OK_ACTION = "OK_ACTION";
    /**
     * The column is declared INTEGER but is filled with the string from "markdown_card"; SQLite's
     * integer affinity stores numeric text such as "1" as the number 1.
     */
    protected static final String NOTIFICATION_CARD = "CARD";
    protected static final String NOTIFICATION_CARD_URL = "CARD_URL";
    protected static final String NOTIFICATION_MEDIA_URLS = "MEDIA_URLS";

    // Table Create Statements
    protected static final String CREATE_TABLE_NOTIFICATIONS =
            "CREATE TABLE " + TABLE_NOTIFICATIONS
                    + "(" + NOTIFICATION_ID + " INTEGER PRIMARY KEY,"
                    + NOTIFICATION_TITLE + " TEXT,"
                    + NOTIFICATION_BODY + " TEXT,"
                    + NOTIFICATION_OK_ACTION + " TEXT,"
                    + NOTIFICATION_CARD + " INTEGER,"
                    + NOTIFICATION_CARD_URL + " TEXT,"
                    + NOTIFICATION_MEDIA_URLS + " TEXT,"
                    + "UNIQUE (" + NOTIFICATION_ID + ") "
                    + "ON CONFLICT REPLACE"
                    + ")";

    // Table Delete Statement
    protected static final String DELETE_TABLE = "DELETE FROM " + TABLE_NOTIFICATIONS;

    private static final String TAG = NotificationsDB.class.getCanonicalName();

    /**
     * Because the reference is weak, the helper can be garbage collected once no caller holds it,
     * and getInstance then builds a new one.
     */
    private static WeakReference<NotificationsDB> mInstance = new WeakReference<>(null);

    /**
     * Returns the cached helper, or builds a new one with the given context when none was set or
     * the earlier one was collected.
     */
    public static NotificationsDB getInstance(Context ctx) {
        if (mInstance.get() == null) {
            mInstance = new WeakReference<>(new NotificationsDB(ctx));
        }
        return mInstance.get();
    }

    private NotificationsDB(Context ctx) {
        super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        super.onCreate(db);
    }

    /**
     * The writable handle is opened and counted here, before the thread starts, so the background
     * work finds the database already open. JSON errors inside the thread are caught there and
     * logged, so the row is simply not written.
     */
    void insertNotification(final JSONObject notificationJson) throws JSONException {
        final SQLiteDatabase db;
        // Opening and incrementing under the class lock keeps the open and the counter change
        // together, against the matching decrement-and-close in the worker thread.
        synchronized (NotificationsDB.class) {
            db = mInstance.get().getWritableDatabase();
            incDbOpen(true);
        }
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ContentValues values = new ContentValues();
                    // getLong and getString throw JSONException when a key is missing; the catch
                    // below then skips the whole insert.
                    values.put(NOTIFICATION_ID, notificationJson.getLong("id"));
                    values.put(NOTIFICATION_TITLE, notificationJson.getString("title"));
                    values.put(NOTIFICATION_BODY, notificationJson.getString("body"));
                    values.put(NOTIFICATION_OK_ACTION, notificationJson.getString("ok_action"));
                    values.put(NOTIFICATION_CARD, notificationJson.getString("markdown_card"));
                    // When "markdown_card_data" is absent or JSON null, CARD_URL is left out of
                    // the values and the column stays SQL NULL.
                    if (!notificationJson.isNull("markdown_card_data"))
                        values.put(NOTIFICATION_CARD_URL, notificationJson.getJSONObject("markdown_card_data").getString("url"));
                    // A missing "media_url" is stored as the empty string rather than NULL. For
                    // example, {"media_url":{"url":"x"}} stores "x", and {"media_url":null} stores
                    // "".
                    values.put(NOTIFICATION_MEDIA_URLS, !notificationJson.isNull("media_url") ? (String) notificationJson.getJSONObject("media_url").get("url") : "");
                    // ID is unique with REPLACE on conflict, so inserting id 7 twice leaves one
                    // row holding the later values.
                    db.insertWithOnConflict(TABLE_NOTIFICATIONS, null, values, SQLiteDatabase.CONFLICT_REPLACE);

                    // The close decision is taken under the same lock as the opens, so another
                    // thread cannot open and count between the decrement and the close.
                    synchronized (NotificationsDB.class) {
                        if (incDbOpen(false)) {
                            db.close();
                        }
                    }
                } catch (JSONException e) {
                    // Logs only a fixed numeric code, not the exception text.
                    MSLogger.error(String.valueOf(13));
                } catch (SQLiteDatabaseLockedException e) {
                    MSLogger.error(e.getMessage());
                }
            }
        });
        t.start();
    }

    /**
     * Always returns a new MSNotification; when no row has this id, none of its setters are called
     * and it keeps its default field values.
     */
    public MSNotification getNotificationsByID(int notificationId) {
        final SQLiteDatabase db;
        synchronized (NotificationsDB.class) {
            db = mInstance.get().getReadableDatabase();
            incDbOpen(true);
        }
        // The id is concatenated as an int, so the query text contains only digits after the
        // equals sign.
        String query = "SELECT * FROM " + TABLE_NOTIFICATIONS + " WHERE " + NOTIFICATION_ID + " = " + notificationId;
        Cursor cursor = db.rawQuery(query, null);

        MSNotification notification = new MSNotification();

        // Only the first row is read; since ID is unique, at most one row can match.
        if (cursor.moveToFirst()) {
            notification.setId(cursor.getInt(cursor.getColumnIndex(NOTIFICATION_ID)));
            notification.setTitle(cursor.getString(cursor.getColumnIndex(NOTIFICATION_TITLE)));
            notification.setBody(cursor.getString(cursor.getColumnIndex(NOTIFICATION_BODY)));
            notification.setOk_action(cursor.getString(cursor.getColumnIndex(NOTIFICATION_OK_ACTION)));
            notification.setCard(cursor.getInt(cursor.getColumnIndex(NOTIFICATION_CARD)));
            notification.setCardUrl(cursor.getString(cursor.getColumnIndex(NOTIFICATION_CARD_URL)));
            notification.setMedia_urls(cursor.getString(cursor.getColumnIndex(NOTIFICATION_MEDIA_URLS)));
        }

        // The cursor is closed before the counted release, so it is not read after the database
        // may have been closed.
        cursor.close();
        synchronized (NotificationsDB.class) {
            if (incDbOpen(false)) {
                db.close();
            }
        }
        return notification;
    }

    /**
     * Builds one MSNotification per row, in the order SQLite returns them, and returns an empty
     * list when the table has no rows.
     */
    public ArrayList<MSNotification> getAllNotifications() {
        final SQLiteDatabase db;
        synchronized (NotificationsDB.class) {
            db = mInstance.get().getReadableDatabase();
            incDbOpen(true);
        }
        ArrayList<MSNotification> notificationList = new ArrayList<>();
        String query = "SELECT * FROM " + TABLE_NOTIFICATIONS;
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                MSNotification notification = new MSNotification();
                notification.setId(cursor.getInt(cursor.getColumnIndex(NOTIFICATION_ID)));
                notification.setTitle(cursor.getString(cursor.getColumnIndex(NOTIFICATION_TITLE)));
                notification.setBody(cursor.getString(cursor.getColumnIndex(NOTIFICATION_BODY)));
                notification.setOk_action(cursor.getString(cursor.getColumnIndex(NOTIFICATION_OK_ACTION)));
                notification.setCard(cursor.getInt(cursor.getColumnIndex(NOTIFICATION_CARD)));
                notification.setCardUrl(cursor.getString(cursor.getColumnIndex(NOTIFICATION_CARD_URL)));
                notification.setMedia_urls(cursor.getString(cursor.getColumnIndex(NOTIFICATION_MEDIA_URLS)));
                notificationList.add(notification);
            } while (cursor.moveToNext());
        }

        cursor.close();

        synchronized (NotificationsDB.class) {
            if (incDbOpen(false)) {
                db.close();
            }
        }
        return notificationList;
    }

    /**
     * Delete table of data.
     */
    public void deleteTable() {
        // Uses this instance's handle directly, without incDbOpen, and does not close it
        // afterwards.
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(DELETE_TABLE);
    }
}

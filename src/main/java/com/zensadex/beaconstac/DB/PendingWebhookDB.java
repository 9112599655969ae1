/*
 * Records webhook calls that are still pending, as pairs of webhook id and execution time, and
 * rebuilds them as Webhook objects. To do this it joins each pending row with the WEBHOOKS table.
 * Writes happen on a new background thread. Reads and deletes run on the caller's thread through
 * the single weakly held instance, and reads pair incDbOpen(true) with incDbOpen(false) to decide
 * whether to close the database.
 */
package com.zensadex.beaconstac.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zensadex.beaconstac.models.Webhook;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * DBHelper class for pending webhook calls.
 */
public class PendingWebhookDB extends MasterDBHelper {

    protected static final String TABLE_PENDING_WEBHOOKS = "PENDING_WEBHOOKS";

    // Table - field names
    private static final String WEBHOOK_ID = "ID";
    /**
     * The execution time is stored as TEXT, holding the decimal string of the Long passed to
     * addPending.
     */
    private static final String EXECUTION_TIME = "timestamp";

    // Table Create Statements
    protected static final String CREATE_TABLE_PENDING_WEBHOOK =
            "CREATE TABLE " + TABLE_PENDING_WEBHOOKS
                    + "("
                    + WEBHOOK_ID + " INTEGER,"
                    + EXECUTION_TIME + " TEXT"
                    + ")";

    // Table Delete Statement
    protected static final String DELETE_TABLE = "DELETE FROM " + TABLE_PENDING_WEBHOOKS;

    private static final String TAG = RuleDB.class.getName();

    /**
     * Weak, so the helper can be collected when unused; getInstance recreates it on demand.
     */
    private static WeakReference<PendingWebhookDB> mInstance = new WeakReference<>(null);

    /**
     * Builds the helper from the application context, so it does not keep a shorter-lived context
     * such as an Activity reachable.
     */
    public static PendingWebhookDB getInstance(Context ctx) {
        if (mInstance.get() == null) {
            mInstance = new WeakReference<>(new PendingWebhookDB(ctx.getApplicationContext()));
        }
        return mInstance.get();
    }

    private PendingWebhookDB(Context ctx) {
        super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        super.onCreate(db);
    }

    /**
     * Returns at once; the insert happens on a new thread that opens, counts and closes the
     * database itself. Any exception there is printed and dropped.
     */
    public void addPending(final int webhookId, final Long timestamp) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                PendingWebhookDB pendingWebhookDB = mInstance.get();
                SQLiteDatabase db = pendingWebhookDB.getWritableDatabase();
                incDbOpen(true);
                try {
                    ContentValues values = new ContentValues();
                    values.put(WEBHOOK_ID, webhookId);
                    // String.valueOf on the Long turns 42L into "42", and a null Long into the
                    // text "null".
                    values.put(EXECUTION_TIME, String.valueOf(timestamp));
                    // The table has no key, so adding the same webhook id twice stores two rows.
                    db.insert(TABLE_PENDING_WEBHOOKS, null, values);
                    if (incDbOpen(false)) {
                        db.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        t.start();
    }

    /**
     * For each pending row, looks up the matching WEBHOOKS row. Pending rows whose id has no
     * webhook are skipped, so the list can be shorter than the table.
     */
    public ArrayList<Webhook> getAllPendingWebhooks() {
        PendingWebhookDB pendingWebhookDB = mInstance.get();
        SQLiteDatabase db = pendingWebhookDB.getReadableDatabase();
        incDbOpen(true);
        String query = "SELECT * FROM " + TABLE_PENDING_WEBHOOKS;
        Cursor cursor = db.rawQuery(query, null);
        ArrayList<Webhook> webhookList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                String id_query =
                        "SELECT * FROM WEBHOOKS WHERE ID = " + cursor.getInt(cursor.getColumnIndex(WEBHOOK_ID));
                Cursor id_cursor = db.rawQuery(id_query, null);
                if (id_cursor.moveToFirst()) {
                    Webhook pendingWebhook = new Webhook();
                    pendingWebhook.setId(id_cursor.getInt(id_cursor.getColumnIndex("ID")));
                    pendingWebhook.setName(id_cursor.getString(id_cursor.getColumnIndex("NAME")));
                    pendingWebhook.setUrl(id_cursor.getString(id_cursor.getColumnIndex("URL")));
                    // KEYS and KEY_VALUES are parallel '|'-separated lists paired by position. The
                    // -1 limit keeps trailing empty parts, so "a|b" with "1|" yields {a=1, b=""}.
                    String[] keys = id_cursor.getString(id_cursor.getColumnIndex("KEYS")).split("\\|", -1);
                    String[] key_values = id_cursor.getString(id_cursor.getColumnIndex("KEY_VALUES")).split("\\|", -1);
                    HashMap<String, String> parsed_keys_and_values = new HashMap<>();
                    for (int key_index = 0; key_index < keys.length; key_index++) {
                        parsed_keys_and_values.put(keys[key_index], key_values[key_index]);
                    }
                    // Added after the parsed keys, so this pending row's execution time overwrites
                    // any webhook key also named "timestamp".
                    parsed_keys_and_values.put("timestamp", String.valueOf(cursor.getString(cursor.getColumnIndex(EXECUTION_TIME))));
                    pendingWebhook.setKeyValues(parsed_keys_and_values);

                    webhookList.add(pendingWebhook);
                }
                id_cursor.close();
            } while (cursor.moveToNext());
        }
        cursor.close();

        // Release is counted as in the other methods; the database closes only when
        // incDbOpen(false) returns true.
        if (incDbOpen(false)) {
            db.close();
        }
        return webhookList;
    }

    /**
     * Removes every pending row, then closes the database directly, without going through
     * incDbOpen.
     */
    public void deleteAllData() {
        PendingWebhookDB pendingWebhookDB = mInstance.get();
        SQLiteDatabase db = pendingWebhookDB.getWritableDatabase();
        db.execSQL(DELETE_TABLE);
        db.close();
    }
}

/*
 * Stores webhook definitions in a WEBHOOKS table of the shared database and reads them back by id.
 * insertWebhooks flattens a webhook JSON object into one row on a background thread, joining the
 * meta.params pairs into two pipe-separated columns. getWebhookByID splits those columns back into
 * a key-to-value map on a Webhook. Both methods use the instance held by getInstance, call
 * incDbOpen(true) before their work, and close the connection only when incDbOpen(false) returns
 * true.
 */
package com.zensadex.beaconstac.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zensadex.beaconstac.models.Webhook;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SQLite DB class definition for Webhook object
 */
public class WebhookDB extends MasterDBHelper {

    private static final String WEBHOOK_ID = "ID";
    static final String WEBHOOK_NAME = "NAME";
    static final String WEBHOOK_ORGANIZATION = "ORGANIZATION";
    static final String WEBHOOK_KEYS = "KEYS";
    static final String WEBHOOK_VALUES = "KEY_VALUES";
    static final String WEBHOOK_URL = "URL";

    static final String TABLE_WEBHOOKS = "WEBHOOKS";

    /**
     * ID is the primary key with ON CONFLICT REPLACE, so a later row with the same id replaces the
     * stored one.
     */
    static final String CREATE_TABLE_WEBHOOKS = "CREATE TABLE "
            + TABLE_WEBHOOKS + "("
            + WEBHOOK_ID + " INTEGER PRIMARY KEY,"
            + WEBHOOK_NAME + " TEXT,"
            + WEBHOOK_ORGANIZATION + " INTEGER,"
            + WEBHOOK_KEYS + " TEXT,"
            + WEBHOOK_VALUES + " TEXT,"
            + WEBHOOK_URL + " TEXT, "
            + "UNIQUE (" + WEBHOOK_ID + ") ON CONFLICT REPLACE )";

    protected static final String DELETE_TABLE = "DELETE FROM WEBHOOKS";

    private static final String TAG = RuleDB.class.getName();

    private static WeakReference<WebhookDB> mInstance = new WeakReference<WebhookDB>(null);

    public static WebhookDB getInstance(Context ctx) {
        if (mInstance.get() == null) {
            // The helper is built with the application context rather than the caller's context.
            mInstance = new WeakReference<WebhookDB>(
                    new WebhookDB(ctx.getApplicationContext()));
        }
        return mInstance.get();
    }

    private WebhookDB(Context ctx) {
        super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        super.onCreate(db);
    }

    /**
     * Returns at once, and the write runs on a new thread, so a getWebhookByID call made right
     * after may not see the row yet. Any exception inside the thread, including a missing id,
     * name, organization, url or meta.params, is caught and printed, so the caller never receives
     * it.
     */
    void insertWebhooks(final JSONObject webhookJSON) throws JSONException {

        new Thread(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase db = mInstance.get().getWritableDatabase();
                incDbOpen(true);

                try {

                    ContentValues contentValues = new ContentValues();
                    contentValues.put(WEBHOOK_ID, webhookJSON.getInt("id"));
                    contentValues.put(WEBHOOK_NAME, webhookJSON.getString("name"));
                    contentValues.put(WEBHOOK_ORGANIZATION, webhookJSON.getInt("organization"));
                    contentValues.put(WEBHOOK_URL, webhookJSON.getString("url"));


                    // keys and values are built in step, so that params {a:1, b:2} become "a|b"
                    // and "1|2", in the order the JSONObject's key iterator returns them.
                    StringBuilder keys = new StringBuilder();
                    StringBuilder values = new StringBuilder();

                    JSONObject params = webhookJSON.getJSONObject("meta").getJSONObject("params");
                    Iterator<String> paramKeys = params.keys();
                    int z = 0;
                    while (paramKeys.hasNext()) {
                        String key = paramKeys.next();
                        try {
                            if (key.equals("")) {
                                // Skip parameters with an empty key.
                                continue;
                            }
                            // z counts the pairs already appended, so '|' goes only before the
                            // second and later pairs; an empty key skipped at the start therefore
                            // leaves no leading separator.
                            if (z == 0) {
                                keys.append(key);
                                values.append(params.get(key));
                            } else {
                                keys.append('|').append(key);
                                values.append('|').append(params.get(key));
                            }
                            z++;
                        } catch (JSONException e) {
                            
                        }
                    }
                    contentValues.put(WEBHOOK_KEYS, keys.toString());
                    contentValues.put(WEBHOOK_VALUES, values.toString());

                    db.insertWithOnConflict(TABLE_WEBHOOKS, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);

                    if (incDbOpen(false))
                        db.close(); // Closing database connection

                } catch (Exception e) {
                    e.printStackTrace();

                }

            }
        }).start();
    }


    /**
     * When no row has the id, the returned Webhook is a newly constructed object that this method
     * has not set any fields on; the result is never null.
     */
    public Webhook getWebhookByID(int id) {

        SQLiteDatabase db = mInstance.get().getReadableDatabase();
        incDbOpen(true);

        String selectQuery = "SELECT * FROM " + TABLE_WEBHOOKS
                + " WHERE " + WEBHOOK_ID + " = " + id;

        Webhook webhook = new Webhook();
        Cursor c = db.rawQuery(selectQuery, null);

        if (c.moveToFirst()) {
            webhook.setId(c.getInt(c.getColumnIndex(WEBHOOK_ID)));
            webhook.setName(c.getString(c.getColumnIndex(WEBHOOK_NAME)));
            webhook.setUrl(c.getString(c.getColumnIndex(WEBHOOK_URL)));

            // split with limit -1 keeps empty parts, so position i matches in both arrays. An
            // empty KEYS string yields one empty key, which is mapped to an empty value.
            String[] keys = c.getString(c.getColumnIndex(WEBHOOK_KEYS)).split("\\|", -1);
            String[] keyValues = c.getString(c.getColumnIndex(WEBHOOK_VALUES)).split("\\|", -1);

            HashMap<String, String> keyValuesHashMap = new HashMap<>();
            for (int i = 0; i < keys.length; i++) {
                keyValuesHashMap.put(keys[i], keyValues[i]);
            }

            webhook.setKeyValues(keyValuesHashMap);
        }

        c.close();
        if (incDbOpen(false))
            db.close(); // Closing database connection
        return webhook;
    }
}

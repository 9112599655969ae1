/*
 * Stores rule definitions received as JSON in an SQLite RULES table and reads them back as MSRule
 * objects. insertRules works on a new thread: it turns each entry of "results" into one row,
 * passes beacon, tag or place links to the correlation helpers, and passes webhook and
 * notification payloads to their own DB helpers. Custom attributes are sorted by sequence number
 * and flattened into five parallel pipe-joined columns, which getAllRules and getRuleByID split
 * back by position into MSCustomAttribute lists. Every access goes through one instance held by a
 * weak reference, and each read or insert wraps its work in incDbOpen(true) and incDbOpen(false).
 */
package com.zensadex.beaconstac.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.Handler;
import android.os.Looper;

import com.zensadex.beaconstac.models.MSCustomAttribute;
import com.zensadex.beaconstac.models.MSRule;
import com.zensadex.beaconstac.utils.MSLogger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RuleDB extends MasterDBHelper {

    private static final String TAG = RuleDB.class.getName();

    /**
     * Removes every row from RULES but keeps the table itself; deleteTable runs it together with
     * the clears of the related tables.
     */
    protected static final String DELETE_TABLE = "DELETE FROM RULES";

    static final String RULE_ID = "ID";
    static final String RULE_NAME = "NAME";
    static final String RULE_ORGANIZATION = "ORGANIZATION";
    static final String RULE_EVENT = "EVENT";
    static final String RULE_STATE = "STATE";
    static final String RULE_DWELL_TIME = "DWELL_TIME";
    static final String RULE_META = "META";
    static final String RULE_NOTIFICATION = "NOTIFICATION";
    static final String RULE_WEBHOOK = "WEBHOOK";
    static final String RULE_APPLY_RULE_BY = "APPLY_RULE";
    /**
     * The five CUSTOM_ATTRIBUTE columns are parallel lists joined with "|". Position i in each
     * column belongs to the same attribute, so all five must always be written in the same order.
     */
    static final String RULE_CUSTOM_ATTRIBUTE_NAMES = "CUSTOM_ATTRIBUTE_NAMES";
    static final String RULE_CUSTOM_ATTRIBUTE_OPERANDS = "CUSTOM_ATTRIBUTE_OPERANDS";
    static final String RULE_CUSTOM_ATTRIBUTE_OPERATORS = "CUSTOM_ATTRIBUTE_OPERATORS";
    static final String RULE_CUSTOM_ATTRIBUTE_VALUES = "CUSTOM_ATTRIBUTE_VALUES";
    static final String RULE_CUSTOM_ATTRIBUTE_TYPES = "CUSTOM_ATTRIBUTE_TYPES";
    protected static final String TABLE_RULES = "RULES";
    /**
     * ID is the primary key and is also declared UNIQUE ON CONFLICT REPLACE, so storing a rule
     * whose id already exists replaces the whole old row rather than failing.
     */
    static final String CREATE_TABLE_RULES = "CREATE TABLE "
            + TABLE_RULES + "("
            + RULE_ID + " INTEGER PRIMARY KEY,"
            + RULE_NAME + " TEXT,"
            + RULE_ORGANIZATION + " INTEGER,"
            + RULE_EVENT + " INTEGER,"
            + RULE_STATE + " TEXT,"
            + RULE_DWELL_TIME + " INTEGER,"
            + RULE_META + " TEXT,"
            + RULE_NOTIFICATION + " INTEGER,"
            + RULE_WEBHOOK + " INTEGER,"
            + RULE_APPLY_RULE_BY + " TEXT,"
            + RULE_CUSTOM_ATTRIBUTE_NAMES + " TEXT,"
            + RULE_CUSTOM_ATTRIBUTE_OPERANDS + " TEXT,"
            + RULE_CUSTOM_ATTRIBUTE_OPERATORS + " TEXT,"
            + RULE_CUSTOM_ATTRIBUTE_VALUES + " TEXT,"
            + RULE_CUSTOM_ATTRIBUTE_TYPES + " TEXT,"
            + " UNIQUE ("+RULE_ID+") ON CONFLICT REPLACE"
            + " )";

    /**
     * Because the reference is weak, the helper can be garbage collected once no caller holds it,
     * and getInstance then builds a fresh one.
     */
    private static WeakReference<RuleDB> mInstance =
            new WeakReference<>(null);

    private RuleDB(Context context) {
        super(context, DATABASE_NAME,
                null, DATABASE_VERSION);
    }

    /**
     * Creates a new helper whenever the weak reference is empty. It passes the application context
     * so the helper does not keep the caller's context alive.
     */
    public static RuleDB getInstance(Context context) {

        if (mInstance.get() == null) {
            mInstance = new WeakReference<>(new RuleDB(context.getApplicationContext()));
        }
        return mInstance.get();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        super.onCreate(db);
    }

    /**
     * Returns at once and does all parsing and writing on a new thread. JSON errors raised inside
     * that thread are logged there and never reach the caller.
     */
    public void insertRules(final Context context, final JSONObject response) throws JSONException {
        (new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    SQLiteDatabase database = mInstance.get().getWritableDatabase();
                    // This call is paired with incDbOpen(false) after the loop, which decides
                    // whether the database gets closed.
                    incDbOpen(true);

                    JSONArray jsonArray = response.getJSONArray("results");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ContentValues contentValues = new ContentValues();
                        JSONObject eachRule = jsonArray.getJSONObject(i);
                        // The server "id" becomes the row key, so a later rule with the same id
                        // overwrites the earlier one.
                        contentValues.put(RULE_ID, eachRule.getInt("id"));
                        contentValues.put(RULE_NAME, eachRule.getString("name"));
                        contentValues.put(RULE_ORGANIZATION, eachRule.getInt("organization"));
                        contentValues.put(RULE_STATE, eachRule.getString("state"));
                        contentValues.put(RULE_EVENT, eachRule.getInt("trigger_event"));
                        contentValues.put(RULE_DWELL_TIME, eachRule.getInt("dwell_time"));

                        // The rule_by value picks where the link rows go: "B" links one beacon,
                        // "T" links beacons by tag list, and any other value is treated as a place
                        // list. Each link row carries the rule id and its trigger event.
                        String ruleType = eachRule.getString("rule_by");
                        contentValues.put(RULE_APPLY_RULE_BY, ruleType);
                        switch (ruleType) {
                            case "B":
                                RuleBeaconCorrelation.getInstance(context).insertInRuleBeacon(eachRule.getInt("beacon"), eachRule.getInt("id"), eachRule.getInt("trigger_event"));
                                break;
                            case "T":
                                RuleBeaconCorrelation.getInstance(context).insertInRuleBeaconByTags(eachRule.getJSONArray("tags"), eachRule.getInt("id"), eachRule.getInt("trigger_event"));
                                break;
                            default:
                                RulePlaceCorrelation.getInstance(context).insertInRulePlace(eachRule.getJSONArray("places"), eachRule.getInt("id"), eachRule.getInt("trigger_event"));
                                break;
                        }

                        // An action with category 2 stores its webhook id and hands webhook_data
                        // to WebhookDB. Any action with a non-null notification stores that id.
                        // Because put overwrites, the last matching action wins: two notification
                        // actions with ids 5 and 7 leave 7 in the row.
                        JSONArray actions = eachRule.getJSONArray("actions");
                        for (int j = 0; j < actions.length(); j++) {
                            if (actions.getJSONObject(j).getInt("category") == 2) {
                                contentValues.put(RULE_WEBHOOK, actions.getJSONObject(j).getInt("webhook"));
                                WebhookDB.getInstance(context).insertWebhooks(actions.getJSONObject(j).getJSONObject("webhook_data"));
                            }
                            if (!actions.getJSONObject(j).isNull("notification")) {
                                contentValues.put(RULE_NOTIFICATION, actions.getJSONObject(j).getInt("notification"));
                                NotificationsDB.getInstance(context).insertNotification(actions.getJSONObject(j).getJSONObject("notification_data"));
                            }
                        }
                        // The attributes are copied into a list so they can be sorted before
                        // joining.
                        JSONArray cutomAttributes = eachRule.getJSONArray("custom_attributes");
                        ArrayList<JSONObject> jsonObjects = new ArrayList<>();
                        StringBuilder attributeNames = new StringBuilder(), operator = new StringBuilder(), operand = new StringBuilder(), value = new StringBuilder(), type = new StringBuilder();
                        for (int t = 0; t < cutomAttributes.length(); t++) {
                            jsonObjects.add(cutomAttributes.getJSONObject(t));
                        }
                        // Sorts by sequence_number in descending order, so sequence numbers 1, 3,
                        // 2 are stored as 3, 2, 1. If either object lacks a numeric
                        // sequence_number, the comparator logs it and treats the pair as equal.
                        Collections.sort(jsonObjects, new Comparator<JSONObject>() {
                            @Override
                            public int compare(JSONObject o1, JSONObject o2) {
                                int o1Val, o2Val;
                                try {
                                    o1Val = o1.getInt("sequence_number");
                                    o2Val = o2.getInt("sequence_number");
                                } catch (JSONException e) {
                                    MSLogger.error(String.valueOf(13));
                                    return 0;
                                }
                                if (o1Val > o2Val) {
                                    return -1;
                                }
                                return 1;
                            }
                        });

                        // The first attribute is appended bare and each later one gets a "|"
                        // before it. For example, names "age" and "city" give "age|city". A "|"
                        // inside a value would be read back as an extra entry and shift every
                        // later position.
                        for (int t = 0; t < jsonObjects.size(); t++) {
                            JSONObject cutomAttribute = jsonObjects.get(t);
                            if (t > 0) {
                                attributeNames.append("|").append(cutomAttribute.getJSONObject("custom_attribute_data").getString("name"));
                                type.append("|").append(cutomAttribute.getJSONObject("custom_attribute_data").getString("attribute_type"));
                                operator.append("|").append(String.valueOf(cutomAttribute.getInt("operator")));
                                operand.append("|").append(String.valueOf(cutomAttribute.getInt("operand")));
                                value.append("|").append(cutomAttribute.getString("value"));
                            } else {
                                attributeNames.append(cutomAttribute.getJSONObject("custom_attribute_data").getString("name"));
                                type.append(cutomAttribute.getJSONObject("custom_attribute_data").getString("attribute_type"));
                                operator.append(String.valueOf(cutomAttribute.getInt("operator")));
                                operand.append(String.valueOf(cutomAttribute.getInt("operand")));
                                value.append(cutomAttribute.getString("value"));
                            }
                        }
                        // A rule with no custom attributes stores an empty string in all five
                        // columns.
                        contentValues.put(RULE_CUSTOM_ATTRIBUTE_NAMES, attributeNames.toString());
                        contentValues.put(RULE_CUSTOM_ATTRIBUTE_TYPES, type.toString());
                        contentValues.put(RULE_CUSTOM_ATTRIBUTE_OPERATORS, operator.toString());
                        contentValues.put(RULE_CUSTOM_ATTRIBUTE_OPERANDS, operand.toString());
                        contentValues.put(RULE_CUSTOM_ATTRIBUTE_VALUES, value.toString());
                        // CONFLICT_REPLACE matches the table's REPLACE rule on ID. Each insert
                        // commits on its own because no transaction is opened.
                        database.insertWithOnConflict(TABLE_RULES, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
                    }

                    // The database is closed only when incDbOpen(false) returns true.
                    if (incDbOpen(false)) {
                        database.close();
                    }

                } catch (JSONException e) {
                    // A missing or wrongly typed field stops the rest of the batch. Rows inserted
                    // before the failing rule stay in the table.
                    MSLogger.error(String.valueOf(13));
                    e.printStackTrace();
                } catch (SQLiteDatabaseLockedException e) {
                    Looper.prepare();
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                insertRules(context, response);
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            } finally {
                                Looper.myLooper().quit();
                            }
                        }
                    }, 200);
                    Looper.loop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        })).start();
    }

    /**
     * Runs on the caller's thread and builds one MSRule per row. Unlike getRuleByID, it does not
     * copy APPLY_RULE into the rule.
     */
    public ArrayList<MSRule> getAllRules() {
        SQLiteDatabase db = mInstance.get().getReadableDatabase();
        incDbOpen(true);

        MSRule msRule;
        ArrayList<MSRule> allRules = new ArrayList<>();

        String selectQuery = "SELECT  * FROM " + TABLE_RULES;
        Cursor cursor = db.rawQuery(selectQuery, null);
        // On an empty table moveToFirst returns false, and the method returns an empty list.
        if (cursor.moveToFirst()) {
            do {
                msRule = new MSRule();
                ArrayList<MSCustomAttribute> listCA = new ArrayList<>();
                msRule.setId(cursor.getInt(cursor.getColumnIndex(RULE_ID)));
                msRule.setName(cursor.getString(cursor.getColumnIndex(RULE_NAME)));
                msRule.setOrganization(cursor.getInt(cursor.getColumnIndex(RULE_ORGANIZATION)));
                msRule.setState(cursor.getString(cursor.getColumnIndex(RULE_STATE)));
                msRule.setDwellTime(cursor.getInt(cursor.getColumnIndex(RULE_DWELL_TIME)));
                msRule.setEvent(cursor.getInt(cursor.getColumnIndex(RULE_EVENT)));
                msRule.setMeta(cursor.getString(cursor.getColumnIndex(RULE_META)));

                String CA_Names = cursor.getString(cursor.getColumnIndex(RULE_CUSTOM_ATTRIBUTE_NAMES));
                String CA_Operators = cursor.getString(cursor.getColumnIndex(RULE_CUSTOM_ATTRIBUTE_OPERATORS));
                String CA_Operands = cursor.getString(cursor.getColumnIndex(RULE_CUSTOM_ATTRIBUTE_OPERANDS));
                String CA_Values = cursor.getString(cursor.getColumnIndex(RULE_CUSTOM_ATTRIBUTE_VALUES));
                String CA_Types = cursor.getString(cursor.getColumnIndex(RULE_CUSTOM_ATTRIBUTE_TYPES));

                // The limit -1 keeps trailing empty strings, so "a||" splits into three entries
                // and the indexes line up across all five arrays. An empty column splits into one
                // empty entry, which the check below skips.
                String[] aName = CA_Names.split("\\|", -1);
                String[] aOper = CA_Operators.split("\\|", -1);
                String[] aOpnd = CA_Operands.split("\\|", -1);
                String[] aValu = CA_Values.split("\\|", -1);
                String[] aType = CA_Types.split("\\|", -1);

                // The loop runs over the name count and reads the same index from the other four
                // arrays, so those arrays must have at least as many entries.
                for (int i = 0; i < aName.length; i++) {
                    MSCustomAttribute customAttribute = new MSCustomAttribute();
                    // An attribute is kept only when all five parts are non-empty. parseInt needs
                    // the stored type, operand and operator to be decimal integers.
                    if (aName[i].length() != 0 && aOpnd[i].length() != 0 && aType[i].length() != 0 && aOper[i].length() != 0 && aValu[i].length() != 0) {
                        customAttribute.setName(aName[i]);
                        customAttribute.setAttributeType(Integer.parseInt(aType[i]));
                        customAttribute.setOperand(Integer.parseInt(aOpnd[i]));
                        customAttribute.setOperator(Integer.parseInt(aOper[i]));
                        customAttribute.setValue(aValu[i]);
                        listCA.add(customAttribute);
                    }
                }
                msRule.setCustomAttributes(listCA);

                allRules.add(msRule);
            } while (cursor.moveToNext());
        }

        cursor.close();
        if (incDbOpen(false)) {
            db.close();
        }
        return allRules;
    }

    /**
     * When no row matches, it returns a new MSRule with default fields instead of null, so callers
     * cannot use null to detect a missing rule.
     */
    public MSRule getRuleByID(int ruleID) {

        SQLiteDatabase db = mInstance.get().getReadableDatabase();
        incDbOpen(true);
        // ruleID is an int, so the concatenated text is always a plain number.
        String selectQuery = "SELECT  * FROM " + TABLE_RULES + " WHERE " + RULE_ID + " = " + ruleID;

        MSRule msRule = new MSRule();
        ArrayList<MSCustomAttribute> listCA = new ArrayList<>();

        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            msRule.setId(cursor.getInt(cursor.getColumnIndex(RULE_ID)));
            msRule.setName(cursor.getString(cursor.getColumnIndex(RULE_NAME)));
            msRule.setOrganization(cursor.getInt(cursor.getColumnIndex(RULE_ORGANIZATION)));
            msRule.setState(cursor.getString(cursor.getColumnIndex(RULE_STATE)));
            msRule.setDwellTime(cursor.getInt(cursor.getColumnIndex(RULE_DWELL_TIME)));
            msRule.setEvent(cursor.getInt(cursor.getColumnIndex(RULE_EVENT)));
            msRule.setMeta(cursor.getString(cursor.getColumnIndex(RULE_META)));
            msRule.setApplyRuleBy(cursor.getString(cursor.getColumnIndex(RULE_APPLY_RULE_BY)));

            String CA_Names = cursor.getString(cursor.getColumnIndex(RULE_CUSTOM_ATTRIBUTE_NAMES));
            String CA_Operators = cursor.getString(cursor.getColumnIndex(RULE_CUSTOM_ATTRIBUTE_OPERATORS));
            String CA_Operands = cursor.getString(cursor.getColumnIndex(RULE_CUSTOM_ATTRIBUTE_OPERANDS));
            String CA_Values = cursor.getString(cursor.getColumnIndex(RULE_CUSTOM_ATTRIBUTE_VALUES));
            String CA_Types = cursor.getString(cursor.getColumnIndex(RULE_CUSTOM_ATTRIBUTE_TYPES));

            String[] aName = CA_Names.split("\\|", -1);
            String[] aOper = CA_Operators.split("\\|", -1);
            String[] aOpnd = CA_Operands.split("\\|", -1);
            String[] aValu = CA_Values.split("\\|", -1);
            String[] aType = CA_Types.split("\\|", -1);

            // This decodes the attributes the same way getAllRules does, through position-aligned
            // splits and the all-parts-non-empty filter.
            for (int i = 0; i < aName.length; i++) {
                MSCustomAttribute customAttribute = new MSCustomAttribute();
                if (aName[i].length() != 0 && aOpnd[i].length() != 0 && aType[i].length() != 0 && aOper[i].length() != 0 && aValu[i].length() != 0) {
                    customAttribute.setName(aName[i]);
                    customAttribute.setAttributeType(Integer.parseInt(aType[i]));
                    customAttribute.setOperand(Integer.parseInt(aOpnd[i]));
                    customAttribute.setOperator(Integer.parseInt(aOper[i]));
                    customAttribute.setValue(aValu[i]);
                    listCA.add(customAttribute);
                }
            }
            msRule.setCustomAttributes(listCA);
        }

        cursor.close();
        if (incDbOpen(false)) {
            db.close();
        }
        return msRule;
    }

    /**
     * Runs on the caller's thread through this helper directly, without incDbOpen or a close. It
     * clears rules, beacon links, place links and notifications as four separate statements with
     * no transaction, and leaves the webhook data in place.
     */
    public void deleteTable() {
        SQLiteDatabase database = getWritableDatabase();
        database.execSQL(DELETE_TABLE);
        database.execSQL("DELETE FROM RULE_BEACON");
        database.execSQL("DELETE FROM RULE_PLACE");
        database.execSQL("DELETE FROM NOTIFICATIONS");
    }
}

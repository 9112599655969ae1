/*
 * Maintains a link table between beacons and rules, with an event type per link. It answers which
 * rules apply to a beacon and which beacons a rule covers. Each method takes the database from the
 * one weakly held instance, counts the open with incDbOpen(true), and closes it only when
 * incDbOpen(false) returns true. getRulesByBeaconID joins the links with the RULES table, filters
 * by event and rebuilds each rule's custom attributes from '|'-separated columns. The other
 * getters return bare ids.
 */
package com.zensadex.beaconstac.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zensadex.beaconstac.models.MSCustomAttribute;
import com.zensadex.beaconstac.models.MSRule;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * DBHelper class for correlation between rule and beacon data.
 */
public class RuleBeaconCorrelation extends MasterDBHelper {
    private static final String TAG = RuleBeaconCorrelation.class.getName();

    private static final String RULE_ID = "RID";
    private static final String BEACON_ID = "BID";
    private static final String EVENT_TYPE = "EVENT";

    // Table:RuleBeaconCorrelation
    static final String TABLE_RULE_BEACON = "RULE_BEACON";

    /**
     * The query ends with "= " so a beacon id can be appended directly; the DISTINCT returns each
     * rule once even if it is linked several times.
     */
    private final static String FETCH_RULE_QUERY = "SELECT DISTINCT " + RULE_ID + " FROM " +
            TABLE_RULE_BEACON + " WHERE " + BEACON_ID + " = ";

    // Table Create Statement
    static final String CREATE_TABLE_RULE_BEACONS =
            "CREATE TABLE " + TABLE_RULE_BEACON
                    + "(" + BEACON_ID + " INTEGER,"
                    + RULE_ID + " INTEGER,"
                    + EVENT_TYPE + " INTEGER"
                    + ")";

    // Table Delete Statement
    static final String DELETE_TABLE = "DELETE FROM " + TABLE_RULE_BEACON;

    /**
     * Weak, so an unused helper can be collected; getInstance then creates a fresh one.
     */
    private static WeakReference<RuleBeaconCorrelation> mInstance = new WeakReference<>(null);

    /**
     * Returns the live helper, building one from ctx when none exists.
     */
    public static RuleBeaconCorrelation getInstance(Context ctx) {
        if (mInstance.get() == null) {
            mInstance = new WeakReference<>(new RuleBeaconCorrelation(ctx));
        }
        return mInstance.get();
    }

    private RuleBeaconCorrelation(Context ctx) {
        super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        super.onCreate(db);
    }

    /**
     * Inserts beaconId-ruleId pair in database
     * @param beaconId Beacon identification number
     * @param ruleId Rule identification number
     * @param event Event type
     * @throws JSONException
     */
    void insertInRuleBeacon(final int beaconId, final int ruleId, final int event) throws JSONException {
        // Runs synchronously on the caller's thread, unlike the background inserts used for
        // notifications and pending webhooks.
        final SQLiteDatabase db = mInstance.get().getWritableDatabase();
        incDbOpen(true);

        ContentValues values = new ContentValues();
        values.put(BEACON_ID, beaconId);
        values.put(RULE_ID, ruleId);
        values.put(EVENT_TYPE, event);
        // The table declares no key or unique constraint, so REPLACE has no conflict to act on,
        // and repeated calls store duplicate triples. The DISTINCT in the readers hides these
        // duplicates.
        db.insertWithOnConflict(TABLE_RULE_BEACON, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if (incDbOpen(false)) {
            db.close();
        }
    }

    /**
     * Inserts beaconIds-ruleId pairs in database when tags are included in rule.
     * @param beacons Beacon identification numbers as JSONArray
     * @param ruleId Rule identification number
     * @param event Event type
     * @throws JSONException
     */
    void insertInRuleBeaconByTags(final JSONArray beacons, final int ruleId, final int event) throws JSONException {
        final SQLiteDatabase db = mInstance.get().getWritableDatabase();
        incDbOpen(true);
        // One ContentValues is reused; each put overwrites the same three keys, so every insert
        // carries only the current beacon.
        ContentValues values = new ContentValues();
        // Writes one row per array element. For example, beacons [4, 9] with rule 2 and event e
        // give rows (4,2,e) and (9,2,e). A non-integer element makes getInt throw before the
        // database is released.
        for (int j = 0; j < beacons.length(); j++) {
            values.put(BEACON_ID, beacons.getInt(j));
            values.put(RULE_ID, ruleId);
            values.put(EVENT_TYPE, event);
            db.insertWithOnConflict(TABLE_RULE_BEACON, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
        if (incDbOpen(false)) {
            db.close();
        }
    }

    /**
     * @param beaconID Beacon identification number
     * @param event Event type
     * @return ArrayList of Rules corresponding to BeaconId
     */
    public ArrayList<MSRule> getRulesByBeaconID(int beaconID, int event) {
        // The event filter is applied in RULES, not in the link table. A rule linked to the beacon
        // whose stored EVENT differs from the argument is left out.
        SQLiteDatabase db = mInstance.get().getReadableDatabase();
        incDbOpen(true);
        ArrayList<MSRule> rulesList = new ArrayList<>();

        String query = FETCH_RULE_QUERY + beaconID;
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                MSRule rule = new MSRule();
                // An MSRule is created for every linked id but is added only when the RULES lookup
                // finds a row.
                String id_query = "SELECT * FROM RULES WHERE ID = " + cursor.getInt(cursor.getColumnIndex(RULE_ID)) + " AND "
                        + "EVENT = " + event;
                Cursor id_cursor = db.rawQuery(id_query, null);
                if (id_cursor.moveToFirst()) {
                    ArrayList<MSCustomAttribute> attributes = new ArrayList<>();
                    rule.setId(id_cursor.getInt(id_cursor.getColumnIndex("ID")));
                    rule.setName(id_cursor.getString(id_cursor.getColumnIndex("NAME")));
                    rule.setOrganization(id_cursor.getInt(id_cursor.getColumnIndex("ORGANIZATION")));
                    rule.setState(id_cursor.getString(id_cursor.getColumnIndex("STATE")));
                    rule.setEvent(id_cursor.getInt(id_cursor.getColumnIndex("EVENT")));
                    rule.setDwellTime(id_cursor.getInt(id_cursor.getColumnIndex("DWELL_TIME")));
                    rule.setApplyRuleBy(id_cursor.getString(id_cursor.getColumnIndex("APPLY_RULE")));
                    rule.setMeta(id_cursor.getString(id_cursor.getColumnIndex("META")));
                    rule.setNotification(id_cursor.getInt(id_cursor.getColumnIndex("NOTIFICATION")));
                    rule.setWebhook(id_cursor.getInt(id_cursor.getColumnIndex("WEBHOOK")));

                    /* To obtain attributes */
                    String[] names = id_cursor.getString(id_cursor.getColumnIndex("CUSTOM_ATTRIBUTE_NAMES")).split("\\|");
                    // Each custom attribute is spread across five parallel '|'-separated columns.
                    // Operators, operands, values and types are split with -1 so empty trailing
                    // slots are kept, while names is split without a limit and drops trailing
                    // empty parts.
                    String[] operator_types = id_cursor.getString(id_cursor.getColumnIndex("CUSTOM_ATTRIBUTE_OPERATORS")).split("\\|", -1);
                    String[] operand_types = id_cursor.getString(id_cursor.getColumnIndex("CUSTOM_ATTRIBUTE_OPERANDS")).split("\\|", -1);
                    String[] values = id_cursor.getString(id_cursor.getColumnIndex("CUSTOM_ATTRIBUTE_VALUES")).split("\\|", -1);
                    String[] customAttributeTypes = id_cursor.getString(id_cursor.getColumnIndex("CUSTOM_ATTRIBUTE_TYPES")).split("\\|", -1);

                    // The loop length comes from names alone, and the same index is used in the
                    // other four arrays.
                    for(int attributeIndex = 0; attributeIndex < names.length; attributeIndex++){
                        MSCustomAttribute attribute = new MSCustomAttribute();
                        // An attribute is kept only when all five parts are non-empty. With names
                        // "a|b" and operators "1|", index 1 has an empty operator, so only "a" is
                        // added.
                        if(names[attributeIndex].length() != 0 && operand_types[attributeIndex].length() != 0 &&
                                customAttributeTypes[attributeIndex].length() != 0 && operator_types[attributeIndex].length() != 0
                                && values[attributeIndex].length() != 0) {
                            attribute.setName(names[attributeIndex]);
                            // Type, operand and operator must be decimal integers;
                            // Integer.parseInt throws NumberFormatException otherwise, and nothing
                            // here catches it.
                            attribute.setAttributeType(Integer.parseInt(customAttributeTypes[attributeIndex]));
                            attribute.setOperand(Integer.parseInt(operand_types[attributeIndex]));
                            attribute.setOperator(Integer.parseInt(operator_types[attributeIndex]));
                            attribute.setValue(values[attributeIndex]);
                            attributes.add(attribute);
                        }
                    }
                    // The rule gets a list even when no attribute passes the check, so it is empty
                    // rather than null.
                    rule.setCustomAttributes(attributes);
                    rulesList.add(rule);
                }
                id_cursor.close();
            } while (cursor.moveToNext());
        }
        cursor.close();

        // Both cursors are closed before this counted release, which may close the database.
        if (incDbOpen(false)) {
            db.close();
        }
        return rulesList;
    }

    /**
     * Fetch rules linked to a beacon.
     * @param beaconID Beacon identification number
     * @return ArrayList of Rule ID
     */
    public ArrayList<Integer> getRulesByBeacon(int beaconID) {
        // Unlike getRulesByBeaconID, returns rule ids only, with no event filter and no RULES
        // lookup.
        SQLiteDatabase db = mInstance.get().getReadableDatabase();
        incDbOpen(true);
        ArrayList<Integer> rulesList = new ArrayList<>();

        String query = "SELECT DISTINCT " + RULE_ID + " FROM " +
                TABLE_RULE_BEACON + " WHERE " + BEACON_ID + " = " + beaconID;

        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                rulesList.add(cursor.getInt(cursor.getColumnIndex(RULE_ID)));
            } while (cursor.moveToNext());
        }
        cursor.close();

        if (incDbOpen(false)) {
            db.close();
        }
        return rulesList;
    }

    /**
     * Fetch beacons associated with a rule.
     * @param ruleID Rule identification number
     * @return ArrayList of Beacon ID
     */
    public ArrayList<Integer> getBeaconsByRule(int ruleID) {
        // The reverse lookup: distinct beacon ids linked to the rule, or an empty list when there
        // are none.
        SQLiteDatabase db = mInstance.get().getReadableDatabase();
        incDbOpen(true);
        ArrayList<Integer> beaconList = new ArrayList<>();

        String query = "SELECT DISTINCT " + BEACON_ID + " FROM " +
                TABLE_RULE_BEACON + " WHERE " + RULE_ID + " = " + ruleID;

        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                beaconList.add(cursor.getInt(cursor.getColumnIndex(BEACON_ID)));
            } while (cursor.moveToNext());
        }
        cursor.close();

        if (incDbOpen(false)) {
            db.close();
        }
        return beaconList;
    }

    /**
     * Delete table of data.
     */
    public void deleteTable() {
        // Clears every link row through this instance's own handle, without incDbOpen, and does
        // not close it.
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(DELETE_TABLE);
    }
}

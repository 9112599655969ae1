/*
 * Links rules to places in the RULE_PLACE table of the shared database, one row per place id, rule
 * id and event code. insertInRulePlace writes rows for one rule and event. The two read methods
 * take distinct rule ids from that table, load each rule's row from RULES and rebuild its custom
 * attributes from pipe-separated columns. These three methods use the instance held by
 * getInstance, call incDbOpen(true) before their work, and close the connection only when
 * incDbOpen(false) returns true afterwards.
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
 * Database helper for the table correlating rules with places
 */
public class RulePlaceCorrelation extends MasterDBHelper {

    protected static final String TABLE_RULE_PLACE = "RULE_PLACE";

    private static final String RULE_ID = "RID";
    private static final String PLACE_ID = "PID";
    private static final String EVENT_TYPE = "EVENT";

    /**
     * With no primary key or UNIQUE column, inserting the same place, rule and event twice stores
     * two rows; the readers select DISTINCT RID so that each rule still appears once.
     */
    protected static final String CREATE_TABLE_RULE_PLACE = "CREATE TABLE RULE_PLACE(PID INTEGER," +
            "RID INTEGER,EVENT INTEGER)";
    /**
     * Removes every row but keeps the table and its columns.
     */
    protected static final String DELETE_TABLE = "DELETE FROM RULE_PLACE";
    private static final String TAG = RulePlaceCorrelation.class.getName();
    /**
     * Holds the shared instance weakly; getInstance builds a new helper whenever the reference has
     * been cleared.
     */
    private static WeakReference<RulePlaceCorrelation> mInstance = new WeakReference<>(null);

    /**
     * Singleton instance of DB class
     * @param ctx request context object
     * @return single instance of RulePlaceCorrelation class
     */
    public static RulePlaceCorrelation getInstance(Context ctx) {
        if (mInstance.get() == null) {
            mInstance = new WeakReference<RulePlaceCorrelation>(
                    new RulePlaceCorrelation(ctx));
        }
        return mInstance.get();
    }


    /**
     * RulePlaceCorrelation constructor
     * @param ctx request context object
     */
    private RulePlaceCorrelation(Context ctx) {
        super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * OnCreate Function Override
     * @param db SQLiteDatabase object
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        super.onCreate(db);
    }

    /**
     * Adds one row per element of places, each pairing that place id with rid and event. Every
     * element must be readable as an integer: getInt throws JSONException on the first one that is
     * not, and rows inserted before it stay in the table.
     */
    public void insertInRulePlace(JSONArray places, int rid, int event) throws JSONException {

        SQLiteDatabase db = mInstance.get().getWritableDatabase();
        incDbOpen(true);
        // One ContentValues is reused across the loop; each pass overwrites all three keys, so
        // every row carries only the current place id.
        ContentValues values = new ContentValues();

        /**
         * Insert one row per place.
         */
        for (int i = 0; i < places.length(); i++) {
            int pid = places.getInt(i);
            values.put(PLACE_ID, pid);
            values.put(RULE_ID, rid);
            values.put(EVENT_TYPE, event);
            db.insertWithOnConflict(TABLE_RULE_PLACE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }

        // The connection is closed only when incDbOpen(false) returns true; otherwise it stays
        // open for other users of the shared database.
        if (incDbOpen(false))
            db.close(); // Closing database connection
    }

    /**
     * Finds the beacon's PLACE in BEACONS, then the distinct rule ids in RULE_PLACE for that place
     * and event, then each rule's row in RULES. For example, beacon 7 in place 3 with rows
     * (3,10,1), (3,10,1) and (3,11,2) and event 1 yields only rule 10. An unknown beacon or no
     * matching rows gives an empty list, never null.
     */
    public ArrayList<MSRule> getPlacesRuleByBeaconID(int beaconID, int event) {
        SQLiteDatabase db = mInstance.get().getReadableDatabase();
        incDbOpen(true);
        ArrayList<MSRule> ruleList = new ArrayList<MSRule>();
        Cursor cur = db.rawQuery("SELECT PLACE " + "FROM " + "BEACONS" + " " + "WHERE ID = " +
                beaconID, null);
        // Only the first row returned for the beacon id is used.
        if (cur.moveToFirst()) {
            int pid = cur.getInt(cur.getColumnIndex("PLACE"));
            Cursor cur2 = db.rawQuery("SELECT DISTINCT RID FROM " + TABLE_RULE_PLACE + " WHERE " +
                    "PID = " + pid + " AND EVENT = " + event, null);
            if (cur2.moveToFirst()) {
                do {
                    MSRule msRule = new MSRule();
                    int rid = cur2.getInt(cur2.getColumnIndex(RULE_ID));
                    Cursor cur3 = db.rawQuery("SELECT * FROM " + "RULES" + " WHERE ID = " +
                            rid, null);
                    // A rule id that has no row in RULES adds nothing, so the list can be shorter
                    // than the number of distinct ids.
                    if (cur3.moveToFirst()) {
                        ArrayList<MSCustomAttribute> customAttr = new ArrayList<>();
                        msRule.setId(cur3.getInt(cur3.getColumnIndex("ID")));
                        msRule.setName(cur3.getString(cur3.getColumnIndex("NAME")));
                        msRule.setOrganization(cur3.getInt(cur3.getColumnIndex("ORGANIZATION")));
                        msRule.setState(cur3.getString(cur3.getColumnIndex("STATE")));
                        msRule.setEvent(cur3.getInt(cur3.getColumnIndex("EVENT")));
                        msRule.setDwellTime(cur3.getInt(cur3.getColumnIndex("DWELL_TIME")));
                        msRule.setApplyRuleBy(cur3.getString(cur3.getColumnIndex("APPLY_RULE")));
                        msRule.setMeta(cur3.getString(cur3.getColumnIndex("META")));
                        msRule.setNotification(cur3.getInt(cur3.getColumnIndex("NOTIFICATION")));
                        msRule.setWebhook(cur3.getInt(cur3.getColumnIndex("WEBHOOK")));
                        // The five CUSTOM_ATTRIBUTE_* columns are parallel pipe-separated lists;
                        // index i in each describes one attribute. For example, NAMES "age|city"
                        // with TYPES "1|2" yields two attributes. split keeps trailing empty
                        // parts, so "age|" gives two elements and the empty one is skipped.
                        String[] keys = cur3.getString(cur3.getColumnIndex("CUSTOM_ATTRIBUTE_NAMES")).split("\\|", -1);
                        String[] operatorsValues = cur3.getString(cur3.getColumnIndex("CUSTOM_ATTRIBUTE_OPERATORS")).split("\\|", -1);
                        String[] operandsValues = cur3.getString(cur3.getColumnIndex("CUSTOM_ATTRIBUTE_OPERANDS")).split("\\|", -1);
                        String[] keyValues = cur3.getString(cur3.getColumnIndex("CUSTOM_ATTRIBUTE_VALUES")).split("\\|", -1);
                        String[] types = cur3.getString(cur3.getColumnIndex("CUSTOM_ATTRIBUTE_TYPES")).split("\\|", -1);
                        // The loop count comes from the names list alone; the other four lists are
                        // read at the same index i.
                        for (int i = 0; i < keys.length; i++) {
                            MSCustomAttribute cr = new MSCustomAttribute();
                            // An attribute is kept only when all five parts at index i are
                            // non-empty. A non-numeric type, operand or operator makes parseInt
                            // throw NumberFormatException.
                            if (keys[i].length() != 0 && operandsValues[i].length() != 0 && types[i].length() != 0 && operatorsValues[i].length() != 0 && keyValues[i].length() != 0) {
                                cr.setName(keys[i]);
                                cr.setAttributeType(Integer.parseInt(types[i]));
                                cr.setOperand(Integer.parseInt(operandsValues[i]));
                                cr.setOperator(Integer.parseInt(operatorsValues[i]));
                                cr.setValue(keyValues[i]);
                                customAttr.add(cr);
                            }
                        }
                        msRule.setCustomAttributes(customAttr);
                        ruleList.add(msRule);
                    }
                    // Each rule's cursor is closed inside the loop, so only one RULES cursor is
                    // open at a time.
                    cur3.close();
                } while (cur2.moveToNext());
            }
            cur2.close();
        }
        cur.close();

        if (incDbOpen(false))
            db.close(); // Closing database connection
        return ruleList;
    }

    /**
     * Returns every rule referenced anywhere in RULE_PLACE, whatever its place or event, built the
     * same way as getPlacesRuleByBeaconID. An empty table gives an empty list.
     */
    public ArrayList<MSRule> getAllRulesForPlaces() {
        SQLiteDatabase db = mInstance.get().getReadableDatabase();
        incDbOpen(true);
        ArrayList<MSRule> ruleList = new ArrayList<MSRule>();
            Cursor cur2 = db.rawQuery("SELECT DISTINCT (RID) FROM " + TABLE_RULE_PLACE, null);
            if (cur2.moveToFirst()) {
                do {
                    MSRule msRule = new MSRule();
                    int rid = cur2.getInt(cur2.getColumnIndex(RULE_ID));
                        Cursor cur3 = db.rawQuery("SELECT * FROM " + "RULES" + " WHERE ID = " +
                                rid, null);
                    if (cur3.moveToFirst()) {
                        ArrayList<MSCustomAttribute> customAttr = new ArrayList<>();
                        msRule.setId(cur3.getInt(cur3.getColumnIndex("ID")));
                        msRule.setName(cur3.getString(cur3.getColumnIndex("NAME")));
                        msRule.setOrganization(cur3.getInt(cur3.getColumnIndex("ORGANIZATION")));
                        msRule.setState(cur3.getString(cur3.getColumnIndex("STATE")));
                        msRule.setEvent(cur3.getInt(cur3.getColumnIndex("EVENT")));
                        msRule.setDwellTime(cur3.getInt(cur3.getColumnIndex("DWELL_TIME")));
                        msRule.setApplyRuleBy(cur3.getString(cur3.getColumnIndex("APPLY_RULE")));
                        msRule.setMeta(cur3.getString(cur3.getColumnIndex("META")));
                        msRule.setNotification(cur3.getInt(cur3.getColumnIndex("NOTIFICATION")));
                        msRule.setWebhook(cur3.getInt(cur3.getColumnIndex("WEBHOOK")));
                        String[] keys = cur3.getString(cur3.getColumnIndex("CUSTOM_ATTRIBUTE_NAMES")).split("\\|", -1);
                        String[] operatorsValues = cur3.getString(cur3.getColumnIndex("CUSTOM_ATTRIBUTE_OPERATORS")).split("\\|", -1);
                        String[] operandsValues = cur3.getString(cur3.getColumnIndex("CUSTOM_ATTRIBUTE_OPERANDS")).split("\\|", -1);
                        String[] keyValues = cur3.getString(cur3.getColumnIndex("CUSTOM_ATTRIBUTE_VALUES")).split("\\|", -1);
                        String[] types = cur3.getString(cur3.getColumnIndex("CUSTOM_ATTRIBUTE_TYPES")).split("\\|", -1);
                        for (int i = 0; i < keys.length; i++) {
                            MSCustomAttribute cr = new MSCustomAttribute();
                            if (keys[i].length() != 0 && operandsValues[i].length() != 0 && types[i].length() != 0 && operatorsValues[i].length() != 0 && keyValues[i].length() != 0) {
                                cr.setName(keys[i]);
                                cr.setAttributeType(Integer.parseInt(types[i]));
                                cr.setOperand(Integer.parseInt(operandsValues[i]));
                                cr.setOperator(Integer.parseInt(operatorsValues[i]));
                                cr.setValue(keyValues[i]);
                                customAttr.add(cr);
                            }
                        }
                        msRule.setCustomAttributes(customAttr);
                        ruleList.add(msRule);
                    }
                    cur3.close();
                } while (cur2.moveToNext());
            }
            cur2.close();

        if (incDbOpen(false))
            db.close(); // Closing database connection
        return ruleList;
    }


    /**
     * Empties RULE_PLACE through this helper's writable database; unlike the other methods it does
     * not call incDbOpen and does not close the connection.
     */
    public void deleteTable() {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(DELETE_TABLE);
    }
}

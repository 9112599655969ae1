/*
 * Caches beacon records from a JSON feed in the BEACONS table of the shared SQLite database, and
 * rebuilds them as MSBeacon objects. insertBeacons parses the feed's results array on a new
 * background thread and upserts one row per beacon, flattening each tag list into two comma-joined
 * columns. The three readers run on the caller's thread and split those columns back into lists.
 * Database use in the insert and read methods is bracketed by incDbOpen(true) and
 * incDbOpen(false), and those methods close the connection only when the instance's counter drops
 * to zero. That way a reader and the writer working at the same time do not close it under one
 * another.
 */
package com.zensadex.beaconstac.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.Handler;
import android.os.Looper;

import com.zensadex.beaconstac.models.MSBeacon;
import com.zensadex.beaconstac.utils.MSLogger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeaconsDB extends MasterDBHelper {
    /**
     * Held weakly, so the helper can be garbage-collected once no caller keeps a reference;
     * getInstance then builds a fresh one, which starts with its own open counter at zero.
     */
    private static WeakReference<BeaconsDB> mInstance = new WeakReference<>(null);
    private static final String TAG = BeaconsDB.class.getName();
    
    /* Tables for internal use */
    static final String TABLE_BEACONS = "BEACONS";

    /* Columns of each tables */
    static final String BEACON_ID = "ID";
    private static final String BEACON_NAME = "NAME";
    private static final String BEACON_UUID = "UUID";
    private static final String BEACON_MAJOR = "MAJOR";
    private static final String BEACON_MINOR = "MINOR";
    private static final String BEACON_LONGITUDE = "LONG";
    private static final String BEACON_LATITUDE = "LAT";
    private static final String BEACON_ORGANIZATION = "ORG";
    static final String BEACON_PLACE = "PLACE";
    private static final String BEACON_PLACE_NAME = "PLACE_NAME";
    private static final String BEACON_EDDYURL = "EDDYURL";
    private static final String BEACON_TXPOWER = "TXPOWER";
    private static final String BEACON_BATTERY = "BATTERY";
    private static final String BEACON_ADVERISING_INTERVAL = "ADV_INT";
    private static final String BEACON_SERIAL_NO = "SNO";
    private static final String BEACON_TEMPERATURE = "TEMP";
    private static final String BEACON_EDDYBID = "EDDYBID";
    private static final String BEACON_EDDYNID = "EDDYNID";
    private static final String BEACON_KIT_TYPE = "KIT_TYPE";
    private static final String BEACON_META = "META";
    private static final String BEACON_TAGS = "TAGS";
    private static final String BEACON_TAGS_NAMES = "TAG_NAMES";
    private static final String BEACON_STATE = "STATE";

    /* Queries to create tables */
    static final String CREATE_TABLE_BEACONS = CREATE_TABLE+" "+TABLE_BEACONS+"("
            + BEACON_ID+ " "+INTEGER+" "+PRIMARY_KEY+","
            + BEACON_NAME+" "+TEXT+","
            + BEACON_UUID+" "+TEXT+","
            + BEACON_MAJOR+" "+INTEGER+","
            + BEACON_MINOR+" "+INTEGER+","
            + BEACON_LONGITUDE+" "+REAL+","
            + BEACON_LATITUDE+" "+REAL+","
            + BEACON_ORGANIZATION+" "+INTEGER+","
            + BEACON_PLACE+" "+INTEGER+","
            + BEACON_PLACE_NAME+" "+TEXT+","
            + BEACON_EDDYURL+" "+TEXT+","
            + BEACON_TXPOWER+" "+INTEGER+","
            + BEACON_BATTERY+" "+INTEGER+","
            + BEACON_ADVERISING_INTERVAL+" "+INTEGER+","
            + BEACON_SERIAL_NO +" "+TEXT+","
            + BEACON_TEMPERATURE+" "+INTEGER+","
            + BEACON_EDDYBID+" "+TEXT+","
            + BEACON_EDDYNID+" "+TEXT+","
            + BEACON_KIT_TYPE+" "+TEXT+","
            + BEACON_META+" "+TEXT+","
            + BEACON_TAGS+" "+TEXT+","
            + BEACON_TAGS_NAMES+" "+TEXT+","
            + BEACON_STATE+" "+TEXT+","
            +" "+UNIQUE+" ("+BEACON_ID+") ON CONFLICT REPLACE )";
    
    /**
     * Removes every row but keeps the table and its schema; MasterDBHelper.deleteAllTables reuses
     * it.
     */
    static final String DELETE_TABLE = "DELETE FROM "+TABLE_BEACONS;

    /**
     * Returns the instance the weak reference still holds, or constructs a new helper on the given
     * context when it has been collected or never built.
     */
    public static BeaconsDB getInstance(Context context) {
        if(mInstance.get()==null){
            mInstance=new WeakReference<>(new BeaconsDB(context));
        }
        return mInstance.get();
    }

    /**
     * Static flag raised by the insert thread after a batch whose next argument is false has been
     * written; nothing in this class ever sets it back to false.
     */
    public static boolean isTableUpdated=false;

    /**
     * Opens the same database name and version as MasterDBHelper, so the BEACONS table lives in
     * one file with the rule, notification and webhook tables created there.
     */
    private BeaconsDB(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

	/**
	 * Delegates to MasterDBHelper.onCreate, which creates the BEACONS table together with every
	 * other table of the database.
	 */
	@Override
    public void onCreate(final SQLiteDatabase db) {
        super.onCreate(db);
    }
    /**
     * Returns at once; parsing and writing happen on a new thread, so callers learn of completion
     * only through isTableUpdated. Each entry of results must have every key read below; only
     * longitude and latitude may be null, and then that column is left NULL. The method body only
     * starts the thread, so the declared JSONException never reaches the caller.
     */
    public void insertBeacons(final JSONObject beaconsJson,final boolean next) throws JSONException {

        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Opens through whichever instance the static weak reference holds at this
                    // moment, and counts this use before any rows are written.
                    SQLiteDatabase db = mInstance.get().getWritableDatabase();
                    incDbOpen(true);
                    // A missing results key, or any missing or mistyped field in an entry, jumps
                    // to the JSONException handler and ends the loop. Rows inserted before that
                    // point stay, since each insert stands on its own with no enclosing
                    // transaction.
                    JSONArray results = beaconsJson.getJSONArray("results");
                    for (int i = 0; i < results.length(); i++) {
                        ContentValues cv = new ContentValues();
                        JSONObject beacon = results.getJSONObject(i);
                        cv.put(BEACON_ID, beacon.getInt("id"));
                        cv.put(BEACON_NAME, beacon.getString("name"));
                        cv.put(BEACON_UUID, beacon.getString("UUID"));
                        cv.put(BEACON_MAJOR, beacon.getInt("major"));
                        cv.put(BEACON_MINOR, beacon.getInt("minor"));
                        if (!beacon.isNull("longitude"))
                            cv.put(BEACON_LONGITUDE, beacon.getDouble("longitude"));
                        if (!beacon.isNull("latitude"))
                            cv.put(BEACON_LATITUDE, beacon.getDouble("latitude"));
                        cv.put(BEACON_ORGANIZATION, beacon.getInt("organization"));
                        cv.put(BEACON_PLACE, beacon.getInt("place"));
                        // Only the name of the nested place_data object is stored; its other
                        // fields are dropped.
                        cv.put(BEACON_PLACE_NAME, beacon.getJSONObject("place_data").getString("name"));
                        cv.put(BEACON_EDDYURL, beacon.getString("eddystone_url"));

                        cv.put(BEACON_EDDYBID, beacon.getString("eddystone_bid"));
                        cv.put(BEACON_EDDYNID, beacon.getString("eddystone_nid"));


                        cv.put(BEACON_TXPOWER, beacon.getInt("tx_power"));
                        cv.put(BEACON_BATTERY, beacon.getInt("battery"));
                        cv.put(BEACON_ADVERISING_INTERVAL, beacon.getInt("advertising_interval"));
                        cv.put(BEACON_SERIAL_NO, beacon.getString("serial_number"));
                        cv.put(BEACON_TEMPERATURE, beacon.getInt("temperature"));
                        cv.put(BEACON_KIT_TYPE, beacon.getString("kit_type"));
                        cv.put(BEACON_META, beacon.getString("meta"));
                        // Joins tag ids and tag names into parallel comma-separated strings. For
                        // example, tags {id 4, name a} and {id 7, name b} give 4,7 and a,b, while
                        // an empty tag_data array stores two empty strings.
                        JSONArray tag_data = beacon.getJSONArray("tag_data");
                        StringBuilder rids = new StringBuilder();
                        StringBuilder rNames = new StringBuilder();
                        for (int j = 0; j < tag_data.length(); j++) {
                            if (j > 0) {
                                rids.append(",");
                                rNames.append(",");
                            }
                            rids.append(tag_data.getJSONObject(j).getInt("id"));
                            rNames.append(tag_data.getJSONObject(j).getString("name"));
                        }
                        String ridsString = rids.toString();
                        String rNamesString = rNames.toString();

                        cv.put(BEACON_TAGS, ridsString);
                        cv.put(BEACON_TAGS_NAMES, rNamesString);
                        cv.put(BEACON_STATE, beacon.getString("state"));

                        // CONFLICT_REPLACE matches the table's UNIQUE(ID) ON CONFLICT REPLACE, so
                        // a repeated id overwrites the whole row instead of failing, and
                        // re-sending a feed updates the beacons already stored.
                        db.insertWithOnConflict(TABLE_BEACONS, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
                    }
                    // Closes only when no other counted use is still holding the connection.
                    if(incDbOpen(false)) db.close();
                    // A batch passed with next false is the one after which the table is marked as
                    // up to date.
                    if (!next) {
                        BeaconsDB.isTableUpdated = true;
                    }
                } catch (JSONException e) {
                    // Logs a fixed code and drops the batch without retrying it.
                    MSLogger.error("13");
                }catch (SQLiteDatabaseLockedException e){
                        // Makes this worker thread a looper thread so a Handler can schedule a
                        // retry 200 ms later. Looper.loop blocks until the retry runnable quits
                        // the looper; that runnable calls insertBeacons, which starts a fresh
                        // thread with the same arguments. Retries repeat for as long as the
                        // database stays locked.
                        Looper.prepare();
                        final Handler handler=new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Quitting lets Looper.loop return, so this worker thread ends
                                // after handing the retry to a new thread.
                                Looper.myLooper().quit();
                                try {
                                    insertBeacons(beaconsJson,next);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 200);
                        Looper.loop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        Thread thread=new Thread(runnable);
        thread.start();
    }

    /**
     * Looks up by major and minor alone; uuid is not part of the query and is only copied into the
     * result. Never returns null: with no matching row, the beacon carries just uuid, major and
     * minor. If several rows share the pair, the first row the query yields is used.
     */
    public MSBeacon getBeaconFromMajorMinor(UUID uuid, int major, int minor) {
        SQLiteDatabase db = mInstance.get().getReadableDatabase();
        incDbOpen(true);
        String selectQuery = "SELECT  * FROM " + TABLE_BEACONS + " WHERE " + BEACON_MAJOR+" = " +major+" "
                +"AND "+BEACON_MINOR+" = "+minor;
        Cursor cursor = db.rawQuery(selectQuery, null);
        MSBeacon beacon = new MSBeacon(uuid, major, minor);
        if (cursor.moveToFirst()) {
            beacon.setName(cursor.getString(cursor.getColumnIndex(BEACON_NAME)));
            beacon.setId(cursor.getInt(cursor.getColumnIndex(BEACON_ID)));
            beacon.setTemperature(cursor.getInt(cursor.getColumnIndex(BEACON_TEMPERATURE)));
            beacon.setBattery(cursor.getInt(cursor.getColumnIndex(BEACON_BATTERY)));
            beacon.setAdvertisingInterval(cursor.getInt(cursor.getColumnIndex(BEACON_ADVERISING_INTERVAL)));
            beacon.setTxPower(cursor.getInt(cursor.getColumnIndex(BEACON_TXPOWER)));
            beacon.setSerialNumber(cursor.getString(cursor.getColumnIndex(BEACON_SERIAL_NO)));
            beacon.setEddystoneUrl(cursor.getString(cursor.getColumnIndex(BEACON_EDDYURL)));
            beacon.setLatitude(cursor.getDouble(cursor.getColumnIndex(BEACON_LATITUDE)));
            beacon.setLongitude(cursor.getDouble(cursor.getColumnIndex(BEACON_LONGITUDE)));
            beacon.setPlaceId(cursor.getInt(cursor.getColumnIndex(BEACON_PLACE)));
            beacon.setPlaceName(cursor.getString(cursor.getColumnIndex(BEACON_PLACE_NAME)));

            beacon.setNID(cursor.getString(cursor.getColumnIndex(BEACON_EDDYNID)));
            beacon.setBID(cursor.getString(cursor.getColumnIndex(BEACON_EDDYBID)));
            beacon.setKitType(cursor.getString(cursor.getColumnIndex(BEACON_KIT_TYPE)));
            beacon.setBeaconMeta(cursor.getString(cursor.getColumnIndex(BEACON_META)));
            beacon.setOrganization(cursor.getInt(cursor.getColumnIndex(BEACON_ORGANIZATION)));
            // Ids are split with the default limit, which drops trailing empty strings, while
            // names use limit -1, which keeps them. The loop runs over the id array and reads the
            // name at the same index. An empty tag list splits to one empty string on each side,
            // so both lists come out empty; 4,7 and a,b give [4,7] and [a,b].
            String[] tagIDStrings = cursor.getString(cursor.getColumnIndex(BEACON_TAGS)).split(",");
            String[] tagNamesStrings = cursor.getString(cursor.getColumnIndex(BEACON_TAGS_NAMES)).split(",", -1);
            ArrayList<Integer> ids = new ArrayList<>();
            ArrayList<String> names = new ArrayList<>();
            for (int i = 0; i < tagIDStrings.length; i++) {
                if (tagIDStrings[i].length() > 0)
                    ids.add(Integer.parseInt(tagIDStrings[i]));
                if (tagNamesStrings[i].length() > 0)
                    names.add(tagNamesStrings[i]);
            }
            beacon.setTagIDs(ids);
            beacon.setTags(names);
            beacon.setBeaconState(cursor.getString(cursor.getColumnIndex(BEACON_STATE)));
        }
        cursor.close();
        if(incDbOpen(false)) db.close();
        return beacon;
    }

    /**
     * Passing -1 returns every stored beacon; any other value keeps only rows whose organization
     * column equals it. An empty result is an empty list, not null. Each row's UUID text goes
     * through UUID.fromString, which throws IllegalArgumentException for text not in UUID form.
     */
    public ArrayList<MSBeacon> getBeacons(long organizationId) {
        ArrayList<MSBeacon> beacons = new ArrayList<>();
        SQLiteDatabase db = mInstance.get().getReadableDatabase();
        incDbOpen(true);
        String selectQuery;
        if(organizationId!=-1) {
            selectQuery = "SELECT  * FROM " + TABLE_BEACONS +" WHERE "+BEACON_ORGANIZATION+" = "+organizationId;
        }
        else{
            selectQuery = "SELECT  * FROM " + TABLE_BEACONS;
        }
        Cursor cursor = db.rawQuery(selectQuery, null);
        // The do-while starts only after moveToFirst confirms a row exists, so each row is read
        // once.
        if (cursor.moveToFirst()) {
            do {
                String uuid = cursor.getString(cursor.getColumnIndex(BEACON_UUID));
                int major = cursor.getInt(cursor.getColumnIndex(BEACON_MAJOR));
                int minor = cursor.getInt(cursor.getColumnIndex(BEACON_MINOR));
                MSBeacon beacon = new MSBeacon(UUID.fromString(uuid), major, minor);
                beacon.setId(cursor.getInt(cursor.getColumnIndex(BEACON_ID)));
                beacon.setName(cursor.getString(cursor.getColumnIndex(BEACON_NAME)));
                beacon.setTemperature(cursor.getInt(cursor.getColumnIndex(BEACON_TEMPERATURE)));
                beacon.setBattery(cursor.getInt(cursor.getColumnIndex(BEACON_BATTERY)));
                beacon.setAdvertisingInterval(cursor.getInt(cursor.getColumnIndex(BEACON_ADVERISING_INTERVAL)));
                beacon.setTxPower(cursor.getInt(cursor.getColumnIndex(BEACON_TXPOWER)));
                beacon.setSerialNumber(cursor.getString(cursor.getColumnIndex(BEACON_SERIAL_NO)));
                beacon.setEddystoneUrl(cursor.getString(cursor.getColumnIndex(BEACON_EDDYURL)));
                beacon.setLatitude(cursor.getDouble(cursor.getColumnIndex(BEACON_LATITUDE)));
                beacon.setLongitude(cursor.getDouble(cursor.getColumnIndex(BEACON_LONGITUDE)));
                beacon.setPlaceId(cursor.getInt(cursor.getColumnIndex(BEACON_PLACE)));
                beacon.setPlaceName(cursor.getString(cursor.getColumnIndex(BEACON_PLACE_NAME)));

                beacon.setBID(cursor.getString(cursor.getColumnIndex(BEACON_EDDYBID)));
                beacon.setNID(cursor.getString(cursor.getColumnIndex(BEACON_EDDYNID)));
                beacon.setKitType(cursor.getString(cursor.getColumnIndex(BEACON_KIT_TYPE)));
                beacon.setBeaconMeta(cursor.getString(cursor.getColumnIndex(BEACON_META)));
                beacon.setOrganization(cursor.getInt(cursor.getColumnIndex(BEACON_ORGANIZATION)));
                // Same tag decoding as in getBeaconFromMajorMinor: the name at each index of the
                // id array is read alongside its id.
                String[] tagIDStrings = cursor.getString(cursor.getColumnIndex(BEACON_TAGS)).split(",");
                String[] tagNamesStrings = cursor.getString(cursor.getColumnIndex(BEACON_TAGS_NAMES)).split(",", -1);
                ArrayList<Integer> ids = new ArrayList<>();
                ArrayList<String> names = new ArrayList<>();
                for (int i = 0; i < tagIDStrings.length; i++) {
                    if (tagIDStrings[i].length() > 0)
                        ids.add(Integer.parseInt(tagIDStrings[i]));
                    if (tagNamesStrings[i].length() > 0)
                        names.add(tagNamesStrings[i]);
                }
                beacon.setTagIDs(ids);
                beacon.setTags(names);
                beacon.setBeaconState(cursor.getString(cursor.getColumnIndex(BEACON_STATE)));
                beacons.add(beacon);
            } while (cursor.moveToNext());
        }
        cursor.close();
        if(incDbOpen(false)) db.close();
        return beacons;
    }
    /**
     * Returns null when no row has this id. Otherwise the UUID comes from the stored row, unlike
     * getBeaconFromMajorMinor, which uses the caller's.
     */
    public MSBeacon getBeaconByID(int id){
        SQLiteDatabase db = mInstance.get().getReadableDatabase();
        incDbOpen(true);
        String selectQuery = "SELECT  * FROM " + TABLE_BEACONS +" WHERE "+BEACON_ID+" = "+id;
        Cursor cursor = db.rawQuery(selectQuery, null);
        MSBeacon beacon=null;
        if (cursor.moveToFirst()) {
            String uuid = cursor.getString(cursor.getColumnIndex(BEACON_UUID));
            int major = cursor.getInt(cursor.getColumnIndex(BEACON_MAJOR));
            int minor = cursor.getInt(cursor.getColumnIndex(BEACON_MINOR));
            beacon = new MSBeacon(UUID.fromString(uuid), major, minor);
            beacon.setName(cursor.getString(cursor.getColumnIndex(BEACON_NAME)));
            beacon.setId(cursor.getInt(cursor.getColumnIndex(BEACON_ID)));
            beacon.setTemperature(cursor.getInt(cursor.getColumnIndex(BEACON_TEMPERATURE)));
            beacon.setBattery(cursor.getInt(cursor.getColumnIndex(BEACON_BATTERY)));
            beacon.setAdvertisingInterval(cursor.getInt(cursor.getColumnIndex(BEACON_ADVERISING_INTERVAL)));
            beacon.setTxPower(cursor.getInt(cursor.getColumnIndex(BEACON_TXPOWER)));
            beacon.setSerialNumber(cursor.getString(cursor.getColumnIndex(BEACON_SERIAL_NO)));
            beacon.setEddystoneUrl(cursor.getString(cursor.getColumnIndex(BEACON_EDDYURL)));
            beacon.setLatitude(cursor.getDouble(cursor.getColumnIndex(BEACON_LATITUDE)));
            beacon.setLongitude(cursor.getDouble(cursor.getColumnIndex(BEACON_LONGITUDE)));
            beacon.setPlaceId(cursor.getInt(cursor.getColumnIndex(BEACON_PLACE)));
            beacon.setPlaceName(cursor.getString(cursor.getColumnIndex(BEACON_PLACE_NAME)));

            beacon.setNID(cursor.getString(cursor.getColumnIndex(BEACON_EDDYNID)));
            beacon.setBID(cursor.getString(cursor.getColumnIndex(BEACON_EDDYBID)));
            beacon.setKitType(cursor.getString(cursor.getColumnIndex(BEACON_KIT_TYPE)));
            beacon.setBeaconMeta(cursor.getString(cursor.getColumnIndex(BEACON_META)));
            beacon.setOrganization(cursor.getInt(cursor.getColumnIndex(BEACON_ORGANIZATION)));
            String[] tagIDStrings = cursor.getString(cursor.getColumnIndex(BEACON_TAGS)).split(",");
            String[] tagNamesStrings = cursor.getString(cursor.getColumnIndex(BEACON_TAGS_NAMES)).split(",", -1);
            ArrayList<Integer> ids = new ArrayList<>();
            ArrayList<String> names = new ArrayList<>();
            for (int i = 0; i < tagIDStrings.length; i++) {
                if (tagIDStrings[i].length() > 0)
                    ids.add(Integer.parseInt(tagIDStrings[i]));
                if (tagNamesStrings[i].length() > 0)
                    names.add(tagNamesStrings[i]);
            }
            beacon.setTagIDs(ids);
            beacon.setTags(names);
            beacon.setBeaconState(cursor.getString(cursor.getColumnIndex(BEACON_STATE)));
        }
        cursor.close();
        if(incDbOpen(false)) db.close();
        return beacon;
    }

    /**
     * Clears BEACONS on the caller's thread through a writable handle; it neither touches the open
     * counter nor closes the connection.
     */
    public void deleteTable(){
        getWritableDatabase().execSQL(BeaconsDB.DELETE_TABLE);
    }
}

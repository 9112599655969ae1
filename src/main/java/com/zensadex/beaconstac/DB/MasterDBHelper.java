/*
 * Defines the shared FETCHED_LISTS database. onCreate builds the BEACONS, RULES, NOTIFICATIONS,
 * WEBHOOKS, RULE_BEACON, RULE_PLACE and PENDING_WEBHOOKS tables, and onUpgrade drops them all and
 * rebuilds, so a version increase discards cached data. BeaconsDB opens the same file and uses
 * incDbOpen to count overlapping uses of a connection, closing it only when the count returns to
 * zero.
 */
package com.zensadex.beaconstac.DB;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * {@link MasterDBHelper} Class implementing SQLiteOpenHelper which creates, upgrades and clears
 * all tables of the shared database.
 */
public class MasterDBHelper extends SQLiteOpenHelper {
	//Places Event Enum
	public static final int PLACES_ENTER = 1;
	public static final int PLACES_EXIT = 2;
	/* Database Name and Version */
	protected static final String DATABASE_NAME = "FETCHED_LISTS";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on existing databases, which wipes
	 * every table.
	 */
	protected static final int DATABASE_VERSION = 5;
	/**
	 * Separate from BeaconsDB's weak reference, so the two singletons are distinct helper objects
	 * with separate counters.
	 */
	private static WeakReference<MasterDBHelper> mInstance = new WeakReference<>(null);
    /**
     * Count of uses on this helper object currently between incDbOpen(true) and incDbOpen(false).
     */
    private AtomicInteger noOfopenDBInstace = new AtomicInteger();

    /* Common table creation queries */
	static final String PRIMARY_KEY = "PRIMARY KEY";
	public static final String TEXT = "TEXT";
	public static final String INTEGER = "INTEGER";
	public static final String NUMBER = "NUMBER";
	public static final String REAL = "REAL";
	public static final String AUTO_INCREMENT = "AUTO INCREMENT";
	public static final String NOT_NULL = "NOT NULL";
	public static final String DROP_TABLE = "DROP TABLE";
	public static final String CREATE_TABLE = "CREATE TABLE";
	public static final String UNIQUE = "UNIQUE";
	public static final String FOREIGN_KEY = "FOREIGN KEY";
	
	/**
	 * Opening and immediately closing a writable handle makes the schema be created or upgraded as
	 * soon as the helper is first built.
	 */
	public static MasterDBHelper getmInstance(Context context){
		if(mInstance.get()==null){
			mInstance=new WeakReference<MasterDBHelper>(new MasterDBHelper(context, DATABASE_NAME, null, DATABASE_VERSION));
            mInstance.get().getWritableDatabase().close();
		}
		return mInstance.get();
	}
	
	MasterDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
        /* Execute each table creation query */
		db.execSQL(BeaconsDB.CREATE_TABLE_BEACONS);
        // Tables keyed by ID use ON CONFLICT REPLACE, so re-inserting an id overwrites the row;
        // RULE_BEACON, RULE_PLACE and PENDING_WEBHOOKS have no key and accept duplicate rows.
        db.execSQL("CREATE TABLE RULES(ID INTEGER PRIMARY KEY,NAME TEXT,ORGANIZATION INTEGER,EVENT INTEGER,STATE TEXT,DWELL_TIME INTEGER,META TEXT,NOTIFICATION INTEGER,WEBHOOK INTEGER,APPLY_RULE TEXT,CUSTOM_ATTRIBUTE_NAMES TEXT,CUSTOM_ATTRIBUTE_OPERANDS TEXT,CUSTOM_ATTRIBUTE_OPERATORS TEXT,CUSTOM_ATTRIBUTE_VALUES TEXT,CUSTOM_ATTRIBUTE_TYPES TEXT, UNIQUE (ID) ON CONFLICT REPLACE )");
        db.execSQL("CREATE TABLE NOTIFICATIONS(ID INTEGER PRIMARY KEY,TITLE TEXT,BODY TEXT,OK_ACTION TEXT,CARD INTEGER,CARD_URL TEXT,MEDIA_URLS TEXT,UNIQUE (ID) ON CONFLICT REPLACE)");
        db.execSQL("CREATE TABLE WEBHOOKS(ID INTEGER PRIMARY KEY,NAME TEXT,ORGANIZATION INTEGER,KEYS TEXT,KEY_VALUES TEXT,URL TEXT, UNIQUE (ID) ON CONFLICT REPLACE )");
        db.execSQL("CREATE TABLE RULE_BEACON(BID INTEGER,RID INTEGER,EVENT INTEGER)");
        db.execSQL("CREATE TABLE RULE_PLACE(PID INTEGER,RID INTEGER,EVENT INTEGER)");
        db.execSQL("CREATE TABLE PENDING_WEBHOOKS(ID INTEGER,timestamp TEXT)");
	}

	/**
	 * IF EXISTS lets an install missing some table still upgrade; all stored rows are lost before
	 * onCreate rebuilds the schema.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		/* Delete tables and recreate in case of upgrades*/
		db.execSQL(DROP_TABLE + " IF EXISTS " + BeaconsDB.TABLE_BEACONS);
        db.execSQL(DROP_TABLE + " IF EXISTS RULES");
        db.execSQL(DROP_TABLE + " IF EXISTS NOTIFICATIONS");
        db.execSQL(DROP_TABLE + " IF EXISTS WEBHOOKS");
        db.execSQL(DROP_TABLE + " IF EXISTS RULE_BEACON");
        db.execSQL(DROP_TABLE + " IF EXISTS RULE_PLACE");
        db.execSQL(DROP_TABLE + " IF EXISTS PENDING_WEBHOOKS");
        onCreate(db);
	}

    /**
     * Returns true only on a decrement that brings the count to zero, telling the caller it may
     * close the database; an increment always returns false. With two overlapping readers the
     * count goes 1, 2, then 1 (false) and 0 (true), so only the second to finish closes.
     */
    synchronized boolean incDbOpen(boolean openDB){
        if(openDB){
            noOfopenDBInstace.incrementAndGet();
            return false;
        }
        else{
            noOfopenDBInstace.decrementAndGet();
        }
        return noOfopenDBInstace.get()==0?true:false;
    }

    /**
     * Empties every table created in onCreate except PENDING_WEBHOOKS, keeping the schema; it
     * neither counts nor closes the connection.
     */
    public void deleteAllTables(){
       SQLiteDatabase db = getWritableDatabase();
        db.execSQL(BeaconsDB.DELETE_TABLE);
        db.execSQL("DELETE FROM RULES");
        db.execSQL("DELETE FROM RULE_BEACON");
        db.execSQL("DELETE FROM RULE_PLACE");
        db.execSQL("DELETE FROM NOTIFICATIONS");
        db.execSQL("DELETE FROM WEBHOOKS");

    }
}

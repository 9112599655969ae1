/*
 * Creates, opens, checks and empties the app's SQLite database through Room, and hands out the
 * seven DAO objects that run the app's queries. createOpenHelper wires a RoomOpenHelper delegate
 * into the platform open helper. That delegate creates the seven tables on a fresh file, drops
 * them on a destructive migration and compares each live table against the expected layout after
 * migrations. createInvalidationTracker names the same seven tables so observers hear about writes
 * to them. clearAllTables wipes every table in one transaction. The DAO getters each build their
 * DAO lazily, once, and share this database instance with it.
 */
package com.quavorix.app.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.quavorix.app.db.models.ActiveOfferDaoFB;
import com.quavorix.app.db.models.ActiveOfferDaoFB_Impl;
import com.quavorix.app.db.models.ActivityDaoFB;
import com.quavorix.app.db.models.ActivityDaoFB_Impl;
import com.quavorix.app.db.models.CenterDao;
import com.quavorix.app.db.models.CenterDaoFB;
import com.quavorix.app.db.models.CenterDaoFB_Impl;
import com.quavorix.app.db.models.CenterDao_Impl;
import com.quavorix.app.db.models.FuncardDao;
import com.quavorix.app.db.models.FuncardDao_Impl;
import com.quavorix.app.db.models.ItineraryDaoFB;
import com.quavorix.app.db.models.ItineraryDaoFB_Impl;
import com.quavorix.app.db.models.LocationDaoFB;
import com.quavorix.app.db.models.LocationDaoFB_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The database class Room instantiates; every table name used below must agree across
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables,
 * or one of those steps will miss a table.
 */
@SuppressWarnings("ALL")
public final class AppRoomDatabase_Impl extends AppRoomDatabase {
  /**
   * Each DAO field starts null and is set at most once by its getter; volatile lets the
   * unsynchronized first read in the getter see a fully built DAO published by another thread.
   */
  private volatile CenterDao _centerDao;

  private volatile FuncardDao _funcardDao;

  private volatile CenterDaoFB _centerDaoFB;

  private volatile ActivityDaoFB _activityDaoFB;

  private volatile ActiveOfferDaoFB _activeOfferDaoFB;

  private volatile LocationDaoFB _locationDaoFB;

  private volatile ItineraryDaoFB _itineraryDaoFB;

  /**
   * Called by Room while the database is being built; the helper it returns opens the file lazily,
   * and the callbacks below only run when a connection is first obtained.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The number passed to the delegate is the schema version RoomOpenHelper compares with the
    // file's stored version to decide between create, migrate or plain open. The first string
    // after the delegate is the identity hash and must equal the one written into
    // room_master_table by createAllTables, otherwise opening fails the identity check.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(32) {
      // Runs only when the file has no schema yet, or after dropAllTables during a destructive
      // migration; IF NOT EXISTS keeps a repeated call from failing on tables that are already
      // there.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The key is the integer centerKey, not the text centerId, so two rows may share a
        // centerId but never a centerKey; inserting a second row with the same centerKey hits the
        // primary key constraint unless the DAO uses a replace strategy.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `center_table` (`centerId` TEXT NOT NULL, `centerKey` INTEGER NOT NULL, `centerName` TEXT NOT NULL, `centerCode` TEXT NOT NULL, `centerLongName` TEXT NOT NULL, `address` TEXT, `city` TEXT, `state` TEXT, `zipcode` TEXT, `locationId` TEXT, `enabled` INTEGER NOT NULL, `latitude` REAL, `longitude` REAL, `timezone` TEXT, PRIMARY KEY(`centerKey`))");
        // Keyed by the text funCardId; the balance columns are NOT NULL integers, so every insert
        // must supply a number for each of them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `funcard_table` (`funCardId` TEXT NOT NULL, `funCardNumber` TEXT NOT NULL, `funCardPin` TEXT NOT NULL, `funCardName` TEXT NOT NULL, `statusText` TEXT NOT NULL, `status` INTEGER NOT NULL, `cashBalance` INTEGER NOT NULL, `bonusCashBalance` INTEGER NOT NULL, `pointBalance` INTEGER NOT NULL, `tokenBalance` INTEGER NOT NULL, `tokenBonusBalance` INTEGER NOT NULL, `timePlayStartTime` TEXT, `timePlayEndTime` TEXT, `timePlayDuration` INTEGER NOT NULL, `cardCustomizations` TEXT, PRIMARY KEY(`funCardId`))");
        // Here the integer idCenter is the key and idFb is just a required text column; distance
        // is the only nullable integer, while latitude and longitude must both be present, unlike
        // in center_table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `centerfb_table` (`idFb` TEXT NOT NULL, `idCenter` INTEGER NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `phone` TEXT NOT NULL, `geohash` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `distance` INTEGER, `menuCode` TEXT, `timezone` TEXT, `statuses` TEXT NOT NULL, `images` TEXT, `links` TEXT, `values` TEXT, `timeStamp` INTEGER NOT NULL, PRIMARY KEY(`idCenter`))");
        // Rows are identified by code alone, so writing an activity whose code already exists
        // conflicts with the stored row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `activityfb_table` (`code` TEXT NOT NULL, `highlightable` INTEGER NOT NULL, `title` TEXT NOT NULL, `about` TEXT, `images` TEXT, `tagline` TEXT, `tags` TEXT, `bookable` TEXT, `media` TEXT, `partySizeLimits` TEXT, `subtypes` TEXT, `priority` INTEGER NOT NULL, `sku` TEXT, `timeStamp` INTEGER NOT NULL, PRIMARY KEY(`code`))");
        // images, strings and actions are all NOT NULL text, so the entity's converters must never
        // produce null for them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `activeofferfb_table` (`offerCode` TEXT NOT NULL, `offerKey` TEXT NOT NULL, `authMode` TEXT NOT NULL, `timeMode` TEXT NOT NULL, `displayType` TEXT, `offerType` TEXT, `locationId` TEXT, `images` TEXT NOT NULL, `strings` TEXT NOT NULL, `actions` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, PRIMARY KEY(`offerCode`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `locationfb_table` (`id` TEXT NOT NULL, `market` TEXT NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `phone` TEXT NOT NULL, `geohashes` TEXT, `timezone` TEXT, `images` TEXT, `timeStamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The itinerary keeps both text start and end times and integer UTC times; all four are
        // required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `itineraryfb_table` (`id` TEXT NOT NULL, `center` TEXT, `startTime` TEXT NOT NULL, `endTime` TEXT NOT NULL, `startTimeUtc` INTEGER NOT NULL, `endTimeUtc` INTEGER NOT NULL, `reservations` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Room's bookkeeping table, which holds the identity hash it reads back on every open to
        // detect a schema that no longer matches this code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed primary key keeps exactly one identity row, overwriting
        // any earlier hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '63884bda785a1c9fb3bdd35f54c22577')");
      }

      // Used when the helper falls back to destructive migration: all app tables go, then the
      // callbacks are told, then the helper recreates the schema. room_master_table is not dropped
      // here; createAllTables overwrites its row.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `center_table`");
        _db.execSQL("DROP TABLE IF EXISTS `funcard_table`");
        _db.execSQL("DROP TABLE IF EXISTS `centerfb_table`");
        _db.execSQL("DROP TABLE IF EXISTS `activityfb_table`");
        _db.execSQL("DROP TABLE IF EXISTS `activeofferfb_table`");
        _db.execSQL("DROP TABLE IF EXISTS `locationfb_table`");
        _db.execSQL("DROP TABLE IF EXISTS `itineraryfb_table`");
        // mCallbacks stays null when no callback was registered on the builder, so the null check
        // is needed before iterating.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Only reached for a brand-new file, after createAllTables; an existing file that is merely
      // opened or migrated does not trigger these onCreate callbacks.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be assigned before the invalidation tracker is set up and before user
        // callbacks run, since both may go through the database object right away.
        mDatabase = _db;
        // Sets up the tracker's change tracking on this connection; without it observers of the
        // seven tables would never be notified of writes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step; it removes the sync triggers Room keeps for full-text
      // tables so a migration can alter tables without them firing.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks each table in turn and stops at the first mismatch, so the failure message
      // describes only that table even if later tables differ too. RoomOpenHelper treats a false
      // result as an error when opening the database.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map capacity equals the number of columns declared for center_table, 14.
        final HashMap<String, TableInfo.Column> _columnsCenterTable = new HashMap<String, TableInfo.Column>(14);
        _columnsCenterTable.put("centerId", new TableInfo.Column("centerId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The arguments are name, declared type, not-null flag, primary key position, default
        // value and origin. Position 1 marks the first column of the primary key and 0 marks a
        // column outside the key, so centerKey at 1 matches PRIMARY KEY(`centerKey`) in
        // createAllTables.
        _columnsCenterTable.put("centerKey", new TableInfo.Column("centerKey", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCenterTable.put("centerName", new TableInfo.Column("centerName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCenterTable.put("centerCode", new TableInfo.Column("centerCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCenterTable.put("centerLongName", new TableInfo.Column("centerLongName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCenterTable.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCenterTable.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCenterTable.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCenterTable.put("zipcode", new TableInfo.Column("zipcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCenterTable.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCenterTable.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCenterTable.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCenterTable.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCenterTable.put("timezone", new TableInfo.Column("timezone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty, so the check expects no foreign keys and no indices; an index added
        // to the file by hand or by a migration makes equals fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCenterTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCenterTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCenterTable = new TableInfo("center_table", _columnsCenterTable, _foreignKeysCenterTable, _indicesCenterTable);
        // Reads the live column, key and index layout of the table from SQLite so it can be
        // compared with the expected TableInfo.
        final TableInfo _existingCenterTable = TableInfo.read(_db, "center_table");
        // equals compares columns by name, type affinity, nullability and key position, so a
        // migration that gets even one NOT NULL flag wrong fails here.
        if (!_infoCenterTable.equals(_existingCenterTable)) {
          // The message names the table and its entity class and prints both layouts, which makes
          // a failed migration easy to diagnose from the log.
          return new RoomOpenHelper.ValidationResult(false, "center_table(com.quavorix.app.db.models.Center).\n"
                  + " Expected:\n" + _infoCenterTable + "\n"
                  + " Found:\n" + _existingCenterTable);
        }
        // Same check for funcard_table; funCardId is the only key column, and the integer balances
        // and timePlayDuration are all expected to be NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsFuncardTable = new HashMap<String, TableInfo.Column>(15);
        _columnsFuncardTable.put("funCardId", new TableInfo.Column("funCardId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFuncardTable.put("funCardNumber", new TableInfo.Column("funCardNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFuncardTable.put("funCardPin", new TableInfo.Column("funCardPin", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFuncardTable.put("funCardName", new TableInfo.Column("funCardName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFuncardTable.put("statusText", new TableInfo.Column("statusText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFuncardTable.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFuncardTable.put("cashBalance", new TableInfo.Column("cashBalance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFuncardTable.put("bonusCashBalance", new TableInfo.Column("bonusCashBalance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFuncardTable.put("pointBalance", new TableInfo.Column("pointBalance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFuncardTable.put("tokenBalance", new TableInfo.Column("tokenBalance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFuncardTable.put("tokenBonusBalance", new TableInfo.Column("tokenBonusBalance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFuncardTable.put("timePlayStartTime", new TableInfo.Column("timePlayStartTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFuncardTable.put("timePlayEndTime", new TableInfo.Column("timePlayEndTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFuncardTable.put("timePlayDuration", new TableInfo.Column("timePlayDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFuncardTable.put("cardCustomizations", new TableInfo.Column("cardCustomizations", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFuncardTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFuncardTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFuncardTable = new TableInfo("funcard_table", _columnsFuncardTable, _foreignKeysFuncardTable, _indicesFuncardTable);
        final TableInfo _existingFuncardTable = TableInfo.read(_db, "funcard_table");
        if (!_infoFuncardTable.equals(_existingFuncardTable)) {
          return new RoomOpenHelper.ValidationResult(false, "funcard_table(com.quavorix.app.db.models.Funcard).\n"
                  + " Expected:\n" + _infoFuncardTable + "\n"
                  + " Found:\n" + _existingFuncardTable);
        }
        // centerfb_table check; its key is idCenter, matching PRIMARY KEY(`idCenter`) above, and
        // 17 columns are expected.
        final HashMap<String, TableInfo.Column> _columnsCenterfbTable = new HashMap<String, TableInfo.Column>(17);
        _columnsCenterfbTable.put("idFb", new TableInfo.Column("idFb", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCenterfbTable.put("idCenter", new TableInfo.Column("idCenter", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCenterfbTable.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCenterfbTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCenterfbTable.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCenterfbTable.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCenterfbTable.put("geohash", new TableInfo.Column("geohash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCenterfbTable.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCenterfbTable.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCenterfbTable.put("distance", new TableInfo.Column("distance", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCenterfbTable.put("menuCode", new TableInfo.Column("menuCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCenterfbTable.put("timezone", new TableInfo.Column("timezone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCenterfbTable.put("statuses", new TableInfo.Column("statuses", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCenterfbTable.put("images", new TableInfo.Column("images", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCenterfbTable.put("links", new TableInfo.Column("links", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCenterfbTable.put("values", new TableInfo.Column("values", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCenterfbTable.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCenterfbTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCenterfbTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCenterfbTable = new TableInfo("centerfb_table", _columnsCenterfbTable, _foreignKeysCenterfbTable, _indicesCenterfbTable);
        final TableInfo _existingCenterfbTable = TableInfo.read(_db, "centerfb_table");
        if (!_infoCenterfbTable.equals(_existingCenterfbTable)) {
          return new RoomOpenHelper.ValidationResult(false, "centerfb_table(com.quavorix.app.db.models.CenterFB).\n"
                  + " Expected:\n" + _infoCenterfbTable + "\n"
                  + " Found:\n" + _existingCenterfbTable);
        }
        // activityfb_table check, keyed by code with 14 columns; highlightable, title, priority
        // and timeStamp are the required ones besides the key.
        final HashMap<String, TableInfo.Column> _columnsActivityfbTable = new HashMap<String, TableInfo.Column>(14);
        _columnsActivityfbTable.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityfbTable.put("highlightable", new TableInfo.Column("highlightable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityfbTable.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityfbTable.put("about", new TableInfo.Column("about", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityfbTable.put("images", new TableInfo.Column("images", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityfbTable.put("tagline", new TableInfo.Column("tagline", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityfbTable.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityfbTable.put("bookable", new TableInfo.Column("bookable", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityfbTable.put("media", new TableInfo.Column("media", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityfbTable.put("partySizeLimits", new TableInfo.Column("partySizeLimits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityfbTable.put("subtypes", new TableInfo.Column("subtypes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityfbTable.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityfbTable.put("sku", new TableInfo.Column("sku", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityfbTable.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActivityfbTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActivityfbTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActivityfbTable = new TableInfo("activityfb_table", _columnsActivityfbTable, _foreignKeysActivityfbTable, _indicesActivityfbTable);
        final TableInfo _existingActivityfbTable = TableInfo.read(_db, "activityfb_table");
        if (!_infoActivityfbTable.equals(_existingActivityfbTable)) {
          return new RoomOpenHelper.ValidationResult(false, "activityfb_table(com.quavorix.app.db.models.ActivityFB).\n"
                  + " Expected:\n" + _infoActivityfbTable + "\n"
                  + " Found:\n" + _existingActivityfbTable);
        }
        // activeofferfb_table check with 11 columns; besides the key, images, strings, actions,
        // offerKey, authMode, timeMode and timeStamp must be NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsActiveofferfbTable = new HashMap<String, TableInfo.Column>(11);
        _columnsActiveofferfbTable.put("offerCode", new TableInfo.Column("offerCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveofferfbTable.put("offerKey", new TableInfo.Column("offerKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveofferfbTable.put("authMode", new TableInfo.Column("authMode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveofferfbTable.put("timeMode", new TableInfo.Column("timeMode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveofferfbTable.put("displayType", new TableInfo.Column("displayType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveofferfbTable.put("offerType", new TableInfo.Column("offerType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveofferfbTable.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveofferfbTable.put("images", new TableInfo.Column("images", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveofferfbTable.put("strings", new TableInfo.Column("strings", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveofferfbTable.put("actions", new TableInfo.Column("actions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveofferfbTable.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActiveofferfbTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActiveofferfbTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActiveofferfbTable = new TableInfo("activeofferfb_table", _columnsActiveofferfbTable, _foreignKeysActiveofferfbTable, _indicesActiveofferfbTable);
        final TableInfo _existingActiveofferfbTable = TableInfo.read(_db, "activeofferfb_table");
        if (!_infoActiveofferfbTable.equals(_existingActiveofferfbTable)) {
          return new RoomOpenHelper.ValidationResult(false, "activeofferfb_table(com.quavorix.app.db.models.ActiveOfferFB).\n"
                  + " Expected:\n" + _infoActiveofferfbTable + "\n"
                  + " Found:\n" + _existingActiveofferfbTable);
        }
        // locationfb_table check; geohashes, timezone and images are the only nullable columns
        // among its nine.
        final HashMap<String, TableInfo.Column> _columnsLocationfbTable = new HashMap<String, TableInfo.Column>(9);
        _columnsLocationfbTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationfbTable.put("market", new TableInfo.Column("market", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationfbTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationfbTable.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationfbTable.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationfbTable.put("geohashes", new TableInfo.Column("geohashes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationfbTable.put("timezone", new TableInfo.Column("timezone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationfbTable.put("images", new TableInfo.Column("images", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationfbTable.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocationfbTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocationfbTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocationfbTable = new TableInfo("locationfb_table", _columnsLocationfbTable, _foreignKeysLocationfbTable, _indicesLocationfbTable);
        final TableInfo _existingLocationfbTable = TableInfo.read(_db, "locationfb_table");
        if (!_infoLocationfbTable.equals(_existingLocationfbTable)) {
          return new RoomOpenHelper.ValidationResult(false, "locationfb_table(com.quavorix.app.db.models.LocationFB).\n"
                  + " Expected:\n" + _infoLocationfbTable + "\n"
                  + " Found:\n" + _existingLocationfbTable);
        }
        // itineraryfb_table check, the last one; center is the only nullable column among its
        // eight.
        final HashMap<String, TableInfo.Column> _columnsItineraryfbTable = new HashMap<String, TableInfo.Column>(8);
        _columnsItineraryfbTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItineraryfbTable.put("center", new TableInfo.Column("center", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItineraryfbTable.put("startTime", new TableInfo.Column("startTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItineraryfbTable.put("endTime", new TableInfo.Column("endTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItineraryfbTable.put("startTimeUtc", new TableInfo.Column("startTimeUtc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItineraryfbTable.put("endTimeUtc", new TableInfo.Column("endTimeUtc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItineraryfbTable.put("reservations", new TableInfo.Column("reservations", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItineraryfbTable.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysItineraryfbTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesItineraryfbTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoItineraryfbTable = new TableInfo("itineraryfb_table", _columnsItineraryfbTable, _foreignKeysItineraryfbTable, _indicesItineraryfbTable);
        final TableInfo _existingItineraryfbTable = TableInfo.read(_db, "itineraryfb_table");
        if (!_infoItineraryfbTable.equals(_existingItineraryfbTable)) {
          return new RoomOpenHelper.ValidationResult(false, "itineraryfb_table(com.quavorix.app.db.models.ItineraryFB).\n"
                  + " Expected:\n" + _infoItineraryfbTable + "\n"
                  + " Found:\n" + _existingItineraryfbTable);
        }
        // Reached only when all seven tables matched their expected layout.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "63884bda785a1c9fb3bdd35f54c22577", "5195d89cb1fb45bd4f2dbf009f062d50");
    // A null configuration.name gives an in-memory database at the SupportSQLiteOpenHelper level;
    // otherwise the name selects the database file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory chosen on the Room builder makes the actual helper, so swapping in another
    // SQLite implementation needs no change here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Builds the tracker that lets Room know which tables a write touched so queries observing those
   * tables can be refreshed.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views are declared, so both maps are empty and only the seven named
    // base tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // A table left out of this list would still work for plain queries but its changes would not
    // reach any observer.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "center_table","funcard_table","centerfb_table","activityfb_table","activeofferfb_table","locationfb_table","itineraryfb_table");
  }

  /**
   * Deletes every row from all seven tables while keeping the schema and the room_master_table
   * row.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the deletes, checkpoint and VACUUM below may
    // take long.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The deletes run inside one transaction, so either all seven tables are emptied or, on
      // failure, none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `center_table`");
      _db.execSQL("DELETE FROM `funcard_table`");
      _db.execSQL("DELETE FROM `centerfb_table`");
      _db.execSQL("DELETE FROM `activityfb_table`");
      _db.execSQL("DELETE FROM `activeofferfb_table`");
      _db.execSQL("DELETE FROM `locationfb_table`");
      _db.execSQL("DELETE FROM `itineraryfb_table`");
      // Without this mark endTransaction would roll the deletes back.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even when a delete throws, so the transaction never stays open; the
      // exception still propagates after the finally block.
      super.endTransaction();
      // A full write-ahead-log checkpoint moves the committed deletes into the main file before
      // VACUUM; the returned cursor is closed at once because its rows are not needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so when the caller already holds an outer
      // transaction the file is left unshrunk.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each DAO interface to the type converter classes its implementation reports, so Room can
   * check at build time that those converters were supplied.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CenterDao.class, CenterDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FuncardDao.class, FuncardDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CenterDaoFB.class, CenterDaoFB_Impl.getRequiredConverters());
    _typeConvertersMap.put(ActivityDaoFB.class, ActivityDaoFB_Impl.getRequiredConverters());
    _typeConvertersMap.put(ActiveOfferDaoFB.class, ActiveOfferDaoFB_Impl.getRequiredConverters());
    _typeConvertersMap.put(LocationDaoFB.class, LocationDaoFB_Impl.getRequiredConverters());
    _typeConvertersMap.put(ItineraryDaoFB.class, ItineraryDaoFB_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Double-checked lazy creation: the fast path returns an existing DAO without locking; only the
   * first callers lock on this database.
   */
  @Override
  public CenterDao centerDao() {
    if (_centerDao != null) {
      return _centerDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have built the DAO between the
        // unsynchronized read and acquiring the lock; without it two instances could be made.
        if(_centerDao == null) {
          // The DAO keeps a reference to this database and runs its queries through it.
          _centerDao = new CenterDao_Impl(this);
        }
        return _centerDao;
      }
    }
  }

  /**
   * Same lazy, once-only pattern as centerDao, sharing the same lock on this database object.
   */
  @Override
  public FuncardDao funcardDao() {
    if (_funcardDao != null) {
      return _funcardDao;
    } else {
      synchronized(this) {
        if(_funcardDao == null) {
          _funcardDao = new FuncardDao_Impl(this);
        }
        return _funcardDao;
      }
    }
  }

  /**
   * Same once-only lazy creation; all seven getters lock on this, so first-time creation of
   * different DAOs is serialized.
   */
  @Override
  public CenterDaoFB centerDaoFB() {
    if (_centerDaoFB != null) {
      return _centerDaoFB;
    } else {
      synchronized(this) {
        if(_centerDaoFB == null) {
          _centerDaoFB = new CenterDaoFB_Impl(this);
        }
        return _centerDaoFB;
      }
    }
  }

  /**
   * Lazily builds the activity DAO on first call, the same way as the other getters.
   */
  @Override
  public ActivityDaoFB activityDaoFB() {
    if (_activityDaoFB != null) {
      return _activityDaoFB;
    } else {
      synchronized(this) {
        if(_activityDaoFB == null) {
          _activityDaoFB = new ActivityDaoFB_Impl(this);
        }
        return _activityDaoFB;
      }
    }
  }

  /**
   * Lazily builds the active offer DAO on first call, the same way as the other getters.
   */
  @Override
  public ActiveOfferDaoFB activeOfferDaoFB() {
    if (_activeOfferDaoFB != null) {
      return _activeOfferDaoFB;
    } else {
      synchronized(this) {
        if(_activeOfferDaoFB == null) {
          _activeOfferDaoFB = new ActiveOfferDaoFB_Impl(this);
        }
        return _activeOfferDaoFB;
      }
    }
  }

  /**
   * Lazily builds the location DAO on first call, the same way as the other getters.
   */
  @Override
  public LocationDaoFB locationDaoFB() {
    if (_locationDaoFB != null) {
      return _locationDaoFB;
    } else {
      synchronized(this) {
        if(_locationDaoFB == null) {
          _locationDaoFB = new LocationDaoFB_Impl(this);
        }
        return _locationDaoFB;
      }
    }
  }

  /**
   * Lazily builds the itinerary DAO on first call; later calls return the same instance without
   * locking.
   */
  @Override
  public ItineraryDaoFB itineraryDaoFB() {
    if (_itineraryDaoFB != null) {
      return _itineraryDaoFB;
    } else {
      synchronized(this) {
        if(_itineraryDaoFB == null) {
          _itineraryDaoFB = new ItineraryDaoFB_Impl(this);
        }
        return _itineraryDaoFB;
      }
    }
  }
}

/*
 * Sets up the app's local SQLite store through Room as a concrete FeedbackLocalDb with seven
 * tables. createOpenHelper builds the open helper, and its delegate creates, drops or checks those
 * tables whenever Room opens, creates or migrates the file. After the database opens, onOpen keeps
 * the handle in the inherited mDatabase, starts invalidation tracking and runs any registered
 * callbacks. clearAllTables empties every table in one transaction and then compacts the file.
 * Each DAO getter creates its implementation at most once per database instance and shares it,
 * with double-checked locking on this database object.
 */
package com.elmelix.basestore.feedbackstorge;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.elmelix.basestore.feedbackstorge.dao.CourierFeedbackDao;
import com.elmelix.basestore.feedbackstorge.dao.CourierFeedbackDao_Impl;
import com.elmelix.basestore.feedbackstorge.dao.FeedbackDao;
import com.elmelix.basestore.feedbackstorge.dao.FeedbackDao_Impl;
import com.elmelix.basestore.feedbackstorge.dao.MaxDeclaredListDao;
import com.elmelix.basestore.feedbackstorge.dao.MaxDeclaredListDao_Impl;
import com.elmelix.basestore.feedbackstorge.dao.MinDeclaredListDao;
import com.elmelix.basestore.feedbackstorge.dao.MinDeclaredListDao_Impl;
import com.elmelix.basestore.feedbackstorge.dao.ProductTypeListDao;
import com.elmelix.basestore.feedbackstorge.dao.ProductTypeListDao_Impl;
import com.elmelix.basestore.feedbackstorge.dao.ReceiveListDao;
import com.elmelix.basestore.feedbackstorge.dao.ReceiveListDao_Impl;
import com.elmelix.basestore.feedbackstorge.dao.WaybillRuleDao;
import com.elmelix.basestore.feedbackstorge.dao.WaybillRuleDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Every table name used below appears in four places: createAllTables, dropAllTables,
 * validateMigration and clearAllTables, plus the invalidation tracker list. Adding or renaming a
 * table means changing all of them together.
 */
@SuppressWarnings("unchecked")
public final class FeedbackLocalDb_Impl extends FeedbackLocalDb {
  /**
   * Volatile is what makes the unlocked null check in the matching getter safe to read: a thread
   * that sees a non-null value also sees a fully constructed DAO. The same holds for each of the
   * seven DAO cache fields.
   */
  private volatile CourierFeedbackDao _courierFeedbackDao;

  private volatile MaxDeclaredListDao _maxDeclaredListDao;

  private volatile ProductTypeListDao _productTypeListDao;

  private volatile MinDeclaredListDao _minDeclaredListDao;

  private volatile ReceiveListDao _receiveListDao;

  private volatile WaybillRuleDao _waybillRuleDao;

  private volatile FeedbackDao _feedbackDao;

  /**
   * Wraps the schema logic in a RoomOpenHelper callback and hands it to the configured
   * SQLiteOpenHelper factory under the configured database name. The returned helper is what
   * getOpenHelper later exposes to clearAllTables and to the DAOs.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 3 passed to Delegate is the schema version. RoomOpenHelper compares it with the version
    // stored in the file to choose between create, migrate or plain open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // CREATE TABLE IF NOT EXISTS means a second run on a file that already has the table
        // leaves its rows alone. The AUTOINCREMENT on id means SQLite hands out a new, larger id
        // on each insert that gives none, and never reuses one that was deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `feedback` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `sourceCaseId` TEXT NOT NULL, `title` TEXT, `taskContent` TEXT, `attachements` TEXT, `waybillNo` TEXT, `createDate` TEXT NOT NULL, `taskSeqNumber` TEXT, `taskStatus` TEXT, `engineerName` TEXT, `engineerPhone` TEXT, `processContent` TEXT, `processTime` TEXT, `showTimeStamp` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `isDelete` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `productTypeList` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `expressType` INTEGER NOT NULL, `productCode` TEXT, `productName` TEXT, `countryCode` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `maxDeclaredList` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `maxDeclaredCurrency` TEXT, `maxDeclaredPayType` TEXT, `maxDeclaredPrice` REAL NOT NULL, `countryCode` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `minDeclaredList` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `expressType` INTEGER NOT NULL, `minDeclaredCurrency` TEXT, `price` REAL NOT NULL, `countryCode` TEXT)");
        // receiveList has no surrogate id. countryCode is the TEXT primary key, so the table holds
        // at most one row per country code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `receiveList` (`contrabandOther` TEXT, `countryAbbreviation` TEXT, `countryCode` TEXT NOT NULL, `countryNameEn` TEXT, `countryNameZh` TEXT, `freightPayType` TEXT, `insuredAmountLimit` INTEGER NOT NULL, `minInsured` REAL NOT NULL, `openInsured` INTEGER NOT NULL, `payType` TEXT, `pickUpService` TEXT, `rate` REAL NOT NULL, `singleWeightLimit` REAL NOT NULL, `taxPayType` TEXT, `telAreaCode` TEXT, `telMaxLengthLimit` TEXT, `telMinLengthLimit` TEXT, `volume` TEXT, `weightLimit` REAL NOT NULL, `zipCodeLength` TEXT, `zipCodeRule` TEXT, `status` INTEGER NOT NULL, `contraband` TEXT, `nameRequirement` TEXT, `helpAndOther` TEXT, `internalServiceHotline` TEXT, PRIMARY KEY(`countryCode`))");
        // waybill_rule is keyed by nsCode, a non-null TEXT value, so a second row with the same
        // nsCode clashes with the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `waybill_rule` (`nsCode` TEXT NOT NULL, `nsTypeCode` TEXT, `modifyTm` TEXT, `checkCodeRule` TEXT, `extend` TEXT, PRIMARY KEY(`nsCode`))");
        // taskId is a plain INTEGER primary key without AUTOINCREMENT. Unlike feedback, ids here
        // come from the inserted rows themselves.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `feedback_item_table` (`taskId` INTEGER NOT NULL, `ownerName` TEXT, `taskStatus` TEXT, `taskStatusCode` TEXT, `taskStepStatus` TEXT, `title` TEXT, `taskContent` TEXT, `createDate` TEXT, PRIMARY KEY(`taskId`))");
        // room_master_table holds one bookkeeping row. Its fixed id and INSERT OR REPLACE keep it
        // at a single row however often this runs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored string must equal the first hash passed to RoomOpenHelper below. On open,
        // RoomOpenHelper reads it back and refuses a schema it does not recognise.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"6b105dd54e738c6f112531d968eb41cb\")");
      }

      // RoomOpenHelper calls this on a destructive migration and then createAllTables. Only the
      // seven data tables are dropped; room_master_table stays and is overwritten by the INSERT OR
      // REPLACE.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // DROP TABLE IF EXISTS makes each drop succeed even if that table was never created.
        _db.execSQL("DROP TABLE IF EXISTS `feedback`");
        _db.execSQL("DROP TABLE IF EXISTS `productTypeList`");
        _db.execSQL("DROP TABLE IF EXISTS `maxDeclaredList`");
        _db.execSQL("DROP TABLE IF EXISTS `minDeclaredList`");
        _db.execSQL("DROP TABLE IF EXISTS `receiveList`");
        _db.execSQL("DROP TABLE IF EXISTS `waybill_rule`");
        _db.execSQL("DROP TABLE IF EXISTS `feedback_item_table`");
      }

      // Runs once, right after the tables are first created, and passes the database to every
      // callback registered on the base class in list order.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered, so the loop is skipped rather than
        // failing.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migrate step has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase has to be set before the tracker starts and before the callbacks run, so both
        // already see an open database.
        mDatabase = _db;
        // The tracker is set up before the user callbacks run, so a write made from an onOpen
        // callback is already tracked.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after a migration and checks the result. For each table it builds the expected
      // TableInfo and compares it with TableInfo.read from the live file; the first mismatch
      // throws an IllegalStateException with both descriptions, and the tables after it go
      // unchecked.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Column arguments are name, type affinity, not-null flag and primary key position. Here
        // id is INTEGER, NOT NULL and the first key column (1); a 0 means the column is not part
        // of the key. The map's capacity of 17 matches the 17 columns created for feedback.
        final HashMap<String, TableInfo.Column> _columnsFeedback = new HashMap<String, TableInfo.Column>(17);
        _columnsFeedback.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsFeedback.put("userId", new TableInfo.Column("userId", "TEXT", true, 0));
        _columnsFeedback.put("sourceCaseId", new TableInfo.Column("sourceCaseId", "TEXT", true, 0));
        _columnsFeedback.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsFeedback.put("taskContent", new TableInfo.Column("taskContent", "TEXT", false, 0));
        _columnsFeedback.put("attachements", new TableInfo.Column("attachements", "TEXT", false, 0));
        _columnsFeedback.put("waybillNo", new TableInfo.Column("waybillNo", "TEXT", false, 0));
        _columnsFeedback.put("createDate", new TableInfo.Column("createDate", "TEXT", true, 0));
        _columnsFeedback.put("taskSeqNumber", new TableInfo.Column("taskSeqNumber", "TEXT", false, 0));
        _columnsFeedback.put("taskStatus", new TableInfo.Column("taskStatus", "TEXT", false, 0));
        _columnsFeedback.put("engineerName", new TableInfo.Column("engineerName", "TEXT", false, 0));
        _columnsFeedback.put("engineerPhone", new TableInfo.Column("engineerPhone", "TEXT", false, 0));
        _columnsFeedback.put("processContent", new TableInfo.Column("processContent", "TEXT", false, 0));
        _columnsFeedback.put("processTime", new TableInfo.Column("processTime", "TEXT", false, 0));
        _columnsFeedback.put("showTimeStamp", new TableInfo.Column("showTimeStamp", "INTEGER", true, 0));
        _columnsFeedback.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0));
        _columnsFeedback.put("isDelete", new TableInfo.Column("isDelete", "INTEGER", true, 0));
        // Both sets are empty because the CREATE statement declares no foreign keys or indices.
        // TableInfo.equals compares them as well, so an index added to the SQL alone would fail
        // this check.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeedback = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeedback = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeedback = new TableInfo("feedback", _columnsFeedback, _foreignKeysFeedback, _indicesFeedback);
        final TableInfo _existingFeedback = TableInfo.read(_db, "feedback");
        // A table missing from the file gives a TableInfo with no columns, which also fails this
        // comparison and throws.
        if (! _infoFeedback.equals(_existingFeedback)) {
          throw new IllegalStateException("Migration didn't properly handle feedback(com.elmelix.basestore.tables.FeedBackBean).\n"
                  + " Expected:\n" + _infoFeedback + "\n"
                  + " Found:\n" + _existingFeedback);
        }
        // productTypeList is checked the same way against its five created columns, with id as the
        // only key column.
        final HashMap<String, TableInfo.Column> _columnsProductTypeList = new HashMap<String, TableInfo.Column>(5);
        _columnsProductTypeList.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsProductTypeList.put("expressType", new TableInfo.Column("expressType", "INTEGER", true, 0));
        _columnsProductTypeList.put("productCode", new TableInfo.Column("productCode", "TEXT", false, 0));
        _columnsProductTypeList.put("productName", new TableInfo.Column("productName", "TEXT", false, 0));
        _columnsProductTypeList.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductTypeList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductTypeList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductTypeList = new TableInfo("productTypeList", _columnsProductTypeList, _foreignKeysProductTypeList, _indicesProductTypeList);
        final TableInfo _existingProductTypeList = TableInfo.read(_db, "productTypeList");
        if (! _infoProductTypeList.equals(_existingProductTypeList)) {
          throw new IllegalStateException("Migration didn't properly handle productTypeList(com.elmelix.basestore.tables.ProductTypeList).\n"
                  + " Expected:\n" + _infoProductTypeList + "\n"
                  + " Found:\n" + _existingProductTypeList);
        }
        // maxDeclaredPrice is REAL NOT NULL, so a file where this column allows nulls fails
        // validation.
        final HashMap<String, TableInfo.Column> _columnsMaxDeclaredList = new HashMap<String, TableInfo.Column>(5);
        _columnsMaxDeclaredList.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsMaxDeclaredList.put("maxDeclaredCurrency", new TableInfo.Column("maxDeclaredCurrency", "TEXT", false, 0));
        _columnsMaxDeclaredList.put("maxDeclaredPayType", new TableInfo.Column("maxDeclaredPayType", "TEXT", false, 0));
        _columnsMaxDeclaredList.put("maxDeclaredPrice", new TableInfo.Column("maxDeclaredPrice", "REAL", true, 0));
        _columnsMaxDeclaredList.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMaxDeclaredList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMaxDeclaredList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMaxDeclaredList = new TableInfo("maxDeclaredList", _columnsMaxDeclaredList, _foreignKeysMaxDeclaredList, _indicesMaxDeclaredList);
        final TableInfo _existingMaxDeclaredList = TableInfo.read(_db, "maxDeclaredList");
        if (! _infoMaxDeclaredList.equals(_existingMaxDeclaredList)) {
          throw new IllegalStateException("Migration didn't properly handle maxDeclaredList(com.elmelix.basestore.tables.MaxDeclaredList).\n"
                  + " Expected:\n" + _infoMaxDeclaredList + "\n"
                  + " Found:\n" + _existingMaxDeclaredList);
        }
        // minDeclaredList mirrors maxDeclaredList but adds a NOT NULL expressType and stores its
        // amount in price.
        final HashMap<String, TableInfo.Column> _columnsMinDeclaredList = new HashMap<String, TableInfo.Column>(5);
        _columnsMinDeclaredList.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsMinDeclaredList.put("expressType", new TableInfo.Column("expressType", "INTEGER", true, 0));
        _columnsMinDeclaredList.put("minDeclaredCurrency", new TableInfo.Column("minDeclaredCurrency", "TEXT", false, 0));
        _columnsMinDeclaredList.put("price", new TableInfo.Column("price", "REAL", true, 0));
        _columnsMinDeclaredList.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMinDeclaredList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMinDeclaredList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMinDeclaredList = new TableInfo("minDeclaredList", _columnsMinDeclaredList, _foreignKeysMinDeclaredList, _indicesMinDeclaredList);
        final TableInfo _existingMinDeclaredList = TableInfo.read(_db, "minDeclaredList");
        if (! _infoMinDeclaredList.equals(_existingMinDeclaredList)) {
          throw new IllegalStateException("Migration didn't properly handle minDeclaredList(com.elmelix.basestore.tables.MinDeclaredList).\n"
                  + " Expected:\n" + _infoMinDeclaredList + "\n"
                  + " Found:\n" + _existingMinDeclaredList);
        }
        // receiveList has 26 columns, so the capacity is 26. Map order does not matter here,
        // because TableInfo compares by column name.
        final HashMap<String, TableInfo.Column> _columnsReceiveList = new HashMap<String, TableInfo.Column>(26);
        _columnsReceiveList.put("contrabandOther", new TableInfo.Column("contrabandOther", "TEXT", false, 0));
        _columnsReceiveList.put("countryAbbreviation", new TableInfo.Column("countryAbbreviation", "TEXT", false, 0));
        // Key position 1 marks countryCode as the sole primary key column, although it is not the
        // first column in the CREATE statement.
        _columnsReceiveList.put("countryCode", new TableInfo.Column("countryCode", "TEXT", true, 1));
        _columnsReceiveList.put("countryNameEn", new TableInfo.Column("countryNameEn", "TEXT", false, 0));
        _columnsReceiveList.put("countryNameZh", new TableInfo.Column("countryNameZh", "TEXT", false, 0));
        _columnsReceiveList.put("freightPayType", new TableInfo.Column("freightPayType", "TEXT", false, 0));
        _columnsReceiveList.put("insuredAmountLimit", new TableInfo.Column("insuredAmountLimit", "INTEGER", true, 0));
        _columnsReceiveList.put("minInsured", new TableInfo.Column("minInsured", "REAL", true, 0));
        _columnsReceiveList.put("openInsured", new TableInfo.Column("openInsured", "INTEGER", true, 0));
        _columnsReceiveList.put("payType", new TableInfo.Column("payType", "TEXT", false, 0));
        _columnsReceiveList.put("pickUpService", new TableInfo.Column("pickUpService", "TEXT", false, 0));
        _columnsReceiveList.put("rate", new TableInfo.Column("rate", "REAL", true, 0));
        _columnsReceiveList.put("singleWeightLimit", new TableInfo.Column("singleWeightLimit", "REAL", true, 0));
        _columnsReceiveList.put("taxPayType", new TableInfo.Column("taxPayType", "TEXT", false, 0));
        _columnsReceiveList.put("telAreaCode", new TableInfo.Column("telAreaCode", "TEXT", false, 0));
        _columnsReceiveList.put("telMaxLengthLimit", new TableInfo.Column("telMaxLengthLimit", "TEXT", false, 0));
        _columnsReceiveList.put("telMinLengthLimit", new TableInfo.Column("telMinLengthLimit", "TEXT", false, 0));
        _columnsReceiveList.put("volume", new TableInfo.Column("volume", "TEXT", false, 0));
        _columnsReceiveList.put("weightLimit", new TableInfo.Column("weightLimit", "REAL", true, 0));
        _columnsReceiveList.put("zipCodeLength", new TableInfo.Column("zipCodeLength", "TEXT", false, 0));
        _columnsReceiveList.put("zipCodeRule", new TableInfo.Column("zipCodeRule", "TEXT", false, 0));
        _columnsReceiveList.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsReceiveList.put("contraband", new TableInfo.Column("contraband", "TEXT", false, 0));
        _columnsReceiveList.put("nameRequirement", new TableInfo.Column("nameRequirement", "TEXT", false, 0));
        _columnsReceiveList.put("helpAndOther", new TableInfo.Column("helpAndOther", "TEXT", false, 0));
        _columnsReceiveList.put("internalServiceHotline", new TableInfo.Column("internalServiceHotline", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReceiveList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReceiveList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReceiveList = new TableInfo("receiveList", _columnsReceiveList, _foreignKeysReceiveList, _indicesReceiveList);
        final TableInfo _existingReceiveList = TableInfo.read(_db, "receiveList");
        if (! _infoReceiveList.equals(_existingReceiveList)) {
          throw new IllegalStateException("Migration didn't properly handle receiveList(com.elmelix.basestore.tables.ReceiveList).\n"
                  + " Expected:\n" + _infoReceiveList + "\n"
                  + " Found:\n" + _existingReceiveList);
        }
        // waybill_rule has nsCode as its only NOT NULL column and its key; the other four are
        // nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsWaybillRule = new HashMap<String, TableInfo.Column>(5);
        _columnsWaybillRule.put("nsCode", new TableInfo.Column("nsCode", "TEXT", true, 1));
        _columnsWaybillRule.put("nsTypeCode", new TableInfo.Column("nsTypeCode", "TEXT", false, 0));
        _columnsWaybillRule.put("modifyTm", new TableInfo.Column("modifyTm", "TEXT", false, 0));
        _columnsWaybillRule.put("checkCodeRule", new TableInfo.Column("checkCodeRule", "TEXT", false, 0));
        _columnsWaybillRule.put("extend", new TableInfo.Column("extend", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWaybillRule = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWaybillRule = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWaybillRule = new TableInfo("waybill_rule", _columnsWaybillRule, _foreignKeysWaybillRule, _indicesWaybillRule);
        final TableInfo _existingWaybillRule = TableInfo.read(_db, "waybill_rule");
        if (! _infoWaybillRule.equals(_existingWaybillRule)) {
          throw new IllegalStateException("Migration didn't properly handle waybill_rule(com.elmelix.basestore.tables.WaybillRuleBean).\n"
                  + " Expected:\n" + _infoWaybillRule + "\n"
                  + " Found:\n" + _existingWaybillRule);
        }
        // In feedback_item_table, createDate is nullable, while the feedback table declares its
        // createDate NOT NULL. Each table is checked against its own definition.
        final HashMap<String, TableInfo.Column> _columnsFeedbackItemTable = new HashMap<String, TableInfo.Column>(8);
        _columnsFeedbackItemTable.put("taskId", new TableInfo.Column("taskId", "INTEGER", true, 1));
        _columnsFeedbackItemTable.put("ownerName", new TableInfo.Column("ownerName", "TEXT", false, 0));
        _columnsFeedbackItemTable.put("taskStatus", new TableInfo.Column("taskStatus", "TEXT", false, 0));
        _columnsFeedbackItemTable.put("taskStatusCode", new TableInfo.Column("taskStatusCode", "TEXT", false, 0));
        _columnsFeedbackItemTable.put("taskStepStatus", new TableInfo.Column("taskStepStatus", "TEXT", false, 0));
        _columnsFeedbackItemTable.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsFeedbackItemTable.put("taskContent", new TableInfo.Column("taskContent", "TEXT", false, 0));
        _columnsFeedbackItemTable.put("createDate", new TableInfo.Column("createDate", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeedbackItemTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeedbackItemTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeedbackItemTable = new TableInfo("feedback_item_table", _columnsFeedbackItemTable, _foreignKeysFeedbackItemTable, _indicesFeedbackItemTable);
        final TableInfo _existingFeedbackItemTable = TableInfo.read(_db, "feedback_item_table");
        if (! _infoFeedbackItemTable.equals(_existingFeedbackItemTable)) {
          throw new IllegalStateException("Migration didn't properly handle feedback_item_table(com.elmelix.basestore.tables.FeedbackItemBean).\n"
                  + " Expected:\n" + _infoFeedbackItemTable + "\n"
                  + " Found:\n" + _existingFeedbackItemTable);
        }
      }
    }, "6b105dd54e738c6f112531d968eb41cb", "fcaf55293dd503c86e19dea6ae178aa5");
    // The helper configuration carries only context, file name and callback. Everything about
    // schema handling lives in the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // Which concrete SQLite helper is used depends on the factory that comes with the
    // configuration.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * The tracker watches exactly these seven table names. A table left out here would give no
   * change notices to observers of queries that read it.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "feedback","productTypeList","maxDeclaredList","minDeclaredList","receiveList","waybill_rule","feedback_item_table");
  }

  /**
   * Removes every row but keeps the tables and schema. A failure partway through rolls back all of
   * the deletes together.
   */
  @Override
  public void clearAllTables() {
    // Room's check throws when this is called on the main thread, so the work that follows never
    // runs there.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through the base class, so Room's own transaction handling applies to
      // it, not only the raw SQLite connection.
      super.beginTransaction();
      // DELETE leaves SQLite's AUTOINCREMENT counter in place, so feedback ids go on from the last
      // value handed out instead of starting again from 1.
      _db.execSQL("DELETE FROM `feedback`");
      _db.execSQL("DELETE FROM `productTypeList`");
      _db.execSQL("DELETE FROM `maxDeclaredList`");
      _db.execSQL("DELETE FROM `minDeclaredList`");
      _db.execSQL("DELETE FROM `receiveList`");
      _db.execSQL("DELETE FROM `waybill_rule`");
      _db.execSQL("DELETE FROM `feedback_item_table`");
      // Without this call, endTransaction in the finally block rolls back every DELETE above.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction is in finally, so the transaction always closes, even when a DELETE throws.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller was already in an outer one, the
      // nested begin and end leave it open, and compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy creation. The unlocked read returns quickly once the DAO exists; on first
   * use, the check is repeated under the lock so two racing threads still build only one
   * CourierFeedbackDao_Impl, bound to this database.
   */
  @Override
  public CourierFeedbackDao getCourierFeedbackDao() {
    if (_courierFeedbackDao != null) {
      return _courierFeedbackDao;
    } else {
      synchronized(this) {
        if(_courierFeedbackDao == null) {
          _courierFeedbackDao = new CourierFeedbackDao_Impl(this);
        }
        return _courierFeedbackDao;
      }
    }
  }

  /**
   * Same once-only creation as above, here for the MaxDeclaredListDao implementation.
   */
  @Override
  public MaxDeclaredListDao getMaxDeclaredListDao() {
    if (_maxDeclaredListDao != null) {
      return _maxDeclaredListDao;
    } else {
      // Locking on this database object means all seven getters share one monitor, so first-time
      // creation in one getter briefly blocks first-time creation in the others.
      synchronized(this) {
        if(_maxDeclaredListDao == null) {
          _maxDeclaredListDao = new MaxDeclaredListDao_Impl(this);
        }
        return _maxDeclaredListDao;
      }
    }
  }

  /**
   * Returns the shared ProductTypeListDao, building it on first call only.
   */
  @Override
  public ProductTypeListDao getProductTypeListDao() {
    if (_productTypeListDao != null) {
      return _productTypeListDao;
    } else {
      synchronized(this) {
        if(_productTypeListDao == null) {
          _productTypeListDao = new ProductTypeListDao_Impl(this);
        }
        return _productTypeListDao;
      }
    }
  }

  /**
   * Same pattern for MinDeclaredListDao. The inner null check stops a thread that waited on the
   * lock from replacing an instance another thread just stored.
   */
  @Override
  public MinDeclaredListDao getMinDeclaredListDao() {
    if (_minDeclaredListDao != null) {
      return _minDeclaredListDao;
    } else {
      synchronized(this) {
        if(_minDeclaredListDao == null) {
          _minDeclaredListDao = new MinDeclaredListDao_Impl(this);
        }
        return _minDeclaredListDao;
      }
    }
  }

  /**
   * Lazily creates and caches the ReceiveListDao implementation for this database.
   */
  @Override
  public ReceiveListDao getReceiveListDao() {
    if (_receiveListDao != null) {
      return _receiveListDao;
    } else {
      synchronized(this) {
        if(_receiveListDao == null) {
          _receiveListDao = new ReceiveListDao_Impl(this);
        }
        return _receiveListDao;
      }
    }
  }

  /**
   * Lazily creates and caches the WaybillRuleDao implementation for this database.
   */
  @Override
  public WaybillRuleDao getWaybillRuleDao() {
    if (_waybillRuleDao != null) {
      return _waybillRuleDao;
    } else {
      synchronized(this) {
        if(_waybillRuleDao == null) {
          _waybillRuleDao = new WaybillRuleDao_Impl(this);
        }
        return _waybillRuleDao;
      }
    }
  }

  /**
   * Lazily creates and caches the FeedbackDao implementation. Later calls on any thread get the
   * same instance through the volatile field.
   */
  @Override
  public FeedbackDao getFeedbackDao() {
    if (_feedbackDao != null) {
      return _feedbackDao;
    } else {
      synchronized(this) {
        if(_feedbackDao == null) {
          _feedbackDao = new FeedbackDao_Impl(this);
        }
        return _feedbackDao;
      }
    }
  }
}

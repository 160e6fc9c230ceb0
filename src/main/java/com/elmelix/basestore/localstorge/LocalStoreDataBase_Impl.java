/*
 * Builds and opens the concrete Room database behind LocalStoreDataBase, which holds seven tables
 * for system messages, announcements, sign and pay pushes, dialog pushes and click counts.
 * createOpenHelper hands Room a delegate that creates, drops and validates the schema and that
 * publishes the opened connection. The invalidation tracker is built over the same seven table
 * names, so observers learn of writes to them. Each DAO is created lazily on first request and
 * then shared, and clearAllTables empties every table in one transaction before compacting the
 * file.
 */
package com.elmelix.basestore.localstorge;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.elmelix.basestore.localstorge.dao.AnnouceDao;
import com.elmelix.basestore.localstorge.dao.AnnouceDao_Impl;
import com.elmelix.basestore.localstorge.dao.DialogPushDao;
import com.elmelix.basestore.localstorge.dao.DialogPushDao_Impl;
import com.elmelix.basestore.localstorge.dao.DynamicClickDao;
import com.elmelix.basestore.localstorge.dao.DynamicClickDao_Impl;
import com.elmelix.basestore.localstorge.dao.MainSystemMessageDao;
import com.elmelix.basestore.localstorge.dao.MainSystemMessageDao_Impl;
import com.elmelix.basestore.localstorge.dao.SignPayPushDao;
import com.elmelix.basestore.localstorge.dao.SignPayPushDao_Impl;
import com.elmelix.basestore.localstorge.dao.SubSystemMessageDao;
import com.elmelix.basestore.localstorge.dao.SubSystemMessageDao_Impl;
import com.elmelix.basestore.localstorge.dao.SystemMessageDao;
import com.elmelix.basestore.localstorge.dao.SystemMessageDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Overrides every abstract DAO getter and lifecycle hook of LocalStoreDataBase, so the base class
 * never builds a DAO itself; each DAO gets this instance and runs its queries through it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalStoreDataBase_Impl extends LocalStoreDataBase {
  // Each DAO field is volatile because its getter reads it outside the lock; a thread that sees a
  // non-null value without locking must also see the fully built DAO object.
  private volatile SystemMessageDao _systemMessageDao;

  private volatile MainSystemMessageDao _mainSystemMessageDao;

  private volatile SubSystemMessageDao _subSystemMessageDao;

  private volatile AnnouceDao _annouceDao;

  private volatile DynamicClickDao _dynamicClickDao;

  private volatile SignPayPushDao _signPayPushDao;

  private volatile DialogPushDao _dialogPushDao;

  // Called by Room while the database is being built; the returned helper does not open the file
  // yet, it opens it lazily on the first readable or writable request, which is when the delegate
  // hooks below run.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version, 24, is the schema version stored in the file; if the stored version
    // differs, RoomOpenHelper looks for migrations and then calls validateMigration. The first
    // hash string after the delegate must stay equal to the value inserted into room_master_table
    // in createAllTables, since RoomOpenHelper compares the stored value with it on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(24) {
      // Runs only for a brand-new database file, before onCreate. Every statement uses IF NOT
      // EXISTS, so running it again over existing tables leaves them and their rows untouched.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The column list, types and NOT NULL flags here must match the expectations built in
        // validateMigration exactly, or a later migration of this table will fail validation.
        // Primitive fields are NOT NULL and nullable text fields are plain TEXT, and id is an
        // AUTOINCREMENT key, so rowids are not reused after deletes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `systemMessage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `messageId` INTEGER NOT NULL, `resourceId` TEXT, `openType` INTEGER NOT NULL, `pkgContent` TEXT, `title` TEXT, `content` TEXT, `description` TEXT, `msgType` INTEGER NOT NULL, `createTime` TEXT, `pushMessageType` TEXT, `readStatus` INTEGER NOT NULL, `username` TEXT, `receiveTime` INTEGER NOT NULL, `messageId_taskId_username` TEXT, `selected` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `returnStatus` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `announce_info_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `msgId` TEXT, `content` TEXT, `title` TEXT, `msgTime` INTEGER NOT NULL, `username` TEXT, `readSign` INTEGER NOT NULL, `pushMessageType` TEXT, `announceType` INTEGER NOT NULL, `expireTime` INTEGER NOT NULL)");
        // The key here is the text messageId, not id. The id column is an ordinary NOT NULL
        // integer, so two rows may share an id, and inserting a second row with the same messageId
        // is a key conflict.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mainSystemMessage` (`messageId` TEXT NOT NULL, `pushSystemMessageType` TEXT, `messageType` TEXT, `description` TEXT, `messageTime` TEXT, `pushBean` TEXT, `title` TEXT, `routeName` TEXT, `pageName` TEXT, `server` TEXT, `source` TEXT, `empNum` TEXT, `itemRouteEnable` TEXT, `itemRouteName` TEXT, `readStatus` INTEGER NOT NULL, `id` INTEGER NOT NULL, `extras` TEXT, `taskId` TEXT, PRIMARY KEY(`messageId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `subSystemMessage` (`messageId` TEXT NOT NULL, `pushSystemMessageType` TEXT, `pushBean` TEXT, `empNum` TEXT, `messageTime` TEXT, `readStatus` INTEGER NOT NULL, `extras` TEXT, `fbUnReadType` INTEGER NOT NULL, `taskId` TEXT, PRIMARY KEY(`messageId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sign_pay_table` (`pushId` TEXT NOT NULL, `pushType` TEXT, `pushMessageType` TEXT, `title` TEXT, `description` TEXT, `empNum` TEXT, `createDate` TEXT, `showType` TEXT, PRIMARY KEY(`pushId`))");
        // The auto-increment key is did, while id is an ordinary NOT NULL column; code that looks
        // rows up by id cannot rely on it being unique.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dialog_push_table` (`did` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `empNum` TEXT, `popupName` TEXT, `startTime` TEXT, `endTime` TEXT, `popupFrequency` INTEGER NOT NULL, `popupType` INTEGER NOT NULL, `tabArray` TEXT, `pictureUrl` TEXT, `pictureOpenType` INTEGER NOT NULL, `pictureOpenInfo` TEXT, `picturePayload` TEXT, `textTitle` TEXT, `textContent` TEXT, `sureButton` TEXT, `sureButtonOpenType` INTEGER NOT NULL, `sureButtonOpenInfo` TEXT, `sureButtonPayload` TEXT, `cancelButton` TEXT, `cancelButtonOpenType` INTEGER NOT NULL, `cancelButtonOpenInfo` TEXT, `cancelButtonPayload` TEXT, `lastShowTime` TEXT, `nextShowTime` TEXT, `mainType` INTEGER NOT NULL, `displayTime` INTEGER NOT NULL, `dialogType` INTEGER NOT NULL, `systemCode` TEXT, `businessScene` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dynamic_click_table` (`dynId` TEXT NOT NULL, `itemName` TEXT, `empNum` TEXT, `serviceId` TEXT, `count` INTEGER NOT NULL, PRIMARY KEY(`dynId`))");
        // room_master_table holds a single row with id 42, the one Room reads back on later opens.
        // INSERT OR REPLACE rewrites that row instead of failing when it already exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"d4d896f8102efb19212ddafc2a12d966\")");
      }

      // RoomOpenHelper uses this when a version change falls back to rebuilding the schema rather
      // than migrating. It drops the seven data tables but leaves room_master_table, which is
      // rewritten when createAllTables runs again afterwards, so every stored row is lost on this
      // path.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `systemMessage`");
        _db.execSQL("DROP TABLE IF EXISTS `announce_info_table`");
        _db.execSQL("DROP TABLE IF EXISTS `mainSystemMessage`");
        _db.execSQL("DROP TABLE IF EXISTS `subSystemMessage`");
        _db.execSQL("DROP TABLE IF EXISTS `sign_pay_table`");
        _db.execSQL("DROP TABLE IF EXISTS `dialog_push_table`");
        _db.execSQL("DROP TABLE IF EXISTS `dynamic_click_table`");
      }

      // Forwards creation of a new file to every callback registered on the builder, in
      // registration order, after the tables exist, so a callback may seed rows.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks stays null when the builder was given no callbacks, so the null check keeps a
        // plain build from throwing here.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, including right after creation or migration, and publishes the
      // connection to the base class before any callback sees it.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the tracker is set up and before callbacks run, because
        // both may issue queries through the base class on this connection.
        mDatabase = _db;
        // Installs the tracking triggers and state for the tables listed in
        // createInvalidationTracker on this connection; without it, observers of these tables
        // would never hear of writes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after migrations have moved the file to version 24. For each table it builds the
      // expected layout, reads the real one from the file with TableInfo.read, and throws on the
      // first table that differs, so a bad migration stops the open instead of failing later
      // inside a DAO query.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The map's initial capacity equals the table's column count, here 18; only its contents
        // take part in the comparison.
        final HashMap<String, TableInfo.Column> _columnsSystemMessage = new HashMap<String, TableInfo.Column>(18);
        // The arguments are column name, declared type, NOT NULL flag, and position in the primary
        // key, where 0 means not part of the key. So id must be an INTEGER, NOT NULL, and the
        // first and only key column; a migrated table that left id nullable would fail the check
        // below.
        _columnsSystemMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSystemMessage.put("messageId", new TableInfo.Column("messageId", "INTEGER", true, 0));
        _columnsSystemMessage.put("resourceId", new TableInfo.Column("resourceId", "TEXT", false, 0));
        _columnsSystemMessage.put("openType", new TableInfo.Column("openType", "INTEGER", true, 0));
        _columnsSystemMessage.put("pkgContent", new TableInfo.Column("pkgContent", "TEXT", false, 0));
        _columnsSystemMessage.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsSystemMessage.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsSystemMessage.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsSystemMessage.put("msgType", new TableInfo.Column("msgType", "INTEGER", true, 0));
        _columnsSystemMessage.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0));
        _columnsSystemMessage.put("pushMessageType", new TableInfo.Column("pushMessageType", "TEXT", false, 0));
        _columnsSystemMessage.put("readStatus", new TableInfo.Column("readStatus", "INTEGER", true, 0));
        _columnsSystemMessage.put("username", new TableInfo.Column("username", "TEXT", false, 0));
        _columnsSystemMessage.put("receiveTime", new TableInfo.Column("receiveTime", "INTEGER", true, 0));
        _columnsSystemMessage.put("messageId_taskId_username", new TableInfo.Column("messageId_taskId_username", "TEXT", false, 0));
        _columnsSystemMessage.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0));
        _columnsSystemMessage.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0));
        _columnsSystemMessage.put("returnStatus", new TableInfo.Column("returnStatus", "INTEGER", true, 0));
        // No foreign keys and no indices are expected, so the existing table must have none of
        // either for the comparison to pass.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSystemMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSystemMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSystemMessage = new TableInfo("systemMessage", _columnsSystemMessage, _foreignKeysSystemMessage, _indicesSystemMessage);
        // TableInfo.read builds the same structure from SQLite's own description of the named
        // table, so a missing table or a column with another name, type or nullability yields an
        // unequal value.
        final TableInfo _existingSystemMessage = TableInfo.read(_db, "systemMessage");
        // On a mismatch the message includes both layouts. Comparing the two dumps shows which
        // column a migration added, dropped or declared differently.
        if (! _infoSystemMessage.equals(_existingSystemMessage)) {
          throw new IllegalStateException("Migration didn't properly handle systemMessage(com.elmelix.basestore.tables.SystemMessageBean).\n"
                  + " Expected:\n" + _infoSystemMessage + "\n"
                  + " Found:\n" + _existingSystemMessage);
        }
        // Same check for announce_info_table: ten columns, with id the sole key; msgTime,
        // readSign, announceType and expireTime must be NOT NULL integers.
        final HashMap<String, TableInfo.Column> _columnsAnnounceInfoTable = new HashMap<String, TableInfo.Column>(10);
        _columnsAnnounceInfoTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAnnounceInfoTable.put("msgId", new TableInfo.Column("msgId", "TEXT", false, 0));
        _columnsAnnounceInfoTable.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsAnnounceInfoTable.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsAnnounceInfoTable.put("msgTime", new TableInfo.Column("msgTime", "INTEGER", true, 0));
        _columnsAnnounceInfoTable.put("username", new TableInfo.Column("username", "TEXT", false, 0));
        _columnsAnnounceInfoTable.put("readSign", new TableInfo.Column("readSign", "INTEGER", true, 0));
        _columnsAnnounceInfoTable.put("pushMessageType", new TableInfo.Column("pushMessageType", "TEXT", false, 0));
        _columnsAnnounceInfoTable.put("announceType", new TableInfo.Column("announceType", "INTEGER", true, 0));
        _columnsAnnounceInfoTable.put("expireTime", new TableInfo.Column("expireTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnnounceInfoTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnnounceInfoTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnnounceInfoTable = new TableInfo("announce_info_table", _columnsAnnounceInfoTable, _foreignKeysAnnounceInfoTable, _indicesAnnounceInfoTable);
        final TableInfo _existingAnnounceInfoTable = TableInfo.read(_db, "announce_info_table");
        if (! _infoAnnounceInfoTable.equals(_existingAnnounceInfoTable)) {
          throw new IllegalStateException("Migration didn't properly handle announce_info_table(com.elmelix.basestore.tables.AnnounceDetailBean).\n"
                  + " Expected:\n" + _infoAnnounceInfoTable + "\n"
                  + " Found:\n" + _existingAnnounceInfoTable);
        }
        // For mainSystemMessage the key is messageId, whose TEXT type and NOT NULL flag must both
        // match. Its id column has key position 0, matching the create statement in which id is
        // not the key.
        final HashMap<String, TableInfo.Column> _columnsMainSystemMessage = new HashMap<String, TableInfo.Column>(18);
        _columnsMainSystemMessage.put("messageId", new TableInfo.Column("messageId", "TEXT", true, 1));
        _columnsMainSystemMessage.put("pushSystemMessageType", new TableInfo.Column("pushSystemMessageType", "TEXT", false, 0));
        _columnsMainSystemMessage.put("messageType", new TableInfo.Column("messageType", "TEXT", false, 0));
        _columnsMainSystemMessage.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsMainSystemMessage.put("messageTime", new TableInfo.Column("messageTime", "TEXT", false, 0));
        _columnsMainSystemMessage.put("pushBean", new TableInfo.Column("pushBean", "TEXT", false, 0));
        _columnsMainSystemMessage.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsMainSystemMessage.put("routeName", new TableInfo.Column("routeName", "TEXT", false, 0));
        _columnsMainSystemMessage.put("pageName", new TableInfo.Column("pageName", "TEXT", false, 0));
        _columnsMainSystemMessage.put("server", new TableInfo.Column("server", "TEXT", false, 0));
        _columnsMainSystemMessage.put("source", new TableInfo.Column("source", "TEXT", false, 0));
        _columnsMainSystemMessage.put("empNum", new TableInfo.Column("empNum", "TEXT", false, 0));
        _columnsMainSystemMessage.put("itemRouteEnable", new TableInfo.Column("itemRouteEnable", "TEXT", false, 0));
        _columnsMainSystemMessage.put("itemRouteName", new TableInfo.Column("itemRouteName", "TEXT", false, 0));
        _columnsMainSystemMessage.put("readStatus", new TableInfo.Column("readStatus", "INTEGER", true, 0));
        // Key position 0 here: a migration that made id the primary key, as in systemMessage,
        // would fail this check.
        _columnsMainSystemMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsMainSystemMessage.put("extras", new TableInfo.Column("extras", "TEXT", false, 0));
        _columnsMainSystemMessage.put("taskId", new TableInfo.Column("taskId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMainSystemMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMainSystemMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMainSystemMessage = new TableInfo("mainSystemMessage", _columnsMainSystemMessage, _foreignKeysMainSystemMessage, _indicesMainSystemMessage);
        final TableInfo _existingMainSystemMessage = TableInfo.read(_db, "mainSystemMessage");
        if (! _infoMainSystemMessage.equals(_existingMainSystemMessage)) {
          throw new IllegalStateException("Migration didn't properly handle mainSystemMessage(com.elmelix.basestore.tables.MainSystemMessageBean).\n"
                  + " Expected:\n" + _infoMainSystemMessage + "\n"
                  + " Found:\n" + _existingMainSystemMessage);
        }
        // Checks subSystemMessage, keyed by text messageId; readStatus and fbUnReadType are its
        // only NOT NULL integer columns.
        final HashMap<String, TableInfo.Column> _columnsSubSystemMessage = new HashMap<String, TableInfo.Column>(9);
        _columnsSubSystemMessage.put("messageId", new TableInfo.Column("messageId", "TEXT", true, 1));
        _columnsSubSystemMessage.put("pushSystemMessageType", new TableInfo.Column("pushSystemMessageType", "TEXT", false, 0));
        _columnsSubSystemMessage.put("pushBean", new TableInfo.Column("pushBean", "TEXT", false, 0));
        _columnsSubSystemMessage.put("empNum", new TableInfo.Column("empNum", "TEXT", false, 0));
        _columnsSubSystemMessage.put("messageTime", new TableInfo.Column("messageTime", "TEXT", false, 0));
        _columnsSubSystemMessage.put("readStatus", new TableInfo.Column("readStatus", "INTEGER", true, 0));
        _columnsSubSystemMessage.put("extras", new TableInfo.Column("extras", "TEXT", false, 0));
        _columnsSubSystemMessage.put("fbUnReadType", new TableInfo.Column("fbUnReadType", "INTEGER", true, 0));
        _columnsSubSystemMessage.put("taskId", new TableInfo.Column("taskId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubSystemMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubSystemMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubSystemMessage = new TableInfo("subSystemMessage", _columnsSubSystemMessage, _foreignKeysSubSystemMessage, _indicesSubSystemMessage);
        final TableInfo _existingSubSystemMessage = TableInfo.read(_db, "subSystemMessage");
        if (! _infoSubSystemMessage.equals(_existingSubSystemMessage)) {
          throw new IllegalStateException("Migration didn't properly handle subSystemMessage(com.elmelix.basestore.tables.SubSystemMessageBean).\n"
                  + " Expected:\n" + _infoSubSystemMessage + "\n"
                  + " Found:\n" + _existingSubSystemMessage);
        }
        // Checks sign_pay_table: every column is TEXT and pushId is the only NOT NULL column and
        // the sole key.
        final HashMap<String, TableInfo.Column> _columnsSignPayTable = new HashMap<String, TableInfo.Column>(8);
        _columnsSignPayTable.put("pushId", new TableInfo.Column("pushId", "TEXT", true, 1));
        _columnsSignPayTable.put("pushType", new TableInfo.Column("pushType", "TEXT", false, 0));
        _columnsSignPayTable.put("pushMessageType", new TableInfo.Column("pushMessageType", "TEXT", false, 0));
        _columnsSignPayTable.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsSignPayTable.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsSignPayTable.put("empNum", new TableInfo.Column("empNum", "TEXT", false, 0));
        _columnsSignPayTable.put("createDate", new TableInfo.Column("createDate", "TEXT", false, 0));
        _columnsSignPayTable.put("showType", new TableInfo.Column("showType", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSignPayTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSignPayTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSignPayTable = new TableInfo("sign_pay_table", _columnsSignPayTable, _foreignKeysSignPayTable, _indicesSignPayTable);
        final TableInfo _existingSignPayTable = TableInfo.read(_db, "sign_pay_table");
        if (! _infoSignPayTable.equals(_existingSignPayTable)) {
          throw new IllegalStateException("Migration didn't properly handle sign_pay_table(com.elmelix.basestore.tables.SignPayPushBean).\n"
                  + " Expected:\n" + _infoSignPayTable + "\n"
                  + " Found:\n" + _existingSignPayTable);
        }
        // Checks dialog_push_table, whose 30 columns must all be present. A migration that adds a
        // column to this table must also add its put call here, or every open after that migration
        // fails.
        final HashMap<String, TableInfo.Column> _columnsDialogPushTable = new HashMap<String, TableInfo.Column>(30);
        // did is key position 1, matching the AUTOINCREMENT key in the create statement; id below
        // is a separate NOT NULL integer with position 0.
        _columnsDialogPushTable.put("did", new TableInfo.Column("did", "INTEGER", true, 1));
        _columnsDialogPushTable.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsDialogPushTable.put("empNum", new TableInfo.Column("empNum", "TEXT", false, 0));
        _columnsDialogPushTable.put("popupName", new TableInfo.Column("popupName", "TEXT", false, 0));
        _columnsDialogPushTable.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0));
        _columnsDialogPushTable.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0));
        _columnsDialogPushTable.put("popupFrequency", new TableInfo.Column("popupFrequency", "INTEGER", true, 0));
        _columnsDialogPushTable.put("popupType", new TableInfo.Column("popupType", "INTEGER", true, 0));
        _columnsDialogPushTable.put("tabArray", new TableInfo.Column("tabArray", "TEXT", false, 0));
        _columnsDialogPushTable.put("pictureUrl", new TableInfo.Column("pictureUrl", "TEXT", false, 0));
        _columnsDialogPushTable.put("pictureOpenType", new TableInfo.Column("pictureOpenType", "INTEGER", true, 0));
        _columnsDialogPushTable.put("pictureOpenInfo", new TableInfo.Column("pictureOpenInfo", "TEXT", false, 0));
        _columnsDialogPushTable.put("picturePayload", new TableInfo.Column("picturePayload", "TEXT", false, 0));
        _columnsDialogPushTable.put("textTitle", new TableInfo.Column("textTitle", "TEXT", false, 0));
        _columnsDialogPushTable.put("textContent", new TableInfo.Column("textContent", "TEXT", false, 0));
        _columnsDialogPushTable.put("sureButton", new TableInfo.Column("sureButton", "TEXT", false, 0));
        _columnsDialogPushTable.put("sureButtonOpenType", new TableInfo.Column("sureButtonOpenType", "INTEGER", true, 0));
        _columnsDialogPushTable.put("sureButtonOpenInfo", new TableInfo.Column("sureButtonOpenInfo", "TEXT", false, 0));
        _columnsDialogPushTable.put("sureButtonPayload", new TableInfo.Column("sureButtonPayload", "TEXT", false, 0));
        _columnsDialogPushTable.put("cancelButton", new TableInfo.Column("cancelButton", "TEXT", false, 0));
        _columnsDialogPushTable.put("cancelButtonOpenType", new TableInfo.Column("cancelButtonOpenType", "INTEGER", true, 0));
        _columnsDialogPushTable.put("cancelButtonOpenInfo", new TableInfo.Column("cancelButtonOpenInfo", "TEXT", false, 0));
        _columnsDialogPushTable.put("cancelButtonPayload", new TableInfo.Column("cancelButtonPayload", "TEXT", false, 0));
        _columnsDialogPushTable.put("lastShowTime", new TableInfo.Column("lastShowTime", "TEXT", false, 0));
        _columnsDialogPushTable.put("nextShowTime", new TableInfo.Column("nextShowTime", "TEXT", false, 0));
        _columnsDialogPushTable.put("mainType", new TableInfo.Column("mainType", "INTEGER", true, 0));
        _columnsDialogPushTable.put("displayTime", new TableInfo.Column("displayTime", "INTEGER", true, 0));
        _columnsDialogPushTable.put("dialogType", new TableInfo.Column("dialogType", "INTEGER", true, 0));
        _columnsDialogPushTable.put("systemCode", new TableInfo.Column("systemCode", "TEXT", false, 0));
        _columnsDialogPushTable.put("businessScene", new TableInfo.Column("businessScene", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDialogPushTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDialogPushTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDialogPushTable = new TableInfo("dialog_push_table", _columnsDialogPushTable, _foreignKeysDialogPushTable, _indicesDialogPushTable);
        final TableInfo _existingDialogPushTable = TableInfo.read(_db, "dialog_push_table");
        if (! _infoDialogPushTable.equals(_existingDialogPushTable)) {
          throw new IllegalStateException("Migration didn't properly handle dialog_push_table(com.elmelix.basestore.tables.DialogPushBean).\n"
                  + " Expected:\n" + _infoDialogPushTable + "\n"
                  + " Found:\n" + _existingDialogPushTable);
        }
        // Checks dynamic_click_table, the last of the seven; if it matches, validateMigration
        // returns normally and the open goes on to onOpen.
        final HashMap<String, TableInfo.Column> _columnsDynamicClickTable = new HashMap<String, TableInfo.Column>(5);
        _columnsDynamicClickTable.put("dynId", new TableInfo.Column("dynId", "TEXT", true, 1));
        _columnsDynamicClickTable.put("itemName", new TableInfo.Column("itemName", "TEXT", false, 0));
        _columnsDynamicClickTable.put("empNum", new TableInfo.Column("empNum", "TEXT", false, 0));
        _columnsDynamicClickTable.put("serviceId", new TableInfo.Column("serviceId", "TEXT", false, 0));
        _columnsDynamicClickTable.put("count", new TableInfo.Column("count", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDynamicClickTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDynamicClickTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDynamicClickTable = new TableInfo("dynamic_click_table", _columnsDynamicClickTable, _foreignKeysDynamicClickTable, _indicesDynamicClickTable);
        final TableInfo _existingDynamicClickTable = TableInfo.read(_db, "dynamic_click_table");
        if (! _infoDynamicClickTable.equals(_existingDynamicClickTable)) {
          throw new IllegalStateException("Migration didn't properly handle dynamic_click_table(com.elmelix.basestore.tables.DynamicClickBean).\n"
                  + " Expected:\n" + _infoDynamicClickTable + "\n"
                  + " Found:\n" + _existingDynamicClickTable);
        }
      }
    }, "d4d896f8102efb19212ddafc2a12d966", "7cdd432f67aa2a1301a236d06acf1bd4");
    // configuration.name is used as the file name; a null name gives an in-memory database whose
    // contents last only as long as the helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, so the SQLite implementation behind the
    // helper can be swapped without touching this class; it is handed the callback built above,
    // which routes create, upgrade and open events to the delegate.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The names listed must match the created tables exactly; a table left out here would not notify
  // observers when its rows change, even though writes to it still succeed.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "systemMessage", "announce_info_table", "mainSystemMessage", "subSystemMessage", "sign_pay_table", "dialog_push_table", "dynamic_click_table");
  }

  // Deletes every row from all seven tables but keeps the tables, the schema version and
  // room_master_table, so the database stays usable without re-creation.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the deletes and VACUUM below can take a long
    // time on a large file.
    super.assertNotMainThread();
    // Gets the writable connection up front, opening the database if needed, so the finally block
    // can use the same connection even when the deletes throw.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Going through the base class's transaction lets Room track the writes, so observers of
      // these tables are told of the deletions once the transaction ends.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `systemMessage`");
      _db.execSQL("DELETE FROM `announce_info_table`");
      _db.execSQL("DELETE FROM `mainSystemMessage`");
      _db.execSQL("DELETE FROM `subSystemMessage`");
      _db.execSQL("DELETE FROM `sign_pay_table`");
      _db.execSQL("DELETE FROM `dialog_push_table`");
      _db.execSQL("DELETE FROM `dynamic_click_table`");
      // Marks the deletes for commit only if all seven statements ran; if any one throws,
      // endTransaction rolls all of them back and no table is partly cleared.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded, so the transaction is always closed before the
      // checkpoint and VACUUM are tried.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so when this call is nested inside a caller's
      // open transaction the compaction is skipped and only the deletes take effect.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked lazy creation: the unlocked read serves every call after the first, and the
  // check repeated under the lock ensures two threads arriving together build only one
  // SystemMessageDao_Impl. The other six getters follow the same pattern.
  @Override
  public SystemMessageDao getSystemMessageDao() {
    if (_systemMessageDao != null) {
      return _systemMessageDao;
    } else {
      // Locks on the database instance itself, so all seven getters share one lock; creating one
      // DAO briefly blocks the first creation of any other.
      synchronized(this) {
        // A second thread that waited on the lock finds the field already set here and returns the
        // instance built by the first thread.
        if(_systemMessageDao == null) {
          _systemMessageDao = new SystemMessageDao_Impl(this);
        }
        return _systemMessageDao;
      }
    }
  }

  // Same lazy, shared creation, for MainSystemMessageDao_Impl.
  @Override
  public MainSystemMessageDao getMainSystemMessageDao() {
    if (_mainSystemMessageDao != null) {
      return _mainSystemMessageDao;
    } else {
      synchronized(this) {
        if(_mainSystemMessageDao == null) {
          _mainSystemMessageDao = new MainSystemMessageDao_Impl(this);
        }
        return _mainSystemMessageDao;
      }
    }
  }

  // Same lazy, shared creation, for SubSystemMessageDao_Impl.
  @Override
  public SubSystemMessageDao getSubSystemMessageDao() {
    if (_subSystemMessageDao != null) {
      return _subSystemMessageDao;
    } else {
      synchronized(this) {
        if(_subSystemMessageDao == null) {
          _subSystemMessageDao = new SubSystemMessageDao_Impl(this);
        }
        return _subSystemMessageDao;
      }
    }
  }

  // Same lazy, shared creation, for AnnouceDao_Impl.
  @Override
  public AnnouceDao getAnnouceDao() {
    if (_annouceDao != null) {
      return _annouceDao;
    } else {
      synchronized(this) {
        if(_annouceDao == null) {
          _annouceDao = new AnnouceDao_Impl(this);
        }
        return _annouceDao;
      }
    }
  }

  // Same lazy, shared creation, for DynamicClickDao_Impl.
  @Override
  public DynamicClickDao getDynamicClickDao() {
    if (_dynamicClickDao != null) {
      return _dynamicClickDao;
    } else {
      synchronized(this) {
        if(_dynamicClickDao == null) {
          _dynamicClickDao = new DynamicClickDao_Impl(this);
        }
        return _dynamicClickDao;
      }
    }
  }

  // Same lazy, shared creation, for SignPayPushDao_Impl.
  @Override
  public SignPayPushDao getSignPayPushDao() {
    if (_signPayPushDao != null) {
      return _signPayPushDao;
    } else {
      synchronized(this) {
        if(_signPayPushDao == null) {
          _signPayPushDao = new SignPayPushDao_Impl(this);
        }
        return _signPayPushDao;
      }
    }
  }

  // Same lazy, shared creation, for DialogPushDao_Impl; like the others, it is built with this
  // database and not with a connection, so it works before and after the file is opened.
  @Override
  public DialogPushDao getDialogPushDao() {
    if (_dialogPushDao != null) {
      return _dialogPushDao;
    } else {
      synchronized(this) {
        if(_dialogPushDao == null) {
          _dialogPushDao = new DialogPushDao_Impl(this);
        }
        return _dialogPushDao;
      }
    }
  }
}

/*
 * Stores pop-up dialog records (DialogPushBean) in the SQLite table dialog_push_table through
 * Room, and maps each of the thirty bean fields to a column of the same name. The constructor
 * builds the write adapters and a shared delete statement once. Each write method runs its call
 * inside a database transaction, so an exception rolls back every row that call touched. Each read
 * builds a pooled query, binds the employee number (plus a tab or an id), copies every cursor row
 * into a new bean, and frees the cursor and the query in finally. Update and delete find rows by
 * did, while every read filters by empNum.
 */
package com.elmelix.basestore.localstorge.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elmelix.basestore.tables.DialogPushBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter fields are declared with raw types, so calling them with a DialogPushBean would
 * otherwise raise unchecked warnings.
 */
@SuppressWarnings("unchecked")
public final class DialogPushDao_Impl implements DialogPushDao {
  /**
   * Database that runs every statement and query here; it also supplies the begin, mark-successful
   * and end transaction calls used by each write method.
   */
  private final RoomDatabase __db;

  /**
   * Binds all thirty columns of one bean, in the exact column order of its INSERT text.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDialogPushBean;

  /**
   * Finds the row to delete by did alone; no other field of the passed bean affects which row
   * goes.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDialogPushBean;

  /**
   * Rewrites every column, did included, of the row whose did equals the bean's did.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDialogPushBean;

  /**
   * One DELETE filtered by empNum, handed out by acquire and taken back by release so that
   * repeated calls reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDate;

  /**
   * All four holders capture the same database, so every write here shares its connection and
   * transaction state.
   */
  public DialogPushDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insertion binder shared by insertItem and insertItems.
    this.__insertionAdapterOfDialogPushBean = new EntityInsertionAdapter<DialogPushBean>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation, such as a repeated key, fail this statement and
        // throw; the caller's transaction then rolls back. nullif(?, 0) turns a did of 0 into
        // NULL, so a new bean whose did was never set is inserted with no explicit key, while any
        // other did, e.g. 7, is written as given.
        return "INSERT OR ABORT INTO `dialog_push_table`(`did`,`id`,`empNum`,`popupName`,`startTime`,`endTime`,`popupFrequency`,`popupType`,`tabArray`,`pictureUrl`,`pictureOpenType`,`pictureOpenInfo`,`picturePayload`,`textTitle`,`textContent`,`sureButton`,`sureButtonOpenType`,`sureButtonOpenInfo`,`sureButtonPayload`,`cancelButton`,`cancelButtonOpenType`,`cancelButtonOpenInfo`,`cancelButtonPayload`,`lastShowTime`,`nextShowTime`,`mainType`,`displayTime`,`dialogType`,`systemCode`,`businessScene`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DialogPushBean value) {
        // Positions 1 to 30 must follow the column list above exactly. Adding a column means
        // adding it to the SQL and shifting every later index here and in the update binder.
        stmt.bindLong(1, value.did);
        stmt.bindLong(2, value.id);
        // Each text field is checked first, so a null field is stored as SQL NULL instead of being
        // passed to bindString.
        if (value.empNum == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.empNum);
        }
        if (value.popupName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.popupName);
        }
        if (value.startTime == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.startTime);
        }
        if (value.endTime == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.endTime);
        }
        // Numeric fields are bound without a null check, unlike the text fields.
        stmt.bindLong(7, value.popupFrequency);
        stmt.bindLong(8, value.popupType);
        if (value.tabArray == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.tabArray);
        }
        if (value.pictureUrl == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.pictureUrl);
        }
        stmt.bindLong(11, value.pictureOpenType);
        if (value.pictureOpenInfo == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.pictureOpenInfo);
        }
        if (value.picturePayload == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.picturePayload);
        }
        if (value.textTitle == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.textTitle);
        }
        if (value.textContent == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.textContent);
        }
        if (value.sureButton == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.sureButton);
        }
        stmt.bindLong(17, value.sureButtonOpenType);
        if (value.sureButtonOpenInfo == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.sureButtonOpenInfo);
        }
        if (value.sureButtonPayload == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.sureButtonPayload);
        }
        if (value.cancelButton == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.cancelButton);
        }
        stmt.bindLong(21, value.cancelButtonOpenType);
        if (value.cancelButtonOpenInfo == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.cancelButtonOpenInfo);
        }
        if (value.cancelButtonPayload == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.cancelButtonPayload);
        }
        if (value.lastShowTime == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.lastShowTime);
        }
        if (value.nextShowTime == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.nextShowTime);
        }
        // Positions 26 to 28 carry mainType, displayTime and dialogType; mainType is the sort key
        // of queryDialogListByTabNum.
        stmt.bindLong(26, value.mainType);
        stmt.bindLong(27, value.displayTime);
        stmt.bindLong(28, value.dialogType);
        if (value.systemCode == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.systemCode);
        }
        if (value.businessScene == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.businessScene);
        }
      }
    };
    // Delete binder used by deleteItem.
    this.__deletionAdapterOfDialogPushBean = new EntityDeletionOrUpdateAdapter<DialogPushBean>(__db) {
      @Override
      public String createQuery() {
        // Only did is bound, so a bean needs nothing but the right did to delete its row. A did
        // that matches no row deletes nothing and counts 0.
        return "DELETE FROM `dialog_push_table` WHERE `did` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DialogPushBean value) {
        stmt.bindLong(1, value.did);
      }
    };
    // Update binder shared by updateItem and updateItems.
    this.__updateAdapterOfDialogPushBean = new EntityDeletionOrUpdateAdapter<DialogPushBean>(__db) {
      @Override
      public String createQuery() {
        // The SET list repeats the insert column order, and a thirty-first placeholder in WHERE
        // selects the row. A did that matches no row changes nothing and counts 0. OR ABORT makes
        // a constraint failure throw.
        return "UPDATE OR ABORT `dialog_push_table` SET `did` = ?,`id` = ?,`empNum` = ?,`popupName` = ?,`startTime` = ?,`endTime` = ?,`popupFrequency` = ?,`popupType` = ?,`tabArray` = ?,`pictureUrl` = ?,`pictureOpenType` = ?,`pictureOpenInfo` = ?,`picturePayload` = ?,`textTitle` = ?,`textContent` = ?,`sureButton` = ?,`sureButtonOpenType` = ?,`sureButtonOpenInfo` = ?,`sureButtonPayload` = ?,`cancelButton` = ?,`cancelButtonOpenType` = ?,`cancelButtonOpenInfo` = ?,`cancelButtonPayload` = ?,`lastShowTime` = ?,`nextShowTime` = ?,`mainType` = ?,`displayTime` = ?,`dialogType` = ?,`systemCode` = ?,`businessScene` = ? WHERE `did` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DialogPushBean value) {
        // Positions 1 to 30 mirror the insertion binder, and the two must stay in step whenever
        // columns change.
        stmt.bindLong(1, value.did);
        stmt.bindLong(2, value.id);
        if (value.empNum == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.empNum);
        }
        if (value.popupName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.popupName);
        }
        if (value.startTime == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.startTime);
        }
        if (value.endTime == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.endTime);
        }
        stmt.bindLong(7, value.popupFrequency);
        stmt.bindLong(8, value.popupType);
        if (value.tabArray == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.tabArray);
        }
        if (value.pictureUrl == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.pictureUrl);
        }
        stmt.bindLong(11, value.pictureOpenType);
        if (value.pictureOpenInfo == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.pictureOpenInfo);
        }
        if (value.picturePayload == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.picturePayload);
        }
        if (value.textTitle == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.textTitle);
        }
        if (value.textContent == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.textContent);
        }
        if (value.sureButton == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.sureButton);
        }
        stmt.bindLong(17, value.sureButtonOpenType);
        if (value.sureButtonOpenInfo == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.sureButtonOpenInfo);
        }
        if (value.sureButtonPayload == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.sureButtonPayload);
        }
        if (value.cancelButton == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.cancelButton);
        }
        stmt.bindLong(21, value.cancelButtonOpenType);
        if (value.cancelButtonOpenInfo == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.cancelButtonOpenInfo);
        }
        if (value.cancelButtonPayload == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.cancelButtonPayload);
        }
        if (value.lastShowTime == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.lastShowTime);
        }
        if (value.nextShowTime == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.nextShowTime);
        }
        stmt.bindLong(26, value.mainType);
        stmt.bindLong(27, value.displayTime);
        stmt.bindLong(28, value.dialogType);
        if (value.systemCode == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.systemCode);
        }
        if (value.businessScene == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.businessScene);
        }
        // Placeholder 31 is the WHERE did, so the row is found by the bean's own did, and column
        // did is set to that same value again.
        stmt.bindLong(31, value.did);
      }
    };
    // Reused DELETE for deleteAllDate; its SQL text is fixed, so one statement serves every
    // employee number.
    this.__preparedStmtOfDeleteAllDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // If empNum is bound as NULL, the test empNum = NULL is never true in SQL, so nothing is
        // deleted and the count is 0.
        final String _query = "DELETE FROM dialog_push_table where empNum = ? ";
        return _query;
      }
    };
  }

  @Override
  public Long insertItem(DialogPushBean item) {
    // If the insertion throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls back, so the exception reaches the caller with nothing written.
    __db.beginTransaction();
    try {
      // The result is the SQLite row id of the new row, boxed to Long on return.
      long _result = __insertionAdapterOfDialogPushBean.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long[] insertItems(List<DialogPushBean> items) {
    // All beans are inserted under one transaction, so an abort on any one of them undoes those
    // already inserted in the same call. The array holds one row id per bean, in list order; an
    // empty list gives an empty array.
    __db.beginTransaction();
    try {
      Long[] _result = __insertionAdapterOfDialogPushBean.insertAndReturnIdsArrayBox(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteItem(DialogPushBean item) {
    // _total starts at 0 and receives the number of rows whose did matched the bean.
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle binds the bean's did and runs the DELETE, returning the affected-row count.
      _total +=__deletionAdapterOfDialogPushBean.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItem(DialogPushBean item) {
    int _total = 0;
    // Uses the same transaction pattern as the inserts; a thrown exception leaves the row
    // unchanged.
    __db.beginTransaction();
    try {
      // The count is the number of rows whose did matched, 0 if none did.
      _total +=__updateAdapterOfDialogPushBean.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItems(List<DialogPushBean> items) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per bean and sums the counts. For example, three beans
      // of which two have stored rows give 2. All of them run in one transaction, so a failure on
      // any bean rolls back the others.
      _total +=__updateAdapterOfDialogPushBean.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAllDate(String empNum) {
    // The statement is acquired before the transaction and released only after endTransaction in
    // finally, so it is handed back even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDate.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The only placeholder is empNum, bound as NULL when the argument is null.
      if (empNum == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, empNum);
      }
      // executeUpdateDelete returns the number of rows removed, e.g. 4 if that employee had four
      // stored dialogs.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllDate.release(_stmt);
    }
  }

  @Override
  public List<DialogPushBean> queryDialogListByTabNum(String tabNum, String empNum) {
    // The LIKE test is a substring match on the stored tabArray text: tabNum "3" matches a
    // tabArray of "1,3,5". A null tabNum makes the whole pattern NULL, so no row matches. A % or _
    // inside tabNum acts as a wildcard. Rows come back in ascending mainType order.
    final String _sql = "select * from dialog_push_table where empNum = ? and tabArray like '%' || ? || '%'order by mainType asc ";
    // The second argument is the placeholder count, 2 here. The pooled query must be released,
    // which the finally block does after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Placeholder 1 is empNum and placeholder 2 is tabNum, matching their order in the SQL rather
    // than the order of the method parameters.
    if (empNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empNum);
    }
    _argIndex = 2;
    if (tabNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tabNum);
    }
    // Reads run without an explicit transaction, unlike the writes.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if the result lacks a column, so a renamed column fails here instead of reading the wrong
      // data.
      final int _cursorIndexOfDid = _cursor.getColumnIndexOrThrow("did");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfEmpNum = _cursor.getColumnIndexOrThrow("empNum");
      final int _cursorIndexOfPopupName = _cursor.getColumnIndexOrThrow("popupName");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
      final int _cursorIndexOfPopupFrequency = _cursor.getColumnIndexOrThrow("popupFrequency");
      final int _cursorIndexOfPopupType = _cursor.getColumnIndexOrThrow("popupType");
      final int _cursorIndexOfTabArray = _cursor.getColumnIndexOrThrow("tabArray");
      final int _cursorIndexOfPictureUrl = _cursor.getColumnIndexOrThrow("pictureUrl");
      final int _cursorIndexOfPictureOpenType = _cursor.getColumnIndexOrThrow("pictureOpenType");
      final int _cursorIndexOfPictureOpenInfo = _cursor.getColumnIndexOrThrow("pictureOpenInfo");
      final int _cursorIndexOfPicturePayload = _cursor.getColumnIndexOrThrow("picturePayload");
      final int _cursorIndexOfTextTitle = _cursor.getColumnIndexOrThrow("textTitle");
      final int _cursorIndexOfTextContent = _cursor.getColumnIndexOrThrow("textContent");
      final int _cursorIndexOfSureButton = _cursor.getColumnIndexOrThrow("sureButton");
      final int _cursorIndexOfSureButtonOpenType = _cursor.getColumnIndexOrThrow("sureButtonOpenType");
      final int _cursorIndexOfSureButtonOpenInfo = _cursor.getColumnIndexOrThrow("sureButtonOpenInfo");
      final int _cursorIndexOfSureButtonPayload = _cursor.getColumnIndexOrThrow("sureButtonPayload");
      final int _cursorIndexOfCancelButton = _cursor.getColumnIndexOrThrow("cancelButton");
      final int _cursorIndexOfCancelButtonOpenType = _cursor.getColumnIndexOrThrow("cancelButtonOpenType");
      final int _cursorIndexOfCancelButtonOpenInfo = _cursor.getColumnIndexOrThrow("cancelButtonOpenInfo");
      final int _cursorIndexOfCancelButtonPayload = _cursor.getColumnIndexOrThrow("cancelButtonPayload");
      final int _cursorIndexOfLastShowTime = _cursor.getColumnIndexOrThrow("lastShowTime");
      final int _cursorIndexOfNextShowTime = _cursor.getColumnIndexOrThrow("nextShowTime");
      final int _cursorIndexOfMainType = _cursor.getColumnIndexOrThrow("mainType");
      final int _cursorIndexOfDisplayTime = _cursor.getColumnIndexOrThrow("displayTime");
      final int _cursorIndexOfDialogType = _cursor.getColumnIndexOrThrow("dialogType");
      final int _cursorIndexOfSystemCode = _cursor.getColumnIndexOrThrow("systemCode");
      final int _cursorIndexOfBusinessScene = _cursor.getColumnIndexOrThrow("businessScene");
      // The list is sized from the row count so it does not grow while filling. No matching rows
      // yields an empty list, not null.
      final List<DialogPushBean> _result = new ArrayList<DialogPushBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DialogPushBean _item;
        _item = new DialogPushBean();
        // A NULL in a numeric column reads back as 0, while a NULL text column reads back as null.
        _item.did = _cursor.getInt(_cursorIndexOfDid);
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.empNum = _cursor.getString(_cursorIndexOfEmpNum);
        _item.popupName = _cursor.getString(_cursorIndexOfPopupName);
        _item.startTime = _cursor.getString(_cursorIndexOfStartTime);
        _item.endTime = _cursor.getString(_cursorIndexOfEndTime);
        _item.popupFrequency = _cursor.getLong(_cursorIndexOfPopupFrequency);
        _item.popupType = _cursor.getLong(_cursorIndexOfPopupType);
        _item.tabArray = _cursor.getString(_cursorIndexOfTabArray);
        _item.pictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
        _item.pictureOpenType = _cursor.getInt(_cursorIndexOfPictureOpenType);
        _item.pictureOpenInfo = _cursor.getString(_cursorIndexOfPictureOpenInfo);
        _item.picturePayload = _cursor.getString(_cursorIndexOfPicturePayload);
        _item.textTitle = _cursor.getString(_cursorIndexOfTextTitle);
        _item.textContent = _cursor.getString(_cursorIndexOfTextContent);
        _item.sureButton = _cursor.getString(_cursorIndexOfSureButton);
        _item.sureButtonOpenType = _cursor.getInt(_cursorIndexOfSureButtonOpenType);
        _item.sureButtonOpenInfo = _cursor.getString(_cursorIndexOfSureButtonOpenInfo);
        _item.sureButtonPayload = _cursor.getString(_cursorIndexOfSureButtonPayload);
        _item.cancelButton = _cursor.getString(_cursorIndexOfCancelButton);
        _item.cancelButtonOpenType = _cursor.getInt(_cursorIndexOfCancelButtonOpenType);
        _item.cancelButtonOpenInfo = _cursor.getString(_cursorIndexOfCancelButtonOpenInfo);
        _item.cancelButtonPayload = _cursor.getString(_cursorIndexOfCancelButtonPayload);
        _item.lastShowTime = _cursor.getString(_cursorIndexOfLastShowTime);
        _item.nextShowTime = _cursor.getString(_cursorIndexOfNextShowTime);
        _item.mainType = _cursor.getLong(_cursorIndexOfMainType);
        _item.displayTime = _cursor.getLong(_cursorIndexOfDisplayTime);
        _item.dialogType = _cursor.getLong(_cursorIndexOfDialogType);
        _item.systemCode = _cursor.getString(_cursorIndexOfSystemCode);
        _item.businessScene = _cursor.getString(_cursorIndexOfBusinessScene);
        // Each row becomes its own new bean, so the returned beans share no state with one
        // another.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released; both steps run even if a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DialogPushBean> queryDialogAllList(String empNum) {
    final String _sql = "select * from dialog_push_table where empNum = ? ";
    // One placeholder, for empNum.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (empNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empNum);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Uses the same by-name column lookup and per-row copying as queryDialogListByTabNum, minus
      // the tab filter and the sort.
      final int _cursorIndexOfDid = _cursor.getColumnIndexOrThrow("did");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfEmpNum = _cursor.getColumnIndexOrThrow("empNum");
      final int _cursorIndexOfPopupName = _cursor.getColumnIndexOrThrow("popupName");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
      final int _cursorIndexOfPopupFrequency = _cursor.getColumnIndexOrThrow("popupFrequency");
      final int _cursorIndexOfPopupType = _cursor.getColumnIndexOrThrow("popupType");
      final int _cursorIndexOfTabArray = _cursor.getColumnIndexOrThrow("tabArray");
      final int _cursorIndexOfPictureUrl = _cursor.getColumnIndexOrThrow("pictureUrl");
      final int _cursorIndexOfPictureOpenType = _cursor.getColumnIndexOrThrow("pictureOpenType");
      final int _cursorIndexOfPictureOpenInfo = _cursor.getColumnIndexOrThrow("pictureOpenInfo");
      final int _cursorIndexOfPicturePayload = _cursor.getColumnIndexOrThrow("picturePayload");
      final int _cursorIndexOfTextTitle = _cursor.getColumnIndexOrThrow("textTitle");
      final int _cursorIndexOfTextContent = _cursor.getColumnIndexOrThrow("textContent");
      final int _cursorIndexOfSureButton = _cursor.getColumnIndexOrThrow("sureButton");
      final int _cursorIndexOfSureButtonOpenType = _cursor.getColumnIndexOrThrow("sureButtonOpenType");
      final int _cursorIndexOfSureButtonOpenInfo = _cursor.getColumnIndexOrThrow("sureButtonOpenInfo");
      final int _cursorIndexOfSureButtonPayload = _cursor.getColumnIndexOrThrow("sureButtonPayload");
      final int _cursorIndexOfCancelButton = _cursor.getColumnIndexOrThrow("cancelButton");
      final int _cursorIndexOfCancelButtonOpenType = _cursor.getColumnIndexOrThrow("cancelButtonOpenType");
      final int _cursorIndexOfCancelButtonOpenInfo = _cursor.getColumnIndexOrThrow("cancelButtonOpenInfo");
      final int _cursorIndexOfCancelButtonPayload = _cursor.getColumnIndexOrThrow("cancelButtonPayload");
      final int _cursorIndexOfLastShowTime = _cursor.getColumnIndexOrThrow("lastShowTime");
      final int _cursorIndexOfNextShowTime = _cursor.getColumnIndexOrThrow("nextShowTime");
      final int _cursorIndexOfMainType = _cursor.getColumnIndexOrThrow("mainType");
      final int _cursorIndexOfDisplayTime = _cursor.getColumnIndexOrThrow("displayTime");
      final int _cursorIndexOfDialogType = _cursor.getColumnIndexOrThrow("dialogType");
      final int _cursorIndexOfSystemCode = _cursor.getColumnIndexOrThrow("systemCode");
      final int _cursorIndexOfBusinessScene = _cursor.getColumnIndexOrThrow("businessScene");
      // An employee with no stored dialogs gets an empty list.
      final List<DialogPushBean> _result = new ArrayList<DialogPushBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DialogPushBean _item;
        _item = new DialogPushBean();
        _item.did = _cursor.getInt(_cursorIndexOfDid);
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.empNum = _cursor.getString(_cursorIndexOfEmpNum);
        _item.popupName = _cursor.getString(_cursorIndexOfPopupName);
        _item.startTime = _cursor.getString(_cursorIndexOfStartTime);
        _item.endTime = _cursor.getString(_cursorIndexOfEndTime);
        _item.popupFrequency = _cursor.getLong(_cursorIndexOfPopupFrequency);
        _item.popupType = _cursor.getLong(_cursorIndexOfPopupType);
        _item.tabArray = _cursor.getString(_cursorIndexOfTabArray);
        _item.pictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
        _item.pictureOpenType = _cursor.getInt(_cursorIndexOfPictureOpenType);
        _item.pictureOpenInfo = _cursor.getString(_cursorIndexOfPictureOpenInfo);
        _item.picturePayload = _cursor.getString(_cursorIndexOfPicturePayload);
        _item.textTitle = _cursor.getString(_cursorIndexOfTextTitle);
        _item.textContent = _cursor.getString(_cursorIndexOfTextContent);
        _item.sureButton = _cursor.getString(_cursorIndexOfSureButton);
        _item.sureButtonOpenType = _cursor.getInt(_cursorIndexOfSureButtonOpenType);
        _item.sureButtonOpenInfo = _cursor.getString(_cursorIndexOfSureButtonOpenInfo);
        _item.sureButtonPayload = _cursor.getString(_cursorIndexOfSureButtonPayload);
        _item.cancelButton = _cursor.getString(_cursorIndexOfCancelButton);
        _item.cancelButtonOpenType = _cursor.getInt(_cursorIndexOfCancelButtonOpenType);
        _item.cancelButtonOpenInfo = _cursor.getString(_cursorIndexOfCancelButtonOpenInfo);
        _item.cancelButtonPayload = _cursor.getString(_cursorIndexOfCancelButtonPayload);
        _item.lastShowTime = _cursor.getString(_cursorIndexOfLastShowTime);
        _item.nextShowTime = _cursor.getString(_cursorIndexOfNextShowTime);
        _item.mainType = _cursor.getLong(_cursorIndexOfMainType);
        _item.displayTime = _cursor.getLong(_cursorIndexOfDisplayTime);
        _item.dialogType = _cursor.getLong(_cursorIndexOfDialogType);
        _item.systemCode = _cursor.getString(_cursorIndexOfSystemCode);
        _item.businessScene = _cursor.getString(_cursorIndexOfBusinessScene);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DialogPushBean queryDialogById(String empNum, long id) {
    final String _sql = "select * from dialog_push_table where empNum = ? and id =? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Placeholder 1 is empNum and placeholder 2 is id, in SQL order.
    int _argIndex = 1;
    if (empNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empNum);
    }
    _argIndex = 2;
    // id arrives as a primitive long, so it is bound with no null check.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // The lookup is identical to the list queries, so a missing column throws here even when no
      // row matches.
      final int _cursorIndexOfDid = _cursor.getColumnIndexOrThrow("did");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfEmpNum = _cursor.getColumnIndexOrThrow("empNum");
      final int _cursorIndexOfPopupName = _cursor.getColumnIndexOrThrow("popupName");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
      final int _cursorIndexOfPopupFrequency = _cursor.getColumnIndexOrThrow("popupFrequency");
      final int _cursorIndexOfPopupType = _cursor.getColumnIndexOrThrow("popupType");
      final int _cursorIndexOfTabArray = _cursor.getColumnIndexOrThrow("tabArray");
      final int _cursorIndexOfPictureUrl = _cursor.getColumnIndexOrThrow("pictureUrl");
      final int _cursorIndexOfPictureOpenType = _cursor.getColumnIndexOrThrow("pictureOpenType");
      final int _cursorIndexOfPictureOpenInfo = _cursor.getColumnIndexOrThrow("pictureOpenInfo");
      final int _cursorIndexOfPicturePayload = _cursor.getColumnIndexOrThrow("picturePayload");
      final int _cursorIndexOfTextTitle = _cursor.getColumnIndexOrThrow("textTitle");
      final int _cursorIndexOfTextContent = _cursor.getColumnIndexOrThrow("textContent");
      final int _cursorIndexOfSureButton = _cursor.getColumnIndexOrThrow("sureButton");
      final int _cursorIndexOfSureButtonOpenType = _cursor.getColumnIndexOrThrow("sureButtonOpenType");
      final int _cursorIndexOfSureButtonOpenInfo = _cursor.getColumnIndexOrThrow("sureButtonOpenInfo");
      final int _cursorIndexOfSureButtonPayload = _cursor.getColumnIndexOrThrow("sureButtonPayload");
      final int _cursorIndexOfCancelButton = _cursor.getColumnIndexOrThrow("cancelButton");
      final int _cursorIndexOfCancelButtonOpenType = _cursor.getColumnIndexOrThrow("cancelButtonOpenType");
      final int _cursorIndexOfCancelButtonOpenInfo = _cursor.getColumnIndexOrThrow("cancelButtonOpenInfo");
      final int _cursorIndexOfCancelButtonPayload = _cursor.getColumnIndexOrThrow("cancelButtonPayload");
      final int _cursorIndexOfLastShowTime = _cursor.getColumnIndexOrThrow("lastShowTime");
      final int _cursorIndexOfNextShowTime = _cursor.getColumnIndexOrThrow("nextShowTime");
      final int _cursorIndexOfMainType = _cursor.getColumnIndexOrThrow("mainType");
      final int _cursorIndexOfDisplayTime = _cursor.getColumnIndexOrThrow("displayTime");
      final int _cursorIndexOfDialogType = _cursor.getColumnIndexOrThrow("dialogType");
      final int _cursorIndexOfSystemCode = _cursor.getColumnIndexOrThrow("systemCode");
      final int _cursorIndexOfBusinessScene = _cursor.getColumnIndexOrThrow("businessScene");
      final DialogPushBean _result;
      // Only the first row is read. If several rows share this empNum and id, which one comes back
      // is not fixed, because the SQL has no ORDER BY. No matching row returns null, so callers
      // must check for it.
      if(_cursor.moveToFirst()) {
        _result = new DialogPushBean();
        _result.did = _cursor.getInt(_cursorIndexOfDid);
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.empNum = _cursor.getString(_cursorIndexOfEmpNum);
        _result.popupName = _cursor.getString(_cursorIndexOfPopupName);
        _result.startTime = _cursor.getString(_cursorIndexOfStartTime);
        _result.endTime = _cursor.getString(_cursorIndexOfEndTime);
        _result.popupFrequency = _cursor.getLong(_cursorIndexOfPopupFrequency);
        _result.popupType = _cursor.getLong(_cursorIndexOfPopupType);
        _result.tabArray = _cursor.getString(_cursorIndexOfTabArray);
        _result.pictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
        _result.pictureOpenType = _cursor.getInt(_cursorIndexOfPictureOpenType);
        _result.pictureOpenInfo = _cursor.getString(_cursorIndexOfPictureOpenInfo);
        _result.picturePayload = _cursor.getString(_cursorIndexOfPicturePayload);
        _result.textTitle = _cursor.getString(_cursorIndexOfTextTitle);
        _result.textContent = _cursor.getString(_cursorIndexOfTextContent);
        _result.sureButton = _cursor.getString(_cursorIndexOfSureButton);
        _result.sureButtonOpenType = _cursor.getInt(_cursorIndexOfSureButtonOpenType);
        _result.sureButtonOpenInfo = _cursor.getString(_cursorIndexOfSureButtonOpenInfo);
        _result.sureButtonPayload = _cursor.getString(_cursorIndexOfSureButtonPayload);
        _result.cancelButton = _cursor.getString(_cursorIndexOfCancelButton);
        _result.cancelButtonOpenType = _cursor.getInt(_cursorIndexOfCancelButtonOpenType);
        _result.cancelButtonOpenInfo = _cursor.getString(_cursorIndexOfCancelButtonOpenInfo);
        _result.cancelButtonPayload = _cursor.getString(_cursorIndexOfCancelButtonPayload);
        _result.lastShowTime = _cursor.getString(_cursorIndexOfLastShowTime);
        _result.nextShowTime = _cursor.getString(_cursorIndexOfNextShowTime);
        _result.mainType = _cursor.getLong(_cursorIndexOfMainType);
        _result.displayTime = _cursor.getLong(_cursorIndexOfDisplayTime);
        _result.dialogType = _cursor.getLong(_cursorIndexOfDialogType);
        _result.systemCode = _cursor.getString(_cursorIndexOfSystemCode);
        _result.businessScene = _cursor.getString(_cursorIndexOfBusinessScene);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are freed whether a row was found, none was, or a lookup
      // threw.
      _cursor.close();
      _statement.release();
    }
  }
}

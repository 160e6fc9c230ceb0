/*
 * Maps ReceiveList objects to and from rows of the receiveList table through a Room database. The
 * constructor builds three reusable statement adapters (insert, delete matched by countryCode,
 * full-row update matched by countryCode), and every write method runs its adapter inside its own
 * transaction. Read methods instead acquire a pooled query, bind countryCode and status, read the
 * cursor, and then close the cursor and release the query. Each transaction follows the same
 * order: beginTransaction, the adapter call, setTransactionSuccessful, and endTransaction in
 * finally, so any exception rolls back the work.
 */
package com.elmelix.basestore.feedbackstorge.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elmelix.basestore.tables.ReceiveList;

import java.util.List;

public final class ReceiveListDao_Impl implements ReceiveListDao {
  /**
   * Database shared by the three adapters and by the read queries; every write method opens and
   * closes a transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * Compiled once and reused by both insert methods, so a batch insert does not build its
   * statement again for each item.
   */
  private final EntityInsertionAdapter __insertionAdapterOfReceiveList;

  /**
   * Matches rows only by countryCode, so the other field values of the object passed for deletion
   * have no effect.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfReceiveList;

  /**
   * Rewrites all 26 columns of every row whose countryCode equals the object's countryCode.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfReceiveList;

  public ReceiveListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReceiveList = new EntityInsertionAdapter<ReceiveList>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint conflict stops the statement and surfaces as an exception
        // instead of replacing the row. Placeholder positions 1 to 26 follow this column order and
        // must line up with the indices used in bind below.
        return "INSERT OR ABORT INTO `receiveList`(`contrabandOther`,`countryAbbreviation`,`countryCode`,`countryNameEn`,`countryNameZh`,`freightPayType`,`insuredAmountLimit`,`minInsured`,`openInsured`,`payType`,`pickUpService`,`rate`,`singleWeightLimit`,`taxPayType`,`telAreaCode`,`telMaxLengthLimit`,`telMinLengthLimit`,`volume`,`weightLimit`,`zipCodeLength`,`zipCodeRule`,`status`,`contraband`,`nameRequirement`,`helpAndOther`,`internalServiceHotline`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReceiveList value) {
        // Nullable String fields bind SQL NULL explicitly, because bindString does not take a null
        // value.
        if (value.contrabandOther == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.contrabandOther);
        }
        if (value.countryAbbreviation == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.countryAbbreviation);
        }
        if (value.countryCode == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.countryCode);
        }
        if (value.countryNameEn == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.countryNameEn);
        }
        if (value.countryNameZh == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.countryNameZh);
        }
        if (value.freightPayType == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.freightPayType);
        }
        // Primitive fields cannot be null, so they are bound directly: insuredAmountLimit and
        // openInsured as integers, minInsured as a double.
        stmt.bindLong(7, value.insuredAmountLimit);
        stmt.bindDouble(8, value.minInsured);
        stmt.bindLong(9, value.openInsured);
        if (value.payType == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.payType);
        }
        if (value.pickUpService == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.pickUpService);
        }
        stmt.bindDouble(12, value.rate);
        stmt.bindDouble(13, value.singleWeightLimit);
        if (value.taxPayType == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.taxPayType);
        }
        if (value.telAreaCode == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.telAreaCode);
        }
        if (value.telMaxLengthLimit == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.telMaxLengthLimit);
        }
        if (value.telMinLengthLimit == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.telMinLengthLimit);
        }
        if (value.volume == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.volume);
        }
        stmt.bindDouble(19, value.weightLimit);
        if (value.zipCodeLength == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.zipCodeLength);
        }
        if (value.zipCodeRule == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.zipCodeRule);
        }
        // The status column is written here and later used as a filter by every read query in this
        // class.
        stmt.bindLong(22, value.status);
        if (value.contraband == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.contraband);
        }
        if (value.nameRequirement == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.nameRequirement);
        }
        if (value.helpAndOther == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.helpAndOther);
        }
        if (value.internalServiceHotline == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.internalServiceHotline);
        }
      }
    };
    this.__deletionAdapterOfReceiveList = new EntityDeletionOrUpdateAdapter<ReceiveList>(__db) {
      @Override
      public String createQuery() {
        // A null countryCode binds NULL, and in SQL `countryCode = NULL` is never true, so such an
        // object deletes zero rows.
        return "DELETE FROM `receiveList` WHERE `countryCode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReceiveList value) {
        if (value.countryCode == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.countryCode);
        }
      }
    };
    this.__updateAdapterOfReceiveList = new EntityDeletionOrUpdateAdapter<ReceiveList>(__db) {
      @Override
      public String createQuery() {
        // The SET list also writes countryCode back to the value it is matched on, which takes 27
        // placeholders in all; the last one is the WHERE key.
        return "UPDATE OR ABORT `receiveList` SET `contrabandOther` = ?,`countryAbbreviation` = ?,`countryCode` = ?,`countryNameEn` = ?,`countryNameZh` = ?,`freightPayType` = ?,`insuredAmountLimit` = ?,`minInsured` = ?,`openInsured` = ?,`payType` = ?,`pickUpService` = ?,`rate` = ?,`singleWeightLimit` = ?,`taxPayType` = ?,`telAreaCode` = ?,`telMaxLengthLimit` = ?,`telMinLengthLimit` = ?,`volume` = ?,`weightLimit` = ?,`zipCodeLength` = ?,`zipCodeRule` = ?,`status` = ?,`contraband` = ?,`nameRequirement` = ?,`helpAndOther` = ?,`internalServiceHotline` = ? WHERE `countryCode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReceiveList value) {
        if (value.contrabandOther == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.contrabandOther);
        }
        if (value.countryAbbreviation == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.countryAbbreviation);
        }
        if (value.countryCode == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.countryCode);
        }
        if (value.countryNameEn == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.countryNameEn);
        }
        if (value.countryNameZh == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.countryNameZh);
        }
        if (value.freightPayType == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.freightPayType);
        }
        stmt.bindLong(7, value.insuredAmountLimit);
        stmt.bindDouble(8, value.minInsured);
        stmt.bindLong(9, value.openInsured);
        if (value.payType == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.payType);
        }
        if (value.pickUpService == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.pickUpService);
        }
        stmt.bindDouble(12, value.rate);
        stmt.bindDouble(13, value.singleWeightLimit);
        if (value.taxPayType == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.taxPayType);
        }
        if (value.telAreaCode == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.telAreaCode);
        }
        if (value.telMaxLengthLimit == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.telMaxLengthLimit);
        }
        if (value.telMinLengthLimit == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.telMinLengthLimit);
        }
        if (value.volume == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.volume);
        }
        stmt.bindDouble(19, value.weightLimit);
        if (value.zipCodeLength == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.zipCodeLength);
        }
        if (value.zipCodeRule == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.zipCodeRule);
        }
        stmt.bindLong(22, value.status);
        if (value.contraband == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.contraband);
        }
        if (value.nameRequirement == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.nameRequirement);
        }
        if (value.helpAndOther == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.helpAndOther);
        }
        if (value.internalServiceHotline == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.internalServiceHotline);
        }
        // Position 27 is the WHERE key and repeats the value bound at position 3. A null here
        // matches no row, so the update reports 0.
        if (value.countryCode == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.countryCode);
        }
      }
    };
  }

  /**
   * Returns the SQLite rowid of the new row. If the insert aborts, setTransactionSuccessful is
   * skipped, endTransaction rolls back, and the exception reaches the caller.
   */
  @Override
  public Long insertItem(ReceiveList item) {
    __db.beginTransaction();
    try {
      Long _result = __insertionAdapterOfReceiveList.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All items are inserted in one transaction. If one item aborts, the earlier inserts in the same
   * list are rolled back as well. The returned ids follow list order, so an empty list gives an
   * empty array.
   */
  @Override
  public Long[] insertItems(List<ReceiveList> items) {
    __db.beginTransaction();
    try {
      Long[] _result = __insertionAdapterOfReceiveList.insertAndReturnIdsArrayBox(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows removed, which is 0 when no row has the item's countryCode.
   */
  @Override
  public int deleteItem(ReceiveList item) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfReceiveList.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows changed, which is 0 when no stored row has the item's countryCode.
   * Use insertItem to add a new one.
   */
  @Override
  public int updateItem(ReceiveList item) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfReceiveList.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple runs the update for each item and adds up the changed-row counts. For example,
   * three items of which only two have stored countryCodes give 2. All updates commit or roll back
   * together.
   */
  @Override
  public int updateItems(List<ReceiveList> items) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfReceiveList.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the row whose countryCode and status both match, or null if there is none. With no
   * ORDER BY, if several rows match, the one returned is whichever the cursor yields first.
   */
  @Override
  public ReceiveList getReceiveList(String countryCode, int status) {
    final String _sql = "select * from receiveList where countryCode = ? and status = ?";
    // Takes a pooled query sized for two arguments. It must be handed back with release, which the
    // finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null countryCode binds NULL, which never equals any stored value, so this method then
    // returns null.
    if (countryCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryCode);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, status);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Every column index is looked up once before any row is read. A column missing from the
      // table makes getColumnIndexOrThrow throw an exception rather than read the wrong field.
      final int _cursorIndexOfContrabandOther = _cursor.getColumnIndexOrThrow("contrabandOther");
      final int _cursorIndexOfCountryAbbreviation = _cursor.getColumnIndexOrThrow("countryAbbreviation");
      final int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("countryCode");
      final int _cursorIndexOfCountryNameEn = _cursor.getColumnIndexOrThrow("countryNameEn");
      final int _cursorIndexOfCountryNameZh = _cursor.getColumnIndexOrThrow("countryNameZh");
      final int _cursorIndexOfFreightPayType = _cursor.getColumnIndexOrThrow("freightPayType");
      final int _cursorIndexOfInsuredAmountLimit = _cursor.getColumnIndexOrThrow("insuredAmountLimit");
      final int _cursorIndexOfMinInsured = _cursor.getColumnIndexOrThrow("minInsured");
      final int _cursorIndexOfOpenInsured = _cursor.getColumnIndexOrThrow("openInsured");
      final int _cursorIndexOfPayType = _cursor.getColumnIndexOrThrow("payType");
      final int _cursorIndexOfPickUpService = _cursor.getColumnIndexOrThrow("pickUpService");
      final int _cursorIndexOfRate = _cursor.getColumnIndexOrThrow("rate");
      final int _cursorIndexOfSingleWeightLimit = _cursor.getColumnIndexOrThrow("singleWeightLimit");
      final int _cursorIndexOfTaxPayType = _cursor.getColumnIndexOrThrow("taxPayType");
      final int _cursorIndexOfTelAreaCode = _cursor.getColumnIndexOrThrow("telAreaCode");
      final int _cursorIndexOfTelMaxLengthLimit = _cursor.getColumnIndexOrThrow("telMaxLengthLimit");
      final int _cursorIndexOfTelMinLengthLimit = _cursor.getColumnIndexOrThrow("telMinLengthLimit");
      final int _cursorIndexOfVolume = _cursor.getColumnIndexOrThrow("volume");
      final int _cursorIndexOfWeightLimit = _cursor.getColumnIndexOrThrow("weightLimit");
      final int _cursorIndexOfZipCodeLength = _cursor.getColumnIndexOrThrow("zipCodeLength");
      final int _cursorIndexOfZipCodeRule = _cursor.getColumnIndexOrThrow("zipCodeRule");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfContraband = _cursor.getColumnIndexOrThrow("contraband");
      final int _cursorIndexOfNameRequirement = _cursor.getColumnIndexOrThrow("nameRequirement");
      final int _cursorIndexOfHelpAndOther = _cursor.getColumnIndexOrThrow("helpAndOther");
      final int _cursorIndexOfInternalServiceHotline = _cursor.getColumnIndexOrThrow("internalServiceHotline");
      final ReceiveList _result;
      // moveToFirst is false when nothing matched, and that case leads to the null result below.
      if(_cursor.moveToFirst()) {
        _result = new ReceiveList();
        _result.contrabandOther = _cursor.getString(_cursorIndexOfContrabandOther);
        _result.countryAbbreviation = _cursor.getString(_cursorIndexOfCountryAbbreviation);
        _result.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
        _result.countryNameEn = _cursor.getString(_cursorIndexOfCountryNameEn);
        _result.countryNameZh = _cursor.getString(_cursorIndexOfCountryNameZh);
        _result.freightPayType = _cursor.getString(_cursorIndexOfFreightPayType);
        // Columns declared as primitive int or double fields are read with getInt or getDouble,
        // matching the bindLong and bindDouble calls used when writing.
        _result.insuredAmountLimit = _cursor.getInt(_cursorIndexOfInsuredAmountLimit);
        _result.minInsured = _cursor.getDouble(_cursorIndexOfMinInsured);
        _result.openInsured = _cursor.getInt(_cursorIndexOfOpenInsured);
        _result.payType = _cursor.getString(_cursorIndexOfPayType);
        _result.pickUpService = _cursor.getString(_cursorIndexOfPickUpService);
        _result.rate = _cursor.getDouble(_cursorIndexOfRate);
        _result.singleWeightLimit = _cursor.getDouble(_cursorIndexOfSingleWeightLimit);
        _result.taxPayType = _cursor.getString(_cursorIndexOfTaxPayType);
        _result.telAreaCode = _cursor.getString(_cursorIndexOfTelAreaCode);
        _result.telMaxLengthLimit = _cursor.getString(_cursorIndexOfTelMaxLengthLimit);
        _result.telMinLengthLimit = _cursor.getString(_cursorIndexOfTelMinLengthLimit);
        _result.volume = _cursor.getString(_cursorIndexOfVolume);
        _result.weightLimit = _cursor.getDouble(_cursorIndexOfWeightLimit);
        _result.zipCodeLength = _cursor.getString(_cursorIndexOfZipCodeLength);
        _result.zipCodeRule = _cursor.getString(_cursorIndexOfZipCodeRule);
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
        _result.contraband = _cursor.getString(_cursorIndexOfContraband);
        _result.nameRequirement = _cursor.getString(_cursorIndexOfNameRequirement);
        _result.helpAndOther = _cursor.getString(_cursorIndexOfHelpAndOther);
        _result.internalServiceHotline = _cursor.getString(_cursorIndexOfInternalServiceHotline);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on both normal return and exception, so the cursor never leaks and the pooled query
      // always goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getReceiveListCount(String countryCode, int status) {
    // count() with no argument counts every matching row; a null countryCode gives 0 for the same
    // reason as in getReceiveList.
    final String _sql = "select count() from receiveList where countryCode = ? and status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (countryCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryCode);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, status);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // An aggregate count returns one row even when nothing matches, so column 0 holds the count.
      // The 0 fallback covers an empty cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getReceiveListCount(int status) {
    final String _sql = "select count() from receiveList where status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Only one placeholder exists here, so status binds at index 1, not 2.
    _statement.bindLong(_argIndex, status);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

/*
 * Implements PracticeCardDao on a Room database, turning reads and writes of PracticeCard rows
 * (practice_card_table) and CardTranslation rows into SQL. The constructor builds one adapter or
 * shared statement per kind of write. Every write method checks it is not inside a suspending
 * transaction, opens a transaction, runs its statement, marks success and ends the transaction in
 * a finally block, so an exception rolls the write back. Blocking reads bind into a pooled
 * RoomSQLiteQuery, find columns by name, copy each row into a new entity, then close the cursor
 * and release the query. Three reads return LiveData that re-runs its query whenever
 * PRACTICE_CARD_TABLE changes, and tenseIds passes through one shared Converters instance in both
 * directions.
 */
package com.valvidex.verbMate.roomAndViewModel;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * All statements are prepared around the single database handed to the constructor, so an instance
 * must not be shared across databases.
 */
public final class PracticeCardDao_Impl implements PracticeCardDao {
  /**
   * Database whose transactions, invalidation tracker and query execution every method uses; all
   * adapters below are tied to it.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the insert used by insert(CardTranslation), which also hands back the new row
   * id.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCardTranslation;

  /**
   * Builds and binds the insert used by insert(PracticeCard); the row id is not returned to
   * callers.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPracticeCard;

  /**
   * Deletes one CardTranslation by its _id; every other field of the passed object is ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCardTranslation;

  /**
   * Deletes one PracticeCard by its id; every other field of the passed object is ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPracticeCard;

  /**
   * Rewrites every column of the CardTranslation row whose _id matches the passed object.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCardTranslation;

  /**
   * Rewrites every column of the PracticeCard row whose id matches the passed object.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPracticeCard;

  /**
   * Compiled statement reused between calls to changeCardChecked; each call must acquire it and
   * release it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfChangeCardChecked;

  /**
   * Compiled statement reused between calls to deleteAll, under the same acquire and release rule.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Turns the tenseIds list into a stored string on writes and back into a list on reads; the same
   * instance serves both paths.
   */
  private final Converters __converters = new Converters();

  public PracticeCardDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCardTranslation = new EntityInsertionAdapter<CardTranslation>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites a row whose key already exists instead of failing.
        // nullif(?, 0) binds an _id of 0 as NULL, so an unsaved object never writes key 0: a
        // CardTranslation with _id 0 gets a key from SQLite, while one with _id 5 replaces row 5.
        return "INSERT OR REPLACE INTO `CardTranslation`(`_id`,`translationKey`,`translationValue`,`cardId`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CardTranslation value) {
        // Bind positions follow the column order in the query above: 1 _id, 2 translationKey, 3
        // translationValue, 4 cardId; reordering either side would store values in the wrong
        // columns.
        stmt.bindLong(1, value.get_id());
        // Each nullable string is stored as SQL NULL through bindNull rather than passed to
        // bindString.
        if (value.getTranslationKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTranslationKey());
        }
        if (value.getTranslationValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTranslationValue());
        }
        if (value.getCardId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCardId());
        }
      }
    };
    this.__insertionAdapterOfPracticeCard = new EntityInsertionAdapter<PracticeCard>(__db) {
      @Override
      public String createQuery() {
        // Columns 1 to 11 are bound in this exact order; the id sits at position 7 and goes
        // through nullif, so a card whose id is 0 is inserted under a key SQLite picks, and an
        // existing id replaces that row.
        return "INSERT OR REPLACE INTO `practice_card_table`(`streak`,`mScore`,`mFail`,`mSuccessful`,`successfulRate`,`isChecked`,`id`,`isCustomCard`,`mSpanishPhrase`,`parentId`,`tenseIds`) VALUES (?,?,?,?,?,?,nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PracticeCard value) {
        stmt.bindLong(1, value.getStreak());
        stmt.bindLong(2, value.getScore());
        stmt.bindLong(3, value.getFail());
        stmt.bindLong(4, value.getSuccessful());
        stmt.bindLong(5, value.getSuccessfulRate());
        final int _tmp;
        // Booleans are stored as the integers 1 and 0; the read paths turn any nonzero value back
        // into true.
        _tmp = value.isChecked() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        // Position 7 is the id that nullif checks against 0.
        stmt.bindLong(7, value.getId());
        final int _tmp_1;
        _tmp_1 = value.isCustomCard() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        if (value.getSpanishPhrase() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSpanishPhrase());
        }
        if (value.getParentId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getParentId());
        }
        // The tense id list is stored as one string made by Converters; when the converter gives
        // null the column is set to NULL.
        final String _tmp_2 = __converters.integerFromArrayList(value.getTenseIds());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfCardTranslation = new EntityDeletionOrUpdateAdapter<CardTranslation>(__db) {
      @Override
      public String createQuery() {
        // Only the primary key is matched, so a card object with stale fields still deletes the
        // right row, and an id with no row deletes nothing.
        return "DELETE FROM `CardTranslation` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CardTranslation value) {
        stmt.bindLong(1, value.get_id());
      }
    };
    this.__deletionAdapterOfPracticeCard = new EntityDeletionOrUpdateAdapter<PracticeCard>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `practice_card_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PracticeCard value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCardTranslation = new EntityDeletionOrUpdateAdapter<CardTranslation>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops the statement on a constraint conflict and raises an error, which
        // skips setTransactionSuccessful in update(), so nothing in that batch is kept. The _id is
        // written back to itself, and an object whose _id has no row changes nothing without an
        // error.
        return "UPDATE OR ABORT `CardTranslation` SET `_id` = ?,`translationKey` = ?,`translationValue` = ?,`cardId` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CardTranslation value) {
        // Positions 1 to 4 set the new values; position 5 reuses the same _id as the WHERE key.
        stmt.bindLong(1, value.get_id());
        if (value.getTranslationKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTranslationKey());
        }
        if (value.getTranslationValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTranslationValue());
        }
        if (value.getCardId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCardId());
        }
        // The WHERE key; it must equal the key of the stored row or the update matches nothing.
        stmt.bindLong(5, value.get_id());
      }
    };
    this.__updateAdapterOfPracticeCard = new EntityDeletionOrUpdateAdapter<PracticeCard>(__db) {
      @Override
      public String createQuery() {
        // Same pattern as the CardTranslation update: positions 1 to 11 set every column, position
        // 12 picks the row by id, and a conflict aborts the statement.
        return "UPDATE OR ABORT `practice_card_table` SET `streak` = ?,`mScore` = ?,`mFail` = ?,`mSuccessful` = ?,`successfulRate` = ?,`isChecked` = ?,`id` = ?,`isCustomCard` = ?,`mSpanishPhrase` = ?,`parentId` = ?,`tenseIds` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PracticeCard value) {
        // The order here must stay in step with the SET list above, the same order the insert
        // uses.
        stmt.bindLong(1, value.getStreak());
        stmt.bindLong(2, value.getScore());
        stmt.bindLong(3, value.getFail());
        stmt.bindLong(4, value.getSuccessful());
        stmt.bindLong(5, value.getSuccessfulRate());
        final int _tmp;
        _tmp = value.isChecked() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindLong(7, value.getId());
        final int _tmp_1;
        _tmp_1 = value.isCustomCard() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        if (value.getSpanishPhrase() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSpanishPhrase());
        }
        if (value.getParentId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getParentId());
        }
        // Converts the tense list exactly as the insert does, so a row reads back the same way
        // whichever statement last wrote it.
        final String _tmp_2 = __converters.integerFromArrayList(value.getTenseIds());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        // Position 12 is the WHERE id; the id at position 7 rewrites the key to the same value.
        stmt.bindLong(12, value.getId());
      }
    };
    this.__preparedStmtOfChangeCardChecked = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names ignore case, so PRACTICE_CARD_TABLE is the same table the adapters
        // write; only isChecked changes and the first argument is the flag, the second the id.
        final String _query = "UPDATE PRACTICE_CARD_TABLE SET isChecked=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears every row of the CardTranslation table; practice cards are left alone.
        final String _query = "DELETE FROM cardtranslation";
        return _query;
      }
    };
  }

  /**
   * Returns the row id from insertAndReturnId; when a row is replaced this is the id of the row
   * just written.
   */
  @Override
  public Long insert(CardTranslation cardTranslation) {
    // Room's guard against running this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls back.
    __db.beginTransaction();
    try {
      Long _result = __insertionAdapterOfCardTranslation.insertAndReturnId(cardTranslation);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(PracticeCard practiceCard) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Stores the card through INSERT OR REPLACE; an existing id is overwritten rather than
      // causing an error.
      __insertionAdapterOfPracticeCard.insert(practiceCard);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCardTranslation(final CardTranslation cardTranslation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the card's _id and runs the delete once, inside the transaction opened above.
      __deletionAdapterOfCardTranslation.handle(cardTranslation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PracticeCard practiceCard) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes the row with this card's id; if no row has that id the call finishes without an
      // error.
      __deletionAdapterOfPracticeCard.handle(practiceCard);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(CardTranslation... cardTranslations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per element inside one transaction, so the batch is
      // kept whole or not at all; an empty array writes nothing.
      __updateAdapterOfCardTranslation.handleMultiple(cardTranslations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(PracticeCard... practiceCards) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same batch rule for cards: one failing element undoes the updates already done in this
      // call.
      __updateAdapterOfPracticeCard.handleMultiple(practiceCards);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void changeCardChecked(boolean isChecked, int id) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a new one if it is already in use; the
    // finally block must release it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfChangeCardChecked.acquire();
    int _argIndex = 1;
    final int _tmp;
    // The flag is bound as 1 or 0 to match how the adapters store booleans.
    _tmp = isChecked ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // Second argument is the card id the WHERE clause matches.
    _stmt.bindLong(_argIndex, id);
    // Arguments are bound before the transaction opens; the count from executeUpdateDelete is not
    // used, so an unknown id silently changes nothing.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the next call can reuse the compiled statement.
      __preparedStmtOfChangeCardChecked.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // No arguments are bound; the statement takes none.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Runs the table-wide delete inside the transaction; an empty table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Hands the shared statement back even when the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<CardTranslation> getCardTranslations(String cardId) {
    // IS rather than = treats NULL as a matchable value: a null cardId returns the translations
    // whose cardId is NULL, where = would return none.
    final String _sql = "SELECT * FROM cardtranslation WHERE cardId IS ?";
    // Borrows a pooled query object with one argument slot; it goes back to the pool in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (cardId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cardId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the blocking query at once on the calling thread, after the guard above.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up by name once before the loop; a missing column throws here
      // instead of reading wrong data for every row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfTranslationKey = CursorUtil.getColumnIndexOrThrow(_cursor, "translationKey");
      final int _cursorIndexOfTranslationValue = CursorUtil.getColumnIndexOrThrow(_cursor, "translationValue");
      final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
      // The list is sized to the row count up front, so an empty result gives an empty list, never
      // null.
      final List<CardTranslation> _result = new ArrayList<CardTranslation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CardTranslation _item;
        _item = new CardTranslation();
        final int _tmp;
        // The key is read as an int and set through set_id, the same getter pair the write
        // adapters use.
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        final String _tmpTranslationKey;
        _tmpTranslationKey = _cursor.getString(_cursorIndexOfTranslationKey);
        _item.setTranslationKey(_tmpTranslationKey);
        final String _tmpTranslationValue;
        _tmpTranslationValue = _cursor.getString(_cursorIndexOfTranslationValue);
        _item.setTranslationValue(_tmpTranslationValue);
        final String _tmpCardId;
        _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
        _item.setCardId(_tmpCardId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PracticeCard> tenWorstdefaultCards() {
    // Picks non-custom cards with isChecked 1, lowest mScore first, at most 10. With 15 matching
    // cards scored 1 to 15 it returns those scored 1 to 10; ties keep no fixed order.
    final String _sql = "SELECT * FROM PRACTICE_CARD_TABLE WHERE isCustomCard IS 0 AND isChecked IS 1 ORDER BY mScore ASC LIMIT 10";
    // No arguments are bound, so the pooled query is taken with zero slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfStreak = CursorUtil.getColumnIndexOrThrow(_cursor, "streak");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "mScore");
      final int _cursorIndexOfFail = CursorUtil.getColumnIndexOrThrow(_cursor, "mFail");
      final int _cursorIndexOfSuccessful = CursorUtil.getColumnIndexOrThrow(_cursor, "mSuccessful");
      final int _cursorIndexOfSuccessfulRate = CursorUtil.getColumnIndexOrThrow(_cursor, "successfulRate");
      final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsCustomCard = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustomCard");
      final int _cursorIndexOfSpanishPhrase = CursorUtil.getColumnIndexOrThrow(_cursor, "mSpanishPhrase");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfTenseIds = CursorUtil.getColumnIndexOrThrow(_cursor, "tenseIds");
      final List<PracticeCard> _result = new ArrayList<PracticeCard>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PracticeCard _item;
        _item = new PracticeCard();
        final int _tmpStreak;
        _tmpStreak = _cursor.getInt(_cursorIndexOfStreak);
        _item.setStreak(_tmpStreak);
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        _item.setScore(_tmpScore);
        final int _tmpFail;
        _tmpFail = _cursor.getInt(_cursorIndexOfFail);
        _item.setFail(_tmpFail);
        final int _tmpSuccessful;
        _tmpSuccessful = _cursor.getInt(_cursorIndexOfSuccessful);
        _item.setSuccessful(_tmpSuccessful);
        final int _tmpSuccessfulRate;
        _tmpSuccessfulRate = _cursor.getInt(_cursorIndexOfSuccessfulRate);
        _item.setSuccessfulRate(_tmpSuccessfulRate);
        final boolean _tmpIsChecked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsChecked);
        // Any nonzero value counts as checked, matching the 1 written by the adapters.
        _tmpIsChecked = _tmp != 0;
        _item.setChecked(_tmpIsChecked);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final boolean _tmpIsCustomCard;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCustomCard);
        // The custom flag is decoded by the same nonzero rule.
        _tmpIsCustomCard = _tmp_1 != 0;
        _item.setCustomCard(_tmpIsCustomCard);
        final String _tmpSpanishPhrase;
        _tmpSpanishPhrase = _cursor.getString(_cursorIndexOfSpanishPhrase);
        _item.setSpanishPhrase(_tmpSpanishPhrase);
        final String _tmpParentId;
        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        _item.setParentId(_tmpParentId);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfTenseIds);
        // Converters rebuilds the tense id list from the stored string, the reverse of
        // integerFromArrayList.
        _item.setTenseIds(__converters.ArrayListFromInt(_tmp_2));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PracticeCard[] getAnyPracticeCards() {
    // LIMIT 1 gives at most one card; on an empty table the result is an empty array, not null.
    final String _sql = "SELECT * FROM practice_card_table LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfStreak = CursorUtil.getColumnIndexOrThrow(_cursor, "streak");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "mScore");
      final int _cursorIndexOfFail = CursorUtil.getColumnIndexOrThrow(_cursor, "mFail");
      final int _cursorIndexOfSuccessful = CursorUtil.getColumnIndexOrThrow(_cursor, "mSuccessful");
      final int _cursorIndexOfSuccessfulRate = CursorUtil.getColumnIndexOrThrow(_cursor, "successfulRate");
      final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsCustomCard = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustomCard");
      final int _cursorIndexOfSpanishPhrase = CursorUtil.getColumnIndexOrThrow(_cursor, "mSpanishPhrase");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfTenseIds = CursorUtil.getColumnIndexOrThrow(_cursor, "tenseIds");
      // The array is sized from the cursor count, so _index always stays inside it.
      final PracticeCard[] _result = new PracticeCard[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final PracticeCard _item;
        _item = new PracticeCard();
        final int _tmpStreak;
        _tmpStreak = _cursor.getInt(_cursorIndexOfStreak);
        _item.setStreak(_tmpStreak);
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        _item.setScore(_tmpScore);
        final int _tmpFail;
        _tmpFail = _cursor.getInt(_cursorIndexOfFail);
        _item.setFail(_tmpFail);
        final int _tmpSuccessful;
        _tmpSuccessful = _cursor.getInt(_cursorIndexOfSuccessful);
        _item.setSuccessful(_tmpSuccessful);
        final int _tmpSuccessfulRate;
        _tmpSuccessfulRate = _cursor.getInt(_cursorIndexOfSuccessfulRate);
        _item.setSuccessfulRate(_tmpSuccessfulRate);
        final boolean _tmpIsChecked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsChecked);
        _tmpIsChecked = _tmp != 0;
        _item.setChecked(_tmpIsChecked);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final boolean _tmpIsCustomCard;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCustomCard);
        _tmpIsCustomCard = _tmp_1 != 0;
        _item.setCustomCard(_tmpIsCustomCard);
        final String _tmpSpanishPhrase;
        _tmpSpanishPhrase = _cursor.getString(_cursorIndexOfSpanishPhrase);
        _item.setSpanishPhrase(_tmpSpanishPhrase);
        final String _tmpParentId;
        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        _item.setParentId(_tmpParentId);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfTenseIds);
        _item.setTenseIds(__converters.ArrayListFromInt(_tmp_2));
        // Rows fill the array in cursor order; with LIMIT 1 only index 0 can be written.
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PracticeCard> getDefaultPracticeCards() {
    // Every non-custom card, in no stated order.
    final String _sql = "SELECT * FROM practice_card_table WHERE isCustomCard is 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfStreak = CursorUtil.getColumnIndexOrThrow(_cursor, "streak");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "mScore");
      final int _cursorIndexOfFail = CursorUtil.getColumnIndexOrThrow(_cursor, "mFail");
      final int _cursorIndexOfSuccessful = CursorUtil.getColumnIndexOrThrow(_cursor, "mSuccessful");
      final int _cursorIndexOfSuccessfulRate = CursorUtil.getColumnIndexOrThrow(_cursor, "successfulRate");
      final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsCustomCard = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustomCard");
      final int _cursorIndexOfSpanishPhrase = CursorUtil.getColumnIndexOrThrow(_cursor, "mSpanishPhrase");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfTenseIds = CursorUtil.getColumnIndexOrThrow(_cursor, "tenseIds");
      // Sized to the result count; no matching cards gives an empty list.
      final List<PracticeCard> _result = new ArrayList<PracticeCard>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PracticeCard _item;
        _item = new PracticeCard();
        final int _tmpStreak;
        _tmpStreak = _cursor.getInt(_cursorIndexOfStreak);
        _item.setStreak(_tmpStreak);
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        _item.setScore(_tmpScore);
        final int _tmpFail;
        _tmpFail = _cursor.getInt(_cursorIndexOfFail);
        _item.setFail(_tmpFail);
        final int _tmpSuccessful;
        _tmpSuccessful = _cursor.getInt(_cursorIndexOfSuccessful);
        _item.setSuccessful(_tmpSuccessful);
        final int _tmpSuccessfulRate;
        _tmpSuccessfulRate = _cursor.getInt(_cursorIndexOfSuccessfulRate);
        _item.setSuccessfulRate(_tmpSuccessfulRate);
        final boolean _tmpIsChecked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsChecked);
        _tmpIsChecked = _tmp != 0;
        _item.setChecked(_tmpIsChecked);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final boolean _tmpIsCustomCard;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCustomCard);
        _tmpIsCustomCard = _tmp_1 != 0;
        _item.setCustomCard(_tmpIsCustomCard);
        final String _tmpSpanishPhrase;
        _tmpSpanishPhrase = _cursor.getString(_cursorIndexOfSpanishPhrase);
        _item.setSpanishPhrase(_tmpSpanishPhrase);
        final String _tmpParentId;
        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        _item.setParentId(_tmpParentId);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfTenseIds);
        _item.setTenseIds(__converters.ArrayListFromInt(_tmp_2));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PracticeCard> getCustomPracticeCards() {
    // Every custom card, in no stated order.
    final String _sql = "SELECT * FROM practice_card_table WHERE isCustomCard is 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfStreak = CursorUtil.getColumnIndexOrThrow(_cursor, "streak");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "mScore");
      final int _cursorIndexOfFail = CursorUtil.getColumnIndexOrThrow(_cursor, "mFail");
      final int _cursorIndexOfSuccessful = CursorUtil.getColumnIndexOrThrow(_cursor, "mSuccessful");
      final int _cursorIndexOfSuccessfulRate = CursorUtil.getColumnIndexOrThrow(_cursor, "successfulRate");
      final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsCustomCard = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustomCard");
      final int _cursorIndexOfSpanishPhrase = CursorUtil.getColumnIndexOrThrow(_cursor, "mSpanishPhrase");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfTenseIds = CursorUtil.getColumnIndexOrThrow(_cursor, "tenseIds");
      // Rows map the same way as in getDefaultPracticeCards; only the WHERE value differs.
      final List<PracticeCard> _result = new ArrayList<PracticeCard>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PracticeCard _item;
        _item = new PracticeCard();
        final int _tmpStreak;
        _tmpStreak = _cursor.getInt(_cursorIndexOfStreak);
        _item.setStreak(_tmpStreak);
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        _item.setScore(_tmpScore);
        final int _tmpFail;
        _tmpFail = _cursor.getInt(_cursorIndexOfFail);
        _item.setFail(_tmpFail);
        final int _tmpSuccessful;
        _tmpSuccessful = _cursor.getInt(_cursorIndexOfSuccessful);
        _item.setSuccessful(_tmpSuccessful);
        final int _tmpSuccessfulRate;
        _tmpSuccessfulRate = _cursor.getInt(_cursorIndexOfSuccessfulRate);
        _item.setSuccessfulRate(_tmpSuccessfulRate);
        final boolean _tmpIsChecked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsChecked);
        _tmpIsChecked = _tmp != 0;
        _item.setChecked(_tmpIsChecked);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final boolean _tmpIsCustomCard;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCustomCard);
        _tmpIsCustomCard = _tmp_1 != 0;
        _item.setCustomCard(_tmpIsCustomCard);
        final String _tmpSpanishPhrase;
        _tmpSpanishPhrase = _cursor.getString(_cursorIndexOfSpanishPhrase);
        _item.setSpanishPhrase(_tmpSpanishPhrase);
        final String _tmpParentId;
        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        _item.setParentId(_tmpParentId);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfTenseIds);
        _item.setTenseIds(__converters.ArrayListFromInt(_tmp_2));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<PracticeCard>> getAllDefaultPracticeCards() {
    // Non-custom cards, highest mScore first; the query runs later when the LiveData is observed,
    // so no guard or transaction is opened here.
    final String _sql = "SELECT * FROM PRACTICE_CARD_TABLE WHERE isCustomCard IS 0 ORDER BY mScore DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData watches PRACTICE_CARD_TABLE, so any write to it, including changeCardChecked,
    // reruns call(); false means the callable is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PRACTICE_CARD_TABLE"}, false, new Callable<List<PracticeCard>>() {
      @Override
      public List<PracticeCard> call() throws Exception {
        // Runs on each refresh; every run opens and closes its own cursor while the bound query
        // object is kept.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfStreak = CursorUtil.getColumnIndexOrThrow(_cursor, "streak");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "mScore");
          final int _cursorIndexOfFail = CursorUtil.getColumnIndexOrThrow(_cursor, "mFail");
          final int _cursorIndexOfSuccessful = CursorUtil.getColumnIndexOrThrow(_cursor, "mSuccessful");
          final int _cursorIndexOfSuccessfulRate = CursorUtil.getColumnIndexOrThrow(_cursor, "successfulRate");
          final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsCustomCard = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustomCard");
          final int _cursorIndexOfSpanishPhrase = CursorUtil.getColumnIndexOrThrow(_cursor, "mSpanishPhrase");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfTenseIds = CursorUtil.getColumnIndexOrThrow(_cursor, "tenseIds");
          // A fresh list is built on each refresh, so observers never see a list being filled.
          final List<PracticeCard> _result = new ArrayList<PracticeCard>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PracticeCard _item;
            _item = new PracticeCard();
            final int _tmpStreak;
            _tmpStreak = _cursor.getInt(_cursorIndexOfStreak);
            _item.setStreak(_tmpStreak);
            final int _tmpScore;
            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            _item.setScore(_tmpScore);
            final int _tmpFail;
            _tmpFail = _cursor.getInt(_cursorIndexOfFail);
            _item.setFail(_tmpFail);
            final int _tmpSuccessful;
            _tmpSuccessful = _cursor.getInt(_cursorIndexOfSuccessful);
            _item.setSuccessful(_tmpSuccessful);
            final int _tmpSuccessfulRate;
            _tmpSuccessfulRate = _cursor.getInt(_cursorIndexOfSuccessfulRate);
            _item.setSuccessfulRate(_tmpSuccessfulRate);
            final boolean _tmpIsChecked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsChecked);
            _tmpIsChecked = _tmp != 0;
            _item.setChecked(_tmpIsChecked);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final boolean _tmpIsCustomCard;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCustomCard);
            _tmpIsCustomCard = _tmp_1 != 0;
            _item.setCustomCard(_tmpIsCustomCard);
            final String _tmpSpanishPhrase;
            _tmpSpanishPhrase = _cursor.getString(_cursorIndexOfSpanishPhrase);
            _item.setSpanishPhrase(_tmpSpanishPhrase);
            final String _tmpParentId;
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            _item.setParentId(_tmpParentId);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfTenseIds);
            _item.setTenseIds(__converters.ArrayListFromInt(_tmp_2));
            _result.add(_item);
          }
          // The returned list becomes the LiveData's new value.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object is shared by every refresh, so it is released only when this callable is
      // finalized, not after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<PracticeCard>> getAllCustomPracticeCards() {
    // Same setup as getAllDefaultPracticeCards, but keeps custom cards, highest mScore first.
    final String _sql = "SELECT * FROM PRACTICE_CARD_TABLE WHERE isCustomCard IS 1 ORDER BY mScore DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A write to the table reruns this query even when only default cards changed, because the
    // watch is per table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PRACTICE_CARD_TABLE"}, false, new Callable<List<PracticeCard>>() {
      @Override
      public List<PracticeCard> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfStreak = CursorUtil.getColumnIndexOrThrow(_cursor, "streak");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "mScore");
          final int _cursorIndexOfFail = CursorUtil.getColumnIndexOrThrow(_cursor, "mFail");
          final int _cursorIndexOfSuccessful = CursorUtil.getColumnIndexOrThrow(_cursor, "mSuccessful");
          final int _cursorIndexOfSuccessfulRate = CursorUtil.getColumnIndexOrThrow(_cursor, "successfulRate");
          final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsCustomCard = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustomCard");
          final int _cursorIndexOfSpanishPhrase = CursorUtil.getColumnIndexOrThrow(_cursor, "mSpanishPhrase");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfTenseIds = CursorUtil.getColumnIndexOrThrow(_cursor, "tenseIds");
          // Fresh list per refresh, sized to the current row count.
          final List<PracticeCard> _result = new ArrayList<PracticeCard>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PracticeCard _item;
            _item = new PracticeCard();
            final int _tmpStreak;
            _tmpStreak = _cursor.getInt(_cursorIndexOfStreak);
            _item.setStreak(_tmpStreak);
            final int _tmpScore;
            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            _item.setScore(_tmpScore);
            final int _tmpFail;
            _tmpFail = _cursor.getInt(_cursorIndexOfFail);
            _item.setFail(_tmpFail);
            final int _tmpSuccessful;
            _tmpSuccessful = _cursor.getInt(_cursorIndexOfSuccessful);
            _item.setSuccessful(_tmpSuccessful);
            final int _tmpSuccessfulRate;
            _tmpSuccessfulRate = _cursor.getInt(_cursorIndexOfSuccessfulRate);
            _item.setSuccessfulRate(_tmpSuccessfulRate);
            final boolean _tmpIsChecked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsChecked);
            _tmpIsChecked = _tmp != 0;
            _item.setChecked(_tmpIsChecked);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final boolean _tmpIsCustomCard;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCustomCard);
            _tmpIsCustomCard = _tmp_1 != 0;
            _item.setCustomCard(_tmpIsCustomCard);
            final String _tmpSpanishPhrase;
            _tmpSpanishPhrase = _cursor.getString(_cursorIndexOfSpanishPhrase);
            _item.setSpanishPhrase(_tmpSpanishPhrase);
            final String _tmpParentId;
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            _item.setParentId(_tmpParentId);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfTenseIds);
            _item.setTenseIds(__converters.ArrayListFromInt(_tmp_2));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released at finalization for the same reason as in getAllDefaultPracticeCards.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<PracticeCard>> getAllPracticeCards() {
    // All cards, custom or not, highest mScore first.
    final String _sql = "SELECT * FROM PRACTICE_CARD_TABLE ORDER BY mScore DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Rerun on any change to PRACTICE_CARD_TABLE; the result is the full table each time.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PRACTICE_CARD_TABLE"}, false, new Callable<List<PracticeCard>>() {
      @Override
      public List<PracticeCard> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfStreak = CursorUtil.getColumnIndexOrThrow(_cursor, "streak");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "mScore");
          final int _cursorIndexOfFail = CursorUtil.getColumnIndexOrThrow(_cursor, "mFail");
          final int _cursorIndexOfSuccessful = CursorUtil.getColumnIndexOrThrow(_cursor, "mSuccessful");
          final int _cursorIndexOfSuccessfulRate = CursorUtil.getColumnIndexOrThrow(_cursor, "successfulRate");
          final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsCustomCard = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustomCard");
          final int _cursorIndexOfSpanishPhrase = CursorUtil.getColumnIndexOrThrow(_cursor, "mSpanishPhrase");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfTenseIds = CursorUtil.getColumnIndexOrThrow(_cursor, "tenseIds");
          // Each refresh maps every row in the table, so its cost grows with the number of cards.
          final List<PracticeCard> _result = new ArrayList<PracticeCard>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PracticeCard _item;
            _item = new PracticeCard();
            final int _tmpStreak;
            _tmpStreak = _cursor.getInt(_cursorIndexOfStreak);
            _item.setStreak(_tmpStreak);
            final int _tmpScore;
            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            _item.setScore(_tmpScore);
            final int _tmpFail;
            _tmpFail = _cursor.getInt(_cursorIndexOfFail);
            _item.setFail(_tmpFail);
            final int _tmpSuccessful;
            _tmpSuccessful = _cursor.getInt(_cursorIndexOfSuccessful);
            _item.setSuccessful(_tmpSuccessful);
            final int _tmpSuccessfulRate;
            _tmpSuccessfulRate = _cursor.getInt(_cursorIndexOfSuccessfulRate);
            _item.setSuccessfulRate(_tmpSuccessfulRate);
            final boolean _tmpIsChecked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsChecked);
            _tmpIsChecked = _tmp != 0;
            _item.setChecked(_tmpIsChecked);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final boolean _tmpIsCustomCard;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCustomCard);
            _tmpIsCustomCard = _tmp_1 != 0;
            _item.setCustomCard(_tmpIsCustomCard);
            final String _tmpSpanishPhrase;
            _tmpSpanishPhrase = _cursor.getString(_cursorIndexOfSpanishPhrase);
            _item.setSpanishPhrase(_tmpSpanishPhrase);
            final String _tmpParentId;
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            _item.setParentId(_tmpParentId);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfTenseIds);
            _item.setTenseIds(__converters.ArrayListFromInt(_tmp_2));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The shared query is returned to the pool only when the callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public List<PracticeCard> tenWorstCards() {
    // Like tenWorstdefaultCards without the custom filter: checked cards of any kind, lowest
    // mScore first, at most 10.
    final String _sql = "SELECT * FROM PRACTICE_CARD_TABLE WHERE  isChecked IS 1 ORDER BY mScore ASC LIMIT 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfStreak = CursorUtil.getColumnIndexOrThrow(_cursor, "streak");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "mScore");
      final int _cursorIndexOfFail = CursorUtil.getColumnIndexOrThrow(_cursor, "mFail");
      final int _cursorIndexOfSuccessful = CursorUtil.getColumnIndexOrThrow(_cursor, "mSuccessful");
      final int _cursorIndexOfSuccessfulRate = CursorUtil.getColumnIndexOrThrow(_cursor, "successfulRate");
      final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsCustomCard = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustomCard");
      final int _cursorIndexOfSpanishPhrase = CursorUtil.getColumnIndexOrThrow(_cursor, "mSpanishPhrase");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfTenseIds = CursorUtil.getColumnIndexOrThrow(_cursor, "tenseIds");
      // Holds up to 10 cards; fewer checked cards give a shorter list, none gives an empty one.
      final List<PracticeCard> _result = new ArrayList<PracticeCard>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PracticeCard _item;
        _item = new PracticeCard();
        final int _tmpStreak;
        _tmpStreak = _cursor.getInt(_cursorIndexOfStreak);
        _item.setStreak(_tmpStreak);
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        _item.setScore(_tmpScore);
        final int _tmpFail;
        _tmpFail = _cursor.getInt(_cursorIndexOfFail);
        _item.setFail(_tmpFail);
        final int _tmpSuccessful;
        _tmpSuccessful = _cursor.getInt(_cursorIndexOfSuccessful);
        _item.setSuccessful(_tmpSuccessful);
        final int _tmpSuccessfulRate;
        _tmpSuccessfulRate = _cursor.getInt(_cursorIndexOfSuccessfulRate);
        _item.setSuccessfulRate(_tmpSuccessfulRate);
        final boolean _tmpIsChecked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsChecked);
        _tmpIsChecked = _tmp != 0;
        _item.setChecked(_tmpIsChecked);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final boolean _tmpIsCustomCard;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCustomCard);
        _tmpIsCustomCard = _tmp_1 != 0;
        _item.setCustomCard(_tmpIsCustomCard);
        final String _tmpSpanishPhrase;
        _tmpSpanishPhrase = _cursor.getString(_cursorIndexOfSpanishPhrase);
        _item.setSpanishPhrase(_tmpSpanishPhrase);
        final String _tmpParentId;
        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        _item.setParentId(_tmpParentId);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfTenseIds);
        // Tense ids are rebuilt from the stored string as in every other read.
        _item.setTenseIds(__converters.ArrayListFromInt(_tmp_2));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and releases the pooled query whether mapping succeeded or threw.
      _cursor.close();
      _statement.release();
    }
  }
}

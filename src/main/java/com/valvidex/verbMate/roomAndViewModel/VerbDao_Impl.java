/*
 * Stores and reads verbs with their tenses and translations in three tables (verb_table, VerbTense
 * and VerbTranslation), where tense and translation rows point at a verb through verbIdFk. The
 * constructor builds one reusable statement adapter per insert, delete and update, plus two shared
 * raw delete statements, and each write method later runs one of them inside its own transaction.
 * Read methods bind their arguments into a pooled RoomSQLiteQuery, walk the cursor and copy each
 * row into a new entity by column name, closing the cursor and releasing the query in finally.
 * getAllVerbs returns LiveData that reruns its query whenever verb_table changes; every other
 * method runs synchronously on the calling thread.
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
 * The constructor creates every adapter and shared statement once, and each later call reuses
 * them, so one instance serves all DAO calls against its database.
 */
@SuppressWarnings("ALL")
public final class VerbDao_Impl implements VerbDao {
  /**
   * Drives every transaction, cursor query and invalidation-tracker subscription below, and is
   * handed to each adapter so they all compile against the same database.
   */
  private final RoomDatabase db;

  /**
   * Uses INSERT OR IGNORE, so inserting a verb whose row would break a uniqueness rule is skipped
   * silently instead of throwing.
   */
  private final EntityInsertionAdapter<Verb> __insertionAdapterOfVerb;

  /**
   * Uses INSERT OR ABORT: a constraint conflict throws, and the surrounding transaction in
   * insert(VerbTense) then rolls back.
   */
  private final EntityInsertionAdapter<VerbTense> __insertionAdapterOfVerbTense;

  private final EntityInsertionAdapter<VerbTranslation> __insertionAdapterOfVerbTranslation;

  /**
   * Deletes by _id only, so only the id of the passed object matters; its other fields are
   * ignored.
   */
  private final EntityDeletionOrUpdateAdapter<VerbTense> __deletionAdapterOfVerbTense;

  private final EntityDeletionOrUpdateAdapter<VerbTranslation> __deletionAdapterOfVerbTranslation;

  /**
   * Matches on infinitiveForm, the column the verb update also uses in its WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<Verb> __deletionAdapterOfVerb;

  /**
   * Binds infinitiveForm both as the new value and as the WHERE match, so this update can change
   * the two flags but cannot rename a verb.
   */
  private final EntityDeletionOrUpdateAdapter<Verb> __updateAdapterOfVerb;

  private final EntityDeletionOrUpdateAdapter<VerbTense> __updateAdapterOfVerbTense;

  private final EntityDeletionOrUpdateAdapter<VerbTranslation> __updateAdapterOfVerbTranslation;

  /**
   * Shared statements are compiled on first acquire and then reused; each acquire must be paired
   * with a release, which both users do in finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTenseWithId;

  public VerbDao_Impl(RoomDatabase __db) {
    this.db = __db;
    // Booleans are written as 1 or 0 because SQLite has no boolean type; the read methods turn any
    // nonzero value back into true.
    this.__insertionAdapterOfVerb = new EntityInsertionAdapter<Verb>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `verb_table`(`infinitiveForm`,`isIrregular`,`isCreatedByUser`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Verb value) {
        // A null infinitiveForm is bound as SQL NULL, not as the string "null".
        if (value.getInfinitiveForm() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getInfinitiveForm());
        }
        final int _tmp;
        _tmp = value.isIrregular() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isCreatedByUser() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
      }
    };
    this.__insertionAdapterOfVerbTense = new EntityInsertionAdapter<VerbTense>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an _id of 0 into NULL, so an unsaved tense with id 0 lets SQLite pick
        // the id for an integer primary key, while a nonzero id is stored as given.
        return "INSERT OR ABORT INTO `VerbTense`(`_id`,`tenseKey`,`tenseValue`,`verbIdFk`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VerbTense value) {
        // Parameter order must follow the column list in createQuery: _id, tenseKey, tenseValue,
        // verbIdFk.
        stmt.bindLong(1, value.get_id());
        stmt.bindLong(2, value.getTenseKey());
        if (value.getTenseValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTenseValue());
        }
        if (value.getVerbIdFk() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVerbIdFk());
        }
      }
    };
    this.__insertionAdapterOfVerbTranslation = new EntityInsertionAdapter<VerbTranslation>(__db) {
      @Override
      public String createQuery() {
        // Same id rule as tenses: an object with _id 0 gets a fresh id from SQLite, and any other
        // _id is inserted as is and aborts if it clashes.
        return "INSERT OR ABORT INTO `VerbTranslation`(`_id`,`translationKey`,`translationValue`,`verbIdFk`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VerbTranslation value) {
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
        if (value.getVerbIdFk() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVerbIdFk());
        }
      }
    };
    this.__deletionAdapterOfVerbTense = new EntityDeletionOrUpdateAdapter<VerbTense>(__db) {
      @Override
      public String createQuery() {
        // A tense whose _id matches no row deletes nothing and raises no error.
        return "DELETE FROM `VerbTense` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VerbTense value) {
        stmt.bindLong(1, value.get_id());
      }
    };
    this.__deletionAdapterOfVerbTranslation = new EntityDeletionOrUpdateAdapter<VerbTranslation>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `VerbTranslation` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VerbTranslation value) {
        stmt.bindLong(1, value.get_id());
      }
    };
    this.__deletionAdapterOfVerb = new EntityDeletionOrUpdateAdapter<Verb>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `verb_table` WHERE `infinitiveForm` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Verb value) {
        // With a null infinitiveForm the WHERE clause becomes "= NULL", which is never true in
        // SQL, so no row is deleted.
        if (value.getInfinitiveForm() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getInfinitiveForm());
        }
      }
    };
    this.__updateAdapterOfVerb = new EntityDeletionOrUpdateAdapter<Verb>(__db) {
      @Override
      public String createQuery() {
        // A verb with a null infinitiveForm matches nothing here for the same "= NULL" reason, so
        // the update changes no row.
        return "UPDATE OR ABORT `verb_table` SET `infinitiveForm` = ?,`isIrregular` = ?,`isCreatedByUser` = ? WHERE `infinitiveForm` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Verb value) {
        if (value.getInfinitiveForm() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getInfinitiveForm());
        }
        final int _tmp;
        _tmp = value.isIrregular() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isCreatedByUser() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        if (value.getInfinitiveForm() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInfinitiveForm());
        }
      }
    };
    this.__updateAdapterOfVerbTense = new EntityDeletionOrUpdateAdapter<VerbTense>(__db) {
      @Override
      public String createQuery() {
        // _id is bound both in SET and in WHERE (parameters 1 and 5), so the row keeps its id and
        // a missing id updates nothing.
        return "UPDATE OR ABORT `VerbTense` SET `_id` = ?,`tenseKey` = ?,`tenseValue` = ?,`verbIdFk` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VerbTense value) {
        stmt.bindLong(1, value.get_id());
        stmt.bindLong(2, value.getTenseKey());
        if (value.getTenseValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTenseValue());
        }
        if (value.getVerbIdFk() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVerbIdFk());
        }
        // Parameter 5 feeds the WHERE clause; leaving it unbound would compare _id with NULL and
        // update no row.
        stmt.bindLong(5, value.get_id());
      }
    };
    this.__updateAdapterOfVerbTranslation = new EntityDeletionOrUpdateAdapter<VerbTranslation>(__db) {
      @Override
      public String createQuery() {
        // Rows are found by _id; translationKey, translationValue and verbIdFk are all overwritten
        // from the passed object, including with NULL.
        return "UPDATE OR ABORT `VerbTranslation` SET `_id` = ?,`translationKey` = ?,`translationValue` = ?,`verbIdFk` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VerbTranslation value) {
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
        if (value.getVerbIdFk() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVerbIdFk());
        }
        stmt.bindLong(5, value.get_id());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The statement names only verb_table; tense and translation rows are not part of this
        // DELETE.
        final String _query = "DELETE FROM verb_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTenseWithId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // IS compares like = for a non-null argument; deleteTenseWithId always binds an int here,
        // so it simply matches that _id.
        final String _query = "DELETE FROM VerbTense WHERE _id IS?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Verb verb) {
    // Blocking calls must not run while a suspending Room transaction is active on this thread;
    // this check throws in that case before any work starts.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // setTransactionSuccessful is reached only if the insert did not throw, so endTransaction
      // commits on success and rolls back on failure.
      __insertionAdapterOfVerb.insert(verb);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insert(final VerbTense verbtense) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // An ABORT conflict throws out of here, skips setTransactionSuccessful and leaves nothing
      // written.
      __insertionAdapterOfVerbTense.insert(verbtense);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insert(final VerbTranslation wordtranslation) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfVerbTranslation.insert(wordtranslation);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteVerbTense(final VerbTense verbTense) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handle returns the number of deleted rows; it is ignored, so a caller cannot tell whether
      // the tense existed.
      __deletionAdapterOfVerbTense.handle(verbTense);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteVerbTranslation(final VerbTranslation verbtranslation) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __deletionAdapterOfVerbTranslation.handle(verbtranslation);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteVerb(final Verb verb) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Deleting a verb removes only its verb_table row; tenses and translations pointing at it
      // through verbIdFk are not touched by this call.
      __deletionAdapterOfVerb.handle(verb);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(final Verb... verb) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Each element gets its own UPDATE inside one transaction: an empty array does nothing, and
      // an abort on any element rolls back all of them.
      __updateAdapterOfVerb.handleMultiple(verb);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(final VerbTense... verbTense) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __updateAdapterOfVerbTense.handleMultiple(verbTense);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(final VerbTranslation... verbTranslation) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __updateAdapterOfVerbTranslation.handleMultiple(verbTranslation);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after
    // endTransaction, so it is not reused while it is still running.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // Release comes after endTransaction in finally, so the shared statement goes back to the
      // pool even when the DELETE throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteTenseWithId(final int id) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTenseWithId.acquire();
    int _argIndex = 1;
    // The id is bound before the transaction opens; executing with it unbound would compare _id
    // with NULL and delete nothing.
    _stmt.bindLong(_argIndex, id);
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteTenseWithId.release(_stmt);
    }
  }

  @Override
  public List<VerbTense> getVerbTensesFor(final String verbid) {
    // The table name is written in lower case here but SQLite names ignore case, so this reads the
    // VerbTense table. IS ? lets a null verbid match rows whose verbIdFk is NULL, which "= ?"
    // would not.
    final String _sql = "SELECT * FROM verbtense WHERE verbIdFk IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (verbid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, verbid);
    }
    db.assertNotSuspendingTransaction();
    // The cursor holds every matching row in no set order, since the query has no ORDER BY.
    final Cursor _cursor = DBUtil.query(db, _statement, false);
    try {
      // Columns are found by name, not position, so the mapping keeps working if the table's
      // column order differs; a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfTenseKey = CursorUtil.getColumnIndexOrThrow(_cursor, "tenseKey");
      final int _cursorIndexOfTenseValue = CursorUtil.getColumnIndexOrThrow(_cursor, "tenseValue");
      final int _cursorIndexOfVerbIdFk = CursorUtil.getColumnIndexOrThrow(_cursor, "verbIdFk");
      // The list is sized from the row count up front; zero matches gives an empty list, never
      // null.
      final List<VerbTense> _result = new ArrayList<VerbTense>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VerbTense _item;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        // Tenses get their id through the constructor, while translations below use a no-arg
        // constructor plus set_id.
        _item = new VerbTense(_tmp);
        _item.setTenseKey(_cursor.getInt(_cursorIndexOfTenseKey));
        _item.setTenseValue(_cursor.getString(_cursorIndexOfTenseValue));
        _item.setVerbIdFk(_cursor.getString(_cursorIndexOfVerbIdFk));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public VerbTense getVerbTense(final String verbId, final int tenseKey) {
    // With verbId "walk" and tenseKey 2 this matches rows whose verbIdFk is "walk" and tenseKey is
    // 2; a null verbId matches only rows with a NULL verbIdFk.
    final String _sql = "SELECT * FROM verbtense WHERE verbIdFk IS ?  AND tenseKey IS?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (verbId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, verbId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, tenseKey);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfTenseKey = CursorUtil.getColumnIndexOrThrow(_cursor, "tenseKey");
      final int _cursorIndexOfTenseValue = CursorUtil.getColumnIndexOrThrow(_cursor, "tenseValue");
      final int _cursorIndexOfVerbIdFk = CursorUtil.getColumnIndexOrThrow(_cursor, "verbIdFk");
      final VerbTense _result;
      // Only the first row is read; if several rows share this verb and tense key, which one comes
      // first is not fixed, because there is no ORDER BY.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _result = new VerbTense(_tmp);
        _result.setTenseKey(_cursor.getInt(_cursorIndexOfTenseKey));
        _result.setTenseValue(_cursor.getString(_cursorIndexOfTenseValue));
        _result.setVerbIdFk(_cursor.getString(_cursorIndexOfVerbIdFk));
      } else {
        // No match gives null, so callers must check for it before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<VerbTranslation> getVerbTranslations(final String verbid) {
    // Same lookup as getVerbTensesFor but against verbtranslation; a null verbid selects
    // translations whose verbIdFk is NULL.
    final String _sql = "SELECT * FROM verbtranslation WHERE verbIdFk IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (verbid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, verbid);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfTranslationKey = CursorUtil.getColumnIndexOrThrow(_cursor, "translationKey");
      final int _cursorIndexOfTranslationValue = CursorUtil.getColumnIndexOrThrow(_cursor, "translationValue");
      final int _cursorIndexOfVerbIdFk = CursorUtil.getColumnIndexOrThrow(_cursor, "verbIdFk");
      // Presized from the cursor count; an unknown verb yields an empty list rather than null.
      final List<VerbTranslation> _result = new ArrayList<VerbTranslation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VerbTranslation _item;
        _item = new VerbTranslation();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmpId);
        _item.setTranslationKey(_cursor.getString(_cursorIndexOfTranslationKey));
        _item.setTranslationValue(_cursor.getString(_cursorIndexOfTranslationValue));
        _item.setVerbIdFk(_cursor.getString(_cursorIndexOfVerbIdFk));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public VerbTranslation getVerbTranslation(final String verbId, final String translationKey) {
    // Both parameters use IS, so null for either argument matches stored NULLs in that column
    // instead of matching nothing.
    final String _sql = "SELECT * FROM verbtranslation WHERE verbIdFk IS ? AND translationKey IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (verbId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, verbId);
    }
    _argIndex = 2;
    if (translationKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, translationKey);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfTranslationKey = CursorUtil.getColumnIndexOrThrow(_cursor, "translationKey");
      final int _cursorIndexOfTranslationValue = CursorUtil.getColumnIndexOrThrow(_cursor, "translationValue");
      final int _cursorIndexOfVerbIdFk = CursorUtil.getColumnIndexOrThrow(_cursor, "verbIdFk");
      final VerbTranslation _result;
      // Returns the first matching row or null; later duplicates for the same verb and key are
      // never read.
      if(_cursor.moveToFirst()) {
        _result = new VerbTranslation();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.set_id(_tmpId);
        _result.setTranslationKey(_cursor.getString(_cursorIndexOfTranslationKey));
        _result.setTranslationValue(_cursor.getString(_cursorIndexOfTranslationValue));
        _result.setVerbIdFk(_cursor.getString(_cursorIndexOfVerbIdFk));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Verb checkIfVerbExists(final String infinitiveForm) {
    // Runs the same query and mapping as getVerb; a non-null result means a row with this
    // infinitiveForm exists.
    final String _sql = "SELECT * FROM verb_table WHERE infinitiveForm IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (infinitiveForm == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, infinitiveForm);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false);
    try {
      final int _cursorIndexOfInfinitiveForm = CursorUtil.getColumnIndexOrThrow(_cursor, "infinitiveForm");
      final int _cursorIndexOfIsIrregular = CursorUtil.getColumnIndexOrThrow(_cursor, "isIrregular");
      final int _cursorIndexOfIsCreatedByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isCreatedByUser");
      final Verb _result;
      if(_cursor.moveToFirst()) {
        _result = new Verb();
        // Each Verb is filled through setters after the no-arg constructor, so every field is set
        // from the row.
        _result.setInfinitiveForm(_cursor.getString(_cursorIndexOfInfinitiveForm));
        final boolean _tmpIsIrregular;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsIrregular);
        // Any nonzero stored value reads as true: 1 gives true and 0 gives false.
        _tmpIsIrregular = _tmp != 0;
        _result.setIrregular(_tmpIsIrregular);
        final boolean _tmpIsCreatedByUser;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCreatedByUser);
        _tmpIsCreatedByUser = _tmp_1 != 0;
        _result.setCreatedByUser(_tmpIsCreatedByUser);
      } else {
        // Null here is how callers learn the verb is absent.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Verb getVerb(final String infinitiveForm) {
    // IS ? lets a null infinitiveForm match a stored NULL, unlike the "= ?" used by the verb
    // delete and update adapters.
    final String _sql = "SELECT * FROM verb_table WHERE infinitiveForm IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (infinitiveForm == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, infinitiveForm);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false);
    try {
      final int _cursorIndexOfInfinitiveForm = CursorUtil.getColumnIndexOrThrow(_cursor, "infinitiveForm");
      final int _cursorIndexOfIsIrregular = CursorUtil.getColumnIndexOrThrow(_cursor, "isIrregular");
      final int _cursorIndexOfIsCreatedByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isCreatedByUser");
      final Verb _result;
      if(_cursor.moveToFirst()) {
        _result = new Verb();
        _result.setInfinitiveForm(_cursor.getString(_cursorIndexOfInfinitiveForm));
        final boolean _tmpIsIrregular;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsIrregular);
        _tmpIsIrregular = _tmp != 0;
        _result.setIrregular(_tmpIsIrregular);
        final boolean _tmpIsCreatedByUser;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCreatedByUser);
        _tmpIsCreatedByUser = _tmp_1 != 0;
        _result.setCreatedByUser(_tmpIsCreatedByUser);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int checkIfVerbTenseExists(final String verbId, final int tenseKey) {
    // Selects full rows, not a count: the method reads the integer in column 0 of the first
    // matching row.
    final String _sql = "SELECT * FROM verbtense WHERE verbIdFk IS ? AND tenseKey IS?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (verbId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, verbId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, tenseKey);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Column 0 is whichever column the table lists first, read as an int; this result is not a
        // row count.
        _result = _cursor.getInt(0);
      } else {
        // No matching row returns 0, which a caller cannot tell apart from a matching row whose
        // first column holds 0.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Verb>> getAllVerbs() {
    // Ordered by infinitiveForm ascending, so observers always receive an alphabetically sorted
    // list.
    final String _sql = "SELECT * FROM verb_table ORDER BY infinitiveForm ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData watches verb_table and reruns the Callable each time that table changes while
    // it is observed; the false argument runs the query outside a transaction.
    return db.getInvalidationTracker().createLiveData(new String[]{"verb_table"}, false, new Callable<List<Verb>>() {
      @Override
      public List<Verb> call() throws Exception {
        // The same RoomSQLiteQuery is reused for every rerun, so it is not released after each
        // query, only when this Callable is finalized.
        final Cursor _cursor = DBUtil.query(db, _statement, false);
        try {
          final int _cursorIndexOfInfinitiveForm = CursorUtil.getColumnIndexOrThrow(_cursor, "infinitiveForm");
          final int _cursorIndexOfIsIrregular = CursorUtil.getColumnIndexOrThrow(_cursor, "isIrregular");
          final int _cursorIndexOfIsCreatedByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isCreatedByUser");
          // Each rerun builds a new list, so a list already handed to observers is never changed
          // by later queries.
          final List<Verb> _result = new ArrayList<Verb>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Verb _item;
            _item = new Verb();
            _item.setInfinitiveForm(_cursor.getString(_cursorIndexOfInfinitiveForm));
            final boolean _tmpIsIrregular;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsIrregular);
            _tmpIsIrregular = _tmp != 0;
            _item.setIrregular(_tmpIsIrregular);
            final boolean _tmpIsCreatedByUser;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCreatedByUser);
            _tmpIsCreatedByUser = _tmp_1 != 0;
            _item.setCreatedByUser(_tmpIsCreatedByUser);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releasing the query here ties its lifetime to the Callable, which lives as long as the
        // LiveData.
        _statement.release();
      }
    });
  }

  @Override
  public List<Verb> getAllVerbsMapped() {
    // No ORDER BY, so the order of the returned verbs is not fixed.
    final String _sql = "SELECT * FROM verb_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false);
    try {
      final int _cursorIndexOfInfinitiveForm = CursorUtil.getColumnIndexOrThrow(_cursor, "infinitiveForm");
      final int _cursorIndexOfIsIrregular = CursorUtil.getColumnIndexOrThrow(_cursor, "isIrregular");
      final int _cursorIndexOfIsCreatedByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isCreatedByUser");
      // An empty table gives an empty list, not null.
      final List<Verb> _result = new ArrayList<Verb>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Verb _item;
        _item = new Verb();
        _item.setInfinitiveForm(_cursor.getString(_cursorIndexOfInfinitiveForm));
        final boolean _tmpIsIrregular;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsIrregular);
        _tmpIsIrregular = _tmp != 0;
        _item.setIrregular(_tmpIsIrregular);
        final boolean _tmpIsCreatedByUser;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCreatedByUser);
        _tmpIsCreatedByUser = _tmp_1 != 0;
        _item.setCreatedByUser(_tmpIsCreatedByUser);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Verb[] getAnyVerb() {
    // LIMIT 1 means the array has 0 or 1 elements: an empty table gives an empty array, which
    // callers can use to test for any stored verb.
    final String _sql = "SELECT * FROM verb_table LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false);
    try {
      final int _cursorIndexOfInfinitiveForm = CursorUtil.getColumnIndexOrThrow(_cursor, "infinitiveForm");
      final int _cursorIndexOfIsIrregular = CursorUtil.getColumnIndexOrThrow(_cursor, "isIrregular");
      final int _cursorIndexOfIsCreatedByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isCreatedByUser");
      // The array is sized from the row count, so _index never runs past its end.
      final Verb[] _result = new Verb[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final Verb _item;
        _item = new Verb();
        _item.setInfinitiveForm(_cursor.getString(_cursorIndexOfInfinitiveForm));
        final boolean _tmpIsIrregular;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsIrregular);
        _tmpIsIrregular = _tmp != 0;
        _item.setIrregular(_tmpIsIrregular);
        final boolean _tmpIsCreatedByUser;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCreatedByUser);
        _tmpIsCreatedByUser = _tmp_1 != 0;
        _item.setCreatedByUser(_tmpIsCreatedByUser);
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
  public List<VerbTense> getAllVerbeTenses() {
    // Sorted by verbIdFk so all tenses of one verb sit next to each other; their order within one
    // verb is not fixed.
    final String _sql = "SELECT * FROM verbtense ORDER BY verbIdFk ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfTenseKey = CursorUtil.getColumnIndexOrThrow(_cursor, "tenseKey");
      final int _cursorIndexOfTenseValue = CursorUtil.getColumnIndexOrThrow(_cursor, "tenseValue");
      final int _cursorIndexOfVerbIdFk = CursorUtil.getColumnIndexOrThrow(_cursor, "verbIdFk");
      // Rows with a NULL verbIdFk sort first under SQLite's ascending order, ahead of any non-null
      // value.
      final List<VerbTense> _result = new ArrayList<VerbTense>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VerbTense _item;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item = new VerbTense(_tmp);
        _item.setTenseKey(_cursor.getInt(_cursorIndexOfTenseKey));
        _item.setTenseValue(_cursor.getString(_cursorIndexOfTenseValue));
        _item.setVerbIdFk(_cursor.getString(_cursorIndexOfVerbIdFk));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

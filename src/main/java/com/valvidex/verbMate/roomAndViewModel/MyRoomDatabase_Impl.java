/*
 * Builds and opens the SQLite database behind MyRoomDatabase with Room. createOpenHelper wires a
 * RoomOpenHelper delegate that creates the five tables, checks them after a migration, and turns
 * on foreign keys at every open. The tables are a verb table with two child tables keyed by verb,
 * and a practice card table with one child table keyed by the card's parentId; each child row is
 * deleted by cascade with its parent. The same five table names feed the invalidation tracker and
 * clearAllTables, so a new table must be added in each of these places and in validateMigration.
 * DAO objects are created lazily, one per database instance.
 */
package com.valvidex.verbMate.roomAndViewModel;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MyRoomDatabase_Impl extends MyRoomDatabase {
  // Lazily created by cardDao. It is volatile so that the unlocked first check in that method sees
  // a fully built object made on another thread.
  private volatile PracticeCardDao _practiceCardDao;

  // Uses the same lazy, volatile pattern as _practiceCardDao and is filled by verbDao.
  private volatile VerbDao _verbDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 22 is the schema version. The first string passed after the delegate is the same value that
    // createAllTables writes into room_master_table, and RoomOpenHelper compares the stored value
    // when it opens the database.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(22) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // infinitiveForm is both the primary key and the parent column for the foreign keys in
        // VerbTense and VerbTranslation, so each verb row is identified by its infinitive text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `verb_table` (`infinitiveForm` TEXT NOT NULL, `isIrregular` INTEGER NOT NULL, `isCreatedByUser` INTEGER NOT NULL, PRIMARY KEY(`infinitiveForm`))");
        _db.execSQL("CREATE UNIQUE INDEX `index_verb_table_infinitiveForm` ON `verb_table` (`infinitiveForm`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VerbTense` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tenseKey` INTEGER NOT NULL, `tenseValue` TEXT, `verbIdFk` TEXT, FOREIGN KEY(`verbIdFk`) REFERENCES `verb_table`(`infinitiveForm`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_VerbTense_verbIdFk` ON `VerbTense` (`verbIdFk`)");
        // tenseIds is a TEXT column, so the card's list of tense ids reaches the database as a
        // single string.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `practice_card_table` (`streak` INTEGER NOT NULL, `mScore` INTEGER NOT NULL, `mFail` INTEGER NOT NULL, `mSuccessful` INTEGER NOT NULL, `successfulRate` INTEGER NOT NULL, `isChecked` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isCustomCard` INTEGER NOT NULL, `mSpanishPhrase` TEXT, `parentId` TEXT, `tenseIds` TEXT)");
        // The unique index on parentId lets CardTranslation use that column as a foreign-key
        // parent, because SQLite requires a parent key to be unique. SQLite still allows several
        // rows whose parentId is NULL.
        _db.execSQL("CREATE UNIQUE INDEX `index_practice_card_table_parentId` ON `practice_card_table` (`parentId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VerbTranslation` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `translationKey` TEXT, `translationValue` TEXT, `verbIdFk` TEXT, FOREIGN KEY(`verbIdFk`) REFERENCES `verb_table`(`infinitiveForm`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_VerbTranslation_verbIdFk` ON `VerbTranslation` (`verbIdFk`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CardTranslation` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `translationKey` TEXT, `translationValue` TEXT, `cardId` TEXT, FOREIGN KEY(`cardId`) REFERENCES `practice_card_table`(`parentId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_CardTranslation_cardId` ON `CardTranslation` (`cardId`)");
        // room_master_table records the schema identity string that is read back on later opens.
        // INSERT OR REPLACE keeps a single row for it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '753ca5b852f33acea72d3b9910b434de')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the five entity tables and leaves room_master_table in place.
        _db.execSQL("DROP TABLE IF EXISTS `verb_table`");
        _db.execSQL("DROP TABLE IF EXISTS `VerbTense`");
        _db.execSQL("DROP TABLE IF EXISTS `practice_card_table`");
        _db.execSQL("DROP TABLE IF EXISTS `VerbTranslation`");
        _db.execSQL("DROP TABLE IF EXISTS `CardTranslation`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds the callbacks registered on the database builder. It can be null when
        // none were added, which is why it is checked first.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection on the database object so that later work through it uses
        // this connection.
        mDatabase = _db;
        // SQLite leaves foreign-key enforcement off on each new connection. Without this line, the
        // CASCADE deletes declared in createAllTables would not fire.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking so that observers of the tables listed in
        // createInvalidationTracker learn when those tables change.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's sync triggers for FTS tables before any migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each block builds the expected TableInfo for one table and compares it with
        // TableInfo.read on the migrated database. Any difference in columns, types, nullability,
        // primary-key position, foreign keys or indices throws IllegalStateException showing both
        // versions, so an entity change without a matching migration fails on open.
        final HashMap<String, TableInfo.Column> _columnsVerb = new HashMap<String, TableInfo.Column>(3);
        // The last Column argument is the column's position in the primary key: 1 for the single
        // key column and 0 for every other column. The boolean means NOT NULL.
        _columnsVerb.put("infinitiveForm", new TableInfo.Column("infinitiveForm", "TEXT", true, 1));
        _columnsVerb.put("isIrregular", new TableInfo.Column("isIrregular", "INTEGER", true, 0));
        _columnsVerb.put("isCreatedByUser", new TableInfo.Column("isCreatedByUser", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVerb = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVerb = new HashSet<TableInfo.Index>(1);
        _indicesVerb.add(new TableInfo.Index("index_verb_table_infinitiveForm", true, Arrays.asList("infinitiveForm")));
        final TableInfo _infoVerb = new TableInfo("verb_table", _columnsVerb, _foreignKeysVerb, _indicesVerb);
        final TableInfo _existingVerb = TableInfo.read(_db, "verb_table");
        if (! _infoVerb.equals(_existingVerb)) {
          throw new IllegalStateException("Migration didn't properly handle verb_table(com.valvidex.verbMate.roomAndViewModel.Verb).\n"
                  + " Expected:\n" + _infoVerb + "\n"
                  + " Found:\n" + _existingVerb);
        }
        final HashMap<String, TableInfo.Column> _columnsVerbTense = new HashMap<String, TableInfo.Column>(4);
        _columnsVerbTense.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsVerbTense.put("tenseKey", new TableInfo.Column("tenseKey", "INTEGER", true, 0));
        _columnsVerbTense.put("tenseValue", new TableInfo.Column("tenseValue", "TEXT", false, 0));
        _columnsVerbTense.put("verbIdFk", new TableInfo.Column("verbIdFk", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVerbTense = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are the parent table, the ON DELETE action, the ON UPDATE action, the
        // child columns and the parent columns, matching the clause in createAllTables.
        _foreignKeysVerbTense.add(new TableInfo.ForeignKey("verb_table", "CASCADE", "NO ACTION", Arrays.asList("verbIdFk"), Arrays.asList("infinitiveForm")));
        final HashSet<TableInfo.Index> _indicesVerbTense = new HashSet<TableInfo.Index>(1);
        _indicesVerbTense.add(new TableInfo.Index("index_VerbTense_verbIdFk", false, Arrays.asList("verbIdFk")));
        final TableInfo _infoVerbTense = new TableInfo("VerbTense", _columnsVerbTense, _foreignKeysVerbTense, _indicesVerbTense);
        final TableInfo _existingVerbTense = TableInfo.read(_db, "VerbTense");
        if (! _infoVerbTense.equals(_existingVerbTense)) {
          throw new IllegalStateException("Migration didn't properly handle VerbTense(com.valvidex.verbMate.roomAndViewModel.VerbTense).\n"
                  + " Expected:\n" + _infoVerbTense + "\n"
                  + " Found:\n" + _existingVerbTense);
        }
        // There are eleven columns. translations is not among them because the entity marks that
        // field @Ignore.
        final HashMap<String, TableInfo.Column> _columnsPracticeCard = new HashMap<String, TableInfo.Column>(11);
        _columnsPracticeCard.put("streak", new TableInfo.Column("streak", "INTEGER", true, 0));
        _columnsPracticeCard.put("mScore", new TableInfo.Column("mScore", "INTEGER", true, 0));
        _columnsPracticeCard.put("mFail", new TableInfo.Column("mFail", "INTEGER", true, 0));
        _columnsPracticeCard.put("mSuccessful", new TableInfo.Column("mSuccessful", "INTEGER", true, 0));
        _columnsPracticeCard.put("successfulRate", new TableInfo.Column("successfulRate", "INTEGER", true, 0));
        _columnsPracticeCard.put("isChecked", new TableInfo.Column("isChecked", "INTEGER", true, 0));
        _columnsPracticeCard.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPracticeCard.put("isCustomCard", new TableInfo.Column("isCustomCard", "INTEGER", true, 0));
        _columnsPracticeCard.put("mSpanishPhrase", new TableInfo.Column("mSpanishPhrase", "TEXT", false, 0));
        _columnsPracticeCard.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0));
        _columnsPracticeCard.put("tenseIds", new TableInfo.Column("tenseIds", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPracticeCard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPracticeCard = new HashSet<TableInfo.Index>(1);
        _indicesPracticeCard.add(new TableInfo.Index("index_practice_card_table_parentId", true, Arrays.asList("parentId")));
        final TableInfo _infoPracticeCard = new TableInfo("practice_card_table", _columnsPracticeCard, _foreignKeysPracticeCard, _indicesPracticeCard);
        final TableInfo _existingPracticeCard = TableInfo.read(_db, "practice_card_table");
        if (! _infoPracticeCard.equals(_existingPracticeCard)) {
          throw new IllegalStateException("Migration didn't properly handle practice_card_table(com.valvidex.verbMate.roomAndViewModel.PracticeCard).\n"
                  + " Expected:\n" + _infoPracticeCard + "\n"
                  + " Found:\n" + _existingPracticeCard);
        }
        final HashMap<String, TableInfo.Column> _columnsVerbTranslation = new HashMap<String, TableInfo.Column>(4);
        _columnsVerbTranslation.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsVerbTranslation.put("translationKey", new TableInfo.Column("translationKey", "TEXT", false, 0));
        _columnsVerbTranslation.put("translationValue", new TableInfo.Column("translationValue", "TEXT", false, 0));
        _columnsVerbTranslation.put("verbIdFk", new TableInfo.Column("verbIdFk", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVerbTranslation = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysVerbTranslation.add(new TableInfo.ForeignKey("verb_table", "CASCADE", "NO ACTION", Arrays.asList("verbIdFk"), Arrays.asList("infinitiveForm")));
        final HashSet<TableInfo.Index> _indicesVerbTranslation = new HashSet<TableInfo.Index>(1);
        _indicesVerbTranslation.add(new TableInfo.Index("index_VerbTranslation_verbIdFk", false, Arrays.asList("verbIdFk")));
        final TableInfo _infoVerbTranslation = new TableInfo("VerbTranslation", _columnsVerbTranslation, _foreignKeysVerbTranslation, _indicesVerbTranslation);
        final TableInfo _existingVerbTranslation = TableInfo.read(_db, "VerbTranslation");
        if (! _infoVerbTranslation.equals(_existingVerbTranslation)) {
          throw new IllegalStateException("Migration didn't properly handle VerbTranslation(com.valvidex.verbMate.roomAndViewModel.VerbTranslation).\n"
                  + " Expected:\n" + _infoVerbTranslation + "\n"
                  + " Found:\n" + _existingVerbTranslation);
        }
        final HashMap<String, TableInfo.Column> _columnsCardTranslation = new HashMap<String, TableInfo.Column>(4);
        _columnsCardTranslation.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsCardTranslation.put("translationKey", new TableInfo.Column("translationKey", "TEXT", false, 0));
        _columnsCardTranslation.put("translationValue", new TableInfo.Column("translationValue", "TEXT", false, 0));
        _columnsCardTranslation.put("cardId", new TableInfo.Column("cardId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCardTranslation = new HashSet<TableInfo.ForeignKey>(1);
        // CardTranslation.cardId points at practice_card_table.parentId rather than at the integer
        // id, so a card's translations are tied to its phrase-and-tenses key.
        _foreignKeysCardTranslation.add(new TableInfo.ForeignKey("practice_card_table", "CASCADE", "NO ACTION", Arrays.asList("cardId"), Arrays.asList("parentId")));
        final HashSet<TableInfo.Index> _indicesCardTranslation = new HashSet<TableInfo.Index>(1);
        _indicesCardTranslation.add(new TableInfo.Index("index_CardTranslation_cardId", false, Arrays.asList("cardId")));
        final TableInfo _infoCardTranslation = new TableInfo("CardTranslation", _columnsCardTranslation, _foreignKeysCardTranslation, _indicesCardTranslation);
        final TableInfo _existingCardTranslation = TableInfo.read(_db, "CardTranslation");
        if (! _infoCardTranslation.equals(_existingCardTranslation)) {
          throw new IllegalStateException("Migration didn't properly handle CardTranslation(com.valvidex.verbMate.roomAndViewModel.CardTranslation).\n"
                  + " Expected:\n" + _infoCardTranslation + "\n"
                  + " Found:\n" + _existingCardTranslation);
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "753ca5b852f33acea72d3b9910b434de", "0a56af88642ac6d190293b93c73be8ba");
    // The helper uses the database name from the builder and the callback above, so creating,
    // migrating and opening the database all pass through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers can watch only the table names listed here, and these names must match the tables
    // created in createAllTables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "verb_table","VerbTense","practice_card_table","VerbTranslation","CardTranslation");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // From Lollipop on, foreign-key checks are deferred to commit time inside the transaction. On
    // older versions, checks are switched off for the whole clear instead.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Deferred checks let the deletes run in any order, because by commit all five tables are
        // empty and no reference is left dangling.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // When enforcement is on, deleting verb_table already cascades to VerbTense and
      // VerbTranslation. The explicit deletes also cover those tables when enforcement is off.
      _db.execSQL("DELETE FROM `verb_table`");
      _db.execSQL("DELETE FROM `VerbTense`");
      _db.execSQL("DELETE FROM `practice_card_table`");
      _db.execSQL("DELETE FROM `VerbTranslation`");
      _db.execSQL("DELETE FROM `CardTranslation`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even if a delete throws, so the transaction is always closed and, on older versions,
      // foreign keys are turned back on.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // Forces the write-ahead log into the main file before VACUUM. The cursor is closed at once
      // because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while a caller's own transaction
      // is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public VerbDao verbDao() {
    // This is double-checked locking. The fast path skips the lock once the DAO exists, and the
    // second check inside the lock stops two threads from each building a DAO.
    if (_verbDao != null) {
      return _verbDao;
    } else {
      synchronized(this) {
        if(_verbDao == null) {
          _verbDao = new VerbDao_Impl(this);
        }
        return _verbDao;
      }
    }
  }

  @Override
  public PracticeCardDao cardDao() {
    // Uses the same double-checked pattern as verbDao and returns one PracticeCardDao per
    // database.
    if (_practiceCardDao != null) {
      return _practiceCardDao;
    } else {
      synchronized(this) {
        if(_practiceCardDao == null) {
          _practiceCardDao = new PracticeCardDao_Impl(this);
        }
        return _practiceCardDao;
      }
    }
  }
}

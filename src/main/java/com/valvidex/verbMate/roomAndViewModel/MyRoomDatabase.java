package com.valvidex.verbMate.roomAndViewModel;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.Map;

// needs to have all tables and views listed
// has to be abstract, room provides implementation
//version needs increased when changing / updating / deleting tables
@SuppressWarnings("Java")
@Database(entities = {Verb.class,PracticeCard.class, CardTranslation.class},version = 7, exportSchema = false)
@TypeConverters(Converters.class)
public abstract class MyRoomDatabase extends RoomDatabase {

    public abstract VerbDao verbDao();
    public abstract PracticeCardDao cardDao();

    private static volatile MyRoomDatabase INSTANCE;
    private static final String TAG = "MyRoomDatabase";

    // Double-checked lazy singleton built from the application context, so holding it never keeps
    // an activity alive.
    static MyRoomDatabase getDatabase(Context context) {
        if (INSTANCE == null) {
            synchronized (MyRoomDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            MyRoomDatabase.class, "verb_database")
                            .fallbackToDestructiveMigration()
                            .addCallback(sRoomDataBaseCallback)
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    // Runs on every open, not only on creation, so the default deck is reconciled each launch.
    private static Callback sRoomDataBaseCallback = new Callback() {
        @Override
        public void onOpen(@NonNull SupportSQLiteDatabase db) {
            super.onOpen(db);
            // sync the default cards every time the db is opened
            new PopulateDBAsync(INSTANCE).execute();
        }
    };

    private static class PopulateDBAsync extends AsyncTask<Void, Void, Void> {

        private final VerbDao mDao;
        private final PracticeCardDao mPracticeCardDao;

        PopulateDBAsync(MyRoomDatabase db) {
            mDao = db.verbDao();
            mPracticeCardDao = db.cardDao();
        }

        @Override
        protected Void doInBackground(final Void... voids) {

            // every time the db is opened, this is called, so it checks whether the default cards exist
            // missing default cards are inserted, existing ones are left alone
            // default cards that are no longer in the basic list are deleted
            // custom cards are left untouched
            ArrayList<PracticeCard> practiceCards = PracticeCards.getBasicList();
            // An empty card table gets the whole basic list plus every translation, with no
            // per-card checks.
            if (mPracticeCardDao.getAnyPracticeCards().length < 1) {
                for (PracticeCard tempCard : practiceCards) {
                    mPracticeCardDao.insert(tempCard);

                    //TODO: there has to be a way to insert this with the @OnConflictStrategy.IGNORE INSTEAD
                    for (Map.Entry<String, String> entry : tempCard.getTranslations().entrySet()) {
                        Long cartTrans = mPracticeCardDao.insert(new CardTranslation(entry.getKey(), entry.getValue(), tempCard.getParentId()));
                        Log.d(TAG, "doInBackground: entry.getKey(): " + entry.getKey() + " " + entry.getValue() + " Insert id: " + cartTrans);
                    }
                }
            } else {
                // add new practice cards to the db
                ArrayList<PracticeCard> deletePlacer;
                deletePlacer = (ArrayList<PracticeCard>) mPracticeCardDao.getDefaultPracticeCards();
                for (PracticeCard practiceCard : practiceCards) {
                    // Presence is decided by PracticeCard.equals, so what equals compares decides
                    // which default cards count as already stored.
                    if (!deletePlacer.contains(practiceCard)) {
                        mPracticeCardDao.insert(practiceCard);

                        //TODO: there has to be a way to insert this with the @OnConflictStrategy.IGNORE INSTEAD
                        for (Map.Entry<String, String> entry : practiceCard.getTranslations().entrySet()) {
                            mPracticeCardDao.insert(new CardTranslation(entry.getKey(), entry.getValue(), practiceCard.getParentId()));
                        }
                    }
                }
                // delete
                deletePlacer = (ArrayList<PracticeCard>) mPracticeCardDao.getDefaultPracticeCards();
                for (PracticeCard practiceCard : deletePlacer) {
                    if (!practiceCards.contains(practiceCard)) {
                        // Only default cards are candidates, so custom cards are never deleted
                        // here; their translation rows are left in place.
                        mPracticeCardDao.delete(practiceCard);
                    }
                }

            }

            return null;
        }
    }
}

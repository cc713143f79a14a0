/*
 * Wraps the Room DAO for practice cards and their translations so callers never touch it on their
 * own thread. Card lists are LiveData queries obtained once in the constructor; writes run
 * fire-and-forget AsyncTasks, while the worst-card and translation lookups run an AsyncTask and
 * block on get() for its result. Translations live in separate CardTranslation rows linked by the
 * card's parent id, so inserts and updates write the card row first and then one translation row
 * per map entry, and lookups merge those rows back into each card's translation map.
 */
package com.valvidex.verbMate.roomAndViewModel;

import android.app.Application;
import android.os.AsyncTask;
import android.util.Log;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

@SuppressWarnings("Java")
class CardRepository {
    private static final String TAG = "VerbRepository";

    private PracticeCardDao mPracticeCardDao;
    /**
     * Fetched once here; Room re-runs these LiveData queries and pushes new lists to observers
     * when the tables change.
     */
    private LiveData<List<PracticeCard>> mAllDefaultPracticeCards;
    private LiveData<List<PracticeCard>> mAllCustomPracticeCards;
    private LiveData<List<PracticeCard>> mAllPracticeCards;

    CardRepository(Application application) {
        MyRoomDatabase db = MyRoomDatabase.getDatabase(application);
        mPracticeCardDao = db.cardDao();
        mAllDefaultPracticeCards = mPracticeCardDao.getAllDefaultPracticeCards();
        mAllCustomPracticeCards = mPracticeCardDao.getAllCustomPracticeCards();
        mAllPracticeCards = mPracticeCardDao.getAllPracticeCards();
    }

    /**
     * Blocks the calling thread until the background query ends; returns null if the task fails or
     * is interrupted, and an empty map when the card has no translations.
     */
    HashMap<String, String> getCardTranslations(String parentId) {
        HashMap<String, String> cardTranslations = null;
        try {
            cardTranslations = new getCardTranslations(mPracticeCardDao).execute(parentId).get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        return cardTranslations;
    }

    /**
     * Returns at once; the caller gets no signal when the update and translation inserts finish.
     */
    void updatePracticeCard(PracticeCard practiceCard) {
        new updatePracticeCardAsyncTask(mPracticeCardDao).execute(practiceCard);
    }

    LiveData<List<PracticeCard>> getAllDefaultPracticeCards() {
        return mAllDefaultPracticeCards;
    }

    LiveData<List<PracticeCard>> getAllCustomPracticeCards() {
        return mAllCustomPracticeCards;
    }

    LiveData<List<PracticeCard>> getAllPracticeCards() {
        return mAllPracticeCards;
    }

    /**
     * Starts from an empty list, so a failed or interrupted task yields an empty list rather than
     * null.
     */
    ArrayList<PracticeCard> getTenWorstDefaultCards() {
        ArrayList<PracticeCard> practiceCards = new ArrayList<>();
        try {
            practiceCards = new getTenWorstDefaultCards(mPracticeCardDao).execute().get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        return practiceCards;
    }

    ArrayList<PracticeCard> getTenWorstCards() {
        ArrayList<PracticeCard> practiceCards = new ArrayList<>();
        try {
            practiceCards = new getTenWorstCards(mPracticeCardDao).execute().get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        return practiceCards;
    }

    public void insert(PracticeCard practiceCard) {
        new insertPracticeCardAsyncTask(mPracticeCardDao).execute(practiceCard);
    }

    void delete(PracticeCard practiceCard) {
        new deletePracticeCardAsyncTask(mPracticeCardDao).execute(practiceCard);
    }

    /**
     * Each map entry becomes one changeCardChecked call with the Boolean value first and the
     * Integer key second.
     */
    void setCardChecked(HashMap<Integer, Boolean> cardPosition) {
        new changeCardCheckedAsyncTask(mPracticeCardDao).execute(cardPosition);
    }

    /**
     * All cards are written in one background task, in list order.
     */
    public void update(ArrayList<PracticeCard> practiceCards) {
        new updatePracticeCardDeckAsyncTask(mPracticeCardDao).execute(practiceCards);
    }

    private static class updatePracticeCardDeckAsyncTask extends AsyncTask<ArrayList<PracticeCard>, Void, Void> {

        private PracticeCardDao mAsyncTaskDao;

        updatePracticeCardDeckAsyncTask(PracticeCardDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        @SafeVarargs
        protected final Void doInBackground(final ArrayList<PracticeCard>... params) {
            // Only the first vararg is used; callers always pass a single list.
            for (PracticeCard practiceCard : params[0]) {
                mAsyncTaskDao.update(practiceCard);
                // Translation rows are written through insert, not update, after the card row so
                // they carry the card's parent id.
                for (Map.Entry<String, String> entry : practiceCard.getTranslations().entrySet()) {
                    mAsyncTaskDao.insert(new CardTranslation(entry.getKey(), entry.getValue(), practiceCard.getParentId()));
                }
            }
            return null;
        }
    }

    private static class insertPracticeCardAsyncTask extends AsyncTask<PracticeCard, Void, Void> {

        private PracticeCardDao mAsyncTaskDao;

        insertPracticeCardAsyncTask(PracticeCardDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final PracticeCard... params) {
            // Card row is inserted before its translations, which reference it by parent id.
            mAsyncTaskDao.insert(params[0]);
            for (Map.Entry<String, String> entry : params[0].getTranslations().entrySet()) {
                mAsyncTaskDao.insert(new CardTranslation(entry.getKey(), entry.getValue(), params[0].getParentId()));
            }
            return null;
        }
    }

    /**
     *
     * Get the ten worst default cards together with their translations
     */
    private static class getTenWorstDefaultCards extends AsyncTask<Void, Void, ArrayList<PracticeCard>> {

        private PracticeCardDao mAsyncTaskDao;

        getTenWorstDefaultCards(PracticeCardDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected ArrayList<PracticeCard> doInBackground(final Void... voids) {
            ArrayList<PracticeCard> practiceCards = (ArrayList<PracticeCard>) mAsyncTaskDao.tenWorstdefaultCards();
            ArrayList<PracticeCard> practiceCardsReturn = new ArrayList<>();
            List<CardTranslation> cardTranslations;
            // Each card's translations come from the separate table and are merged into its map
            // before it is added.
            for (PracticeCard practiceCard : practiceCards ) {
                cardTranslations = mAsyncTaskDao.getCardTranslations(practiceCard.getParentId());
                for (CardTranslation cardTranslation : cardTranslations){
                    practiceCard.getTranslations().put(cardTranslation.getTranslationKey(), cardTranslation.getTranslationValue());
                }
                // The returned list holds new PracticeCard objects built from the filled cards,
                // not the DAO's own instances.
                practiceCardsReturn.add(new PracticeCard(practiceCard));
            }
            return practiceCardsReturn;
        }
    }

    private static class updatePracticeCardAsyncTask extends AsyncTask<PracticeCard, Void, Void> {

        private PracticeCardDao mAsyncTaskDao;

        updatePracticeCardAsyncTask(PracticeCardDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final PracticeCard... params) {
            mAsyncTaskDao.update(params[0]);
            for (Map.Entry<String, String> entry : params[0].getTranslations().entrySet()) {
                mAsyncTaskDao.insert(new CardTranslation(entry.getKey(), entry.getValue(), params[0].getParentId()));
            }
            return null;
        }
    }

    private static class changeCardCheckedAsyncTask extends AsyncTask<HashMap<Integer, Boolean>, Void, Void> {

        private PracticeCardDao mAsyncTaskDao;

        changeCardCheckedAsyncTask(PracticeCardDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        @SafeVarargs
        protected final Void doInBackground(final HashMap<Integer, Boolean>... params) {
            // One DAO call per entry, so a map with n entries issues n updates.
            for (Map.Entry<Integer, Boolean> entry : params[0].entrySet() ) {
                mAsyncTaskDao.changeCardChecked(entry.getValue(), entry.getKey());
            }
            return null;
        }
    }

    private static class deletePracticeCardAsyncTask extends AsyncTask<PracticeCard, Void, Void> {
        private PracticeCardDao mAsyncTaskDao;

        deletePracticeCardAsyncTask(PracticeCardDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final PracticeCard... params) {
            // Only the card row is passed to the DAO; its translation rows are not touched by this
            // task.
            mAsyncTaskDao.delete(params[0]);
            return null;
        }
    }

    /**
     *
     * Get the ten worst cards together with their translations
     */
    private static class getTenWorstCards extends AsyncTask<Void, Void, ArrayList<PracticeCard>> {

        private PracticeCardDao mAsyncTaskDao;

        getTenWorstCards(PracticeCardDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected ArrayList<PracticeCard> doInBackground(final Void... voids) {
            ArrayList<PracticeCard> practiceCards = (ArrayList<PracticeCard>) mAsyncTaskDao.tenWorstCards();
            ArrayList<PracticeCard> practiceCardsReturn = new ArrayList<>();
            List<CardTranslation> cardTranslations;
            for (PracticeCard practiceCard : practiceCards ) {
                cardTranslations = mAsyncTaskDao.getCardTranslations(practiceCard.getParentId());
                for (CardTranslation cardTranslation : cardTranslations){
                    // Same merge as the default-card task, but over the DAO's tenWorstCards
                    // result, which is not limited to default cards.
                    practiceCard.getTranslations().put(cardTranslation.getTranslationKey(), cardTranslation.getTranslationValue());
                }
                practiceCardsReturn.add(new PracticeCard(practiceCard));
            }
            return practiceCardsReturn;
        }
    }

    /**
     *
     * Get all translations for a card
     */
    private static class getCardTranslations extends AsyncTask<String, Void, HashMap<String, String>> {

        private PracticeCardDao mAsyncTaskDao;

        getCardTranslations(PracticeCardDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected HashMap<String, String> doInBackground(final String... params) {
            List<CardTranslation> cardTranslationList = mAsyncTaskDao.getCardTranslations(params[0]);
            HashMap<String, String> hashMap = new HashMap<>();
            for (CardTranslation ct : cardTranslationList) {
                Log.d(TAG, "doInBackground: getTranslationKey(): " + ct.getTranslationKey() + " getTranslationValue(): " + ct.getTranslationValue());
                // A repeated key keeps the last row's value, so the map holds one translation per
                // language key.
                hashMap.put(ct.getTranslationKey(), ct.getTranslationValue());
            }
            return hashMap;
        }
    }
}

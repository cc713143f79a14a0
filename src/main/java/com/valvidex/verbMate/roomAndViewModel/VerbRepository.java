/*
 * Gives the app one place to read and write the Room verb tables. Apart from the LiveData list,
 * each read or write runs in a small static AsyncTask that receives the shared VerbDao and does
 * the database work on a background thread. Writes return at once. Reads call execute().get(), so
 * the caller's thread waits and receives the task's result directly, or a fallback value when the
 * wait is interrupted or the task throws. Tense and translation rows hang off a verb by its
 * infinitive form, and reads rebuild the verb's maps from them. For tense keys 61 and above, reads
 * compute the value with VerbTenseGenerator from the verb's stored tenses.
 */
package com.valvidex.verbMate.roomAndViewModel;

import android.app.Application;
import android.os.AsyncTask;
import android.util.Log;

import androidx.lifecycle.LiveData;

import com.valvidex.verbMate.helpers.VerbTenseGenerator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

class VerbRepository {

    private static final String TAG = "VerbRepository";

    /**
     * Shared by every task below; each task takes it through its constructor because the task
     * classes are static and cannot reach this field.
     */
    private VerbDao mVerbDao;
    /**
     * Room LiveData query started once in the constructor; Room re-emits it when the table
     * changes, so getAllVerbs hands out this one object instead of querying again.
     */
    private LiveData<List<Verb>> mAllVerbs;
    private LiveData<List<PracticeCard>> mAllPracticeCards;
    private LiveData<List<PracticeCard>> mAllCustomPracticeCards;

    VerbRepository(Application application) {
        MyRoomDatabase db = MyRoomDatabase.getDatabase(application);
        mVerbDao = db.verbDao();
        mAllVerbs = mVerbDao.getAllVerbs();
    }

    //interface to communicate with viewmodel to then communicate with activity
    interface DbListener{
        void dataBaseReady();
        void dataProgress(int progress);
    }

    LiveData<List<Verb>> getAllVerbs() {
        return mAllVerbs;
    }

    // returns all verbs keyed by their infinitive form
    HashMap<String, Verb> getAllVerbsMapped(){

        // Blocks until the task has built the map. If two rows share an infinitive form, the one
        // read later replaces the earlier entry. Returns null, not an empty map, when the wait
        // fails.
        try {
            return new getAllVerbsMapped(mVerbDao).execute().get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    // inserts run in an AsyncTask
    public void insert(Verb verb) {
        // Returns at once; the task skips the verb, its tenses and its translations when a verb
        // with the same infinitive form is already stored.
        new insertAsyncTask(mVerbDao).execute(verb);
    }

    public void insert(VerbTense verbTense){
        // Replaces any stored tense with the same verb and tense key instead of adding a second
        // row (see insertVerbTenseAsyncTask).
        new insertVerbTenseAsyncTask(mVerbDao).execute(verbTense);
    }

    public void insert(VerbTranslation verbTranslation){
        // Unlike tense inserts, no existence lookup is made before the DAO insert.
        new insertVerbTranslationAsyncTask(mVerbDao).execute(verbTranslation);
    }

    VerbTense getVerbTense(String verbId, int tenseKey){
        try {
            // The probe VerbTense only carries the key and verb id into the task, because
            // AsyncTask takes one parameter type. The result is either a stored row or, for keys
            // 61 and above, a computed object with tense key -1. Null when nothing matches or the
            // wait fails.
            return new getVerbTenseAsyncTask(mVerbDao).execute(new VerbTense(tenseKey,null,verbId)).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }
    VerbTranslation getVerbTranslation (String verbId, String translationKey){
        try {
            // Same probe pattern as getVerbTense: this VerbTranslation, with a null value, only
            // carries the key and verb id into the task and is never stored.
            return new getVerbTranslation(mVerbDao).execute(new VerbTranslation(translationKey,null,verbId)).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }


    void deleteAll() {
        // Removes every verb row; the CASCADE foreign keys declared on VerbTense and
        // VerbTranslation let the database drop their child rows with them.
        new deleteAllVerbsAsyncTask(mVerbDao).execute();
    }

    void deleteVerb(Verb verb) {
        new deleteVerbAsyncTask(mVerbDao).execute(verb);
    }

    void updateVerb(Verb verb) {
        new updateVerbAsyncTask(mVerbDao).execute(verb);
    }

    void updateVerbTense(VerbTense verbTense) {
        new updateVerbTenseAsyncTask(mVerbDao).execute(verbTense);
    }

    void updateVerbTranslation(VerbTranslation verbTranslation){
        new updateVerbTranslationAsyncTask(mVerbDao).execute(verbTranslation);
    }



    // Must run off main thread
    boolean checkIfVerbExists(String infinitiveForm) {
        Log.d(TAG, "checkIfVerbExists: called");
        try {
            Log.d(TAG, "checkIfVerbExists: inside try block");
            // True only when the DAO returns a row whose infinitive form equals the argument
            // exactly. If the wait is interrupted or the task fails, the method falls through to
            // return true, so callers act as if the verb exists.
            return new checkForVerbAsyncTask(mVerbDao).execute(infinitiveForm).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return true;
    }

    // returns one verb
    public Verb getVerb(String infinitiveForm){
        try {
            // Gives back a fully rebuilt verb with its stored tenses, computed tenses 61 to 138
            // and its translations. Null if no verb matches or the wait fails.
            return new getVerb(mVerbDao).execute(infinitiveForm).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    HashMap<String,String> getVerbTranslations (String infinitiveForm){
        try {
            // Map from translation key to value. Empty when the verb has none; null only when the
            // wait fails.
            return new getVerbTranslationsAsyncTask(mVerbDao).execute(infinitiveForm).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    void populateVerbDataBase(DbListener listener){
        // Progress and completion come back through the listener on the main thread, since
        // AsyncTask runs onProgressUpdate and onPostExecute there.
        new populateVerbDataBaseAsyncTask(mVerbDao,listener).execute();
    }

    /************************************************
     *                  AsyncTasks                  *
     ***********************************************/

    private static class populateVerbDataBaseAsyncTask extends AsyncTask<Void, Integer, Void> {
        private VerbDao mAsyncTaskDao;
        DbListener mDbListener;

        // gets called after doInBackground
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs after doInBackground has returned, so the listener hears the database is ready
            // only once every bundled verb has been checked. A null listener throws here and in
            // onProgressUpdate.
            mDbListener.dataBaseReady();
        }

        // update UI
        @Override
        protected void onProgressUpdate(Integer... values) {
           super.onProgressUpdate(values);
           // Only the first value is forwarded; doInBackground always publishes a single value.
           mDbListener.dataProgress(values[0]);
        }

        populateVerbDataBaseAsyncTask(VerbDao dao, DbListener listener) {
            mAsyncTaskDao = dao;
            mDbListener = listener;
        }

        @Override
        protected Void doInBackground(final Void... params) {
            int progress = 0;
            //get verbs as hashmap to cycle through and/or get specific verb
            HashMap<String,Verb> verbMap = Verbs.getVerbsBasicList();
            for(Map.Entry<String,Verb> entry : verbMap.entrySet()){

                // Progress is published before this verb is counted, so a list of n verbs reports
                // 0 through n-1. For three verbs the listener sees 0, 1, 2 and then dataBaseReady.
                publishProgress(progress);
                progress++;

                Log.d(TAG, "doInBackground: entry.getValue() "+entry.getValue().getInfinitiveForm());
               Verb verb = entry.getValue();

                // A verb already present is skipped whole, so repeated runs add nothing for it and
                // do not refresh its tenses or translations. New verbs store the tenses bundled
                // with the basic list as they are, without VerbTenseGenerator.
                if(mAsyncTaskDao.checkIfVerbExists(verb.getInfinitiveForm()) == null){
                    mAsyncTaskDao.insert(verb);
                    for(Map.Entry<Integer,String> verbTense : verb.getVerbTenses().entrySet()){
                        // Child rows are linked by the infinitive form, the same string the
                        // lookups later use to find a verb's tenses and translations.
                        VerbTense newVerbTense = new VerbTense(verbTense.getKey(),verbTense.getValue(),verb.getInfinitiveForm());
                        mAsyncTaskDao.insert(newVerbTense);
                    }
                    for(Map.Entry<String,String> verbTranslations : verb.getTranslations().entrySet()) {
                        VerbTranslation newVerbTranslation = new VerbTranslation(verbTranslations.getKey(), verbTranslations.getValue(), verb.getInfinitiveForm());
                        mAsyncTaskDao.insert(newVerbTranslation);
                    }
                }
            }
            return null;
        }
    }

    // retrieve all verbs keyed by their infinitive form
    private static class getAllVerbsMapped extends AsyncTask<Void, Void, HashMap<String,Verb>> {
        private VerbDao mAsyncTaskDao;

        getAllVerbsMapped(VerbDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected HashMap<String, Verb> doInBackground(Void... voids) {

            HashMap<String,Verb> map = new HashMap<>();
            // Iterates the DAO result on this background thread and keys each verb by its
            // infinitive form.
            for (Verb verb:mAsyncTaskDao.getAllVerbsMapped()) {
                map.put(verb.getInfinitiveForm(),verb);
            }
            return map;
        }
    }

    private static class updateVerbTranslationAsyncTask extends AsyncTask<VerbTranslation, Void, Void> {
        private VerbDao mAsyncTaskDao;

        updateVerbTranslationAsyncTask(VerbDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(VerbTranslation... verbTranslations) {
            mAsyncTaskDao.update(verbTranslations[0]);
            return null;
        }
    }

    private static class updateVerbTenseAsyncTask extends AsyncTask<VerbTense, Void, Void> {
        private VerbDao mAsyncTaskDao;

        updateVerbTenseAsyncTask(VerbDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(VerbTense... verbTenses) {
            Log.d(TAG, "doInBackground: updateVerbTenseAsyncTask called: id: "+ verbTenses[0].getTenseKey()
                    +" tenseValue: " + verbTenses[0].getTenseValue()+" VERB: "+verbTenses[0].getVerbIdFk());
            mAsyncTaskDao.update(verbTenses[0]);
            return null;
        }
    }

    private static class updateVerbAsyncTask extends AsyncTask<Verb, Void, Void> {
        private VerbDao mAsyncTaskDao;

        updateVerbAsyncTask(VerbDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(Verb... verbs) {
            mAsyncTaskDao.update(verbs[0]);
            return null;
        }
    }

    private static class checkForVerbAsyncTask extends AsyncTask<String, Void, Boolean> {
        private VerbDao mAsyncTaskDao;

        checkForVerbAsyncTask(VerbDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            Log.d(TAG, "doInBackground: repo");
            Verb verb = mAsyncTaskDao.checkIfVerbExists(strings[0]);
            // The match uses equals, so it is case-sensitive and exact whatever the DAO query
            // itself matches.
            return verb != null && verb.getInfinitiveForm().equals(strings[0]);
        }
    }

    private static class deleteVerbAsyncTask extends AsyncTask<Verb, Void, Void> {
        private VerbDao mAsyncTaskDao;

        deleteVerbAsyncTask(VerbDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(Verb... verbs) {
            mAsyncTaskDao.deleteVerb(verbs[0]);
            return null;
        }
    }

    private static class deleteAllVerbsAsyncTask extends AsyncTask<Void, Void, Void> {

        private VerbDao mAsyncTaskDao;

        deleteAllVerbsAsyncTask(VerbDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            mAsyncTaskDao.deleteAll();
            return null;
        }
    }

    private static class insertVerbTranslationAsyncTask extends AsyncTask<VerbTranslation, Void, Void> {

        private VerbDao mAsyncTaskDao;

        insertVerbTranslationAsyncTask(VerbDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(VerbTranslation... verbTranslations) {
            mAsyncTaskDao.insert(verbTranslations[0]);
            return null;
        }
    }


    private static class insertVerbTenseAsyncTask extends AsyncTask<VerbTense, Void, Void> {

        private VerbDao mAsyncTaskDao;

        insertVerbTenseAsyncTask(VerbDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(VerbTense... verbTenses) {
            // The DAO result serves both as a flag and as a row id. Any value above zero is taken
            // as the _id of the existing row for this verb and tense key; zero or less means there
            // is no such row and the tense is simply inserted.
            int ifVerbTenseExists = mAsyncTaskDao.checkIfVerbTenseExists(verbTenses[0].getVerbIdFk(),verbTenses[0].getTenseKey());
            if(ifVerbTenseExists >0){
                // The old row is deleted first, so the verb keeps one row per tense key.
                mAsyncTaskDao.deleteTenseWithId(ifVerbTenseExists);
                mAsyncTaskDao.insert(verbTenses[0]);
            }else{
                mAsyncTaskDao.insert(verbTenses[0]);
            }
            return null;
        }
    }

    private static class insertAsyncTask extends AsyncTask<Verb, Void, Void> {

        private VerbDao mAsyncTaskDao;

        insertAsyncTask(VerbDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final Verb... verbs) {
            // Only a verb whose infinitive form is absent is inserted. The verb row goes in before
            // its tenses and translations because those rows reference it through the foreign key.
            if(mAsyncTaskDao.checkIfVerbExists(verbs[0].getInfinitiveForm())==null){
                mAsyncTaskDao.insert(verbs[0]);
                // Tenses are generated from the given verb, so the rows stored come from
                // VerbTenseGenerator's result rather than only from what the caller filled in.
                Verb verb = VerbTenseGenerator.verbTenseGenerator(verbs[0]);

                for (Map.Entry<Integer,String> entry:verb.getVerbTenses().entrySet()){
                    Log.d(TAG, "doInBackground: Key = " + entry.getKey()+" Value = "+entry.getValue()+" Infinite "+verb.getInfinitiveForm());
                    VerbTense verbTense = new VerbTense(entry.getKey(),entry.getValue(),verb.getInfinitiveForm());
                    mAsyncTaskDao.insert(verbTense);
                }
                for (Map.Entry<String,String> entry:verb.getTranslations().entrySet()){
                    VerbTranslation verbTranslation = new VerbTranslation(entry.getKey(),entry.getValue(),verb.getInfinitiveForm());
                    mAsyncTaskDao.insert(verbTranslation);
                }
            }
            return null;
        }
    }
    // retrieve a single verb from the table
    private static class getVerb extends AsyncTask<String, Void, Verb> {
        private VerbDao mAsyncTaskDao;

        getVerb(VerbDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Verb doInBackground(final String... params) {
            Verb verb = mAsyncTaskDao.getVerb(params[0]);
            if(verb !=null) {
                HashMap<Integer, String> verbTenses = new HashMap<>();
                HashMap<String, String> translations = new HashMap<>();

                List<VerbTense> tenseList = mAsyncTaskDao.getVerbTensesFor(params[0]);
                Log.d(TAG, "doInBackground: size of tense going out " + tenseList.size());
                for (VerbTense tense : tenseList) {
                    verbTenses.put(tense.getTenseKey(), tense.getTenseValue());
                }
                // The stored tenses are attached first so that advanceVerbConjugation is handed a
                // verb that already carries them.
                verb.setVerbTenses(verbTenses);

                //add all advanced verb forms to the map
                for(int i = 61;i<=138;i++){
                    verbTenses.put(i,VerbTenseGenerator.advanceVerbConjugation(verb,i));
                    Log.d(TAG, "Index: "+i+" doInBackground: advanced tenseforms "+VerbTenseGenerator.advanceVerbConjugation(verb,i));
                }

                List<VerbTranslation> verbTranslations = mAsyncTaskDao.getVerbTranslations(params[0]);
                for(VerbTranslation translation:verbTranslations){
                    translations.put(translation.getTranslationKey(),translation.getTranslationValue());
                }
                verb.setTranslations(translations);

                // The same map, now holding both stored and computed tenses, is set again before
                // the verb is returned.
                verb.setVerbTenses(verbTenses);
                return verb;
            }
            return null;
        }
    }
    private static class getVerbTranslation extends AsyncTask<VerbTranslation, Void, VerbTranslation> {
        private VerbDao mAsyncTaskDao;

        getVerbTranslation(VerbDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected VerbTranslation doInBackground(final VerbTranslation... params) {
            // Null when the DAO finds no row for this verb id and translation key.
            VerbTranslation translation = mAsyncTaskDao.getVerbTranslation(params[0].getVerbIdFk(),params[0].getTranslationKey());
            if(translation !=null) {
                return translation;
            }
            return null;
        }
    }


    private static class getVerbTranslationsAsyncTask extends AsyncTask<String, Void, HashMap<String,String>> {
        private VerbDao mAsyncTaskDao;

        getVerbTranslationsAsyncTask(VerbDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected HashMap<String,String> doInBackground(final String... params) {
            HashMap<String,String> map = new HashMap<>();
            List<VerbTranslation> translations = mAsyncTaskDao.getVerbTranslations(params[0]);
            // Rows with the same translation key collapse into one map entry; the last one read
            // wins.
            for(int i=0;i<translations.size();i++) {
                map.put(translations.get(i).getTranslationKey(),translations.get(i).getTranslationValue());
            }
            return map;
        }
    }

    private static class getVerbTenseAsyncTask extends AsyncTask<VerbTense, Void, VerbTense> {
        private VerbDao mAsyncTaskDao;

        getVerbTenseAsyncTask(VerbDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected VerbTense doInBackground(final VerbTense... params) {

            HashMap<Integer, String>verbTenses = new HashMap<>(); // will be used to reconstruct verb object
            // Keys below 61 are plain stored rows, returned straight from the table. For 61 and
            // above, the verb and all its stored tenses are loaded and the value is computed. A
            // request for key 70 on a stored verb returns new VerbTense(-1, computed value,
            // verbId), never a database row.
            if(params[0].getTenseKey()<61) {
                VerbTense verbTense = mAsyncTaskDao.getVerbTense(params[0].getVerbIdFk(), params[0].getTenseKey());
                if (verbTense != null) {
                    Log.d(TAG, "doInBackground: verbtense: " + verbTense.getTenseValue());
                    return verbTense;
                }
            }else{
                Verb verb = mAsyncTaskDao.getVerb(params[0].getVerbIdFk());
                // An unknown verb id gives null before any conjugation is attempted.
                if(verb==null)return null;
                List<VerbTense> tenseList = mAsyncTaskDao.getVerbTensesFor(params[0].getVerbIdFk());
                Log.d(TAG, "doInBackground: size of tense going out " +tenseList.size());
                for(VerbTense tense:tenseList){
                    verbTenses.put(tense.getTenseKey(),tense.getTenseValue());
                }
                verb.setVerbTenses(verbTenses);
                String verbTense = VerbTenseGenerator.advanceVerbConjugation(verb,params[0].getTenseKey());
                // The result carries tense key -1 instead of the requested key, so callers must
                // keep track of the key they asked for.
                return new VerbTense(-1, verbTense, params[0].getVerbIdFk());
            }
            return null;
        }
    }


}

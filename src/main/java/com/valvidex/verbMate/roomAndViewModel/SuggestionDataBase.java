/*
 * Serves search suggestions from an SQLite FTS3 table whose rows pair a word with a translation or
 * a label. The nested helper creates the table in an in-memory database on first open, then fills
 * it after onCreate returns. To fill it, the helper fetches practice cards from Firestore once,
 * gathers their search terms and creators, looks each term up in VerbRepository for the chosen
 * language and inserts the pairs. getWord and getWordMatches read through query, which maps
 * suggestion columns onto rowid, so results can be empty until the fill finishes.
 */
package com.valvidex.verbMate.roomAndViewModel;

import android.app.Application;
import android.app.SearchManager;
import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.BaseColumns;
import android.util.Log;

import androidx.annotation.NonNull;

import com.valvidex.verbMate.R;
import com.valvidex.verbMate.fireBase.fireStore.model.FCard;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class SuggestionDataBase {

    /**
     * SearchManager reads these two column names as the first and second text lines of a
     * suggestion, so each row shows the word above its translation.
     */
    public static final String KEY_WORD = SearchManager.SUGGEST_COLUMN_TEXT_1;
    public static final String KEY_TRANSLATION = SearchManager.SUGGEST_COLUMN_TEXT_2;
    private static final String TAG = "DictionaryDatabase";
    private static final String FTS_VIRTUAL_TABLE = "FTSdictionary";
    private static final int DATABASE_VERSION = 2;
    private static final HashMap<String,String> mColumnMap = buildColumnMap();
    private final DictionaryOpenHelper mDatabaseOpenHelper;
    private static final String DATABASE_NAME = "dictionary";


    /**
     * Calls resetDatabase on the provider registered under MyCustomSuggestionProvider.AUTHORITY;
     * the cast needs that provider to run in this process, because getLocalContentProvider returns
     * null otherwise.
     */
    public static void reCreateDatabase(Context context){

        ContentProviderClient providerClient  = context.getContentResolver()
                .acquireContentProviderClient(MyCustomSuggestionProvider.AUTHORITY);

        MyCustomSuggestionProvider provider = ((MyCustomSuggestionProvider)providerClient.getLocalContentProvider());

        provider.resetDatabase();

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            providerClient.close();
        } else {
            providerClient.release();
        }

        Log.d(TAG, "reCreateDatabase: db deleted");
    }

    public void removeDatabase(Context context){
        context.deleteDatabase(DATABASE_NAME);
        Log.d(TAG, "removeDatabase: db deleted");
    }


    public SuggestionDataBase(Context context){

        mDatabaseOpenHelper = new DictionaryOpenHelper(context);
    }

    /**
     * The builder rewrites each requested column to its mapped expression, so _ID and the two
     * suggestion id columns all become aliases for the FTS table's implicit rowid, while the two
     * text columns pass through unchanged.
     */
    private static HashMap<String,String> buildColumnMap(){
        HashMap<String,String> map = new HashMap<>();
        map.put(KEY_WORD, KEY_WORD);
        map.put(KEY_TRANSLATION, KEY_TRANSLATION);
        map.put(BaseColumns._ID, "rowid AS " +
                BaseColumns._ID);
        map.put(SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID, "rowid AS " +
                SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID);
        map.put(SearchManager.SUGGEST_COLUMN_SHORTCUT_ID, "rowid AS " +
                SearchManager.SUGGEST_COLUMN_SHORTCUT_ID);
        return map;
    }

    /**
     * Returns a cursor on the row with that rowid, or null when none exists.
     */
    public Cursor getWord(String rowId, String[] columns) {
        String selection = "rowid = ?";
        String[] selectionArgs = new String[] {rowId};

        return query(selection, selectionArgs, columns);

        /* This builds a query that looks like:
         *     SELECT <columns> FROM <table> WHERE rowid = <rowId>
         */
    }

    public Cursor getWordMatches(String query, String[] columns) {
        String selection = KEY_WORD + " MATCH ?";
        // The trailing asterisk makes an FTS prefix search, so the text ha matches the word
        // hablar.
        String[] selectionArgs = new String[] {query+"*"};

        return query(selection, selectionArgs, columns);
        //    SELECT <columns> FROM <table> WHERE KEY_WORD MATCH 'query*'
        // which is an FTS3 search for the query text (plus a wildcard) inside the word column.
        // - "rowid" is the unique id for all rows but we need this value for the "_id" column in
        //    order for the Adapters to work, so the columns need to make "_id" an alias for "rowid"
        // - "rowid" also needs to be used by the SUGGEST_COLUMN_INTENT_DATA alias in order
        //   for suggestions to carry the proper intent data.
        //   These aliases are defined in the column map.
    }


    /**
     * Opening the readable database is what first creates the in-memory table and starts loading
     * it, so early calls can find no rows. A returned cursor is already on its first row, and the
     * caller must close it.
     */
    private Cursor query(String selection, String[] selectionArgs, String[] columns) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(FTS_VIRTUAL_TABLE);
        builder.setProjectionMap(mColumnMap);

        Cursor cursor = builder.query(mDatabaseOpenHelper.getReadableDatabase(),
                columns, selection, selectionArgs, null, null, null);

        if (cursor == null) {
            return null;
        } else if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }
        return cursor;

    }





/**
 * onCreate builds the table, and loadDictionary adds rows later through mDatabase, from a
 * background thread or from the Firestore callback.
 */
private static class DictionaryOpenHelper extends SQLiteOpenHelper {

    private VerbRepository mVerbRepository;
    /**
     * Cards from the last successful fetch; while this is null, loadDictionary fetches again.
     */
    private ArrayList<FCard> saveSearchSuggestions;
    /**
     * Kept from onCreate so addWord can insert after onCreate has returned.
     */
    private SQLiteDatabase mDatabase;
    private SharedPreferences mSharedPreferences;
    private String languageSetting;
    private static final String FTS_TABLE_CREATE =
                "CREATE VIRTUAL TABLE " + FTS_VIRTUAL_TABLE +
                        " USING fts3 (" +
                        KEY_WORD + " , " + KEY_TRANSLATION + ");";
     private final Context mHelperContext;




    DictionaryOpenHelper(Context context) {
        // A null name makes SQLiteOpenHelper create an in-memory database, so each helper starts
        // empty and runs onCreate on first open.
        super(context, null, null, DATABASE_VERSION);
        Log.d(TAG, "DictionaryOpenHelper: called");
        mHelperContext = context;
        mVerbRepository = new VerbRepository((Application)context.getApplicationContext());


    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d(TAG, "onCreate DictionaryOpenHelper: called");

        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mHelperContext);
        languageSetting  = mSharedPreferences.getString(mHelperContext.getString(R.string.language_selector),"en");
        mDatabase = db;
        mDatabase.execSQL(FTS_TABLE_CREATE);
       // Returns at once; rows appear only after the thread, and possibly the Firestore request,
       // finish.
       loadDictionary();
    }

    private void loadDictionary(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The first run fetches from Firestore, while later onCreate calls on this helper,
                // such as from onUpgrade, reuse the cached cards.
                if(saveSearchSuggestions == null){
                    loadWords();
                }else {
                    sortArrayList();
                }


            }
        }).start();
    }

    private void loadWords(){
        FirebaseFirestore.getInstance().collection("verbMate_ESP")
                .document("cards_tags")
                .collection("practicecards")
                .get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            // Firestore calls this listener on the main thread, so after a fetch sortArrayList
            // runs there and not on the thread started by loadDictionary.
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                if(task.isSuccessful()){
                    ArrayList<FCard>cards = new ArrayList<>();
                    for(QueryDocumentSnapshot doc:task.getResult()){
                        cards.add(doc.toObject(FCard.class));
                    }
                    saveSearchSuggestions = new ArrayList<>(cards);

                    sortArrayList();
                }else {
                    // On failure nothing is inserted and the cache stays null, so the next
                    // loadDictionary tries again.
                    Log.d(TAG, "onComplete: Failed to retrieve searchable data for suggestions");
                }
            }
        });
    }

    /**
     * Merges every card's search terms into one set, so each term is inserted once, and collects
     * creators separately. A creator's name is removed from the set right after that card adds its
     * terms and is later inserted with the label Contributor; a later card that lists the same
     * name as a term adds it back. For example, a card by ana with the terms comer and ana yields
     * the rows comer with its translation and ana with Contributor.
     */
    private void sortArrayList(){
        HashMap<String,Verb> verbsMap = mVerbRepository.getAllVerbsMapped();
        HashSet<String>verbTranslationsSet = new HashSet<>();
        HashSet<String>users = new HashSet<>();

        if(saveSearchSuggestions != null){

            for (FCard card : saveSearchSuggestions){
                verbTranslationsSet.addAll((card.getSearchArray()));
                verbTranslationsSet.remove(card.getCreatedBy());
                users.add(card.getCreatedBy());
            }

               for(String verbTran : verbTranslationsSet){
                    Log.d(TAG, "sortArrayList:  verbInfForm :" +verbTran);

                   if(verbTran == null) continue;

                   // Terms that are not keys of the verb map get (Unknown verb); known verbs get
                   // their translations loaded and use the entry for languageSetting. For example,
                   // with en and a map holding en to eat, the row reads to eat, and with no en
                   // entry it reads (Not available).
                   Verb infVerb = verbsMap.get(verbTran);
                   String verbTranTranslation ;
                   if(infVerb != null ){
                       infVerb.setTranslations(mVerbRepository.getVerbTranslations(verbTran));
                       if(infVerb.getTranslations().get(languageSetting)!= null){
                           verbTranTranslation =  infVerb.getTranslations().get(languageSetting);
                       }else {
                           verbTranTranslation = "(Not available)";
                       }
                   }else {
                       verbTranTranslation = "(Unknown verb)";
                   }
                 // SQLiteDatabase.insert returns -1 on error, so a failed term is logged and the
                 // loop goes on.
                 if(addWord(verbTran,verbTranTranslation)<0){
                           Log.e(TAG, "unable to add word: " + verbTran);
                       }

               }

               for(String u : users){
                   Log.d(TAG, "sortArrayList: users: " + u);
                   addWord(u,"Contributor");
               }


        }else {
            Log.d(TAG, "sortArrayList: getSavedSearchSuggestions() == null");
        }
    }

    long addWord(String word, String definition) {

        Log.d(TAG, "addWord: Called: word: " + word + " definition: " + definition);
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_WORD, word);
        initialValues.put(KEY_TRANSLATION, definition);

        return mDatabase.insert(FTS_VIRTUAL_TABLE, null, initialValues);
    }



    /**
     * Drops the FTS table and calls onCreate, which recreates it and reloads its rows from the
     * cache or from Firestore.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                + newVersion + ", which will destroy all old data");
        db.execSQL("DROP TABLE IF EXISTS " + FTS_VIRTUAL_TABLE);
        onCreate(db);
    }
    }
}

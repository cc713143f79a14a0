/*
 * Holds the verb and practice-card data for the UI, passing verb calls to VerbRepository and card
 * calls to CardRepository. The LiveData lists are taken once in the constructor and handed out
 * unchanged, so observers keep the same stream for the ViewModel's lifetime. It also acts as the
 * repository's DbListener during database population. It forwards progress and completion to a
 * MyViewModelListener registered through initializeInteface.
 */
package com.valvidex.verbMate.roomAndViewModel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VerbViewModel extends AndroidViewModel implements VerbRepository.DbListener {

    private static final String TAG = "VerbViewModel";

    private VerbRepository mVerbRepository;
    private CardRepository mCardRepository;

    private LiveData<List<Verb>> mAllVerbs;
    private LiveData<List<PracticeCard>> mAllDefaultPracticeCards;
    private LiveData<List<PracticeCard>> mAllCustomPracticeCards;
    private LiveData<List<PracticeCard>> mAllPracticeCards;
    private MyViewModelListener mMyViewModelListener;

    //listener notified about database loading progress
    public interface MyViewModelListener{
        void progressComplete();
        void loadingProgress(int progress);
    }

    public VerbViewModel(Application application) {
        super(application);
        mVerbRepository = new VerbRepository(application);
        mCardRepository = new CardRepository(application);
        mAllVerbs = mVerbRepository.getAllVerbs();
        mAllDefaultPracticeCards = mCardRepository.getAllDefaultPracticeCards();
        mAllCustomPracticeCards = mCardRepository.getAllCustomPracticeCards();
        mAllPracticeCards = mCardRepository.getAllPracticeCards();
    }

    // returns a single Verb model object
    public Verb getVerb(String infinitiveForm){
        // Blocks the calling thread until the repository's background task finishes, as do the
        // other non-LiveData verb reads here such as getVerbTense, checkIfVerbExists and
        // getAllVerbsMapped.
        return mVerbRepository.getVerb(infinitiveForm);
    }

    public VerbTense getVerbTense(String verbId, int tenseKey){
        return mVerbRepository.getVerbTense(verbId,tenseKey);
    }

    public LiveData<List<Verb>> getAllVerbs() { return mAllVerbs; }
    /**
     * Verb writes return at once. AsyncTask.execute queues tasks on one serial executor, so a
     * later blocking verb read runs after these writes.
     */
    public void insert(Verb verb) { mVerbRepository.insert(verb); }
    public void insert(VerbTense verbTense) { mVerbRepository.insert(verbTense); }
    public void insert(PracticeCard card) { mCardRepository.insert(card); }
    public void insert(VerbTranslation translation){ mVerbRepository.insert(translation);}
    public void update(ArrayList<PracticeCard> cards) { mCardRepository.update(cards); }
    public void deleteAll() { mVerbRepository.deleteAll();}
    public void deleteVerb(Verb verb){mVerbRepository.deleteVerb(verb); }
    public void updateVerb(Verb verb) { mVerbRepository.updateVerb(verb); }
    public void updateVerbTense(VerbTense verbTense) { mVerbRepository.updateVerbTense(verbTense); }
    public void updateVerbTranslation(VerbTranslation translation) { mVerbRepository.updateVerbTranslation(translation); }
    public void updatePracticeCard(PracticeCard card) { mCardRepository.updatePracticeCard(card); }
    public boolean checkIfVerbExists(String infinitiveForm){
        Log.d(TAG, "checkIfVerbExists: called");
        // The repository also answers true when its wait fails, so only a false answer reliably
        // means the verb is absent.
        return mVerbRepository.checkIfVerbExists(infinitiveForm);
    }
    public HashMap<String,Verb> getAllVerbsMapped(){
        return mVerbRepository.getAllVerbsMapped();
    }
    public HashMap<String,String> getCardTranslations(String infinitiveForm){
        return mCardRepository.getCardTranslations(infinitiveForm);
    }
    public LiveData<List<PracticeCard>> getAllDefaultPracticeCards() {return mAllDefaultPracticeCards;}
    public LiveData<List<PracticeCard>> getAllCustomPracticeCards() {return mAllCustomPracticeCards;}
    public LiveData<List<PracticeCard>> getAllPracticeCards() { return mAllPracticeCards; }
    public ArrayList<PracticeCard> getTenWorstDefaultCards (){return mCardRepository.getTenWorstDefaultCards(); }
    public void delete(PracticeCard card) { mCardRepository.delete(card); }
    public ArrayList<PracticeCard> getTenWorstCards() {return mCardRepository.getTenWorstCards();}
    public  void setCardChecked(HashMap<Integer,Boolean> hashMap) {mCardRepository.setCardChecked(hashMap);}
    /**
     * initializeInteface must be called first: the callbacks below use the listener without a null
     * check, so a missing listener throws when the first progress value arrives.
     */
    public void populateDBWithVerbs(){mVerbRepository.populateVerbDataBase(this);}

    @Override
    public void dataBaseReady() {
        // Runs on the main thread after every bundled verb has been checked or inserted.
        mMyViewModelListener.progressComplete();
    }

    @Override
    public void dataProgress(int progress) {
        // The value is the zero-based count of verbs handled before the current one.
        mMyViewModelListener.loadingProgress(progress);
    }

    // registers the listener for database loading callbacks
    public void initializeInteface(MyViewModelListener myViewModelListener){
        // Replaces any earlier listener; only the latest one receives callbacks.
        this.mMyViewModelListener = myViewModelListener;
    }

    public HashMap<String,String> getVerbTranslations (String infinitiveForm){
        return mVerbRepository.getVerbTranslations(infinitiveForm);
    }
    public VerbTranslation getVerbTranslation(String verbId, String translationKey){
        // Null when no translation matches the verb id and key, or when the repository's wait
        // fails.
        return mVerbRepository.getVerbTranslation(verbId,translationKey);

    }

    private HashMap<String,Verb> cachedVerbs;
}

/*
 * Runs the app's shared Firestore work for practice cards, tags and users, and keeps screen state
 * that outlives the screens using it. Likes go through updateTagLikesOnCard, which picks the
 * document from the card and tag it is given, then through updateUserLikes, whose transaction
 * moves the user between the voter arrays, changes the likes counter and credits the creator
 * through RegisterContribution. Sign-in runs from signIn to checkIfUserNameIsAvailable to
 * createUser, with results reported through FirestoreInterface callbacks and toasts.
 * addTagFromDialogFragment and addTranslation read languageSetting, so setLanguageSetting must be
 * called before them. getCacheFireBaseCards loads all card ids once into LiveData, and
 * updateCachedDataBaseIds adds new ids to that same set.
 */
package com.valvidex.verbMate.fireBase.fireStore;

import android.app.Application;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.valvidex.verbMate.R;
import com.valvidex.verbMate.fireBase.FirestoreInterface;
import com.valvidex.verbMate.fireBase.RegisterContribution;
import com.valvidex.verbMate.fireBase.fireStore.model.FCard;
import com.valvidex.verbMate.fireBase.fireStore.model.FTag;
import com.valvidex.verbMate.fireBase.fireStore.model.FUser;
import com.valvidex.verbMate.fireBase.fireStore.model.LikeUpate;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.Transaction;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Extends AndroidViewModel so the Application is at hand for string resources and toasts, and so
 * the fields below survive configuration changes of the screens sharing this model.
 */
public class FirebaseViewModel extends AndroidViewModel{

    private static final String TAG = "FirebaseViewModel";
    public static final int DOWNLOAD_CARDS = 0;
    public static final int CONTRIBUTORS_LIST = 1;
    public static final int TAGS_LIST = 2;

    /**
     * Language key used as a map key and as the suffix of Firestore field paths such as
     * "tags.<key>" and "translations.<key>"; it is null until setLanguageSetting is called.
     */
    private String languageSetting;
    private int navigationPosition = 0;
    private long lastPressed = 0;
    /**
     * Keyed by Integer row position; clearCachedCardChanges empties the card map but leaves the
     * tag map as it is.
     */
    private HashMap<Integer, Integer> localLikeChangesOnCards = new HashMap<>();
    private HashMap<Integer, Integer> localLikeChangesOnTags = new HashMap<>();
    private static final String USER_NAME_LOW_CASE = "userNameInLowerCase";
    /**
     * Sets of tag names per row position, handed out by reference through the getters so callers
     * fill them directly.
     */
    private HashMap<Integer, HashSet<String>> cachedTagsToAdd = new HashMap<>();
    private HashMap<Integer, HashSet<String>> cachedTagsToDelete = new HashMap<>();
    private String displayedUserName;
    private boolean filterOutOwnedCards = false;
    private boolean filterOutNotTransCards = false;
    /**
     * Names of the array fields on a liked document; each vote leaves the voter's name in exactly
     * one of them.
     */
    private static final String POSITIVE_USER_LIST = "posUsers";
    private static final String NEGATIVE_USER_LIST = "negUsers";
    private boolean isCoolDown;
    /**
     * Stays false until the read started by checkIfAllowedToUpload completes.
     */
    private boolean isAllowedToUpload = false;
    /**
     * Created together on the first getCacheFireBaseCards call; the same set instance is posted to
     * the LiveData every time.
     */
    private HashSet<String> cachedFireBaseCardsIds;
    private MutableLiveData<HashSet<String>> liveDataCardsIds;

    public FirebaseViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Chooses the target document: a card alone means practicecards/{cardId}, a card plus a tag
     * means that card's tags/{tagId} (no likes counter change), and a tag alone means the
     * top-level tags/{tagId}. With neither set, docRef stays null and nothing is written.
     */
    public void updateTagLikesOnCard(LikeUpate likeUpate){
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        DocumentReference docRef = null;
        // Likes on tags attached to a practice card don't change the likes counter
        boolean awardLike = true;
        if (likeUpate.getTag() == null && likeUpate.getFCard() != null){
            docRef = db.collection("verbMate_ESP").document("cards_tags")
                    .collection("practicecards").document(likeUpate.getFCard().getCardId());
            Log.d(TAG, "updateTagLikesOnCard: Practicecard");
        } else if (likeUpate.getTag() != null && likeUpate.getFCard() != null) {
            docRef = db.collection("verbMate_ESP").document("cards_tags").collection("practicecards")
                    .document(likeUpate.getFCard().getCardId()).collection("tags")
                    .document(likeUpate.getTag().getTagID());
            Log.d(TAG, "updateTagLikesOnCard: Tags on Practicecard");
            awardLike = false;
        } else if (likeUpate.getFCard() == null && likeUpate.getTag() != null) {
            docRef = db.collection("verbMate_ESP").document("cards_tags").collection("tags")
                    .document(likeUpate.getTag().getTagID());
            Log.d(TAG, "updateTagLikesOnCard: Tags");
        }
        // Only the log records a request that named neither a card nor a tag; the caller gets no
        // signal.
        if (docRef != null){
            updateUserLikes(docRef, likeUpate.getDisplayedUserName(), likeUpate.getResponse(), awardLike);
        } else {
            Log.d(TAG, "updateTagLikesOnCard: Error CardRef is null");
        }
    }

    /**
     * Accepts only response 1 (positive) or -1 (negative). Any other value leaves both list names
     * null, and the method then writes nothing.
     */
    private void updateUserLikes(DocumentReference docRef, String userID, final int response, final boolean awardLike) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        String userListToAdd;
        String userListToRemove;
        if (response == 1){
            userListToAdd = POSITIVE_USER_LIST;
            userListToRemove = NEGATIVE_USER_LIST;
        } else if (response == -1){
            userListToAdd = NEGATIVE_USER_LIST;
            userListToRemove = POSITIVE_USER_LIST;
        } else {
            userListToAdd = null;
            userListToRemove = null;
            Log.d(TAG, "updateUserLikes: check method! This should not happen.");
        }
        // Both names are assigned together above, so this passes exactly when response is 1 or -1.
        if (userListToAdd != null & userListToRemove != null){
            // Final copies are needed because the anonymous Transaction.Function can capture only
            // effectively final locals, and the originals are assigned in several branches.
            final String finalUserListToAdd = userListToAdd;
            final String finalUserListToRemove = userListToRemove;
            // The transaction returns the document's createdBy value so the success listener can
            // credit that user after commit. Firestore may rerun apply on contention, so apply
            // only reads and queues updates.
            db.runTransaction(new Transaction.Function<String>() {
                @Nullable
                @Override
                public String apply(@NonNull Transaction transaction) throws FirebaseFirestoreException {
                    // Firestore transactions require every read to happen before any write, so the
                    // snapshot is taken first.
                    DocumentSnapshot snapshot = transaction.get(docRef);
                    // A missing document aborts the whole transaction; the failure listener only
                    // logs it.
                    if (!snapshot.exists()){
                        throw new FirebaseFirestoreException("Error couldnt proceed with likes transaction",
                                FirebaseFirestoreException.Code.ABORTED);
                    }
                    String createdBy = null;
                    if (snapshot.exists() && awardLike){
                        createdBy = snapshot.getString("createdBy");
                        Log.d(TAG, "onComplete: String createdBy: " + createdBy);
                        // Example: a card at 4 likes goes to 5 for response 1, or to 3 for
                        // response -1.
                        if (response == 1){
                            transaction.update(docRef, "likes", FieldValue.increment(1));
                        } else {
                            transaction.update(docRef, "likes", FieldValue.increment(-1));
                        }
                    }
                    // arrayUnion adds the name only if it is absent, and arrayRemove drops it from
                    // the other list. A user in negUsers who votes 1 ends up only in posUsers.
                    transaction.update(docRef, finalUserListToAdd, FieldValue.arrayUnion(userID));
                    transaction.update(docRef, finalUserListToRemove, FieldValue.arrayRemove(userID));
                    // Null when awardLike is false or the document has no createdBy field.
                    return createdBy;
                }
            }).addOnSuccessListener(new OnSuccessListener<String>() {
                @Override
                public void onSuccess(String result) {
                    // Credit happens only after commit, only for likes that changed the counter,
                    // and only when a creator is known; the response value is passed through
                    // unchanged.
                    if (result != null && awardLike){
                        Log.d(TAG, "onSuccess: result: " + result);
                        RegisterContribution.registerContributionForLikes(result, response);
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    Log.w(TAG, "Transaction failure.", e);
                }
            });
        }
    }

    public String getLanguageSetting() {
        Log.d(TAG, "getLanguageSetting: " + languageSetting);
        return languageSetting;
    }

    public int getNavigationPosition() {
        return navigationPosition;
    }

    public void setNavigationPosition(int navigationPosition) {
        this.navigationPosition = navigationPosition;
    }

    /**
     * Returns the live map rather than a copy, so callers' edits are seen here.
     */
    public HashMap<Integer, Integer> getLocalLikeChangesOnCards() {
        return localLikeChangesOnCards;
    }

    public HashMap<Integer, Integer> getLocalLikeChangesOnTags() {
        return localLikeChangesOnTags;
    }

    public HashMap<Integer, HashSet<String>> getCachedTagsToAdd() {
        return cachedTagsToAdd;
    }

    public HashMap<Integer, HashSet<String>> getCachedTagsToDelete() {
        return cachedTagsToDelete;
    }

    /**
     * The cached like and tag changes on cards are keyed by row position, so they go whenever the
     * card rows are loaded anew and a position may point at another card.
     */
    public void clearCachedCardChanges() {
        // localLikeChangesOnTags is not cleared here.
        localLikeChangesOnCards.clear();
        cachedTagsToAdd.clear();
        cachedTagsToDelete.clear();
    }

    /**
     * Adds the tag name to the card's tag list for the current languageSetting and stores the tag
     * object in the card's tags subcollection, both inside one transaction so the list and the
     * subcollection change together. A tag the card already has, or a sixth one, fails it.
     */
    public void addTagFromDialogFragment(final FTag fTag, final FCard fCard) {
        Log.d(TAG, "addTagFromDialogFragment: called");
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        final DocumentReference cardRef = db.collection("verbMate_ESP").document("cards_tags")
                .collection("practicecards").document(fCard.getCardId());
        db.runTransaction(new Transaction.Function<Void>() {
            @Nullable
            @Override
            public Void apply(@NonNull Transaction transaction) throws FirebaseFirestoreException {
                // Read first, because transactional writes must follow all reads.
                DocumentSnapshot snapshot = transaction.get(cardRef);
                if (!snapshot.exists()){
                    throw new FirebaseFirestoreException("Error couldnt proceed with tags transaction",
                            FirebaseFirestoreException.Code.ABORTED);
                }
                if (snapshot.exists()){
                    // Shadows the parameter: the checks run against the card as stored at
                    // transaction time, not the caller's possibly stale copy.
                    FCard fCard = snapshot.toObject(FCard.class);
                    // Test if Card exists, if stringArray doesnt have selected tag yet, String array is less than max cap
                    if (fCard != null && (!fCard.getTags(languageSetting).contains(fTag.getName())) &&
                            (fCard.getTags(languageSetting).size() < 5)){
                        Log.d(TAG, "apply: tags");
                        // Add new tag to practice card
                        transaction.update(cardRef, "tags." + languageSetting,
                                FieldValue.arrayUnion(fTag.getName()));
                        // Include tag container to practice card
                        DocumentReference tagRef = cardRef.collection("tags").document(fTag.getTagID());
                        // set writes the whole FTag object at that tag id, replacing any existing
                        // document there.
                        transaction.set(tagRef, fTag);
                    } else {
                        throw new FirebaseFirestoreException("Error tag not added",
                                FirebaseFirestoreException.Code.ABORTED);
                    }
                }
                return null;
            }
        }).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.d(TAG, "onSuccess: addTagFromDialogFragment was sucessful ");
                // Task listeners run on the main thread by default, so the toast can be shown
                // directly.
                makeToast(getApplication().getString(R.string.tag_added_to_card_message, fTag.getName()));
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.w(TAG, "Transaction failure.", e);
                makeToast(getApplication().getString(R.string.tag_added_to_card_message_failed));
            }
        });
    }

    /**
     * Returns the pending read without a listener; the caller handles the result. It reads the
     * per-card tag document that addTagFromDialogFragment writes.
     */
    public Task<DocumentSnapshot> getTagInfoFromFB(FCard fCard, String tagID) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        DocumentReference docRef = db.collection("verbMate_ESP").document("cards_tags")
                .collection("practicecards").document(fCard.getCardId())
                .collection("tags").document(tagID);

        return docRef.get();
    }

    private void makeToast(String msg){
        // Uses the application context, so toasts need no Activity and work from any listener
        // here.
        Toast.makeText(getApplication().getBaseContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public long getLastPressed() {
        return lastPressed;
    }

    public void setLastPressed(long lastPressed) {
        this.lastPressed = lastPressed;
    }

    /**
     * Expects a signed-in FirebaseAuth user. There are three outcomes: a profile with a name calls
     * init with it, a missing profile asks the caller to createUserName, and a failed read or a
     * null name shows a toast.
     */
    public void signIn(final FirestoreInterface firestoreInterface){
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        FirebaseUser user = firebaseAuth.getCurrentUser();
        String uid = user.getUid();
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        db.collection("users").document(uid).get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                if (task.isSuccessful()){
                    DocumentSnapshot documentSnapshot = task.getResult();
                    if (documentSnapshot.exists()){
                        FUser fUser = documentSnapshot.toObject(FUser.class);
                        String userName = fUser.getUserName();
                        if (userName != null){
                            firestoreInterface.init(userName);
                        } else {
                            // A profile without a name shows the same message as a failed read.
                            makeToast(getApplication().getString(R.string.fb_sign_in_no_connection));
                        }
                    } else {
                        firestoreInterface.createUserName();
                    }
                } else {
                    makeToast(getApplication().getString(R.string.fb_sign_in_no_connection));
                }
            }
        });
    }

    /**
     * Compares the lowercased name with the stored userNameInLowerCase field, so "Ana" and "ana"
     * count as the same name. createUser runs only if no document matches.
     */
    public void checkIfUserNameIsAvailable(final String userName, final FirestoreInterface firestoreInterface){
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        String lowerCase = userName.toLowerCase();
        db.collection("users").whereEqualTo(USER_NAME_LOW_CASE, lowerCase).get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                if (task.isSuccessful()){
                    if (task.getResult().isEmpty()){
                        createUser(userName, firestoreInterface);
                    } else {
                        makeToast(getApplication().getString(R.string.fb_sign_in_name_already_exist, userName));
                    }
                } else {
                    makeToast(getApplication().getString(R.string.fb_connection_failed_try_again));
                }
            }
        });
    }

    /**
     * Writes users/{uid} with the name as typed, its lowercase form for later uniqueness checks,
     * and the account email. set replaces any document already at that id.
     */
    private void createUser(final String userName, final FirestoreInterface firestoreInterface) {
        FUser fUser = new FUser(userName, userName.toLowerCase(), FirebaseAuth.getInstance().getCurrentUser().getEmail());
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        db.collection("users").document(uid).set(fUser).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                makeToast(getApplication().getString(R.string.fb_user_created, userName));
                // The create-user screen is closed only on success, so after a failure it stays
                // open for another try.
                firestoreInterface.closeCreateUserFragment();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                makeToast(getApplication().getString(R.string.fb_failed_to_create_user));
            }
        });
    }

    public String getDisplayedUserName() {
        return displayedUserName;
    }

    public void setDisplayedUserName(String displayedUserName) {
        this.displayedUserName = displayedUserName;
    }

    public void filterOutOwnedCards(boolean filterOutOwnedCards) {
        this.filterOutOwnedCards = filterOutOwnedCards;
    }

    public boolean isFilterOutOwnedCards() {
        return filterOutOwnedCards;
    }

    public void filterOutNotTransCards(boolean filterOutNotTransCards) {
        this.filterOutNotTransCards = filterOutNotTransCards;
    }

    public boolean isFilterOutNotTransCards() {
        return filterOutNotTransCards;
    }

    public void setLanguageSetting(String languageSetting) {
        this.languageSetting = languageSetting;
    }

    /**
     * Adds a translation only if the card has none for languageSetting. All three writes commit
     * together: for "en", "en" is appended to translationArray, the text goes to translations.en,
     * and displayedUserName goes to translators.en.
     */
    public void addTranslation(final FCard fCard, final String translation, final CoolDownTimer.CoolDownTimerInterface coolDownTimerInterface) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        final DocumentReference docRef = db.collection("verbMate_ESP").document("cards_tags")
                .collection("practicecards").document(fCard.getCardId());
        Log.d(TAG, "addTranslation: called!");
        db.runTransaction(new Transaction.Function<Void>() {
            @Nullable
            @Override
            public Void apply(@NonNull Transaction transaction) throws FirebaseFirestoreException {
                DocumentSnapshot snapshot = transaction.get(docRef);
                if (snapshot.exists()){
                    FCard card = snapshot.toObject(FCard.class);
                    // Checking the stored card inside the transaction means the first translation
                    // to commit for a language wins, and later attempts hit the exception below.
                    if (card != null && card.getTranslations().get(languageSetting) == null){
                        transaction.update(docRef, "translationArray", FieldValue.arrayUnion(languageSetting));
                        transaction.update(docRef, "translations." + languageSetting, translation);
                        transaction.update(docRef, "translators." + languageSetting, displayedUserName);
                    } else {
                        // The failure listener, on the main thread, tells the user so.
                        throw new FirebaseFirestoreException("Error translation exists",
                                FirebaseFirestoreException.Code.ALREADY_EXISTS);
                    }
                }
                return null;
            }
        }).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // On commit, the translator is credited, a cooldown is started through
                // CoolDownTimer, and the user is told.
                RegisterContribution.registerContributionForCreation(displayedUserName);
                CoolDownTimer.setCoolDown(coolDownTimerInterface);
                makeToast(getApplication().getString(R.string.fb_translation_added));
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.w(TAG, "Transaction failure.", e);
                // Tells the ALREADY_EXISTS code thrown in apply apart from every other failure,
                // such as network errors, so each gets its own message.
                if (e instanceof FirebaseFirestoreException && ((FirebaseFirestoreException) e).getCode()
                        == FirebaseFirestoreException.Code.ALREADY_EXISTS)
                    makeToast(getApplication().getString(R.string.fb_translation_already_exists));
                else
                    makeToast(getApplication().getString(R.string.fb_translation_add_toast_fail));
            }
        });
    }

    public void isCoolDown(boolean isCoolDown) {
        this.isCoolDown = isCoolDown;
    }

    public boolean isCoolDown() {
        return isCoolDown;
    }

    /**
     * Asynchronous: isAllowedToUpload returns the old value until this read completes. The
     * document id is the user name saved through FUtilities.
     */
    public void checkIfAllowedToUpload() {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        DocumentReference docRef = db.collection("verbMate_ESP").document("cards_tags")
                .collection("contributors").document(FUtilities.getSavedUserNameShared());
        docRef.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                if (task.isSuccessful()){
                    DocumentSnapshot snapshot = task.getResult();
                    long contributions = 0;
                    // A missing document or field leaves contributions at 0, which passes the >= 0
                    // test; a stored -3 fails it.
                    if (snapshot != null && snapshot.exists() && snapshot.getLong("contributions") != null){
                        contributions = snapshot.getLong("contributions");
                    }
                    isAllowedToUpload = contributions >= 0;
                } else {
                    // A failed read, such as one with no connection, sets the flag to false.
                    isAllowedToUpload = false;
                }
            }
        });
    }

    public boolean isAllowedToUpload() {
        return isAllowedToUpload;
    }

    /**
     * The first call starts a query over every practicecards document and returns LiveData that
     * has no value until the query completes. If the query fails, both fields are already
     * non-null, so later calls return the same empty LiveData without querying again.
     */
    public LiveData<HashSet<String>> getCacheFireBaseCards() {
        Log.d(TAG, "getCacheFireBaseCards: called");
        // Loads the card ids only once; later calls reuse the cached LiveData.
        if (cachedFireBaseCardsIds == null || liveDataCardsIds == null){
            cachedFireBaseCardsIds = new HashSet<>();
            liveDataCardsIds = new MutableLiveData<>();
            FirebaseFirestore db = FirebaseFirestore.getInstance();
            CollectionReference collectionReference = db.collection("verbMate_ESP")
                    .document("cards_tags").collection("practicecards");
            collectionReference.get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                @Override
                public void onComplete(@NonNull Task<QuerySnapshot> task) {
                    if (task.isSuccessful()) {
                        // Ids come from each document mapped to FCard and its getCardId, not from
                        // the document id itself.
                        for (QueryDocumentSnapshot doc : task.getResult()) {
                            FCard fCard = doc.toObject(FCard.class);
                            cachedFireBaseCardsIds.add(fCard.getCardId());
                        }
                        // Completion listeners run on the main thread, where LiveData.setValue is
                        // allowed.
                        liveDataCardsIds.setValue(cachedFireBaseCardsIds);
                    } else {
                        Log.d(TAG, "onComplete: Failed to retrieve searchable data for suggestions");
                    }
                }
            });

        }
        return liveDataCardsIds;
    }

    /**
     * Does nothing before the first getCacheFireBaseCards call. It calls setValue, so it must run
     * on the main thread. A duplicate id leaves the set unchanged but still notifies observers.
     */
    public void updateCachedDataBaseIds(String cardId) {
        // When a new verb is added to the system, add the verb own id to cached data base elements.
        if (cachedFireBaseCardsIds != null && liveDataCardsIds != null){
            cachedFireBaseCardsIds.add(cardId);
            liveDataCardsIds.setValue(cachedFireBaseCardsIds);
        }
    }
}

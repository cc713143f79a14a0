/*
 * Builds an FCard from a local PracticeCard and uploads it to the Firestore practicecards
 * collection, then attaches the chosen tags, counts a contribution and starts a cooldown. The
 * expected order is: createNewCard sets mFCard, or null if the verbs and tenses don't match;
 * callers fill getTags() and setUploadTranslation; then prepareForUpload checks for an existing
 * card and uploads if there is none. The mFCard, tags and preparing flag are shared between these
 * steps and the async callbacks.
 */
package com.valvidex.verbMate.fireBase;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.valvidex.verbMate.R;
import com.valvidex.verbMate.fireBase.fireStore.CoolDownTimer;
import com.valvidex.verbMate.fireBase.fireStore.FUtilities;
import com.valvidex.verbMate.fireBase.fireStore.FirebaseViewModel;
import com.valvidex.verbMate.fireBase.fireStore.model.FCard;
import com.valvidex.verbMate.fireBase.fireStore.model.FTag;
import com.valvidex.verbMate.fireBase.fireStore.model.FVerb;
import com.valvidex.verbMate.roomAndViewModel.PracticeCard;
import com.valvidex.verbMate.roomAndViewModel.VerbViewModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class UploadCardViewModel extends AndroidViewModel {
    private static final String TAG = "UploadCardViewModel";
    /**
     * Live list that callers add to via getTags; each entry is added to the card after it is
     * written, and the list is cleared only after a successful upload.
     */
    private ArrayList<FTag> tags;
    /**
     * Defaults to false, in which case prepareForUpload strips the card's translations before the
     * upload.
     */
    private boolean uploadTranslation;
    private FCard mFCard;
    /**
     * Set to true when prepareForUpload starts and back to false only after a successful write; it
     * stays true if the card already exists or a request fails.
     */
    private boolean preperingCardForUpload;

    public UploadCardViewModel(@NonNull Application application) {
        super(application);
        tags = new ArrayList<>();
        preperingCardForUpload = false;
    }

    public ArrayList<FTag> getTags() {
        return tags;
    }

    public FCard getFCard() {
        return mFCard;
    }

    /**
     * The card is built only if the number of verbs counted in the Spanish phrase equals the
     * number of set tense IDs. Example: a phrase with two verbs and tenseIds [3, -1, 5] counts 2
     * against 2 and is accepted. The translation is looked up by language in the parent's
     * translation map and is null if there is no entry for it.
     */
    public void createNewCard(PracticeCard practiceCard, String languageSetting, VerbViewModel verbViewModel, String email) {
        HashMap<String, FVerb> verbs = FUtilities.extractVerbs(practiceCard.getSpanishPhrase(), verbViewModel);
        Log.d(TAG, "createNewCard: verbs.size(): " + verbs.size());
        ArrayList<String> vertbCount = FUtilities.countVerbs(practiceCard.getSpanishPhrase());
        int tenseIds = tenseCounter(practiceCard.getTenseIds());
        Log.d(TAG, "createNewCard: vertbCount: " + vertbCount.size() + " tenseIds " + tenseIds );
        if (vertbCount.size() == tenseIds) {
            String translation = verbViewModel.getCardTranslations(practiceCard.getParentId()).get(languageSetting);
            FCard fCard = new FCard(practiceCard.getSpanishPhrase(), languageSetting, translation, verbs, email, vertbCount);
            fCard.setTenseIds(practiceCard.getTenseIds());
            mFCard = fCard;
        } else {
            makeToast(getApplication().getString(R.string.fb_upload_card_verb_match));
            mFCard = null;
        }
    }

    /**
     * -1 marks a tense slot with no tense chosen, so only other values are counted.
     */
    private int tenseCounter(ArrayList<Integer> tenseIds) {
        int counter = 0;
        for (int x : tenseIds) {
            if (x != -1)
                counter++;
            Log.d(TAG, "tenseCounter: " + x);
        }
        return counter;
    }

    /**
     * mFCard must be non-null, meaning createNewCard succeeded; otherwise the translation clearing
     * throws a NullPointerException.
     */
    public void prepareForUpload(final Context context, final FirebaseViewModel mFirebaseViewModel, final CoolDownTimer.CoolDownTimerInterface coolDownTimerInterface) {
        preperingCardForUpload = true;
        // Clears the lists inside mFCard itself. A card uploaded this way has an empty
        // translationArray, so FilterViewModel's query by translation language won't return it.
        if(!uploadTranslation) {
            mFCard.getTranslations().clear();
            mFCard.getTranslationArray().clear();
        }

        FirebaseFirestore db = FirebaseFirestore.getInstance();
        db.collection("verbMate_ESP").document("cards_tags")
                .collection("practicecards")
                .document(mFCard.getCardId())
                .get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                if (task.isSuccessful()) {
                    DocumentSnapshot document = task.getResult();
                    // Uploads only when no document has this card ID. If one exists, mFCard is
                    // kept and the cached ID list is updated with that card's ID.
                    if (!document.exists()) {
                        uploadCard(mFCard, mFirebaseViewModel, coolDownTimerInterface);
                        // Runs right after the upload is started, before the write finishes;
                        // uploadCard holds its own reference, so clearing the field doesn't affect
                        // the write in progress.
                        resetCardToNull();
                    } else {
                        FCard card = document.toObject(FCard.class);
                        makeToast(context.getString(R.string.fb_upload_card_card_already_exist));
                        mFirebaseViewModel.updateCachedDataBaseIds(card.getCardId());
                    }
                } else {
                    Log.d(TAG, "get failed with ", task.getException());
                    makeToast(getApplication().getString(R.string.card_uploaded_failed));
                }
            }
        });
    }


    private void resetCardToNull() {
        mFCard = null;
    }

    private void uploadCard(final FCard fCard, final FirebaseViewModel mFirebaseViewModel, final CoolDownTimer.CoolDownTimerInterface coolDownTimerInterface) {
        // Every tag list on the card is emptied before the write, so the card is stored without
        // tags; tags are then added one by one through addTagFromDialogFragment after the write
        // succeeds.
        for(Map.Entry<String, ArrayList<String>> entry: fCard.getTags().entrySet())
            entry.getValue().clear();

        FirebaseFirestore db = FirebaseFirestore.getInstance();
        db.collection("verbMate_ESP").document("cards_tags")
                .collection("practicecards")
                .document(fCard.getCardId())
                .set(fCard)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        makeToast(getApplication().getString(R.string.card_uploaded));
                        Log.d(TAG, "onSuccess: tags.size(): " + tags.size());
                        for (int i = 0; i < tags.size(); i++)
                            mFirebaseViewModel.addTagFromDialogFragment(tags.get(i), fCard);
                        mFirebaseViewModel.updateCachedDataBaseIds(fCard.getCardId());
                        preperingCardForUpload = false;
                        tags.clear();
                        RegisterContribution.registerContributionForCreation(fCard.getCreatedBy());

                        // The cooldown starts only after a successful write, never after a failure
                        // or an existing card.
                        CoolDownTimer.setCoolDown(coolDownTimerInterface);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // On failure, tags, mFCard (already null) and the preparing flag are left
                        // as they are.
                        makeToast(getApplication().getString(R.string.card_uploaded_failed));
                    }
                });
    }


    private void makeToast(String message) {
        Toast.makeText(getApplication().getBaseContext(), message, Toast.LENGTH_SHORT).show();
    }

    public boolean isUploadTranslation() {
        return uploadTranslation;
    }

    public void setUploadTranslation(boolean uploadTranslation) {
        this.uploadTranslation = uploadTranslation;
    }

    public boolean isPreperingCardForUpload() {
        return preperingCardForUpload;
    }
}

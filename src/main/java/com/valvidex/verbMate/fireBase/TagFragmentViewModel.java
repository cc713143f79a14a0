/*
 * Tracks the like state of the tag shown in a fragment and removes a tag from a card in Firestore.
 * setLikeResponse records the first value after a reset as the baseline, and changesMade compares
 * the current value with it. deleteTagFromCard reads the card and tag documents in a transaction.
 * If the tag would be left with no likes, it removes the tag's name from the card's per-language
 * tag array and deletes the tag document. Otherwise, once the transaction succeeds, it asks
 * FirebaseViewModel to update the tag's likes on the card.
 */
package com.valvidex.verbMate.fireBase;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.valvidex.verbMate.fireBase.fireStore.FirebaseViewModel;
import com.valvidex.verbMate.fireBase.fireStore.model.FTag;
import com.valvidex.verbMate.fireBase.fireStore.model.LikeUpate;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Transaction;

public class TagFragmentViewModel extends ViewModel {
    private static final String TAG = "TagFragmentViewModel";
    private FTag cachedTag;
    /**
     * Baseline like value; isCached tells whether it has been captured since the last resetLikes.
     */
    private int cachedLikeResponse;
    private int likeResponse;
    private boolean isCached = false;

    public FTag getCachedTag() {
        return cachedTag;
    }

    public void setCachedTag(FTag tag) {
        this.cachedTag = tag;
    }

    /**
     * Example: after a reset, setLikeResponse(1) makes baseline and current both 1;
     * setLikeResponse(0) then makes changesMade true, and setLikeResponse(1) again makes it false.
     */
    public void setLikeResponse(int likeResponse) {
        if(!isCached) {
            cachedLikeResponse = likeResponse;
            isCached = true;
        }
        this.likeResponse = likeResponse;
    }

    public boolean changesMade() {
        return likeResponse != cachedLikeResponse;
    }

    /**
     * likeResponse is not cleared, so until the next setLikeResponse, changesMade compares the old
     * value against 0.
     */
    public void resetLikes() {
        cachedLikeResponse = 0;
        cachedTag = null;
        isCached = false;
    }

    public int getLikeResponse() {
        return likeResponse;
    }

    public void deleteTagFromCard(final LikeUpate likeUpate, final String languageSetting, final FirebaseViewModel firebaseViewModel) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        Log.d(TAG, "addTagToCard: Called!");

        final DocumentReference cardRef = db.collection("verbMate_ESP")
                .document("cards_tags").collection("practicecards")
                .document(likeUpate.getFCard().getCardId());
        final DocumentReference tagRef = cardRef.collection("tags").document(likeUpate.getTag().getTagID());

        db.runTransaction(new Transaction.Function<Boolean>() {
            @Override
            public Boolean apply(Transaction transaction) throws FirebaseFirestoreException {
                // Firestore transactions need all reads before any write, so both documents are
                // read before either is changed.
                DocumentSnapshot cardSnapshot = transaction.get(cardRef);
                DocumentSnapshot tagSnapshot = transaction.get(tagRef);

                // If either document is missing, the ABORTED exception fails the task and only the
                // failure listener's log runs.
                if (tagSnapshot.exists() && cardSnapshot.exists()) {
                    FTag tag = tagSnapshot.toObject(FTag.class);

                    // Example: likeCount 1 gives 0, so the tag is deleted; likeCount 3 gives 2, so
                    // true is returned and the likes are updated later.
                    if(tag != null && tag.getLikeCount() - 1 <= 0) {
                        Log.d(TAG, "apply: delete tag");
                        transaction.update(cardRef,
                                "tags." + languageSetting, FieldValue.arrayRemove(likeUpate.getTag().getName()));
                        transaction.delete(tagRef);
                    } else {
                        // The like change is not part of this transaction, whose body may run
                        // again on retry, so it is passed on once the transaction has succeeded.
                        return true;
                    }
                } else
                    throw new FirebaseFirestoreException("Error couldn't proceed with tags like transaction",
                            FirebaseFirestoreException.Code.ABORTED);
                // false tells the success listener that the tag was deleted and there are no likes
                // to update.
                return false;
            }
        }).addOnSuccessListener(new OnSuccessListener<Boolean>() {
            @Override
            public void onSuccess(Boolean updateLikes) {
                Log.d(TAG, "onSuccess: add/removeTagFromDialogFragment was sucessful ");
                // Runs once, after the commit, so the like update happens only when the
                // transaction succeeded.
                if (updateLikes)
                    firebaseViewModel.updateTagLikesOnCard(likeUpate);
            }
        })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.w(TAG, "Transaction failure.", e);
                    }
                });
    }

}

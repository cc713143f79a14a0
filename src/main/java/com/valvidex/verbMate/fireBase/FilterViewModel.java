/*
 * Loads practice cards from Firestore whose translationArray contains a given language, keeps them
 * for one minute per language, and passes them to a Listener that extracts tags.
 * getAllTagsFromCards either answers from the cache at once or runs an async query that refreshes
 * the cache and then calls the listener. Two filter flags are also kept here for callers to set
 * and read; this class only stores them.
 */
package com.valvidex.verbMate.fireBase;

import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.valvidex.verbMate.fireBase.fireStore.model.FCard;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;

public class FilterViewModel extends ViewModel {
    private static final String TAG = "FilterViewModel";
    /**
     * Only the listener from the latest call is kept, so a query started by an earlier call
     * delivers its result to whichever listener was set last.
     */
    private Listener mListener;
    /**
     * elapsedRealtime in milliseconds at the last successful load; it is only read when
     * cachedPracticeCards is non-null.
     */
    private long cardsLastCached;
    private ArrayList<FCard> cachedPracticeCards;
    private String cachedLanguage;

    private boolean filterOutOwnedCards;
    private boolean filterOutNotTransCards;

    public void filterOutOwnedCards(boolean filterOutOwnedCards) {
        this.filterOutOwnedCards = filterOutOwnedCards;
    }

    public void filterOutNotTransCards(boolean filterOutNotTransCards) {
        this.filterOutNotTransCards = filterOutNotTransCards;
    }

    public boolean isFilterOutOwnedCards() {
        return filterOutOwnedCards;
    }

    public boolean isFilterOutNotTransCards() {
        return filterOutNotTransCards;
    }

    public interface Listener {
        void extractTags(ArrayList<FCard> result);
    }

    /**
     * On a cache hit the listener runs before this method returns; on a miss it runs later from
     * the task callback, and if the query fails it is never called.
     */
    public void getAllTagsFromCards(final String language, Listener listener) {
        mListener = listener;

        // Reuses the cache of the same language for up to 60000 ms (one minute) of
        // elapsedRealtime, which is not affected by wall clock changes.
        if(cachedPracticeCards != null && language.equals(cachedLanguage) && (SystemClock.elapsedRealtime() - cardsLastCached <= 60000)){
            mListener.extractTags(cachedPracticeCards);
        }
        else {
            FirebaseFirestore db = FirebaseFirestore.getInstance();
            db.collection("verbMate_ESP").document("cards_tags")
                    .collection("practicecards").whereArrayContains("translationArray",language)
                    .get()
                    .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                        @Override
                        public void onComplete(@NonNull Task<QuerySnapshot> task) {
                            if (task.isSuccessful()) {
                                ArrayList<FCard> cards = new ArrayList<>();
                                // Each matching document is mapped to an FCard by field name.
                                for (QueryDocumentSnapshot document : task.getResult()) {
                                    FCard practiceCard = document.toObject(FCard.class);
                                    cards.add(practiceCard);
                                }
                                Log.d(TAG, "onComplete: cards.size():" + cards.size());
                                cachedPracticeCards = cards;
                                cachedLanguage = language;
                                mListener.extractTags(cards);
                                cardsLastCached = SystemClock.elapsedRealtime();
                            } else {
                                Log.d(TAG, "onComplete: Failed to retrieve searchable data for suggestions");
                            }
                        }
                    });
        }
    }
}

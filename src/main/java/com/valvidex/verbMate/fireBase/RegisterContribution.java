/*
 * Adjusts a user's contribution count in the Firestore contributors collection, where the user
 * name is the document ID. registerContributionForCreation reads the document, then either adds
 * one to contributions or creates the document from a new FContributor.
 * registerContributionForLikes reads it and, only if it exists, adds +1, -1 or 0. The read and the
 * write are separate requests, not a transaction. Only successes are logged; a failed read or
 * write has no other effect.
 */
package com.valvidex.verbMate.fireBase;

import android.util.Log;

import androidx.annotation.NonNull;

import com.valvidex.verbMate.fireBase.fireStore.model.FContributor;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;

public class RegisterContribution {

    private static final String TAG = "RegisterContribution";


    /**
     * Used after a card or tag upload succeeds, with the creator's name taken from the uploaded
     * object.
     */
    public static void registerContributionForCreation(final String userName) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        final DocumentReference contributeRef = db.collection("verbMate_ESP")
                .document("cards_tags").collection("contributors").document(userName);
        contributeRef.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                if (task.isSuccessful()) {
                    // A read that fails leaves the count unchanged; nothing is retried.
                    if (task.getResult().exists()) {
                        incrementByOne(contributeRef);
                    } else {
                        listContributor(contributeRef);
                    }
                }
            }

            private void listContributor(DocumentReference contributeRef) {
                contributeRef.set(new FContributor(userName)).addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Log.d(TAG, "listContributor onSuccess: contribution created");
                    }
                });
            }

            private void incrementByOne(DocumentReference contribute) {
                // FieldValue.increment adds on the server, so concurrent increments from several
                // devices all count instead of overwriting each other.
                contribute.update("contributions", FieldValue.increment(1)).addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Log.d(TAG, "incrementByOne onSuccess: Contribution point added");
                    }
                });
            }
        });
    }

    public static void registerContributionForLikes(final String userName, final int response) {
        // Clamps the response: 1 stays 1, -1 stays -1, anything else becomes 0; for example a
        // response of 5 still sends an update, but one that adds nothing.
        final int finalPoint;
        if(response == 1)
            finalPoint = 1;
        else if (response == -1)
            finalPoint = -1;
        else
            finalPoint = 0;

        FirebaseFirestore db = FirebaseFirestore.getInstance();
        final DocumentReference contributeRef = db.collection("verbMate_ESP")
                .document("cards_tags").collection("contributors").document(userName);
        contributeRef.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                if (task.isSuccessful()) {
                    // Unlike the creation path, a missing contributor document is not created, so
                    // likes for a user without one are dropped.
                    if (task.getResult().exists()) {
                        incrementBy(finalPoint);
                    }
                }
            }
            private void incrementBy(final int point) {
                contributeRef.update("contributions", FieldValue.increment(point)).addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Log.d(TAG, "onSuccess: Contributionpoint added successfully: " + point);
                    }
                });
            }
        });
    }
}

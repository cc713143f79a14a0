/*
 * Creates a tag document in the Firestore tags collection if none with the same tag ID exists. The
 * name's case is normalized, and the tag gets the language from the app's preferences. After a
 * successful write it counts a contribution for the creator and starts the cooldown. A draft tag
 * name and description are also kept here for a form through the save and get methods; addTag
 * takes its own arguments and does not read them.
 */
package com.valvidex.verbMate.fireBase;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.valvidex.verbMate.R;
import com.valvidex.verbMate.fireBase.fireStore.CoolDownTimer;
import com.valvidex.verbMate.fireBase.fireStore.model.FTag;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

public class UploadTagViewModel extends AndroidViewModel {
    private static final String TAG = "UploadTagViewModel";
    private String languageSetting;
    private SharedPreferences mSharedPreferences;
    private FirebaseAuth mFirebaseAuth;
    private String mTagName;
    private String mTagDescription;

    public UploadTagViewModel(@NonNull Application application) {
        super(application);
    }



    /**
     * tagName must not be empty, because charAt(0) throws on an empty string. Example of case
     * normalization: "pAST tense" becomes "P" plus "ast tense", giving "Past tense"; both case
     * conversions use the default locale.
     */
    public void addTag(final String tagName, final String tagDescription,final Context context, final String email, final CoolDownTimer.CoolDownTimerInterface coolDownTimerInterface) {
        mFirebaseAuth = FirebaseAuth.getInstance();
        FirebaseFirestore db = FirebaseFirestore.getInstance();

        String upperCaseFirst = String.valueOf(tagName.charAt(0)).toUpperCase();
        String name = upperCaseFirst.concat(tagName.substring(1).toLowerCase());
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplication().getBaseContext());
        // The language comes from the default shared preferences under the language_selector key,
        // with "en" when it is unset.
        languageSetting = mSharedPreferences.getString(getApplication().getString(R.string.language_selector), "en");
        // The existence check and the write both use fTag.getTagID() as the document ID.
        final FTag fTag = new FTag(name, tagDescription, email, languageSetting);

        db.collection("verbMate_ESP").document("cards_tags")
                .collection("tags").document(fTag.getTagID())
                .get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                if (task.isSuccessful()) {
                    DocumentSnapshot document = task.getResult();
                    // The upload only happens when the read succeeded and found no document; an
                    // existing tag or a failed read only shows a toast.
                    if (!document.exists())
                        uploadTag(db, fTag, context, coolDownTimerInterface);
                    else
                        makeToast(context, context.getString(R.string.fb_upload_tag_already_exist));
                } else {
                    Log.d(TAG, "get failed with ", task.getException());
                    makeToast(context, context.getString(R.string.tag_uploaded_failed));
                }
            }
        });
    }

    /**
     * set writes the whole FTag as the document, replacing any content at that ID.
     */
    private void uploadTag(FirebaseFirestore db, final FTag fTag, final Context context, final CoolDownTimer.CoolDownTimerInterface coolDownTimerInterface) {
        db.collection("verbMate_ESP").document("cards_tags")
                .collection("tags")
                .document(fTag.getTagID())
                .set(fTag)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        makeToast(context, context.getString(R.string.tag_uploaded));
                        RegisterContribution.registerContributionForCreation(fTag.getCreatedBy());
                        CoolDownTimer.setCoolDown(coolDownTimerInterface);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        makeToast(context, context.getString(R.string.tag_uploaded_failed));
                    }
                });
    }

    /**
     * Static, so the toast uses the Context passed by the caller rather than the application.
     */
    private static void makeToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Draft values are only stored and returned here; nothing in this class reads them.
     */
    public void saveTagName(String tagName) {
        mTagName = tagName;
    }

    public void saveTagDescripton(String tagDescription) {
        mTagDescription = tagDescription;
    }

    public String getTagName() {
        return mTagName;
    }

    public String getTagDescription() {
        return mTagDescription;
    }
}

/*
 * Keeps a per-user cooldown as an absolute end time in epoch milliseconds, stored in the coolDown
 * field of the user's Firestore document and copied to shared preferences under COOL_DOWN_END.
 * setCoolDown computes a new end time from the user's contribution count and writes it to
 * Firestore, while getCoolDown restores one from Firestore that has not yet ended. When either
 * succeeds, it copies the value to preferences and then calls startCoolDownCounter. The counter
 * reads only the preferences value, so that value must be written first. It drives a single static
 * CountDownTimer that reports to whichever CoolDownTimerInterface was registered most recently,
 * and it resets preferences to 0 when the countdown ends.
 */
package com.valvidex.verbMate.fireBase.fireStore;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.util.Log;

import com.valvidex.verbMate.helpers.MyApplication;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class CoolDownTimer {
    /**
     * Field of the users/{uid} document holding the cooldown end time as epoch milliseconds.
     */
    private static final String FIELD_COOLDOWN = "coolDown";
    private static final String TAG = "CoolDownTimer";
    /**
     * Field of the contributor document whose count sets the cooldown tier in setCoolDown.
     */
    private static final String FIELD_CONTRIBUTIONS = "contributions";
    /**
     * Base cooldown of 600000 ms, ten minutes, which setCoolDown divides by the tier adjuster.
     */
    private static final long START_COOLDOWN = 1000L * 60 * 10;
    /**
     * Shared preferences key for the local copy of the end time; 0 means no cooldown, and
     * startCoolDownCounter reads only this value.
     */
    public static final String COOL_DOWN_END = "cool down end";

    /**
     * Every timer callback goes through this listener. Each public call and each counter start
     * replaces it, so a timer that is already running reports to the latest listener.
     */
    private static CoolDownTimerInterface mCoolDownTimerInterface;
    /** The running countdown, cancelled when a new one starts. */
    private static CountDownTimer mCountDownTimer;

    // region Cool down logic===========================================

    public static void getCoolDown(final CoolDownTimerInterface coolDownTimerInterface) {
        // Restores a cooldown that has not yet ended, such as one set in an earlier session.
        // Nothing happens without a signed-in uid, when the read fails, or when the user document
        // does not exist, and in those cases preferences keep their old value.
        mCoolDownTimerInterface = coolDownTimerInterface;
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        String uid = FirebaseAuth.getInstance().getUid();
        if (uid != null) {
            DocumentReference userDocRef = db.collection("users").document(uid);

            userDocRef.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                @Override
                public void onComplete(Task<DocumentSnapshot> task) {
                    if (task.isSuccessful()) {
                        DocumentSnapshot documentSnapshot = task.getResult();
                        if (documentSnapshot != null && documentSnapshot.exists()) {
                            // getLong returns a boxed Long, so a missing field is read as 0 and
                            // then treated as an expired cooldown.
                            long cool_down_long_server = documentSnapshot.getLong(FIELD_COOLDOWN) != null ? documentSnapshot.getLong(FIELD_COOLDOWN):0;
                            // Client clock in epoch milliseconds, the same base as the stored end
                            // time.
                            long now = Timestamp.now().toDate().getTime();
                            // Preferences are written before the counter starts because
                            // startCoolDownCounter computes the time left from preferences, not
                            // from the server value.
                            if (now < cool_down_long_server) {
                                //updating to local
                                updateCoolDownToSharedPrefs(cool_down_long_server);
                                //start countdown
                                startCoolDownCounter(coolDownTimerInterface);
                            } else{
                                // An expired or absent server value clears the local copy, so a
                                // stale end time cannot restart a countdown later.
                                updateCoolDownToSharedPrefs(0);
                            }
                        }
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                // A failed read is ignored: no counter starts and preferences are left unchanged.
                @Override
                public void onFailure(Exception e) {
                }
            });
        }
    }

    private static void updateCoolDownToSharedPrefs(long endOfCoolDown) {
        SharedPreferences.Editor editor = MyApplication.getApp().getPrefs().edit();
        editor.putLong(COOL_DOWN_END, endOfCoolDown);
        editor.apply();
    }

    /**
     * Starts a new cooldown whose length depends on the user's contribution count. It first reads
     * the contributor document and then writes the end time to the user document. Only after that
     * write succeeds does it update preferences and start the counter. Without a uid, a successful
     * read, or a contributions field, nothing is written.
     */
    public static void setCoolDown(final CoolDownTimerInterface coolDownTimerInterface) {
        Log.d(TAG, "setCoolDown: called");
        mCoolDownTimerInterface = coolDownTimerInterface;
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        String uid = FirebaseAuth.getInstance().getUid();
        if (uid != null ) {
            final DocumentReference userReference = db.collection("users").document(uid);
            // The contributor document is keyed by the user name saved in preferences, not by the
            // uid.
            db.collection("verbMate_ESP")
                    .document("cards_tags")
                    .collection("contributors")
                    .document(FUtilities.getSavedUserNameShared())
                    .get()
                    .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                        @Override
                        public void onComplete(Task<DocumentSnapshot> task) {
                            if (task.isSuccessful()) {
                                Log.d(TAG, "setCoolDown onComplete: successful");
                                DocumentSnapshot documentSnapshot = task.getResult();
                                if (documentSnapshot == null) {
                                    Log.d(TAG, "setCoolDown onComplete: documentSnapshot == null");
                                }
                                // A missing document or field ends the call here without setting a
                                // cooldown.
                                if (documentSnapshot != null && documentSnapshot.getLong(FIELD_CONTRIBUTIONS) != null) {

                                    long userPoints = documentSnapshot.getLong(FIELD_CONTRIBUTIONS);

                                        // A count of 0 is raised to 1; both fall in the lowest
                                        // tier below.
                                        if (userPoints == 0) {
                                            userPoints = 1;
                                        }

                                    // Tiers: above 100 points divides by 8, 61 to 100 by 5, 11 to
                                    // 60 by 2, and 10 or fewer, negative counts included, keep 1.
                                    long coolDownAdjuster = 1;
                                    if (userPoints > 100) {
                                        coolDownAdjuster = 8;
                                    } else if (userPoints > 60) {
                                        coolDownAdjuster = 5;
                                    } else if (userPoints > 10) {
                                        coolDownAdjuster = 2;
                                    }
                                    Log.d(TAG, "setCoolDown  onComplete:  coolDownAdjuster = " + coolDownAdjuster + " Contubution points = " + userPoints);
                                    // Integer division of 600000 ms gives 75000 ms at adjuster 8,
                                    // 120000 at 5, 300000 at 2 and 600000 at 1; for example, 45
                                    // points gives 300000 ms, five minutes.
                                    long coolDownAdjustedMillies = START_COOLDOWN / coolDownAdjuster;
                                    final Date actualTime = Timestamp.now().toDate();
                                    // Stored as an absolute end time so getCoolDown can later
                                    // compare it with the current time; for 45 points at now =
                                    // 1000000 it becomes 1300000.
                                    final long finalCoolDown = coolDownAdjustedMillies + actualTime.getTime();

                                    // update changes only this field of an existing user document;
                                    // if the document is missing, Firestore fails the update and
                                    // the failure listener runs.
                                    userReference.update(FIELD_COOLDOWN, finalCoolDown)
                                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                @Override
                                                public void onSuccess(Void aVoid) {
                                                    Log.d(TAG, "setCoolDown onComplete: update successful");
                                                    // This must come before startCoolDownCounter, which
                                                    // reads the end time back from preferences.
                                                    // SharedPreferences.apply changes the in-memory
                                                    // values at once, so that read sees the new value.
                                                    updateCoolDownToSharedPrefs(finalCoolDown);
                                                    Log.d(TAG, "onSuccess: cooldwon set. Actual time in millis: " + actualTime.getTime() + " Cooldown set to: " + finalCoolDown );
                                                    startCoolDownCounter(coolDownTimerInterface);
                                                }
                                            })
                                            .addOnFailureListener(new OnFailureListener() {
                                                @Override
                                                public void onFailure(Exception e) {
                                                    // A failed or cancelled write only logs; preferences
                                                    // and any running counter stay as they were.
                                                    Log.w(TAG, "onFailure: ", e);
                                                    Log.d(TAG, "setCoolDown onComplete: update failed");
                                                }
                                            })
                                            .addOnCanceledListener(new OnCanceledListener() {
                                                @Override
                                                public void onCanceled() {
                                                    Log.d(TAG, "setCoolDown onComplete: update cancelled");
                                                }
                                            });
                                }
                            } else {
                                Log.d(TAG, "setCoolDown onComplete: un-successful");
                            }
                        }
                    });
        }
    }

    /**
     * Runs the on-screen countdown from the end time in preferences, so callers must store that
     * value first. With 0 or a past time nothing starts, and any older timer keeps running.
     */
    private static void startCoolDownCounter(final CoolDownTimerInterface coolDownTimerInterface ){
        // The callbacks below read this static field rather than the parameter, so a later call
        // redirects a running timer's updates.
        mCoolDownTimerInterface = coolDownTimerInterface;
        //kick off the countdown timer!
        long now = Timestamp.now().toDate().getTime();
        long cool_down = MyApplication.getApp().getPrefs().getLong(COOL_DOWN_END,0);
        long timeLeft = cool_down - now;
        if (timeLeft > 0){
            // Only one timer drives the button: the previous one is cancelled before its
            // replacement starts.
            if (mCountDownTimer != null)
                mCountDownTimer.cancel();
            //run timer
            CountDownTimer countDownTimer = new CountDownTimer(timeLeft,500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    //need to update FAB
                    int timeLeftInt = (int)  (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished));
                    // Above 60 seconds the value switches to whole minutes, so the listener
                    // receives seconds or minutes with no unit attached. For example, 75000 ms
                    // gives 75 s and then 1, 60000 ms stays 60, and 59999 ms gives 59.
                    if (timeLeftInt > 60){
                        timeLeftInt = (int)  (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished));
                    }
                    mCoolDownTimerInterface.updateFAB(timeLeftInt);
                }
                @Override
                public void onFinish() {
                    // Clearing preferences means a later startCoolDownCounter call finds no time
                    // left and starts nothing.
                    updateCoolDownToSharedPrefs(0);
                    mCoolDownTimerInterface.resetFAB();
                }
            };
            mCountDownTimer = countDownTimer;
            countDownTimer.start();
        }
    }

    /**
     * Implemented by callers of getCoolDown and setCoolDown. updateFAB receives the value computed
     * in onTick, and resetFAB is called once the countdown finishes.
     */
    public  interface CoolDownTimerInterface{ //(an interface to enable using the get/set cool down methods moore universally)
        void updateFAB(int timeLeftInt);
        void resetFAB();
    }
}

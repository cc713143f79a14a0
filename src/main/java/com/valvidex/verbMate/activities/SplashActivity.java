/*
 * Shows a splash screen with a random tip and a staged fade-in while verb data loads, then opens
 * MainActivity and finishes. Two flags decide when to leave. The animation path sets
 * animationCompleted from a five-second timer, and the view model sets dataSetup through
 * progressComplete. A main-thread Handler checks both flags from onResume until both are true.
 * Loading runs in an AsyncTask: the background step fills the verb map and sizes the progress bar,
 * and the post-execute step fills the database and repairs a few stored verbs.
 */
package com.valvidex.verbMate.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.valvidex.verbMate.R;
import com.valvidex.verbMate.roomAndViewModel.Verb;
import com.valvidex.verbMate.roomAndViewModel.VerbViewModel;
import com.valvidex.verbMate.roomAndViewModel.Verbs;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Registers itself with the view model as its listener, so loading progress and completion arrive
 * through loadingProgress and progressComplete.
 */
public class SplashActivity extends AppCompatActivity implements VerbViewModel.MyViewModelListener {

    private static final String TAG = "SplashActivity";

    private ProgressBar mProgressBar;
    private TextView splashVerb;
    private TextView splashMate;
    private TextView startTipText;

    /**
     * Holds -1 until fillVerbHashMap returns the verb count, which becomes the progress bar
     * maximum.
     */
    private int mProgressEnd = -1;

    private VerbViewModel mVerbViewModel;
    private boolean dataSetup = false;
    /**
     * Volatile because the Timer thread writes this flag and the main-thread polling Runnable
     * reads it.
     */
    private volatile boolean animationCompleted = false;
    /**
     * Created during construction, so it uses the main looper; polling Runnables posted here run
     * on the UI thread.
     */
    private final Handler mHandler = new Handler();

    private boolean isTesting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        showTipText();
        splashAnimation();

        // When isTesting is true, this branch skips the view model and loading entirely and goes
        // straight to MainActivity.
        if (isTesting){
            startActivity(new Intent(getBaseContext(), MainActivity.class));
            finish();
        } else {
            mVerbViewModel = ViewModelProviders.of(this).get(VerbViewModel.class);
            // Must come before the task starts, or progress callbacks would have no listener to
            // reach.
            mVerbViewModel.initializeInteface(this);
            mProgressBar = findViewById(R.id.splash_progressbar);

            new LoadVerbsTask().execute();
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the minimum splash time: the flag turns true about 5000 ms after the timer is
     * scheduled, and cancel ends the Timer's background thread.
     */
    private void startTimer() {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                animationCompleted = true;
                timer.cancel();
            }
        }, 5000);
    }

    private void showTipText() {
        String[] dailyTips = getResources().getStringArray(R.array.start_tips);
        startTipText = findViewById(R.id.splash_dailyTip);
        // nextInt(length) picks an index from 0 to length-1; an empty tips array makes nextInt
        // throw.
        int randomValue = new Random().nextInt(dailyTips.length);
        startTipText.setText(dailyTips[randomValue]);
    }

    private void splashAnimation() {
        splashVerb = findViewById(R.id.splash_verb);
        splashMate = findViewById(R.id.splash_mate);
        // Posting defers the work until the view is attached, and the five-second timer starts
        // from that moment.
        splashVerb.post(new Runnable() {
            @Override
            public void run() {
                startTimer();
                // ViewPropertyAnimator starts itself without start(). The verb fades in after a
                // 500 ms delay over 250 ms, then the mate text, then the tip, finishing about 1250
                // ms after the post.
                splashVerb.animate().alpha(1f).setDuration(250).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        splashMate.post(new Runnable() {
                            @Override
                            public void run() {
                                splashMate.animate().alpha(1).setDuration(250).setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        startTipText.animate().alpha(1f).setDuration(250).start();
                                    }
                                }).start();
                            }
                        });
                    }
                }).setStartDelay(500);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();

        if (isTesting) {
        } else {
            // Polls every 50 ms until both flags are set. Each onResume starts a new polling
            // chain, and onPause ends it.
            checkAnimationStatus(50);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A null token removes every pending polling Runnable, so a paused activity never launches
        // MainActivity.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Sets the progress bar maximum to verbCount on the UI thread.
     */
    private void runUiThread(int verbCount) {
        //Runs on a different thread to allow the UI change
        new Thread() {
            @Override
            public void run() {
                //Runs on thread I created and switches back to Main thread to change max
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mProgressBar.setMax(verbCount);
                    }
                });
            }
        }.start();
    }

    /**
     * Re-posts itself with the same delay until both flags are true; startApp ends the chain.
     */
    private void checkAnimationStatus(int timer) {
        mHandler.postDelayed(() -> {
            if (animationCompleted && dataSetup) {
                startApp();
            } else {
                checkAnimationStatus(timer);
            }
        }, timer);
    }

    private void startApp() {
        Intent intent = new Intent(getBaseContext(), MainActivity.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack.
        finish();
    }

    @Override
    public void progressComplete() {
        dataSetup = true;
    }

    @Override
    public void loadingProgress(int progress) {
        mProgressBar.setProgress(progress);
    }

    /**
     * Runs the slow map fill off the main thread; onPostExecute then works through the view model
     * on the UI thread.
     */
    private class LoadVerbsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            Log.d(TAG, "doInBackground: called");
            mProgressEnd = Verbs.fillVerbHashMap();
            runUiThread(mProgressEnd);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Runs before the checks below, which read verbs back from the view model.
            mVerbViewModel.populateDBWithVerbs();

            // Compares tense index 3 with a fixed form; on a mismatch, deletes the stored row and
            // inserts the basic-list entry in its place.
            Verb almorzar = mVerbViewModel.getVerb("almorzar");
            if (!almorzar.getVerbTenses().get(3).equals("almuerzo")) {
                Verb basicVerb = Verbs.getVerbsBasicList().get("almorzar");
                mVerbViewModel.deleteVerb(almorzar);
                mVerbViewModel.insert(basicVerb);
            }

            Verb producir = mVerbViewModel.getVerb("producir");
            if (!producir.getVerbTenses().get(3).equals("produzco")) {
                Verb basicVerb = Verbs.getVerbsBasicList().get("producir");
                mVerbViewModel.deleteVerb(producir);
                mVerbViewModel.insert(basicVerb);
            }

            // Only a null check guards this delete, so the verb is removed only when a stored row
            // exists.
            Verb atreverse = mVerbViewModel.getVerb("atreverse");
            if (atreverse != null){
                mVerbViewModel.deleteVerb(atreverse);
            }
        }
    }

}

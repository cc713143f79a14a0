/*
 * Runs a two-step drill setup: a verb chooser fragment is shown first, then a tense chooser is
 * stacked over it, and at the end the practice-card activity is launched with the chosen verbs,
 * tenses and streak goal. The fragments call back into this activity through their listener
 * interfaces. secondFragment moves to the tense step, startVerbDrill removes the tense chooser and
 * starts practice, and returnButtonClicked closes the screen. Both fragments are found by the tags
 * "mFragment1" and "mFragment2", so they can be located again after recreation. When practice
 * returns, this activity also finishes with RESULT_OK.
 */
package com.valvidex.verbMate.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.valvidex.verbMate.R;
import com.valvidex.verbMate.fragments.CustomVerbChooserFragment;
import com.valvidex.verbMate.fragments.CustomVerbTenseChooserFragment;
import com.valvidex.verbMate.fragments.ResultsFragment;
import com.valvidex.verbMate.roomAndViewModel.VerbViewModel;
import com.valvidex.verbMate.viewModels.VerbDrillModel;

public class CustomVerbDrillActivity extends BaseActivity
        implements CustomVerbChooserFragment.OnVerbSelectionFragmentListener,
        CustomVerbTenseChooserFragment.OnTenseFragmentInteractionListener,
        ResultsFragment.OnResultFragmentListener {

    private static final String TAG = "CustomVerbDrillActivity";
    /**
     * Extra keys under which startPractice passes the selection and streak goal to
     * PracticeCardDrillActivity.
     */
    public static final String CHECKED_VERBS = "checked verbs";
    public static final String CHECKED_TENSES = "checked tenses";
    public static final String STREAK_COUNT = "streak count";
    public static final String IS_VERB_DRILL = "verb drill";

    /**
     * Request code for the practice launch, matched again in onActivityResult.
     */
    private static final int VERB_DRILL = 1;
    private CustomVerbChooserFragment mVerbChooserFragment;
    private CustomVerbTenseChooserFragment mTenseChooserFragment;
    private VerbViewModel mVerbViewModel;
    private VerbDrillModel mVerbDrillModel;
    private Toolbar toolbar;
    private FragmentManager fragmentManager;
    /**
     * Reassigned before each use, because a FragmentTransaction can be committed only once.
     */
    private FragmentTransaction fragmentTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_verb_drill);

        toolbar = findViewById(R.id.drill_toolbar);
        setSupportActionBar(toolbar);

        mVerbViewModel = ViewModelProviders.of(this).get(VerbViewModel.class);
        // Both models are scoped to this activity, so a fragment that asks for them with this
        // activity gets the same instance; VerbDrillModel holds the checked verbs and tenses that
        // startPractice reads.
        mVerbDrillModel = ViewModelProviders.of(this).get(VerbDrillModel.class);
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();


        // Only on a fresh start; after recreation the fragment manager restores the verb chooser
        // under its tag, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            mVerbChooserFragment = new CustomVerbChooserFragment();
            fragmentTransaction.add(R.id.verb_drill_fragment, mVerbChooserFragment, "mFragment1");
            fragmentTransaction.commit();
        }
    }

    @Override
    public void secondFragment() {
        /*this method adds the CustomVerbTenseChooser to the backStack, hides the
        CustomVerbChooser fragment and displays the tense chooser.*/

        if (mTenseChooserFragment == null) {
            mTenseChooserFragment = new CustomVerbTenseChooserFragment();
        }

        // add is used rather than replace, so the verb chooser stays alive but hidden and keeps
        // its checks; the back stack entry lets back undo this step.
        fragmentTransaction = fragmentManager.beginTransaction()
                .add(R.id.verb_drill_fragment, mTenseChooserFragment, "mFragment2")
                .addToBackStack(null);

        mVerbChooserFragment = (CustomVerbChooserFragment) getSupportFragmentManager().findFragmentByTag("mFragment1");

        if (mVerbChooserFragment != null) {
            fragmentTransaction.hide(mVerbChooserFragment);
        }

        fragmentTransaction.show(mTenseChooserFragment)
                .commit();
    }

    @Override
    public void startVerbDrill() {
        // The tense chooser's removal is committed before the practice activity is started.
        closeFragments();
        startPractice();
    }

    /**
     * Removes the tense chooser before practice starts. It is looked up by tag, since after
     * recreation the field is null while the restored fragment still exists.
     */
    public void closeFragments() {
        mTenseChooserFragment = (CustomVerbTenseChooserFragment) fragmentManager.findFragmentByTag("mFragment2");
        fragmentTransaction = fragmentManager.beginTransaction()
                .remove(mTenseChooserFragment);
        fragmentTransaction.commit();
    }

    private void startPractice() {
        Intent i = new Intent(CustomVerbDrillActivity.this, PracticeCardDrillActivity.class);
        Log.d(TAG, "startPractice: checkedVerbs.size() = " + mVerbDrillModel.getCheckedVerbs().size() +
                " checkedTenses.size = " + mVerbDrillModel.getCheckedTenses().size());
        i.putStringArrayListExtra(CHECKED_VERBS, mVerbDrillModel.getCheckedVerbs());
        i.putStringArrayListExtra(CHECKED_TENSES, mVerbDrillModel.getCheckedTenses());
        // The streak goal travels with the two lists; IS_VERB_DRILL marks this launch as a custom
        // verb drill.
        i.putExtra(STREAK_COUNT, mVerbDrillModel.getStreakGoal());
        i.putExtra(IS_VERB_DRILL, true);
        // The practice result comes back to onActivityResult with VERB_DRILL.
        startActivityForResult(i, VERB_DRILL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //when coming back from the verb drill, close this activity as well
        if (requestCode == VERB_DRILL) {
            // The practice result code is not checked, so the caller always gets RESULT_OK once
            // the drill screen returns.
            setResult(RESULT_OK, null);
            finish();
        }
    }

    @Override
    public void returnButtonClicked() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // fragmentManager is set in onCreate, so the else branch only covers a back press before
        // that.
        if (fragmentManager != null) {
            fragmentManager = getSupportFragmentManager();
            // An entry exists only after secondFragment, that is, while the tense chooser is
            // showing.
            if (fragmentManager.getBackStackEntryCount() > 0) { // you can press back
                fragmentManager.popBackStack();
                Log.i("MainActivity", "popping backstack");
                // Looked up by tag, as in secondFragment, since the fields are null after recreation.
                mVerbChooserFragment = (CustomVerbChooserFragment) fragmentManager.findFragmentByTag("mFragment1");
                mTenseChooserFragment = (CustomVerbTenseChooserFragment) fragmentManager.findFragmentByTag("mFragment2");
                // popBackStack is only enqueued, so this transaction also explicitly puts the verb
                // chooser in the container, drops the tense chooser and shows the verb chooser
                // again.
                fragmentTransaction = fragmentManager.beginTransaction()
                        .replace(R.id.verb_drill_fragment, mVerbChooserFragment, "mFragment1");
                fragmentTransaction.remove(mTenseChooserFragment);
                fragmentTransaction.show(mVerbChooserFragment)
                        .commit();
            } else {
                Log.i("MainActivity", "nothing on backstack, calling super");
                // With no tense step to undo, back leaves the activity.
                finish();
            }
        } else finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through the same back-stack handling as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

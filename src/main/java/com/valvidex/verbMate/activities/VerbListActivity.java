/*
 * Shows every stored verb in a list and lets the user add, edit or delete entries. The FAB or a
 * right swipe opens AddVerbFragment in the add_verb_fragment container and hides the list and FAB.
 * Saving through onVerbCreation or pressing back removes the form and shows the list again. A left
 * swipe deletes only user-created verbs, after a dialog that lists the custom practice cards that
 * use the verb. A verb also found in the basic list is reset to that entry instead of vanishing. A
 * one-time showcase tutorial highlights the first row and the FAB.
 */
package com.valvidex.verbMate.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvidex.verbMate.R;
import com.valvidex.verbMate.adapters.VerbListAdapter;
import com.valvidex.verbMate.fragments.AddVerbFragment;
import com.valvidex.verbMate.helpers.MyUtilities;
import com.valvidex.verbMate.roomAndViewModel.PracticeCard;
import com.valvidex.verbMate.roomAndViewModel.Verb;
import com.valvidex.verbMate.roomAndViewModel.VerbViewModel;
import com.valvidex.verbMate.roomAndViewModel.Verbs;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

/**
 * Implements the fragment's listener so a saved form hands its Verb back through onVerbCreation.
 */
public class VerbListActivity extends BaseActivity implements AddVerbFragment.OnFragmentInteractionListener {

    private static final String TAG = "VerbListActivity";
    /**
     * Bundle key under which editSwipe puts the verb being edited.
     */
    public static String IS_EDITING = "editing";

    private RecyclerView mRecyclerView;
    private VerbViewModel mVerbViewModel;
    private HashSet<String> mStringHashSet = new HashSet<>();
    private SharedPreferences mSharedPreferences;
    private List<PracticeCard> practiceCards = new ArrayList<>();
    private String languageSetting;
    private FloatingActionButton fab = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verb_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Falls back to "en" when no language is stored; the adapter receives this value.
        languageSetting = mSharedPreferences.getString(getString(R.string.language_selector), "en");

        getSupportActionBar().setTitle("");

        mVerbViewModel = ViewModelProviders.of(this).get(VerbViewModel.class);
        mRecyclerView = findViewById(R.id.rv_verb_list);
        // Created with a null list; the LiveData observer below supplies verbs through setVerbs on
        // each emission.
        VerbListAdapter adapter = new VerbListAdapter(this, null, mVerbViewModel, languageSetting);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mVerbViewModel.getAllVerbs().observe(this, verbs -> adapter.setVerbs(verbs));
        // Cached for checkUsage. It stays empty until the first emission.
        mVerbViewModel.getAllCustomPracticeCards().observe(this, practiceCards -> this.practiceCards = practiceCards);

        fab = findViewById(R.id.fab);
        fab.setScaleType(ImageView.ScaleType.CENTER);
        // A form restored after recreation takes the list's place, as it did before.
        if (getSupportFragmentManager().findFragmentById(R.id.add_verb_fragment) != null) {
            changeVisibility();
        }
        // Unlike editSwipe, the bundle here has no IS_EDITING entry.
        fab.setOnClickListener(view -> {
            getSupportActionBar().setTitle(getString(R.string.verb_list_add_verb));
            changeVisibility();
            Bundle bundle = new Bundle();

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            AddVerbFragment fragment = new AddVerbFragment();
            fragment.setArguments(bundle);
            transaction.add(R.id.add_verb_fragment, fragment);
            transaction.commit();
        });


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Zero drag flags with LEFT and RIGHT swipe flags: rows can only be swiped, never dragged.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0,
                ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

                int position = viewHolder.getAdapterPosition();

                // Reloads the verb from the view model by infinitive instead of passing on the
                // adapter's object.
                Verb verb = mVerbViewModel.getVerb(adapter.getVerbAtPosition(position).getInfinitiveForm());

                if (direction == ItemTouchHelper.LEFT) {

                    deleteSwipe(verb);
                    // Rebinding the row makes the swiped view return to place; any removal shows
                    // up later through the LiveData update.
                    adapter.notifyItemChanged(position);
                } else if (direction == ItemTouchHelper.RIGHT) {
                    editSwipe(verb);
                    adapter.notifyItemChanged(position);
                }
            }
        });

        itemTouchHelper.attachToRecyclerView(mRecyclerView);


        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);

        checkRecyclerForTutorial(100, mRecyclerView);
    }

    /**
     * Runs only while the sequence with this class name has not fired. Every timer ms it checks
     * whether the list has a child, and stops once it calls tutorial.
     */
    private void checkRecyclerForTutorial(int timer, RecyclerView recyclerView) {
        // Uses the same sequence ID as tutorial, so hasFired reflects whether that tutorial was
        // already shown.
        final MaterialShowcaseSequence materialShowcaseSequence = new MaterialShowcaseSequence(this, getClass().getName());
        boolean isHasFired = materialShowcaseSequence.hasFired();
        if (!isHasFired) {
            new Handler().postDelayed(() -> {
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    tutorial(recyclerView.getChildAt(0));
                } else {
                    checkRecyclerForTutorial(timer, recyclerView);
                }
            }, timer);
        }
    }

    private void tutorial(View view) {
        ShowcaseConfig config = new ShowcaseConfig();
        // Each showcase item waits 250 ms before it appears.
        config.setDelay(250);

        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(this, getClass().getName());
        sequence.setConfig(config);

        sequence.addSequenceItem(new MaterialShowcaseView.Builder(this)
                .setTarget(view)
                .setDismissText(getString(R.string.tutorial_next))
                .setContentText(R.string.tutorial_verb_list)
                .withRectangleShape()
                .setSkipText(R.string.tutorial_skip)
                .setDismissOnTouch(true)
                .build());

        sequence.addSequenceItem(new MaterialShowcaseView.Builder(this)
                .setTarget(fab)
                .setDismissText(getString(R.string.tutorial_got_it))
                .setContentText(R.string.tutorial_adding_verb)
                .setDismissOnTouch(true)
                .build());


        sequence.start();
    }

    /**
     * Toggles by reading the list's current state, so each opening of the form must be matched by
     * exactly one closing call, or the list and form end up swapped.
     */
    private void changeVisibility() {
        if (mRecyclerView.getVisibility() == View.VISIBLE) {
            fab.hide();
            mRecyclerView.setVisibility(View.GONE);
        } else {
            fab.show();
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onVerbCreation(Verb verb) {
        // Inserts when no verb with this infinitive is stored, otherwise updates it.
        if (!mVerbViewModel.checkIfVerbExists(verb.getInfinitiveForm())) {
            mVerbViewModel.insert(verb);
        } else {
            mVerbViewModel.updateVerb(verb);
        }
        // With the form present, onBackPressed removes it and restores the list.
        onBackPressed();
        MyUtilities.hideKeyboard(this);
    }

    /**
     * Returns null when no cached custom practice card contains "(infinitive)". Otherwise returns
     * the usage text with the matching card IDs appended. For cards 4 and 9 the builder ends in "
     * 4, 9," and the last comma becomes a period: " 4, 9.". It depends on practiceCards, which
     * stays empty until the LiveData emits.
     */
    private String checkUsage(Verb userVerb) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getString(R.string.verb_list_verb_usage));
        String userInfinitive = userVerb.getInfinitiveForm();
        boolean canDelete = true;

        for (int i = 0; i < practiceCards.size(); i++) {
            String phrase = practiceCards.get(i).getSpanishPhrase();
            if (phrase.contains("(" + userInfinitive + ")")) {
                stringBuilder.append(" ").append(practiceCards.get(i).getId()).append(",");
                canDelete = false;
            }
        }
        String string = null;
        if (!canDelete) {
            String substring = stringBuilder.substring(0, stringBuilder.length() - 1);
            substring = substring.concat(".");
            string = substring;
        }
        return string;
    }

    private void deleteSwipe(Verb verb) {
        // Verbs not created by the user only trigger a toast.
        if (verb.isCreatedByUser()) {

            String userInfinitive = verb.getInfinitiveForm();

            String check = checkUsage(verb);

            String confirmDeletion = getString(R.string.verb_list_delete, userInfinitive);

            if (check != null) {
                confirmDeletion = confirmDeletion.concat(check);
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(confirmDeletion)
                    .setPositiveButton(getString(R.string.ad_yes), (dialogInterface, i) -> {
                        Toast.makeText(this, verb.getInfinitiveForm() + " " + getString(R.string.dialog_delete), Toast.LENGTH_SHORT).show();
                        // A verb whose infinitive is in the basic list is restored to that basic
                        // entry, so only verbs that are purely user-added disappear.
                        if (Verbs.getVerbsBasicList().containsKey(verb.getInfinitiveForm())) {
                            Verb basicVerb = Verbs.getVerbsBasicList().get(verb.getInfinitiveForm());
                            mVerbViewModel.deleteVerb(verb);
                            mVerbViewModel.insert(basicVerb);
                        } else {
                            mVerbViewModel.deleteVerb(verb);
                        }

                    })
                    .setNegativeButton(getString(R.string.dialog_cancel), (dialogInterface, i) -> {
                        dialogInterface.cancel();
                    });

            builder.show();
        } else {
            Toast.makeText(this, getString(R.string.verb_list_only_delete_verb_you_have_created), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Mirrors the FAB path but stores the verb under IS_EDITING for the form.
     */
    private void editSwipe(Verb verb) {
        getSupportActionBar().setTitle(getString(R.string.verb_list_title_edit));

        changeVisibility();
        Bundle bundle = new Bundle();
        bundle.putSerializable(IS_EDITING, verb);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        AddVerbFragment fragment = new AddVerbFragment();
        fragment.setArguments(bundle);
        transaction.add(R.id.add_verb_fragment, fragment);
        transaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home button goes through onBackPressed, so it closes an open form before leaving the
        // activity.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The cast assumes only AddVerbFragment is ever added to this container.
        AddVerbFragment fragment = (AddVerbFragment) fragmentManager.findFragmentById(R.id.add_verb_fragment);

        if (fragment != null) {
            // After removing the form, the list and FAB come back and the title is cleared; with
            // no form open, default back handling runs.
            fragmentManager.beginTransaction().remove(fragment).commit();
            changeVisibility();
            getSupportActionBar().setTitle("");
            MyUtilities.hideKeyboard(this);
        } else {
            super.onBackPressed();
        }
    }
}

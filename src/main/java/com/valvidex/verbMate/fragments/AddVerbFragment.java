package com.valvidex.verbMate.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.valvidex.verbMate.R;
import com.valvidex.verbMate.activities.VerbListActivity;
import com.valvidex.verbMate.adapters.ExpandableListAdapter;
import com.valvidex.verbMate.helpers.Conjugations;
import com.valvidex.verbMate.helpers.MyUtilities;
import com.valvidex.verbMate.roomAndViewModel.Verb;
import com.valvidex.verbMate.roomAndViewModel.VerbTense;
import com.valvidex.verbMate.roomAndViewModel.VerbTranslation;
import com.valvidex.verbMate.roomAndViewModel.VerbViewModel;
import com.valvidex.verbMate.viewModels.AddVerbViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link AddVerbFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class AddVerbFragment extends Fragment implements View.OnClickListener, ExpandableListAdapter.AdapterInterface {
    /**
     * Log tag; holds the class name only.
     */
    private static final String TAG = "AddVerbFragment";
    private OnFragmentInteractionListener mListener;

    //VIEWS
    private EditText mSpanish;
    private EditText mTranslation;
    private Button mButton;
    private CheckBox mCheckBox;
    private ExpandableListView expListView;

    private SharedPreferences mSharedPreferences;

    private String languageSetting;

    //VIEWMODEL/ROOM
    private VerbViewModel mVerbViewModel;
    private AddVerbViewModel mAddVerbViewModel;

    private List<String> listDataHeader = new ArrayList<>();
    private HashMap<String, List<String>> listDataChild;
    private ExpandableListAdapter listAdapter;
    private Verb mVerb;

    /**
     * Set only by editingVerb when the arguments carry a verb. It decides whether the checkbox
     * shows and which branch of addButtonPressed runs.
     */
    private boolean isEditVerb = false;

    // Need to "debounce" the buttons so they don't get called twice and violate the primary key of the insert.
    private long lastTimeclicked = 0;

    public AddVerbFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_add_verb, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume runs after onViewCreated, so listAdapter already exists here. Tense text cached
        // in the ViewModel is pushed back into the list, which restores input after the view is
        // rebuilt, for example on rotation.
        if (mAddVerbViewModel.getCachedTenses().size() > 0) {
            listAdapter.setCachedInput(mAddVerbViewModel.getCachedTenses());
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both ViewModels are scoped to this fragment, so the cached tenses last as long as the
        // fragment's ViewModel store and no longer.
        mVerbViewModel = ViewModelProviders.of(AddVerbFragment.this).get(VerbViewModel.class);
        mAddVerbViewModel = ViewModelProviders.of(AddVerbFragment.this).get(AddVerbViewModel.class);

        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The language code defaults to "en". It is the key used to read and write translations
        // for this verb.
        languageSetting = mSharedPreferences.getString(getString(R.string.language_selector), "en");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSpanish = getView().findViewById(R.id.input_infinite_form);
        mTranslation = getView().findViewById(R.id.input_english);
        mButton = getView().findViewById(R.id.button_add);
        mCheckBox = getView().findViewById(R.id.checkBox);

        // Headers must be loaded before editingVerb and prepareListDataForVerbCreating, because
        // both index listDataHeader from 0 to 10. At least 11 headers are required.
        listDataHeader = Conjugations.allTenseForms(getContext(), 1);
        // Reads getArguments(), so this fragment must be created with an arguments bundle, even in
        // create mode.
        editingVerb();

        // This will become null if a new verb is created, as opposed to editing an exiting verb.
        if (mVerb == null) {
            prepareListDataForVerbCreating();
        }

        // Each row in Expandable List View can be expanded or collapsed.
        expListView = getView().findViewById(R.id.verbGroups);
        // By this point listDataChild has been filled by one of the two branches above. The
        // adapter is built with whatever they produced.
        listAdapter = new ExpandableListAdapter(getActivity(), listDataHeader, listDataChild, AddVerbFragment.this);
        expListView.setAdapter(listAdapter);
        // The list starts hidden. Only the checkbox handler below can show it, and only in edit
        // mode.
        expListView.setVisibility(View.GONE);

        // Listener for the add verb button
        mButton.setOnClickListener(this);

        // The CheckBox is only shown when editing an existing verb
        if (!isEditVerb) {
            mCheckBox.setVisibility(View.GONE);
        }

        // In create mode the checkbox is hidden, and any check is immediately reverted. The list
        // therefore stays hidden.
        mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isEditVerb) {
                if (isChecked) {
                    expListView.setVisibility(View.VISIBLE);
                } else {
                    expListView.setVisibility(View.GONE);
                }
            } else {
                //TODO: Is allowing expand list to display necessary??
                mCheckBox.setChecked(false);
            }

        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Ensures that the host activity has implemented OnFragmentInteractionListener which is used to send data to it
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            // Failing during attach means a host without the interface crashes at once, not later
            // when onVerbCreation is called.
            throw new RuntimeException(context.toString() + " must implement OnFragmentButtonListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    // Listener function for Add verb button
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_add) {
            addButtonPressed();
        }
    }

    // Checks if the input for the Infinitive Form is approved.
    private boolean inputApproved() {
        // Lowercased before the suffix checks so "HABLAR" and "hablar" are judged the same. A
        // rejected input shows a toast and returns false.
        String verbText = mSpanish.getText().toString().toLowerCase();
        if ((verbText.endsWith("ar") || verbText.endsWith("er") || verbText.endsWith("ir")) && MyUtilities.isOnlyLettersOrSpace(verbText)) {
            return true;
        } else {
            Toast.makeText(getContext(), getString(R.string.add_write_verb), Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    // Listener to determine what happens when a user taps the "add verb" button
    private void addButtonPressed() {
        String message;
        // These if statements ensure only one call to change the DB per new tap.
        if (SystemClock.elapsedRealtime() - lastTimeclicked > 1000) {

            // Evaluated in edit mode as well, so an edited name that fails the check still shows
            // the warning toast.
            boolean inputApproved = inputApproved();

            if (!isEditVerb && inputApproved) {
                // The lookup uses the lowercased text, as the verb below is stored.
                String infinitive = mSpanish.getText().toString().toLowerCase();
                if (mVerbViewModel.getAllVerbsMapped().containsKey(infinitive)) {
                    message = getString(R.string.add_verb_exisiting, infinitive);
                } else {
                    // The verb is built before the fields are cleared, so it keeps the typed
                    // values, stored in lowercase.
                    Verb verb = new Verb(infinitive, languageSetting, mTranslation.getText().toString().toLowerCase(), false, true);

                    // Clears text views
                    mSpanish.getText().clear();
                    mTranslation.getText().clear();

                    message = getString(R.string.add_added, verb.getInfinitiveForm());

                    // The listener is null after onDetach. In that case the success message is
                    // replaced with the error text and nothing is sent.
                    if (mListener != null) {
                        mListener.onVerbCreation(verb);
                    } else {
                        message = getString(R.string.add_verb_error);
                    }
                }
                // Editing an existing verb.
            } else if (isEditVerb && mSpanish.getText().toString().equals(mVerb.getInfinitiveForm())) {
                // We know the verb exists in the DB, now check if a translation exists.
                VerbTranslation verbTranslation = mVerbViewModel.getVerbTranslation(mVerb.getInfinitiveForm(), languageSetting);

                if (verbTranslation != null) {
                    // Both branches mark the verb as user-created before saving the translation.
                    mVerb.setCreatedByUser(true);
                    mVerbViewModel.updateVerb(mVerb);
                    verbTranslation.setTranslationValue(mTranslation.getText().toString());
                    mVerbViewModel.updateVerbTranslation(verbTranslation);
                    message = getString(R.string.add_verb_translation_updated);
                } else {
                    // If no translation exists for that language, create a translation and insert into DB.
                    mVerb.setCreatedByUser(true);
                    mVerbViewModel.updateVerb(mVerb);
                    mVerbViewModel.insert(new VerbTranslation(languageSetting, mTranslation.getText().toString(), mVerb.getInfinitiveForm()));
                    message = getString(R.string.add_verb_translation_updated);
                }
            } else {
                // No matching branch leaves an empty message, and no toast is shown for it.
                message = "";
            }
            if (!message.isEmpty()) {
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
            // The timestamp is updated only after a pass that ran. Ignored taps do not extend the
            // window.
            lastTimeclicked = SystemClock.elapsedRealtime();
        }
    }

    // Listener for the button within the expandable list
    @Override
    public void setButtonClick(int id, String data) {
        String message;
        // Null or empty tense text is rejected with the same error as an unknown verb.
        if (data != null && data.length() > 0) {
            String verbName = mSpanish.getText().toString().toLowerCase();
            // A tense is saved only for a verb already stored. In create mode the verb must be
            // added first. id comes from the list adapter.
            if (mVerbViewModel.checkIfVerbExists(mSpanish.getText().toString().toLowerCase())) {
                Verb verb = mVerbViewModel.getVerb(verbName);
                verb.setCreatedByUser(true);
                mVerbViewModel.updateVerb(verb);
                mVerbViewModel.insert(new VerbTense(id, data, mSpanish.getText().toString().toLowerCase()));
                message = getString(R.string.add_verb_tense_set_to, data, verbName);
            } else {
                message = getString(R.string.add_verb_set_error);
            }
        } else {
            message = getString(R.string.add_verb_set_error);
        }
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void cacheListItem(int position, String data) {
        // Caches by list position, then pushes the whole cache back so the adapter shows it after
        // views are recycled.
        mAddVerbViewModel.addCachedTenses(position, data);
        listAdapter.setCachedInput(mAddVerbViewModel.getCachedTenses());
    }

    @SuppressWarnings("boxing")
    /* Fills the form with the verb being edited and groups its tenses under the list headers */
    private void editingVerb() {
        // A null value under IS_EDITING means create mode. A non-null value switches the fragment
        // into edit mode.
        mVerb = (Verb) getArguments().getSerializable(VerbListActivity.IS_EDITING);
        if (mVerb != null) {
            isEditVerb = true;
            Log.d(TAG, "editingVerb: verb " + mVerb.getInfinitiveForm());
            //TODO: Better way to do this below?
            Verb verb = mVerbViewModel.getVerb(mVerb.getInfinitiveForm());
            HashMap<Integer, String> verbTenses = verb.getVerbTenses();
            Log.d(TAG, "editingVerb: verbTense.Size = " + verbTenses.size());

            // Displaying verb and translation in top of parent item
            mSpanish.setText(mVerb.getInfinitiveForm());
            //Resetting button from "Add it" (in case someone presses back while creating a verb) to "Save Changes" so they know they're editing.
            mButton.setText(getString(R.string.btn_add_verb));
            // Disabling user to edit the actual verb name!!
            mSpanish.setFocusable(false);
            mSpanish.setAlpha(0.5f);
            mSpanish.setKeyListener(null);
            // Shows the translation for the current language. This may be null if none exists yet.
            mTranslation.setText(mVerb.getTranslations().get(languageSetting));


            listDataChild = new HashMap<>();
            // Displaying tenses in the child item
            List<String> tenseForm = new ArrayList<>();

            // Tense keys are grouped by fixed index ranges under the 11 headers. Keys 1-2 go to
            // header 0, 3-8 to header 1, 9-14 to 2, 15-20 to 3, 21-26 to 4, 27-32 to 5, 33-38 to
            // 6, 39-44 to 7, 45-50 to 8, 51-55 to 9 (five entries), and 56 onward to 10. Each
            // group is stored when the next one starts. The loop stops at size - 1.
            for (int i = 1; i < verbTenses.size(); i++) {
                Log.d(TAG, "editingVerb: verbTense " + verbTenses.get(i));
                if (i < 3) {
                    tenseForm.add(verbTenses.get(i));
                } else if (i == 3) {
                    listDataChild.put(listDataHeader.get(0), tenseForm);
                    tenseForm = new ArrayList<>();
                    tenseForm.add(verbTenses.get(i));
                    // End of explanations
                } else if (i < 9) {
                    tenseForm.add(verbTenses.get(i));
                } else if (i == 9) {
                    listDataChild.put(listDataHeader.get(1), tenseForm);
                    tenseForm = new ArrayList<>();
                    tenseForm.add(verbTenses.get(i));
                    // End of present tense
                } else if (i < 15) {
                    tenseForm.add(verbTenses.get(i));
                } else if (i == 15) {
                    listDataChild.put(listDataHeader.get(2), tenseForm);
                    tenseForm = new ArrayList<>();
                    tenseForm.add(verbTenses.get(i));
                    // End of Preterite tense
                } else if (i < 21) {
                    tenseForm.add(verbTenses.get(i));
                } else if (i == 21) {
                    listDataChild.put(listDataHeader.get(3), tenseForm);
                    tenseForm = new ArrayList<>();
                    tenseForm.add(verbTenses.get(i));
                    // End of future tense
                } else if (i < 27) {
                    tenseForm.add(verbTenses.get(i));
                } else if (i == 27) {
                    listDataChild.put(listDataHeader.get(4), tenseForm);
                    tenseForm = new ArrayList<>();
                    tenseForm.add(verbTenses.get(i));
                    // End of Conditional tense
                } else if (i < 33) {
                    tenseForm.add(verbTenses.get(i));
                } else if (i == 33) {
                    listDataChild.put(listDataHeader.get(5), tenseForm);
                    tenseForm = new ArrayList<>();
                    tenseForm.add(verbTenses.get(i));
                    // End of Subjunctive Present tense
                } else if (i < 39) {
                    tenseForm.add(verbTenses.get(i));
                } else if (i == 39) {
                    listDataChild.put(listDataHeader.get(6), tenseForm);
                    tenseForm = new ArrayList<>();
                    tenseForm.add(verbTenses.get(i));
                    // End of Subjunctive past tense
                } else if (i < 45) {
                    tenseForm.add(verbTenses.get(i));
                } else if (i == 45) {
                    listDataChild.put(listDataHeader.get(7), tenseForm);
                    tenseForm = new ArrayList<>();
                    tenseForm.add(verbTenses.get(i));
                    // End of Subjunctive past tense 2
                } else if (i < 51) {
                    tenseForm.add(verbTenses.get(i));
                } else if (i == 51) {
                    listDataChild.put(listDataHeader.get(8), tenseForm);
                    tenseForm = new ArrayList<>();
                    tenseForm.add(verbTenses.get(i));
                    // End of Subjunctive future tense
                } else if (i < 56) {
                    tenseForm.add(verbTenses.get(i));
                } else if (i == 56) {
                    listDataChild.put(listDataHeader.get(9), tenseForm);
                    tenseForm = new ArrayList<>();
                    tenseForm.add(verbTenses.get(i));
                    // End of Imperative present tense
                } else if (i < 61) {
                    tenseForm.add(verbTenses.get(i));
                    // The last group is re-put on every iteration, so it is stored even though no
                    // later index closes it.
                    listDataChild.put(listDataHeader.get(10), tenseForm);
                    // End of Imperative Negative tense
                }
            }
        }
    }

    /* Fills the list children with placeholder labels for creating a new verb */
    private void prepareListDataForVerbCreating() {

        listDataChild = new HashMap<>();

        // Adding child data
        List<String> firstPerson = new ArrayList<>();
        // Six pronoun labels are used for the tense headers 1-8.
        firstPerson.add(getString(R.string.verb_yo));
        firstPerson.add(getString(R.string.verb_tu));
        firstPerson.add(getString(R.string.verb_el_ella_usted));
        firstPerson.add(getString(R.string.verb_nosotros));
        firstPerson.add(getString(R.string.verb_vosotros));
        firstPerson.add(getString(R.string.verb_ellos_ellas_ustedes));

        // Same labels without "yo", giving five entries, used for headers 9 and 10.
        List<String> secondPerson = new ArrayList<>();
        secondPerson.add(getString(R.string.verb_tu));
        secondPerson.add(getString(R.string.verb_el_ella_usted));
        secondPerson.add(getString(R.string.verb_nosotros));
        secondPerson.add(getString(R.string.verb_vosotros));
        secondPerson.add(getString(R.string.verb_ellos_ellas_ustedes));

        List<String> explanation = new ArrayList<>();
        explanation.add(getString(R.string.expl_present_particle));
        explanation.add(getString(R.string.expl_past_particle));


        // Headers 1-8 share one list instance, and 9-10 share another. A change to one of them
        // shows under every header that uses it.
        listDataChild.put(listDataHeader.get(0), explanation); // Header, Child data
        listDataChild.put(listDataHeader.get(1), firstPerson);
        listDataChild.put(listDataHeader.get(2), firstPerson);
        listDataChild.put(listDataHeader.get(3), firstPerson);
        listDataChild.put(listDataHeader.get(4), firstPerson);
        listDataChild.put(listDataHeader.get(5), firstPerson);
        listDataChild.put(listDataHeader.get(6), firstPerson);
        listDataChild.put(listDataHeader.get(7), firstPerson);
        listDataChild.put(listDataHeader.get(8), firstPerson);
        listDataChild.put(listDataHeader.get(9), secondPerson);
        listDataChild.put(listDataHeader.get(10), secondPerson);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives an unsaved Verb, and the host is responsible for storing it. It is called only
         * while attached.
         */
        void onVerbCreation(Verb verb);
    }
}

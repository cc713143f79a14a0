/*
 * Builds a screen for creating or editing a practice card: the user types a phrase, AddCardModel
 * finds the verbs in it, and up to five slots each pair a found verb with a spinner of tense
 * forms. Typing goes through mTextWatcher to AddCardModel, which calls back updateList(), and
 * showFoundVerbs then shows one slot per found verb and fills it with the conjugation looked up
 * through VerbViewModel. Each slot's result text doubles as state: empty means unused, the
 * NOTHING_FOUND text means the verb is not stored locally, and createEditCard turns both into
 * tense id -1. The create button inserts a new card or updates a card built from the one passed
 * under the "editing" argument, then tells the host through OnFragmentInteractionListener.
 */
package com.valvidex.verbMate.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.preference.PreferenceManager;

import com.valvidex.verbMate.R;
import com.valvidex.verbMate.helpers.Conjugations;
import com.valvidex.verbMate.helpers.MyUtilities;
import com.valvidex.verbMate.roomAndViewModel.PracticeCard;
import com.valvidex.verbMate.roomAndViewModel.Verb;
import com.valvidex.verbMate.roomAndViewModel.VerbViewModel;
import com.valvidex.verbMate.viewModels.AddCardModel;

import java.util.ArrayList;
import java.util.HashMap;

/*
viewModel and AddCardModel uses are here
 */
public class AddPracticeCardFragment extends Fragment implements AddCardModel.Listener {

    private static final String TAG = "AddPracticeCardFragment";
    /**
     * Slot n is the result TextView, tense spinner and tense group with suffix n, and it shows
     * found verb n-1 (zero-based) from AddCardModel.
     */
    private TextView mResult1, mResult2, mResult3, mResult4, mResult5;
    private Spinner mVerbTense1, mVerbTense2, mVerbTense3, mVerbTense4, mVerbTense5;
    private EditText mAddSpanishPhrase;
    private EditText mAddTranslation;
    private LinearLayout tenseGroup1, tenseGroup2, tenseGroup3, tenseGroup4, tenseGroup5;
    /**
     * Spinner labels. A spinner position is used directly as an index into a verb's tense list in
     * getCorrectTense and is stored as the card's tense id, so the labels and that list must share
     * one order.
     */
    private String[] verbTenses;
    private VerbViewModel mVerbViewModel;
    private AddCardModel mAddCardModel;
    private Button mButton;
    private SharedPreferences mSharedPreferences;
    /**
     * Key into a card's translations map, used both when reading for editing and when writing on
     * save.
     */
    private String languageSetting;
    private NestedScrollView mScrollView;
    /**
     * Sentinel text compared by string equality against the result views; being static, every
     * instance shares the value set by the latest onCreate.
     */
    private static String NOTHING_FOUND;
    private HashMap<String, Verb> allverbsMapped; //use to look up verbs in getCorrectTense()
    private OnFragmentInteractionListener mListener;
    private PracticeCard mCardForEditing; //just used to see if editing


    private void makeToast(String message){
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /*
    This is used to notify the host that a card was created or edited
     */
    public interface OnFragmentInteractionListener {
        /**
         * Invoked from the button listener right after createEditCard has passed the card to
         * VerbViewModel, for both create and edit.
         */
        void customCardCreated();
    }

    public AddPracticeCardFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSharedPreferences=
                PreferenceManager.getDefaultSharedPreferences(getActivity()); //so it can get the saved language setting
        // Falls back to "en" when no language has been saved.
        languageSetting = mSharedPreferences.getString(getString(R.string.language_selector), "en");
        NOTHING_FOUND = getString(R.string.add_card_no_verb_tense_found); //have to do this here because of getString
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_add_practice_card, container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes every item added by the host or earlier fragments, so this screen shows an empty
        // options menu.
        menu.clear();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity is required to implement OnFragmentInteractionListener; any other host
        // fails at attach time with a RuntimeException, not later at the button click.
        if (context instanceof OnFragmentInteractionListener){
            mListener = (OnFragmentInteractionListener) context;
        }
        else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentButtonListener");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both view models are obtained with this fragment as owner, so a new fragment instance
        // gets its own.
        mVerbViewModel = ViewModelProviders.of(this).get(VerbViewModel.class);
        mAddCardModel = ViewModelProviders.of(this).get(AddCardModel.class);
        // The listener is registered before any text is set, so the lookup started by
        // fillForEditing can reach updateList.
        mAddCardModel.registerListener(this);

        // A missing "editing" entry gives null, which means create mode.
        mCardForEditing= getArguments().getParcelable("editing"); //just used to see if editing

        allverbsMapped = mVerbViewModel.getAllVerbsMapped(); //get hash map of verbs used for finding verb under the hood

        // Order matters: views and spinners must exist before listeners attach, mButton is
        // assigned in addBtnListener before showFoundVerbs can use it, and fillForEditing runs
        // last so its setText and setSelection go through the watcher and spinner listeners.
        initilizeViews();
        startOfSpinners();

        addBtnListener();
        spinnerListeners();
        editTextChangeLister();

        if (mCardForEditing != null){ //if editing
            fillForEditing(mCardForEditing); //fills in previous answers to edit it
            mButton.setText(getString(R.string.add_card_edit_button));
        }

    }

    private void spinnerListeners() {
        //shows verb tense after choosing spinner
        mVerbTense1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Recomputes slot one's text whenever its spinner changes; index 0 ties this
                // spinner to the first found verb, and the other four listeners follow the same
                // pattern with indexes 1 to 4. Only the text changes here; the background colour
                // is set in showFoundVerbs.
                mResult1.setText(getCorrectTense(i, mAddCardModel.getFoundVerbs().get(0)));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mVerbTense2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                mResult2.setText(getCorrectTense(i, mAddCardModel.getFoundVerbs().get(1)));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mVerbTense3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                mResult3.setText(getCorrectTense(i, mAddCardModel.getFoundVerbs().get(2)));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mVerbTense4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                mResult4.setText(getCorrectTense(i, mAddCardModel.getFoundVerbs().get(3)));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mVerbTense5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                mResult5.setText(getCorrectTense(i, mAddCardModel.getFoundVerbs().get(4)));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    //listens for focus change so can make keyboard auto hide
    private void editTextChangeLister() {
        // Hides the keyboard when one field loses focus only if the other field already has text,
        // so leaving the first field while the second is still empty keeps the keyboard up.
        mAddSpanishPhrase.setOnFocusChangeListener((view, b) -> {
            if (!b){
                if (mAddTranslation.getText().toString().length() > 0){
                    MyUtilities.hideKeyboard(getActivity());
                }
            }
        });
        mAddTranslation.setOnFocusChangeListener((view, b) -> {
            if (!b){
                if (mAddSpanishPhrase.getText().toString().length() > 0){
                    MyUtilities.hideKeyboard(getActivity());
                }
            }
        });
    }

    //makes sure everthing was found locally
    private boolean checkBeforeCreation() {

       // Hidden slots have empty text, which differs from NOTHING_FOUND, so they pass; e.g. with
       // two verbs found, slots 3 to 5 are empty and only slots 1 and 2 can fail this test.
       return !mResult1.getText().toString().equals(NOTHING_FOUND) &&
                !mResult2.getText().toString().equals(NOTHING_FOUND) &&
                !mResult3.getText().toString().equals(NOTHING_FOUND) &&
                !mResult4.getText().toString().equals(NOTHING_FOUND) &&
                !mResult5.getText().toString().equals(NOTHING_FOUND);
    }

    //adds listener to button to create the card
    private void addBtnListener() {
        mButton = getView().findViewById(R.id.btn_create);
        MyUtilities.buttonEffect(mButton, getActivity());
        mButton.setOnClickListener(view -> {
            // Creation needs a non-empty phrase, a filled first slot (so at least one verb was
            // found) and no slot showing NOTHING_FOUND; the translation may be empty.
            if (mResult1.getText().toString().length() > 0 &&
                    mAddSpanishPhrase.getText().toString().length() > 0 &&
                    checkBeforeCreation()) {
                createEditCard();

                // The host is notified only after the insert or update has been handed to
                // VerbViewModel.
                mListener.customCardCreated();

            } else makeToast(getString(R.string.create_card_no_verb_toast));
        });
    }

    //creates or edits card when button pressed
    private void createEditCard() {
        PracticeCard card; //used for either edit or create

        if (mCardForEditing != null){ //if editing
            // Starts from a PracticeCard built from the edited card, then overwrites the phrase,
            // the current language's translation and all five tense ids.
            card = new PracticeCard(mCardForEditing);
            card.setSpanishPhrase(mAddSpanishPhrase.getText().toString());
            // The put replaces only the languageSetting key; other language keys in the map are
            // not touched here.
            card.getTranslations().put(languageSetting, mAddTranslation.getText().toString());
            // After clear, each add(index, ...) lands at the current end, so the five adds must
            // stay in order 0 to 4; the list ends with exactly five ids, which is what
            // fillForEditing reads back.
            card.getTenseIds().clear(); //reset list for editing
            // A slot gives -1 when its text is NOTHING_FOUND or empty (hidden), otherwise its
            // spinner position; e.g. one verb found with spinner one at position 7 gives ids 7,
            // -1, -1, -1, -1.
            card.getTenseIds().add(0,
                    mResult1.getText().toString().equals(NOTHING_FOUND) || mResult1.length() == 0 ? -1
                            : mVerbTense1.getSelectedItemPosition());
            card.getTenseIds().add(1,
                    mResult2.getText().toString().equals(NOTHING_FOUND) || mResult2.length() == 0 ? -1
                            : mVerbTense2.getSelectedItemPosition());
            card.getTenseIds().add(2,
                    mResult3.getText().toString().equals(NOTHING_FOUND) || mResult3.length() == 0 ? -1
                            : mVerbTense3.getSelectedItemPosition());
            card.getTenseIds().add(3,
                    mResult4.getText().toString().equals(NOTHING_FOUND) || mResult4.length() == 0 ? -1
                            : mVerbTense4.getSelectedItemPosition());
            card.getTenseIds().add(4,
                    mResult5.getText().toString().equals(NOTHING_FOUND) || mResult5.length() == 0 ? -1
                            : mVerbTense5.getSelectedItemPosition()); //can leave edit area blank
        }
        else {
            // Same -1 rule as the edit branch, passed straight to the constructor in slot order.
            card = new PracticeCard(mAddSpanishPhrase.getText().toString(),
                mResult1.getText().toString().equals(NOTHING_FOUND) || mResult1.length() == 0 ? -1
                        : mVerbTense1.getSelectedItemPosition(),
                mResult2.getText().toString().equals(NOTHING_FOUND) || mResult2.length() == 0 ? -1
                        : mVerbTense2.getSelectedItemPosition(),
                mResult3.getText().toString().equals(NOTHING_FOUND) || mResult3.length() == 0 ? -1
                        : mVerbTense3.getSelectedItemPosition(),
                mResult4.getText().toString().equals(NOTHING_FOUND) || mResult4.length() == 0 ? -1
                        : mVerbTense4.getSelectedItemPosition(),
                mResult5.getText().toString().equals(NOTHING_FOUND) || mResult5.length() == 0 ? -1
                        : mVerbTense5.getSelectedItemPosition()); //can leave edit area blank
            card.getTranslations().put(languageSetting, mAddTranslation.getText().toString());
        }


        if (mCardForEditing != null){ //edit
            // update takes a list, so the single edited card is wrapped in one.
            ArrayList<PracticeCard> list = new ArrayList<>();
            list.add(card);
            mVerbViewModel.update(list);
            makeToast(getString(R.string.add_card_card_edit_toast));
        }
        else { //create new card
            mVerbViewModel.insert(card);
            makeToast(getString(R.string.add_card_card_added_toast));
        }
    }

    //-------------------------------------- listener in AddCardModel for visibility
    @Override
    public void updateList() {
        Log.d(TAG, "availableVerbs:  updateList: called ");
        // Called by AddCardModel once availableVerbs has a result; the found-verb count decides
        // how many slots are visible.
        showFoundVerbs(mAddCardModel.getFoundVerbs().size());
    }

//finds the views of the layout
    private void initilizeViews(){
        mScrollView = getView().findViewById(R.id.card_scroll_list);
        mAddSpanishPhrase = getView().findViewById(R.id.add_spanish_phrase);

        //textWatcher passes the phrase to AddCardModel, which reports back via updateList()
        mAddSpanishPhrase.addTextChangedListener(mTextWatcher);

        mAddTranslation = getView().findViewById(R.id.add_translation);

        // all the spanish spinner search results
        mResult1 = getView().findViewById(R.id.tv_result1);
        mResult2 = getView().findViewById(R.id.tv_result2);
        mResult3 = getView().findViewById(R.id.tv_result3);
        mResult4 = getView().findViewById(R.id.tv_result4);
        mResult5 = getView().findViewById(R.id.tv_result5);

        tenseGroup1 = getView().findViewById(R.id.tense_group1);
        tenseGroup2 = getView().findViewById(R.id.tense_group2);
        tenseGroup3 = getView().findViewById(R.id.tense_group3);
        tenseGroup4 = getView().findViewById(R.id.tense_group4);
        tenseGroup5 = getView().findViewById(R.id.tense_group5);
    }

//to start spinners back at the top when opened up for card
    private void startOfSpinners() {
        //array of tenses for spinners
        verbTenses = new String[139];
        // Labels come from Conjugations.tenseForm for positions 0 to 138, so spinner position i
        // shows the label for tense index i.
        for (int i = 0; i < verbTenses.length; i++) {
            verbTenses[i] = Conjugations.tenseForm(i);
        }


        mVerbTense1 = getView().findViewById(R.id.spinner_tense1);
        mVerbTense2 = getView().findViewById(R.id.spinner_tense2);
        mVerbTense3 = getView().findViewById(R.id.spinner_tense3);
        mVerbTense4 = getView().findViewById(R.id.spinner_tense4);
        mVerbTense5 = getView().findViewById(R.id.spinner_tense5);

        // One adapter is shared by all five spinners, since they show the same label array.
        ArrayAdapter adapter = new ArrayAdapter(getActivity(),
                R.layout.support_simple_spinner_dropdown_item,
                verbTenses);

        mVerbTense1.setAdapter(adapter);
        mVerbTense2.setAdapter(adapter);
        mVerbTense3.setAdapter(adapter);
        mVerbTense4.setAdapter(adapter);
        mVerbTense5.setAdapter(adapter);
    }


    /**
     * what conjugation information is shown
     */
    private final TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // While AddCardModel reports it is updating, text changes are not forwarded, so text
            // typed during that time is only looked up on the next change after it finishes.
            if (!mAddCardModel.isUpdating()) {
                String spanishPhrase = editable.toString();

                mAddCardModel.setSpanishPhrase(spanishPhrase);
                // The lookup's result comes back through updateList(), not as a return value.
                mAddCardModel.availableVerbs(); //looks up which verbs are available
            }
        }
    };

    private void showFoundVerbs(int size) {
        mScrollView.setVisibility(View.VISIBLE);
        // Each case sets text and colour only for the slot that matches the new count. Lower slots
        // are filled first by the call for one verb fewer, so a count that jumps still shows
        // them, and their spinners keep updating them. Higher slots are hidden and their text is
        // cleared, so the empty-text test in createEditCard turns them into -1.
        if (size > 1) {
            showFoundVerbs(size - 1);
        }
        // Counts above five match no case, so six found verbs show only the five slots filled by
        // the recursive calls; e.g. size 3 runs case 1, then case 2, then case 3.
        switch (size) {
            case 0: // nothing found so nothing shown
                // With nothing found the create button is hidden too, so no submission is possible
                // until a verb is found.
                mButton.setVisibility(View.GONE);
                tenseGroup1.setVisibility(View.GONE);
                mResult1.setVisibility(View.GONE);
                mResult1.setText("");
                tenseGroup2.setVisibility(View.GONE);
                mResult2.setVisibility(View.GONE);
                tenseGroup3.setVisibility(View.GONE);
                mResult3.setVisibility(View.GONE);
                tenseGroup4.setVisibility(View.GONE);
                mResult4.setVisibility(View.GONE);
                tenseGroup5.setVisibility(View.GONE);
                mResult5.setVisibility(View.GONE);
                break;
            case 1: //one verb showing up
                // Case 1 is the only place the button is made visible; larger counts reach it
                // through the recursion.
                mButton.setVisibility(View.VISIBLE);
                tenseGroup1.setVisibility(View.VISIBLE);
                mResult1.setVisibility(View.VISIBLE);
                mResult1.setText(getCorrectTense(mVerbTense1.getSelectedItemPosition(),
                        mAddCardModel.getFoundVerbs().get(0)));
                // Background goes red for a verb not stored locally and green otherwise, following
                // the result text just set.
                mResult1.setBackground(redGrenColor(mResult1.getText().toString()));
                tenseGroup2.setVisibility(View.GONE);
                mResult2.setVisibility(View.GONE);
                mResult2.setText("");
                tenseGroup3.setVisibility(View.GONE);
                mResult3.setVisibility(View.GONE);
                mResult3.setText("");
                tenseGroup4.setVisibility(View.GONE);
                mResult4.setVisibility(View.GONE);
                mResult4.setText("");
                tenseGroup5.setVisibility(View.GONE);
                mResult5.setVisibility(View.GONE);
                mResult5.setText("");
                break;
            case 2: //two verbs showing up
                tenseGroup1.setVisibility(View.VISIBLE);
                tenseGroup2.setVisibility(View.VISIBLE);
                mResult2.setVisibility(View.VISIBLE);
                mResult2.setText(getCorrectTense(mVerbTense2.getSelectedItemPosition(),
                        mAddCardModel.getFoundVerbs().get(1)));
                mResult2.setBackground(redGrenColor(mResult2.getText().toString()));
                tenseGroup3.setVisibility(View.GONE);
                mResult3.setVisibility(View.GONE);
                mResult3.setText("");
                tenseGroup4.setVisibility(View.GONE);
                mResult4.setVisibility(View.GONE);
                mResult4.setText("");
                tenseGroup5.setVisibility(View.GONE);
                mResult5.setVisibility(View.GONE);
                mResult5.setText("");
                break;
            case 3: //three verbs showing up
                tenseGroup1.setVisibility(View.VISIBLE);
                tenseGroup2.setVisibility(View.VISIBLE);
                tenseGroup3.setVisibility(View.VISIBLE);
                mResult3.setVisibility(View.VISIBLE);
                mResult3.setText(getCorrectTense(mVerbTense3.getSelectedItemPosition(),
                        mAddCardModel.getFoundVerbs().get(2)));
                mResult3.setBackground(redGrenColor(mResult3.getText().toString()));
                tenseGroup4.setVisibility(View.GONE);
                mResult4.setVisibility(View.GONE);
                mResult4.setText("");
                tenseGroup5.setVisibility(View.GONE);
                mResult5.setVisibility(View.GONE);
                mResult5.setText("");
                break;
            case 4:
                tenseGroup1.setVisibility(View.VISIBLE);
                tenseGroup2.setVisibility(View.VISIBLE);
                tenseGroup3.setVisibility(View.VISIBLE);
                tenseGroup4.setVisibility(View.VISIBLE);
                mResult4.setVisibility(View.VISIBLE);
                mResult4.setText(getCorrectTense(mVerbTense4.getSelectedItemPosition(),
                        mAddCardModel.getFoundVerbs().get(3)));
                mResult4.setBackground(redGrenColor(mResult4.getText().toString()));
                tenseGroup5.setVisibility(View.GONE);
                mResult5.setVisibility(View.GONE);
                mResult5.setText("");
                break;
            case 5:
                tenseGroup1.setVisibility(View.VISIBLE);
                tenseGroup2.setVisibility(View.VISIBLE);
                tenseGroup3.setVisibility(View.VISIBLE);
                tenseGroup4.setVisibility(View.VISIBLE);
                tenseGroup5.setVisibility(View.VISIBLE);
                mResult5.setVisibility(View.VISIBLE);
                mResult5.setText(getCorrectTense(mVerbTense5.getSelectedItemPosition(),
                        mAddCardModel.getFoundVerbs().get(4)));
                mResult5.setBackground(redGrenColor(mResult5.getText().toString()));
                break;
        }
    }



    //changes color depending if found or not
    private Drawable redGrenColor(String result){
        // Decides only by comparing with NOTHING_FOUND, so an empty text also gets the green
        // drawable.
        return result.equals(NOTHING_FOUND) ?  //returns color depending if found
                getContext().getDrawable(R.drawable.red_rounded_corner)
                : getContext().getDrawable(R.drawable.green_rounded_corner);
    }

    private String getCorrectTense(int position, String verbName){
        // The map only tests that the verb is stored locally; the conjugation itself comes from
        // VerbViewModel.getVerb, and position indexes its tense list, so position must lie within
        // that list.
        if (allverbsMapped.get(verbName) != null) //if it is found locally
            return mVerbViewModel.getVerb(verbName).getVerbTenses().get(position);
        else return NOTHING_FOUND;
    }

    //fill in fields when editing
    private void fillForEditing(PracticeCard card){
        // Setting the phrase triggers mTextWatcher, which starts the verb lookup that fills the
        // slots.
        mAddSpanishPhrase.setText(card.getSpanishPhrase());
        // The translation is read from VerbViewModel by the card's parent id, not from the card's
        // own map, and only for the current language.
        mAddTranslation.setText(mVerbViewModel.getCardTranslations(card.getParentId())
                .get(languageSetting));
        Log.d(TAG, "onBindViewHolder: mLanguageSetting: edit" + languageSetting);


        // A stored -1 leaves the spinner at its current position; any other id becomes the
        // selection, which reaches that spinner's listener and recomputes the slot's text.
        if (card.getTenseIds().get(0) != -1)
            mVerbTense1.setSelection(card.getTenseIds().get(0));
        if (card.getTenseIds().get(1) != -1)
            mVerbTense2.setSelection(card.getTenseIds().get(1));
        if (card.getTenseIds().get(2) != -1)
            mVerbTense3.setSelection(card.getTenseIds().get(2));
        if (card.getTenseIds().get(3) != -1)
            mVerbTense4.setSelection(card.getTenseIds().get(3));
        if (card.getTenseIds().get(4) != -1)
            mVerbTense5.setSelection(card.getTenseIds().get(4));


    }

}

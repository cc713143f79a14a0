/*
 * Second step of building a custom drill: the user checks tenses and picks a streak goal, then
 * starts the drill through the host activity. Tense check callbacks from TenseListAdapter fill the
 * checked-tense list in VerbDrillModel, fetched with the activity as scope in onCreate so it is
 * the instance other fragments of that activity also get. The layout is the one the verb chooser
 * inflates; this fragment relabels its button, reveals the streak spinner's container and sets the
 * description text. The start button checks the spinner choice and the tense selection, stores the
 * streak goal in the model and calls startVerbDrill at most once.
 */
package com.valvidex.verbMate.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvidex.verbMate.R;
import com.valvidex.verbMate.adapters.TenseListAdapter;
import com.valvidex.verbMate.helpers.Conjugations;
import com.valvidex.verbMate.helpers.MyUtilities;
import com.valvidex.verbMate.viewModels.VerbDrillModel;

public class CustomVerbTenseChooserFragment extends Fragment implements TenseListAdapter.AdapterInterface {
    private static final String TAG = "CustomVerbTenseChooserF";

    //WIDGETS
    private Spinner mSpinner;
    private RecyclerView mRecyclerView;
    private Button mButton;
    private TextView mTextView;

    //VIEWMODEL/ROOM
    private VerbDrillModel mVerbDrillModel;

    private OnTenseFragmentInteractionListener mListener;

    public interface OnTenseFragmentInteractionListener{
        void startVerbDrill();
    }

    /**
     * Latch that makes startVerbDrill fire at most once for this fragment instance; it is set
     * before the call and never reset, so later taps do nothing.
     */
    private boolean buttonClicked = false;

    public CustomVerbTenseChooserFragment(){
        // Required empty constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity scope returns the same VerbDrillModel any fragment of this activity gets from
        // the same call, so the tenses and streak goal set here are visible there.
        mVerbDrillModel = ViewModelProviders.of(getActivity()).get(VerbDrillModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        //TODO: Clean up the current fragment, new xml file only required if no label / spinner below button.
        return inflater.inflate(R.layout.fragment_custom_verb_drill, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Ensures that the host activity has implemented OnTenseFragmentInteractionListener which is used to send data to it
        if (context instanceof OnTenseFragmentInteractionListener) {
            mListener = (OnTenseFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnTenseFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mButton = getView().findViewById(R.id.btn_choose_verb);
        MyUtilities.buttonEffect(mButton, getContext());
        mButton.setText(getString(R.string.btn_choose_tense_start));

        initializeSpinner();
        initializeRView();
        initializeTextView();

        buttonListener();
    }

    // Button listener
    private void buttonListener() {
        mButton.setOnClickListener(view -> {
            // Position 0 counts as no streak chosen and only shows a toast; any other entry is
            // parsed as an integer, so each entry after the first in streaks_count must be numeric
            // text or parseInt throws NumberFormatException.
            if (mSpinner.getSelectedItemPosition() != 0) {
                // Example: picking an entry reading "10" stores 10 as the goal; with at least one
                // tense checked the drill starts, and with none a toast asks for a tense while the
                // goal stays stored.
                mVerbDrillModel.setStreakGoal(Integer.parseInt(mSpinner.getSelectedItem().toString()));
                // Both a non-empty tense selection and a streak goal other than -1 are required;
                // failing either shows the select-tense toast.
                if ((mVerbDrillModel.getCheckedTenses().size() > 0) && mVerbDrillModel.getStreakGoal() != -1) {
                    // Starts the drill only once
                    if(!buttonClicked){
                        buttonClicked = true;
                        mListener.startVerbDrill();
                    }
                } else { // If you drill when no tenses are selected.
                    Toast.makeText(getActivity(), getString(R.string.toast_select_tense), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getActivity(), getString(R.string.toast_select_streak), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initializeTextView() {
        mTextView = getView().findViewById(R.id.tv_verb_drill);
        mTextView.setText(getString(R.string.tv_verb_drill_description));
    }

    private void initializeRView() {
        mRecyclerView = getView().findViewById(R.id.rv_choose_verb);
        // The adapter lists the tense names from Conjugations.allTenseForms with argument 0 and
        // reports each check back through addTense and removeTense.
        final TenseListAdapter adapter = new TenseListAdapter(getActivity(), CustomVerbTenseChooserFragment.this, Conjugations.allTenseForms(getContext(),0));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void initializeSpinner() {
        // Creates spinner for selecting streak size
        mSpinner = getView().findViewById(R.id.spinner_streak);
        LinearLayout linearLayout = getView().findViewById(R.id.spinner_streak_border);
        // Made visible so the streak spinner shows on this screen; the verb chooser, which
        // inflates the same layout, leaves this container untouched.
        linearLayout.setVisibility(View.VISIBLE);
        // The closed spinner row uses the support library dropdown item layout, while the open
        // list uses the platform's simple_spinner_dropdown_item set below.
        ArrayAdapter arrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.support_simple_spinner_dropdown_item, getResources().getStringArray(R.array.streaks_count));
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(arrayAdapter);
    }

    /*Listeners for adding and removing tenses from the arraylist*/
    @Override
    public void addTense(String tense) {
        // The contains check keeps each tense in the shared selection at most once.
        if(!mVerbDrillModel.getCheckedTenses().contains(tense)){
            mVerbDrillModel.getCheckedTenses().add(tense);

        }
    }

    @Override
    public void removeTense(String tense) {
        mVerbDrillModel.getCheckedTenses().remove(tense);
    }
}

/*
 * Lets the user pick which verbs go into a custom drill, then asks the host activity to move on.
 * All verbs from VerbViewModel are observed and fed to a VerbListAdapter, whose check callbacks
 * land in addVerb and removeVerb and edit the checked-verb list held by VerbDrillModel. That model
 * is fetched with the activity as scope, so the same selection is seen by any other fragment of
 * this activity that asks for it, while VerbViewModel is scoped to this fragment. The continue
 * button calls secondFragment only once at least one verb is checked.
 */
package com.valvidex.verbMate.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvidex.verbMate.R;
import com.valvidex.verbMate.adapters.VerbListAdapter;
import com.valvidex.verbMate.helpers.MyUtilities;
import com.valvidex.verbMate.roomAndViewModel.VerbViewModel;
import com.valvidex.verbMate.viewModels.VerbDrillModel;

import java.util.ArrayList;

public class CustomVerbChooserFragment extends Fragment implements VerbListAdapter.AdapterInterface{
    private static final String TAG = "CustomVerbChooserFragme";

    //WIDGETS
    private RecyclerView mRecyclerView;
    private Button mButton;

    //VIEWMODEL/ROOM
    private VerbViewModel mVerbViewModel;
    private VerbDrillModel mVerbDrillModel;

    private SharedPreferences mSharedPreferences;

    private String languageSetting;

    /**
     * Host activity, set in onAttach and cleared in onDetach; the button handler calls it with no
     * null check.
     */
    private OnVerbSelectionFragmentListener mListener;

    public interface OnVerbSelectionFragmentListener{
        void secondFragment();
    }
    
    private ArrayList<String> checkedVerbList = new ArrayList<>();
    
    public CustomVerbChooserFragment(){
        //Required empty constructor
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_custom_verb_drill, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Language code from the default shared preferences, falling back to "en" when unset;
        // chooseVerbStep passes it to VerbListAdapter, so it has to be read here before
        // onViewCreated runs.
        languageSetting = mSharedPreferences.getString(getString(R.string.language_selector), "en");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mButton = getView().findViewById(R.id.btn_choose_verb);
        mRecyclerView = getView().findViewById(R.id.rv_choose_verb);
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        // chooseVerbStep assigns mVerbDrillModel, which the click listener below and the addVerb
        // and removeVerb callbacks dereference, so it has to run before any of them can fire.
        chooseVerbStep();
        //Animates button
        MyUtilities.buttonEffect(mButton, getContext());
        mButton.setOnClickListener(view1 -> {
            // The selection is read from the shared model at tap time; with zero checked verbs the
            // user gets a toast and the listener is not called.
            if(mVerbDrillModel.getCheckedVerbs().size() > 0){
                mListener.secondFragment();
                Log.d(TAG, "onClick: Button Pressed");
            }else{
                Toast.makeText(getActivity(), getString(R.string.toast_select_verb), Toast.LENGTH_SHORT).show();
            }
        });
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        // The cast requires the host to be an AppCompatActivity; this turns on the up arrow in its
        // support action bar.
        appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Ensures that the host activity has implemented OnVerbSelectionFragmentListener which is used to send data to it
        if (context instanceof CustomVerbChooserFragment.OnVerbSelectionFragmentListener) {
            mListener = (CustomVerbChooserFragment.OnVerbSelectionFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentButtonListener");
        }
    }

    // Sets up the list of verbs to select for the drill
    private void chooseVerbStep() {
        mVerbViewModel = ViewModelProviders.of(CustomVerbChooserFragment.this).get(VerbViewModel.class);

        final VerbListAdapter adapter = new VerbListAdapter(getActivity(), CustomVerbChooserFragment.this, mVerbViewModel, languageSetting);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Activity scope, unlike the fragment-scoped VerbViewModel above, so the checked verbs are
        // shared with other fragments of the same activity.
        mVerbDrillModel = ViewModelProviders.of(getActivity()).get(VerbDrillModel.class);
        // Each emission of the full verb list replaces the adapter's data; with this fragment as
        // lifecycle owner, updates stop once the fragment is destroyed.
        mVerbViewModel.getAllVerbs().observe(this, verbs -> adapter.setVerbs(verbs));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /*Listeners for adding and removing verbs from the arraylist*/
    @Override
    public void addVerb(String verb) {
        // Adding only when absent keeps each verb in the selection at most once, even if the
        // adapter reports the same check twice.
        if(!mVerbDrillModel.getCheckedVerbs().contains(verb)) {
            mVerbDrillModel.getCheckedVerbs().add(verb);
        }
    }

    @Override
    public void removeVerb(String verb) {
        mVerbDrillModel.getCheckedVerbs().remove(verb);
    }
}

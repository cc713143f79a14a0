/*
 * Shows a win rate passed in as an integer and hands the return-button click to the host activity.
 * newInstance stores the number in the arguments, onCreate copies it into mParam1, and
 * onViewCreated formats it into the tv_win_rate string, hides the keyboard and wires up the
 * button. The host must implement OnResultFragmentListener, or onAttach throws.
 */
package com.valvidex.verbMate.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valvidex.verbMate.R;
import com.valvidex.verbMate.helpers.MyUtilities;

public class ResultsFragment extends Fragment {
    private static final String TAG = "CustomVerbResultsFragme";
    private static final String ARG_PARAM1 = "param1";

    private OnResultFragmentListener mListener;
    private Button returnButton;
    private TextView mTextView;
    /**
     * It stays -1 when the fragment was created without arguments, and in that case -1 is what
     * gets shown.
     */
    private int mParam1 = -1;

    public ResultsFragment() {
        // Required empty public constructor
    }

    public static ResultsFragment newInstance(int param1) {
        ResultsFragment fragment = new ResultsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTextView = getView().findViewById(R.id.tv_result_win_ratio);
        returnButton = getView().findViewById(R.id.btn_return_to_main);
        MyUtilities.buttonEffect(returnButton, getContext());

        // onCreate runs before onViewCreated, so the value read from the arguments is already in
        // mParam1. For example, 75 is passed as the format argument to tv_win_rate.
        mTextView.setText(getString(R.string.tv_win_rate, mParam1));
        // This closes any soft keyboard still open on the host activity once the results appear.
        MyUtilities.hideKeyboard(getActivity());
        returnButtonPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
            Log.d(TAG, "onCreate: mParam1 vale = " + mParam1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_custom_verb_results, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is cast to the listener here, so a host without it fails at attach time instead
        // of on the first click.
        if (context instanceof ResultsFragment.OnResultFragmentListener) {
            mListener = (ResultsFragment.OnResultFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnPracticeFragmentInteractionListener");
        }
    }

    private void returnButtonPressed() {
        // The lambda reads mListener only at click time, and by then onAttach has set it to the
        // host activity.
        returnButton.setOnClickListener(view -> mListener.returnButtonClicked());
    }

    public interface OnResultFragmentListener {
        void returnButtonClicked();
    }
}

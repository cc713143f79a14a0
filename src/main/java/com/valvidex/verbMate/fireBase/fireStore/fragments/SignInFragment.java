/*
 * Shows one of two panels in a Google and Firebase sign-in flow, picked by the signed-in flag
 * given to newInstance. When not signed in, the terms panel shows first, and the Google sign-in
 * button is only used after the agreement box is ticked and accept is pressed. Tapping that button
 * launches the Google sign-in screen through the host activity. When signed in, a panel shows the
 * cached user name, refreshes it from the user's Firestore document, and offers enter and
 * sign-out. The host activity must implement OnFragmentInteractionListener, which receives
 * startFireBase and resetSignInFragment.
 */
package com.valvidex.verbMate.fireBase.fireStore.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.valvidex.verbMate.R;
import com.valvidex.verbMate.fireBase.fireStore.FUtilities;
import com.valvidex.verbMate.helpers.Animations;
import com.valvidex.verbMate.helpers.MyApplication;
import com.valvidex.verbMate.helpers.MyUtilities;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.shobhitpuri.custombuttons.GoogleSignInButton;

/**
 * Handles clicks for its four buttons itself in onClick, and reports Google API connection
 * failures with a toast.
 */
public class SignInFragment extends Fragment implements View.OnClickListener,
        GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG = "SignInActivity";
    /**
     * Request code sent with the sign-in intent; because the activity starts it, the result comes
     * back to the activity's onActivityResult under this code, not to this fragment.
     */
    private static final int RC_SIGN_IN = 9001;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Argument key for the signed-in flag that onCreate reads back.
     */
    private static final String IS_LOGGED_IN = "fb_auth";

    /**
     * Copied from the arguments in onCreate and read once, in onViewCreated, to choose which panel
     * to show.
     */
    private boolean isSignedIn;

    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    private OnFragmentInteractionListener mListener;

    private FirebaseAuth mFirebaseAuth;

    private GoogleSignInButton mSignInButton;
    private ProgressBar mProgressBar;
    private CheckBox mCheckBox;

    private Button acceptButton;
    private Button enterButton;
    private Button signOutButton;

    private ConstraintLayout signedInLayout;
    private ConstraintLayout termsLayout;
    private TextView signedInMessage;
    private TextView userName;

    private GoogleSignInClient mGoogleSignInClient;

    public SignInFragment() {
    }

    /**
     * onCreate expects an arguments bundle holding the flag under IS_LOGGED_IN, which this factory
     * supplies.
     */
    public static SignInFragment newInstance(boolean isSignedIn) {
        SignInFragment fragment = new SignInFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_LOGGED_IN, isSignedIn);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isSignedIn = getArguments().getBoolean(IS_LOGGED_IN);

        mFirebaseAuth = FirebaseAuth.getInstance();

        // Configure Google Sign In
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        // Built once per fragment from these options, which ask for an ID token for the web client
        // id and the e-mail; signIn and signOut both reuse it.
        mGoogleSignInClient = GoogleSignIn.getClient(getActivity(), gso);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(getResources().getLayout(R.layout.fragment_fb_sign_in),
                container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mSignInButton = getView().findViewById(R.id.sign_in_button);
        MyUtilities.buttonEffect(mSignInButton, getActivity());
        mProgressBar = getView().findViewById(R.id.fb_progressBar_sign_in);
        acceptButton = getView().findViewById(R.id.fb_btn_accept);
        MyUtilities.buttonEffect(acceptButton, getActivity());
        mCheckBox = getView().findViewById(R.id.fb_agree_checkBox);
        termsLayout = getView().findViewById(R.id.fb_cloud_terms);
        signedInLayout = getView().findViewById(R.id.fb_already_signed_in);
        enterButton = getView().findViewById(R.id.fb_btn_enter);
        MyUtilities.buttonEffect(enterButton, getActivity());
        signOutButton = getView().findViewById(R.id.fb_btn_sign_out);
        MyUtilities.buttonEffect(signOutButton, getActivity());
        signedInMessage = getView().findViewById(R.id.fb_tv_signed_in_message);
        userName = getView().findViewById(R.id.fb_tv_signed_in_user_name);

        mSignInButton.setOnClickListener(this);
        acceptButton.setOnClickListener(this);
        enterButton.setOnClickListener(this);
        signOutButton.setOnClickListener(this);

        // The panel is chosen only after every view field is bound, since both helpers change the
        // visibility of those fields.
        if (!isSignedIn) {
            notSignedIn();
        } else {
            isAlreadySignedIn();
        }

    }

    /**
     * Stores the name in the app's shared preferences with the current Firebase uid as key, so
     * each account on the device keeps its own entry; apply() writes in the background.
     */
    private void saveUserNameToShared(String userNameValue) {
        SharedPreferences prefs = MyApplication.getApp().getPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(FirebaseAuth.getInstance().getUid(), userNameValue);
        editor.apply();
    }


    /**
     * First fills the label from the cached name if there is one, then reads users/{uid} from
     * Firestore. The name is saved and the label rewritten only when the read succeeds, the
     * document exists, and its userName field is non-null and differs from the cached value. Any
     * other outcome leaves the label as it was.
     */
    private void isAlreadySignedIn() {
        mSignInButton.setVisibility(View.GONE);
        termsLayout.setVisibility(View.GONE);
        signedInLayout.setVisibility(View.VISIBLE);
        signedInMessage.setText(getString(R.string.fb_signed_in));

        if (FUtilities.getSavedUserNameShared() != null) {
            userName.setText(getContext()
                    .getString(R.string.logged_in_as, FUtilities.getSavedUserNameShared()));
            userName.setVisibility(View.VISIBLE);
        }
        // refresh the stored user name from the user's document
        FirebaseFirestore.getInstance().collection("users").document(mFirebaseAuth.getUid())
                .get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                if (task.isSuccessful()) {
                    DocumentSnapshot document = task.getResult();
                    if (document != null) {
                        if (document.exists()) {
                            if (document.getString("userName") != null) {
                                String fetchedUserName = document.getString("userName");
                                if (FUtilities.getSavedUserNameShared() == null
                                        || !FUtilities.getSavedUserNameShared().equals(fetchedUserName)) {
                                    saveUserNameToShared(fetchedUserName);
                                    // The label's own context, as the fragment may have been
                                    // detached before the read completes.
                                    userName.setText(userName.getContext()
                                            .getString(R.string.logged_in_as, FUtilities.getSavedUserNameShared()));
                                    userName.setVisibility(View.VISIBLE);
                                }

                            }
                        }
                    }
                }
            }
        });

    }


    /**
     * Shows only the terms panel; the sign-in button stays hidden here and is reached through the
     * accept button.
     */
    private void notSignedIn() {
        mSignInButton.setVisibility(View.GONE);
        termsLayout.setVisibility(View.VISIBLE);
        signedInLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the callbacks; any other host fails at attach time with a
        // RuntimeException, before a view exists.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sign_in_button:
                signIn();
                break;
            case R.id.fb_btn_accept:
                // With the checkbox unticked, accept does nothing; when ticked, the terms panel
                // and the sign-in button are handed to Animations.FadeInFadeOut.
                if (mCheckBox.isChecked()) {
                    Log.d(TAG, "onClick: clicked");
                    Animations.FadeInFadeOut(termsLayout, mSignInButton);
                }
                break;
            case R.id.fb_btn_enter:
                mListener.startFireBase();
                break;
            case R.id.fb_btn_sign_out:
                signOut();
                break;
        }
    }

    /**
     * Signs out of Google first, and only then out of Firebase, and asks the host to reset this
     * fragment. onComplete runs whether the Google sign-out succeeded or failed. Because the
     * listener is bound to the activity, it is removed when the activity stops, and in that case
     * the Firebase sign-out and reset do not run.
     */
    private void signOut() {
        // Google sign out, then Firebase sign out
        mGoogleSignInClient.signOut().addOnCompleteListener(getActivity(), new OnCompleteListener<Void>() {

            public void onComplete(@NonNull Task<Void> task) {
                mFirebaseAuth.signOut();
                mListener.resetSignInFragment();
            }
        });
    }

    /**
     * Swaps the button for the progress bar, then starts the Google sign-in screen from the
     * activity under RC_SIGN_IN.
     */
    private void signIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        Animations.FadeInFadeOut(mSignInButton, mProgressBar);
        getActivity().startActivityForResult(signInIntent, RC_SIGN_IN);
    }


    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed:" + connectionResult);
        Toast.makeText(getActivity(), getString(R.string.sign_in_google_error),
                Toast.LENGTH_SHORT).show();
    }

    /**
     * startFireBase is sent by the enter button, and resetSignInFragment once sign-out has
     * completed.
     */
    public interface OnFragmentInteractionListener {
        void startFireBase();

        void resetSignInFragment();
    }
}

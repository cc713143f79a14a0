/*
 * Shows a dialog that offers to import a card fetched from Firestore into the local database.
 * Before anything is drawn, checkCardForVerbs compares each verb attached to the card with the
 * stored verb of the same key. Verbs not stored locally are cached as new. Stored verbs whose
 * translation in the chosen language, or any tense, differs are cached as changed. All of these
 * caches live in the activity-scoped DownloadViewModel. The caches then fill two lists of tappable
 * verb labels, and a tap is handed to the host through Listener. Download inserts the new verbs
 * plus a PracticeCard, and any dismissal calls resetVariables on the shared model.
 */
package com.valvidex.verbMate.fireBase.fireStore.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.preference.PreferenceManager;

import com.valvidex.verbMate.R;
import com.valvidex.verbMate.fireBase.DownloadViewModel;
import com.valvidex.verbMate.fireBase.fireStore.FUtilities;
import com.valvidex.verbMate.fireBase.fireStore.model.FCard;
import com.valvidex.verbMate.fireBase.fireStore.model.FVerb;
import com.valvidex.verbMate.helpers.MyUtilities;
import com.valvidex.verbMate.roomAndViewModel.PracticeCard;
import com.valvidex.verbMate.roomAndViewModel.Verb;
import com.valvidex.verbMate.roomAndViewModel.VerbViewModel;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

public class DialogDownloadCardFragment extends DialogFragment{

    /**
     * Bundle key under which newInstance stores the card and onCreate reads it back.
     */
    private static final String ACTUAL_CARD = "actual_card";
    private static final String TAG = "DialogDownloadCardFragm";
    private SharedPreferences mSharedPreferences;
    private String languageSetting;
    private FirebaseAuth mFirebaseAuth;
    private VerbViewModel mVerbViewModel;
    private DownloadViewModel mDownloadViewModel;

    private Listener mListener;
    /**
     * The card on offer, restored from the fragment arguments in onCreate so it is available again
     * after the framework re-creates the fragment.
     */
    private FCard fCard;

    private TextView diffText;
    private TextView newText;

    /**
     * Filled at runtime with one label per verb; each container is made visible only when its
     * cache has at least one entry.
     */
    private LinearLayout diffrentVerbs;
    private LinearLayout newVerbs;

    private ImageButton downloadButton;
    private ImageButton exitButton;

    /**
     * Implemented by the host activity, which receives the infinitive of any label tapped in
     * either list.
     */
    public interface Listener {
        void openVerbFromCard(String verb);
    }

    /**
     * The only way the card reaches the dialog; FCard must be Serializable for putSerializable to
     * accept it.
     */
    public static DialogDownloadCardFragment newInstance(FCard actualCard){
        Bundle args = new Bundle();
        args.putSerializable(ACTUAL_CARD, actualCard);

        DialogDownloadCardFragment fragment = new DialogDownloadCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is set only by newInstance, so creating the fragment with its bare
        // constructor fails here with a NullPointerException.
        fCard = (FCard) getArguments().getSerializable(ACTUAL_CARD);
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Language code that selects which translation is compared; it falls back to "en" when the
        // preference has never been set.
        languageSetting = mSharedPreferences.getString(getString(R.string.language_selector), "en");
        mFirebaseAuth = FirebaseAuth.getInstance();
        // Both view models are scoped to the activity, so the DownloadViewModel caches filled here
        // are the same ones DialogDownloadVerbFragment reads when it is opened from that activity.
        mVerbViewModel = ViewModelProviders.of(getActivity()).get(VerbViewModel.class);
        mDownloadViewModel = ViewModelProviders.of(getActivity()).get(DownloadViewModel.class);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast at attach time when the host does not implement Listener, because label taps
        // would otherwise have nowhere to go.
        if (context instanceof Listener) {
            mListener = (Listener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement DialogReportFragment");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fb_download_card_dialog, container);
        // A transparent window background means only the layout's own background is drawn.
        if(getDialog() != null && getDialog().getWindow() != null)
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        diffText = getView().findViewById(R.id.fb_tv_dialog_download_differ);
        newText = getView().findViewById(R.id.fb_tv_dialog_download_new);

        exitButton = getView().findViewById(R.id.dialog_button_dismiss);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        diffrentVerbs = getView().findViewById(R.id.fb_ll_layout_diffrent_verbs);
        newVerbs = getView().findViewById(R.id.fb_ll_layout_new_verbs);

        downloadButton = getView().findViewById(R.id.btn_download);
        MyUtilities.buttonEffect(downloadButton, getActivity());
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadCard();
            }
        });

        getDialog().setCanceledOnTouchOutside(true);

        // Must run before the two checks below, because it fills the caches they read.
        checkCardForVerbs();

        // The differing section is shown when either the translation cache or the tense cache
        // holds an entry.
        if(mDownloadViewModel.getCachedDiffTense().size() > 0 || mDownloadViewModel.getCachedDiffTrans().size() > 0){
            fillDiffLayout();
            diffText.setVisibility(View.VISIBLE);
            diffrentVerbs.setVisibility(View.VISIBLE);
        }

        if(mDownloadViewModel.getNewCardVerbs().size() > 0){
            Log.d(TAG, "onViewCreated: .getNewCardVerbs().size() > 0");
            // Keys are verb infinitives, and each one becomes a tappable label.
            for(Map.Entry<String, Verb> entry : mDownloadViewModel.getNewCardVerbs().entrySet()){
                newVerbs.addView(createTextView(entry.getKey()));
                newVerbs.setVisibility(View.VISIBLE);
            }
            newText.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Only verbs cached as new are inserted, each flagged as created by the user; stored verbs
     * with differences are left unchanged here.
     */
    private void downloadCard() {
        if(mDownloadViewModel.getNewCardVerbs().size() > 0){
            for(Map.Entry<String, Verb> entry : mDownloadViewModel.getNewCardVerbs().entrySet()){
                entry.getValue().setCreatedByUser(true);
                mVerbViewModel.insert(entry.getValue());
            }
        }

        // Needs at least five tense ids on the card, because a shorter list throws
        // IndexOutOfBoundsException at these get calls.
        PracticeCard practiceCard = new PracticeCard(fCard.getPhrase(),
                fCard.getTenseIds().get(0),
                fCard.getTenseIds().get(1),
                fCard.getTenseIds().get(2),
                fCard.getTenseIds().get(3),
                fCard.getTenseIds().get(4));

        // Translations are copied entry by entry into the new card's map before insert, so they
        // are saved along with it.
        for(Map.Entry<String, String> entry : fCard.getTranslations().entrySet()){
            practiceCard.getTranslations().put(entry.getKey(),entry.getValue());

        }
        mVerbViewModel.insert(practiceCard);
        makeToast(getActivity().getString(R.string.fb_card_downloaded));
        // dismiss leads to onDismiss, so the cached comparison state is reset after a download
        // too.
        dismiss();
    }

    /**
     * Lists translation differences first, then tense-only differences, and uses the set to avoid
     * duplicates. For example, translation keys {go} and tense keys {go, be} give the labels go
     * and be. Every verb with a translation difference also lands in the tense map (see
     * checkCardForVerbs).
     */
    private void fillDiffLayout() {
        HashSet<String> diffVerbsFromTranslation = new HashSet<>();

        for (Map.Entry<String, String> entry : mDownloadViewModel.getCachedDiffTrans().entrySet()) {
            diffrentVerbs.addView(createTextView(entry.getKey()));
            diffVerbsFromTranslation.add(entry.getKey());
        }
        for (Map.Entry<String, ArrayList<Integer>> entry : mDownloadViewModel.getCachedDiffTense().entrySet()) {
            if (!diffVerbsFromTranslation.contains(entry.getKey()))
                diffrentVerbs.addView(createTextView(entry.getKey()));
        }
    }

    /**
     * Builds a styled label whose click opens the verb through the host Listener.
     */
    private TextView createTextView(final String verb) {

        LinearLayout.LayoutParams layoutParams;
        layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(
                getResources().getDimensionPixelOffset(R.dimen.default_button_margin_start_end),
                getResources().getDimensionPixelOffset(R.dimen.default_button_margin_top_bottom),
                getResources().getDimensionPixelOffset(R.dimen.default_button_margin_start_end),
                getResources().getDimensionPixelOffset(R.dimen.default_button_margin_top_bottom));

        TextView texView = new TextView(getContext());
        texView.setLayoutParams(layoutParams);
        texView.setBackground(getResources().getDrawable(R.drawable.grey_rounded_corner, null));

        texView.setPadding(
                getResources().getDimensionPixelOffset(R.dimen.default_padding_start_end),
                getResources().getDimensionPixelOffset(R.dimen.default_button_padding_top_bottom),
                getResources().getDimensionPixelOffset(R.dimen.default_padding_start_end),
                getResources().getDimensionPixelOffset(R.dimen.default_button_padding_top_bottom));
        texView.setElevation(getResources().getDimensionPixelOffset(R.dimen.default_button_elevation));

        // setTextAppearance(int) exists only from API 23; older versions fall back to setting just
        // the text size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            texView.setTextAppearance(R.style.defaultBodyText);
        } else {
            // getDimension already returns pixels, hence the pixel unit.
            texView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(R.dimen.default_button_text_size));
        }

        texView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
        texView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        texView.setText(verb);
        texView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onClick: Clicked");
                listVerb(verb);
            }
        });
        return texView;
    }

    private void listVerb(final String verb) {
        mListener.openVerbFromCard(verb);
    }

    /**
     * Map keys of the card's additional verbs are used for local lookup and for the tense, change
     * and new caches. The translation cache is keyed by the converted verb's infinitive form
     * instead, and the containsKey test below matches on that infinitive.
     */
    private void checkCardForVerbs() {

        //If card from Firebase has verbs, check them it is in the app or not
        //If in the app, it is checked for differences (Different translation or different tense value

        if(fCard.getAdditionalVerbs().size() > 0){

            for(Map.Entry<String, FVerb> entry : fCard.getAdditionalVerbs().entrySet()){

                // Converts the Firestore model to the local Verb type so its translations and
                // tenses compare directly with the stored verb.
                Verb fVerbToVerb = FUtilities.fVerb2Verb(entry.getValue());

                Log.d(TAG, "checkCardForVerbs: tense count: " + fVerbToVerb.getVerbTenses().size());

                Verb existingVerbObject = mVerbViewModel.getVerb(entry.getKey());
                if(existingVerbObject != null) {

                    ArrayList<Integer> differentTenses = new ArrayList<>();

                    // Objects.equals counts two missing translations as equal, and a missing
                    // translation against a present one as different.
                    if(!Objects.equals(existingVerbObject.getTranslations().get(languageSetting), fVerbToVerb.getTranslations().get(languageSetting))){
                        Log.d(TAG, "checkCardForVerbs: Translations differs, add translation diffrence");
                        mDownloadViewModel.getCachedDiffTrans().put(fVerbToVerb.getInfinitiveForm(), fVerbToVerb.getTranslations().get(languageSetting));
                    }

                    // Checks tense positions 0 through 60 and records each position whose values
                    // differ. For example, differences at 3 and 7 give the list [3, 7].
                    for(int i = 0; i < 61; i++){
                        if(!Objects.equals(existingVerbObject.getVerbTenses().get(i), fVerbToVerb.getVerbTenses().get(i))) {

                            Log.d(TAG, "checkCardForVerbs: Added tense id: " + i);

                            differentTenses.add(i);
                        }
                    }
                    // Only a verb that differs in a tense or in its translation is listed as
                    // differing; an unchanged one is left out.
                    if(!differentTenses.isEmpty() || mDownloadViewModel.getCachedDiffTrans().containsKey(fVerbToVerb.getInfinitiveForm())) {
                        // A verb that differs only in its translation is stored here with an empty
                        // list, so fillDiffLayout still finds it in both maps.
                        mDownloadViewModel.getCachedDiffTense().put(entry.getKey(), differentTenses);
                        mDownloadViewModel.getExistingVerbsWithChanges().put(entry.getKey(),fVerbToVerb);
                    }
                }else{
                    // Verbs unknown locally are queued for insertion by downloadCard.
                    mDownloadViewModel.getNewCardVerbs().put(entry.getKey(), FUtilities.fVerb2Verb(entry.getValue()));
                }

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sized in onResume, after the dialog window exists, so the dialog wraps its content in
        // both directions.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The animation style is set on the window attributes before the dialog is shown.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.CenterDialogAnimation;
    }

    private void makeToast(String message){
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, whether by download, the exit button or a tap outside, and
        // clears the shared comparison state.
        mDownloadViewModel.resetVariables();
    }
}

/*
 * Shows one verb from a downloaded card next to the stored version. It displays the device
 * translation in the chosen language and the downloaded translation taken from the
 * DownloadViewModel caches, which the card dialog fills. A RecyclerView lists the comparison
 * through VerbCompareAdapter, which gets both view models and the infinitive. A replace button is
 * offered only when a translation difference is cached and the two texts differ. Confirming the
 * prompt writes the downloaded text into the stored VerbTranslation and marks the verb as created
 * by the user.
 */
package com.valvidex.verbMate.fireBase.fireStore.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvidex.verbMate.R;
import com.valvidex.verbMate.fireBase.DownloadViewModel;
import com.valvidex.verbMate.fireBase.fireStore.model.FCard;
import com.valvidex.verbMate.fireBase.fireStore.paging.adapter.VerbCompareAdapter;
import com.valvidex.verbMate.helpers.MyUtilities;
import com.valvidex.verbMate.roomAndViewModel.Verb;
import com.valvidex.verbMate.roomAndViewModel.VerbTranslation;
import com.valvidex.verbMate.roomAndViewModel.VerbViewModel;

public class DialogDownloadVerbFragment extends DialogFragment{

    private static final String TAG = "DialogTagFragment";
    /**
     * Bundle key for the verb infinitive passed by newInstance.
     */
    private static final String VERB = "verbInf";

    private SharedPreferences mSharedPreferences;
    private String languageSetting;

    private VerbViewModel mVerbViewModel;
    private DownloadViewModel mDownloadViewModel;

    private Listener mListener;
    private FCard fCard;

    private TextView verbInf;
    private TextView translationDevice;
    private TextView translationDownload;

    private ImageButton exitButton;
    private ImageButton replaceWitDownload;

    private RecyclerView mRecyclerView;

    private String verbString;
    /**
     * Stored verb for verbString, or null when the device does not have it.
     */
    private Verb verb;

    private VerbCompareAdapter adapter;

    /**
     * Declares no methods, but the host must still implement it, because onAttach rejects any
     * other context.
     */
    public interface Listener {
    }

    public static DialogDownloadVerbFragment newInstance(String verb){
        Bundle args = new Bundle();
        args.putString(VERB, verb);

        DialogDownloadVerbFragment fragment = new DialogDownloadVerbFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        verbString = getArguments().getString(VERB);
        // Reads the default shared preferences, like the card dialog, so both dialogs compare in
        // the same language.
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        languageSetting = mSharedPreferences.getString(getString(R.string.language_selector), "en");
        mVerbViewModel = ViewModelProviders.of(getActivity()).get(VerbViewModel.class);
        mDownloadViewModel = ViewModelProviders.of(getActivity()).get(DownloadViewModel.class);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
        View view = inflater.inflate(R.layout.item_fb_download_card_verb, container);
        if(getDialog() != null && getDialog().getWindow() != null)
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        exitButton = getView().findViewById(R.id.dialog_button_dismiss);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        replaceWitDownload = getView().findViewById(R.id.fb_item_verb_download_button);
        MyUtilities.buttonEffect(replaceWitDownload, getActivity());
        replaceWitDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replaceTranslation();
            }
        });

        verbInf = getView().findViewById(R.id.fb_tv_verb_inf);
        verbInf.setText(verbString);
        translationDevice = getView().findViewById(R.id.fb_tv_translation_device);
        translationDownload = getView().findViewById(R.id.fb_tv_translation_download);

        // A verb missing from the device is shown as "---" on the device side.
        verb = mVerbViewModel.getVerb(verbString);
        if(verb != null)
            translationDevice.setText(mVerbViewModel.getVerb(verbString).getTranslations().get(languageSetting));
        else
            translationDevice.setText("---");

        // Downloaded side: a cached translation difference wins, then a new verb's translation,
        // then "---". Only the first case makes the replace button visible.
        if(mDownloadViewModel.getCachedDiffTrans().containsKey(verbString)) {
            translationDownload.setText(mDownloadViewModel.getCachedDiffTrans().get(verbString));
            replaceWitDownload.setVisibility(View.VISIBLE);
        }
        else if(mDownloadViewModel.getNewCardVerbs().containsKey(verbString)) {
            translationDownload.setText(mDownloadViewModel.getNewCardVerbs().get(verbString).getTranslations().get(languageSetting));
            // A new verb with no translation in this language gets empty text from setText(null),
            // so its length is 0 and "---" is shown instead.
            if(translationDownload.getText().length() < 1)
                translationDownload.setText("---");
        }
        else
            translationDownload.setText("---");

        // Hides the button when both sides read the same, for example when both show "---".
        if(translationDownload.getText().toString().equals(translationDevice.getText().toString()))
            replaceWitDownload.setVisibility(View.GONE);

        getDialog().setCanceledOnTouchOutside(true);

        mRecyclerView = getView().findViewById(R.id.recyclerView);
        // The adapter receives both view models and the infinitive, so it can look up the stored
        // and downloaded versions itself.
        adapter = new VerbCompareAdapter(getContext(), mVerbViewModel, mDownloadViewModel, verbString);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

    }

    /**
     * "No" closes the whole dialog rather than just the prompt, and nothing is written in that
     * case.
     */
    private void replaceTranslation() {
        MyUtilities.yesNoDialog(getString(R.string.ad_download_verb_title_replace),
                getString(R.string.ad_download_verb_msg),
                getContext()).setPositiveButton(getString(R.string.ad_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                makeChange();
            }
        }).setNegativeButton(getString(R.string.ad_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        }).show();
    }

    private void makeChange() {
        // Looks up the stored translation row for this verb and language; when none exists, only
        // an error toast is shown.
        VerbTranslation verbTranslation =  mVerbViewModel.getVerbTranslation(verbString, languageSetting);
        if(verbTranslation != null){
            verbTranslation.setTranslationValue(mDownloadViewModel.getCachedDiffTrans().get(verbString));
            mVerbViewModel.updateVerbTranslation(verbTranslation);
            // The verb itself is also flagged as created by the user and saved.
            verb.setCreatedByUser(true);
            mVerbViewModel.updateVerb(verb);
            // Updates the device side on screen and hides the button, so the same replacement is
            // not offered again.
            translationDevice.setText(mDownloadViewModel.getCachedDiffTrans().get(verbString));
            replaceWitDownload.setVisibility(View.GONE);
            makeToast(getString(R.string.fb_download_card_translation_changed_toast));
        }else{
            makeToast(getString(R.string.fb_translation_toast_error));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Maximum width and minimum height
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // DialogAnimation is used here, whereas the card dialog uses the centered variant.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    private void makeToast(String message){
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}

package com.valvidex.verbMate.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.valvidex.verbMate.R;
import com.zeugmasolutions.localehelper.LocaleHelper;

import java.util.Locale;

/**
 * Help dialog for one verb and tense. Reads its four strings from the arguments, so it must be
 * built through newInstance, and the host must implement Listener or attaching throws.
 */
public class DialogHelpFragment extends DialogFragment {
    private static final String TAG = "DialogTagFragment";
    private static final String VERB_INF_FORM = "verb_inf";
    private static final String TENSE_DESCRIPTION = "tense_description";
    private static final String CORRECT_TENSE = "correct_tense";
    private static final String BODY_TEXT = "body_text";
    private String verbInfForm;
    private String tenseDescription;
    private String correctTense;
    private String bodyText;
    private ImageButton exitButton;
    private TextView tvVerbInf, tvTenseDescription, tvCorrectTense, tvBodyText,
                     tvRegularConjugationTitle;
    private Listener mListener;
    private SharedPreferences mSharedPreferences;
    private String languageSetting;

    public interface Listener {
    }

    public DialogHelpFragment() {
    }

    /**
     * Packs the four texts into the arguments bundle so they survive the fragment being recreated.
     * tenseDescription should contain a '~' before the tense name, and body should contain the
     * quoted verb ending and that tense name for highlighting.
     */
    public static DialogHelpFragment newInstance(String verbInf, String tenseDescription,
                                                 String correctTense, String body){
        Bundle bundle = new Bundle();
        bundle.putString(VERB_INF_FORM, verbInf);
        bundle.putString(TENSE_DESCRIPTION, tenseDescription);
        bundle.putString(CORRECT_TENSE, correctTense);
        bundle.putString(BODY_TEXT, body);

        DialogHelpFragment fragment = new DialogHelpFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is only non-null when created via newInstance; the no-argument
        // constructor alone leads to a NullPointerException here.
        verbInfForm = getArguments().getString(VERB_INF_FORM);
        tenseDescription = getArguments().getString(TENSE_DESCRIPTION);
        correctTense = getArguments().getString(CORRECT_TENSE);
        bodyText = getArguments().getString(BODY_TEXT);

        //setup shared preference
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        //Sets the language settings per the shared preference
        languageSetting = mSharedPreferences.getString(getString(R.string.language_selector),
                "en");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast is only a type check: Listener declares no methods, so nothing is ever called
        // on mListener.
        if (context instanceof Listener) {
            mListener = (Listener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement DialogHelpFragment");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Passing container without a third argument attaches the view to it. For a dialog the
        // container is null, so this behaves like attachToRoot false.
        View v = inflater.inflate(R.layout.dialog_help_fragment, container);
        //Removes the underlying grey background
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //Enables the user to exit the fragment simply by pressing outside the dialog
        getDialog().setCanceledOnTouchOutside(true);

        //Set up dismiss image
        exitButton = getView().findViewById(R.id.dialog_button_dismiss);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Custom dismiss animation
                dismiss();
            }
        });

        //Instantiate text views
        tvVerbInf = getView().findViewById(R.id.tv_help_dialog_verb);
        tvTenseDescription = getView().findViewById(R.id.tv_help_dialog_tense_description);
        tvCorrectTense = getView().findViewById(R.id.tv_help_dialog_correct_tense);
        tvBodyText = getView().findViewById(R.id.tv_help_dialog_body);
        tvRegularConjugationTitle = getView().findViewById(R.id.tv_dialog_conjugation_title);
        //Set up text views with color and size/boldness features.
        verbTitleText();
        tenseDescriptionText();
        correctTenseText();
        conjugationTitle();
        verbBodyText();

    }

    private void conjugationTitle() {
        String conjugationTitle = getString(R.string.regular_conjugation_title);
        SpannableString title = new SpannableString(conjugationTitle);
        title.setSpan(new RelativeSizeSpan(1.1f), 0,
                title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRegularConjugationTitle.setText(title, TextView.BufferType.SPANNABLE);

    }

    /**
     * Highlights two parts of the body: the quoted verb ending, such as "-ar", and the tense name
     * taken from tenseDescription after '~'.
     */
    private void verbBodyText() {
        String underlineText, conjText;
        int underlineIndex1 = -1, underlineIndex2 = -2;
        int endIndex1, endIndex2;
        String verbEnding;

        //Part of string conjText that will be in green background. This is the tense type.
        int startConjIndex = tenseDescription.indexOf('~');
        conjText = tenseDescription.substring(startConjIndex + 1).trim();
        Log.d(TAG, "verbBodyText: tenseType: " + conjText);

        // Takes the last two letters, e.g. "hablar" gives "ar". A verb shorter than two characters
        // throws here. Any other ending leaves underlineIndex1 at -1.
        verbEnding = verbInfForm.substring(verbInfForm.length() - 2);
        switch (verbEnding){
            case "ar":
                //Substring of the "ar" part of the verb.
                underlineText = " \"-ar\"";
                //Index of where the green background starts
                underlineIndex1 = bodyText.indexOf(underlineText);
                break;
            case "er":
                //Substring of the "er" part of the verb.
                underlineText = " \"-er\"";
                //Index of where the green background starts
                underlineIndex1 = bodyText.indexOf(underlineText);
                break;
            case "ir":
                //Substring of the "ir" part of the verb.
                underlineText = " \"-ir\"";
                //Index of where the green background starts
                underlineIndex1 = bodyText.indexOf(underlineText);
                break;
        }
        //Converts bodyText from String to spannable
        SpannableString ssBody = new SpannableString(bodyText);

        //Sets up the first part of the green background operation
        if (underlineIndex1 != -1) {
            // Skips the leading space of the match. The 5 covers the quoted ending, e.g. "-ar"
            // with its quotes is 5 characters.
            int startBackground = underlineIndex1 + 1;
            endIndex1 = startBackground + 5;
            setGreenBackgroundBoldAndLarger(ssBody, startBackground, endIndex1);
        }

        //Sets up second part of the conjugation type operation
        underlineIndex2 = bodyText.indexOf(conjText, underlineIndex1);
        if (underlineIndex2 != -1) {
            Log.d(TAG, "verbBodyText: inside if statement");
            // The +1 extends the highlight one character past the tense name. That position must
            // still lie within bodyText, or setSpan throws.
            endIndex2 = underlineIndex2 + conjText.length() + 1;
            setGreenBackgroundBoldAndLarger(ssBody, underlineIndex2, endIndex2);
        }

        //Makes the required body text changes
        tvBodyText.setText(ssBody, TextView.BufferType.SPANNABLE);
    }

    /**
     * Formats the spannable string per the requirements
     * @param ssBody passed in spannable string to be formatted to bold, larger,
     *               and green background
     * @param startIndex beginning index of green background
     * @param endIndex end index of green background
     */
    private void setGreenBackgroundBoldAndLarger(SpannableString ssBody, int startIndex,
                                                 int endIndex) {
        // Each call creates new span objects; reusing one span instance on a Spannable would move
        // it rather than add it.
        RelativeSizeSpan relativeSpan = new RelativeSizeSpan(1.1f);
        // getActivity() must be non-null, so this is only valid while the fragment is attached.
        BackgroundColorSpan bSpan = new BackgroundColorSpan(getActivity().getResources().
                                                        getColor(R.color.colorGreen));
        StyleSpan bolderText = new StyleSpan(Typeface.BOLD);

        ssBody.setSpan(relativeSpan, startIndex, endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssBody.setSpan(bSpan, startIndex, endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssBody.setSpan(bolderText, startIndex, endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Modifies the title text of the correct tense, in bold and green background.
     */
    private void correctTenseText() {
        SpannableString ssCorrectTense = new SpannableString(correctTense);
        setGreenBackgroundBoldAndLarger(ssCorrectTense, 0, ssCorrectTense.length());
        tvCorrectTense.setText(ssCorrectTense, TextView.BufferType.SPANNABLE);
    }

    /**
     * Sets the text for tense description text view.
     */
    private void tenseDescriptionText() {
        tvTenseDescription.setText(tenseDescription);
    }

    /**
     * Sets up the verb's title with an underline.
     */
    private void verbTitleText() {
        SpannableString ssVerbTitle = new SpannableString(verbInfForm);
        UnderlineSpan us = new UnderlineSpan();
        ssVerbTitle.setSpan(us, 0, ssVerbTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvVerbInf.setText(ssVerbTitle, TextView.BufferType.SPANNABLE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        boolean isRTL;
        int animStyle;

        // languageSetting is read in onCreate, so it is set before this runs. An RTL language
        // selects the mirrored window animation.
        isRTL = LocaleHelper.INSTANCE.isRTL(new Locale(languageSetting));
        if (isRTL){
            animStyle = R.style.HelpAnimationRTL;
        } else {
            animStyle = R.style.HelpAnimation;
        }

        // Assigns the field in the window's attribute object directly; the animation applies to
        // later show and dismiss transitions.
        getDialog().getWindow().getAttributes().windowAnimations = animStyle;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Set in onResume because the dialog window's layout is applied by then; this makes the
        // dialog span the full screen width.
        ViewGroup.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) layoutParams);
    }
}

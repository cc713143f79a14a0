/*
 * Static helpers for verb cards and verb storage. Card text marks verbs in parentheses, and
 * markVerbs, extractVerbs and countVerbs each scan it the same way: take the text between the
 * first "(" and the first ")", cut the string after that ")", and repeat while both signs remain.
 * markVerbs swaps each marked verb for a styled tense form from the VerbViewModel, extractVerbs
 * collects user-created verbs converted to FVerb, and countVerbs lists the raw names. verb2Fverb
 * and fVerb2Verb convert between Verb and FVerb by turning integer tense keys into strings and
 * back.
 */
package com.valvidex.verbMate.fireBase.fireStore;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.widget.ImageButton;

import com.valvidex.verbMate.R;
import com.valvidex.verbMate.fireBase.fireStore.model.FVerb;
import com.valvidex.verbMate.helpers.MyApplication;
import com.valvidex.verbMate.roomAndViewModel.Verb;
import com.valvidex.verbMate.roomAndViewModel.VerbTense;
import com.valvidex.verbMate.roomAndViewModel.VerbViewModel;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class FUtilities {
    private static final String TAG = "FUtilities";


    /**
     * Scales the button by the same factor on both axes.
     */
    public static void setScaleOnImage(float scale, ImageButton imageButton) {
        imageButton.setScaleX(scale);
        imageButton.setScaleY(scale);
    }


    /**
     * Replaces each "(verb)" in the text with the matching tense form, styled green and bold, or
     * with the lowercased verb itself, styled gray and italic, when no form exists. The tenses
     * list is consumed in order, one entry per non-empty parenthesis, so it needs at least that
     * many items. An empty pair is dropped. Text with ")" before "(" makes substring throw.
     */
    public static SpannableStringBuilder markVerbs(String text, ArrayList<Integer> tenses, Context context, VerbViewModel viewModel){
        // Position in tenses; it advances only for non-empty parentheses, so empty pairs use no
        // tense.
        int index = 0;
        SpannableString formattedVerb = new SpannableString(text);
        SpannableStringBuilder formattedText = new SpannableStringBuilder();
        // The builder starts as the whole text and is edited in place, so the parts between verbs
        // keep their characters.
        formattedText.append(formattedVerb);
        if (text.contains("(") && text.contains(")")) {
            // Plain copy of the builder's current content. Its first "(" and ")" give the builder
            // positions of the next verb, while text is only the scanned remainder.
            String originalText = text;
            // The loop keeps going while a "(" and a ")" remain. Each pass trims the scanned copy
            // up to and past the first ")".
            while (text.contains("(") && text.contains(")")) {
                String verb = text.substring(text.indexOf("(") + 1, text.indexOf(")"));
                if (verb.length() > 0) {
                    verb = verb.toLowerCase();
                    // Looks up the stored form of this verb for the tense id at the current index;
                    // a null result means the verb itself is shown instead.
                    VerbTense verbTense = viewModel.getVerbTense(verb, tenses.get(index));
                    if (verbTense == null) {
                        formattedVerb = editVerb(verb, context, false);
                    } else {
                        formattedVerb = editVerb(verbTense.getTenseValue(), context, true);
                    }
                    index++;
                } else {
                    // An empty pair becomes an empty span, so the replace below deletes the "()".
                    formattedVerb = new SpannableString(verb);
                }
                text = text.substring(text.indexOf(')') + 1);
                formattedText.replace(originalText.indexOf('('), originalText.indexOf(')')+1, formattedVerb);
                // keep the plain copy in step with the builder (verb was lowercased, so match case-insensitively)
                originalText = originalText.replaceFirst("(?i)\\("+Pattern.quote(verb)+"\\)",formattedVerb.toString());
            }
        }
        return formattedText;
    }

    /**
     * Both spans cover the whole string with exclusive bounds, so text inserted at either edge
     * does not pick up the styling; isFound decides which colour and style pair is applied.
     */
    private static SpannableString editVerb (String formattedVerbValue, Context context, boolean isFound){
        SpannableString formattedVerb = new SpannableString(formattedVerbValue);
        if (isFound) {
            formattedVerb.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.colorGreen)), 0, formattedVerb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            formattedVerb.setSpan(new StyleSpan(Typeface.BOLD), 0, formattedVerb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            formattedVerb.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.colorLightGray)), 0, formattedVerb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            formattedVerb.setSpan(new StyleSpan(Typeface.ITALIC), 0, formattedVerb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return formattedVerb;
    }

    /**
     * Collects the marked verbs that the local store records as user-created, keyed by lowercased
     * name. For example, "(Ir)" and "(ir)" give a single entry, and a later occurrence overwrites
     * the earlier one.
     */
    public static HashMap<String, FVerb> extractVerbs(String cardText, VerbViewModel viewModel){
        HashMap<String, FVerb> extractedVerbs = new HashMap<>();

        if (cardText.contains("(") && cardText.contains(")")) {
            while (cardText.contains("(") && cardText.contains(")")) {
                String verb = cardText.substring(cardText.indexOf("(") + 1, cardText.indexOf(")"));
                if (verb.length() > 0) {
                    verb = verb.toLowerCase();
                    // Verbs not created by the user are skipped; getVerb is called again below for
                    // the conversion.
                    if (viewModel.getVerb(verb).isCreatedByUser()) {
                        Log.d(TAG, "extractVerbs: extracted: " + verb);
                        extractedVerbs.put(verb, verb2Fverb(viewModel.getVerb(verb)));
                    }
                }
                cardText = cardText.substring(cardText.indexOf(')') + 1);
            }
        }
        return extractedVerbs;
    }

    /**
     * Lists each non-empty parenthesised name in order, keeping its original case and any repeats;
     * "(a) () (a)" gives [a, a].
     */
    public static ArrayList <String> countVerbs (String cardText) {
        ArrayList<String> allVerbs = new ArrayList<>();
        while (cardText.contains(")") && cardText.contains("(") && cardText.contains(")")) {
            String verb = cardText.substring(cardText.indexOf("(") + 1, cardText.indexOf(")"));
            if (verb.length() > 0) {
                allVerbs.add(verb);
                Log.d(TAG, "countVerbs: added: " + verb);
            }
            cardText = cardText.substring(cardText.indexOf(')')+1);
        }
        return allVerbs;
    }

    /**
     * Tense ids become string keys because Firestore map keys are strings; for example, 3 becomes
     * "3".
     */
    public static FVerb verb2Fverb(Verb verb) {
        HashMap<String,String> fTenses = new HashMap<>();
        for (Map.Entry<Integer,String> entry : verb.getVerbTenses().entrySet()) {
            String key = entry.getKey().toString();
            String value = entry.getValue();
            fTenses.put(key,value);
        }
        return new FVerb(verb.getInfinitiveForm(), verb.getTranslations(), fTenses, verb.isIrregular());
    }

    /**
     * Reverses verb2Fverb; a tense key that is not a decimal integer makes Integer.valueOf throw
     * NumberFormatException.
     */
    public static Verb fVerb2Verb(FVerb verb) {
        HashMap<Integer,String> tenses = new HashMap<>();
        for (Map.Entry<String,String> entry : verb.getVerbTenses().entrySet()) {
            Integer key = Integer.valueOf(entry.getKey());
            String value = entry.getValue();
            tenses.put(key,value);
        }
        return new Verb(verb.getInfinitiveForm(), verb.getTranslations(), tenses, verb.isIrregular());
    }

    /**
     * Returns the name stored in preferences under the current uid, or null when none is stored.
     */
    public static String getSavedUserNameShared(){
        SharedPreferences pref = MyApplication.getApp().getPrefs();
        return pref.getString(FirebaseAuth.getInstance().getUid(),null);
    }

}

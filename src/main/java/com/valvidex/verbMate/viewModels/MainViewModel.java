/*
 * Supplies the main screen with random verbs and a formatted card for one of them. randomizeVerbs
 * draws names from verbList without repeats. randomVerbAndTenseFormatted picks a random tense
 * group and builds styled text for the first Verb in verbs, then removes that verb. setVerbList
 * also stores the language used to choose which translation is shown, so it must be called before
 * a card is formatted.
 */
package com.valvidex.verbMate.viewModels;

import android.app.Application;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.valvidex.verbMate.helpers.Conjugations;
import com.valvidex.verbMate.roomAndViewModel.Verb;

import java.util.LinkedList;
import java.util.Random;

public class MainViewModel extends AndroidViewModel {

    private static final String TAG = "MainViewModel";

    private boolean isBookOpen = false;

    private LinkedList<Verb> verbs = new LinkedList<>();
    private LinkedList<String> verbList = new LinkedList<>();
    private Random random = new Random();
    private String languageSetting;


    public MainViewModel(@NonNull Application application) {
        super(application);
    }

    public LinkedList<String> getVerbList() {
        return verbList;
    }
    public void setVerbList(LinkedList<String> verbList, String language) {
        this.verbList = verbList;
        this.languageSetting = language;
    }

    public LinkedList<Verb> getVerbs() {
        return verbs;
    }
    public void setVerbs(LinkedList<Verb> verbs) {
        this.verbs = verbs;
    }

    public boolean isBookOpen() {
        return isBookOpen;
    }

    public void setBookOpen(boolean bookOpen) {
        isBookOpen = bookOpen;
    }


    public SpannableStringBuilder randomVerbAndTenseFormatted() {
        Log.d(TAG, "randomVerbAndTenseFormatted: ");

        // nextInt(10) gives 0 to 9, so the group index runs from 1 to 10.
        int randomTense = random.nextInt(10) + 1;

        Log.d(TAG, "randomVerbAndTenseFormatted: randomTense = " + randomTense);
        return stringBuilder(Conjugations.tenseGroups(Conjugations.allTenseForms(getApplication(), 1).get(randomTense), getApplication()));
    }

    private SpannableStringBuilder stringBuilder(LinkedList<Integer> tenseIndices) {
        // Always uses and removes the head of verbs, so each call shows a different verb; an empty
        // list makes get(0) throw.
        Verb randomVerb = verbs.get(0);
        verbs.remove(0);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        SpannableString infinitive = new SpannableString(randomVerb.getInfinitiveForm());
        infinitive.setSpan(new StyleSpan(Typeface.BOLD), 0, infinitive.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append(infinitive);
        stringBuilder.append("\n");
        // The translation is looked up by the language stored in setVerbList; before that call it
        // is null.
        SpannableString translation = new SpannableString(randomVerb.getTranslations().get(languageSetting));
        translation.setSpan(new StyleSpan(Typeface.ITALIC), 0, translation.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append(translation);
        stringBuilder.append("\n");
        stringBuilder.append("\n");

        // Write the common tense group name
        String tenseName = Conjugations.tenseForm(tenseIndices.get(0));
        // Drops the last five characters of the first tense's name to form the heading shared by
        // the group.
        tenseName = tenseName.substring(0, tenseName.length() - 5);
        SpannableString spannableTenseName = new SpannableString(tenseName);
        spannableTenseName.setSpan(new UnderlineSpan(), 0, spannableTenseName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append(spannableTenseName);
        stringBuilder.append("\n");
        stringBuilder.append("\n");
        for (int i = 0; i < tenseIndices.size(); i++) {
            String itemName = Conjugations.tenseForm(tenseIndices.get(i));
            // Keeps only the text after "~"; with no "~" indexOf is -1 and the whole name stays.
            itemName = itemName.substring(itemName.indexOf("~") + 1);
            itemName += ": ";
            // For the third-person plural label, the form goes on its own line below it.
            if(itemName.contains("ellos/ellas/ustedes")) itemName += "\n";
            SpannableString sStringItemName = new SpannableString(itemName);
            sStringItemName.setSpan(new StyleSpan(Typeface.BOLD), 0, sStringItemName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(sStringItemName);
            String item = randomVerb.getVerbTenses().get(tenseIndices.get(i));
            SpannableString itemString = new SpannableString(item);
            stringBuilder.append(itemString);
            // Puts a blank line between entries but none after the last one.
            if (i < tenseIndices.size() - 1) {
                stringBuilder.append("\n");
                stringBuilder.append("\n");
            }
        }

        return stringBuilder;
    }


    public String randomizeVerbs() {
        String chosenVerb;

        // nextInt throws on an empty list. Removing the chosen name means no name repeats until
        // the list is refilled through setVerbList.
        int randomListIndex = random.nextInt(verbList.size());

        Log.d(TAG, "randomizeVerbs: verbList.size() = " + verbList.size());
        chosenVerb = verbList.get(randomListIndex);
        verbList.remove(randomListIndex);

        return chosenVerb;
    }
}

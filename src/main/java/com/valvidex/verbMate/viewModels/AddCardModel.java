/*
 * Builds the list of verbs a user has written in parentheses inside a Spanish phrase, for a
 * practice card being added. availableVerbs reads every "(...)" group from the phrase set by
 * setSpanishPhrase, then compares them with foundVerbs, which it keeps from call to call. It
 * clears that list when the two disagree and otherwise appends groups that are not yet in it. Each
 * clear or append calls the registered Listener, so registerListener must come before any change.
 * isUpdating is true only while availableVerbs runs.
 */
package com.valvidex.verbMate.viewModels;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.valvidex.verbMate.fragments.AddPracticeCardFragment;
import com.valvidex.verbMate.helpers.MyUtilities;

import java.util.ArrayList;
import java.util.LinkedList;

public class AddCardModel extends AndroidViewModel {

    private static final String TAG = "AddCardModel";

    private String spanishPhrase = "";
    /**
     * Holds the verbs found so far, in phrase order; getFoundVerbs hands out this same list, so
     * readers see every later change.
     */
    private LinkedList<String> foundVerbs = new LinkedList<>();
    private Listener mListener;
    /**
     * Index in spanishPhrase of the ')' closing the last matched verb; -1 means none, and indexOf
     * treats -1 as a search from the start.
     */
    private int lastIndex = -1;
    private boolean isUpdating = false;

    public AddCardModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The fragment is stored as the Listener, so it must implement that interface.
     */
    public void registerListener(AddPracticeCardFragment mainFragment) {
        mListener = mainFragment;
    }

    public LinkedList<String> getFoundVerbs() {
        return foundVerbs;
    }

    /**
     * Lower-casing makes the verb comparisons below ignore case.
     */
    public void setSpanishPhrase(String spanishPhrase) {
        this.spanishPhrase = spanishPhrase.toLowerCase();
    }

    /**
     * Synchronized so that two calls cannot interleave their changes to foundVerbs and lastIndex.
     */
    public synchronized void availableVerbs() {
        Log.d(TAG, "availableVerbs: Called");

        isUpdating = true;

        ArrayList<String> stringList = new ArrayList<>();
        String verbString = spanishPhrase;
        // Counts each kind of bracket across the whole phrase; unbalanced or absent brackets leave
        // stringList empty.
        int startCount = MyUtilities.countOccurences(verbString, '(', 0);
        int endCount = MyUtilities.countOccurences(verbString, ')', 0);

        if (startCount > 0 && startCount == endCount) {
            try {
                while (true){
                    // Takes the text between the first '(' and the first ')' of what is left; "yo
                    // (hablar) y (comer)" gives "hablar", then "comer". Once no '(' remains,
                    // indexOf returns -1 and substring throws, which ends the loop through the
                    // catch below.
                    String verb = verbString.substring(verbString.indexOf('(') + 1, verbString.indexOf(')'));
                    stringList.add(verb);
                    // A nested group such as "((a))" yields "(a", which is kept, and then parsing
                    // stops.
                    if(verb.contains("(") || verb.contains(")")) break;
                    verbString = verbString.substring(verbString.indexOf(')') + 1);
                    Log.d(TAG, "availableVerbs:  stringList.add: " + verb);
                }
            } catch (IndexOutOfBoundsException ia) {}
        }

        // A phrase with no verb left also holds fewer verbs than were found, so the found list is
        // cleared here, where the loop below does not run.
        if (stringList.isEmpty() && foundVerbs.size() > 0) {
            foundVerbs.clear();
            lastIndex = -1;
            mListener.updateList();
        }

        // repeat until every parenthesised verb of the phrase has been found
        do {
            for (int i = 0; i < stringList.size(); i++) {
                if(foundVerbs.size() > 0 && i < foundVerbs.size()) {
                    Log.d(TAG, "availableVerbs: stringArr: " + stringList.get(i) + " foundVerbs.get(i) " + foundVerbs.get(i));
                    if(!stringList.get(i).equals(foundVerbs.get(i)) || stringList.size() < foundVerbs.size()) {
                        foundVerbs.clear();
                        lastIndex = -1;
                        isUpdating = false;
                        Log.d(TAG, "availableVerbs: foundVerbs cleared");
                        mListener.updateList();
                        break;
                    } else {
                        Log.d(TAG, "availableVerbs: equals! at index: " + i);
                        // Moves lastIndex to the ')' of each verb that still matches, counted from
                        // the start of the phrase as it is now, so the search below starts after it.
                        lastIndex = spanishPhrase.indexOf(")", i == 0 ? 0 : lastIndex + 1);
                    }
                }
            }

            int startIndex = spanishPhrase.indexOf('(', lastIndex);
            int endIndex = spanishPhrase.indexOf(')', startIndex);
            Log.d(TAG, "availableVerbs: lastIndex " + lastIndex + ", startIndex " + startIndex + ", endIndex " + endIndex );
            // Rejects a missing bracket, a ')' that comes before its '(', or a '(' at or before
            // the previous match.
            if (!(startIndex == -1 || endIndex == -1 || endIndex <= startIndex || startIndex <= lastIndex)) {
                String verb = spanishPhrase.substring(startIndex + 1, endIndex);
                // A single verb is always taken; otherwise a verb is added only while the phrase
                // holds it more often than foundVerbs does, so "(ser) (ser)" can add "ser" twice.
                if (stringList.size() == 1 || occurenceMoreInStringThanFound(verb, stringList, foundVerbs)) {
                    foundVerbs.add(verb);
                    lastIndex = endIndex;
                    mListener.updateList();
                    Log.d(TAG, "availableVerbs: foundVerbs.size: " + verb.length());
                    Log.d(TAG, "availableVerbs: " + verb + " added");
                }
            }
        } while (stringList.size() > 1 && foundVerbs.size() < stringList.size());

        isUpdating = false;
    }

    /**
     * Returns true when s occurs more times in stringArrayList than in foundList; for ["ser",
     * "ser"] against ["ser"], 2 > 1 gives true.
     */
    private boolean occurenceMoreInStringThanFound(String s, ArrayList<String> stringArrayList, LinkedList<String> foundList) {
        int strListOccurrence = 0;
        int foundListOccurrence = 0;
        for (int i = 0; i < stringArrayList.size(); i++) {
            if(s.equals(stringArrayList.get(i)))
                strListOccurrence++;
        }
        for (int i = 0; i < foundList.size(); i++) {
            if(s.equals(foundList.get(i)))
                foundListOccurrence++;
        }
        if(strListOccurrence > foundListOccurrence) return true;
        return false;
    }

    public boolean isUpdating() {
        return isUpdating;
    }

    public interface Listener {
        void updateList();
    }
}

/*
 * Holds in-memory maps for a download flow: cached translation strings and tense lists keyed by
 * string, and Verb objects sorted into new, new-changed and existing-with-changes groups. The
 * getters return the live maps, so callers fill and read them directly. resetVariables empties all
 * five together.
 */
package com.valvidex.verbMate.fireBase;

import androidx.lifecycle.ViewModel;

import com.valvidex.verbMate.roomAndViewModel.Verb;

import java.util.ArrayList;
import java.util.HashMap;

public class DownloadViewModel extends ViewModel {
    //Caches
    private HashMap<String, String> cachedDiffTrans = new HashMap<>();
    private HashMap<String, ArrayList<Integer>> cachedDiffTense = new HashMap<>();

    //Room cards containers
    private HashMap<String, Verb> newChangedCardVerbs = new HashMap<>();
    private HashMap<String, Verb> newCardVerbs = new HashMap<>();

    //Containers for modyfied cards that already exist in room
    private HashMap<String, Verb> existingVerbsWithChanges = new HashMap<>();

    public HashMap<String, String> getCachedDiffTrans() {
        return cachedDiffTrans;
    }

    public HashMap<String, ArrayList<Integer>> getCachedDiffTense() {
        return cachedDiffTense;
    }

    public HashMap<String, Verb> getNewCardVerbs() {
        return newCardVerbs;
    }

    public HashMap<String, Verb> getNewChangedCardVerbs() {
        return newChangedCardVerbs;
    }

    public HashMap<String, Verb> getExistingVerbsWithChanges() {
        return existingVerbsWithChanges;
    }

    /**
     * Clears the contents but keeps the same map instances, so references handed out earlier stay
     * valid and now see empty maps.
     */
    public void resetVariables() {
        cachedDiffTrans.clear();
        cachedDiffTense.clear();
        newChangedCardVerbs.clear();
        newCardVerbs.clear();
        existingVerbsWithChanges.clear();
    }
}

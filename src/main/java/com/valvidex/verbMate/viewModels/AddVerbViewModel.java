/*
 * Keeps tense text keyed by view id, so entered forms can be held between calls; adding to an
 * existing id replaces its text.
 */
package com.valvidex.verbMate.viewModels;

import androidx.lifecycle.ViewModel;

import java.util.HashMap;

public class AddVerbViewModel extends ViewModel {

    private HashMap<Integer, String> cachedTenses = new HashMap<>();

    public HashMap<Integer, String> getCachedTenses() {
        return cachedTenses;
    }

    public void addCachedTenses(int viewId, String tenseForm) {
        cachedTenses.put(viewId, tenseForm);
    }
}

package com.valvidex.verbMate.fireBase.fireStore.model;

import androidx.annotation.NonNull;

import java.util.HashMap;

/**
 * Holds one extra verb attached to a card.
 */
public class FVerb {
    //contains data of additional verbs
    //String is the Language, infinitive is the verb in L1 - translations is the verbs in L2
    private HashMap<String, String> translations;
    private String infinitiveForm;
    private boolean isIrregular;
    private HashMap<String, String> verbTenses;

    public FVerb() {
        //needed
    }

    /**
     * translations must not be null. verbTenses may be null, and it stays null when the
     * no-argument constructor is used.
     */
    public FVerb(String infinitiveForm, @NonNull HashMap<String, String> translations,
                 HashMap<String, String> verbTenses, boolean isIrregular) {
        this.translations = translations;
        this.infinitiveForm = infinitiveForm;
        this.isIrregular = isIrregular;
        this.verbTenses = verbTenses;

    }


    public HashMap<String, String> getTranslations() {
        return translations;
    }

    public void setTranslations(HashMap<String, String> translations) {
        this.translations = translations;
    }

    public String getInfinitiveForm() {
        return infinitiveForm;
    }

    public void setInfinitiveForm(String infinitiveForm) {
        this.infinitiveForm = infinitiveForm;
    }

    public HashMap<String, String> getVerbTenses() {
        return verbTenses;
    }

    public void setVerbTenses(HashMap<String, String> verbTenses) {
        this.verbTenses = verbTenses;
    }

    public boolean isIrregular() {
        return isIrregular;
    }

    public void setIrregular(boolean irregular) {
        isIrregular = irregular;
    }
}

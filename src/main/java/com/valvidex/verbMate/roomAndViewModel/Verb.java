/*
 * Room entity for verb_table that stores only the infinitive, the irregular flag and the
 * user-created flag. The @Ignore fields for translations, tense forms, selected tenses, per-tense
 * streaks and the checked state live only in memory, and callers fill them, for example through
 * setTranslations. Equality and hashing use the infinitive alone.
 */
package com.valvidex.verbMate.roomAndViewModel;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Objects;

@Entity(tableName = "verb_table")
public class Verb implements Serializable {


    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "infinitive_Form")
    private String infinitiveForm;

    /**
     * Maps a tense id to a streak count; being transient, it is not serialized, and a deserialized
     * Verb holds null here because field initializers do not run then.
     */
    @Ignore
    private transient SparseIntArray streakTracker = new SparseIntArray();

    @ColumnInfo(name = "is_irregular")
    private boolean isIrregular;

    @ColumnInfo(name = "is_created_by_User")
    private boolean isCreatedByUser;

    @Ignore
    private LinkedList<Integer> selectedTenses = new LinkedList<>();

    @Ignore
    private HashMap<String, String> translations = new HashMap<>();

    @Ignore
    private HashMap<Integer,String> verbTenses = new HashMap<>();

    @Ignore
    private boolean isChecked = false;

    public Verb () {

    }

    // shallow copy: collections and the streak tracker are shared with the source verb
    public Verb(Verb verb){
        this.infinitiveForm = verb.infinitiveForm;
        this.translations = verb.translations;
        this.isIrregular = verb.isIrregular;
        this.isCreatedByUser = verb.isCreatedByUser;
        this.streakTracker = verb.streakTracker;
        this.selectedTenses = verb.selectedTenses;
        this.verbTenses = verb.verbTenses;
        this.isChecked = verb.isChecked;
    }


    /**
     * Starts the translation map with a single language entry.
     */
    public Verb(String infinitiveForm, String  language, String translation, boolean isIrregular, boolean isCreatedByUser) {
        this.infinitiveForm = infinitiveForm;
        this.translations.put(language,translation);
        this.isIrregular = isIrregular;
        this.isCreatedByUser = isCreatedByUser;
    }

    /**
     * Keeps the given maps by reference, and isCreatedByUser keeps its false default.
     */
    public Verb(String infinitiveForm, HashMap<String,String> translations, HashMap<Integer,String> verbTenses, boolean isIrregular){
        this.infinitiveForm = infinitiveForm;
        this.isIrregular = isIrregular;
        this.translations = translations;
        this.verbTenses = verbTenses;

    }

    public void setInfinitiveForm(String infinitiveForm) {
        this.infinitiveForm = infinitiveForm;
    }


    public void setIrregular(boolean irregular) {
        isIrregular = irregular;
    }

    public LinkedList<Integer> getSelectedTenses() {
        return selectedTenses;
    }

    /**
     * Appends instead of replacing, so duplicates pile up: a list [1] given [1, 2] becomes [1, 1,
     * 2].
     */
    public void setSelectedTenses(LinkedList<Integer> selectedTenses) {
        this.selectedTenses.addAll(selectedTenses);
    }

    public SparseIntArray getStreakTracker() {
        return streakTracker;
    }

    /**
     * SparseIntArray.get returns 0 for a missing key, so the first call for a tense stores 1.
     */
    public void increaseStreak(int tense){
        int increasedStreak = streakTracker.get(tense)+1;
        streakTracker.put(tense,increasedStreak);

    }

    /**
     * Keeps the key with the value 0 instead of removing it.
     */
    public void resetStrekTracker(int tense){
        streakTracker.put(tense,0);
    }

    public boolean isIrregular() {
        return isIrregular;
    }

    public boolean isCreatedByUser() {
        return isCreatedByUser;
    }

    public void setCreatedByUser(boolean createdByUser) {
        isCreatedByUser = createdByUser;
    }

    public HashMap<Integer,String> getVerbTenses() {
        return verbTenses;
    }

    public void setVerbTenses(HashMap<Integer,String> verbTenses) {
        this.verbTenses = verbTenses;
    }

    public String getInfinitiveForm() {
        return infinitiveForm;
    }

    /**
     * Only infinitiveForm counts, so two verbs with the same infinitive but different translations
     * or flags are equal and collapse to one entry in a set.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Verb verb = (Verb) o;
        return infinitiveForm.equals(verb.infinitiveForm);
    }

    @Override
    public int hashCode() {
        return Objects.hash(infinitiveForm);
    }

    /**
     * Overwrites any form already stored for that tense.
     */
    public void setTenseForm(int tense, String form) {
        this.verbTenses.put(tense,form);
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public HashMap<String, String> getTranslations() {
        return translations;
    }

    public void setTranslations(HashMap<String, String> translations) {
        this.translations = translations;
    }
}

/*
 * Models a card: a phrase with translations per language, tag lists per language, extra verbs
 * keyed by verb, tense ids, its creator, search lists and the users who voted for or against it.
 * Identity rests only on the phrase and the tense ids, and equals, hashCode and getCardId all use
 * that pair. Getters return the live collections, so edits made through them change the card
 * itself.
 */
package com.valvidex.verbMate.fireBase.fireStore.model;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class FCard implements Serializable {

    private static final String TAG = "FCard";
    public static final String LIST_OF_TAGS = "tags";

    private String phrase;
    private HashMap<String, String> translations = new HashMap<>();
    private HashMap<String, ArrayList<String>> tags = new HashMap<>(); //language and tags
    private HashMap<String, FVerb> additionalVerbs = new HashMap<>(); //verb and verb info
    private ArrayList<String> translationArray = new ArrayList<>(); //for search purpose
    /**
     * The six-argument constructor appends createdBy to this list.
     */
    private ArrayList<String> searchArray = new ArrayList<>(); //for search purpose
    private String createdBy;
    private ArrayList<String> posUsers = new ArrayList<>();
    private ArrayList<String> negUsers = new ArrayList<>();
    private ArrayList<Integer> tenseIds = new ArrayList<>();
    private HashMap<String, String> translators = new HashMap<>();
    /**
     * Kept apart from the vote lists; getLikeCount neither reads nor updates it.
     */
    private int likes = 0;

    public FCard() {
    }

    /**
     * Copies field references, so the new card shares every list and map with otherFCard; a vote
     * added through one shows in the other.
     */
    public FCard(FCard otherFCard) {
        this.likes = otherFCard.likes;
        this.createdBy = otherFCard.createdBy;
        this.phrase = otherFCard.phrase;
        this.tags = otherFCard.tags;
        this.additionalVerbs = otherFCard.additionalVerbs;
        this.posUsers = otherFCard.posUsers;
        this.negUsers = otherFCard.negUsers;
        this.tenseIds = otherFCard.tenseIds;
        this.translations = otherFCard.translations;
        this.searchArray = otherFCard.searchArray;
        this.translators = otherFCard.translators;
        this.translationArray = otherFCard.translationArray;
    }

    /**
     * Starts with one translation and records its language in translationArray. The given
     * searchArray is kept as is, so the caller's list also gains createdBy. tags, votes, tenseIds
     * and translators start empty.
     */
    public FCard(String phrase, String translationLanguage,
                 String translation, HashMap<String, FVerb> additionalVerbs,
                 String createdBy, ArrayList<String> searchArray) {

        this.phrase = phrase;
        translations.put(translationLanguage, translation);
        this.translationArray.add(translationLanguage);
        this.additionalVerbs = additionalVerbs;
        this.createdBy = createdBy;
        this.searchArray = searchArray;
        this.searchArray.add(createdBy);

    }

    public ArrayList<String> getPosUsers() {
        return posUsers;
    }

    public ArrayList<String> getNegUsers() {
        return negUsers;
    }

    public void setAdditionalVerbs(HashMap<String, FVerb> additionalVerbs) {
        this.additionalVerbs = additionalVerbs;
    }

    public void setTenseIds(ArrayList<Integer> tenseIds) {
        this.tenseIds = tenseIds;
    }

    public ArrayList<Integer> getTenseIds() {
        return tenseIds;
    }


    public HashMap<String, String> getTranslations() {
        return translations;
    }

    public void setTranslations(HashMap<String, String> translations) {
        this.translations = translations;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getPhrase() {
        return phrase;
    }

    public HashMap<String, FVerb> getAdditionalVerbs() {
        return additionalVerbs;
    }

    /**
     * Net score from the vote lists: 5 up-voters and 2 down-voters give 3; the result can be
     * negative.
     */
    public int getLikeCount() {
        return posUsers.size() - negUsers.size();
    }

    /**
     * Joins the phrase with the list's string form, e.g. phrase "go" with tenseIds [1, 3] gives
     * "go[1, 3]"; the order of the ids matters.
     */
    public String getCardId() {
        return (phrase + tenseIds);
    }

    public void setPhrase(String phrase) {
        this.phrase = phrase;
    }

    public void setPosUsers(ArrayList<String> posUsers) {
        this.posUsers = posUsers;
    }

    public void setNegUsers(ArrayList<String> negUsers) {
        this.negUsers = negUsers;
    }

    /**
     * Matches getCardId: two cards are equal when phrase and tenseIds match in the same order,
     * whatever their translations, tags or votes.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FCard fCard = (FCard) o;
        return Objects.equals(phrase, fCard.phrase) &&
                Objects.equals(tenseIds, fCard.tenseIds);
    }

    @Override
    public int hashCode() {
        return Objects.hash(phrase, tenseIds);
    }

    @NonNull
    public ArrayList<String> getTags(@NonNull String language) {
        Log.d(TAG, "getTags: getTags(@NonNull String language) : " + language);
        if (tags.get(language) == null) {
            ArrayList<String> emptyList = new ArrayList<>();
            tags.put(language, emptyList);
        }
        return tags.get(language);
    }

    public HashMap<String, ArrayList<String>> getTags() {
        return tags;
    }

    public void setTags(HashMap<String, ArrayList<String>> tags) {
        this.tags = tags;
    }

    public ArrayList<String> getTranslationArray() {
        return translationArray;
    }

    public void setTranslationArray(ArrayList<String> translationArray) {
        this.translationArray = translationArray;
    }

    public ArrayList<String> getSearchArray() {
        return searchArray;
    }

    public void setSearchArray(ArrayList<String> searchArray) {
        this.searchArray = searchArray;
    }

    public HashMap<String, String> getTranslators() {
        return translators;
    }

    public void setTranslators(HashMap<String, String> translators) {
        this.translators = translators;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }
}

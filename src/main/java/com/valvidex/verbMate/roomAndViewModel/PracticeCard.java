/*
 * Holds one practice card: a Spanish phrase with five tense ids, its Room row in
 * practice_card_table, and the practice statistics updated by isSucessful. The parentId key, built
 * as the phrase followed by the tense list, is unique in the table. equals and hashCode compare
 * only the phrase and the tense ids. Cards pass between Android components as Parcelables, and the
 * private Parcel constructor reads fields in exactly the order writeToParcel writes them.
 */
package com.valvidex.verbMate.roomAndViewModel;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.valvidex.verbMate.fireBase.fireStore.model.FCard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

@Entity(tableName = "practice_card_table", indices = {@Index(value = {"parentId"}, unique = true)})
public class PracticeCard implements Parcelable {

    private static final String TAG = "PracticeCard";
    private int streak = 0;
    private int mScore = 0;
    private int mFail = 0;
    private int mSuccessful = 0;
    private int  successfulRate = -1; // -1 = 0 attempts
    // This is not a database column, so it does not survive a round trip through Room. It is kept
    // in memory and in the Parcel.
    @Ignore
    private HashMap<String, String> translations = new HashMap<>();
    private boolean isChecked;
    @PrimaryKey(autoGenerate = true)
    private int id;
    private boolean isCustomCard; // true if custom phrases are added

    private String mSpanishPhrase;

    private String parentId; // spanish phrase + tenses

    private ArrayList<Integer> tenseIds = new ArrayList<>();

    public PracticeCard() {
    }

    // Reads fields in the same order writeToParcel writes them; reordering either side shifts
    // every later value. The null class loader is enough for the Integer and String values in the
    // list and map.
    @Ignore
    private PracticeCard(Parcel in) {
        isChecked = in.readByte() != 0;
        mFail = in.readInt();
        successfulRate = in.readInt();
        streak = in.readInt();
        mSuccessful = in.readInt();
        isCustomCard = in.readByte() != 0;
        mScore = in.readInt();
        id = in.readInt();
        mSpanishPhrase = in.readString();
        tenseIds = in.readArrayList(null);
        translations = in.readHashMap(null);
        parentId = in.readString();
    }

    @Ignore
    public PracticeCard(FCard fCard) {
        mSpanishPhrase = fCard.getPhrase();
        tenseIds = fCard.getTenseIds();
    }

    // copy Card from existing card
    @Ignore
    public PracticeCard(PracticeCard card){
        // Scalar fields are copied, but translations and tenseIds are given the other card's own
        // map and list, so a change made through one card shows in the other.
        streak = card.getStreak();
        mScore = card.getScore();
        mFail = card.getFail();
        mSuccessful = card.getSuccessful();
        successfulRate = card.getSuccessfulRate();
        isChecked = card.isChecked();
        id = card.getId();
        isCustomCard = card.isCustomCard();
        mSpanishPhrase = card.getSpanishPhrase();
        parentId = card.getParentId();
        translations = card.getTranslations();
        tenseIds = card.getTenseIds();
    }

    @Ignore
    // create a new card with just the spanish phrase
    // and tenses, also checking, and mark it as a custom card
    public PracticeCard(String spanishPhrase, int tenseId1, int tenseId2,
                        int tenseId3, int tenseId4, int tenseId5) {
        isChecked = true;
        isCustomCard = true;
        mSpanishPhrase = spanishPhrase;
        tenseIds.add(tenseId1);
        tenseIds.add(tenseId2);
        tenseIds.add(tenseId3);
        tenseIds.add(tenseId4);
        tenseIds.add(tenseId5);
        // ArrayList.toString formats the list, so the phrase "hablar" with tenses 1 to 5 gives
        // "hablar[1, 2, 3, 4, 5]". Repeated tense values stay in the key.
        parentId = mSpanishPhrase + tenseIds;
        Log.d(TAG, "PracticeCard: parentId: " + parentId);
    }

    @Ignore
    // create a new card with the spanish phrase
    // translation and tenses, also checking
    public PracticeCard(String spanishPhrase,String translationKey,
                        String translationValue,int tenseId1, int tenseId2,
                        int tenseId3, int tenseId4, int tenseId5) {
        isChecked = true;
        isCustomCard = false;
        mSpanishPhrase = spanishPhrase;
        translations.put(translationKey,translationValue);
        tenseIds.add(tenseId1);
        tenseIds.add(tenseId2);
        tenseIds.add(tenseId3);
        tenseIds.add(tenseId4);
        tenseIds.add(tenseId5);
        parentId = mSpanishPhrase + tenseIds;
        Log.d(TAG, "PracticeCard: parentId: " + parentId);
    }


    @Ignore
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeInt(mFail);
        dest.writeInt(successfulRate);
        dest.writeInt(streak);
        dest.writeInt(mSuccessful);
        dest.writeByte((byte) (isCustomCard ? 1 : 0));
        dest.writeInt(mScore);
        dest.writeInt(id);
        dest.writeString(mSpanishPhrase);
        // writeList and writeMap write each element with a type tag, which readArrayList and
        // readHashMap in the Parcel constructor use to rebuild the values.
        dest.writeList(tenseIds);
        dest.writeMap(translations);
        dest.writeString(parentId);
    }

    public static final Creator<PracticeCard> CREATOR = new Creator<PracticeCard>() {
        @Override
        public PracticeCard createFromParcel(Parcel in) {
            return new PracticeCard(in);
        }

        @Override
        public PracticeCard[] newArray(int size) {
            return new PracticeCard[size];
        }
    };

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    @Ignore
    public int describeContents() {
        return 0;
    }

    public String getSpanishPhrase() {
        return mSpanishPhrase;
    }

    // Called only after isSucessful has incremented mFail or mSuccessful, so the total is at least
    // 1 and the division is never by zero. Example: 2 successes and 1 fail give 66.67, which is
    // floored to 66.
    @Ignore
    private void calcSuccessRate() {
        double result = (double) mFail
                + (double) mSuccessful;
                result =((double) mSuccessful
                        / result)
                        * 100;
        successfulRate = (int) Math.floor(result);
    }
    @Ignore
    public void clearScore() {
        mScore = 0;
        mSuccessful = 0;
        mFail = 0;
        // -1 marks a card with no attempts, as distinct from 0, which means every attempt failed.
        successfulRate = -1;
        streak = 0;
    }

    // A success adds one to the score and the streak. A failure sets the score to -3 rather than
    // lowering it, and resets the streak. Example: a score of 4 followed by a failure gives -3,
    // and two later successes give -1.
    @Ignore
    public void isSucessful(boolean successful) {
        if (successful) {
            mScore++;
            mSuccessful++;
            streak++;
        } else {
            mScore = -3;
            mFail++;
            streak = 0;
        }
        calcSuccessRate();
    }
    // Uses the same formula as parentId in the constructors but recomputes it from the current
    // phrase and tenses, so it can differ from a stored parentId after setSpanishPhrase or
    // setTenseIds.
    @Ignore
    public String getCardId(){
        return mSpanishPhrase + tenseIds;
    }

    public HashMap<String, String> getTranslations() {
        return translations;
    }

    public void setTranslations(HashMap<String, String> value) {
        translations = value;
    }

    public void setSpanishPhrase(String spanishPhrase) {
        mSpanishPhrase = spanishPhrase;
    }

    public boolean isCustomCard() {
        return isCustomCard;
    }

    public void setCustomCard(boolean customCard) {
        isCustomCard = customCard;
    }

    public ArrayList<Integer> getTenseIds() {
        return tenseIds;
    }

    public void setTenseIds(ArrayList<Integer> tenseIds) {
        this.tenseIds = tenseIds;
    }

    public int getScore() {
        return mScore;
    }

    public int getId() {
        return id;
    }

    public void setScore(int score) {
        mScore = score;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFail() {
        return mFail;
    }

    public void setFail(int fail) {
        mFail = fail;
    }

    public int getSuccessful() {
        return mSuccessful;
    }

    public void setSuccessful(int successful) {
        mSuccessful = successful;
    }

    public int getStreak() {
        return streak;
    }

    public void setStreak(int streak) {
        this.streak = streak;
    }

    public int getSuccessfulRate() {
        return successfulRate;
    }

    public void setSuccessfulRate(int successfulRate) {
        this.successfulRate = successfulRate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PracticeCard card = (PracticeCard) o;
        // A card's identity is its phrase and its tense list in order. id, scores and translations
        // are ignored, so a saved card and a new card with the same phrase and tenses are equal.
        return (mSpanishPhrase.equals(card.mSpanishPhrase) &&
                Objects.equals(tenseIds, card.tenseIds));
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal cards always produce equal hash codes.
        return Objects.hash(mSpanishPhrase, tenseIds);
    }
}

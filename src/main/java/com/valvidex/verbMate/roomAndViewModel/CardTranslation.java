package com.valvidex.verbMate.roomAndViewModel;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@SuppressWarnings("Java")
@Entity
public class CardTranslation {
    /**
     * With autoGenerate, a value of 0 is treated as unset, so Room assigns the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private int _id;

    @ColumnInfo(name = "translation_key")
    private String translationKey;

    @ColumnInfo(name = "translation_value")
    private String translationValue;

    // parent id of the practice card this translation belongs to
    @ColumnInfo(name = "card_id")
    private String cardId;

    public CardTranslation() {
    }

    /**
     * Leaves _id at 0 so inserting this object gets a fresh generated key.
     */
    public CardTranslation(String translationKey, String translationValue, String cardId) {
        this.translationKey = translationKey;
        this.translationValue = translationValue;
        this.cardId = cardId;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public void setTranslationKey(String translationKey) {
        this.translationKey = translationKey;
    }

    public void setTranslationValue(String translationValue) {
        this.translationValue = translationValue;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public int get_id() {
        return _id;
    }

    public String getTranslationKey() {
        return translationKey;
    }

    public String getTranslationValue() {
        return translationValue;
    }

    public String getCardId() {
        return cardId;
    }

}

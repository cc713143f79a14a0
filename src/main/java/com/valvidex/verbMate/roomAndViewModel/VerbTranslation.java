/*
 * Room entity for one translation of a verb, stored as a key and value pair and linked to its
 * parent verb by verbIdFk. Deleting the verb removes its translations through the CASCADE foreign
 * key. Objects built in code have _id 0, which autoGenerate treats as unset, so Room assigns a new
 * row id on insert.
 */
package com.valvidex.verbMate.roomAndViewModel;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.PrimaryKey;

import static androidx.room.ForeignKey.CASCADE;

@Entity(tableName = "verb_translation_table",
        foreignKeys = {
                @ForeignKey(entity = Verb.class,
                        parentColumns = "verb_id",
                        childColumns = "verb_id_fk",
                        onDelete = CASCADE)})
public class VerbTranslation {

    public VerbTranslation() {
    }

    // The repository uses this both for rows to insert and as a lookup probe whose
    // translationValue is null.
    public VerbTranslation(String translationKey, String translationValue, String verbIdFk) {
        this.translationKey = translationKey;
        this.translationValue = translationValue;
        this.verbIdFk = verbIdFk;
    }

    // The generated row id is the table key.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    private int _id;

    public void set_id(int _id) {
        this._id = _id;
    }

    // NonNull because the verb id and this key together name one translation.
    @ColumnInfo(name = "translation_key")
    @NonNull
    private String translationKey;

    // May be null: lookup probes built by the repository leave it empty.
    @ColumnInfo(name = "translation_value")
    private String translationValue;

    @NonNull
    @ColumnInfo(name = "verb_id_fk")
    private String verbIdFk;

    public void setTranslationKey(String translationKey) {
        this.translationKey = translationKey;
    }

    public void setTranslationValue(String translationValue) {
        this.translationValue = translationValue;
    }

    public void setVerbIdFk(@NonNull String verbIdFk) {
        this.verbIdFk = verbIdFk;
    }

    public int get_id() {
        return _id;
    }

    public String getTranslationKey() {
        return this.translationKey;
    }

    public String getTranslationValue() {
        return this.translationValue;
    }

    public String getVerbIdFk() {
        return this.verbIdFk;
    }
}

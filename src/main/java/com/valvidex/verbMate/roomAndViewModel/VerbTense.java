/*
 * Room entity for one conjugated form of a verb: tenseKey says which tense, tenseValue holds the
 * text, and verbIdFk links the row to its parent verb. Deleting that verb deletes its tense rows
 * through the CASCADE foreign key. The table itself does not stop two rows from sharing a verb and
 * tense key; the repository keeps one per key by deleting before inserting.
 */
package com.valvidex.verbMate.roomAndViewModel;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import static androidx.room.ForeignKey.CASCADE;

@Entity(tableName = "verb_tense_table",
        foreignKeys = {
                @ForeignKey(entity = Verb.class,
                        parentColumns = "verb_id",
                        childColumns = "verb_id_fk",                        onDelete = CASCADE)})
public class VerbTense {


    public int get_id() {
        return _id;
    }

    // This is the constructor Room can use when reading rows, since the three-argument one is
    // marked @Ignore; the other columns are filled through the setters.
    public VerbTense(int _id) {
        this._id = _id;
    }

    @Ignore
    public VerbTense(int tenseKey, String tenseValue, String verbIdFk) {
        this.tenseKey = tenseKey;
        this.tenseValue = tenseValue;
        this.verbIdFk = verbIdFk;
    }


    // The generated row id is the table key.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    private int _id;

    public void setTenseKey(int tenseKey) {
        this.tenseKey = tenseKey;
    }

    public void setTenseValue(String tenseValue) {
        this.tenseValue = tenseValue;
    }

    @ColumnInfo(name = "tense_key")
    private int tenseKey;

    @ColumnInfo(name = "tense_value")
    private String tenseValue;

    @NonNull
    @ColumnInfo(name = "verb_id_fk")
    private String verbIdFk;

    public int getTenseKey() {
        return this.tenseKey;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getTenseValue() {
        return this.tenseValue;
    }

    public String getVerbIdFk() {
        return this.verbIdFk;
    }

    public void setVerbIdFk(@NonNull String verbIdFk) {
        this.verbIdFk = verbIdFk;
    }
}

/*
 * Declares Room reads and writes for practice_card_table and card_translations_table, with card
 * lists split on is_Custom (0 or 1) and mostly ordered by last_change, newest first. The List and
 * array queries run on the caller's thread, while Room re-runs the LiveData queries whenever the
 * card table changes.
 */
package com.valvidex.verbMate.roomAndViewModel;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface PracticeCardDao {


    @Insert
    void insert(PracticeCard card);

    @Update
    void update(PracticeCard ... cards);

    @Delete
    void delete(PracticeCard card);

    @Query("DELETE FROM practice_card_table")
    void deleteAll();

    /**
     * Returns up to 10 cards of either kind, most recently changed first, as an array that is
     * empty when the table is.
     */
    @Query("SELECT * from practice_card_table ORDER BY last_change DESC LIMIT 10")
    PracticeCard [] getAnyPracticeCards();


    /**
     * Returns up to 15 cards with is_Custom = 0, highest streak first.
     */
    @Query("SELECT * from practice_card_table WHERE is_Custom = 0 ORDER BY streak DESC LIMIT 15")
    List<PracticeCard> tenWorstdefaultCards();

    /**
     * Returns up to 10 cards with is_Custom = 1, highest streak first.
     */
    @Query("SELECT * from practice_card_table WHERE is_Custom = 1 ORDER BY streak DESC LIMIT 10")
    List<PracticeCard> tenWorstCards();

    @Query("SELECT * from practice_card_table WHERE is_Custom = 0 ORDER BY last_change DESC")
    List<PracticeCard> getDefaultPracticeCards();

    @Query("SELECT * from practice_card_table WHERE is_Custom = 1 ORDER BY last_change DESC")
    List<PracticeCard> getCustomPracticeCards();

    @Query("SELECT * from practice_card_table ORDER BY last_change DESC")
    LiveData<List<PracticeCard>> getAllPracticeCards();

    @Query("SELECT * from practice_card_table WHERE is_Custom = 0 ORDER BY last_change DESC")
    LiveData<List<PracticeCard>> getAllDefaultPracticeCards();

    @Query("SELECT * from practice_card_table WHERE is_Custom =1 ORDER BY last_change DESC")
    LiveData<List<PracticeCard>> getAllCustomPracticeCards();

    /**
     * Returns the row id Room assigns to the inserted translation.
     */
    @Insert
    Long insert(CardTranslation cardTranslation);

    @Query("SELECT * FROM card_translations_table WHERE verb_infinitive = :infinitiveForm")
    List<CardTranslation> getCardTranslations(String infinitiveForm);


    @Update
    void update(CardTranslation ... cardTranslations);

    @Delete
    void deleteCardTranslation(CardTranslation cardTranslation);

    /**
     * Sets is_Checked on the card with the given id, with no effect when none matches.
     */
    @Query("UPDATE practice_card_table SET is_Checked = :isChecked WHERE id = :id")
    void changeCardChecked(boolean isChecked, int id);



}

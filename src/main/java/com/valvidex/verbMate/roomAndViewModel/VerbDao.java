/*
 * Declares Room access to verb_table and to the verb_translations_table and verb_tenses_table rows
 * tied to a verb through verb_infinitive. Every method runs on the caller's thread except
 * getAllVerbs, whose LiveData Room re-runs when verb_table changes.
 */
package com.valvidex.verbMate.roomAndViewModel;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface VerbDao {

    @Insert
    void insert(Verb verb);

    @Update
    void update(Verb ... verbs);

    @Delete
    void deleteVerb(Verb word);

    @Query("DELETE FROM verb_table")
    void deleteAll();

    @Query("SELECT * FROM verb_table ORDER BY infinitive_Form ASC")
    LiveData<List<Verb>> getAllVerbs();

    /**
     * Returns up to 10 verbs in alphabetical order of the infinitive.
     */
    @Query("SELECT * from verb_table ORDER BY infinitive_Form ASC LIMIT 10")
    Verb[] getAnyVerb();

    /**
     * Returns null when no verb has that infinitive; checkIfVerbExists runs the same query.
     */
    @Query("SELECT * FROM verb_table WHERE infinitive_Form = :infVerb")
    Verb getVerb(String infVerb);

    @Insert
    void insert(VerbTranslation verbTranslation);

    /**
     * Returns every verb as a plain list in no set order.
     */
    @Query("SELECT * FROM verb_table")
    List<Verb> getAllVerbsMapped();


    /**
     * Returns null when the verb has no translation in that language.
     */
    @Query("SELECT * FROM verb_translations_table WHERE verb_infinitive = :infinitiveForm AND language_code = :languageCode")
    VerbTranslation getVerbTranslation(String infinitiveForm, String languageCode);

    @Query("SELECT * FROM verb_translations_table WHERE  verb_infinitive = :infinitiveForm ")
    List<VerbTranslation>getVerbTranslations(String infinitiveForm);

    @Query("SELECT * FROM verb_table WHERE infinitive_Form = :infinitive")
    Verb checkIfVerbExists(String infinitive);

    @Insert
    void insert(VerbTense verbTense);

    @Query("SELECT * FROM verb_tenses_table " +
           "WHERE verb_infinitive = :infinitiveForm AND tense = :tense")
    VerbTense getVerbTense(String infinitiveForm, int tense);

    @Query("SELECT * FROM verb_tenses_table " +
            "WHERE verb_infinitive = :infinitiveForm")
    List<VerbTense> getVerbTensesFor(String infinitiveForm);

    @Query("SELECT * FROM verb_tenses_table")
    List<VerbTense> getAllVerbeTenses();

    /**
     * With REPLACE, an update that hits a uniqueness conflict replaces the conflicting row instead
     * of failing.
     */
    @Update (onConflict = OnConflictStrategy.REPLACE)
    void update(VerbTense ...verbTense);

    @Update
    void update(VerbTranslation... translations);


    @Delete
    void deleteVerbTense(VerbTense verbTense);

    @Delete
    void deleteVerbTranslation(VerbTranslation verbTranslation);

    /**
     * Deletes by primary id and does nothing when no row matches.
     */
    @Query("DELETE FROM verb_tenses_table " +
            "WHERE id = :id")
    void deleteTenseWithId(int id);

    @Query("SELECT id FROM verb_tenses_table " +
            "WHERE verb_infinitive = :infinitiveForm AND tense = :tense")
    int checkIfVerbTenseExists(String infinitiveForm, int tense);


}

/*
 * Gives each Spanish verb form a plain int id and translates between those ids, display labels and
 * tense groups. The ids are chained from EMPTY, so they run without gaps from 0 for the infinitive
 * up to 138, and each conjugated group holds five or six consecutive ids. allTenseForms builds the
 * ordered list of group labels from Android string resources, and tenseGroups turns one of those
 * labels back into the ids of its group. tenseIdToGroup maps a single id to a group number, and
 * tenseForm gives a fixed Spanish label for a single id. Every field and method is static and
 * final data is never changed, so no call depends on an earlier one.
 */
package com.valvidex.verbMate.helpers;

import android.content.Context;

import com.valvidex.verbMate.R;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Holds only static constants and static methods and has no instance fields, so every member is
 * used through the class name without creating an object.
 */
public class Conjugations {
    /**
     * Sits one below the first real id, so it can never collide with a form. tenseIdToGroup
     * returns it for an unknown id, and tenseForm falls through to its error text when given it
     * because no case matches -1.
     */
    public static final int EMPTY = -1;
    /**
     * Each id is the previous one plus one, starting at EMPTY + 1 = 0, so values depend only on
     * declaration order. Inserting or removing a line shifts every id below it, and any raw int
     * kept outside these constants would then refer to a different form.
     */
    public static final int INFINITIVE_FORM =                                           (EMPTY + 1);
    /**
     * PRESENT_PARTICLE is 1 and PAST_PARTICLE is 2. tenseGroups returns these two together for the
     * participle label, while the infinitive id 0 is never returned by tenseGroups for any label.
     */
    public static final int PRESENT_PARTICLE =                                          (INFINITIVE_FORM + 1);
    public static final int PAST_PARTICLE =                                             (PRESENT_PARTICLE + 1);
    /**
     * Indicative present runs from 3 to 8. Like every six-person block here, the order is yo, tú,
     * él/ella/usted, nosotros, vosotros, ellos/ellas/ustedes, so the person is the offset from the
     * block start, e.g. IND_PRESENT_NOSOTROS = 3 + 3 = 6.
     */
    public static final int IND_PRESENT_YO =                                            (PAST_PARTICLE + 1);
    public static final int IND_PRESENT_TU =                                            (IND_PRESENT_YO + 1);
    public static final int IND_PRESENT_EL_ELLA_USTED =                                 (IND_PRESENT_TU + 1);
    public static final int IND_PRESENT_NOSOTROS =                                      (IND_PRESENT_EL_ELLA_USTED + 1);
    public static final int IND_PRESENT_VOSOTROS =                                      (IND_PRESENT_NOSOTROS + 1);
    public static final int IND_PRESENT_ELLOS_ELLAS_USTEDES =                           (IND_PRESENT_VOSOTROS + 1);
    /**
     * Indicative preterite starts right after IND_PRESENT_ELLOS_ELLAS_USTEDES (8), so it covers 9
     * to 14.
     */
    public static final int IND_PRETERITE_YO =                                          (IND_PRESENT_ELLOS_ELLAS_USTEDES + 1);
    public static final int IND_PRETERITE_TU =                                          (IND_PRETERITE_YO + 1);
    public static final int IND_PRETERITE_EL_ELLA_USTED =                               (IND_PRETERITE_TU + 1);
    public static final int IND_PRETERITE_NOSOTROS =                                    (IND_PRETERITE_EL_ELLA_USTED + 1);
    public static final int IND_PRETERITE_VOSOTROS =                                    (IND_PRETERITE_NOSOTROS + 1);
    public static final int IND_PRETERITE_ELLOS_ELLAS_USTEDES =                         (IND_PRETERITE_VOSOTROS + 1);
    /**
     * Indicative imperfect covers 15 to 20; IND_IMPERFECT_VOSOTROS is 15 + 4 = 19.
     */
    public static final int IND_IMPERFECT_YO =                                          (IND_PRETERITE_ELLOS_ELLAS_USTEDES + 1);
    public static final int IND_IMPERFECT_TU =                                          (IND_IMPERFECT_YO + 1);
    public static final int IND_IMPERFECT_EL_ELLA_USTED =                               (IND_IMPERFECT_TU + 1);
    public static final int IND_IMPERFECT_NOSOTROS =                                    (IND_IMPERFECT_EL_ELLA_USTED + 1);
    public static final int IND_IMPERFECT_VOSOTROS =                                    (IND_IMPERFECT_NOSOTROS + 1);
    public static final int IND_IMPERFECT_ELLOS_ELLAS_USTEDES =                         (IND_IMPERFECT_VOSOTROS + 1);
    /**
     * Indicative conditional covers 21 to 26.
     */
    public static final int IND_CONDITIONAL_YO =                                        (IND_IMPERFECT_ELLOS_ELLAS_USTEDES + 1);
    public static final int IND_CONDITIONAL_TU =                                        (IND_CONDITIONAL_YO + 1);
    public static final int IND_CONDITIONAL_EL_ELLA_USTED =                             (IND_CONDITIONAL_TU + 1);
    public static final int IND_CONDITIONAL_NOSOTROS =                                  (IND_CONDITIONAL_EL_ELLA_USTED + 1);
    public static final int IND_CONDITIONAL_VOSOTROS =                                  (IND_CONDITIONAL_NOSOTROS + 1);
    public static final int IND_CONDITIONAL_ELLOS_ELLAS_USTEDES =                       (IND_CONDITIONAL_VOSOTROS + 1);
    /**
     * Indicative future covers 27 to 32, ending the indicative ids.
     */
    public static final int IND_FUTURE_YO =                                             (IND_CONDITIONAL_ELLOS_ELLAS_USTEDES + 1);
    public static final int IND_FUTURE_TU =                                             (IND_FUTURE_YO + 1);
    public static final int IND_FUTURE_EL_ELLA_USTED =                                  (IND_FUTURE_TU + 1);
    public static final int IND_FUTURE_NOSOTROS =                                       (IND_FUTURE_EL_ELLA_USTED + 1);
    public static final int IND_FUTURE_VOSOTROS =                                       (IND_FUTURE_NOSOTROS + 1);
    public static final int IND_FUTURE_ELLOS_ELLAS_USTEDES =                            (IND_FUTURE_VOSOTROS + 1);
    /**
     * Subjunctive present covers 33 to 38; SUB_PRESENT_TU is 33 + 1 = 34.
     */
    public static final int SUB_PRESENT_YO =                                            (IND_FUTURE_ELLOS_ELLAS_USTEDES + 1);
    public static final int SUB_PRESENT_TU =                                            (SUB_PRESENT_YO + 1);
    public static final int SUB_PRESENT_EL_ELLA_USTED =                                 (SUB_PRESENT_TU + 1);
    public static final int SUB_PRESENT_NOSOTROS =                                      (SUB_PRESENT_EL_ELLA_USTED + 1);
    public static final int SUB_PRESENT_VOSOTROS =                                      (SUB_PRESENT_NOSOTROS + 1);
    public static final int SUB_PRESENT_ELLOS_ELLAS_USTEDES =                           (SUB_PRESENT_VOSOTROS + 1);
    /**
     * Subjunctive imperfect covers 39 to 44.
     */
    public static final int SUB_IMPERFECT_YO =                                          (SUB_PRESENT_ELLOS_ELLAS_USTEDES + 1);
    public static final int SUB_IMPERFECT_TU =                                          (SUB_IMPERFECT_YO + 1);
    public static final int SUB_IMPERFECT_EL_ELLA_USTED =                               (SUB_IMPERFECT_TU + 1);
    public static final int SUB_IMPERFECT_NOSOTROS =                                    (SUB_IMPERFECT_EL_ELLA_USTED + 1);
    public static final int SUB_IMPERFECT_VOSOTROS =                                    (SUB_IMPERFECT_NOSOTROS + 1);
    public static final int SUB_IMPERFECT_ELLOS_ELLAS_USTEDES =                         (SUB_IMPERFECT_VOSOTROS + 1);
    /**
     * Subjunctive future covers 45 to 50.
     */
    public static final int SUB_FUTURE_YO =                                             (SUB_IMPERFECT_ELLOS_ELLAS_USTEDES + 1);
    public static final int SUB_FUTURE_TU =                                             (SUB_FUTURE_YO + 1);
    public static final int SUB_FUTURE_EL_ELLA_USTED =                                  (SUB_FUTURE_TU + 1);
    public static final int SUB_FUTURE_NOSOTROS =                                       (SUB_FUTURE_EL_ELLA_USTED + 1);
    public static final int SUB_FUTURE_VOSOTROS =                                       (SUB_FUTURE_NOSOTROS + 1);
    public static final int SUB_FUTURE_ELLOS_ELLAS_USTEDES =                            (SUB_FUTURE_VOSOTROS + 1);
    /**
     * Affirmative imperative covers 51 to 55 with five persons and no yo: tú, usted, nosotros,
     * vosotros, ustedes. Offsets therefore differ from the six-person blocks, e.g.
     * IMP_AFFIRMATIVE_NOSOTROS is 51 + 2 = 53, not 51 + 3.
     */
    public static final int IMP_AFFIRMATIVE_TU =                                        (SUB_FUTURE_ELLOS_ELLAS_USTEDES + 1);
    public static final int IMP_AFFIRMATIVE_USTED =                                     (IMP_AFFIRMATIVE_TU + 1);
    public static final int IMP_AFFIRMATIVE_NOSOTROS =                                  (IMP_AFFIRMATIVE_USTED + 1);
    public static final int IMP_AFFIRMATIVE_VOSOTROS =                                  (IMP_AFFIRMATIVE_NOSOTROS + 1);
    public static final int IMP_AFFIRMATIVE_USTEDES =                                   (IMP_AFFIRMATIVE_VOSOTROS + 1);
    /**
     * Negative imperative mirrors the affirmative order and covers 56 to 60.
     */
    public static final int IMP_NEGATIVE_TU =                                           (IMP_AFFIRMATIVE_USTEDES + 1);
    public static final int IMP_NEGATIVE_USTED =                                        (IMP_NEGATIVE_TU + 1);
    public static final int IMP_NEGATIVE_NOSOTROS =                                     (IMP_NEGATIVE_USTED + 1);
    public static final int IMP_NEGATIVE_VOSOTROS =                                     (IMP_NEGATIVE_NOSOTROS + 1);
    public static final int IMP_NEGATIVE_USTEDES =                                      (IMP_NEGATIVE_VOSOTROS + 1);
    /**
     * Progressive present covers 61 to 66, starting right after IMP_NEGATIVE_USTEDES (60).
     */
    public static final int PROGR_PRESENT_YO =                                          (IMP_NEGATIVE_USTEDES + 1);
    public static final int PROGR_PRESENT_TU =                                          (PROGR_PRESENT_YO + 1);
    public static final int PROGR_PRESENT_EL_ELLA_USTED =                               (PROGR_PRESENT_TU + 1);
    public static final int PROGR_PRESENT_NOSOTROS =                                    (PROGR_PRESENT_EL_ELLA_USTED + 1);
    public static final int PROGR_PRESENT_VOSOTROS =                                    (PROGR_PRESENT_NOSOTROS + 1);
    public static final int PROGR_PRESENT_ELLOS_ELLAS_USTEDES =                         (PROGR_PRESENT_VOSOTROS + 1);
    /**
     * Progressive preterite covers 67 to 72.
     */
    public static final int PROGR_PRETERITE_YO =                                        (PROGR_PRESENT_ELLOS_ELLAS_USTEDES + 1);
    public static final int PROGR_PRETERITE_TU =                                        (PROGR_PRETERITE_YO + 1);
    public static final int PROGR_PRETERITE_EL_ELLA_USTED =                             (PROGR_PRETERITE_TU + 1);
    public static final int PROGR_PRETERITE_NOSOTROS =                                  (PROGR_PRETERITE_EL_ELLA_USTED + 1);
    public static final int PROGR_PRETERITE_VOSOTROS =                                  (PROGR_PRETERITE_NOSOTROS + 1);
    public static final int PROGR_PRETERITE_ELLOS_ELLAS_USTEDES =                       (PROGR_PRETERITE_VOSOTROS + 1);
    /**
     * Progressive imperfect covers 73 to 78.
     */
    public static final int PROGR_IMPERFECT_YO =                                        (PROGR_PRETERITE_ELLOS_ELLAS_USTEDES + 1);
    public static final int PROGR_IMPERFECT_TU =                                        (PROGR_IMPERFECT_YO + 1);
    public static final int PROGR_IMPERFECT_EL_ELLA_USTED =                             (PROGR_IMPERFECT_TU + 1);
    public static final int PROGR_IMPERFECT_NOSOTROS =                                  (PROGR_IMPERFECT_EL_ELLA_USTED + 1);
    public static final int PROGR_IMPERFECT_VOSOTROS =                                  (PROGR_IMPERFECT_NOSOTROS + 1);
    public static final int PROGR_IMPERFECT_ELLOS_ELLAS_USTEDES =                       (PROGR_IMPERFECT_VOSOTROS + 1);
    /**
     * Progressive conditional covers 79 to 84.
     */
    public static final int PROGR_CONDITIONAL_YO =                                      (PROGR_IMPERFECT_ELLOS_ELLAS_USTEDES + 1);
    public static final int PROGR_CONDITIONAL_TU =                                      (PROGR_CONDITIONAL_YO + 1);
    public static final int PROGR_CONDITIONAL_EL_ELLA_USTED =                           (PROGR_CONDITIONAL_TU + 1);
    public static final int PROGR_CONDITIONAL_NOSOTROS =                                (PROGR_CONDITIONAL_EL_ELLA_USTED + 1);
    public static final int PROGR_CONDITIONAL_VOSOTROS =                                (PROGR_CONDITIONAL_NOSOTROS + 1);
    public static final int PROGR_CONDITIONAL_ELLOS_ELLAS_USTEDES =                     (PROGR_CONDITIONAL_VOSOTROS + 1);
    /**
     * Progressive future covers 85 to 90.
     */
    public static final int PROGR_FUTURE_YO =                                           (PROGR_CONDITIONAL_ELLOS_ELLAS_USTEDES + 1);
    public static final int PROGR_FUTURE_TU =                                           (PROGR_FUTURE_YO + 1);
    public static final int PROGR_FUTURE_EL_ELLA_USTED =                                (PROGR_FUTURE_TU + 1);
    public static final int PROGR_FUTURE_NOSOTROS =                                     (PROGR_FUTURE_EL_ELLA_USTED + 1);
    public static final int PROGR_FUTURE_VOSOTROS =                                     (PROGR_FUTURE_NOSOTROS + 1);
    public static final int PROGR_FUTURE_ELLOS_ELLAS_USTEDES =                          (PROGR_FUTURE_VOSOTROS + 1);
    /**
     * Perfect present covers 91 to 96; PERF_PRESENT_EL_ELLA_USTED is 91 + 2 = 93.
     */
    public static final int PERF_PRESENT_YO =                                           (PROGR_FUTURE_ELLOS_ELLAS_USTEDES + 1);
    public static final int PERF_PRESENT_TU =                                           (PERF_PRESENT_YO + 1);
    public static final int PERF_PRESENT_EL_ELLA_USTED =                                (PERF_PRESENT_TU + 1);
    public static final int PERF_PRESENT_NOSOTROS =                                     (PERF_PRESENT_EL_ELLA_USTED + 1);
    public static final int PERF_PRESENT_VOSOTROS =                                     (PERF_PRESENT_NOSOTROS + 1);
    public static final int PERF_PRESENT_ELLOS_ELLAS_USTEDES =                          (PERF_PRESENT_VOSOTROS + 1);
    /**
     * Perfect preterite covers 97 to 102.
     */
    public static final int PERF_PRETERITE_YO =                                         (PERF_PRESENT_ELLOS_ELLAS_USTEDES + 1);
    public static final int PERF_PRETERITE_TU =                                         (PERF_PRETERITE_YO + 1);
    public static final int PERF_PRETERITE_EL_ELLA_USTED =                              (PERF_PRETERITE_TU + 1);
    public static final int PERF_PRETERITE_NOSOTROS =                                   (PERF_PRETERITE_EL_ELLA_USTED + 1);
    public static final int PERF_PRETERITE_VOSOTROS =                                   (PERF_PRETERITE_NOSOTROS + 1);
    public static final int PERF_PRETERITE_ELLOS_ELLAS_USTEDES =                        (PERF_PRETERITE_VOSOTROS + 1);
    /**
     * Perfect past covers 103 to 108.
     */
    public static final int PERF_PAST_YO =                                              (PERF_PRETERITE_ELLOS_ELLAS_USTEDES + 1);
    public static final int PERF_PAST_TU =                                              (PERF_PAST_YO + 1);
    public static final int PERF_PAST_EL_ELLA_USTED =                                   (PERF_PAST_TU + 1);
    public static final int PERF_PAST_NOSOTROS =                                        (PERF_PAST_EL_ELLA_USTED + 1);
    public static final int PERF_PAST_VOSOTROS =                                        (PERF_PAST_NOSOTROS + 1);
    public static final int PERF_PAST_ELLOS_ELLAS_USTEDES =                             (PERF_PAST_VOSOTROS + 1);
    /**
     * Perfect conditional covers 109 to 114.
     */
    public static final int PERF_CONDITIONAL_YO =                                       (PERF_PAST_ELLOS_ELLAS_USTEDES + 1);
    public static final int PERF_CONDITIONAL_TU =                                       (PERF_CONDITIONAL_YO + 1);
    public static final int PERF_CONDITIONAL_EL_ELLA_USTED =                            (PERF_CONDITIONAL_TU + 1);
    public static final int PERF_CONDITIONAL_NOSOTROS =                                 (PERF_CONDITIONAL_EL_ELLA_USTED + 1);
    public static final int PERF_CONDITIONAL_VOSOTROS =                                 (PERF_CONDITIONAL_NOSOTROS + 1);
    public static final int PERF_CONDITIONAL_ELLOS_ELLAS_USTEDES =                      (PERF_CONDITIONAL_VOSOTROS + 1);
    /**
     * Perfect future covers 115 to 120.
     */
    public static final int PERF_FUTURE_YO =                                            (PERF_CONDITIONAL_ELLOS_ELLAS_USTEDES + 1);
    public static final int PERF_FUTURE_TU =                                            (PERF_FUTURE_YO + 1);
    public static final int PERF_FUTURE_EL_ELLA_USTED =                                 (PERF_FUTURE_TU + 1);
    public static final int PERF_FUTURE_NOSOTROS =                                      (PERF_FUTURE_EL_ELLA_USTED + 1);
    public static final int PERF_FUTURE_VOSOTROS =                                      (PERF_FUTURE_NOSOTROS + 1);
    public static final int PERF_FUTURE_ELLOS_ELLAS_USTEDES =                           (PERF_FUTURE_VOSOTROS + 1);
    /**
     * Perfect subjunctive present covers 121 to 126.
     */
    public static final int PFSUB_PRESENT_YO =                                          (PERF_FUTURE_ELLOS_ELLAS_USTEDES + 1);
    public static final int PFSUB_PRESENT_TU =                                          (PFSUB_PRESENT_YO + 1);
    public static final int PFSUB_PRESENT_EL_ELLA_USTED =                               (PFSUB_PRESENT_TU + 1);
    public static final int PFSUB_PRESENT_NOSOTROS =                                    (PFSUB_PRESENT_EL_ELLA_USTED + 1);
    public static final int PFSUB_PRESENT_VOSOTROS =                                    (PFSUB_PRESENT_NOSOTROS + 1);
    public static final int PFSUB_PRESENT_ELLOS_ELLAS_USTEDES =                         (PFSUB_PRESENT_VOSOTROS + 1);
    /**
     * Perfect subjunctive past covers 127 to 132.
     */
    public static final int PFSUB_PAST_YO =                                             (PFSUB_PRESENT_ELLOS_ELLAS_USTEDES + 1);
    public static final int PFSUB_PAST_TU =                                             (PFSUB_PAST_YO + 1);
    public static final int PFSUB_PAST_EL_ELLA_USTED =                                  (PFSUB_PAST_TU + 1);
    public static final int PFSUB_PAST_NOSOTROS =                                       (PFSUB_PAST_EL_ELLA_USTED + 1);
    public static final int PFSUB_PAST_VOSOTROS =                                       (PFSUB_PAST_NOSOTROS + 1);
    public static final int PFSUB_PAST_ELLOS_ELLAS_USTEDES =                            (PFSUB_PAST_VOSOTROS + 1);
    /**
     * Perfect subjunctive future covers 133 to 138.
     */
    public static final int PFSUB_FUTURE_YO =                                           (PFSUB_PAST_ELLOS_ELLAS_USTEDES + 1);
    public static final int PFSUB_FUTURE_TU =                                           (PFSUB_FUTURE_YO + 1);
    public static final int PFSUB_FUTURE_EL_ELLA_USTED =                                (PFSUB_FUTURE_TU + 1);
    public static final int PFSUB_FUTURE_NOSOTROS =                                     (PFSUB_FUTURE_EL_ELLA_USTED + 1);
    public static final int PFSUB_FUTURE_VOSOTROS =                                     (PFSUB_FUTURE_NOSOTROS + 1);
    /**
     * This is the highest id, 138. A form appended after it would take 139, and tenseForm,
     * tenseGroups and tenseIdToGroup would each need their own entry for it because none of them
     * derives anything from the numbers.
     */
    public static final int PFSUB_FUTURE_ELLOS_ELLAS_USTEDES =                          (PFSUB_FUTURE_VOSOTROS + 1);

    /**
     * Returns a fixed Spanish label for one id, built as the group name, the separator " ~ " and
     * the person. For example, IND_PRETERITE_YO (9) gives "El Pretérito de Indicativo ~ Yo". The
     * labels are literal text written here and are not read through a Context, unlike the group
     * labels that allTenseForms and tenseGroups take from resources. Any int is accepted, and an
     * id with no case gets the error text instead of an exception.
     */
    public static String tenseForm(int tense) {
        // Each case returns at once, so there is no fall-through. An id with no case, such as
        // EMPTY or anything above 138, leaves the switch and reaches the error return.
        switch (tense) {
            // The three non-personal forms get a bare name with no " ~ " person suffix, e.g. 0
            // gives "El Infinitivo".
            case(INFINITIVE_FORM)           : return "El Infinitivo";
            case(PRESENT_PARTICLE)          : return "El Gerundio";
            case(PAST_PARTICLE)             : return "El Participio";
            // Six-person blocks all use the same six suffixes in id order: Yo, Tú, El/Ella/Usted,
            // Nosotros, Vosotros and Ellos/Ustedes. The ELLOS_ELLAS_USTEDES constants are shown
            // with the shorter text.
            case (IND_PRESENT_YO)           : return "El Presente de Indicativo" + " ~ Yo";
            case (IND_PRESENT_TU)           : return "El Presente de Indicativo" + " ~ Tú";
            case (IND_PRESENT_EL_ELLA_USTED): return "El Presente de Indicativo" + " ~ El/Ella/Usted";
            case (IND_PRESENT_NOSOTROS)     : return "El Presente de Indicativo" + " ~ Nosotros";
            case (IND_PRESENT_VOSOTROS)     : return "El Presente de Indicativo" + " ~ Vosotros";
            case (IND_PRESENT_ELLOS_ELLAS_USTEDES) : return "El Presente de Indicativo" + " ~ Ellos/Ustedes";
            case (IND_PRETERITE_YO)                : return "El Pretérito de Indicativo" + " ~ Yo";
            case (IND_PRETERITE_TU)                : return "El Pretérito de Indicativo" + " ~ Tú";
            case (IND_PRETERITE_EL_ELLA_USTED)     : return "El Pretérito de Indicativo" + " ~ El/Ella/Usted";
            case (IND_PRETERITE_NOSOTROS)          : return "El Pretérito de Indicativo" + " ~ Nosotros";
            case (IND_PRETERITE_VOSOTROS)          : return "El Pretérito de Indicativo" + " ~ Vosotros";
            case (IND_PRETERITE_ELLOS_ELLAS_USTEDES) : return "El Pretérito de Indicativo" + " ~ Ellos/Ustedes";
            // e.g. IND_IMPERFECT_NOSOTROS (18) gives "El Imperfecto de Indicativo ~ Nosotros".
            case (IND_IMPERFECT_YO)               : return "El Imperfecto de Indicativo" + " ~ Yo";
            case (IND_IMPERFECT_TU)               : return "El Imperfecto de Indicativo" + " ~ Tú";
            case (IND_IMPERFECT_EL_ELLA_USTED)    : return "El Imperfecto de Indicativo" + " ~ El/Ella/Usted";
            case (IND_IMPERFECT_NOSOTROS)         : return "El Imperfecto de Indicativo" + " ~ Nosotros";
            case (IND_IMPERFECT_VOSOTROS)         : return "El Imperfecto de Indicativo" + " ~ Vosotros";
            case (IND_IMPERFECT_ELLOS_ELLAS_USTEDES) : return "El Imperfecto de Indicativo" + " ~ Ellos/Ustedes";
            case (IND_CONDITIONAL_YO)               : return "El Condicional de Indicativo" + " ~ Yo";
            case (IND_CONDITIONAL_TU)               : return "El Condicional de Indicativo" + " ~ Tú";
            case (IND_CONDITIONAL_EL_ELLA_USTED)    : return "El Condicional de Indicativo" + " ~ El/Ella/Usted";
            case (IND_CONDITIONAL_NOSOTROS)         : return "El Condicional de Indicativo" + " ~ Nosotros";
            case (IND_CONDITIONAL_VOSOTROS)         : return "El Condicional de Indicativo" + " ~ Vosotros";
            case (IND_CONDITIONAL_ELLOS_ELLAS_USTEDES) : return "El Condicional de Indicativo" + " ~ Ellos/Ustedes";
            case (IND_FUTURE_YO)               : return "El Futuro de Indicativo" + " ~ Yo";
            case (IND_FUTURE_TU)               : return "El Futuro de Indicativo" + " ~ Tú";
            case (IND_FUTURE_EL_ELLA_USTED)    : return "El Futuro de Indicativo" + " ~ El/Ella/Usted";
            case (IND_FUTURE_NOSOTROS)         : return "El Futuro de Indicativo" + " ~ Nosotros";
            case (IND_FUTURE_VOSOTROS)         : return "El Futuro de Indicativo" + " ~ Vosotros";
            case (IND_FUTURE_ELLOS_ELLAS_USTEDES) : return "El Futuro de Indicativo" + " ~ Ellos/Ustedes";
            // Subjunctive labels follow the same pattern with "de Subjuntivo", e.g. SUB_PRESENT_TU
            // (34) gives "El Presente de Subjuntivo ~ Tú".
            case (SUB_PRESENT_YO)               : return "El Presente de Subjuntivo" + " ~ Yo";
            case (SUB_PRESENT_TU)               : return "El Presente de Subjuntivo" + " ~ Tú";
            case (SUB_PRESENT_EL_ELLA_USTED)    : return "El Presente de Subjuntivo" + " ~ El/Ella/Usted";
            case (SUB_PRESENT_NOSOTROS)         : return "El Presente de Subjuntivo" + " ~ Nosotros";
            case (SUB_PRESENT_VOSOTROS)         : return "El Presente de Subjuntivo" + " ~ Vosotros";
            case (SUB_PRESENT_ELLOS_ELLAS_USTEDES) : return "El Presente de Subjuntivo" + " ~ Ellos/Ustedes";
            case (SUB_IMPERFECT_YO)               : return "El Imperfecto de Subjuntivo" + " ~ Yo";
            case (SUB_IMPERFECT_TU)               : return "El Imperfecto de Subjuntivo" + " ~ Tú";
            case (SUB_IMPERFECT_EL_ELLA_USTED)    : return "El Imperfecto de Subjuntivo" + " ~ El/Ella/Usted";
            case (SUB_IMPERFECT_NOSOTROS)         : return "El Imperfecto de Subjuntivo" + " ~ Nosotros";
            case (SUB_IMPERFECT_VOSOTROS)         : return "El Imperfecto de Subjuntivo" + " ~ Vosotros";
            case (SUB_IMPERFECT_ELLOS_ELLAS_USTEDES) : return "El Imperfecto de Subjuntivo" + " ~ Ellos/Ustedes";
            case (SUB_FUTURE_YO)               : return "El Futuro de Subjuntivo" + " ~ Yo";
            case (SUB_FUTURE_TU)               : return "El Futuro de Subjuntivo" + " ~ Tú";
            case (SUB_FUTURE_EL_ELLA_USTED)    : return "El Futuro de Subjuntivo" + " ~ El/Ella/Usted";
            case (SUB_FUTURE_NOSOTROS)         : return "El Futuro de Subjuntivo" + " ~ Nosotros";
            case (SUB_FUTURE_VOSOTROS)         : return "El Futuro de Subjuntivo" + " ~ Vosotros";
            case (SUB_FUTURE_ELLOS_ELLAS_USTEDES) : return "El Futuro de Subjuntivo" + " ~ Ellos/Ustedes";
            // Imperative labels have five persons. The usted form takes the same El/Ella/Usted
            // suffix used for the third-person singular of the other blocks, and the ustedes form
            // takes Ellos/Ustedes.
            case (IMP_AFFIRMATIVE_TU)             : return "El Afirmativo de Imperativo" + " ~ Tú";
            case (IMP_AFFIRMATIVE_USTED)          : return "El Afirmativo de Imperativo" + " ~ El/Ella/Usted";
            case (IMP_AFFIRMATIVE_NOSOTROS)       : return "El Afirmativo de Imperativo" + " ~ Nosotros";
            case (IMP_AFFIRMATIVE_VOSOTROS)       : return "El Afirmativo de Imperativo" + " ~ Vosotros";
            case (IMP_AFFIRMATIVE_USTEDES)        : return "El Afirmativo de Imperativo" + " ~ Ellos/Ustedes";
            // e.g. IMP_NEGATIVE_NOSOTROS (58) gives "El Negativo de Imperativo ~ Nosotros".
            case (IMP_NEGATIVE_TU)                : return "El Negativo de Imperativo" + " ~ Tú";
            case (IMP_NEGATIVE_USTED)             : return "El Negativo de Imperativo" + " ~ El/Ella/Usted";
            case (IMP_NEGATIVE_NOSOTROS)          : return "El Negativo de Imperativo" + " ~ Nosotros";
            case (IMP_NEGATIVE_VOSOTROS)          : return "El Negativo de Imperativo" + " ~ Vosotros";
            case (IMP_NEGATIVE_USTEDES)           : return "El Negativo de Imperativo" + " ~ Ellos/Ustedes";
            // Progressive labels all end in "de Continuo/Progresivo" before the person, e.g.
            // PROGR_PRESENT_YO (61) gives "El Presente de Continuo/Progresivo ~ Yo".
            case (PROGR_PRESENT_YO)               : return "El Presente de Continuo/Progresivo" + " ~ Yo";
            case (PROGR_PRESENT_TU)               : return "El Presente de Continuo/Progresivo" + " ~ Tú";
            case (PROGR_PRESENT_EL_ELLA_USTED)    : return "El Presente de Continuo/Progresivo" + " ~ El/Ella/Usted";
            case (PROGR_PRESENT_NOSOTROS)         : return "El Presente de Continuo/Progresivo" + " ~ Nosotros";
            case (PROGR_PRESENT_VOSOTROS)         : return "El Presente de Continuo/Progresivo" + " ~ Vosotros";
            case (PROGR_PRESENT_ELLOS_ELLAS_USTEDES) : return "El Presente de Continuo/Progresivo" + " ~ Ellos/Ustedes";
            case (PROGR_PRETERITE_YO)                : return "El Pretérito de Continuo/Progresivo" + " ~ Yo";
            case (PROGR_PRETERITE_TU)                : return "El Pretérito de Continuo/Progresivo" + " ~ Tú";
            case (PROGR_PRETERITE_EL_ELLA_USTED)     : return "El Pretérito de Continuo/Progresivo" + " ~ El/Ella/Usted";
            case (PROGR_PRETERITE_NOSOTROS)          : return "El Pretérito de Continuo/Progresivo" + " ~ Nosotros";
            case (PROGR_PRETERITE_VOSOTROS)          : return "El Pretérito de Continuo/Progresivo" + " ~ Vosotros";
            case (PROGR_PRETERITE_ELLOS_ELLAS_USTEDES) : return "El Pretérito de Continuo/Progresivo" + " ~ Ellos/Ustedes";
            case (PROGR_IMPERFECT_YO)               : return "El Imperfecto de Continuo/Progresivo" + " ~ Yo";
            case (PROGR_IMPERFECT_TU)               : return "El Imperfecto de Continuo/Progresivo" + " ~ Tú";
            case (PROGR_IMPERFECT_EL_ELLA_USTED)    : return "El Imperfecto de Continuo/Progresivo" + " ~ El/Ella/Usted";
            case (PROGR_IMPERFECT_NOSOTROS)         : return "El Imperfecto de Continuo/Progresivo" + " ~ Nosotros";
            case (PROGR_IMPERFECT_VOSOTROS)         : return "El Imperfecto de Continuo/Progresivo" + " ~ Vosotros";
            case (PROGR_IMPERFECT_ELLOS_ELLAS_USTEDES) : return "El Imperfecto de Continuo/Progresivo" + " ~ Ellos/Ustedes";
            case (PROGR_CONDITIONAL_YO)               : return "El Condicional de Continuo/Progresivo" + " ~ Yo";
            case (PROGR_CONDITIONAL_TU)               : return "El Condicional de Continuo/Progresivo" + " ~ Tú";
            case (PROGR_CONDITIONAL_EL_ELLA_USTED)    : return "El Condicional de Continuo/Progresivo" + " ~ El/Ella/Usted";
            case (PROGR_CONDITIONAL_NOSOTROS)         : return "El Condicional de Continuo/Progresivo" + " ~ Nosotros";
            case (PROGR_CONDITIONAL_VOSOTROS)         : return "El Condicional de Continuo/Progresivo" + " ~ Vosotros";
            case (PROGR_CONDITIONAL_ELLOS_ELLAS_USTEDES) : return "El Condicional de Continuo/Progresivo" + " ~ Ellos/Ustedes";
            case (PROGR_FUTURE_YO)               : return "El Futuro de Continuo/Progresivo" + " ~ Yo";
            case (PROGR_FUTURE_TU)               : return "El Futuro de Continuo/Progresivo" + " ~ Tú";
            case (PROGR_FUTURE_EL_ELLA_USTED)    : return "El Futuro de Continuo/Progresivo" + " ~ El/Ella/Usted";
            case (PROGR_FUTURE_NOSOTROS)         : return "El Futuro de Continuo/Progresivo" + " ~ Nosotros";
            case (PROGR_FUTURE_VOSOTROS)         : return "El Futuro de Continuo/Progresivo" + " ~ Vosotros";
            case (PROGR_FUTURE_ELLOS_ELLAS_USTEDES) : return "El Futuro de Continuo/Progresivo" + " ~ Ellos/Ustedes";
            // Perfect labels use "de Perfecto", e.g. PERF_PAST_VOSOTROS (107) gives "El Pasado de
            // Perfecto ~ Vosotros".
            case (PERF_PRESENT_YO)               : return "El Presente de Perfecto" + " ~ Yo";
            case (PERF_PRESENT_TU)               : return "El Presente de Perfecto" + " ~ Tú";
            case (PERF_PRESENT_EL_ELLA_USTED)    : return "El Presente de Perfecto" + " ~ El/Ella/Usted";
            case (PERF_PRESENT_NOSOTROS)         : return "El Presente de Perfecto" + " ~ Nosotros";
            case (PERF_PRESENT_VOSOTROS)         : return "El Presente de Perfecto" + " ~ Vosotros";
            case (PERF_PRESENT_ELLOS_ELLAS_USTEDES) : return "El Presente de Perfecto" + " ~ Ellos/Ustedes";
            case (PERF_PRETERITE_YO)                : return "El Pretérito de Perfecto" + " ~ Yo";
            case (PERF_PRETERITE_TU)                : return "El Pretérito de Perfecto" + " ~ Tú";
            case (PERF_PRETERITE_EL_ELLA_USTED)     : return "El Pretérito de Perfecto" + " ~ El/Ella/Usted";
            case (PERF_PRETERITE_NOSOTROS)          : return "El Pretérito de Perfecto" + " ~ Nosotros";
            case (PERF_PRETERITE_VOSOTROS)          : return "El Pretérito de Perfecto" + " ~ Vosotros";
            case (PERF_PRETERITE_ELLOS_ELLAS_USTEDES) : return "El Pretérito de Perfecto" + " ~ Ellos/Ustedes";
            case (PERF_PAST_YO)               : return "El Pasado de Perfecto" + " ~ Yo";
            case (PERF_PAST_TU)               : return "El Pasado de Perfecto" + " ~ Tú";
            case (PERF_PAST_EL_ELLA_USTED)    : return "El Pasado de Perfecto" + " ~ El/Ella/Usted";
            case (PERF_PAST_NOSOTROS)         : return "El Pasado de Perfecto" + " ~ Nosotros";
            case (PERF_PAST_VOSOTROS)         : return "El Pasado de Perfecto" + " ~ Vosotros";
            case (PERF_PAST_ELLOS_ELLAS_USTEDES) : return "El Pasado de Perfecto" + " ~ Ellos/Ustedes";
            case (PERF_CONDITIONAL_YO)               : return "El Condicional de Perfecto" + " ~ Yo";
            case (PERF_CONDITIONAL_TU)               : return "El Condicional de Perfecto" + " ~ Tú";
            case (PERF_CONDITIONAL_EL_ELLA_USTED)    : return "El Condicional de Perfecto" + " ~ El/Ella/Usted";
            case (PERF_CONDITIONAL_NOSOTROS)         : return "El Condicional de Perfecto" + " ~ Nosotros";
            case (PERF_CONDITIONAL_VOSOTROS)         : return "El Condicional de Perfecto" + " ~ Vosotros";
            case (PERF_CONDITIONAL_ELLOS_ELLAS_USTEDES) : return "El Condicional de Perfecto" + " ~ Ellos/Ustedes";
            case (PERF_FUTURE_YO)               : return "El Futuro de Perfecto" + " ~ Yo";
            case (PERF_FUTURE_TU)               : return "El Futuro de Perfecto" + " ~ Tú";
            case (PERF_FUTURE_EL_ELLA_USTED)    : return "El Futuro de Perfecto" + " ~ El/Ella/Usted";
            case (PERF_FUTURE_NOSOTROS)         : return "El Futuro de Perfecto" + " ~ Nosotros";
            case (PERF_FUTURE_VOSOTROS)         : return "El Futuro de Perfecto" + " ~ Vosotros";
            case (PERF_FUTURE_ELLOS_ELLAS_USTEDES) : return "El Futuro de Perfecto" + " ~ Ellos/Ustedes";
            // Perfect subjunctive labels put "Perfecto" before "de Subjuntivo", e.g.
            // PFSUB_FUTURE_ELLOS_ELLAS_USTEDES (138) gives "El Futuro Perfecto de Subjuntivo ~
            // Ellos/Ustedes".
            case (PFSUB_PRESENT_YO)               : return "El Presente Perfecto de Subjuntivo" + " ~ Yo";
            case (PFSUB_PRESENT_TU)               : return "El Presente Perfecto de Subjuntivo" + " ~ Tú";
            case (PFSUB_PRESENT_EL_ELLA_USTED)    : return "El Presente Perfecto de Subjuntivo" + " ~ El/Ella/Usted";
            case (PFSUB_PRESENT_NOSOTROS)         : return "El Presente Perfecto de Subjuntivo" + " ~ Nosotros";
            case (PFSUB_PRESENT_VOSOTROS)         : return "El Presente Perfecto de Subjuntivo" + " ~ Vosotros";
            case (PFSUB_PRESENT_ELLOS_ELLAS_USTEDES) : return "El Presente Perfecto de Subjuntivo" + " ~ Ellos/Ustedes";
            case (PFSUB_PAST_YO)               : return "El Pasado Perfecto de Subjuntivo" + " ~ Yo";
            case (PFSUB_PAST_TU)               : return "El Pasado Perfecto de Subjuntivo" + " ~ Tú";
            case (PFSUB_PAST_EL_ELLA_USTED)    : return "El Pasado Perfecto de Subjuntivo" + " ~ El/Ella/Usted";
            case (PFSUB_PAST_NOSOTROS)         : return "El Pasado Perfecto de Subjuntivo" + " ~ Nosotros";
            case (PFSUB_PAST_VOSOTROS)         : return "El Pasado Perfecto de Subjuntivo" + " ~ Vosotros";
            case (PFSUB_PAST_ELLOS_ELLAS_USTEDES) : return "El Pasado Perfecto de Subjuntivo" + " ~ Ellos/Ustedes";
            case (PFSUB_FUTURE_YO)               : return "El Futuro Perfecto de Subjuntivo" + " ~ Yo";
            case (PFSUB_FUTURE_TU)               : return "El Futuro Perfecto de Subjuntivo" + " ~ Tú";
            case (PFSUB_FUTURE_EL_ELLA_USTED)    : return "El Futuro Perfecto de Subjuntivo" + " ~ El/Ella/Usted";
            case (PFSUB_FUTURE_NOSOTROS)         : return "El Futuro Perfecto de Subjuntivo" + " ~ Nosotros";
            case (PFSUB_FUTURE_VOSOTROS)         : return "El Futuro Perfecto de Subjuntivo" + " ~ Vosotros";
            case (PFSUB_FUTURE_ELLOS_ELLAS_USTEDES) : return "El Futuro Perfecto de Subjuntivo" + " ~ Ellos/Ustedes";
        }
        // Reached for EMPTY, any negative value and any id past 138. Callers get this text instead
        // of null or an exception, so an unknown id shows up as visible text.
        return "Error - Tense info could  not be found.";
    }

    /**
     * Builds the ordered list of tense-group labels, reading each one through the given Context
     * from the app's string resources. With type 0 the list has 24 entries: the participle label,
     * five indicative, three subjunctive and two imperative labels, then five progressive, five
     * perfect and three perfect subjunctive. Any other type, negatives included, gives only the
     * first 11. A new list is created on every call, so the caller may change it without affecting
     * later calls.
     */
    public static ArrayList<String> allTenseForms(Context c, int type) {
        ArrayList<String> array = new ArrayList<>();
        // Entries are added in a fixed order, so index 0 is always the participle label and index
        // 1 the indicative present label. Each text comes from the same R.string ids that
        // tenseGroups compares against, so a label taken from this list finds its ids there when
        // both calls see resources of the same configuration.
        array.add(c.getResources().getString(R.string.present_and_past_particles));
        // No label exists for the infinitive, so the infinitive id can never be reached from this
        // list through tenseGroups.
        array.add(c.getResources().getString(R.string.indicative_present));
        array.add(c.getResources().getString(R.string.indicative_preterite));
        array.add(c.getResources().getString(R.string.indicative_imperfect));
        array.add(c.getResources().getString(R.string.indicative_conditional));
        array.add(c.getResources().getString(R.string.indicative_future));
        array.add(c.getResources().getString(R.string.subjunctive_present));
        array.add(c.getResources().getString(R.string.subjunctive_imperfect));
        array.add(c.getResources().getString(R.string.subjunctive_future));
        // The two imperative labels end the part shared by every type, at indices 9 and 10.
        array.add(c.getResources().getString(R.string.imperative_affirmative));
        array.add(c.getResources().getString(R.string.imperative_negative));
        // type 0 also lists the progressive and perfect groups
        if (type == 0) {
            // Progressive labels come before perfect labels, matching the order in which their ids
            // are numbered: 61 onward, then 91 onward.
            array.add(c.getResources().getString(R.string.progressive_present));
            array.add(c.getResources().getString(R.string.progressive_preterite));
            array.add(c.getResources().getString(R.string.progressive_imperfect));
            array.add(c.getResources().getString(R.string.progressive_conditional));
            array.add(c.getResources().getString(R.string.progressive_future));
            array.add(c.getResources().getString(R.string.perfect_present));
            array.add(c.getResources().getString(R.string.perfect_preterite));
            array.add(c.getResources().getString(R.string.perfect_past));
            array.add(c.getResources().getString(R.string.perfect_conditional));
            array.add(c.getResources().getString(R.string.perfect_future));
            // The three perfect subjunctive labels end the list, at indices 21, 22 and 23 when
            // type is 0.
            array.add(c.getResources().getString(R.string.perfect_subjunctive_present));
            array.add(c.getResources().getString(R.string.perfect_subjunctive_past));
            array.add(c.getResources().getString(R.string.perfect_subjunctive_future));
        }
        return array;
    }

    /**
     * Reverses allTenseForms: given one of its labels, returns the ids of that group in ascending
     * order. For example, the indicative preterite label gives [9, 10, 11, 12, 13, 14]. The label
     * is matched with String.equals, so its text must match exactly, including case and accents. A
     * label that matches nothing yields an empty list rather than null, and a null group throws
     * NullPointerException at the first comparison.
     */
    public static LinkedList<Integer> tenseGroups (String group, Context c) {
        // A fresh list is built on each call, and the caller owns it.
        LinkedList<Integer> list = new LinkedList<>();
        // Each branch fetches its resource string again before comparing, so an unmatched label
        // costs one lookup per group, 24 in all, before ending with an empty list. If two
        // resources ever held the same text, the earlier branch would win.
        if (group.equals(c.getResources().getString(R.string.present_and_past_particles))) {
            // The participle group holds only ids 1 and 2, in that order.
            list.add(PRESENT_PARTICLE);
            list.add(PAST_PARTICLE);
        } else if (group.equals(c.getResources().getString(R.string.indicative_present))) {
            // Six-person blocks are added from yo to ellos/ellas/ustedes, which is ascending id
            // order, 3 to 8 here.
            list.add(IND_PRESENT_YO);
            list.add(IND_PRESENT_TU);
            list.add(IND_PRESENT_EL_ELLA_USTED);
            list.add(IND_PRESENT_NOSOTROS);
            list.add(IND_PRESENT_VOSOTROS);
            list.add(IND_PRESENT_ELLOS_ELLAS_USTEDES);
        } else if (group.equals(c.getResources().getString(R.string.indicative_preterite))) {
            // Ids 9 to 14.
            list.add(IND_PRETERITE_YO);
            list.add(IND_PRETERITE_TU);
            list.add(IND_PRETERITE_EL_ELLA_USTED);
            list.add(IND_PRETERITE_NOSOTROS);
            list.add(IND_PRETERITE_VOSOTROS);
            list.add(IND_PRETERITE_ELLOS_ELLAS_USTEDES);
        } else if (group.equals(c.getResources().getString(R.string.indicative_imperfect))) {
            list.add(IND_IMPERFECT_YO);
            list.add(IND_IMPERFECT_TU);
            list.add(IND_IMPERFECT_EL_ELLA_USTED);
            list.add(IND_IMPERFECT_NOSOTROS);
            list.add(IND_IMPERFECT_VOSOTROS);
            list.add(IND_IMPERFECT_ELLOS_ELLAS_USTEDES);
        } else if (group.equals(c.getResources().getString(R.string.indicative_conditional))) {
            list.add(IND_CONDITIONAL_YO);
            list.add(IND_CONDITIONAL_TU);
            list.add(IND_CONDITIONAL_EL_ELLA_USTED);
            list.add(IND_CONDITIONAL_NOSOTROS);
            list.add(IND_CONDITIONAL_VOSOTROS);
            list.add(IND_CONDITIONAL_ELLOS_ELLAS_USTEDES);
        } else if (group.equals(c.getResources().getString(R.string.indicative_future))) {
            list.add(IND_FUTURE_YO);
            list.add(IND_FUTURE_TU);
            list.add(IND_FUTURE_EL_ELLA_USTED);
            list.add(IND_FUTURE_NOSOTROS);
            list.add(IND_FUTURE_VOSOTROS);
            list.add(IND_FUTURE_ELLOS_ELLAS_USTEDES);
        } else if (group.equals(c.getResources().getString(R.string.subjunctive_present))) {
            // Ids 33 to 38.
            list.add(SUB_PRESENT_YO);
            list.add(SUB_PRESENT_TU);
            list.add(SUB_PRESENT_EL_ELLA_USTED);
            list.add(SUB_PRESENT_NOSOTROS);
            list.add(SUB_PRESENT_VOSOTROS);
            list.add(SUB_PRESENT_ELLOS_ELLAS_USTEDES);
        } else if (group.equals(c.getResources().getString(R.string.subjunctive_imperfect))) {
            list.add(SUB_IMPERFECT_YO);
            list.add(SUB_IMPERFECT_TU);
            list.add(SUB_IMPERFECT_EL_ELLA_USTED);
            list.add(SUB_IMPERFECT_NOSOTROS);
            list.add(SUB_IMPERFECT_VOSOTROS);
            list.add(SUB_IMPERFECT_ELLOS_ELLAS_USTEDES);
        } else if (group.equals(c.getResources().getString(R.string.subjunctive_future))) {
            list.add(SUB_FUTURE_YO);
            list.add(SUB_FUTURE_TU);
            list.add(SUB_FUTURE_EL_ELLA_USTED);
            list.add(SUB_FUTURE_NOSOTROS);
            list.add(SUB_FUTURE_VOSOTROS);
            list.add(SUB_FUTURE_ELLOS_ELLAS_USTEDES);
        } else if (group.equals(c.getResources().getString(R.string.imperative_affirmative))) {
            // Imperative groups add five ids each, here 51 to 55, with no yo entry.
            list.add(IMP_AFFIRMATIVE_TU);
            list.add(IMP_AFFIRMATIVE_USTED);
            list.add(IMP_AFFIRMATIVE_NOSOTROS);
            list.add(IMP_AFFIRMATIVE_VOSOTROS);
            list.add(IMP_AFFIRMATIVE_USTEDES);
        } else if (group.equals(c.getResources().getString(R.string.imperative_negative))) {
            // Ids 56 to 60.
            list.add(IMP_NEGATIVE_TU);
            list.add(IMP_NEGATIVE_USTED);
            list.add(IMP_NEGATIVE_NOSOTROS);
            list.add(IMP_NEGATIVE_VOSOTROS);
            list.add(IMP_NEGATIVE_USTEDES);
        } else if (group.equals(c.getResources().getString(R.string.progressive_present))) {
            // Groups from here on are reached only with labels that allTenseForms adds when type
            // is 0, but the matching itself never looks at type, so any caller holding one of
            // these labels gets its ids.
            list.add(PROGR_PRESENT_YO);
            list.add(PROGR_PRESENT_TU);
            list.add(PROGR_PRESENT_EL_ELLA_USTED);
            list.add(PROGR_PRESENT_NOSOTROS);
            list.add(PROGR_PRESENT_VOSOTROS);
            list.add(PROGR_PRESENT_ELLOS_ELLAS_USTEDES);
        } else if (group.equals(c.getResources().getString(R.string.progressive_preterite))) {
            list.add(PROGR_PRETERITE_YO);
            list.add(PROGR_PRETERITE_TU);
            list.add(PROGR_PRETERITE_EL_ELLA_USTED);
            list.add(PROGR_PRETERITE_NOSOTROS);
            list.add(PROGR_PRETERITE_VOSOTROS);
            list.add(PROGR_PRETERITE_ELLOS_ELLAS_USTEDES);
        } else if (group.equals(c.getResources().getString(R.string.progressive_imperfect))) {
            list.add(PROGR_IMPERFECT_YO);
            list.add(PROGR_IMPERFECT_TU);
            list.add(PROGR_IMPERFECT_EL_ELLA_USTED);
            list.add(PROGR_IMPERFECT_NOSOTROS);
            list.add(PROGR_IMPERFECT_VOSOTROS);
            list.add(PROGR_IMPERFECT_ELLOS_ELLAS_USTEDES);
        } else if (group.equals(c.getResources().getString(R.string.progressive_conditional))) {
            list.add(PROGR_CONDITIONAL_YO);
            list.add(PROGR_CONDITIONAL_TU);
            list.add(PROGR_CONDITIONAL_EL_ELLA_USTED);
            list.add(PROGR_CONDITIONAL_NOSOTROS);
            list.add(PROGR_CONDITIONAL_VOSOTROS);
            list.add(PROGR_CONDITIONAL_ELLOS_ELLAS_USTEDES);
        } else if (group.equals(c.getResources().getString(R.string.progressive_future))) {
            list.add(PROGR_FUTURE_YO);
            list.add(PROGR_FUTURE_TU);
            list.add(PROGR_FUTURE_EL_ELLA_USTED);
            list.add(PROGR_FUTURE_NOSOTROS);
            list.add(PROGR_FUTURE_VOSOTROS);
            list.add(PROGR_FUTURE_ELLOS_ELLAS_USTEDES);
        } else if (group.equals(c.getResources().getString(R.string.perfect_present))) {
            // Ids 91 to 96.
            list.add(PERF_PRESENT_YO);
            list.add(PERF_PRESENT_TU);
            list.add(PERF_PRESENT_EL_ELLA_USTED);
            list.add(PERF_PRESENT_NOSOTROS);
            list.add(PERF_PRESENT_VOSOTROS);
            list.add(PERF_PRESENT_ELLOS_ELLAS_USTEDES);
        } else if (group.equals(c.getResources().getString(R.string.perfect_preterite))) {
            list.add(PERF_PRETERITE_YO);
            list.add(PERF_PRETERITE_TU);
            list.add(PERF_PRETERITE_EL_ELLA_USTED);
            list.add(PERF_PRETERITE_NOSOTROS);
            list.add(PERF_PRETERITE_VOSOTROS);
            list.add(PERF_PRETERITE_ELLOS_ELLAS_USTEDES);
        } else if (group.equals(c.getResources().getString(R.string.perfect_past))) {
            list.add(PERF_PAST_YO);
            list.add(PERF_PAST_TU);
            list.add(PERF_PAST_EL_ELLA_USTED);
            list.add(PERF_PAST_NOSOTROS);
            list.add(PERF_PAST_VOSOTROS);
            list.add(PERF_PAST_ELLOS_ELLAS_USTEDES);
        } else if (group.equals(c.getResources().getString(R.string.perfect_conditional))) {
            list.add(PERF_CONDITIONAL_YO);
            list.add(PERF_CONDITIONAL_TU);
            list.add(PERF_CONDITIONAL_EL_ELLA_USTED);
            list.add(PERF_CONDITIONAL_NOSOTROS);
            list.add(PERF_CONDITIONAL_VOSOTROS);
            list.add(PERF_CONDITIONAL_ELLOS_ELLAS_USTEDES);
        } else if (group.equals(c.getResources().getString(R.string.perfect_future))) {
            list.add(PERF_FUTURE_YO);
            list.add(PERF_FUTURE_TU);
            list.add(PERF_FUTURE_EL_ELLA_USTED);
            list.add(PERF_FUTURE_NOSOTROS);
            list.add(PERF_FUTURE_VOSOTROS);
            list.add(PERF_FUTURE_ELLOS_ELLAS_USTEDES);
        } else if (group.equals(c.getResources().getString(R.string.perfect_subjunctive_present))) {
            // Ids 121 to 126.
            list.add(PFSUB_PRESENT_YO);
            list.add(PFSUB_PRESENT_TU);
            list.add(PFSUB_PRESENT_EL_ELLA_USTED);
            list.add(PFSUB_PRESENT_NOSOTROS);
            list.add(PFSUB_PRESENT_VOSOTROS);
            list.add(PFSUB_PRESENT_ELLOS_ELLAS_USTEDES);
        } else if (group.equals(c.getResources().getString(R.string.perfect_subjunctive_past))) {
            list.add(PFSUB_PAST_YO);
            list.add(PFSUB_PAST_TU);
            list.add(PFSUB_PAST_EL_ELLA_USTED);
            list.add(PFSUB_PAST_NOSOTROS);
            list.add(PFSUB_PAST_VOSOTROS);
            list.add(PFSUB_PAST_ELLOS_ELLAS_USTEDES);
        } else if (group.equals(c.getResources().getString(R.string.perfect_subjunctive_future))) {
            // This is the last group checked; its ids are 133 to 138.
            list.add(PFSUB_FUTURE_YO);
            list.add(PFSUB_FUTURE_TU);
            list.add(PFSUB_FUTURE_EL_ELLA_USTED);
            list.add(PFSUB_FUTURE_NOSOTROS);
            list.add(PFSUB_FUTURE_VOSOTROS);
            list.add(PFSUB_FUTURE_ELLOS_ELLAS_USTEDES);
        }
        // The list is empty when no branch matched and holds five or six ids otherwise, except for
        // the two participles.
        return list;
    }

    // Maps a tense id to its group id, or EMPTY if the id is unknown.
    public static int tenseIdToGroup(int tense) {
        // Group numbers count up by one per block in id order. The infinitive is group 0, each
        // participle is its own group (1 and 2), and each block of five or six person ids forms
        // one group from 3 to 25, giving 26 groups in all.
        switch (tense) {
            // Here the infinitive and both participles each get a separate number, while
            // tenseGroups returns the two participles together in one list.
            case INFINITIVE_FORM : return 0;
            case PRESENT_PARTICLE : return 1;
            case PAST_PARTICLE : return 2;
            // Stacked case labels fall through to one shared return, so every id from 3 to 8
            // yields 3. For example, IND_PRESENT_NOSOTROS (6) gives 3.
            case (IND_PRESENT_YO) :
            case (IND_PRESENT_TU) :
            case (IND_PRESENT_EL_ELLA_USTED) :
            case (IND_PRESENT_NOSOTROS) :
            case (IND_PRESENT_VOSOTROS) :
            case (IND_PRESENT_ELLOS_ELLAS_USTEDES) : return 3;
            // e.g. IND_PRETERITE_NOSOTROS (12) gives 4.
            case (IND_PRETERITE_YO) :
            case (IND_PRETERITE_TU) :
            case (IND_PRETERITE_EL_ELLA_USTED) :
            case (IND_PRETERITE_NOSOTROS) :
            case (IND_PRETERITE_VOSOTROS) :
            case (IND_PRETERITE_ELLOS_ELLAS_USTEDES) : return 4;
            case (IND_IMPERFECT_YO) :
            case (IND_IMPERFECT_TU) :
            case (IND_IMPERFECT_EL_ELLA_USTED) :
            case (IND_IMPERFECT_NOSOTROS) :
            case (IND_IMPERFECT_VOSOTROS) :
            case (IND_IMPERFECT_ELLOS_ELLAS_USTEDES) : return 5;
            case (IND_CONDITIONAL_YO) :
            case (IND_CONDITIONAL_TU) :
            case (IND_CONDITIONAL_EL_ELLA_USTED) :
            case (IND_CONDITIONAL_NOSOTROS) :
            case (IND_CONDITIONAL_VOSOTROS) :
            case (IND_CONDITIONAL_ELLOS_ELLAS_USTEDES) : return 6;
            case (IND_FUTURE_YO) :
            case (IND_FUTURE_TU) :
            case (IND_FUTURE_EL_ELLA_USTED) :
            case (IND_FUTURE_NOSOTROS) :
            case (IND_FUTURE_VOSOTROS) :
            case (IND_FUTURE_ELLOS_ELLAS_USTEDES) : return 7;
            // Subjunctive groups 8 to 10 cover ids 33 to 50, six per group.
            case (SUB_PRESENT_YO) :
            case (SUB_PRESENT_TU) :
            case (SUB_PRESENT_EL_ELLA_USTED) :
            case (SUB_PRESENT_NOSOTROS) :
            case (SUB_PRESENT_VOSOTROS) :
            case (SUB_PRESENT_ELLOS_ELLAS_USTEDES) : return 8;
            case (SUB_IMPERFECT_YO) :
            case (SUB_IMPERFECT_TU) :
            case (SUB_IMPERFECT_EL_ELLA_USTED) :
            case (SUB_IMPERFECT_NOSOTROS) :
            case (SUB_IMPERFECT_VOSOTROS) :
            case (SUB_IMPERFECT_ELLOS_ELLAS_USTEDES) : return 9;
            case (SUB_FUTURE_YO) :
            case (SUB_FUTURE_TU) :
            case (SUB_FUTURE_EL_ELLA_USTED) :
            case (SUB_FUTURE_NOSOTROS) :
            case (SUB_FUTURE_VOSOTROS) :
            case (SUB_FUTURE_ELLOS_ELLAS_USTEDES) : return 10;
            // Imperative blocks have five labels each: ids 51 to 55 give 11 and ids 56 to 60 give
            // 12.
            case (IMP_AFFIRMATIVE_TU) :
            case (IMP_AFFIRMATIVE_USTED) :
            case (IMP_AFFIRMATIVE_NOSOTROS) :
            case (IMP_AFFIRMATIVE_VOSOTROS) :
            case (IMP_AFFIRMATIVE_USTEDES) : return 11;
            case (IMP_NEGATIVE_TU) :
            case (IMP_NEGATIVE_USTED) :
            case (IMP_NEGATIVE_NOSOTROS) :
            case (IMP_NEGATIVE_VOSOTROS) :
            case (IMP_NEGATIVE_USTEDES) : return 12;
            // Progressive groups 13 to 17 cover ids 61 to 90, six per group; e.g.
            // PROGR_CONDITIONAL_TU (80) gives 16.
            case (PROGR_PRESENT_YO) :
            case (PROGR_PRESENT_TU) :
            case (PROGR_PRESENT_EL_ELLA_USTED) :
            case (PROGR_PRESENT_NOSOTROS) :
            case (PROGR_PRESENT_VOSOTROS) :
            case (PROGR_PRESENT_ELLOS_ELLAS_USTEDES) : return 13;
            case (PROGR_PRETERITE_YO) :
            case (PROGR_PRETERITE_TU) :
            case (PROGR_PRETERITE_EL_ELLA_USTED) :
            case (PROGR_PRETERITE_NOSOTROS) :
            case (PROGR_PRETERITE_VOSOTROS) :
            case (PROGR_PRETERITE_ELLOS_ELLAS_USTEDES) : return 14;
            case (PROGR_IMPERFECT_YO) :
            case (PROGR_IMPERFECT_TU) :
            case (PROGR_IMPERFECT_EL_ELLA_USTED) :
            case (PROGR_IMPERFECT_NOSOTROS) :
            case (PROGR_IMPERFECT_VOSOTROS) :
            case (PROGR_IMPERFECT_ELLOS_ELLAS_USTEDES) : return 15;
            case (PROGR_CONDITIONAL_YO) :
            case (PROGR_CONDITIONAL_TU) :
            case (PROGR_CONDITIONAL_EL_ELLA_USTED) :
            case (PROGR_CONDITIONAL_NOSOTROS) :
            case (PROGR_CONDITIONAL_VOSOTROS) :
            case (PROGR_CONDITIONAL_ELLOS_ELLAS_USTEDES) : return 16;
            case (PROGR_FUTURE_YO) :
            case (PROGR_FUTURE_TU) :
            case (PROGR_FUTURE_EL_ELLA_USTED) :
            case (PROGR_FUTURE_NOSOTROS) :
            case (PROGR_FUTURE_VOSOTROS) :
            case (PROGR_FUTURE_ELLOS_ELLAS_USTEDES) : return 17;
            // Perfect groups 18 to 22 cover ids 91 to 120.
            case (PERF_PRESENT_YO) :
            case (PERF_PRESENT_TU) :
            case (PERF_PRESENT_EL_ELLA_USTED) :
            case (PERF_PRESENT_NOSOTROS) :
            case (PERF_PRESENT_VOSOTROS) :
            case (PERF_PRESENT_ELLOS_ELLAS_USTEDES) : return 18;
            case (PERF_PRETERITE_YO) :
            case (PERF_PRETERITE_TU) :
            case (PERF_PRETERITE_EL_ELLA_USTED) :
            case (PERF_PRETERITE_NOSOTROS) :
            case (PERF_PRETERITE_VOSOTROS) :
            case (PERF_PRETERITE_ELLOS_ELLAS_USTEDES) : return 19;
            case (PERF_PAST_YO) :
            case (PERF_PAST_TU) :
            case (PERF_PAST_EL_ELLA_USTED) :
            case (PERF_PAST_NOSOTROS) :
            case (PERF_PAST_VOSOTROS) :
            case (PERF_PAST_ELLOS_ELLAS_USTEDES) : return 20;
            case (PERF_CONDITIONAL_YO) :
            case (PERF_CONDITIONAL_TU) :
            case (PERF_CONDITIONAL_EL_ELLA_USTED) :
            case (PERF_CONDITIONAL_NOSOTROS) :
            case (PERF_CONDITIONAL_VOSOTROS) :
            case (PERF_CONDITIONAL_ELLOS_ELLAS_USTEDES) : return 21;
            case (PERF_FUTURE_YO) :
            case (PERF_FUTURE_TU) :
            case (PERF_FUTURE_EL_ELLA_USTED) :
            case (PERF_FUTURE_NOSOTROS) :
            case (PERF_FUTURE_VOSOTROS) :
            case (PERF_FUTURE_ELLOS_ELLAS_USTEDES) : return 22;
            // Perfect subjunctive groups 23 to 25 cover ids 121 to 138.
            case (PFSUB_PRESENT_YO) :
            case (PFSUB_PRESENT_TU) :
            case (PFSUB_PRESENT_EL_ELLA_USTED) :
            case (PFSUB_PRESENT_NOSOTROS) :
            case (PFSUB_PRESENT_VOSOTROS) :
            case (PFSUB_PRESENT_ELLOS_ELLAS_USTEDES) : return 23;
            case (PFSUB_PAST_YO) :
            case (PFSUB_PAST_TU) :
            case (PFSUB_PAST_EL_ELLA_USTED) :
            case (PFSUB_PAST_NOSOTROS) :
            case (PFSUB_PAST_VOSOTROS) :
            case (PFSUB_PAST_ELLOS_ELLAS_USTEDES) : return 24;
            // PFSUB_FUTURE_ELLOS_ELLAS_USTEDES, id 138, is the highest id handled.
            case (PFSUB_FUTURE_YO) :
            case (PFSUB_FUTURE_TU) :
            case (PFSUB_FUTURE_EL_ELLA_USTED) :
            case (PFSUB_FUTURE_NOSOTROS) :
            case (PFSUB_FUTURE_VOSOTROS) :
            case (PFSUB_FUTURE_ELLOS_ELLAS_USTEDES) : return 25;
        }
        // Reached for EMPTY, any negative value and anything above 138; e.g. 139 returns -1.
        // Because every valid group is 0 or more, a result equal to EMPTY always means the id was
        // not recognized.
        return EMPTY;
    }
}

/*
 * Builds Spanish verb conjugations from an infinitive with a regular -ar, -er or -ir ending,
 * reflexive or not, and stores them in the Verb's tense map under integer keys. verbTenseGenerator
 * fills keys 0 to 60 and skips any key already present, so forms stored beforehand are kept and
 * feed the tenses built from other keys. The present subjunctive is built from key 3, the
 * imperfect and future subjunctive from key 14, and the imperatives from keys 5 and 34 to 38.
 * advanceVerbConjugation builds compound forms 61 to 138 from a fixed auxiliary word plus the
 * participle at key 1 or 2, so those keys must be filled first. All working state lives in static
 * fields that each call to verbTenseGenerator overwrites.
 */
package com.valvidex.verbMate.helpers;

import android.util.Log;

import com.valvidex.verbMate.roomAndViewModel.Verb;

/**
 * Has no instance state: every field and method is static, and the two public methods are the
 * entry points.
 */
public class VerbTenseGenerator {

    private static final String TAG = "VerbTenseGenerator";

    /**
     * Ending code of the verb now being conjugated, set only by verbType and read by every ending
     * helper to choose -ar or -er/-ir endings; it starts at -1, which matches no case in the
     * helpers' switches.
     */
    private static int VERB_ENDING = -1;
    private static final int AR_ENDING = 1;
    private static final int ER_ENDING = 2;
    private static final int IR_ENDING = 3;
    /**
     * The reflexive codes 4 to 6 sit above the plain codes 1 to 3, so the test VERB_ENDING >=
     * ARSE_ENDING used below picks out exactly the reflexive verbs.
     */
    private static final int ARSE_ENDING = 4;
    private static final int ERSE_ENDING = 5;
    private static final int IRSE_ENDING = 6;

    /**
     * Infinitive of the verb being conjugated, copied from the Verb at the start of
     * verbTenseGenerator and read by createStem, verbType and the helpers that work on the whole
     * infinitive.
     */
    private static String mVerb;
    /**
     * Infinitive less its ending, for example "habl" for "hablar" and "lav" for "lavarse"; all
     * regular endings are appended to it.
     */
    private static String mVerbStem;
    /**
     * Key of the form being generated, set in the loop just before each helper call; the helpers
     * read it instead of taking it as a parameter to know which person to produce.
     */
    private static int mCurrentVerbForm = -1;

    /**
     * Fills every missing key from 0 to 60 of the verb's tense map and returns the same Verb
     * object that was passed in. Keys are grouped by six persons per tense, in the order yo, tú,
     * él, nosotros, vosotros, ellos, as the endings below show: 3 to 8 present, 9 to 14 preterite,
     * 15 to 20 imperfect, 21 to 26 conditional, 27 to 32 future, 33 to 38 present subjunctive, 39
     * to 44 imperfect subjunctive, 45 to 50 future subjunctive, then five imperative persons each
     * for affirmative and negative.
     */
    public static Verb verbTenseGenerator(Verb v){

        // Replaces the infinitive left by the previous call, so every later step works on this
        // verb.
        mVerb = v.getInfinitiveForm();

        // Must run before the loop because it sets both mVerbStem and, through verbType,
        // VERB_ENDING, which every helper reads.
        createStem();

        // Keys are visited in rising order, which the derived tenses depend on: key 3 is in place
        // before 33 to 38 read it, key 14 before 39 to 50 read it, and 34 to 38 before the
        // imperatives at 51 to 60 read them.
        for(int i = 0; i < 61; i++){
            // A key already in the map is left as it is, so a stored irregular form is not
            // overwritten and is used when later keys are derived from it.
            if(!v.getVerbTenses().containsKey(i)){
                mCurrentVerbForm = i;
                switch (mCurrentVerbForm){
                    case 0:
                        // Key 0 holds the infinitive itself, reflexive "se" included.
                        v.setTenseForm(0, mVerb);
                        break;
                    case 1:
                        v.setTenseForm(1, presentParticle(mVerbStem));
                        break;
                    case 2:
                        v.setTenseForm(2, pastParticle(mVerbStem));
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        // Present indicative is built on the stem: "hablar" gives "hablo",
                        // "hablas", "habla", "hablamos", "habláis", "hablan".
                        v.setTenseForm(mCurrentVerbForm, indPresentForm(mVerbStem));
                        break;
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        // Preterite is built on the stem, for example "comer" gives "comí" for yo
                        // and "comieron" for ellos.
                        v.setTenseForm(mCurrentVerbForm, indPreteriteForm(mVerbStem));
                        break;
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                        // Imperfect is built on the stem, for example "hablar" gives "hablaba" and
                        // "vivir" gives "vivía".
                        v.setTenseForm(mCurrentVerbForm, indImperfectForm(mVerbStem));
                        break;
                    case 21:
                    case 22:
                    case 23:
                    case 24:
                    case 25:
                    case 26:
                        // The conditional and future add their endings to the whole infinitive,
                        // not to the stem, less the "se" of a reflexive one. For example, "hablar"
                        // becomes "hablaría" and "lavarse" becomes "lavaría".
                        v.setTenseForm(mCurrentVerbForm, indConditionalForm(VERB_ENDING >= ARSE_ENDING ? mVerb.substring(0, mVerb.length()-2) : mVerb));
                        break;
                    case 27:
                    case 28:
                    case 29:
                    case 30:
                    case 31:
                    case 32:
                        // Uses the same infinitive base as the conditional above, so "comer" gives
                        // "comeré" and "lavarse" gives "lavaré".
                        v.setTenseForm(mCurrentVerbForm, indFutureForm(VERB_ENDING >= ARSE_ENDING ? mVerb.substring(0, mVerb.length()-2) : mVerb));
                        break;
                    case 33:
                    case 34:
                    case 35:
                    case 36:
                    case 37:
                    case 38:
                        // Derived from the yo present at key 3 rather than the stem, so a stored
                        // irregular yo form carries over.
                        v.setTenseForm(mCurrentVerbForm, subPresentForm(v));
                        break;
                    case 39:
                    case 40:
                    case 41:
                    case 42:
                    case 43:
                    case 44:
                        // Derived from the ellos preterite at key 14, which was filled earlier in
                        // this loop if it was missing.
                        v.setTenseForm(mCurrentVerbForm, subImperfectForm(v));
                        break;
                    case 45:
                    case 46:
                    case 47:
                    case 48:
                    case 49:
                    case 50:
                        // Also derived from key 14, the same base as the imperfect subjunctive.
                        v.setTenseForm(mCurrentVerbForm, subFutureForm(v));
                        break;
                    case 51:
                    case 52:
                    case 53:
                    case 54:
                    case 55:
                        // Only five keys here, one per imperative person: tú, usted, nosotros,
                        // vosotros, ustedes.
                        v.setTenseForm(mCurrentVerbForm, impAffirmativeForm(v));
                        break;
                    case 56:
                    case 57:
                    case 58:
                    case 59:
                    case 60:
                        // Built from the present subjunctive keys 34 to 38, which the loop has
                        // already filled.
                        v.setTenseForm(mCurrentVerbForm, impNegativeForm(v));
                        break;
                }
            }
        }
        // The argument has been changed in place; the return value is the same reference.
        return v;
    }

    /**
     * Prefixes "no " to the present subjunctive one key lower in the 34 to 38 range: key 56 (tú)
     * takes key 34, so "hablar" gives "no hables", and key 59 (vosotros) takes 37, giving "no
     * habléis".
     */
    private static String impNegativeForm(Verb v) {
        String impNeg = "no ";
        if(mCurrentVerbForm == 56){
            impNeg =  impNeg.concat(v.getVerbTenses().get(34));
        } else if (mCurrentVerbForm == 57){
            impNeg = impNeg.concat(v.getVerbTenses().get(35));
        } else if (mCurrentVerbForm == 58){
            impNeg = impNeg.concat(v.getVerbTenses().get(36));
        } else if (mCurrentVerbForm == 59){
            impNeg = impNeg.concat(v.getVerbTenses().get(37));
        } else if (mCurrentVerbForm == 60){
            impNeg = impNeg.concat(v.getVerbTenses().get(38));
        }
        return impNeg;
    }

    /**
     * The tú form (51) reuses the él present at key 5 ("habla"); usted, nosotros and ustedes (52,
     * 53, 55) reuse the present subjunctive at 35, 36 and 38 ("hable", "hablemos", "hablen"); only
     * vosotros (54) is built from the infinitive.
     */
    private static String impAffirmativeForm(Verb v) {
        String impAffForm = null;
        if(mCurrentVerbForm == 51){
            impAffForm = v.getVerbTenses().get(5);
        } else if(mCurrentVerbForm == 52){
            impAffForm = v.getVerbTenses().get(35);
        } else if (mCurrentVerbForm == 53){
            impAffForm = v.getVerbTenses().get(36);
        } else if (mCurrentVerbForm == 54){
            // Drops the final letter of the infinitive, and the "se" of a reflexive one, and
            // appends "d", so "hablar" becomes "hablad" and "lavarse" becomes "lavad".
            impAffForm = mVerb.substring(0, mVerb.length() - (VERB_ENDING >= ARSE_ENDING ? 3 : 1));
            impAffForm = impAffForm.concat("d");
        } else if(mCurrentVerbForm == 55){
            impAffForm = v.getVerbTenses().get(38);
        }
        return impAffForm;
    }

    /**
     * Takes the ellos preterite at key 14, drops "ron" and adds the future subjunctive ending, for
     * example "hablaron" gives "habla", then "hablare", "hablares", "habláremos".
     */
    private static String subFutureForm(Verb v) {
        String subFutureForm = null;
        String subFuteroForm = v.getVerbTenses().get(14);
        // Cutting three letters removes "ron" from both "-aron" and "-ieron", leaving "habla" or
        // "comie" as the base.
        subFuteroForm = subFuteroForm.substring(0, subFuteroForm.length()-3);
        // Keys 45 (yo) and 47 (él) share the same ending.
        if(mCurrentVerbForm == 45 || mCurrentVerbForm == 47){
            subFutureForm = subFuteroForm.concat("re");
        } else if(mCurrentVerbForm == 46){
            subFutureForm = subFuteroForm.concat("res");
        } else if(mCurrentVerbForm == 48){
            // For nosotros, the last vowel of the trimmed base takes its accent: "habla" gives
            // "habláremos" and "comie" gives "comiéremos".
            subFutureForm = subFuteroForm.substring(0, subFuteroForm.length()-1);
            subFutureForm = subFutureForm.concat(subFuteroForm.endsWith("a") ? "á" : "é").concat("remos");
        } else if(mCurrentVerbForm == 49){
            subFutureForm = subFuteroForm.concat("reis");
        } else if(mCurrentVerbForm == 50){
            subFutureForm = subFuteroForm.concat("ren");
        }
        Log.d(TAG, "subFutureForm: " + subFutureForm);

        return subFutureForm;
    }

    /**
     * Same base as the future subjunctive, from key 14 less "ron", with "-ra" endings: "hablaron"
     * gives "hablara", and a stored irregular "tuvieron" gives "tuviera".
     */
    private static String subImperfectForm(Verb v) {
        String subImperfectForm = null;
        String subImpForm = v.getVerbTenses().get(14);
        subImpForm = subImpForm.substring(0, subImpForm.length()-3);
        // Keys 39 (yo) and 41 (él) share the same ending.
        if(mCurrentVerbForm == 39 || mCurrentVerbForm == 41){
            subImperfectForm = subImpForm.concat("ra");
        }else if(mCurrentVerbForm == 40){
            subImperfectForm = subImpForm.concat("ras");
        }else if(mCurrentVerbForm == 42){
            // For nosotros, the last vowel of the base takes its accent: "habla" gives
            // "habláramos" and "comie" gives "comiéramos".
            subImperfectForm = subImpForm.substring(0, subImpForm.length()-1);
            subImperfectForm = subImperfectForm.concat(subImpForm.endsWith("e") ? "é" : "á").concat("ramos");
        }else if(mCurrentVerbForm == 43){
            subImperfectForm = subImpForm.concat("rais");
        }else if(mCurrentVerbForm == 44){
            subImperfectForm = subImpForm.concat("ran");
        }
        Log.d(TAG, "subImperfectForm: " + subImperfectForm);
        return subImperfectForm;
    }

    /**
     * Drops the final letter of the yo present at key 3 and adds the swapped vowel ending: -ar
     * verbs take "e" ("hablo" gives "hable"), -er and -ir verbs take "a" ("como" gives "coma"). A
     * stored irregular yo form such as "tengo" gives "tenga".
     */
    private static String subPresentForm(Verb v) {
        String subPresentForm = null;
        String subPres = v.getVerbTenses().get(3);
        // Assumes key 3 ends in a single "o" that must go before the ending is added.
        subPres = subPres.substring(0, subPres.length()-1);
        // Keys 33 (yo) and 35 (él) share the same ending.
        if(mCurrentVerbForm == 33 || mCurrentVerbForm == 35){
            // If VERB_ENDING matches no case, the result stays null; the same holds in each switch
            // below.
            switch (VERB_ENDING){
                case AR_ENDING:
                case ARSE_ENDING:
                    subPresentForm = subPres.concat("e");
                    break;
                case ER_ENDING:
                case ERSE_ENDING:
                case IR_ENDING:
                case IRSE_ENDING:
                    subPresentForm = subPres.concat("a");
                    break;
            }
        }else if(mCurrentVerbForm == 34){
            switch (VERB_ENDING){
                case AR_ENDING:
                case ARSE_ENDING:
                    subPresentForm = subPres.concat("es");
                    break;
                case ER_ENDING:
                case ERSE_ENDING:
                case IR_ENDING:
                case IRSE_ENDING:
                    subPresentForm = subPres.concat("as");
                    break;
            }
        }else if(mCurrentVerbForm == 36){
            switch (VERB_ENDING){
                case AR_ENDING:
                case ARSE_ENDING:
                    subPresentForm = subPres.concat("emos");
                    break;
                case ER_ENDING:
                case ERSE_ENDING:
                case IR_ENDING:
                case IRSE_ENDING:
                    subPresentForm = subPres.concat("amos");
                    break;
            }
        }else if(mCurrentVerbForm == 37){
            switch (VERB_ENDING){
                case AR_ENDING:
                case ARSE_ENDING:
                    // Vosotros takes an accented ending: "habl" gives "habléis" and "com" gives
                    // "comáis".
                    subPresentForm = subPres.concat("éis");
                    break;
                case ER_ENDING:
                case ERSE_ENDING:
                case IR_ENDING:
                case IRSE_ENDING:
                    subPresentForm = subPres.concat("áis");
                    break;
            }
        }else if(mCurrentVerbForm == 38){
            switch (VERB_ENDING){
                case AR_ENDING:
                case ARSE_ENDING:
                    subPresentForm = subPres.concat("en");
                    break;
                case ER_ENDING:
                case ERSE_ENDING:
                case IR_ENDING:
                case IRSE_ENDING:
                    subPresentForm = subPres.concat("an");
                    break;
            }
        }

        Log.d(TAG, "subPresentForm: " + subPresentForm);

        return subPresentForm;
    }

    /**
     * The argument is the infinitive (less "se" for reflexive verbs), not the stem, so "hablar"
     * gives "hablaré", "hablarás", "hablará", "hablaremos", "hablaréis", "hablarán"; any key
     * outside 27 to 32 yields null.
     */
    private static String indFutureForm(String verbStem) {
        String indFutureForm = null;

        if(mCurrentVerbForm == 27){
            indFutureForm = verbStem.concat("é");
        } else if(mCurrentVerbForm == 28){
            indFutureForm = verbStem.concat("ás");
        }else if(mCurrentVerbForm == 29){
            indFutureForm = verbStem.concat("á");
        }else if(mCurrentVerbForm == 30){
            indFutureForm = verbStem.concat("emos");
        }else if(mCurrentVerbForm == 31){
            indFutureForm = verbStem.concat("éis");
        }else if (mCurrentVerbForm == 32){
            indFutureForm = verbStem.concat("án");
        }

        Log.d(TAG, "indFutureForm: " + indFutureForm);

        return indFutureForm;
    }

    /**
     * Like the future, the argument is the infinitive base: "vivir" gives "viviría", "vivirías",
     * "viviríamos"; yo (21) and él (23) produce the same text.
     */
    private static String indConditionalForm(String verbStem) {
        String indConditionForm = null;
        if(mCurrentVerbForm == 21){
            indConditionForm = verbStem.concat("ía");
        } else if(mCurrentVerbForm == 22){
            indConditionForm = verbStem.concat("ías");
        }else if(mCurrentVerbForm == 23){
            indConditionForm = verbStem.concat("ía");
        }else if(mCurrentVerbForm == 24){
            indConditionForm = verbStem.concat("íamos");
        }else if (mCurrentVerbForm == 25){
            indConditionForm = verbStem.concat("íais");
        }else if (mCurrentVerbForm == 26){
            indConditionForm = verbStem.concat("ían");
        }

        Log.d(TAG, "indConditionalForm: " + indConditionForm);

        return indConditionForm;
    }

    /**
     * -ar verbs take "-aba" endings and -er/-ir verbs share "-ía" endings; yo (15) and él (17)
     * come out the same, for example "hablaba" and "comía".
     */
    private static String indImperfectForm(String verbStem) {
        String indImpForm = null;

        if(mCurrentVerbForm == 15){
            switch (VERB_ENDING){
                case AR_ENDING:
                case ARSE_ENDING:
                    indImpForm = verbStem.concat("aba");
                    break;
                case ER_ENDING:
                case ERSE_ENDING:
                case IR_ENDING:
                case IRSE_ENDING:
                    indImpForm = verbStem.concat("ía");
                    break;
            }
        } else if(mCurrentVerbForm == 16){
            switch (VERB_ENDING){
                case AR_ENDING:
                case ARSE_ENDING:
                    indImpForm = verbStem.concat("abas");
                    break;
                case ER_ENDING:
                case ERSE_ENDING:
                case IR_ENDING:
                case IRSE_ENDING:
                    indImpForm = verbStem.concat("ías");
                    break;
            }
        }else if(mCurrentVerbForm == 17){
            switch (VERB_ENDING){
                case AR_ENDING:
                case ARSE_ENDING:
                    indImpForm = verbStem.concat("aba");
                    break;
                case ER_ENDING:
                case ERSE_ENDING:
                case IR_ENDING:
                case IRSE_ENDING:
                    indImpForm = verbStem.concat("ía");
                    break;
            }
        }else if (mCurrentVerbForm == 18){
            switch (VERB_ENDING){
                case AR_ENDING:
                case ARSE_ENDING:
                    // Only the nosotros form of -ar carries an accent here: "hablábamos".
                    indImpForm = verbStem.concat("ábamos");
                    break;
                case ER_ENDING:
                case ERSE_ENDING:
                case IR_ENDING:
                case IRSE_ENDING:
                    indImpForm = verbStem.concat("íamos");
                    break;
            }
        } else if (mCurrentVerbForm == 19){
            switch (VERB_ENDING){
                case AR_ENDING:
                case ARSE_ENDING:
                    indImpForm = verbStem.concat("abais");
                    break;
                case ER_ENDING:
                case ERSE_ENDING:
                case IR_ENDING:
                case IRSE_ENDING:
                    indImpForm = verbStem.concat("íais");
                    break;
            }
        }else if(mCurrentVerbForm == 20){
            switch (VERB_ENDING){
                case AR_ENDING:
                case ARSE_ENDING:
                    indImpForm = verbStem.concat("aban");
                    break;
                case ER_ENDING:
                case ERSE_ENDING:
                case IR_ENDING:
                case IRSE_ENDING:
                    indImpForm = verbStem.concat("ían");
                    break;
            }
        }

        Log.d(TAG, "indImperfectForm: " + indImpForm);

        return indImpForm;
    }

    /**
     * -ar verbs take "-é, -aste, -ó" style endings, while -er and -ir verbs share one set, for
     * example "comí", "comiste", "comió".
     */
    private static String indPreteriteForm(String verbStem) {
        String indPreteriteForm = null;

        if(mCurrentVerbForm == 9){
            switch (VERB_ENDING){
                case AR_ENDING:
                case ARSE_ENDING:
                    indPreteriteForm = verbStem.concat("é");
                    break;
                case ER_ENDING:
                case ERSE_ENDING:
                case IR_ENDING:
                case IRSE_ENDING:
                    indPreteriteForm = verbStem.concat("í");
                    break;
            }
        } else if(mCurrentVerbForm == 10){
            switch (VERB_ENDING){
                case AR_ENDING:
                case ARSE_ENDING:
                    indPreteriteForm = verbStem.concat("aste");
                    break;
                case ER_ENDING:
                case ERSE_ENDING:
                case IR_ENDING:
                case IRSE_ENDING:
                    indPreteriteForm = verbStem.concat("iste");
                    break;
            }
        } else if(mCurrentVerbForm == 11){
            switch (VERB_ENDING){
                case AR_ENDING:
                case ARSE_ENDING:
                    indPreteriteForm = verbStem.concat("ó");
                    break;
                case ER_ENDING:
                case ERSE_ENDING:
                case IR_ENDING:
                case IRSE_ENDING:
                    indPreteriteForm = verbStem.concat("ió");
                    break;
            }
        } else if (mCurrentVerbForm == 12){
            switch (VERB_ENDING){
                case AR_ENDING:
                case ARSE_ENDING:
                    indPreteriteForm = verbStem.concat("amos");
                    break;
                case ER_ENDING:
                case ERSE_ENDING:
                case IR_ENDING:
                case IRSE_ENDING:
                    indPreteriteForm = verbStem.concat("imos");
                    break;
            }
        } else if (mCurrentVerbForm == 13){
            switch (VERB_ENDING){
                case AR_ENDING:
                case ARSE_ENDING:
                    indPreteriteForm = verbStem.concat("asteis");
                    break;
                case ER_ENDING:
                case ERSE_ENDING:
                case IR_ENDING:
                case IRSE_ENDING:
                    indPreteriteForm = verbStem.concat("isteis");
                    break;
            }
        } else if(mCurrentVerbForm == 14){
            switch (VERB_ENDING){
                case AR_ENDING:
                case ARSE_ENDING:
                    indPreteriteForm = verbStem.concat("aron");
                    break;
                case ER_ENDING:
                case ERSE_ENDING:
                case IR_ENDING:
                case IRSE_ENDING:
                    indPreteriteForm = verbStem.concat("ieron");
                    break;
            }
        }

        Log.d(TAG, "indPreteriteForm: " + indPreteriteForm);

        return indPreteriteForm;
    }

    /**
     * Cuts the infinitive to its stem according to the code verbType returns: two letters for
     * plain verbs ("hablar" to "habl") and four for reflexive ones ("lavarse" to "lav").
     */
    private static void createStem(){
        // On an unknown ending the previous stem is kept
        switch (verbType()){
            case AR_ENDING:
            case ER_ENDING:
            case IR_ENDING:
                mVerbStem = mVerb.substring(0, mVerb.length()-2);
                break;
            case ARSE_ENDING:
            case ERSE_ENDING:
            case IRSE_ENDING:
                mVerbStem = mVerb.substring(0, mVerb.length()-4);
                break;
            default:
                Log.d(TAG, "createStem: Something went wrong");
                break;
        }
    }

    /**
     * Matches the infinitive's ending, stores the code in VERB_ENDING and returns it. A reflexive
     * infinitive ends in "se", so it never matches the plain tests, and the order of the checks
     * does not change the result.
     */
    private static int verbType(){

        Log.d(TAG, "verbType: Entering..");

        if(mVerb.endsWith("ar")){
            VERB_ENDING = AR_ENDING;
            return AR_ENDING;
        } else if(mVerb.endsWith("er")){
            VERB_ENDING = ER_ENDING;
            return ER_ENDING;
        } else if(mVerb.endsWith("ir")){
            VERB_ENDING = IR_ENDING;
            return IR_ENDING;
        } else if(mVerb.endsWith("arse")){
            VERB_ENDING = ARSE_ENDING;
            return ARSE_ENDING;
        } else if(mVerb.endsWith("erse")){
            VERB_ENDING = ERSE_ENDING;
            return ERSE_ENDING;
        } else if(mVerb.endsWith("irse")){
            VERB_ENDING = IRSE_ENDING;
            return IRSE_ENDING;
        } else {
            Log.d(TAG, "verbType: Something went wrong, mVerb type doesnt have correct ending");
            return -1;
        }
    }

    /**
     * -ar verbs add "ando". For -er and -ir a stem ending in a vowel takes "yendo" ("leer" gives
     * "le", then "leyendo"), a stem ending in "ll" or "ñ" takes "endo" ("gruñir" gives
     * "gruñendo"), and any other stem takes "iendo" ("comer" gives "comiendo").
     */
    private static String presentParticle(String verbStem){
        String presentParticle = null;

        switch (VERB_ENDING){
            case AR_ENDING:
            case ARSE_ENDING:
                presentParticle = verbStem.concat("ando");
                break;
            case ER_ENDING:
            case ERSE_ENDING:
            case IR_ENDING:
            case IRSE_ENDING:
                if(verbStem.endsWith("a") ||
                        verbStem.endsWith("e") ||
                        verbStem.endsWith("i") ||
                        verbStem.endsWith("o") ||
                        verbStem.endsWith("u")){
                    presentParticle = verbStem.concat("yendo");
                } else if (verbStem.endsWith("ll") || verbStem.endsWith("ñ")){
                    presentParticle = verbStem.concat("endo");
                } else {
                    presentParticle = verbStem.concat("iendo");
                }
                break;
        }
        Log.d(TAG, "presentParticle: " + presentParticle);
        return presentParticle;
    }

    /**
     * -ar verbs add "ado" ("hablado") and -er/-ir verbs add "ido" ("comido"); an unmatched
     * VERB_ENDING leaves null.
     */
    private static String pastParticle(String verbStem){
        String pastParticle = null;

        switch (VERB_ENDING){
            case AR_ENDING:
            case ARSE_ENDING:
                pastParticle = verbStem.concat("ado");
                break;
            case ER_ENDING:
            case ERSE_ENDING:
            case IR_ENDING:
            case IRSE_ENDING:
                pastParticle = verbStem.concat("ido");
        }

        Log.d(TAG, "pastParticle: " + pastParticle);
        return pastParticle;
    }

    /**
     * Yo (3) adds "o" for every ending; the other persons split into -ar, -er and -ir sets, which
     * differ only for nosotros and vosotros ("comemos" and "vivimos", "coméis" and "vivís").
     */
    private static String indPresentForm(String verbStem){
        String indPresentForm = null;

        if(mCurrentVerbForm == 3){
            indPresentForm = verbStem.concat("o");
        }else if(mCurrentVerbForm == 4){
            switch (VERB_ENDING){
                case AR_ENDING:
                case ARSE_ENDING:
                    indPresentForm = verbStem.concat("as");
                    break;
                case ER_ENDING:
                case ERSE_ENDING:
                case IR_ENDING:
                case IRSE_ENDING:
                    indPresentForm = verbStem.concat("es");
                    break;
            }
        } else if(mCurrentVerbForm == 5){
            switch (VERB_ENDING){
                case AR_ENDING:
                case ARSE_ENDING:
                    indPresentForm = verbStem.concat("a");
                    break;
                case ER_ENDING:
                case ERSE_ENDING:
                case IR_ENDING:
                case IRSE_ENDING:
                    indPresentForm = verbStem.concat("e");
                    break;
            }
        }else if(mCurrentVerbForm == 6){
            switch (VERB_ENDING){
                case AR_ENDING:
                case ARSE_ENDING:
                    indPresentForm = verbStem.concat("amos");
                    break;
                case ER_ENDING:
                case ERSE_ENDING:
                    indPresentForm = verbStem.concat("emos");
                    break;
                case IR_ENDING:
                case IRSE_ENDING:
                    indPresentForm = verbStem.concat("imos");
                    break;
            }
        }else if(mCurrentVerbForm == 7){
            switch (VERB_ENDING){
                case AR_ENDING:
                case ARSE_ENDING:
                    indPresentForm = verbStem.concat("áis");
                    break;
                case ER_ENDING:
                case ERSE_ENDING:
                    indPresentForm = verbStem.concat("éis");
                    break;
                case IR_ENDING:
                case IRSE_ENDING:
                    indPresentForm = verbStem.concat("ís");
                    break;
            }
        }else if(mCurrentVerbForm == 8){
            switch (VERB_ENDING){
                case AR_ENDING:
                case ARSE_ENDING:
                    indPresentForm = verbStem.concat("an");
                    break;
                case ER_ENDING:
                case ERSE_ENDING:
                    indPresentForm = verbStem.concat("en");
                    break;
                case IR_ENDING:
                case IRSE_ENDING:
                    indPresentForm = verbStem.concat("en");
                    break;
            }
        }

        Log.d(TAG, "indPresentForm: " + indPresentForm);
        return indPresentForm;
    }

    /**
     * Builds one compound form for the given key, separate from the 0 to 60 map: it reads the
     * present participle at key 1 for the progressive tenses (61 to 90) and the past participle at
     * key 2 for the perfect tenses (91 to 138), so verbTenseGenerator should have run on v first.
     * Each range of six keys follows the same person order as the simple tenses.
     */
    public static String advanceVerbConjugation(Verb v, int form){
        String advConj = null;

        switch (form){
            case 61:
            case 62:
            case 63:
            case 64:
            case 65:
            case 66:
                advConj = progrPresentForm(v, form);
                break;
            case 67:
            case 68:
            case 69:
            case 70:
            case 71:
            case 72:
                advConj = progrPreteriteForm(v, form);
                break;
            case 73:
            case 74:
            case 75:
            case 76:
            case 77:
            case 78:
                advConj = progrImperfectForm(v, form);
                break;
            case 79:
            case 80:
            case 81:
            case 82:
            case 83:
            case 84:
                advConj = progrConditionalForm(v, form);
                break;
            case 85:
            case 86:
            case 87:
            case 88:
            case 89:
            case 90:
                advConj = progrFutureForm(v, form);
                break;
            case 91:
            case 92:
            case 93:
            case 94:
            case 95:
            case 96:
                advConj = perfPresentForm(v, form);
                break;
            case 97:
            case 98:
            case 99:
            case 100:
            case 101:
            case 102:
                advConj = perfPreteriteForm(v, form);
                break;
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
            case 108:
                advConj = perfPastForm(v, form);
                break;
            case 109:
            case 110:
            case 111:
            case 112:
            case 113:
            case 114:
                advConj = perfConditionalForm(v, form);
                break;
            case 115:
            case 116:
            case 117:
            case 118:
            case 119:
            case 120:
                advConj = perfFutureForm(v, form);
                break;
            case 121:
            case 122:
            case 123:
            case 124:
            case 125:
            case 126:
                advConj = perfSubPresentForm(v, form);
                break;
            case 127:
            case 128:
            case 129:
            case 130:
            case 131:
            case 132:
                advConj = perfSubPastForm(v, form);
                break;
            case 133:
            case 134:
            case 135:
            case 136:
            case 137:
            case 138:
                advConj = perfSubFutureForm(v, form);
                break;
            default:
                // Out-of-range keys such as 60 or 139 get this text back, not null and not an
                // exception.
                advConj = "Error 221: Couldn't generate tense";
        }
        return advConj;
    }

    /**
     * Picks the present of "estar" for the person and appends a space and the present participle,
     * so form 61 for "hablar" gives "estoy hablando".
     */
    private static String progrPresentForm(Verb v, int form){
        String progrPresentForm = null;

        if(form == 61){
            progrPresentForm = "estoy";
        }else if (form == 62){
            progrPresentForm = "estás";
        }else if(form == 63){
            progrPresentForm = "está";
        }else if(form == 64){
            progrPresentForm = "estamos";
        }else if(form == 65){
            progrPresentForm = "estáis";
        }else if(form == 66){
            progrPresentForm = "están";
        }
        // The switch in advanceVerbConjugation sends only 61 to 66 here, so the local is set
        // before concat is called.
        progrPresentForm = progrPresentForm.concat(" " + v.getVerbTenses().get(1));

        return progrPresentForm;
    }

    /**
     * Preterite of "estar" plus the present participle, for example form 70 gives "estuvimos
     * comiendo".
     */
    private static String progrPreteriteForm(Verb v, int form){
        String progrPreteriteForm = null;
        if(form == 67){
            progrPreteriteForm = "estuve";
        }else if (form == 68){
            progrPreteriteForm = "estuviste";
        }else if(form == 69){
            progrPreteriteForm = "estuvo";
        }else if(form == 70){
            progrPreteriteForm = "estuvimos";
        }else if(form == 71){
            progrPreteriteForm = "estuvisteis";
        }else if(form == 72){
            progrPreteriteForm = "estuvieron";
        }
        progrPreteriteForm = progrPreteriteForm.concat(" " + v.getVerbTenses().get(1));
        return progrPreteriteForm;
    }

    /**
     * Imperfect of "estar" plus the present participle; yo (73) and él (75) both give "estaba".
     */
    private static String progrImperfectForm(Verb v, int form){
        String progrImperfectForm = null;
        if(form == 73){
            progrImperfectForm = "estaba";
        }else if(form == 74){
            progrImperfectForm = "estabas";
        }else if(form == 75){
            progrImperfectForm = "estaba";
        }else if (form == 76){
            progrImperfectForm = "estábamos";
        }else if(form == 77){
            progrImperfectForm = "estabais";
        }else if(form == 78){
            progrImperfectForm = "estaban";
        }
        progrImperfectForm = progrImperfectForm.concat(" " + v.getVerbTenses().get(1));
        return progrImperfectForm;
    }

    /**
     * Conditional of "estar" plus the present participle; keys 79 and 81 share "estaría", as yo
     * and él have the same form.
     */
    private static String progrConditionalForm(Verb v, int form){
        String progrConditionalForm = null;
        if(form == 79 || form == 81){
            progrConditionalForm = "estaría";
        }else if(form == 80){
            progrConditionalForm = "estarías";
        }else if(form == 82){
            progrConditionalForm = "estaríamos";
        }else if (form == 83){
            progrConditionalForm = "estaríais";
        }else if (form == 84){
            progrConditionalForm = "estarían";
        }
        progrConditionalForm = progrConditionalForm.concat(" " + v.getVerbTenses().get(1));
        return progrConditionalForm;
    }

    /**
     * Future of "estar" plus the present participle, for example form 85 gives "estaré hablando".
     */
    private static String progrFutureForm(Verb v, int form){
        String progrFutureForm = null;
        if(form == 85){
            progrFutureForm = "estaré";
        }else if(form == 86){
            progrFutureForm = "estarás";
        }else if(form == 87){
            progrFutureForm = "estará";
        }else if(form == 88){
            progrFutureForm = "estaremos";
        }else if (form == 89){
            progrFutureForm = "estaréis";
        }else if(form == 90){
            progrFutureForm = "estarán";
        }
        progrFutureForm = progrFutureForm.concat(" " + v.getVerbTenses().get(1));
        return progrFutureForm;
    }

    /**
     * Present of "haber" plus the past participle at key 2, so form 91 for "hablar" gives "he
     * hablado".
     */
    private static String perfPresentForm(Verb v,int form){
        String perfPresentForm = null;
        if(form == 91){
            perfPresentForm = "he";
        }else if (form == 92){
            perfPresentForm = "has";
        }else if (form == 93){
            perfPresentForm = "ha";
        }else if (form == 94){
            perfPresentForm = "hemos";
        }else if (form == 95){
            perfPresentForm = "habéis";
        }else if(form == 96){
            perfPresentForm = "han";
        }
        perfPresentForm = perfPresentForm.concat(" " + v.getVerbTenses().get(2));
        return perfPresentForm;
    }

    /**
     * Preterite of "haber" plus the past participle, for example form 99 gives "hubo comido".
     */
    private static String perfPreteriteForm(Verb v, int form){
        String perfPreteriteForm = null;
        if(form == 97){
            perfPreteriteForm = "hube";
        }else if (form == 98){
            perfPreteriteForm = "hubiste";
        }else if (form == 99){
            perfPreteriteForm = "hubo";
        }else if (form == 100){
            perfPreteriteForm = "hubimos";
        }else if (form == 101){
            perfPreteriteForm = "hubisteis";
        }else if(form == 102){
            perfPreteriteForm = "hubieron";
        }
        perfPreteriteForm = perfPreteriteForm.concat(" " + v.getVerbTenses().get(2));
        return perfPreteriteForm;
    }

    /**
     * Imperfect of "haber" plus the past participle; keys 103 and 105 share "había", so both give
     * "había hablado".
     */
    private static String perfPastForm(Verb v,int form){
        String perfPastForm = null;
        if(form == 103 || form == 105){
            perfPastForm = "había";
        }else if (form == 104){
            perfPastForm = "habías";
        }else if (form == 106){
            perfPastForm = "habíamos";
        }else if (form == 107){
            perfPastForm = "habíais";
        }else if (form == 108){
            perfPastForm = "habían";
        }
        perfPastForm = perfPastForm.concat(" " + v.getVerbTenses().get(2));
        return perfPastForm;
    }

    /**
     * Conditional of "haber" plus the past participle; yo (109) and él (111) share "habría".
     */
    private static String perfConditionalForm(Verb v,int form){
        String perfConditionalForm = null;
        if(form == 109 || form == 111){
            perfConditionalForm = "habría";
        }else if (form == 110){
            perfConditionalForm = "habrías";
        }else if (form == 112){
            perfConditionalForm = "habríamos";
        }else if (form == 113){
            perfConditionalForm = "habríais";
        }else if (form == 114){
            perfConditionalForm = "habrían";
        }
        perfConditionalForm = perfConditionalForm.concat(" " + v.getVerbTenses().get(2));
        return perfConditionalForm;
    }

    /**
     * Future of "haber" plus the past participle, for example form 118 gives "habremos vivido".
     */
    private static String perfFutureForm(Verb v,int form){
        String perfFutureForm = null;
        if(form == 115){
            perfFutureForm = "habré";
        }else if (form == 116){
            perfFutureForm = "habrás";
        }else if (form == 117){
            perfFutureForm = "habrá";
        }else if (form == 118){
            perfFutureForm = "habremos";
        }else if (form == 119){
            perfFutureForm = "habréis";
        }else if(form == 120){
            perfFutureForm = "habrán";
        }
        perfFutureForm = perfFutureForm.concat(" " + v.getVerbTenses().get(2));
        return perfFutureForm;
    }

    /**
     * Present subjunctive of "haber" plus the past participle; keys 121 and 123 both give "haya
     * hablado".
     */
    private static String perfSubPresentForm(Verb v, int form) {
        String perfectPresentSub = null;
        if(form == 121 || form == 123){
            perfectPresentSub = "haya";
        }else if (form == 122){
            perfectPresentSub = "hayas";
        }else if (form == 124){
            perfectPresentSub = "hayamos";
        }else if (form == 125){
            perfectPresentSub = "hayáis";
        }else if (form == 126){
            perfectPresentSub = "hayan";
        }
        perfectPresentSub = perfectPresentSub.concat(" " + v.getVerbTenses().get(2));
        return perfectPresentSub;
    }

    /**
     * Imperfect subjunctive of "haber" plus the past participle; yo (127) and él (129) share
     * "hubiera".
     */
    private static String perfSubPastForm(Verb v, int form) {
        String perfSubPastForm = null;
        if(form == 127 || form == 129){
            perfSubPastForm = "hubiera";
        }else if (form == 128){
            perfSubPastForm = "hubieras";
        }else if (form == 130){
            perfSubPastForm = "hubiéramos";
        }else if (form == 131){
            perfSubPastForm = "hubierais";
        }else if (form == 132){
            perfSubPastForm = "hubieran";
        }
        perfSubPastForm = perfSubPastForm.concat(" " + v.getVerbTenses().get(2));
        return perfSubPastForm;
    }

    /**
     * Future subjunctive of "haber" plus the past participle; keys 133 and 135 share "hubiere",
     * and 136 carries the accent in "hubiéremos".
     */
    private static String perfSubFutureForm(Verb v, int form) {
        String perfSubFutureForm = null;
        if(form == 133 || form == 135){
            perfSubFutureForm = "hubiere";
        }else if (form == 134){
            perfSubFutureForm = "hubieres";
        }else if (form == 136){
            perfSubFutureForm = "hubiéremos";
        }else if (form == 137){
            perfSubFutureForm = "hubiereis";
        }else if (form == 138){
            perfSubFutureForm = "hubieren";
        }
        perfSubFutureForm = perfSubFutureForm.concat(" " + v.getVerbTenses().get(2));
        return perfSubFutureForm;
    }
}

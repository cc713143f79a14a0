package com.valvidex.verbMate.helpers;

import android.util.Log;

import com.valvidex.verbMate.roomAndViewModel.PracticeCard;

/**
 * Adds Spanish accents to conjugated verbs that take attached object pronouns. The state is
 * static, so calls must not overlap.
 */
public class ReflexiveIndirectAndDirect {
    private static final String TAG = "ReflexiveIndirectAndDir";
    private static final String NOT_EXCEPTION = "no exception";
    private static int tenseID = -1;
    private static boolean iSVosotrosTenseWithOnlyOnePronoun = false;

    /**
     * the method adds an appropriate accent on the verb we are conjugating (including prefix and postfix) if grammatically correct based on
     * the tense.
     * @param conjugation
     * @param updatedSentence
     * @param indexOfCard
     * @param practiceCard
     */
    public static String accentIfIndrectAndDirectObject(String conjugation, String updatedSentence, int indexOfCard, PracticeCard practiceCard) {
        // tenseID is stored statically for the helper methods during this call.
        tenseID =  practiceCard.getTenseIds().get(indexOfCard);

        String resultIfException = isException(conjugation);
        conjugation  = (resultIfException.equals(NOT_EXCEPTION)) ? conjugation : resultIfException;
        // hasAccent returns true when an accent is present, so this branch runs
        // only for unaccented verbs or exceptions. Only the last word is checked, so the accent of
        // a progressive auxiliary such as "estás" does not count.
        if (!hasAccent(conjugation.substring(conjugation.lastIndexOf(' ') + 1)) || !resultIfException.equals(NOT_EXCEPTION)) {
            //This is a check is there is anything at the end of the verb, ie a pronoun, the only pronouns to be added
            //after the the verb are indirect and direct object pronoun, so we automatically add an accent
            // to these two types of pronouns
            Log.d(TAG, "accentIfIndrectAndDirectObject: inside if statement");
            // The verb is taken to end at the first ')'; with none, the index is 0.
            int indexOfLastVerbLetter = updatedSentence.indexOf(')') + 1;
            // The +1 makes this one more than the real number of characters left after the verb.
            int lengthAfterLastIndexOfVerb = updatedSentence.length() - indexOfLastVerbLetter + 1;
            Log.d(TAG, "accentIfIndrectAndDirectObject: updatedSentence.length() = "+ updatedSentence.length()
                    + " index of indexOfLastVerbLetter: " + indexOfLastVerbLetter
                    + " length - indexOfLetterAfterVerb = " + lengthAfterLastIndexOfVerb);
            if (lengthAfterLastIndexOfVerb > 2) {
                //checks the character right after the verb
                String subStringTest = updatedSentence.substring(indexOfLastVerbLetter, indexOfLastVerbLetter+1);
                Log.d(TAG,"subStringTest + 2 "+ subStringTest);
                boolean isLetter = MyUtilities.isOnlyLetters(subStringTest);
                Log.d(TAG, "isLetter: " + isLetter);

                if (isLetter) {
                    // Tenses 0 and 1 and the range 61 to 90 are handled with the infinitive or
                    // gerund rules.
                    if (tenseID == Conjugations.PRESENT_PARTICLE || tenseID ==  Conjugations.INFINITIVE_FORM || (tenseID >= Conjugations.PROGR_PRESENT_YO && tenseID <= Conjugations.PROGR_FUTURE_ELLOS_ELLAS_USTEDES)) {
                        String newConjugation = accentAddedForPastAndPresent(conjugation, false);
                        if (!newConjugation.equals(conjugation)) {
                            return newConjugation;
                        } else {
                            // If no gerund accent applied and at least four letters follow, a
                            // two-pronoun cluster is assumed and the accent is forced on the
                            // infinitive ending.
                            if (lengthAfterLastIndexOfVerb > 4) {
                                subStringTest = updatedSentence.substring(indexOfLastVerbLetter, indexOfLastVerbLetter + 4);

                                Log.d(TAG, "subStringTest + 4" + subStringTest);
                                if (MyUtilities.isOnlyLetters(subStringTest)) {
                                    conjugation = accentAddedForPastAndPresent(conjugation, true);
                                }
                            }
                        }

                    } else if (tenseID == Conjugations.IMP_AFFIRMATIVE_TU || tenseID ==  Conjugations.IMP_AFFIRMATIVE_USTED || tenseID ==  Conjugations.IMP_AFFIRMATIVE_USTEDES || tenseID ==  Conjugations.IMP_AFFIRMATIVE_VOSOTROS || tenseID ==  Conjugations.IMP_AFFIRMATIVE_NOSOTROS) {
                        Log.d(TAG, "subStringTest" + " Verb enters Affirmative if argument as: " + " " + conjugation);
                        final int vowelsInVerb = vowelCounter(conjugation);
                        Log.d(TAG, "subStringTest: vowelsInVerb: " + vowelsInVerb);
                        boolean hasAttachedPronoun = false;
                        if (lengthAfterLastIndexOfVerb > 4) {
                            subStringTest = updatedSentence.substring(indexOfLastVerbLetter, indexOfLastVerbLetter+4);

                            Log.d(TAG, "subStringTest" + subStringTest );
                            hasAttachedPronoun = MyUtilities.isOnlyLetters(subStringTest);
                        }
                        //if the four characters after the verb are all letters, assume a pronoun is attached.
                        if (hasAttachedPronoun) {

                            Log.d(TAG, "subStringTest ; inside indexOfLastVerbLetter + 4 ");
                            conjugation = accentAdder(conjugation, true, vowelsInVerb );

                        } else if(vowelsInVerb > 1 && !hasAttachedPronoun) {
                            Log.d(TAG, "subStringTest ; inside indexOfLastVerbLetter + 2");
                            if (tenseID ==Conjugations.IMP_AFFIRMATIVE_VOSOTROS) {
                                // The flag tells addAccent to drop the first character and return
                                // with no accent added.
                                iSVosotrosTenseWithOnlyOnePronoun = true;
                            }
                            Log.d(TAG, "subStringTest ; insidevowelsInVerb > 1");
                            conjugation = accentAdder(conjugation, false, vowelsInVerb);
                        }
                    }
                }
            }
        }

        return conjugation;
    }

    /**
     * Checks if the verb param being conjugated is an exception i.e
     * "d\u00e9" in tense 52 is handled as "de".
     * @param infinitiveForm
     * @return the replacement, or NOT_EXCEPTION
     */
    private static String isException(String infinitiveForm) {
        // The accented "dé" is handled as plain "de" only in tense 52.
        if (infinitiveForm.equals("d\u00e9") && tenseID == Conjugations.IMP_AFFIRMATIVE_USTED ) {
            Log.d(TAG, "isException: inside If argument");
            return "de";
        } else {
            return NOT_EXCEPTION;
        }
    }

    /**
     * Checks to see if a word has any accents on it, will use
     * regex to perform this.
     * @param word
     * @return
     */
    private static boolean hasAccent(String word) {

        // Plain vowels only; ü and ñ do not count as accents.
        return ((word.matches(".*[" + "\u00E1\u00E9\u00ED\u00F3\u00FA" + "].*"))? true: false);
    }

    /**
     * adds accent to the gerund ending, alone (tense 1) or after the auxiliary of a progressive
     * tense (61 to 90), or to the infinitive ending when forced.
     * @param conjugation
     * @param forceAddAccent
     * @return
     */
    private static String accentAddedForPastAndPresent(String conjugation,   boolean forceAddAccent) {
        if ((tenseID == Conjugations.PRESENT_PARTICLE || tenseID >= Conjugations.PROGR_PRESENT_YO) && conjugation.endsWith("ando")) {
            // replace() acts on every "ando" in the string, not only on the ending.
            return  conjugation.replace("ando", "\u00E1ndo" );
        } else if ((tenseID == Conjugations.PRESENT_PARTICLE || tenseID >= Conjugations.PROGR_PRESENT_YO) && conjugation.endsWith("iendo")) {
            return   conjugation.replace("iendo", "i\u00E9ndo");
        } else if (tenseID == Conjugations.INFINITIVE_FORM && forceAddAccent) {
            // substring(0, length-2) throws on strings shorter than 2, so it must stay inside the
            // forceAddAccent branch.
            String subString =  conjugation.substring(0, conjugation.length() - 2);
            if (conjugation.endsWith("ar")) {
                return  subString.concat("\u00E1r");
            } else if (conjugation.endsWith("er")) {
                return  subString.concat("\u00E9r");
            } else if (conjugation.endsWith("ir")) {
                conjugation =   subString.concat("\u00EDr");
            }
        }
        return conjugation;
    }


    /**
     * This method adds an accent to the first or second vowel counted from the end of the conjugation.
     * @param conjugation the string where we want to look for vowel
     * @param isInDirectAndDirectObject true if a pronoun is attached, then the accent is added
     *                                  even if the verb has only one vowel.
     * @param vowelsInVerb int number of vowels in the verb
     * @return
     */
    private static String accentAdder(String conjugation, boolean isInDirectAndDirectObject,  int vowelsInVerb) {
        Log.d(TAG, "accentAdder:  isInDirectAndDirectObject "  + isInDirectAndDirectObject );
        // The string is reversed so vowels can be counted from the end.
        if (vowelsInVerb > 1 ||  isInDirectAndDirectObject) {
            StringBuilder stringBuilder = new StringBuilder(conjugation);
            conjugation = stringBuilder.reverse().toString();
            int indexToChange = 1;
            // if the verb ends in a vowel, n or s, the accent goes on the second to last vowel
            if(conjugation.startsWith("a") || conjugation.startsWith("e") || conjugation.startsWith("i") || conjugation.startsWith("o")
                    || conjugation.startsWith("u") || conjugation.startsWith("n") || conjugation.startsWith("s")) {
                // For a reversed string, a leading vowel, n or s means the original ended in one,
                // so the second vowel from the end gets the accent.
                indexToChange = 2;
            }
            conjugation=  addAccent(conjugation, indexToChange, vowelsInVerb);
            stringBuilder.setLength(0);
            stringBuilder.append(conjugation);
            conjugation =stringBuilder.reverse().toString();
        }
        return conjugation;
    }

    /**
     * Counts the number of vowels in a string.
     * @param conjugation the string we want to count the number of vowels
     * @return return the number
     */
    private static int vowelCounter(String conjugation) {
        int vowels = 0;
        //iterate throug each letter to count vowels
        for (int i = 0; i < conjugation.length(); i++) {
            Character c = conjugation.charAt(i);
            if (c == 'a' || c == 'e' || c == 'i' || c == 'o' || c == 'u') {
                vowels++;
            }
        }
        return vowels;
    }


    /**
     * This method adds an accent to the indexToChang-th a,e,i,o or u of the conjugation string.
     * This is a utility method to accentAdder
     * @param conjugation the string we want to ad tenses to
     * @param indexToChang which vowel gets the accent
     * @param vovelCount  if only one vowel, that vowel gets the accent
     * @return
     */
    private static String addAccent(String conjugation, int indexToChang, int vovelCount) {
        Log.d(TAG, "addAccent: called, vovelCount: " + vovelCount + " indexToChange: " + indexToChang );

        if (tenseID == Conjugations.IMP_AFFIRMATIVE_VOSOTROS || tenseID == Conjugations.IMP_AFFIRMATIVE_NOSOTROS) {
            // Drops the first reversed character, which is the original's final letter, before
            // placing the accent.
            conjugation = conjugation.substring(1);
            if (iSVosotrosTenseWithOnlyOnePronoun) {
                // The flag is reset so it cannot affect a later call.
                iSVosotrosTenseWithOnlyOnePronoun = false;
                return conjugation;
            }
        }
        if (vovelCount == 1) {
            indexToChang = 1;
        }
        int j = 0;
        for (int i = 0; i < conjugation.length() ; i++) {
            Character c = conjugation.charAt(i);
            if (c == 'a' || c == 'e' || c == 'i' || c == 'o' || c == 'u') {
                 j++;
                // Only the j-th plain vowel gets an accent; if fewer vowels exist, the string is
                // returned unchanged.
                if (j == indexToChang) {
                    if (conjugation.charAt(i) == 'a') {
                      conjugation = conjugation.substring(0, i) + "\u00E1" + conjugation.substring(i + 1);
                        return conjugation;
                    } else if (conjugation.charAt(i) == 'e') {
                        conjugation = conjugation.substring(0, i) + "\u00E9" + conjugation.substring(i+1);
                        return  conjugation;
                    } else if (conjugation.charAt(i) == 'i') {
                        conjugation = conjugation.substring(0, i) + "\u00ED" + conjugation.substring(i+1);
                        return  conjugation;
                    } else if (conjugation.charAt(i) == 'o') {
                        conjugation = conjugation.substring(0, i) + "\u00F3" + conjugation.substring(i+1);
                        return  conjugation;
                    } else if (conjugation.charAt(i) == 'u') {
                        conjugation = conjugation.substring(0, i) + "\u00FA" + conjugation.substring(i+1);
                        return  conjugation;
                    }
                }
            }

        }
        return conjugation;
    }



}

package com.valvidex.verbMate.viewModels;

import android.app.Application;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.widget.TextView;

import androidx.lifecycle.AndroidViewModel;

import com.valvidex.verbMate.R;
import com.valvidex.verbMate.activities.PracticeCardDrillActivity;
import com.valvidex.verbMate.helpers.Conjugations;
import com.valvidex.verbMate.helpers.ReflexiveIndirectAndDirect;
import com.valvidex.verbMate.helpers.VerbTenseGenerator;
import com.valvidex.verbMate.roomAndViewModel.PracticeCard;
import com.valvidex.verbMate.roomAndViewModel.Verb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * Holds the state of one practice session, either a cards session over practiceCards or a verb
 * drill over mVerbDrillList, and survives configuration changes of the hosting screen.
 */
public class PracticeDrillModel extends AndroidViewModel {
    private static final String TAG = "PracticeDrillModel";
    private int countTimer = 0; // Counter to keep track of the time
    private CountDownTimer mCountDownTimer; // Timer for counting down
    private long actualTimeInMillis; // Time adjustment for timer
    private int uId = 0; // Unique Text-To-Speech ID
    private TextToSpeech mTTS; // Text-To-Speech object
    private MediaPlayer correctSound, wrongSound;
    private boolean isTTSEnabled = false; // Flag to check if TTS is enabled
    private boolean isFragmentDisplayed = false; // Flag to check if fragment is active
    private String mostRecentUtteranceID; // ID of the most recent Text-To-Speech
    private Bundle mTTSParams; // Parameters for Text-To-Speech
    private ArrayList<TextView> mChosenLetters = new ArrayList<>(); // List of chosen letters
    private HashSet<String> options; // Set of options
    private int practiceMode = PracticeCardDrillActivity.DISCARD_CORRECT; // Practice mode, 0 for default, 1 for another mode
    private ArrayList<PracticeCard> practiceCards, discardedCards = new ArrayList<>(); // List of practice cards
    private boolean mCorrect = false; // Flag to check if the answer is correct
    private String correctTense,
            wrongAnswer,
            updatedSentence = "", //the sentence with the correct tense in place
            actualTense; // The correct tense for the verb
    private String mSearch;
    private boolean haveUsedHelp;
    private SpannableStringBuilder mSpannableStringBuilder;
    private int mVerb = 0, // The current verb
            rightAnswer = 0, scoreTracker = 0, //number of verbs gotten correct for this pratice card
            cardsDone = 0,
    mStreakGoal = -1,
            selectedTenseId = -1,
            selectedVerb = -1,
    tenseChooser = -1,
            cardCount = -1,
            streakCount=-1,
            tenseID;
    private double verbWrong = 0, verbRight = 0;
    private String toastMessage;
    private LinkedList<Verb> mVerbDrillList;
    private HashMap<String, Verb> allVerbsMapped;
    private boolean isNoActiveAnimation = true;
    private ArrayList<String> mTenseList;
    private boolean isVerbDrill;
    private Random r = new Random();
    private boolean isFreshSlate = true;
    private int choiceTracker;
    private Drawable savedDrawable;
    private boolean keyBoardReady = true;
    private boolean soundFxEnabled = true;

    public PracticeDrillModel(Application application) {
        super(application);
    }

    public void playCorrectSound() {
        Log.d(TAG, "playCorrectSound: called");
        // Any previous player is released before a new one is created, even when sound is
        // disabled, so at most one player per sound is held.
        if (correctSound != null) correctSound.release();
        if (soundFxEnabled) {
            correctSound = MediaPlayer.create(getApplication(), R.raw.correct_sound);
            correctSound.start();
        }
    }

    public void playWrongSound() {
        if (wrongSound != null) wrongSound.release();
        if (soundFxEnabled) {
            wrongSound = MediaPlayer.create(getApplication(), R.raw.wrong_sound);
            wrongSound.start();
        }
    }

    public CountDownTimer getCountDownTimer() {
        return mCountDownTimer;
    }

    public void setCountDownTimer(CountDownTimer countDownTimer) {
        mCountDownTimer = countDownTimer;
    }

    public boolean isFreshSlate() {
        return isFreshSlate;
    }

    public void setFreshSlate(boolean freshSlate) {
        isFreshSlate = freshSlate;
    }

    public int getCountTimer() {
        return countTimer;
    }

    public void setCountTimer(int countTimer) {
        this.countTimer = countTimer;
    }

    public String getWrongAnswer() {
        return wrongAnswer;
    }

    public boolean isTTSEnabled() {
        return isTTSEnabled;
    }

    public void setTTSEnabled(boolean ttsEnabled) {
        isTTSEnabled = ttsEnabled;
    }

    /**
     * <h1>setTTS</h1>
     * <p>Method to set the TextToSpeech object in the ViewModel</p>
     */
    public void setTTS(TextToSpeech textToSpeech) {
        mTTS = textToSpeech;
    }

    public void setTTSShutdown() {
        if (mTTS != null) {
            mTTS.stop();
        }
    }

    public String getMostRecentUtteranceID() {
        return mostRecentUtteranceID;
    }

    public Bundle getTTSParams() {
        return mTTSParams;
    }

    public HashMap<String, Verb> getAllVerbsMapped() {
        return allVerbsMapped;
    }

    public void setAllVerbsMapped(HashMap<String, Verb> allVerbsMap) {
        // Only the first map is kept, and later calls are ignored.
        if (allVerbsMapped == null) allVerbsMapped = allVerbsMap;
    }

    public boolean isFragmentDisplayed() {
        return isFragmentDisplayed;
    }

    public void setFragmentDisplayed(boolean displayed) {
        isFragmentDisplayed = displayed;
    }

    public HashSet<String> getOptions() {
        return options;
    }

    public ArrayList<TextView> getChosenLetters() {
        return mChosenLetters;
    }

    public int getPracticeMode() {
        return practiceMode;
    }

    public void setPracticeMode(int mode) {
//        0 is the default practice mode, with repetition
//        1 is the practice mode without repetition
        this.practiceMode = mode;
    }

    public ArrayList<PracticeCard> getPracticeCards() {
        return practiceCards;
    }

    public void setPracticeCards(ArrayList<PracticeCard> cardsList) {
        practiceCards = cardsList;
    }

    public boolean isCorrect() {
        return mCorrect;
    }

    public int getTenseID() {
        return tenseID;
    }

    public String getSearch() {
        return mSearch;
    }

    public void setActualTense(String actualTense) {
        this.actualTense = actualTense; //used as a helpful tip
    }

    public String getUpdatedSentence() {
        return updatedSentence;
    }

    public int getVerb() {
        return mVerb;
    }

    public void setVerb(int verb) {
        this.mVerb = verb;
    }

    public String getCorrectTense() {
        return correctTense;
    }

    public void setHaveUsedHelp(boolean usedHelp) {
        this.haveUsedHelp = usedHelp;
    }

    public boolean isVerbDrill() {
        return isVerbDrill;
    }

    public void setVerbDrill(boolean goingForVerbDrill) {
        isVerbDrill = goingForVerbDrill;
    }

    public LinkedList<Verb> getVerbDrillList() {
        return this.mVerbDrillList;
    }

    /**
     * <h1>setVerbDrillList</h1>
     * <p>saves the verbs of the drill for use here</p>
     */
    public void setVerbDrillList(LinkedList<Verb> verbDrillList) {
        this.mVerbDrillList = verbDrillList;
    }

    public ArrayList<String> getTenseList() {
        return mTenseList;
    }

    public void setTenseList(ArrayList<String> tenseCheckLists) {
        this.mTenseList = tenseCheckLists;
    }

    public int getStreakGoal() {
        return this.mStreakGoal;
    }

    public void setStreakGoal(int streakGoal) {
        this.mStreakGoal = streakGoal;
    }

    public int getSelectedTenseId() {
        return selectedTenseId;
    }

    public int getSelectedVerb() {
        return selectedVerb;
    }

    /**
     * <h1>setSelectedVerb</h1>
     * <p>Method to select a verb to be used to feed the ui</p>
     */
    public void setSelectedVerb() {
        // Throws on an empty drill list, and callers must stop once verbDrillCheckIfCorrect has
        // removed the last verb.
        selectedVerb = r.nextInt(mVerbDrillList.size());
        // A verb with no selected tenses gets them from mTenseList. Each call replaces the
        // previous group, so only the last group's ids remain if setSelectedTenses replaces rather
        // than appends.
        if (mVerbDrillList.get(selectedVerb).getSelectedTenses().size() == 0) {
            for (String tenseGroup : mTenseList) {
                Log.d(TAG, "setSelectedVerb tenses: " + Conjugations.tenseGroups(tenseGroup,
                        getApplication()));
                mVerbDrillList.get(selectedVerb).setSelectedTenses(Conjugations.tenseGroups(tenseGroup,
                        getApplication()));
            }
        }
        randomizeTenseID();
        extractTense();
    }

    /**
     * <h1>randomizeTenseID</h1>
     * <p>fucntion of the set up that chooses an id at random, and adds it to the tense id variable</p>
     */
    private void randomizeTenseID() {
        tenseChooser = r.nextInt(mVerbDrillList.get(selectedVerb).getSelectedTenses().size());
        selectedTenseId = mVerbDrillList.get(selectedVerb).getSelectedTenses().get(tenseChooser);
        tenseID = selectedTenseId;
    }

    /**
     * <h1>extractTense</h1>
     * <p>Method that extracts the actual tense based on the randomly selected IDPractice</p>
     */
    private void extractTense() {
        // Ids below 61 are read straight from the verb's stored conjugations, and higher ids are
        // built on demand by the generator.
        if (selectedTenseId < Conjugations.PROGR_PRESENT_YO) {
            //standart tense requested
            correctTense = mVerbDrillList.get(selectedVerb).getVerbTenses().get(selectedTenseId);
        } else
            //advance tense requested
            correctTense = VerbTenseGenerator.advanceVerbConjugation(mVerbDrillList.get(selectedVerb), selectedTenseId);
    }

    public int getCardCount() {

        return cardCount;
    }

    public int getStreakCount() {
        if (!isVerbDrill) {
            // -1 signals that no card or verb is left.
            if (practiceCards == null || practiceCards.size() <= 0) return -1;
            streakCount = practiceCards.get(0).getStreak();
        } else {
            if (mVerbDrillList == null || mVerbDrillList.size() <= 0) return -1;
            // Uses selectedVerb and selectedTenseId from the last setSelectedVerb call. After that
            // verb is removed, this index can point to another verb or past the end of the list.
            streakCount = mVerbDrillList.get(selectedVerb).getStreakTracker().get(selectedTenseId);
        }
        return streakCount;
    }

    public int getChoiceTracker() {
        return choiceTracker;
    }

    public void setChoiceTracker(int choice) {
        this.choiceTracker = choice;
    }

    public boolean isNoActiveAnimation() {
        return isNoActiveAnimation;
    }

    public void setNoActiveAnimation(boolean noActiveAnimation) {
        isNoActiveAnimation = noActiveAnimation;
    }

    public Drawable getSavedDrawable() {
        return savedDrawable;
    }

    public void setSavedDrawable(Drawable savedDrawable) {
        this.savedDrawable = savedDrawable;
    }

    /**
     * <h1>updateTenseIDForCardsSession</h1>
     * <p>update the current tense that is being gone over</p>
     */
    public void updateTenseIDForCardsSession() {
        // mVerb indexes the verbs inside the sentence of the front card, index 0.
        tenseID = practiceCards.get(0).getTenseIds().get(mVerb);
    }
    /**
     * <h1>returnCards</h1>
     * <p>return the discarded cards back into the deck at the end of the session</p>
     */
    public void returnCards() {
        practiceCards.addAll(discardedCards);
    }

    /**
     * <h1>calculateCardCount</h1>
     * <p>This figures out how many cards the sesison will play through be careful not to run it more than once</p>
     * <p>Example: 4 verbs with 2 tenses will equal 8 cards in total</p>
     */
    public void calculateCardCount() {
        int verbListSize = mVerbDrillList.size();
        ArrayList<Integer> tenseNumber = new ArrayList<>();
        for (String tenseGroup : mTenseList) {
            tenseNumber.addAll(Conjugations.tenseGroups(tenseGroup, getApplication()));

        }
        // Example: 4 verbs and tense groups expanding to 2 ids give 4 * 2 = 8 cards.
        cardCount = verbListSize * tenseNumber.size();

    }

    public void updateSpanishSentence() {
        updatedSentence = practiceCards.get(0).getSpanishPhrase();
    }

    /**
     * <h1>updateTenseFromSentence</h1>
     * <p>Looks up the conjugation for the current verb's tense in <code>infinitiveAndTenses</code>,
     * removes it from the map and sets it as the correct tense</p>
     * <p>with accents added for some reflexive and object pronoun forms</p>
     *
     * @param infinitiveAndTenses conjugations keyed by tense id
     */
//    used for cards session not verb drill
    public void updateTenseFromSentence(HashMap<Integer, String> infinitiveAndTenses) {
        // The map entry for the current verb's tense id is read and then removed, so later lookups
        // for the same id in this map return null.
        String conjButContainsReflexiveTense = infinitiveAndTenses.get(practiceCards.get(0)
                .getTenseIds().get(mVerb));
        infinitiveAndTenses.remove(practiceCards.get(0).getTenseIds().get(mVerb));

        // Tense ids 0, 1, 51 to 55 and 61 to 90 get the conjugation passed through the
        // object-pronoun accent helper, and every other id uses the raw map value.
        if (tenseID == Conjugations.PRESENT_PARTICLE || tenseID == Conjugations.INFINITIVE_FORM || (tenseID >= Conjugations.PROGR_PRESENT_YO && tenseID <= Conjugations.PROGR_FUTURE_ELLOS_ELLAS_USTEDES)) {
            correctTense = ReflexiveIndirectAndDirect.accentIfIndrectAndDirectObject(conjButContainsReflexiveTense,
                    updatedSentence, mVerb, practiceCards.get(0)
            );

        } else if (tenseID == Conjugations.IMP_AFFIRMATIVE_TU ||
                tenseID == Conjugations.IMP_AFFIRMATIVE_USTED || tenseID == Conjugations.IMP_AFFIRMATIVE_USTEDES
                || tenseID == Conjugations.IMP_AFFIRMATIVE_VOSOTROS || tenseID == Conjugations.IMP_AFFIRMATIVE_NOSOTROS) {
            correctTense = ReflexiveIndirectAndDirect.accentIfIndrectAndDirectObject(conjButContainsReflexiveTense,
                    updatedSentence, mVerb, practiceCards.get(0)
            );
        } else {
            correctTense = conjButContainsReflexiveTense;
        }
    }

    /**
     * extracts the infinitive form of verb or it's conjugation from passed in Spanish string set by the interrogator.
     * NOTE: that this searches for a parentheses in a sentence an expect it to have a string following it
     *
     * @return false is the search fails and then need to be covered
     */
    public boolean extractVerbFromSentence() {
        int startPoint = updatedSentence.indexOf('(');
        int endPoint = updatedSentence.indexOf(')');
        // Needs both parentheses, and an empty pair gives an empty search string.
        if (startPoint == -1 || endPoint == -1)
            return false;
        mSearch = updatedSentence.substring(startPoint + 1, endPoint);
        mSearch = mSearch.toLowerCase();
        return true;
    }

    /**
     * optionsFiller takes the array of tenses and
     * randomly picks 6 or 8 options and adds them to options hashset
     *
     * @param tempMap    -- can be null in verb drill mode, then the selected verb's tenses are used
     * @param inputSelection  -- 1 gives 6 options, anything else 8
     */
    public void optionsFiller(HashMap<Integer, String> tempMap, int inputSelection) {
        HashMap<Integer, String> tenseHolder;
        int amountOfOptions;
        if (tempMap == null && isVerbDrill) {
            Log.d(TAG, "optionsFiller: selectedVerb = " + selectedVerb);
            tenseHolder = mVerbDrillList.get(selectedVerb).getVerbTenses();

        } else {
            tenseHolder = tempMap;
        }
        HashSet<String> hs = new HashSet<>();
        Random rand = new Random();
        LinkedList<String> listOfOptions = new LinkedList<>();
        for (Map.Entry<Integer, String> mapElement : tenseHolder.entrySet()) {
            listOfOptions.add(mapElement.getValue());
        }
        // correctTense goes in first so it is always among the options, and a drawn duplicate of
        // it does not count toward the total.
        hs.add(correctTense);
        amountOfOptions = (inputSelection == PracticeCardDrillActivity.OPTIONS_6) ? 6 : 8;
        // This loop only ends when enough distinct values exist, and each draw shrinks
        // listOfOptions. If the map holds fewer distinct strings than 6 or 8 (counting
        // correctTense), the list empties and nextInt throws on a zero bound.
        while (hs.size() < amountOfOptions) {
            int int_random = rand.nextInt(listOfOptions.size());
            String value = listOfOptions.get(int_random);
            //remove the picked entry so it is not drawn again
            listOfOptions.remove(int_random);
            hs.add(value);
        }
        options = hs;
    }

    /**
     * <h1>nextVerbSpannable</h1>
     * <p>Creates a spannable form of the sentence to be given to the next verb for conjugation</p>
     * <p>This verbs spanables are saved in case this veb needs to be switched out</p>
     */
    public SpannableStringBuilder nextVerbSpannable(CharSequence sequence) {
        String pickedTense = sequence.toString();
        SpannableStringBuilder temp = new SpannableStringBuilder();
        SpannableString tempSpannableString = mSpannableStringBuilder == null ?
                new SpannableString(sequence) :
                new SpannableString(mSpannableStringBuilder);
        // The span bounds come from the text of sequence, while the span is set on the saved
        // builder when one exists, so both must have the same parenthesis positions.
        tempSpannableString.setSpan(new UnderlineSpan(), pickedTense.indexOf('(') + 1,
                pickedTense.indexOf(')'), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tempSpannableString.setSpan(new StyleSpan(Typeface.BOLD), pickedTense.indexOf('(') + 1,
                pickedTense.indexOf(')'), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        temp.append(tempSpannableString);

        this.mSpannableStringBuilder = temp;
        return temp;
    }

    /**
     * <h1>replaceCurrentVerbWithCorrectTense</h1>
     * <p>Replaces the user selected verb with tense with the actual correctTense
     * sets it spannabale will color and bold it. If wrong it does the opposite to the correct tense</p>
     */
    public SpannableStringBuilder replaceCurrentVerbWithCorrectTense() {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(new SpannableString(mSpannableStringBuilder));
        SpannableString temp = new SpannableString(correctTense);
        if (mCorrect) {//if it is correct shows as green with bold letters
            temp.setSpan(new BackgroundColorSpan(getApplication().getResources().
                            getColor(R.color.colorGreen)), 0,
                    correctTense.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            temp.setSpan(new StyleSpan(Typeface.BOLD), 0,
                    correctTense.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {//if it is wrong shows as red with bold letters
            temp.setSpan(new BackgroundColorSpan(getApplication().getResources().
                            getColor(R.color.colorRed)), 0,
                    correctTense.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            temp.setSpan(new StyleSpan(Typeface.BOLD), 0,
                    correctTense.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The visible text from '(' through ')' is swapped for the coloured answer. The plain
        // updatedSentence is rewritten separately below.
        sb.replace(updatedSentence.indexOf('('),
                updatedSentence.indexOf(')') + 1, temp);
        //update the sentence with the correct tense in place of the verb in its parentheses
        updatedSentence = updatedSentence.replaceFirst("(?i)\\(" + Pattern.quote(mSearch) + "\\)", correctTense);
        mSpannableStringBuilder = sb;
        return sb;
    }

    /**
     * <h1>checkIfCorrect</h1>
     * <p>add 1 to rightAnswer if user choice matches correctTense</p>
     *
     * @param verbChoice is the user answer choice when clicking the choice tense button
     */
    public boolean checkIfCorrect(String verbChoice) {
        if (verbChoice.equals(correctTense)) {
            mCorrect = true;
            rightAnswer++;
            return true;
        } else {
            mCorrect = false;
            // The doubled parentheses around the answer are part of the displayed message format.
            wrongAnswer = mSearch + " in (" + actualTense + ") is " +
                    "((" + correctTense + "))";
            return false;
        }
    }

    public String verbDrillCheckIfCorrect(String checkedVerb, boolean correct) {
        if (correct) {
            toastMessage = "correct";
            mCorrect = true;
            verbRight++;
            // A correct answer only removes the tense once the streak for it has reached
            // mStreakGoal, so the streak tracker must already have been incremented elsewhere
            // before this call.
            if (mVerbDrillList.get(selectedVerb).getStreakTracker().get(selectedTenseId) >= mStreakGoal) {
                toastMessage = getApplication().getString(R.string.drill_streak_reached, checkedVerb);
                //remove the tense from the running because you've got it knocked
                mVerbDrillList.get(selectedVerb).getSelectedTenses().remove(tenseChooser);
                cardCount--;//knock off the now removed card from the count session
                if (mVerbDrillList.get(selectedVerb).getSelectedTenses().size() < 1) {
                    toastMessage = getApplication().getString(R.string.drill_streak_comleted,
                            mVerbDrillList.get(selectedVerb).getInfinitiveForm());
                    // Removing the verb shifts the indices of later verbs, so selectedVerb must be
                    // chosen again before the next read of mVerbDrillList.
                    mVerbDrillList.remove(selectedVerb);
                }
            }
            return toastMessage;
        } else {
            mCorrect = false;
            verbWrong++;
            //reset the streak to zero
            mVerbDrillList.get(selectedVerb).resetStrekTracker(selectedTenseId);
            String formAnswer = "((" + correctTense + "))";
            wrongAnswer = getApplication().getString(R.string.wrong_answer, mVerbDrillList.get(selectedVerb).getInfinitiveForm(),
                    Conjugations.tenseForm(tenseID), formAnswer);
            return null;
        }
    }

    /**
     * <h1>nextPracticeCard</h1>
     * called at the end of after the card has been answered correct
     * only called from the last verb being called
     */
    public void nextPracticeCard() {
        cardsDone++;
        // Mode 1 always discards the front card. Mode 0 discards it only when every verb was right
        // without help, and otherwise reshuffles so the card can come back.
        if (practiceMode == PracticeCardDrillActivity.DISCARD_ALWAYS) {
            //Pratice mode 1 is true, meaning no repetitions
            discardedCards.add(practiceCards.get(0));
            practiceCards.remove(0);
            // The front card is always the one at index 0, and every card accessor here depends on
            // that.
            practiceCards.trimToSize();
        } else if (practiceMode == PracticeCardDrillActivity.DISCARD_CORRECT && mVerb == rightAnswer && !haveUsedHelp) {
            //this card has be gotten perfectly on the first try
            // discard it so it won't come again
            discardedCards.add(practiceCards.get(0));
            practiceCards.remove(0);
            practiceCards.trimToSize();
        } else {
            // switch cards
            Collections.shuffle(practiceCards);
        }
        // reset
        haveUsedHelp = false;
        rightAnswer = 0;
        mVerb = 0;
    }

    /**
     * <h1>isMoreVerbsInSentence</h1>
     * <p>checks if there is more verbs in this sentence that need conjugating</p>
     *
     * @return yes = true; no = false;
     */
    public boolean isMoreVerbsInSentence() {
        mVerb++;
        // A tense id of -1 marks the end of the sentence's verbs before the end of the list.
        if (practiceCards.get(0).getTenseIds().size() > mVerb &&
                practiceCards.get(0).getTenseIds().get(mVerb) != -1) {
            //more verbs
            return true;
        }
        //there are no more verbs...
        if (mVerb == rightAnswer && !haveUsedHelp) {
            practiceCards.get(0).isSucessful(true);
            scoreTracker++;
        } else {
            practiceCards.get(0).isSucessful(false);
        }


        // Clearing the builder makes nextVerbSpannable start from the next sentence instead of
        // reusing this one.
        mSpannableStringBuilder = null;
        return false;
    }

    public void updateSentenceForTTS() {
        //update the sentence with the correct tense to be use by text2speech, in the verb's parentheses
        updatedSentence = updatedSentence.replaceFirst("(?i)\\(" + Pattern.quote(mSearch) + "\\)", correctTense);
    }

    /**
     * <p>uses the trackers <code>scoreTracker, cardsDone</code> or <code>verbRight, verbWrong</code> in verb drills</p>
     * <p>calculates the win ratio for this entire session.</p>
     */
    public int calculateWinRatio() {
        // Returns a percentage. With no answers the division is 0/0, which gives NaN and rounds to
        // 0. Example: 3 right and 1 wrong give 75.
        long ratio = isVerbDrill?
                Math.round(((verbRight / (verbWrong + verbRight)) * 100)) :
        Math.round(((double) scoreTracker / cardsDone) * 100);
    return (int) ratio;

}

/**
 * TTS section for the Drills
 */
public TextToSpeech getTTS() {
    return this.mTTS;
}

/**
 * Creates a new utterance ID and the Text-To-Speech parameters that carry it
 */
public void tTSSetup() {
    uId++;
    // Utterance ids increase within this model, so a listener can compare an id against
    // mostRecentUtteranceID to tell which utterance finished.
    mostRecentUtteranceID = "" + uId; // Set unique utterance ID
    mTTSParams = new Bundle();
    mTTSParams.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, mostRecentUtteranceID);

}

@Override
protected void onCleared() {
    super.onCleared();
    // The TTS engine, timer and players are released here because the model outlives the views
    // that created them.
    if (mTTS != null) {
        try {
            mTTS.shutdown();
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "onCleared: " + e);
        }
        mTTS = null;
    }
    if (mCountDownTimer != null) {
        mCountDownTimer.cancel();
    }
    if (correctSound != null) {
        correctSound.release();
    }
    if (wrongSound != null) {
        wrongSound.release();
    }
}

public void timerTime( long mTimeLeftInMillis) {
        this.actualTimeInMillis = mTimeLeftInMillis;
}

public long getActualTimeInMillis() {
        return actualTimeInMillis;
}


    public void readyForKeyBoard(boolean ready) {
        keyBoardReady = ready;
    }

    public boolean isKeyBoardReady() {
        return keyBoardReady;
    }

    public void setSoundFX(boolean soundFX) {
        this.soundFxEnabled=soundFX;
    }
}

/*
 * Runs a conjugation drill in two modes picked by an intent extra: practice cards, whose sentences
 * hold one or more verbs to conjugate in turn, and a verb drill over checked verbs in checked
 * tenses. Session state lives in PracticeDrillModel, obtained from ViewModelProviders, so onCreate
 * fills it only where it is still unset and a recreated screen keeps its progress. init builds the
 * current question and fills whichever input the preference selects. Option cards, letter tiles,
 * keyboard and timeout all feed checkVerb, whose animation listeners chain through feedback,
 * speech and a slide back into init. When nothing is left, resultsFromPractice shows
 * ResultsFragment and returnButtonClicked hands the result back through setResult.
 */
package com.valvidex.verbMate.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.lifecycle.ViewModelProviders;
import androidx.preference.PreferenceManager;

import com.valvidex.verbMate.R;
import com.valvidex.verbMate.fragments.DialogHelpFragment;
import com.valvidex.verbMate.fragments.ResultsFragment;
import com.valvidex.verbMate.fragments.WrongAnswerFragment;
import com.valvidex.verbMate.helpers.Animations;
import com.valvidex.verbMate.helpers.Conjugations;
import com.valvidex.verbMate.helpers.ExitingDialog;
import com.valvidex.verbMate.helpers.MyUtilities;
import com.valvidex.verbMate.roomAndViewModel.PracticeCard;
import com.valvidex.verbMate.roomAndViewModel.Verb;
import com.valvidex.verbMate.roomAndViewModel.VerbViewModel;
import com.valvidex.verbMate.viewModels.PracticeDrillModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

/*
* Drills either practice cards (verbs inside sentences) or a verb drill (single verbs in chosen tenses),
* answered with option cards, random letters or the keyboard, with optional timer and text to speech.
* */
public class PracticeCardDrillActivity extends BaseActivity implements View.OnClickListener,
        WrongAnswerFragment.OnFragmentButtonListener, ResultsFragment.OnResultFragmentListener, DialogHelpFragment.Listener {

    private static final String TAG = "PracticeCardDrillActivi";

    // Input selection (from preferences)
    public static final int OPTIONS_6 = 1;
    /**
     * OPTIONS_6 hides the seventh and eighth option cards in loadOptionCards, while OPTIONS_8
     * keeps all eight; both route taps through the card switch in onClick.
     */
    private static final int OPTIONS_8 = 2;
    /**
     * The letters from MyUtilities.randomGenerator for the correct answer become tappable tiles,
     * and the answer is checked by itself once as many letters are chosen as the answer has.
     */
    private static final int RANDOM_LETTERS = 3;
    /**
     * Free typing in an EditText, submitted only with the IME done action.
     */
    private static final int KEYBOARD = 4;
    /**
     * Practice modes cycled by the mode toolbar icon in the order DISCARD_CORRECT, DISCARD_ALWAYS,
     * DISCARD_NEVER and back again; here they are only stored in the model.
     */
    public static final int DISCARD_CORRECT = 0;
    public static final int DISCARD_ALWAYS = 1;
    private static final int DISCARD_NEVER = 2;


    // Instance Data
    private int inputSelection = OPTIONS_6;


    // External Data
    private VerbViewModel mVerbViewModel;
    /**
     * Holds the session state (lists, counters, chosen letters, countdown, speech engine), while
     * plain fields such as inputSelection and timer are read again from preferences on each
     * onCreate.
     */
    private PracticeDrillModel mPracticeDrillModel;
    private SharedPreferences mSharedPreferences;
    /**
     * Indexed by Conjugations.tenseIdToGroup in startHelpFragment, so it needs an entry for every
     * group that call can return.
     */
    private String[] helpDescription;
    /**
     * Key into each verb's and card's translation map; it defaults to "en" when the preference is
     * unset.
     */
    private String languageSetting;
    private EditText mKeyboardInput;
    //timer necessaries
    private int timer = 0;
    /**
     * Shared debounce stamp for option card taps and the speech toggle: either press is accepted
     * only when more than 1000 ms of elapsedRealtime have passed since the last accepted press of
     * either kind.
     */
    private long lastTimeclicked = 0;
    /**
     * Set when setUpCurrentVerb cannot resolve the sentence's verb; nothing here resets it, so
     * from then on init skips the sentence setup and the inputs stay unfilled while the exit
     * dialog is shown.
     */
    private boolean verbNotFound = false;

    /**
     * Shows the letters picked so far in random-letter mode; its length against the correct
     * answer's length decides when the answer is checked.
     */
    private TextView mChosenLettersView;
    private ImageView mBackSpace;
    /**
     * Shows the tense to use, with the translation in card mode, and carries the help drawable
     * that drawableClickListener watches for touches.
     */
    private TextView tv_VerbTense;
    /**
     * Eight option cards; their position 1 to 8 is also the choice tracker value that
     * makeLayoutGreen uses to find the card to highlight.
     */
    private TextView tv_Tense1;
    private TextView tv_Tense2;
    private TextView tv_Tense3;
    private TextView tv_Tense4;
    private TextView tv_Tense5;
    private TextView tv_Tense6;
    private TextView tv_Tense7;
    private TextView tv_Tense8;
    /**
     * Toggles between a short usage label and the full description of the current tense.
     */
    private TextView tv_Tense_Description;
    /**
     * In card mode the sentence with the current verb marked; in verb drill the selected verb's
     * infinitive.
     */
    private TextView tv_Sentence;
    private TextView tv_Translation;
    private TextView tb_CardCount;
    private TextView tb_cardId;
    private TextView tb_StreakCount;
    private TextView tv_timeCounter;
    private ProgressBar mProgressBar;
    private RelativeLayout tb_streak;
    private LinearLayout tb_Cards;
    private LinearLayout randomLinearLayout;
    private ConstraintLayout timerLayout;
    private ConstraintLayout cardLayout;
    private ImageView tb_TtsMute;
    private ImageView tb_StreakIcon;
    private ImageView tb_Exit;
    private ImageView tb_Mode;
    private boolean isLastVerb;
    /**
     * Remembered so init refreshes the description for the new tense when the panel was left open.
     */
    private boolean isDescriptionOpen = false;
    /**
     * Raised by checkVerb and lowered by init, so taps and done actions arriving while feedback
     * animations run are ignored.
     */
    private boolean inputIsDisabled = false;
    /**
     * Container for WrongAnswerFragment, dropped in and swung out by its own animations.
     */
    private FrameLayout frameLayout;
    /**
     * The drill content, slid out and back between questions and hidden when the results appear.
     */
    private View content;
    /**
     * Set by attachBaseContext, which runs for every new instance, so the first init after
     * creation or recreation rebuilds the question even when the model's fresh-slate flag is
     * false.
     */
    private boolean changedLocale = false;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verb_drill);
        Toolbar toolbar = findViewById(R.id.drill_toolbar);
        setSupportActionBar(toolbar);
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Translation language for every translation lookup in this screen; "en" when the
        // preference is unset.
        languageSetting = mSharedPreferences.getString(getString(R.string.language_selector), "en");
        frameLayout = findViewById(R.id.wrongAnswer);
        content = findViewById(R.id.content_verb_drill);

        // Both view models are scoped to this activity; the drill model receives the full verb map
        // from the verb model.
        mVerbViewModel = ViewModelProviders.of(this).get(VerbViewModel.class);
        mPracticeDrillModel = ViewModelProviders.of(this).get(PracticeDrillModel.class);
        mPracticeDrillModel.setAllVerbsMapped(mVerbViewModel.getAllVerbsMapped());
        // The mode flag is read from the intent on every creation, but the lists and goal below
        // are taken from the intent only while the model has none, so progress survives
        // recreation.
        mPracticeDrillModel.setVerbDrill(getIntent().getBooleanExtra("verb drill", false));

        if (mPracticeDrillModel.isVerbDrill()) {
            Log.d(TAG, "onCreate: isVerbDrill is true");
            if (mPracticeDrillModel.getVerbDrillList() == null && mPracticeDrillModel.isVerbDrill()) {
                Log.d(TAG, "onCreate: called for .setVerbDrillList");
                // Each checked infinitive is resolved to a Verb through the verb model, in checked
                // order.
                mPracticeDrillModel.setVerbDrillList(createVerbList(getIntent().getStringArrayListExtra("checked verbs")));
                Log.d(TAG, "init:  mPracticeDrillModel.getVerbDrillList().size() = " + mPracticeDrillModel.getVerbDrillList().size());

            }
            if (mPracticeDrillModel.getTenseList() == null && mPracticeDrillModel.isVerbDrill()) {
                mPracticeDrillModel.setTenseList(getIntent().getStringArrayListExtra("checked tenses"));
            }
            // -1 marks a goal not yet set; a missing extra gives 0.
            if (mPracticeDrillModel.getStreakGoal() == -1 && mPracticeDrillModel.isVerbDrill()) {
                mPracticeDrillModel.setStreakGoal(getIntent().getIntExtra("streak count", 0));
            }
        } else if (mPracticeDrillModel.getPracticeCards() == null) {
            mPracticeDrillModel.setPracticeCards(getIntent().getParcelableArrayListExtra("practice_cards"));
        }

        // Preference values are stored as strings, so the input mode (default "1", OPTIONS_6) and
        // timer seconds (default "0", off) are parsed here.
        inputSelection = Integer.parseInt(mSharedPreferences.getString(getString(R.string.menu_input_selection), "1"));
        // Speech and sound effect flags go into the model; the speech icon and engine follow from
        // them below.
        mPracticeDrillModel.setTTSEnabled(mSharedPreferences.getBoolean(getString(R.string.menu_tts), false));
        timer = Integer.parseInt(mSharedPreferences.getString(getString(R.string.menu_timer), "0"));
        mPracticeDrillModel.setSoundFX(mSharedPreferences.getBoolean(getString(R.string.menu_key_soundfx), true));

        Log.d(TAG, "onCreate: inputSelection: " + inputSelection);

        // Timer views are looked up only when a timer is set, and countDownTimer is their only
        // user.
        if (timer > 0) {
            timerLayout = findViewById(R.id.timer_layout);
            timerLayout.setVisibility(View.VISIBLE);
            tv_timeCounter = findViewById(R.id.tv_drill_timer);
            mProgressBar = findViewById(R.id.pb_drill_timer);
        }

        tv_VerbTense = findViewById(R.id.tv_verb_tense);
        // Needs tv_VerbTense assigned just before, since the touch listener is attached to it.
        drawableClickListener();
        tv_Tense_Description = findViewById(R.id.tv_description);
        tv_Tense_Description.setOnClickListener(this);
        MyUtilities.buttonEffect(tv_Tense_Description,this);
        tv_Sentence = findViewById(R.id.tv_sentence);
        tv_Translation = findViewById(R.id.tv_translation);



        // Must run before activateTTS, whose callbacks set the tb_TtsMute icon, and before
        // tutorial, which targets tb_Mode.
        toolBarIcons();

        if (mPracticeDrillModel.isTTSEnabled()) {
            activateTTS();
        }

        helpDescription = getResources().getStringArray(R.array.tense_help_description);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The tutorial starts before init; its sequence is keyed by the class name, which the
        // showcase library uses to remember a sequence already shown.
        tutorial(null);
        init();

    }

    private void tutorial(View view) {

        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(250); // delay between each showcase view

        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(this, this.getClass().getName());
        // tb_Mode is only found in card mode, so its tutorial step is added only then.
        if (!mPracticeDrillModel.isVerbDrill()) {
            sequence.addSequenceItem(new MaterialShowcaseView.Builder(this)
                    .setTarget(tb_Mode)
                    .setDismissText(R.string.tutorial_next)
                    .setContentText(R.string.tutorial_drill_mode)
                    .setDismissOnTouch(true)
                    .setSkipText(R.string.tutorial_skip)
                    .build());
        }

        sequence.addSequenceItem(new MaterialShowcaseView.Builder(this)
                .setTarget(tv_Tense_Description)
                .setDismissText(R.string.tutorial_next)
                .setContentText(R.string.tutorial_drill_tense_usage)
                .setDismissOnTouch(true)
                .setSkipText(R.string.tutorial_skip)
                .build());


        sequence.addSequenceItem(new MaterialShowcaseView.Builder(this)
                .setTarget(tv_VerbTense)
                .setDismissText(R.string.tutorial_got_it)
                .setContentText(R.string.tutorial_drill_help)
                .withRectangleShape()
                .setDismissOnTouch(true)
                .build());


        sequence.start();
    }


    /**
     * Maps each checked infinitive to its Verb with VerbViewModel.getVerb, keeping the checked
     * order; a name checked twice appears twice.
     */
    private LinkedList<Verb> createVerbList(ArrayList<String> chosenVerbsList) {
        Log.d(TAG, "createVerbList: checkedVerbs size = " + chosenVerbsList.size());
        LinkedList<Verb> verbsList = new LinkedList<>();
        for (String chosenVerb : chosenVerbsList) {
            verbsList.add(mVerbViewModel.getVerb(chosenVerb));
        }
        return verbsList;
    }

    /**
     * Starts a new countdown for the current question when the timer preference is 1 to 60
     * seconds. The progress bar counts hundredths of a second: its max is timer times 100, and
     * each 100 ms tick sets progress from the elapsed time since the start stored in the model.
     * For example with timer 10 the max is 1000, so after 6.2 s progress is 620.
     */
    private void countDownTimer() {
        if (timer != 0 && timer > 0 && timer < 61) {
            mPracticeDrillModel.setCountTimer(0);
            final int finalTimer = timer;
            tv_timeCounter.setText(String.valueOf(finalTimer));
            mProgressBar.setProgress(mPracticeDrillModel.getCountTimer());
            mProgressBar.setMax(timer * 100);
            mProgressBar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorGreen)));
            // The start time is stored in the model and read back on each tick, so remaining time
            // is measured on elapsedRealtime rather than from millisUntilFinished.
            mPracticeDrillModel.timerTime(SystemClock.elapsedRealtime());
            CountDownTimer countTimer = new CountDownTimer(finalTimer * 1000, 100) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long initTime = mPracticeDrillModel.getActualTimeInMillis();
                    long rightNow = SystemClock.elapsedRealtime();
                    long elapsedTime = rightNow - initTime;
                    // toSeconds truncates: with timer 10 and 2.9 s elapsed, 2 seconds have passed
                    // and 8 are shown; the label is rewritten only when that whole-second count
                    // changes.
                    int secondsPassed = (int) TimeUnit.MILLISECONDS.toSeconds(elapsedTime);
                    int secondsLeft = finalTimer - secondsPassed;
                    if (secondsLeft != mPracticeDrillModel.getCountTimer()) {
                        tv_timeCounter.setText(String.valueOf(secondsLeft));
                        mPracticeDrillModel.setCountTimer(secondsLeft);
                    }
                    // Elapsed milliseconds divided by 10 matches the timer * 100 scale, e.g. 7600
                    // ms gives 760 of 1000.
                    mProgressBar.setProgress((int) (elapsedTime / 10));
                    // Yellow strictly between half and three quarters of the max, red above three
                    // quarters; with max 1000 that is 501 to 749 yellow and 751 up red, while
                    // exactly 500 or 750 leaves the tint as it was.
                    if (mProgressBar.getProgress() > mProgressBar.getMax() / 2 && mProgressBar.getProgress() < (mProgressBar.getMax() / 2 + mProgressBar.getMax() / 4))
                        mProgressBar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorYellow)));
                    else if (mProgressBar.getProgress() > (mProgressBar.getMax() / 2 + mProgressBar.getMax() / 4))
                        mProgressBar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorRed)));
                    tv_timeCounter.bringToFront();
                }

                @Override
                public void onFinish() {
                    // The bar is filled and "time out" is submitted through checkVerb, where it is
                    // scored like any other answer.
                    mProgressBar.setProgress(mProgressBar.getMax());
                    tv_timeCounter.setText("0");
                    checkVerb("time out");
                }
            };
            // Kept in the model so checkVerb and the exit dialog can cancel it.
            mPracticeDrillModel.setCountDownTimer(countTimer);
            mPracticeDrillModel.getCountDownTimer().start();
        }
    }

    /**
     * Finds the letter area and shows the chosen-letters strip and backspace; init calls it only
     * while randomLinearLayout is still null, so listeners are attached once.
     */
    private void loadRandomLetterLayouts() {
        if (inputSelection == RANDOM_LETTERS) {
            randomLinearLayout = findViewById(R.id.rnd_parentView);
            mChosenLettersView = findViewById(R.id.ll_chosen_letters);
            mChosenLettersView.setVisibility(View.VISIBLE);
            mBackSpace = findViewById(R.id.random_backSpace);
            mBackSpace.setOnClickListener(this);
            MyUtilities.buttonEffect(mBackSpace, this);
            mBackSpace.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wires the eight option cards to onClick with the press effect; init calls it only while
     * tv_Tense1 is still null.
     */
    private void loadOptionCards() {
        if (inputSelection == OPTIONS_6 || inputSelection == OPTIONS_8) {
            cardLayout = findViewById(R.id.cl_card_table);
            cardLayout.setVisibility(View.VISIBLE);
            tv_Tense1 = findViewById(R.id.tv_tense1);
            MyUtilities.buttonEffect(tv_Tense1, this);
            tv_Tense2 = findViewById(R.id.tv_tense2);
            MyUtilities.buttonEffect(tv_Tense2, this);
            tv_Tense3 = findViewById(R.id.tv_tense3);
            MyUtilities.buttonEffect(tv_Tense3, this);
            tv_Tense4 = findViewById(R.id.tv_tense4);
            MyUtilities.buttonEffect(tv_Tense4, this);
            tv_Tense5 = findViewById(R.id.tv_tense5);
            MyUtilities.buttonEffect(tv_Tense5, this);
            tv_Tense6 = findViewById(R.id.tv_tense6);
            MyUtilities.buttonEffect(tv_Tense6, this);
            tv_Tense7 = findViewById(R.id.tv_tense7);
            MyUtilities.buttonEffect(tv_Tense7, this);
            tv_Tense8 = findViewById(R.id.tv_tense8);
            MyUtilities.buttonEffect(tv_Tense8, this);
            tv_Tense1.setOnClickListener(this);
            tv_Tense2.setOnClickListener(this);
            tv_Tense3.setOnClickListener(this);
            tv_Tense4.setOnClickListener(this);
            tv_Tense5.setOnClickListener(this);
            tv_Tense6.setOnClickListener(this);
            tv_Tense7.setOnClickListener(this);
            tv_Tense8.setOnClickListener(this);
            // The seventh and eighth cards are hidden in six-option mode, checked only while the
            // seventh is still visible.
            if (inputSelection == OPTIONS_6 && tv_Tense7.getVisibility() == View.VISIBLE) {
                tv_Tense7.setVisibility(View.GONE);
                tv_Tense8.setVisibility(View.GONE);
            }
        }
    }

    private void toolBarIcons() {
        tb_Cards = findViewById(R.id.tb_cards);
        tb_Cards.setVisibility(View.VISIBLE);
        tb_CardCount = findViewById(R.id.tb_card_count);
        tb_CardCount.setVisibility(View.VISIBLE);
        tb_cardId = findViewById(R.id.tb_card_id);
        // The card id is shown unless the intent's custom drill extra is false; a missing extra
        // counts as true.
        if (getIntent().getBooleanExtra("custom drill", true)) {
            tb_cardId.setVisibility(View.VISIBLE);
        }
        tb_streak = findViewById(R.id.tb_streak);
        tb_streak.setVisibility(View.VISIBLE);
        tb_StreakCount = findViewById(R.id.tb_streak_nr);
        tb_StreakIcon = findViewById(R.id.tb_streak_icon);
        tb_Exit = findViewById(R.id.tb_exit);
        tb_Exit.setVisibility(View.VISIBLE);
        // The exit icon reuses onBackPressed, so it goes through the same confirmation dialog.
        tb_Exit.setOnClickListener(view -> onBackPressed());

        if (!mPracticeDrillModel.isVerbDrill()) {
            tb_Mode = findViewById(R.id.tb_mode);
            tb_Mode.setVisibility(View.VISIBLE);
            // Each tap advances one mode and announces it: from DISCARD_CORRECT one tap gives
            // DISCARD_ALWAYS, a second DISCARD_NEVER, a third DISCARD_CORRECT again; any other
            // stored value also returns to DISCARD_CORRECT.
            tb_Mode.setOnClickListener(view -> {
                if (mPracticeDrillModel.getPracticeMode() == DISCARD_CORRECT) {
                    tb_Mode.setImageResource(R.drawable.ic_discard_always);
                    mPracticeDrillModel.setPracticeMode(DISCARD_ALWAYS);
                    tb_Mode.setElevation(4F);
                    Toast.makeText(this, getString(R.string.drill_discard_always_toast), Toast.LENGTH_SHORT).show();
                } else if (mPracticeDrillModel.getPracticeMode() == DISCARD_ALWAYS) {
                    tb_Mode.setImageResource(R.drawable.ic_discard_never);
                    mPracticeDrillModel.setPracticeMode(DISCARD_NEVER);
                    tb_Mode.setElevation(4F);
                    Toast.makeText(this, getString(R.string.drill_discard_never_toast), Toast.LENGTH_SHORT).show();
                } else {
                    tb_Mode.setImageResource(R.drawable.ic_correct);
                    mPracticeDrillModel.setPracticeMode(DISCARD_CORRECT);
                    tb_Mode.setElevation(4F);
                    Toast.makeText(this, getString(R.string.drill_discard_on_correct), Toast.LENGTH_SHORT).show();
                }
            });
        }
        tb_TtsMute = findViewById(R.id.tb_tts);
        tb_TtsMute.setVisibility(View.VISIBLE);
        // With speech off at start the icon shows muted; the enabled icon is set only from
        // activateTTS.
        if (!mPracticeDrillModel.isTTSEnabled()) {
            tb_TtsMute.setImageResource(R.drawable.ic_mute_enable);
        }
        tb_TtsMute.setOnClickListener(view -> {
            // Ignored while the wrong-answer fragment is showing and within 1000 ms of the last
            // accepted press.
            if (!mPracticeDrillModel.isFragmentDisplayed() && (SystemClock.elapsedRealtime() - lastTimeclicked > 1000)) {
                if (mPracticeDrillModel.isTTSEnabled()) {
                    // Shuts the engine down instead of only muting it; turning TTS back on builds
                    // a new engine in activateTTS.
                    mPracticeDrillModel.setTTSShutdown();
                    tb_TtsMute.setImageResource(R.drawable.ic_mute_enable);
                    mPracticeDrillModel.setTTSEnabled(false);
                    tb_TtsMute.setElevation(0F);
                } else {
                    // The flag is set before any engine exists; activateTTS then reuses the
                    // model's engine or builds one, lighting the icon once ready.
                    mPracticeDrillModel.setTTSEnabled(true);
                    activateTTS();
                }
                lastTimeclicked = SystemClock.elapsedRealtime();
            }
        });
    }


    /**
     * Runs before onCreate for each new instance, which is what lets init rebuild the question
     * after recreation.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        Log.d(TAG, "attachBaseContext: called");
        changedLocale = true;
    }

    /**
     * Builds the current question when the model asks for a fresh slate or the activity was just
     * created, never while the wrong-answer fragment is showing. Verb drill picks the next verb
     * and tense; card mode updates toolbar counts and the card's tense ids; with nothing left it
     * shows results and returns. Then it restarts the countdown, re-enables input and fills the
     * selected input, drawing the card sentence last.
     */
    private void init() {
        Log.d(TAG, "updateLocale: Fresh slate: " + mPracticeDrillModel.isFreshSlate());
        if (!mPracticeDrillModel.isFragmentDisplayed() && (mPracticeDrillModel.isFreshSlate() || changedLocale)) {
            // Both flags are cleared first, so a further call before the next answer changes
            // nothing.
            mPracticeDrillModel.setFreshSlate(false);
            changedLocale = false;

            if (mPracticeDrillModel.isVerbDrill() && mPracticeDrillModel.getVerbDrillList().size() > 0) {
                // -1 means the total has not been computed yet, so it is computed once per
                // session.
                if (mPracticeDrillModel.getCardCount() == -1) {
                    mPracticeDrillModel.calculateCardCount();
                }
                // Must precede updateTextViews, which reads the selected verb and tense from the
                // model.
                mPracticeDrillModel.setSelectedVerb();
                updateTextViews();
            } else if (!mPracticeDrillModel.isVerbDrill() && mPracticeDrillModel.getPracticeCards().size() > 0) {
                // The current card is always index 0 of the model's card list; its id and the list
                // size fill the toolbar.
                tb_cardId.setText(getString(R.string.tv_card_id, MyUtilities.nummberFormater(mPracticeDrillModel.getPracticeCards().get(0).getId())));
                streakCountUpdater();
                tb_CardCount.setText(String.valueOf(mPracticeDrillModel.getPracticeCards().size()));
                mPracticeDrillModel.updateTenseIDForCardsSession();
            } else {
                Log.d(TAG, "init: finnishActivity");
                resultsFromPractice();
                return;
            }
            // An open description panel is refilled for the new tense instead of showing the
            // previous one.
            if (isDescriptionOpen) {
                addTextToDescription();
            }
            // The countdown restarts for every new question, including each further verb in the
            // same sentence.
            countDownTimer();
            inputIsDisabled = false;
            //fills option cards, random letter layout or keyboard edittext
            if (inputSelection == OPTIONS_6 || inputSelection == OPTIONS_8) {
                // Option cards are wired on first use only; cardsInput then refills their text
                // every question.
                if (tv_Tense1 == null) {
                    loadOptionCards();
                }
                cardsInput();

            } else if (inputSelection == RANDOM_LETTERS) {
                if (randomLinearLayout == null) {
                    loadRandomLetterLayouts();
                }
                randomLetterInput();

            } else if (inputSelection == KEYBOARD) {
                keyboardInput();
            }
            // Skipped once the verb was not found; otherwise the sentence is redrawn with the
            // current verb marked and the card's translation shown.
            if (!mPracticeDrillModel.isVerbDrill() && !verbNotFound) {
                Log.d(TAG, "init: mSearch: " + mPracticeDrillModel.getSearch());
                setUpCurrentVerb();
                loadCardSentence();
                updateEnglishTranslation();
            }
        }
    }

    /**
     * Verb drill display: tense name, the selected verb's infinitive in the sentence view, its
     * translation for languageSetting, the remaining count and the streak.
     */
    private void updateTextViews() {
        tv_VerbTense.setText(Conjugations.tenseForm(mPracticeDrillModel.getSelectedTenseId()));

        tv_Sentence.setText(mPracticeDrillModel.getVerbDrillList().get(mPracticeDrillModel.getSelectedVerb()).getInfinitiveForm());
        tv_Translation.setText(mPracticeDrillModel.getVerbDrillList().get(mPracticeDrillModel.getSelectedVerb()).getTranslations().get(languageSetting));
        tb_CardCount.setText(String.valueOf(mPracticeDrillModel.getCardCount()));
        streakCountUpdater();
    }

    /**
     * Maps the streak to an icon tier: 0, 1, 2-3, 4-6, 7-9 and 10 or more, e.g. a streak of 5
     * shows ic_streak3 at elevation 2. Tiers 0 and 1 leave the icon's elevation as it was. The
     * count text is then lifted one unit above the icon so it draws on top.
     */
    private void streakCountUpdater() {
        tb_StreakCount.setText(String.valueOf(mPracticeDrillModel.getStreakCount()));
        // Read back from the text just set, so it equals the model's streak count.
        int streakV = Integer.valueOf(tb_StreakCount.getText().toString());
        Log.d(TAG, "streakCountUpdater: streakV");
        if (streakV == 0) {
            tb_StreakIcon.setImageResource(R.drawable.ic_streak);
        } else if (streakV < 2) {
            tb_StreakIcon.setImageResource(R.drawable.ic_streak1);
        } else if (streakV < 4) {
            tb_StreakIcon.setImageResource(R.drawable.ic_streak2);
            tb_StreakIcon.setElevation(1F);
        } else if (streakV < 7) {
            tb_StreakIcon.setImageResource(R.drawable.ic_streak3);
            tb_StreakIcon.setElevation(2F);
        } else if (streakV < 10) {
            tb_StreakIcon.setImageResource(R.drawable.ic_streak4);
            tb_StreakIcon.setElevation(3F);
        } else {
            tb_StreakIcon.setImageResource(R.drawable.ic_streak5);
            tb_StreakIcon.setElevation(4F);
        }
        tb_StreakCount.setElevation(tb_StreakIcon.getElevation() + 1);
    }

    /**
     * Bounces the streak count, then continues when the bounce ends: card mode goes to
     * SlideAnimationAndTTS; verb drill speaks the correct form when speech is on, with
     * proceedAfterTTS going on from there, shows results when no verbs remain, or else slides to
     * the next question.
     */
    private void bounceAnimation(final TextView streak) {

        final AnimatorSet bounceSet = Animations.bounceAnimation(streak);
        bounceSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mPracticeDrillModel.isVerbDrill()) {
                    SlideAnimationAndTTS();
                } else {
                    if (mPracticeDrillModel.isTTSEnabled()) {
                        saySentence(mPracticeDrillModel.getCorrectTense(), mPracticeDrillModel.getTTSParams(), mPracticeDrillModel.getMostRecentUtteranceID());
                    } else if (mPracticeDrillModel.getVerbDrillList().size() == 0) {
                        // The keyboard is hidden and the speech icon removed before the results
                        // fragment replaces the content.
                        MyUtilities.hideKeyboard(PracticeCardDrillActivity.this);
                        tb_TtsMute.setVisibility(View.GONE);
                        resultsFromPractice();
                    } else {
                        slideAnimationStart();
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        bounceSet.start();
    }

    // Toggles the chosen answer view between green and its saved background
    private void makeLayoutGreen() {
        // Works in pairs: the first call saves the chosen view's background and paints it green,
        // flipping noActiveAnimation to false; the second restores the saved drawable and flips it
        // back. The tracker picks the view: 1 to 8 are option cards, 9 the chosen-letters strip,
        // 10 the keyboard field.
        switch (mPracticeDrillModel.getChoiceTracker()) {
            case 1:
                //display green
                if (mPracticeDrillModel.isNoActiveAnimation()) {
                    mPracticeDrillModel.setSavedDrawable(tv_Tense1.getBackground());
                    tv_Tense1.setBackground(getDrawable(R.drawable.green_rounded_corner));
                } else {
                    tv_Tense1.setBackground(mPracticeDrillModel.getSavedDrawable());
                }
                break;
            case 2:
                if (mPracticeDrillModel.isNoActiveAnimation()) {
                    mPracticeDrillModel.setSavedDrawable(tv_Tense2.getBackground());
                    tv_Tense2.setBackground(getDrawable(R.drawable.green_rounded_corner));
                } else {
                    tv_Tense2.setBackground(mPracticeDrillModel.getSavedDrawable());
                }
                break;
            case 3:
                if (mPracticeDrillModel.isNoActiveAnimation()) {
                    mPracticeDrillModel.setSavedDrawable(tv_Tense3.getBackground());
                    tv_Tense3.setBackground(getDrawable(R.drawable.green_rounded_corner));
                } else {
                    tv_Tense3.setBackground(mPracticeDrillModel.getSavedDrawable());
                }
                break;
            case 4:
                if (mPracticeDrillModel.isNoActiveAnimation()) {
                    mPracticeDrillModel.setSavedDrawable(tv_Tense4.getBackground());
                    tv_Tense4.setBackground(getDrawable(R.drawable.green_rounded_corner));
                } else {
                    tv_Tense4.setBackground(mPracticeDrillModel.getSavedDrawable());
                }
                break;
            case 5:
                if (mPracticeDrillModel.isNoActiveAnimation()) {
                    mPracticeDrillModel.setSavedDrawable(tv_Tense5.getBackground());
                    tv_Tense5.setBackground(getDrawable(R.drawable.green_rounded_corner));
                } else {
                    tv_Tense5.setBackground(mPracticeDrillModel.getSavedDrawable());
                }
                break;
            case 6:
                if (mPracticeDrillModel.isNoActiveAnimation()) {
                    mPracticeDrillModel.setSavedDrawable(tv_Tense6.getBackground());
                    tv_Tense6.setBackground(getDrawable(R.drawable.green_rounded_corner));
                } else {
                    tv_Tense6.setBackground(mPracticeDrillModel.getSavedDrawable());
                }
                break;
            case 7:
                if (mPracticeDrillModel.isNoActiveAnimation()) {
                    mPracticeDrillModel.setSavedDrawable(tv_Tense7.getBackground());
                    tv_Tense7.setBackground(getDrawable(R.drawable.green_rounded_corner));
                } else {
                    tv_Tense7.setBackground(mPracticeDrillModel.getSavedDrawable());
                }
                break;
            case 8:
                if (mPracticeDrillModel.isNoActiveAnimation()) {
                    mPracticeDrillModel.setSavedDrawable(tv_Tense8.getBackground());
                    tv_Tense8.setBackground(getDrawable(R.drawable.green_rounded_corner));
                } else {
                    tv_Tense8.setBackground(mPracticeDrillModel.getSavedDrawable());
                }
                break;
            case 9:
                if (mPracticeDrillModel.isNoActiveAnimation()) {
                    mPracticeDrillModel.setSavedDrawable(mChosenLettersView.getBackground());
                    mChosenLettersView.setBackground(getDrawable(R.drawable.green_rounded_corner));
                } else {
                    mChosenLettersView.setBackground(mPracticeDrillModel.getSavedDrawable());
                }
                break;
            case 10:
                if (mPracticeDrillModel.isNoActiveAnimation()) {
                    mPracticeDrillModel.setSavedDrawable(mKeyboardInput.getBackground());
                    mKeyboardInput.setBackground(getDrawable(R.drawable.green_rounded_corner));
                } else {
                    mKeyboardInput.setBackground(mPracticeDrillModel.getSavedDrawable());
                    // Restoring the keyboard field also clears the typed answer for the next
                    // question.
                    mKeyboardInput.setText("");
                }
                break;
        }
        // The flag flips on every call, including a tracker value outside 1 to 10, which is what
        // pairs a highlight with its restore.
        if (mPracticeDrillModel.isNoActiveAnimation()) {
            mPracticeDrillModel.setNoActiveAnimation(false);
        } else {
            mPracticeDrillModel.setNoActiveAnimation(true);
        }
    }

    /**
     * Marks the model ready for keyboard input; on first use it shows the field and attaches its
     * listeners, and on later questions it only restores the focusability that
     * displayWrongAnswerFragment removed.
     */
    private void keyboardInput() {
        mPracticeDrillModel.readyForKeyBoard(true);
        if (mKeyboardInput == null) {
            Log.d(TAG, "keyboardInput: = null");
            mKeyboardInput = findViewById(R.id.keyboard_input);
            mKeyboardInput.setVisibility(View.VISIBLE);
            mKeyboardInput.setText("");
            mKeyboardInput.setOnEditorActionListener((v, actionId, event) -> {
                boolean handled = false;
                // Only the done action submits, and only once per question:
                // readyForKeyBoard(false) blocks repeats until init calls keyboardInput again.
                if (actionId == EditorInfo.IME_ACTION_DONE && !mPracticeDrillModel.isFragmentDisplayed() && mPracticeDrillModel.isKeyBoardReady() && !inputIsDisabled) {
                    mPracticeDrillModel.readyForKeyBoard(false);
                    // Tracker 10 tells makeLayoutGreen to highlight the keyboard field.
                    mPracticeDrillModel.setChoiceTracker(10);
                    checkVerb(mKeyboardInput.getText().toString());
                    handled = true;
                }
                return handled;
            });
            // Focus drives the soft keyboard, so dropKeyboardFocus also hides it.
            mKeyboardInput.setOnFocusChangeListener((v, hasFocus) -> {
                if (!hasFocus) {
                    MyUtilities.hideKeyboard(this);
                } else {
                    MyUtilities.showKeyboard(this, mKeyboardInput);
                }
            });
            mKeyboardInput.requestFocus();
        } else if (!mKeyboardInput.isFocusable()) {
            mKeyboardInput.setFocusableInTouchMode(true);
            mKeyboardInput.setFocusable(true);
            mKeyboardInput.requestFocus();
        }
        Log.d(TAG, "keyboardInput: Outside");
    }

    private void dropKeyboardFocus() {
        if (mKeyboardInput != null && inputSelection == KEYBOARD && mKeyboardInput.hasFocus()) {
            mKeyboardInput.clearFocus();
        }
    }

    /**
     * Clearing focus hides the soft keyboard before the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        dropKeyboardFocus();
        super.onPause();
    }

    /**
     * Central click handler. The description toggle works at any time; answers are ignored while
     * the wrong-answer fragment is up or input is disabled. Option cards are debounced to one per
     * 1000 ms and set the tracker to their 1-8 position before checkVerb. In random-letter mode
     * every other click that gets here, tiles and backspace alike, goes to randomLetterInputMethod
     * with tracker 9.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_description) {
            descriptionTVHandler();
        }
        if (!mPracticeDrillModel.isFragmentDisplayed() && !inputIsDisabled) {
            if (inputSelection == OPTIONS_8 || inputSelection == OPTIONS_6) {
                if (SystemClock.elapsedRealtime() - lastTimeclicked > 1000) {
                    switch (view.getId()) {
                        case R.id.tv_tense1:
                            Log.d(TAG, "onClick: ");
                            mPracticeDrillModel.setChoiceTracker(1);
                            checkVerb(tv_Tense1.getText().toString());
                            break;
                        case R.id.tv_tense2:
                            mPracticeDrillModel.setChoiceTracker(2);
                            checkVerb(tv_Tense2.getText().toString());
                            break;
                        case R.id.tv_tense3:
                            mPracticeDrillModel.setChoiceTracker(3);
                            checkVerb(tv_Tense3.getText().toString());
                            break;
                        case R.id.tv_tense4:
                            mPracticeDrillModel.setChoiceTracker(4);
                            checkVerb(tv_Tense4.getText().toString());
                            break;
                        case R.id.tv_tense5:
                            mPracticeDrillModel.setChoiceTracker(5);
                            checkVerb(tv_Tense5.getText().toString());
                            break;
                        case R.id.tv_tense6:
                            mPracticeDrillModel.setChoiceTracker(6);
                            checkVerb(tv_Tense6.getText().toString());
                            break;
                        case R.id.tv_tense7:
                            mPracticeDrillModel.setChoiceTracker(7);
                            checkVerb(tv_Tense7.getText().toString());
                            break;
                        case R.id.tv_tense8:
                            mPracticeDrillModel.setChoiceTracker(8);
                            checkVerb(tv_Tense8.getText().toString());
                            break;

                    }
                    // The stamp is updated even when the clicked view matched no card.
                    lastTimeclicked = SystemClock.elapsedRealtime();
                }
            } else if (inputSelection == RANDOM_LETTERS) {
                mPracticeDrillModel.setChoiceTracker(9);
                randomLetterInputMethod(view);
            }
        }
    }

    /**
     * Toggles the tense description. While the view shows the usage label it expands to the full
     * text at match-constraint width (0) under the tense view; otherwise it collapses to the label
     * at wrap-content width, pushed to the end by the 1.0 bias. The open state is read from the
     * text itself.
     */
    private void descriptionTVHandler() {
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        params.topToBottom = R.id.tv_verb_tense;
        params.startToStart = R.id.tv_verb_tense;
        params.endToEnd = R.id.tv_verb_tense;
        if (tv_Tense_Description.getText().toString().equals(getString(R.string.tv_tense_usage))) {
            addTextToDescription();
            tv_Tense_Description.setLayoutParams(params);
            isDescriptionOpen = true;
        } else {
            params.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            params.horizontalBias = 1F;
            tv_Tense_Description.setText(R.string.tv_tense_usage);
            tv_Tense_Description.setLayoutParams(params);
            tv_Tense_Description.setBackground(getDrawable(R.drawable.accent_rounded_corner));
            isDescriptionOpen = false;
        }
    }

    /**
     * Uses the model's current tense id; the plain rounded background marks the panel as open.
     */
    private void addTextToDescription() {
        tv_Tense_Description.setText(MyUtilities.getDescription(mPracticeDrillModel.getTenseID(), PracticeCardDrillActivity.this));
        tv_Tense_Description.setBackground(getDrawable(R.drawable.rounded_corner));
    }

    /**
     * Handles a letter tile or backspace. A tile is swapped out of its row for an invisible copy
     * with the same params, tagged with its {row, position} and pushed onto the model's
     * chosen-letter stack; for example the third tile of the second row is tagged {1, 2}.
     * Backspace pops the last tile and puts it back in its tagged slot in place of the
     * placeholder.
     */
    private void randomLetterInputMethod(View view) {
        LinearLayout ancestor;
        //A letter was clicked
        if ((view.getParent()).getParent() == randomLinearLayout) {
            int[] coords = new int[2];
            LinearLayout keyLayout = (LinearLayout) view.getParent();
            ancestor = (LinearLayout) keyLayout.getParent();
            int childPos = keyLayout.indexOfChild(view);
            int keyLayoutInt = ancestor.indexOfChild(keyLayout);
            if (ancestor.getId() == R.id.rnd_parentView) {
                coords[0] = keyLayoutInt;
                coords[1] = childPos;
                TextView tview = (TextView) view;
                TextView empty = new TextView(PracticeCardDrillActivity.this);
                empty.setText(tview.getText());
                empty.setLayoutParams(tview.getLayoutParams());
                empty.setVisibility(View.INVISIBLE);
                tview.setTag(coords);
                // an invisible placeholder keeps the letter's slot in the row
                keyLayout.removeViewAt(childPos);
                keyLayout.addView(empty, childPos);
                mPracticeDrillModel.getChosenLetters().add(tview);
                mChosenLettersView.append(tview.getText().toString());
            }
        } else if (view.getId() == R.id.random_backSpace) {
            if (mPracticeDrillModel.getChosenLetters().size() > 0) {
                TextView mTView = mPracticeDrillModel.getChosenLetters().get(mPracticeDrillModel.getChosenLetters().size() - 1);
                // Views are compared by identity, so removing by object drops exactly the tile
                // just read.
                mPracticeDrillModel.getChosenLetters().remove(mPracticeDrillModel.getChosenLetters().get(mPracticeDrillModel.getChosenLetters().size() - 1));
                String chosenText = mChosenLettersView.getText().toString();
                // One character is dropped, since each tile contributes one character to the
                // strip.
                mChosenLettersView.setText(chosenText.substring(0, chosenText.length() - 1));

                int[] coords;
                coords = (int[]) mTView.getTag();
                LinearLayout catcher = (LinearLayout) randomLinearLayout.getChildAt(coords[0]);
                catcher.removeViewAt(coords[1]);

                catcher.addView(mTView, coords[1]);
            }
        }
        // For a five-letter answer the check fires when the fifth letter is chosen; backspace can
        // never push the strip past the answer's length because input is disabled after the check.
        if (mChosenLettersView.length() == mPracticeDrillModel.getCorrectTense().length()) {
            checkVerb(mChosenLettersView.getText().toString());
        }
    }

    // Lays out the shuffled letters of the correct answer in rows that fit the screen width
    private void randomLetterInput() {
        // Each tile takes its size plus a margin on both sides. Tiles join the current row while
        // the running width stays below the screen width minus one horizontal margin; otherwise a
        // new row starts. Example: screen 1080 px and margin 48 give a limit of 1032; with 120 px
        // cells the eighth tile reaches 960 and fits, the ninth reaches 1080 and opens row two.
        int viewMargin = (int) getResources().getDimension(R.dimen.random_letter_view_margin);
        int viewWidthHeight = (int) getResources().getDimension(R.dimen.random_letter_view_size);
        float viewTextSize = getResources().getDimension(R.dimen.random_letter_text_size);
        float screenSize = MyUtilities.getScreenWidthInPx(this);
        float displayMargin = getResources().getDimension(R.dimen.activity_horizontal_margin);
        int maxRowWidth = (int) (screenSize - displayMargin);
        int rowSumarizer = 0;
        int cellDiameter = viewMargin * 2 + viewWidthHeight;

        // Old tiles, chosen text and the chosen-letter stack are cleared so nothing from the
        // previous question carries over.
        if (randomLinearLayout.getChildCount() > 0) {
            randomLinearLayout.removeAllViews();
        }
        if (mChosenLettersView != null) {
            mChosenLettersView.setText("");
        }
        if (mPracticeDrillModel.getChosenLetters() != null) {
            mPracticeDrillModel.getChosenLetters().clear();
        }
        // Card mode resolves the current verb first, so getCorrectTense below refers to it.
        if (!mPracticeDrillModel.isVerbDrill()) {
            setUpCurrentVerb();
        }
        String correctTense = mPracticeDrillModel.getCorrectTense();

        if (!verbNotFound) {
            // One tile per character of the generated string; each tile's view id is its position
            // in that string.
            String randomLetterString = MyUtilities.randomGenerator(correctTense, this);
            int listAxyisY = 0;
            LinearLayout linearLayout = new LinearLayout(PracticeCardDrillActivity.this);
            LinearLayout.LayoutParams nestedLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayout.setLayoutParams(nestedLayoutParams);
            for (int py = 0; py < randomLetterString.length(); py = py + 1) {
                // The first row is added inside the loop, so an empty string adds no rows.
                if (randomLinearLayout.getChildCount() == 0) {
                    randomLinearLayout.addView(linearLayout);
                }
                TextView selectableLetter = new TextView(PracticeCardDrillActivity.this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(viewWidthHeight, viewWidthHeight);
                params.setMargins(viewMargin, viewMargin, viewMargin, viewMargin);
                SpannableString letterToAdd = new SpannableString(randomLetterString.substring(py, py + 1));
                letterToAdd.setSpan(new StyleSpan(Typeface.BOLD), 0, letterToAdd.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                selectableLetter.setText(letterToAdd, TextView.BufferType.SPANNABLE);
                selectableLetter.setId(py);
                selectableLetter.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewTextSize);
                selectableLetter.setGravity(Gravity.CENTER);
                selectableLetter.setElevation(4F);
                selectableLetter.setBackground(getDrawable(R.drawable.white_rounded_corner));
                selectableLetter.setLayoutParams(params);
                selectableLetter.setOnClickListener(this);
                MyUtilities.buttonEffect(selectableLetter, this);

                // The current row is fetched by index on every pass, which picks up a row added in
                // the previous pass.
                linearLayout = (LinearLayout) randomLinearLayout.getChildAt(listAxyisY);
                rowSumarizer = rowSumarizer + cellDiameter;
                if (rowSumarizer < maxRowWidth) {
                    linearLayout.addView(selectableLetter);
                } else if (rowSumarizer >= maxRowWidth) {
                    listAxyisY = listAxyisY + 1;
                    linearLayout = new LinearLayout(PracticeCardDrillActivity.this);
                    linearLayout.setLayoutParams(nestedLayoutParams);

                    randomLinearLayout.addView(linearLayout, listAxyisY);
                    linearLayout.addView(selectableLetter);
                    // The new row already holds this tile, so the running width restarts at one
                    // cell.
                    rowSumarizer = cellDiameter + 0;
                }
            }
            randomLinearLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the previous options and has the model build new ones: card mode through
     * setUpCurrentVerb, which passes the verb's tense map, verb drill with no map. They are then
     * written in order to cards 1 to 8; an option past the eighth is not shown.
     */
    private void cardsInput() {
        if (mPracticeDrillModel.getOptions() != null) {
            mPracticeDrillModel.getOptions().clear();
        }
        if (!mPracticeDrillModel.isVerbDrill()) {
            setUpCurrentVerb();
        } else {
            mPracticeDrillModel.optionsFiller(null, inputSelection);
        }
        if (!verbNotFound) {
            Log.d(TAG, "cardsInput: options size is " + mPracticeDrillModel.getOptions().size());
            int i = 0;
            for (String cardValue : mPracticeDrillModel.getOptions()) {
                switch (i) {
                    case 0:
                        Log.d(TAG, "cardsInput: Tense1 " + cardValue);
                        tv_Tense1.setText(cardValue);
                        break;
                    case 1:
                        Log.d(TAG, "cardsInput: Tense2 " + cardValue);
                        tv_Tense2.setText(cardValue);
                        break;
                    case 2:
                        Log.d(TAG, "cardsInput: Tense3 " + cardValue);
                        tv_Tense3.setText(cardValue);
                        break;
                    case 3:
                        Log.d(TAG, "cardsInput: Tense4 " + cardValue);
                        tv_Tense4.setText(cardValue);
                        break;
                    case 4:
                        Log.d(TAG, "cardsInput: Tense5 " + cardValue);
                        tv_Tense5.setText(cardValue);
                        break;
                    case 5:
                        Log.d(TAG, "cardsInput: Tense6 " + cardValue);
                        tv_Tense6.setText(cardValue);
                        break;
                    case 6:
                        Log.d(TAG, "cardsInput: Tense7 " + cardValue);
                        tv_Tense7.setText(cardValue);
                        break;
                    case 7:
                        Log.d(TAG, "cardsInput: Tense8 " + cardValue);
                        tv_Tense8.setText(cardValue);
                        break;
                }
                i = i + 1;
            }
        }
    }

    /**
     * Stores the tense name as the model's actual tense and shows "translation (tense)": the
     * translation black at 1.25 times size, the tense dark grey and italic. A missing translation
     * for languageSetting is shown as an error text instead.
     */
    private void fillVerbInfo(Verb verb, String tense) {
        mPracticeDrillModel.setActualTense(tense);
        String translation = verb.getTranslations().get(languageSetting);
        SpannableStringBuilder builder = new SpannableStringBuilder();

        if (translation == null) {
            translation = "Error: Translation not found";
        }
        SpannableString blackSpannable = new SpannableString(translation);
        blackSpannable.setSpan(new ForegroundColorSpan(Color.BLACK), 0, translation.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        blackSpannable.setSpan(new RelativeSizeSpan(1.25f), 0, translation.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append(blackSpannable);

        SpannableString greySpannable = new SpannableString(tense);
        greySpannable.setSpan(new ForegroundColorSpan(Color.DKGRAY), 0, tense.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        greySpannable.setSpan(new StyleSpan(Typeface.ITALIC), 0, tense.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append(" (");
        builder.append(greySpannable);
        builder.append(")");
        // set textview text
        tv_VerbTense.setText(builder, TextView.BufferType.SPANNABLE);
    }

    /**
     * At the card's first verb the sentence comes from the card itself; for later verbs it
     * continues from the text on screen, which replaceInfinitiveWithCorrectTense last set after
     * the previous answer.
     */
    private void loadCardSentence() {
        if (mPracticeDrillModel.getVerb() == 0) {
            String sentence = mPracticeDrillModel.getPracticeCards().get(0).getSpanishPhrase();
            prepareNextVerbInSentence(sentence);
        } else {
            prepareNextVerbInSentence(tv_Sentence.getText());
        }
    }

    private void prepareNextVerbInSentence(CharSequence updatedSentence) {
        SpannableStringBuilder builder = mPracticeDrillModel.nextVerbSpannable(updatedSentence);
        tv_Sentence.setText(builder, TextView.BufferType.SPANNABLE);
    }

    private void replaceInfinitiveWithCorrectTense() {
        SpannableStringBuilder builder = mPracticeDrillModel.replaceCurrentVerbWithCorrectTense();
        tv_Sentence.setText(builder, TextView.BufferType.SPANNABLE);
    }

    private void updateEnglishTranslation() {
        if (mPracticeDrillModel.getPracticeCards() != null) {
            String translation = mPracticeDrillModel.getPracticeCards().get(0).getTranslations().get(languageSetting);
            tv_Translation.setText(translation);
        }
    }

    /**
     * Scores one answer from any input, first disabling input and cancelling the countdown. Verb
     * drill compares the answer exactly with the correct form and, when equal, raises that verb's
     * streak for the selected tense before the model decides. Card mode lets the model score it
     * and flips the sentence, whose flip end moves on or shows the wrong answer.
     */
    private void checkVerb(String answer) {
        inputIsDisabled = true;
        if (timer != 0) {
            mPracticeDrillModel.getCountDownTimer().cancel();
        }
        if (mPracticeDrillModel.isVerbDrill()) {
            // Exact comparison: letter case, accents and spaces all count.
            boolean correct = answer.equals(mPracticeDrillModel.getCorrectTense());
            if (correct) {
                mPracticeDrillModel.getVerbDrillList().get(mPracticeDrillModel.getSelectedVerb()).increaseStreak(mPracticeDrillModel.getSelectedTenseId());
                streakCountUpdater();
            }
            // A non-null result counts as a pass: its text is shown as a toast unless it is
            // "correct", then sound, the green highlight and the streak bounce follow; null shows
            // the wrong-answer fragment.
            String callback = mPracticeDrillModel.verbDrillCheckIfCorrect(answer, correct);
            if (callback != null) {
                if (!callback.equals("correct")) {
                    Toast.makeText(this, callback, Toast.LENGTH_SHORT).show();
                }

                mPracticeDrillModel.playCorrectSound();

                makeLayoutGreen();
                bounceAnimation(tb_StreakCount);
            } else {
                mPracticeDrillModel.playWrongSound();
                displayWrongAnswerFragment(mPracticeDrillModel.getWrongAnswer());
            }
        } else {
            // The model records correctness itself; rotateAnimation reads it back through
            // isCorrect when the flip ends.
            if (mPracticeDrillModel.checkIfCorrect(answer)) {
                //if correct
                mPracticeDrillModel.playCorrectSound();
                makeLayoutGreen();
                rotateAnimation(tv_Sentence, true);
                // When the card has a further verb, that is a next tense id that is not -1, the
                // tense view flips as well.
                if (mPracticeDrillModel.getPracticeCards().get(0).getTenseIds().size() > mPracticeDrillModel.getVerb() + 1 && mPracticeDrillModel.getPracticeCards().get(0).getTenseIds().get(mPracticeDrillModel.getVerb() + 1) != -1) {
                    rotateAnimation(tv_VerbTense, false);
                }
            } else {
                mPracticeDrillModel.playWrongSound();
                rotateAnimation(tv_Sentence, true);
            }
        }
    }

    /**
     * Requests a fresh slate, then either rebuilds at once for the next verb in the same sentence,
     * or, after the last verb, refreshes and bounces the streak and advances the model to the next
     * card. nextPracticeCard runs before the bounce ends, so the slide and init that follow
     * already see the next card.
     */
    private void updateForNextVerb() {
        mPracticeDrillModel.setFreshSlate(true);
        if (mPracticeDrillModel.isMoreVerbsInSentence()) {
            isLastVerb = false;
            init();
        } else {
            isLastVerb = true;
            streakCountUpdater();
            bounceAnimation(tb_StreakCount);
            mPracticeDrillModel.nextPracticeCard();
        }
    }

    /**
     * Without speech it slides straight on; with speech it speaks the updated sentence and the
     * utterance listener's proceedAfterTTS slides afterwards.
     */
    private void SlideAnimationAndTTS()
    {
        if (!mPracticeDrillModel.isTTSEnabled()) {
            slideAnimationStart();
        } else {
            mPracticeDrillModel.updateSentenceForTTS();
            saySentence(mPracticeDrillModel.getUpdatedSentence(), mPracticeDrillModel.getTTSParams(), mPracticeDrillModel.getMostRecentUtteranceID());
        }
    }

    private void finnishActivity() {
        if (mPracticeDrillModel.isVerbDrill()) {
            // Verb drill returns RESULT_OK with an empty intent; card mode returns the model's
            // practice cards under "drill_results".
            setResult(RESULT_OK, new Intent());
            finish();
        } else {
            Intent resultIntent = new Intent();
            resultIntent.putParcelableArrayListExtra("drill_results", mPracticeDrillModel.getPracticeCards());
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }


    /**
     * Resolves the card's current verb. At the first verb the model refreshes its sentence; it
     * then extracts the verb into getSearch, loads that Verb, passes a copy of its tense map to
     * updateTenseFromSentence and looks getSearch up again. On success the tense view is filled
     * and, in option modes, the options built. Any failure sets verbNotFound and shows the exit
     * dialog with the card id.
     */
    private void setUpCurrentVerb() {
        Verb tenseVerb = null;
        if (mPracticeDrillModel.getVerb() == 0) {
            mPracticeDrillModel.updateSpanishSentence();
        }
        boolean verbExists = mPracticeDrillModel.extractVerbFromSentence();
        Verb verbGot = mVerbViewModel.getVerb(mPracticeDrillModel.getSearch());
        if (verbExists && verbGot != null) {
            // A new map is passed, so changes the model makes to it stay off the Verb's own tense
            // map.
            HashMap tense = new HashMap<>(verbGot.getVerbTenses());
            mPracticeDrillModel.updateTenseFromSentence(tense);
            tenseVerb = mVerbViewModel.getVerb(mPracticeDrillModel.getSearch());
            if (tenseVerb != null) {
                fillVerbInfo(tenseVerb, Conjugations.tenseForm(mPracticeDrillModel.getPracticeCards().get(0).getTenseIds().get(mPracticeDrillModel.getVerb())));
                if (inputSelection == OPTIONS_6 || inputSelection == OPTIONS_8) {
                    mPracticeDrillModel.optionsFiller(tense, inputSelection);
                }
            }
        }
        if (!verbExists || tenseVerb == null || verbGot == null) {
            verbNotFound = true;
            ExitingDialog.verbNotFound(this, this, mPracticeDrillModel.getPracticeCards().get(0).getId()).show();
        }
    }

    /**
     * Resets rotation left by closeWrongAnswerFragment, lifts the container one content height
     * above its place, marks the fragment displayed, which blocks input and init, adds
     * WrongAnswerFragment with the correct form and bounces the container down over 500 ms.
     */
    private void displayWrongAnswerFragment(String correctTense) {
        frameLayout.setPivotX(frameLayout.getWidth() / 2.0F);
        frameLayout.setPivotY(frameLayout.getHeight() / 2.0F);
        frameLayout.setRotationX(0F);
        frameLayout.setRotationY(0F);
        frameLayout.setRotation(0F);
        frameLayout.setTranslationX(0F);
        frameLayout.setTranslationY(-content.getHeight());
        mPracticeDrillModel.setFragmentDisplayed(true);

        // In keyboard mode the field loses focus and focusability so the soft keyboard stays down;
        // keyboardInput restores it for the next question.
        if (inputSelection == KEYBOARD) {
            dropKeyboardFocus();
            mKeyboardInput.setFocusable(false);
        }

        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.wrongAnswer, WrongAnswerFragment.newInstance(correctTense))
                .addToBackStack(null)
                .commit();

        frameLayout.animate()
                .translationY(0F)
                .setInterpolator(new BounceInterpolator())
                .setDuration(500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        frameLayout.clearAnimation();
                    }
                });
    }

    /**
     * Runs in two passes. While the fragment is marked displayed, it swings the container 90
     * degrees about its bottom-right corner, then clears the flag and calls itself. That second
     * pass removes the fragment, clears the keyboard field and moves on: card mode flips the tense
     * view if another verb follows and calls updateForNextVerb; verb drill speaks the correct form
     * or slides to the next question.
     */
    private void closeWrongAnswerFragment() {
        if (mPracticeDrillModel.isFragmentDisplayed()) {
            frameLayout.setPivotY(frameLayout.getHeight());
            frameLayout.setPivotX(frameLayout.getWidth());
            frameLayout.animate()
                    .rotationBy(90)
                    .setInterpolator(new AnticipateInterpolator())
                    .setDuration(500)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // The flag is cleared only after the swing ends, so input stays
                            // blocked during it and the recursive call takes the removal branch.
                            mPracticeDrillModel.setFragmentDisplayed(false);
                            frameLayout.clearAnimation();
                            closeWrongAnswerFragment();
                        }
                    });
        } else {
            // Looked up by container id; null when it has already been removed.
            FragmentManager fm = getSupportFragmentManager();
            WrongAnswerFragment fragment = (WrongAnswerFragment) fm.findFragmentById(R.id.wrongAnswer);
            if (fragment != null) {
                fm.beginTransaction().remove(fragment).commit();
            }

            if (inputSelection == KEYBOARD) {
                mKeyboardInput.setText("");
            }

            if (!mPracticeDrillModel.isVerbDrill()) {
                if ((mPracticeDrillModel.getPracticeCards().get(0).getTenseIds().size() > mPracticeDrillModel.getVerb() + 1) && mPracticeDrillModel.getPracticeCards().get(0).getTenseIds().get(mPracticeDrillModel.getVerb() + 1) != -1) {
                    rotateAnimation(tv_VerbTense, false);
                }
                updateForNextVerb();
            } else if (mPracticeDrillModel.isTTSEnabled()) {
                saySentence(mPracticeDrillModel.getCorrectTense(), mPracticeDrillModel.getTTSParams(), mPracticeDrillModel.getMostRecentUtteranceID());
            } else {
                slideAnimationStart();
            }
        }
    }

    @Override
    public void onWrongAnswerButtonClick() {
        closeWrongAnswerFragment();
    }

    // Opens the help dialog when the compound drawable of the tense view is touched
    private void drawableClickListener() {
        tv_VerbTense.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int[] location = new int[2];
                tv_VerbTense.getLocationOnScreen(location);
                // In left-to-right layouts a touch counts when its raw x lies within the end
                // padding, which holds the drawable; e.g. a view at x 100 with width 600 and end
                // padding 80 accepts touches from x 620.
                if (tv_VerbTense.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR) {  //it uses EndDrawables
                    if (event.getRawX() >= (location[0] + tv_VerbTense.getWidth() - tv_VerbTense.getTotalPaddingEnd())) {
                        startHelpFragment();
                        return true;
                    }
                } else {
                    // In right-to-left layouts the touch must fall at or left of the right edge of
                    // the first compound drawable's bounds.
                    int right = tv_VerbTense.getCompoundDrawables()[0]
                            .getBounds().right;  //use getCompountDrawable instead on RTL
                    if (event.getRawX() <= right) {
                        startHelpFragment();
                    }
                }
            }
            // Every touch is consumed, so the tense view gets no ordinary click handling.
            return true;
        });
    }

    /**
     * Marks help as used in the model, then opens the help dialog with the infinitive, tense name,
     * correct form and the group's usage text. Card mode takes the tense id from the card's
     * current verb and the infinitive from getSearch; verb drill takes the model's tense id and
     * the selected verb's infinitive.
     */
    private void startHelpFragment() {
        int tenseID = mPracticeDrillModel.getTenseID();
        String verbInfinitive = mPracticeDrillModel.getSearch();
        mPracticeDrillModel.setHaveUsedHelp(true);
        if (!mPracticeDrillModel.isVerbDrill()) {
            tenseID = mPracticeDrillModel.getPracticeCards().get(0).getTenseIds().get(mPracticeDrillModel.getVerb());
        } else {
            verbInfinitive = mPracticeDrillModel.getVerbDrillList().get(mPracticeDrillModel.getSelectedVerb()).getInfinitiveForm();
        }
        DialogHelpFragment.newInstance(verbInfinitive, Conjugations.tenseForm(tenseID), mPracticeDrillModel.getCorrectTense(), helpDescription[Conjugations.tenseIdToGroup(tenseID)])
                .show(getSupportFragmentManager(), null);
    }


    /**
     * Ends the drill screen: clears the toolbar, lets the model return cards in card mode, drops
     * keyboard focus, hides the content and adds ResultsFragment with the model's win ratio under
     * the tag "results".
     */
    private void resultsFromPractice() {
        Log.d(TAG, "resultsFromPractice: called");

        emptyToolBar();
        if (!mPracticeDrillModel.isVerbDrill()) {
            mPracticeDrillModel.returnCards();
        }
        dropKeyboardFocus();

        int winRatio = mPracticeDrillModel.calculateWinRatio();

        content = findViewById(R.id.content_verb_drill);

        content.setVisibility(View.GONE);
        ResultsFragment fragment = ResultsFragment.newInstance(winRatio);
        FragmentManager manager = getSupportFragmentManager();
        if (fragment != null) {
            Log.d(TAG, "resultsFromPractice: fragment is not null");
            manager.beginTransaction()
                    .add(R.id.resultFragment, fragment, "results")
                    .addToBackStack(null)
                    .commit();
        }
    }

    /**
     * Each view is checked first because some, such as tb_Mode, are only looked up in one mode.
     */
    private void emptyToolBar() {
        if (tb_TtsMute != null)
            tb_TtsMute.setVisibility(View.GONE);
        if (tb_Exit != null)
            tb_Exit.setVisibility(View.GONE);
        if (tb_streak != null)
            tb_streak.setVisibility(View.GONE);
        if (tb_CardCount != null) {
            tb_Cards.setVisibility(View.GONE);
            tb_CardCount.setVisibility(View.GONE);
        }
        if (tb_cardId != null)
            tb_cardId.setVisibility(View.GONE);
        if (tb_Mode != null)
            tb_Mode.setVisibility(View.GONE);
    }

    @Override
    public void returnButtonClicked() {
        // ResultsFragment's return button finishes with the session result.
        finnishActivity();
    }

    @Override
    public void onBackPressed() {
        // Back does not call the superclass; it opens the exit dialog, and only the key code
        // tested below cancels the countdown and finishes with RESULT_CANCELED. Returning false
        // lets the dialog handle every key as usual.
        AlertDialog alert = ExitingDialog.alertDialog(this, this);
        alert.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == -1) {
                // A timer exists only when the timer preference is between 1 and 60.
                if (mPracticeDrillModel.getCountDownTimer() != null) {
                    mPracticeDrillModel.getCountDownTimer().cancel();
                }
                setResult(RESULT_CANCELED, null);
                finish();
            }
            return false;
        });
        alert.show();
    }




    //TEXT TO SPEECH


    private void activateTTS() {
        // here call to activate the Text to Speech Engine, Note is only called when activated.
        if (mPracticeDrillModel.getTTS() == null) {
            // A new engine is built on the application context and stored in the model. In its
            // callback a missing engine or empty engine list shows a failure toast; on SUCCESS the
            // Spanish locale is requested, the utterance listener attached, speech marked enabled
            // and the icon lit. Other statuses change nothing, so the icon stays as it was.
            mPracticeDrillModel.setTTS(new TextToSpeech(getApplicationContext(), status -> {
                if (mPracticeDrillModel.getTTS() == null || mPracticeDrillModel.getTTS().getEngines().size() == 0) {
                    Toast.makeText(this, getString(R.string.tts_init_failed), Toast.LENGTH_LONG).show();
                } else {
                    if (status == TextToSpeech.SUCCESS) {
                        Locale locale = new Locale("es");
                        int resulted = mPracticeDrillModel.getTTS().setLanguage(locale);
                        ttsInitialized();
                        mPracticeDrillModel.setTTSEnabled(true);
                        tb_TtsMute.setImageResource(R.drawable.ic_tts_enable);
                        tb_TtsMute.setElevation(4F);
                        // Only LANG_AVAILABLE gets the activated toast; every other setLanguage
                        // result gets the locale-not-found toast.
                        Toast.makeText(this, (resulted == TextToSpeech.LANG_AVAILABLE) ? getString(R.string.tts_activated_toast) : getString(R.string.tts_requested_locale_not_found), Toast.LENGTH_SHORT).show();

                    }
                }
            }));
        } else {
            // An existing engine is reused; its utterance listener is pointed at this activity.
            tb_TtsMute.setImageResource(R.drawable.ic_tts_enable);
            ttsInitialized();
        }
    }

    /**
     * Done, stopped and both error callbacks all call proceedAfterTTS, so a failed or interrupted
     * utterance still moves the drill on. The model's tTSSetup runs after the listener is
     * attached.
     */
    private void ttsInitialized() {
        mPracticeDrillModel.getTTS().setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {

            }

            @Override
            public void onDone(String utteranceId) {
                proceedAfterTTS();
                Log.d(TAG, "TTS onDone");
            }

            @Override
            public void onError(String utteranceId, int errorCode) {
                proceedAfterTTS();
                Log.d(TAG, "TTS onError: " + errorCode);
            }

            @Override
            public void onStop(String utteranceId, boolean Interrupted) {
                proceedAfterTTS();
                Log.d(TAG, "TTS onStop");
            }

            @Override
            public void onError(String utteranceId) {
                proceedAfterTTS();
                Log.d(TAG, "TTS onError");
            }
        });
        mPracticeDrillModel.tTSSetup();
    }

    private void proceedAfterTTS() {
        // Utterance callbacks do not arrive on the main thread, so the work is posted to it; a
        // verb drill with no verbs left shows the results, anything else slides to the next
        // question.
        runOnUiThread(() -> {
            if (mPracticeDrillModel.isVerbDrill() && mPracticeDrillModel.getVerbDrillList().size() == 0) {
                tb_TtsMute.setVisibility(View.GONE);
                resultsFromPractice();
            } else {
                slideAnimationStart();
            }
        });
    }

    private void saySentence(CharSequence textToConvert, Bundle params, String mostRecentUtterance) {
        // QUEUE_FLUSH drops anything still being spoken, and the utterance id is what the listener
        // callbacks receive.
        mPracticeDrillModel.getTTS().speak(textToConvert, TextToSpeech.QUEUE_FLUSH, params, mostRecentUtterance);
    }


    /**
     * Slides the content one width to the left while fading it out over 250 ms, then
     * slideAnimationEnd returns it to its saved x and fades it in.
     */
    private void slideAnimationStart() {
        final View content = findViewById(R.id.content_verb_drill);
        content.setElevation(4F);
        // The x is saved before the move so the end can put the view back with setX.
        float contentX = content.getX();
        content.animate()
                .translationX(content.getWidth() * -1)
                .alpha(0.0f)
                .setDuration(250)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        slideAnimationEnd(contentX);
                    }
                });
    }

    /**
     * Restores position at once and fades back in over 250 ms; as the fade starts, a correct
     * answer's highlight is restored by the second makeLayoutGreen call and init builds the next
     * question under the appearing view.
     */
    private void slideAnimationEnd(float contentX) {
        content.setElevation(0F);
        content.setX(contentX);
        content.animate()
                .alpha(1.0f)
                .setDuration(250)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        if (mPracticeDrillModel.isCorrect()) {
                            makeLayoutGreen();
                        }
                        mPracticeDrillModel.setFreshSlate(true);
                        init();
                    }
                });
    }

    // Animations

    private void rotateAnimation(TextView view, boolean sentence) {
        // Flips the view edge-on about its x axis in 125 ms, swaps content while it is invisible,
        // then flips back in 125 ms. For the sentence the swap shows the correct form in place of
        // the verb, and the end picks the next step: correct goes to updateForNextVerb, wrong
        // shows the wrong-answer fragment. The tense view only flips.
        view.animate()
                .rotationX(90)
                .setDuration(125)
                .setInterpolator(new LinearInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        if (sentence) {
                            replaceInfinitiveWithCorrectTense();
                        }

                        view.animate()
                                .rotationX(0)
                                .setDuration(125)
                                .setInterpolator(new LinearOutSlowInInterpolator())
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        if (sentence) {
                                            // When another verb follows in this card, the
                                            // highlight is restored here, because that path
                                            // reaches init straight from updateForNextVerb without
                                            // the slide that restores it otherwise.
                                            if (mPracticeDrillModel.getPracticeCards().get(0).getTenseIds().size() > mPracticeDrillModel.getVerb() + 1 && mPracticeDrillModel.getPracticeCards().get(0).getTenseIds().get(mPracticeDrillModel.getVerb() + 1) != -1 && mPracticeDrillModel.isCorrect()) {
                                                makeLayoutGreen();
                                            }
                                            if (mPracticeDrillModel.isCorrect()) {
                                                updateForNextVerb();
                                            } else {
                                                displayWrongAnswerFragment(mPracticeDrillModel.getWrongAnswer());
                                            }
                                        }
                                    }
                                });
                    }
                });
    }
}

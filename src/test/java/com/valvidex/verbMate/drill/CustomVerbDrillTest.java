/*
 * Robolectric tests go from MainActivity through CustomVerbDrillActivity's setup steps into
 * PracticeCardDrillActivity, using helpers statically imported from DrillSteps. Setup tests check
 * the toasts for each missing choice, going back between steps, recreating the activity and the
 * extras passed to the drill. Drill tests set the preferences with settings, then answer in each
 * input mode and check the card count, the answer options, the win rate, the wrong-answer panel,
 * the timer, speech, sounds, the exit dialog and the tutorial. A finished drill returns RESULT_OK,
 * and passing that result back to the custom drill makes it finish too.
 */
package com.valvidex.verbMate.drill;

import static com.valvidex.verbMate.drill.DrillSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.valvidex.verbMate.AppStart;
import com.valvidex.verbMate.R;
import com.valvidex.verbMate.activities.CustomVerbDrillActivity;
import com.valvidex.verbMate.activities.MainActivity;
import com.valvidex.verbMate.activities.PracticeCardDrillActivity;
import com.valvidex.verbMate.fragments.DialogHelpFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CustomVerbDrillTest {

    /**
     * The views for the eight answer options; wrongThenAllRight collects the texts of the visible
     * ones.
     */
    private static final int[] CARDS = {R.id.tv_tense1, R.id.tv_tense2, R.id.tv_tense3, R.id.tv_tense4,
            R.id.tv_tense5, R.id.tv_tense6, R.id.tv_tense7, R.id.tv_tense8};

    @Test
    public void setupAsksForAVerbATenseAndAStreakGoalThenStartsTheDrill() {
        CustomVerbDrillActivity custom = openCustomDrill(start());
        // Setup steps are fragments found by their tags, "mFragment1" for verbs and "mFragment2"
        // for tenses and the streak goal.
        View verbs = step(custom, "mFragment1");
        pressStepButton(verbs);
        assertEquals("Tick at least one verb", ShadowToast.getTextOfLatestToast());
        tick(verbs, "abrir");
        pressStepButton(verbs);
        View tenses = step(custom, "mFragment2");
        pressStepButton(tenses);
        assertEquals("Pick a streak goal", ShadowToast.getTextOfLatestToast());
        ((Spinner) tenses.findViewById(R.id.spinner_streak)).setSelection(2);
        pressStepButton(tenses);
        assertEquals("Tick at least one tense", ShadowToast.getTextOfLatestToast());

        // Back returns from the tense step to the verb step, and moving forward again shows a
        // fresh tense step that must be filled in.
        custom.onBackPressed();
        settle(100);
        assertTrue(step(custom, "mFragment1").isShown());
        pressStepButton(step(custom, "mFragment1"));
        tenses = step(custom, "mFragment2");
        tick(tenses, "Indicative Present");
        ((Spinner) tenses.findViewById(R.id.spinner_streak)).setSelection(2);
        pressStepButton(tenses);

        Intent drill = shadowOf(custom).getNextStartedActivity();
        assertEquals(PracticeCardDrillActivity.class.getName(), drill.getComponent().getClassName());
        assertEquals(1, drill.getStringArrayListExtra(CustomVerbDrillActivity.CHECKED_VERBS).size());
        assertEquals("[Indicative Present]", drill.getStringArrayListExtra(CustomVerbDrillActivity.CHECKED_TENSES).toString());
        assertEquals(2, drill.getIntExtra(CustomVerbDrillActivity.STREAK_COUNT, 0));
    }

    @Test
    public void aRecreatedTenseChooserGoesBackAndStartsTheDrill() {
        CustomVerbDrillActivity custom = openCustomDrill(start());
        tick(step(custom, "mFragment1"), "abrir");
        pressStepButton(step(custom, "mFragment1"));
        // Recreating the activity while on the tense step must keep its back stack, so back still
        // returns to the verb step.
        custom = AppStart.recreate(custom);
        custom.onBackPressed();
        settle(100);
        assertTrue(step(custom, "mFragment1").isShown());

        pressStepButton(step(custom, "mFragment1"));
        custom = AppStart.recreate(custom);
        View tenses = step(custom, "mFragment2");
        tick(tenses, "Indicative Present");
        ((Spinner) tenses.findViewById(R.id.spinner_streak)).setSelection(2);
        pressStepButton(tenses);
        assertEquals(PracticeCardDrillActivity.class.getName(), shadowOf(custom).getNextStartedActivity().getComponent().getClassName());
        // Once the drill starts, the tense step fragment is no longer added.
        assertFalse(custom.getSupportFragmentManager().findFragmentByTag("mFragment2").isAdded());
    }

    /** Two verbs with two tense groups (2 + 6 forms each) at streak goal 1: one wrong answer, then every form once right. */
    private void wrongThenAllRight(CustomVerbDrillActivity custom, PracticeCardDrillActivity drill, String mode, int cardsShown) {
        // 16 is 2 verbs times 8 forms, 2 in one tense group and 6 in the other.
        assertEquals("16", text(drill, R.id.tb_card_count));
        answer(drill, mode, false);
        settle(1000);
        // Dismisses the wrong-answer panel before the correct answers begin.
        drill.findViewById(R.id.btn_wronganswer).performClick();
        settle(2000);
        for (int i = 0; i < 16; i++) {
            // For option cards, the visible options must be distinct, as many as the mode shows,
            // and include the right answer.
            if (cardsShown > 0) {
                Set<String> cards = new HashSet<>();
                for (int id : CARDS) {
                    if (drill.findViewById(id).getVisibility() == View.VISIBLE) cards.add(text(drill, id));
                }
                assertEquals(cardsShown, cards.size());
                assertTrue(cards.contains(rightAnswer(drill)));
            }
            answer(drill, mode, true);
            settle(2000);
        }
        // 16 right out of 17 answers is about 94.1%, shown as 94%.
        assertEquals("Win rate: 94%", text(drill, R.id.tv_result_win_ratio));
        drill.findViewById(R.id.btn_return_to_main).performClick();
        assertTrue(drill.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(drill).getResultCode());
        // Passing the drill's result back to the custom drill makes it finish as well.
        shadowOf(custom).receiveResult(drill.getIntent(), Activity.RESULT_OK, shadowOf(drill).getResultIntent());
        assertTrue(custom.isFinishing());
    }

    private void drillToResults(String mode, int cardsShown) {
        // Sets the given answer mode with a timer setting of "0", unlike the timer test, which
        // passes "3".
        settings(mode, "0", true, false);
        CustomVerbDrillActivity custom = openCustomDrill(start());
        // The drill starts with a streak goal of 1, as wrongThenAllRight expects.
        wrongThenAllRight(custom, startDrill(custom, 1), mode, cardsShown);
    }

    @Test
    public void sixOptionCards() {
        drillToResults(OPTIONS_6, 6);
    }

    @Test
    public void eightOptionCards() {
        drillToResults(OPTIONS_8, 8);
    }

    @Test
    public void keyboard() {
        drillToResults(KEYBOARD, 0);
    }

    @Test
    public void randomLettersWithBackspace() {
        settings(RANDOM_LETTERS, "0", true, false);
        CustomVerbDrillActivity custom = openCustomDrill(start());
        PracticeCardDrillActivity drill = startDrill(custom, 1);
        String right = rightAnswer(drill);
        // Tapping the right answer's first letter shows it among the chosen letters, and backspace
        // removes it again.
        tapLetter(drill, right.charAt(0));
        assertEquals(right.substring(0, 1), text(drill, R.id.ll_chosen_letters));
        drill.findViewById(R.id.random_backSpace).performClick();
        assertEquals("", text(drill, R.id.ll_chosen_letters));
        wrongThenAllRight(custom, drill, RANDOM_LETTERS, 0);
    }

    @Test
    public void wrongAnswerPanelHelpDialogAndTenseUsage() {
        settings(OPTIONS_6, "0", true, false);
        PracticeCardDrillActivity drill = startDrill(openCustomDrill(start()), 2);
        String verb = text(drill, R.id.tv_sentence);
        String tense = text(drill, R.id.tv_verb_tense);
        String right = rightAnswer(drill);

        // Tapping the description expands it to the tense's usage text, and tapping again
        // collapses it to "Tense usage".
        drill.findViewById(R.id.tv_description).performClick();
        assertTrue(text(drill, R.id.tv_description).length() > 40);
        drill.findViewById(R.id.tv_description).performClick();
        assertEquals("Tense usage", text(drill, R.id.tv_description));

        TextView label = drill.findViewById(R.id.tv_verb_tense);
        int[] at = new int[2];
        label.getLocationOnScreen(at);
        // An ACTION_UP two pixels inside the label's right edge, at half its height, lands on the
        // help mark and opens the help dialog.
        label.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
                at[0] + label.getWidth() - 2, at[1] + label.getHeight() / 2f, 0));
        settle(500);
        DialogHelpFragment help = null;
        // The help dialog is a fragment, so the last DialogHelpFragment among the drill's
        // fragments is taken.
        for (Fragment f : drill.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogHelpFragment) help = (DialogHelpFragment) f;
        }
        assertTrue(help.getDialog().isShowing());
        assertEquals(verb, text(help.getView(), R.id.tv_help_dialog_verb));
        assertEquals(right, text(help.getView(), R.id.tv_help_dialog_correct_tense));
        help.getView().findViewById(R.id.dialog_button_dismiss).performClick();
        settle(1000);
        assertFalse(help.isAdded());

        answer(drill, OPTIONS_6, false);
        settle(1000);
        // The wrong-answer panel reads the verb, the tense and the right form in the format
        // "<verb> in <tense> is <form>".
        assertEquals(verb + " in " + tense + " is " + right, text(drill, R.id.tv_wrongAnswer));
        drill.findViewById(R.id.btn_wronganswer).performClick();
        settle(2000);
        assertNull(drill.findViewById(R.id.tv_wrongAnswer));
        // After a wrong answer the count stays at 16 and the streak falls to 0.
        assertEquals("16", text(drill, R.id.tb_card_count));
        assertEquals("0", text(drill, R.id.tb_streak_nr));
    }

    @Test
    public void timerRunsOutAsAWrongAnswer() {
        settings(OPTIONS_6, "3", true, false);
        PracticeCardDrillActivity drill = startDrill(openCustomDrill(start()), 1);
        assertEquals(View.VISIBLE, drill.findViewById(R.id.timer_layout).getVisibility());
        // With the "3" setting the timer already reads "2" after the drill starts; after 2.5
        // seconds it reaches "0" and counts as a wrong answer.
        assertEquals("2", text(drill, R.id.tv_drill_timer));
        String right = rightAnswer(drill);
        settle(2500);
        assertEquals("0", text(drill, R.id.tv_drill_timer));
        assertTrue(text(drill, R.id.tv_wrongAnswer).endsWith(" is " + right));
    }

    @Test
    public void textToSpeechSpeaksTheRightForm() {
        settings(OPTIONS_6, "0", false, true);
        // A device with a text-to-speech engine that speaks Spanish.
        ResolveInfo engine = new ResolveInfo();
        // The resolve info only needs a service with a package and class name for the
        // text-to-speech engine to be found.
        engine.serviceInfo = new ServiceInfo();
        engine.serviceInfo.packageName = "com.example.tts";
        engine.serviceInfo.name = "com.example.tts.Engine";
        engine.serviceInfo.applicationInfo = new ApplicationInfo();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE), engine);
        ShadowTextToSpeech.addLanguageAvailability(new Locale("es", "ES"));
        PracticeCardDrillActivity drill = startDrill(openCustomDrill(start()), 2);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Initialization is completed by hand with SUCCESS, which makes the app show the "Text to
        // speech on" toast.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("Text to speech on", ShadowToast.getTextOfLatestToast());

        // Each right answer speaks the right form once, so the spoken list grows by one per
        // answer.
        for (int i = 1; i <= 2; i++) {
            String right = rightAnswer(drill);
            answer(drill, OPTIONS_6, true);
            settle(2000);
            assertEquals(i, shadowOf(tts).getSpokenTextList().size());
            assertEquals(right, shadowOf(tts).getLastSpokenText());
        }
        // After recreation, answers keep adding to the same instance's spoken list, taking it to 3
        // and then 4.
        drill = AppStart.recreate(drill);
        for (int i = 3; i <= 4; i++) {
            answer(drill, OPTIONS_6, true);
            settle(2000);
            assertEquals(i, shadowOf(tts).getSpokenTextList().size());
        }
    }

    @Test
    public void soundsPlayWhenSwitchedOn() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects each new player's shadow in creation order, so index 0 is the first sound
        // played.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        settings(OPTIONS_6, "0", true, false);
        MainActivity main = start();
        CustomVerbDrillActivity custom = openCustomDrill(main);
        PracticeCardDrillActivity drill = startDrill(custom, 2);
        answer(drill, OPTIONS_6, true);
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        settle(2000);
        answer(drill, OPTIONS_6, false);
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());
        settle(1000);
        // Exactly two players were made, one for the right sound and one for the wrong sound.
        assertEquals(2, players.size());
        assertEquals(R.raw.correct_sound, players.get(0).getSourceResId());
        assertEquals(R.raw.wrong_sound, players.get(1).getSourceResId());
        leave(drill, custom);

        // With sounds switched off, answering creates no further player.
        settings(OPTIONS_6, "0", false, false);
        custom = openCustomDrill(main);
        drill = startDrill(custom, 2);
        answer(drill, OPTIONS_6, true);
        settle(2000);
        assertEquals(2, players.size());
    }

    @Test
    public void backAsksBeforeLeaving() {
        settings(KEYBOARD, "0", true, false);
        CustomVerbDrillActivity custom = openCustomDrill(start());
        PracticeCardDrillActivity drill = startDrill(custom, 1);
        drill.findViewById(R.id.tb_exit).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Leave the drill?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button of the leave dialog keeps the drill open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(drill.isFinishing());
        leave(drill, custom);
    }

    @Test
    public void drillTutorialShowsOnce() {
        settings(OPTIONS_6, "0", true, false);
        MainActivity main = start();
        CustomVerbDrillActivity custom = openCustomDrill(main);
        PracticeCardDrillActivity drill = startDrill(custom, 1);
        // The tutorial has two steps, each dismissed by a click, and is not shown again when a
        // later drill starts.
        assertEquals("Tap here to read when this tense is used.", tutorialShown(drill).getContentText());
        tutorialShown(drill).performClick();
        settle(500);
        assertEquals("Tap the help mark to see how this tense is formed.", tutorialShown(drill).getContentText());
        tutorialShown(drill).performClick();
        settle(500);
        assertNull(tutorialShown(drill));
        leave(drill, custom);

        custom = openCustomDrill(main);
        drill = startDrill(custom, 1);
        assertNull(tutorialShown(drill));
    }
}

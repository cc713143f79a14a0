package com.valvidex.verbMate.drill;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvidex.verbMate.AppStart;
import com.valvidex.verbMate.R;
import com.valvidex.verbMate.activities.CustomVerbDrillActivity;
import com.valvidex.verbMate.activities.MainActivity;
import com.valvidex.verbMate.activities.PracticeCardDrillActivity;
import com.valvidex.verbMate.helpers.Conjugations;
import com.valvidex.verbMate.roomAndViewModel.VerbViewModel;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

/** The custom verb drill as a user takes it: from the main screen's entry through the choosers to the drill screen. */
final class DrillSteps {
    static final String OPTIONS_6 = "1", OPTIONS_8 = "2", RANDOM_LETTERS = "3", KEYBOARD = "4";

    private DrillSteps() {
    }

    /** Stores the settings the drill reads, as the settings screen stores them. */
    static void settings(String inputMode, String timerSeconds, boolean sound, boolean tts) {
        Context app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.menu_input_selection), inputMode)
                .putString(app.getString(R.string.menu_timer), timerSeconds)
                .putBoolean(app.getString(R.string.menu_key_soundfx), sound)
                .putBoolean(app.getString(R.string.menu_tts), tts)
                .apply();
    }

    /** Starts the app on a device whose audio decoder plays each sound the app loads as a 300 ms clip. */
    static MainActivity start() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        return AppStart.startApp();
    }

    /** Taps the main screen's entry and waits for the verb list of the first step. */
    static CustomVerbDrillActivity openCustomDrill(MainActivity main) {
        main.findViewById(R.id.main_custom_drill).performClick();
        CustomVerbDrillActivity custom = AppStart.follow(main, CustomVerbDrillActivity.class).get();
        RecyclerView verbs = step(custom, "mFragment1").findViewById(R.id.rv_choose_verb);
        for (int i = 0; i < 400 && verbs.getChildCount() < 2; i++) AppStart.idle(50);
        return custom;
    }

    /** The view of a chooser step: "mFragment1" picks verbs, "mFragment2" tenses and the streak goal. */
    static View step(CustomVerbDrillActivity custom, String tag) {
        Fragment fragment = custom.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, fragment);
        return fragment.getView();
    }

    /** Ticks the row of a verb (its infinitive) or a tense group in a chooser's list. */
    static void tick(View step, String name) {
        RecyclerView list = step.findViewById(R.id.rv_choose_verb);
        for (int row = 0; row < list.getChildCount(); row++) {
            String shown = text(list.getChildAt(row), R.id.tv_verbItem);
            if (shown.equals(name) || shown.startsWith(name + " - ")) {
                list.getChildAt(row).findViewById(R.id.checkbox_verb_item).performClick();
                settle(100);
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    static void pressStepButton(View step) {
        step.findViewById(R.id.btn_choose_verb).performClick();
        settle(100);
    }

    /** Ticks two verbs and two tense groups (2 + 6 forms), picks a streak goal and starts the drill. */
    static PracticeCardDrillActivity startDrill(CustomVerbDrillActivity custom, int streakGoalPosition) {
        View verbs = step(custom, "mFragment1");
        tick(verbs, "abrir");
        tick(verbs, "acabar");
        pressStepButton(verbs);
        View tenses = step(custom, "mFragment2");
        tick(tenses, "Participles");
        tick(tenses, "Indicative Present");
        ((Spinner) tenses.findViewById(R.id.spinner_streak)).setSelection(streakGoalPosition);
        pressStepButton(tenses);
        PracticeCardDrillActivity drill = AppStart.follow(custom, PracticeCardDrillActivity.class).get();
        settle(1000);
        return drill;
    }

    /** Runs the main thread's clock on: animations, timers and posted work. */
    static void settle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The right form for the question on screen, read from the verb data by the infinitive and the tense label shown. */
    static String rightAnswer(PracticeCardDrillActivity drill) {
        String label = text(drill, R.id.tv_verb_tense);
        int tense = 0;
        while (tense <= Conjugations.PFSUB_FUTURE_ELLOS_ELLAS_USTEDES && !Conjugations.tenseForm(tense).equals(label)) tense++;
        VerbViewModel verbs = ViewModelProviders.of(drill).get(VerbViewModel.class);
        return verbs.getVerb(text(drill, R.id.tv_sentence)).getVerbTenses().get(tense);
    }

    /** Answers the question on screen in the given input mode, rightly or wrongly, as a user would. */
    static void answer(PracticeCardDrillActivity drill, String mode, boolean right) {
        String correct = rightAnswer(drill);
        switch (mode) {
            case OPTIONS_6:
            case OPTIONS_8:
                for (int id : new int[]{R.id.tv_tense1, R.id.tv_tense2, R.id.tv_tense3, R.id.tv_tense4,
                        R.id.tv_tense5, R.id.tv_tense6, R.id.tv_tense7, R.id.tv_tense8}) {
                    TextView card = drill.findViewById(id);
                    if (card.getVisibility() == View.VISIBLE && card.getText().toString().equals(correct) == right) {
                        card.performClick();
                        return;
                    }
                }
                throw new AssertionError("no fitting card for " + correct);
            case RANDOM_LETTERS:
                String letters = right ? correct : correct.substring(1) + correct.charAt(0);
                for (char letter : letters.toCharArray()) tapLetter(drill, letter);
                return;
            default:
                EditText input = drill.findViewById(R.id.keyboard_input);
                input.setText(right ? correct : correct + "x");
                input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        }
    }

    /** Back asks before leaving; the user says yes, the drill closes and hands its result to the custom drill, which closes too. */
    static void leave(PracticeCardDrillActivity drill, CustomVerbDrillActivity custom) {
        drill.onBackPressed();
        settle(100);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(100);
        assertTrue(drill.isFinishing());
        shadowOf(custom).receiveResult(drill.getIntent(), shadowOf(drill).getResultCode(), shadowOf(drill).getResultIntent());
        assertTrue(custom.isFinishing());
    }

    /** The tutorial item shown over the activity, or null. */
    static MaterialShowcaseView tutorialShown(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof MaterialShowcaseView) return (MaterialShowcaseView) decor.getChildAt(i);
        }
        return null;
    }

    /** Taps a shown letter of the random letter rows. */
    static void tapLetter(PracticeCardDrillActivity drill, char letter) {
        LinearLayout rows = drill.findViewById(R.id.rnd_parentView);
        for (int r = 0; r < rows.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                TextView view = (TextView) row.getChildAt(c);
                if (view.getVisibility() == View.VISIBLE && view.getText().toString().equals(String.valueOf(letter))) {
                    view.performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no letter " + letter);
    }
}

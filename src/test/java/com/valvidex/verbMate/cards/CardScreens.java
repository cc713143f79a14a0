package com.valvidex.verbMate.cards;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvidex.verbMate.AppStart;
import com.valvidex.verbMate.R;
import com.valvidex.verbMate.activities.MainActivity;
import com.valvidex.verbMate.activities.PracticeCardDrillActivity;
import com.valvidex.verbMate.activities.PracticeCardListActivity;
import com.valvidex.verbMate.adapters.CustomCardAdapter;
import com.valvidex.verbMate.roomAndViewModel.PracticeCard;
import com.valvidex.verbMate.roomAndViewModel.VerbViewModel;
import com.valvidex.verbMate.viewModels.PracticeDrillModel;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Drives the practice-card list and its card drills as a user does. */
final class CardScreens {

    /**
     * Holds only static helpers.
     */
    private CardScreens() {
    }

    /** Starts the app with the drill on the keyboard, no timer, no speech, on a device that plays the app's sounds. */
    static MainActivity start() {
        Context app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.menu_input_selection), "4")
                .putString(app.getString(R.string.menu_timer), "0")
                .putBoolean(app.getString(R.string.menu_tts), false)
                .apply();
        // Gives every sound a 300 ms length and no preparation delay; ShadowMediaPlayer fails on a
        // source it has no media info for.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        return AppStart.startApp();
    }

    /** Taps the main screen's card list entry and waits for the list's cards. */
    static PracticeCardListActivity open(MainActivity main) {
        main.findViewById(R.id.main_card_list).performClick();
        PracticeCardListActivity list = AppStart.follow(main, PracticeCardListActivity.class).get();
        // Room delivers the list asynchronously; helpers that call getValue() on the list would
        // fail on null before it arrives.
        waitUntil("the cards are loaded", () -> model(list).getAllPracticeCards().getValue() != null);
        return list;
    }

    static VerbViewModel model(PracticeCardListActivity list) {
        return ViewModelProviders.of(list).get(VerbViewModel.class);
    }

    /** Arranges that no card is checked, so a drill holds only the cards a test checks. */
    static void uncheckAll(PracticeCardListActivity list) {
        HashMap<Integer, Boolean> checks = new HashMap<>();
        for (PracticeCard card : model(list).getAllPracticeCards().getValue()) checks.put(card.getId(), false);
        model(list).setCardChecked(checks);
        // stored() with a null phrase finds any checked card, so null here means the unchecking
        // has been stored.
        waitUntil("no card is checked", () -> stored(list, null) == null);
    }

    /** The stored card with the phrase, or with a null phrase any checked card; null if none. */
    static PracticeCard stored(PracticeCardListActivity list, String phrase) {
        for (PracticeCard card : model(list).getAllPracticeCards().getValue()) {
            // The first match wins, so phrases are expected to be unique among the stored cards.
            if (phrase == null ? card.isChecked() : card.getSpanishPhrase().equals(phrase)) return card;
        }
        return null;
    }

    static void menu(PracticeCardListActivity list, int item) {
        // Runs the item as a tap on the options menu would; the idle lets the list switch
        // sections.
        shadowOf(list).clickMenuItem(item);
        AppStart.idle(200);
    }

    static RecyclerView rows(PracticeCardListActivity list) {
        return list.findViewById(R.id.rv_card_list);
    }

    static List<PracticeCard> shown(PracticeCardListActivity list) {
        // Reads the adapter's list rather than the rows, so cards scrolled off screen are
        // included.
        CustomCardAdapter adapter = (CustomCardAdapter) rows(list).getAdapter();
        List<PracticeCard> cards = new ArrayList<>();
        for (int i = 0; i < adapter.practiceCardListCount(); i++) cards.add(adapter.getPracticeCardAtPosition(i));
        return cards;
    }

    /** The row of the listed card with the phrase, scrolled into view. */
    static View row(PracticeCardListActivity list, String phrase) {
        // The list updates asynchronously after inserts and edits, so the card may not be listed
        // yet.
        waitUntil(phrase + " is listed", () -> position(list, phrase) >= 0);
        int position = position(list, phrase);
        // RecyclerView binds only visible rows; without the scroll the holder lookup returns null
        // for a card further down.
        rows(list).scrollToPosition(position);
        AppStart.idle(100);
        RecyclerView.ViewHolder holder = rows(list).findViewHolderForAdapterPosition(position);
        assertNotNull(phrase + " has no row on screen", holder);
        return holder.itemView;
    }

    private static int position(PracticeCardListActivity list, String phrase) {
        List<PracticeCard> cards = shown(list);
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).getSpanishPhrase().equals(phrase)) return i;
        }
        // -1 means the card is not in the current section.
        return -1;
    }

    static String text(View root, int id) {
        // The view must exist and be a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Drags the card's row across most of the list's width and lets it go. */
    static void swipe(PracticeCardListActivity list, String phrase, boolean right) {
        AppStart.swipe(rows(list), row(list, phrase), right);
    }

    /** Types the text into the field letter by letter. */
    static void type(PracticeCardListActivity list, int field, String text) {
        EditText input = list.findViewById(field);
        // Clears the field first so the typed text replaces the old text.
        input.setText("");
        // One append per letter, so the field's text watchers see each keystroke as typing would
        // produce it.
        for (char letter : text.toCharArray()) input.append(String.valueOf(letter));
        AppStart.idle(300);
    }

    /** Answers the question on screen on the keyboard, rightly or wrongly, and waits for the next one. */
    static void answer(PracticeCardDrillActivity drill, boolean right) {
        String correct = ViewModelProviders.of(drill).get(PracticeDrillModel.class).getCorrectTense();
        EditText input = drill.findViewById(R.id.keyboard_input);
        // Appending "x" guarantees the answer differs from the correct one.
        input.setText(right ? correct : correct + "x");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        settle(2000);
        if (!right) {
            // A wrong answer shows a button that must be tapped before the next question.
            drill.findViewById(R.id.btn_wronganswer).performClick();
            settle(2000);
        }
    }

    /** The phrase of the card the drill asks now. */
    static String asked(PracticeCardDrillActivity drill) {
        // The drill asks the first of the model's remaining cards.
        return ViewModelProviders.of(drill).get(PracticeDrillModel.class).getPracticeCards().get(0).getSpanishPhrase();
    }

    /** Runs the main thread's clock on: animations and posted work. */
    static void settle(long millis) {
        // Robolectric's main looper is paused, so animations and delayed posts run only when its
        // clock is moved on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Answers every question rightly until the results show, then returns to the list with them. */
    static void finish(PracticeCardDrillActivity drill, Activity caller) {
        // A cap of 50 answers stops a drill that never ends; the tap below then fails because the
        // results are not shown.
        for (int i = 0; i < 50 && drill.findViewById(R.id.btn_return_to_main) == null; i++) answer(drill, true);
        drill.findViewById(R.id.btn_return_to_main).performClick();
        assertTrue(drill.isFinishing());
        // Robolectric does not pass a finished activity's result back to the caller; receiveResult
        // does that so the caller can save the results.
        shadowOf(caller).receiveResult(drill.getIntent(), shadowOf(drill).getResultCode(), shadowOf(drill).getResultIntent());
        AppStart.idle(500);
    }

    static void waitUntil(String what, BooleanSupplier condition) {
        // Real time: database work runs off the main thread, so the clock is not moved on here.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting until " + what, System.currentTimeMillis() < end);
            // Runs the main thread between checks so LiveData updates are delivered.
            AppStart.idle(50);
        }
    }
}

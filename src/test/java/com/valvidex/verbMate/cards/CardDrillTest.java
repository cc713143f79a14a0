/*
 * Robolectric tests that start the app, store cards through the view model, open a drill from the
 * card list or the main screen, and check what the drill asks and what it saves. The list tests
 * call uncheckAll before inserting, so each drill holds only their own cards. Answers go through
 * CardScreens.answer and finish, which run the main looper's clock so the drill can show its next
 * question or its results. Saved results are read from the view model's live data and polled with
 * waitUntil, because the database writes finish later.
 */
package com.valvidex.verbMate.cards;

import static com.valvidex.verbMate.cards.CardScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModelProviders;
import androidx.preference.PreferenceManager;

import com.valvidex.verbMate.AppStart;
import com.valvidex.verbMate.R;
import com.valvidex.verbMate.activities.MainActivity;
import com.valvidex.verbMate.activities.PracticeCardDrillActivity;
import com.valvidex.verbMate.activities.PracticeCardListActivity;
import com.valvidex.verbMate.roomAndViewModel.PracticeCard;
import com.valvidex.verbMate.roomAndViewModel.VerbViewModel;
import com.valvidex.verbMate.viewModels.PracticeDrillModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Card drills and their saved results: from the card list in each practice mode, and the main screen's ten worst cards. */
@RunWith(RobolectricTestRunner.class)
public class CardDrillTest {

    /**
     * The two cards whose counts the first test adds up; each is stored with one tense id and -1
     * in the other four slots.
     */
    private static final String A = "Yo (hablar) en cada modo", B = "Yo (comer) en cada modo";

    @Test
    public void eachPracticeModeUpdatesTheDrilledCards() {
        PracticeCardListActivity list = open(start());
        uncheckAll(list);
        model(list).insert(new PracticeCard(A, 3, -1, -1, -1, -1));
        model(list).insert(new PracticeCard(B, 3, -1, -1, -1, -1));
        // The inserts finish later, so the drill is opened only once both cards are in the list's
        // live data.
        waitUntil("both cards are stored", () -> stored(list, A) != null && stored(list, B) != null);

        // Put aside when answered right: a wrong answer keeps the card in the drill until it is answered right.
        PracticeCardDrillActivity drill = drill(list);
        // The order of the two cards is not fixed, so the first phrase asked is kept and the other
        // card is found with other().
        String first = asked(drill);
        answer(drill, false);
        // After one wrong answer the count still reads 2, because in this mode the wrongly
        // answered card stays in the drill.
        assertEquals("2", text(drill.getWindow().getDecorView(), R.id.tb_card_count));
        finish(drill, list);
        // Worked numbers: the first card got one wrong answer and then one right answer from
        // finish, and 1 of 2 gives a rate of 50; the other card got one right answer.
        waitUntil("the results are saved", () -> stored(list, first).getSuccessfulRate() == 50);
        assertEquals(1, stored(list, other(first)).getSuccessful());

        // Always put aside: the wrongly answered card leaves the drill too.
        drill = drill(list);
        // One tap from the drill's starting mode turns to always put aside, which the toast
        // confirms.
        drill.findViewById(R.id.tb_mode).performClick();
        assertEquals(list.getString(R.string.drill_discard_always_toast), ShadowToast.getTextOfLatestToast());
        answer(drill, false);
        answer(drill, true);
        finish(drill, list);
        // Totals over both cards, since the order of asking is unknown: this drill gave one wrong
        // and one right answer, so fails go from 1 to 2 and successes from 2 to 3.
        waitUntil("the results are saved", () -> fails(list) == 2 && successes(list) == 3);

        // Never put aside: the cards stay until the user turns to another mode.
        drill = drill(list);
        // Two taps from the starting mode reach never put aside.
        drill.findViewById(R.id.tb_mode).performClick();
        drill.findViewById(R.id.tb_mode).performClick();
        assertEquals(list.getString(R.string.drill_discard_never_toast), ShadowToast.getTextOfLatestToast());
        answer(drill, true);
        answer(drill, true);
        // Both right answers leave both cards in the drill.
        assertEquals("2", text(drill.getWindow().getDecorView(), R.id.tb_card_count));
        // Leaving never put aside lets the right answers in finish empty the drill, so the results
        // can show.
        drill.findViewById(R.id.tb_mode).performClick();
        finish(drill, list);
        // Successes: 3 before, plus 2 right answers in never mode, plus 2 more from finish once
        // the mode is left, so 3 + 2 + 2 = 7.
        waitUntil("the results are saved", () -> fails(list) == 2 && successes(list) == 7);
    }

    @Test
    public void aVerbInsideAnEarlierWordLeavesThatWordAlone() {
        PracticeCardListActivity list = open(start());
        uncheckAll(list);
        // The word Mira holds the letters of the first verb, so the check is that only the
        // parenthesised verb is replaced.
        String phrase = "Mira, yo (ir) y (comer)";
        model(list).insert(new PracticeCard(phrase, 3, 3, -1, -1, -1));
        waitUntil("the card is stored", () -> stored(list, phrase) != null);
        PracticeCardDrillActivity drill = drill(list);
        answer(drill, true);
        // Both verbs have tense id 3; answering the first fills in its form and leaves the second
        // in parentheses.
        assertEquals("Mira, yo voy y (comer)", text(drill.getWindow().getDecorView(), R.id.tv_sentence));
        assertEquals("como", ViewModelProviders.of(drill).get(PracticeDrillModel.class).getCorrectTense());
    }

    @Test
    public void theMainScreenDrillsTheTenWorstCheckedCardsAndSavesTheResults() {
        MainActivity main = start();
        // commit writes the timer value before the drill reads it; the other tests start with the
        // timer at 0.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putString(main.getString(R.string.menu_timer), "5").commit();
        VerbViewModel verbs = ViewModelProviders.of(main).get(VerbViewModel.class);
        PracticeCard worst = new PracticeCard("Nosotros (ayudar) poco", 6, -1, -1, -1, -1);
        // A score of -50 should put this card first among the worst cards.
        worst.setScore(-50);
        verbs.insert(worst);
        // The custom cards' live value may still be null, and cards() turns that into an empty
        // list.
        waitUntil("the card is stored", () -> cards(verbs.getAllCustomPracticeCards().getValue()).contains(worst.getSpanishPhrase()));

        main.findViewById(R.id.main_worst_cards).performClick();
        PracticeCardDrillActivity drill = AppStart.follow(main, PracticeCardDrillActivity.class).get();
        ArrayList<PracticeCard> drilled = drill.getIntent().getParcelableArrayListExtra("practice_cards");
        assertEquals(worst.getSpanishPhrase(), drilled.get(0).getSpanishPhrase());
        assertTrue(drilled.size() <= 10);
        // Scores must not fall along the drilled list, so the lowest score comes first.
        for (int i = 1; i < drilled.size(); i++) assertTrue(drilled.get(i - 1).getScore() <= drilled.get(i).getScore());
        settle(1000);
        finish(drill, main);
        // Runs the clock well past the results; the wrong-answer view must still be absent,
        // showing that the timer did not bring back a question.
        settle(6000);
        assertNull("the timer stops at the results", drill.findViewById(R.id.tv_wrongAnswer));
        // One right answer from finish adds 1, so -50 + 1 = -49.
        waitUntil("the results are saved", () -> score(verbs, worst.getSpanishPhrase()) == -49);

        // With no cards of the user's own, the worst checked default cards are drilled.
        verbs.getAllDefaultPracticeCards().observeForever(cards -> { });
        waitUntil("the default cards are loaded", () -> verbs.getAllDefaultPracticeCards().getValue() != null);
        HashMap<Integer, Boolean> check = new HashMap<>();
        // Checks the first default card, so at least one default card can be drilled.
        check.put(verbs.getAllDefaultPracticeCards().getValue().get(0).getId(), true);
        verbs.setCardChecked(check);
        // Deletes all the user's own cards, so the main screen has to fall back to default cards.
        for (PracticeCard card : verbs.getAllCustomPracticeCards().getValue()) verbs.delete(card);
        waitUntil("the user's cards are deleted", () -> verbs.getAllCustomPracticeCards().getValue().isEmpty());
        main.findViewById(R.id.main_worst_cards).performClick();
        drilled = AppStart.follow(main, PracticeCardDrillActivity.class).get().getIntent().getParcelableArrayListExtra("practice_cards");
        assertFalse(drilled.isEmpty());
        for (PracticeCard card : drilled) assertFalse(card.isCustomCard());
    }

    /**
     * Opens a drill from the list's menu, then runs the clock one second so the first question is
     * on screen before any answer.
     */
    private static PracticeCardDrillActivity drill(PracticeCardListActivity list) {
        menu(list, R.id.menu_drill_cards);
        PracticeCardDrillActivity drill = AppStart.follow(list, PracticeCardDrillActivity.class).get();
        settle(1000);
        return drill;
    }

    /**
     * Adds over both cards, so the checks hold whichever card was asked first.
     */
    private static int fails(PracticeCardListActivity list) {
        return stored(list, A).getFail() + stored(list, B).getFail();
    }

    private static int successes(PracticeCardListActivity list) {
        return stored(list, A).getSuccessful() + stored(list, B).getSuccessful();
    }

    private static String other(String phrase) {
        return phrase.equals(A) ? B : A;
    }

    private static List<String> cards(List<PracticeCard> cards) {
        List<String> phrases = new ArrayList<>();
        if (cards != null) for (PracticeCard card : cards) phrases.add(card.getSpanishPhrase());
        return phrases;
    }

    /**
     * Returns the score of the user's card with this phrase, or Integer.MIN_VALUE if the card is
     * not there, so a wait for a real score keeps polling.
     */
    private static int score(VerbViewModel verbs, String phrase) {
        for (PracticeCard card : verbs.getAllCustomPracticeCards().getValue()) {
            if (card.getSpanishPhrase().equals(phrase)) return card.getScore();
        }
        return Integer.MIN_VALUE;
    }
}

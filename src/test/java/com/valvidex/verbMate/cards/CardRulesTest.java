/*
 * Robolectric tests of a card's own counters and of the view model's worst-card queries, with no
 * screens involved. The first test traces one card through right, wrong and cleared answers. The
 * second stores cards straight through a new VerbViewModel and reads getTenWorstCards and
 * getTenWorstDefaultCards.
 */
package com.valvidex.verbMate.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valvidex.verbMate.roomAndViewModel.PracticeCard;
import com.valvidex.verbMate.roomAndViewModel.VerbViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;

/** The rules the card jobs rest on: a card's score, streak and rate, and which cards are the ten worst. */
@RunWith(RobolectricTestRunner.class)
public class CardRulesTest {

    @Test
    public void aRightAnswerAddsToScoreAndStreakAWrongOneSetsTheScoreToMinusThreeAndTheRateCountsBoth() {
        PracticeCard card = new PracticeCard("Yo (hablar) hoy", 3, -1, -1, -1, -1);
        // With no answers yet, the rate is -1.
        assertEquals(-1, card.getSuccessfulRate());
        card.isSucessful(true);
        card.isSucessful(true);
        assertEquals(2, card.getScore());
        assertEquals(2, card.getStreak());
        assertEquals(100, card.getSuccessfulRate());
        // A wrong answer sets the score to -3 whatever it was before, and it resets the streak to
        // 0.
        card.isSucessful(false);
        assertEquals(-3, card.getScore());
        assertEquals(0, card.getStreak());
        // The rate is a whole percent with the fraction cut off: 2 right of 3 gives 66, and the
        // next check, 3 of 4, gives 75.
        assertEquals(66, card.getSuccessfulRate());
        card.isSucessful(true);
        // One right answer after the reset adds 1: -3 + 1 = -2.
        assertEquals(-2, card.getScore());
        assertEquals(75, card.getSuccessfulRate());
        // Clearing also resets the answer counts, so the rate reads -1 again.
        card.clearScore();
        assertEquals(0, card.getScore());
        assertEquals(-1, card.getSuccessfulRate());
    }

    @Test
    public void theTenWorstAreTheCheckedCardsWithTheLowestScoresAndTheirTranslations() {
        VerbViewModel verbs = new VerbViewModel(RuntimeEnvironment.getApplication());
        PracticeCard low = new PracticeCard("Ellos (comer) poco", 8, -1, -1, -1, -1);
        low.setScore(-90);
        low.getTranslations().put("en", "They eat little");
        PracticeCard unchecked = new PracticeCard("Ellos (comer) nada", 8, -1, -1, -1, -1);
        // This card scores lower than the checked one, so the checked card comes first only if
        // unchecked cards are left out.
        unchecked.setScore(-99);
        unchecked.setChecked(false);
        verbs.insert(low);
        verbs.insert(unchecked);
        // The view model's database tasks run one after another, so the queries below see both cards.

        ArrayList<PracticeCard> worst = verbs.getTenWorstCards();
        assertTrue(worst.size() <= 10);
        assertEquals("Ellos (comer) poco", worst.get(0).getSpanishPhrase());
        // The worst card comes back with its translations.
        assertEquals("They eat little", worst.get(0).getTranslations().get("en"));
        for (int i = 0; i < worst.size(); i++) {
            assertTrue(worst.get(i).isChecked());
            if (i > 0) assertTrue(worst.get(i - 1).getScore() <= worst.get(i).getScore());
        }

        HashMap<Integer, Boolean> check = new HashMap<>();
        check.put(worst.get(0).getId(), false);
        verbs.setCardChecked(check);
        // Once the remaining card is unchecked, neither Ellos (comer) card is among the worst.
        for (PracticeCard card : verbs.getTenWorstCards()) assertFalse(card.getSpanishPhrase().startsWith("Ellos (comer)"));
        for (PracticeCard card : verbs.getTenWorstDefaultCards()) {
            assertFalse(card.isCustomCard());
            assertTrue(card.isChecked());
        }
    }
}

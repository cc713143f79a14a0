/*
 * Tests the drill's rules by calling the view model and helpers directly, with no drill screen.
 * participlesDrill builds a one-verb drill from probar, whose stored forms all differ, so every
 * option and every right or wrong answer can be told apart by its text. answer copies the screen's
 * order of steps: it raises the verb's streak before the model judges the answer. The first test
 * follows one streak through a wrong answer, a reached goal and the verb leaving the drill. The
 * others check option cards, random letters and where accents go when object pronouns attach.
 */
package com.valvidex.verbMate.drill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.valvidex.verbMate.R;
import com.valvidex.verbMate.helpers.Conjugations;
import com.valvidex.verbMate.helpers.MyUtilities;
import com.valvidex.verbMate.helpers.ReflexiveIndirectAndDirect;
import com.valvidex.verbMate.roomAndViewModel.PracticeCard;
import com.valvidex.verbMate.roomAndViewModel.Verb;
import com.valvidex.verbMate.viewModels.PracticeDrillModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;

/** The rules the drill screen rests on: answer checking, streak counting, options and letters, object pronoun accents. */
@RunWith(RobolectricTestRunner.class)
public class DrillRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A verb drill of one verb whose 61 stored forms are all different, in the participles group (2 forms). */
    private PracticeDrillModel participlesDrill(Verb verb, int streakGoal) {
        PracticeDrillModel model = new PracticeDrillModel(app);
        model.setSoundFX(false);
        model.setVerbDrill(true);
        model.setVerbDrillList(new LinkedList<>(Collections.singletonList(verb)));
        model.setTenseList(new ArrayList<>(Collections.singletonList(app.getString(R.string.present_and_past_particles))));
        model.setStreakGoal(streakGoal);
        // Runs after the verb list, tense list and goal are set; the first test expects 2 here,
        // for one verb in the two-form participles group.
        model.calculateCardCount();
        // Picks the verb and a tense; getSelectedTenseId and getCorrectTense are read only after
        // this.
        model.setSelectedVerb();
        return model;
    }

    private static Verb probar() {
        HashMap<Integer, String> forms = new HashMap<>();
        // Keys 0 to 60 each map to "probar" plus the key, so each form names its own id and a
        // message can be matched by string.
        for (int id = 0; id <= 60; id++) forms.put(id, "probar" + id);
        return new Verb("probar", new HashMap<>(), forms, false);
    }

    /** What the drill screen does with an answer: a right one raises the streak first, then the model judges it. */
    private static String answer(PracticeDrillModel model, Verb verb, boolean right) {
        // A right answer raises the verb's streak for the selected tense before the check, as the
        // screen does; a wrong one sends "wrong", which is none of the verb's forms.
        if (right) verb.increaseStreak(model.getSelectedTenseId());
        return model.verbDrillCheckIfCorrect(right ? model.getCorrectTense() : "wrong", right);
    }

    @Test
    public void aWrongAnswerResetsTheStreakAndAStreakGoalRetiresATenseThenTheVerb() {
        Verb verb = probar();
        PracticeDrillModel model = participlesDrill(verb, 2);
        // Goal 2 and the two participle forms give two cards.
        assertEquals(2, model.getCardCount());
        int first = model.getSelectedTenseId();
        assertEquals(verb.getVerbTenses().get(first), model.getCorrectTense());

        assertEquals("correct", answer(model, verb, true));
        // A wrong answer returns null, and the streak built by the right answer before it drops to
        // 0.
        assertNull(answer(model, verb, false));
        assertEquals(0, model.getStreakCount());
        // The message gives the infinitive, the tense's name and the right form in double
        // parentheses, e.g. "probar in <tense> is ((probar1))" when first is 1.
        assertEquals("probar in " + Conjugations.tenseForm(first) + " is ((probar" + first + "))", model.getWrongAnswer());

        assertEquals("correct", answer(model, verb, true));
        // Two right answers in a row meet goal 2; the model names the form, and that tense leaves
        // both the card count and the verb's selected tenses.
        assertEquals("probar" + first + ": streak goal reached", answer(model, verb, true));
        assertEquals(1, model.getCardCount());
        assertEquals(1, verb.getSelectedTenses().size());

        model.setSelectedVerb();
        // The two participle ids add up to 3, so choosing again moves to the other one: if first
        // is 1 the next is 2.
        assertEquals(3 - first, model.getSelectedTenseId());
        answer(model, verb, true);
        assertEquals("probar: every tense done", answer(model, verb, true));
        assertTrue(model.getVerbDrillList().isEmpty());
        // The last tense is done, so the verb leaves the list; five right of six answers gives a
        // win ratio of 5/6 = 83.3, reported as 83.
        assertEquals(0, model.getCardCount());
        // 5 right, 1 wrong
        assertEquals(83, model.calculateWinRatio());
    }

    @Test
    public void optionCardsHoldTheRightFormAmongDistinctFormsOfTheVerb() {
        Verb verb = probar();
        PracticeDrillModel model = participlesDrill(verb, 1);
        // Mode 1 fills six cards and mode 2 fills eight, and both include the right form.
        model.optionsFiller(null, 1);
        assertEquals(6, model.getOptions().size());
        assertTrue(model.getOptions().contains(model.getCorrectTense()));
        model.optionsFiller(null, 2);
        assertEquals(8, model.getOptions().size());
        assertTrue(model.getOptions().contains(model.getCorrectTense()));
        // Every option is one of this verb's stored forms.
        assertTrue(verb.getVerbTenses().values().containsAll(model.getOptions()));
    }

    @Test
    public void randomLettersHoldTheAnswersLettersAndUpToThreeOthers() {
        // The letters are random, so the checks run 50 times.
        for (int i = 0; i < 50; i++) {
            String letters = MyUtilities.randomGenerator("hablamos", app);
            ArrayList<Character> rest = new ArrayList<>();
            for (char c : letters.toCharArray()) rest.add(c);
            // Each letter of the answer is removed once, so a letter that repeats, like the two
            // a's in "hablamos", must appear that many times.
            for (char c : "hablamos".toCharArray()) assertTrue(letters, rest.remove((Character) c));
            assertTrue(letters, rest.size() <= 3);
            // What is left holds at most three extras, none of them a letter of the word.
            for (char c : rest) assertTrue(letters, "hablamos".indexOf(c) < 0);
        }
    }

    private static String accent(String conjugation, String sentence, int tenseId) {
        // The card holds only the sentence and the tense id; the other four ids are -1.
        PracticeCard card = new PracticeCard(sentence, tenseId, -1, -1, -1, -1);
        return ReflexiveIndirectAndDirect.accentIfIndrectAndDirectObject(conjugation, sentence, 0, card);
    }

    @Test
    public void attachedObjectPronounsMoveTheStressMark() {
        // gerund and infinitive
        assertEquals("comprándo", accent("comprando", "Estoy (comprar)lo ahora.", Conjugations.PRESENT_PARTICLE));
        // With no pronoun after the parentheses the gerund keeps no mark.
        assertEquals("comprando", accent("comprando", "Estoy (comprar) ahora.", Conjugations.PRESENT_PARTICLE));
        // The helper returns only the verb part: "dar" with two pronouns gets a mark, while
        // "comer" with one stays plain.
        assertEquals("dár", accent("dar", "Voy a (dar)selo mañana.", Conjugations.INFINITIVE_FORM));
        assertEquals("comer", accent("comer", "Quiero (comer)lo.", Conjugations.INFINITIVE_FORM));
        // progressive: the gerund after the auxiliary
        assertEquals("estoy comprándo", accent("estoy comprando", "(comprar)lo ahora.", Conjugations.PROGR_PRESENT_YO));
        assertEquals("estás comiéndo", accent("estás comiendo", "(comer)lo ahora.", Conjugations.PROGR_PRESENT_TU));
        // affirmative imperative
        assertEquals("dí", accent("di", "¡(decir)melo ya!", Conjugations.IMP_AFFIRMATIVE_TU));
        assertEquals("cómpra", accent("compra", "¡(comprar)lo ya!", Conjugations.IMP_AFFIRMATIVE_TU));
        assertEquals("levánte", accent("levante", "¡(levantar)se ya!", Conjugations.IMP_AFFIRMATIVE_USTED));
        // The nosotros form loses its final "s" before "nos" and is marked, and the vosotros form
        // loses its "d" before "os" with no mark.
        assertEquals("sentémo", accent("sentemos", "¡(sentar)nos aquí!", Conjugations.IMP_AFFIRMATIVE_NOSOTROS));
        assertEquals("senta", accent("sentad", "¡(sentar)os aquí!", Conjugations.IMP_AFFIRMATIVE_VOSOTROS));
        // "dé" loses its mark before a pronoun
        assertEquals("de", accent("dé", "¡(dar)me eso!", Conjugations.IMP_AFFIRMATIVE_USTED));
    }
}

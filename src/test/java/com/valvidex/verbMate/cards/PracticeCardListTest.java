/*
 * Robolectric tests that each start the app, open the practice-card list from the main screen and
 * work it through CardScreens as a user would. They cover the add form with its verb search and
 * conjugated results, swipes to edit or delete, the reset button, and the menu's sections. Changes
 * are checked on screen and in the stored cards, polled with waitUntil because the database writes
 * finish later. Toasts and dialogs are read through Robolectric's shadows, and ShadowToast.reset
 * clears the latest toast between checks.
 */
package com.valvidex.verbMate.cards;

import static com.valvidex.verbMate.cards.CardScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;

import com.google.firebase.firestore.FirebaseFirestore;

import com.valvidex.verbMate.AppStart;
import com.valvidex.verbMate.R;
import com.valvidex.verbMate.activities.MainActivity;
import com.valvidex.verbMate.activities.PracticeCardDrillActivity;
import com.valvidex.verbMate.activities.PracticeCardListActivity;
import com.valvidex.verbMate.fireBase.fireStore.model.FCard;
import com.valvidex.verbMate.roomAndViewModel.PracticeCard;
import com.valvidex.verbMate.roomAndViewModel.VerbViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** The practice-card list's jobs, each from the app's start through the main screen's entry. */
@RunWith(RobolectricTestRunner.class)
public class PracticeCardListTest {

    /**
     * A default card that the tests expect in the system section; it is found by its phrase among
     * the stored cards.
     */
    private static final String DEFAULT_CARD = "Lo (saber) por ella.";

    @Test
    public void addACardCheckItWithADefaultCardDrillBothAndSeeTheNewScores() {
        PracticeCardListActivity list = open(start());
        // Unchecking all cards first means the drill below holds exactly the new card and this
        // default card.
        uncheckAll(list);
        list.findViewById(R.id.fab_add_card).performClick();
        AppStart.idle(200);
        type(list, R.id.add_spanish_phrase, "(ser) feliz y (tener) suerte");
        type(list, R.id.add_translation, "I am happy and I am lucky");
        ((Spinner) list.findViewById(R.id.spinner_tense1)).setSelection(3);
        ((Spinner) list.findViewById(R.id.spinner_tense2)).setSelection(3);
        AppStart.idle(300);
        // With spinner position 3 selected, the two verbs read soy and tengo.
        assertEquals("soy", text(list.getWindow().getDecorView(), R.id.tv_result1));
        assertEquals("tengo", text(list.getWindow().getDecorView(), R.id.tv_result2));
        list.findViewById(R.id.btn_create).performClick();
        assertEquals(list.getString(R.string.add_card_card_added_toast), ShadowToast.getTextOfLatestToast());
        // After a successful create the list is shown again, unlike after a failed one.
        assertEquals(View.VISIBLE, rows(list).getVisibility());

        View mine = row(list, "(ser) feliz y (tener) suerte");
        assertEquals("I am happy and I am lucky", text(mine, R.id.tv_rv_card_translation));
        waitUntil("the card is stored", () -> stored(list, "(ser) feliz y (tener) suerte") != null);
        PracticeCard added = stored(list, "(ser) feliz y (tener) suerte");
        // Five tense slots in the order the verbs appear, with -1 in each unused slot.
        assertEquals(Arrays.asList(3, 3, -1, -1, -1), added.getTenseIds());
        // A new card is checked as soon as it is created.
        assertTrue(added.isChecked());

        menu(list, R.id.menu_system_cards);
        // The card is kept so its score and streak can be compared after the drill.
        PracticeCard before = stored(list, DEFAULT_CARD);
        row(list, DEFAULT_CARD).findViewById(R.id.rv_card_check_box).performClick();
        waitUntil("the check is stored", () -> stored(list, DEFAULT_CARD).isChecked());
        menu(list, R.id.menu_drill_cards);
        PracticeCardDrillActivity drill = AppStart.follow(list, PracticeCardDrillActivity.class).get();
        AppStart.idle(1000);
        // Two checked cards: the new one and the default card.
        assertEquals(2, drill.getIntent().getParcelableArrayListExtra("practice_cards").size());
        finish(drill, list);

        // finish answers every card right, so the default card's score and its streak each go up
        // by one.
        waitUntil("the drilled default card has a new score", () -> stored(list, DEFAULT_CARD).getScore() == before.getScore() + 1);
        assertEquals(before.getStreak() + 1, stored(list, DEFAULT_CARD).getStreak());
        menu(list, R.id.menu_my_cards);
        // The new card had no answers before, so one right answer gives a score of 1, a streak of
        // 1 and a rate of 100%.
        waitUntil("the new card shows its score", () -> text(row(list, "(ser) feliz y (tener) suerte"), R.id.rv_score_count).equals("1"));
        mine = row(list, "(ser) feliz y (tener) suerte");
        assertEquals("1", text(mine, R.id.rv_streak_count));
        assertEquals("100%", text(mine, R.id.rv_card_success_ratio));
    }

    @Test
    public void aPhraseWithoutAVerbInParenthesesEvenAfterAnEditOrWithAVerbNotInTheListOnlyToasts() {
        PracticeCardListActivity list = open(start());
        // The count taken before the attempts is compared at the end to show that nothing was
        // stored.
        int cards = model(list).getAllPracticeCards().getValue().size();
        list.findViewById(R.id.fab_add_card).performClick();
        AppStart.idle(200);
        type(list, R.id.add_spanish_phrase, "hola amigos");
        list.findViewById(R.id.btn_create).performClick();
        // The phrase has no verb in parentheses.
        assertEquals(list.getString(R.string.create_card_no_verb_toast), ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        type(list, R.id.add_spanish_phrase, "(blorfar) algo");
        // A parenthesised verb the app does not know shows the no-tense text in place of a form.
        assertEquals(list.getString(R.string.add_card_no_verb_tense_found), text(list.getWindow().getDecorView(), R.id.tv_result1));
        list.findViewById(R.id.btn_create).performClick();
        assertEquals(list.getString(R.string.create_card_no_verb_toast), ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        type(list, R.id.add_spanish_phrase, "Yo (comer) poco");
        ((Spinner) list.findViewById(R.id.spinner_tense1)).setSelection(3);
        AppStart.idle(300);
        // The verb was found and conjugated; the edit below removes the parentheses, so create has
        // to toast again.
        assertEquals("como", text(list.getWindow().getDecorView(), R.id.tv_result1));
        ((EditText) list.findViewById(R.id.add_spanish_phrase)).setText("Yo como poco");
        AppStart.idle(300);
        list.findViewById(R.id.btn_create).performClick();
        assertEquals(list.getString(R.string.create_card_no_verb_toast), ShadowToast.getTextOfLatestToast());
        AppStart.idle(500);
        assertEquals(cards, model(list).getAllPracticeCards().getValue().size());
        // The list stays hidden because the form is still open.
        assertEquals(View.GONE, rows(list).getVisibility());
    }

    @Test
    public void verbsAreFoundInTheOrderWrittenRepeatedOnesTooAndFoundAgainAfterAnEdit() {
        PracticeCardListActivity list = open(start());
        View screen = list.getWindow().getDecorView();
        list.findViewById(R.id.fab_add_card).performClick();
        AppStart.idle(200);
        // The same verb appears twice, the first time with a capital letter.
        type(list, R.id.add_spanish_phrase, "(Ser) o no (ser)");
        ((Spinner) list.findViewById(R.id.spinner_tense1)).setSelection(3);
        ((Spinner) list.findViewById(R.id.spinner_tense2)).setSelection(4);
        AppStart.idle(300);
        assertEquals("soy", text(screen, R.id.tv_result1));
        // Each occurrence gets its own spinner, so positions 3 and 4 give soy and eres.
        assertEquals("eres", text(screen, R.id.tv_result2));
        // The phrase has only two verbs, so the third tense group stays hidden.
        assertEquals(View.GONE, list.findViewById(R.id.tense_group3).getVisibility());

        ((EditText) list.findViewById(R.id.add_spanish_phrase)).setText("(estar) o no (ser)");
        AppStart.idle(300);
        // The changed first verb is found again, and the second verb keeps its spinner choice.
        assertEquals("estoy", text(screen, R.id.tv_result1));
        assertEquals("eres", text(screen, R.id.tv_result2));
    }

    @Test
    public void shorteningTheTextBeforeFoundVerbsThenPastingAVerbFindsEachVerbOnce() {
        PracticeCardListActivity list = open(start());
        View screen = list.getWindow().getDecorView();
        list.findViewById(R.id.fab_add_card).performClick();
        AppStart.idle(200);
        type(list, R.id.add_spanish_phrase, "Yo (comer) y");
        Editable phrase = ((EditText) list.findViewById(R.id.add_spanish_phrase)).getText();
        // Deleting the first letter shortens the text before the found verb; there is still one
        // verb, so the second group stays hidden.
        phrase.delete(0, 1);
        AppStart.idle(300);
        assertEquals(View.GONE, list.findViewById(R.id.tense_group2).getVisibility());

        // Worked text: appending gives "o (comer) y (ir)", the next delete gives " (comer) y
        // (ir)", and appending " (ser)" makes three verbs.
        phrase.append(" (ir)");
        phrase.delete(0, 1);
        phrase.append(" (ser)");
        ((Spinner) list.findViewById(R.id.spinner_tense3)).setSelection(3);
        AppStart.idle(300);
        // The third group is (ser) and no fourth group appears, so each verb is counted only once.
        assertEquals("soy", text(screen, R.id.tv_result3));
        assertEquals(View.GONE, list.findViewById(R.id.tense_group4).getVisibility());
    }

    @Test
    public void swipingRightEditsACardOfTheUserAndLeftDeletesItDefaultCardsOnlyToast() {
        PracticeCardListActivity list = open(start());
        PracticeCard card = new PracticeCard("Yo (hablar) poco", 3, -1, -1, -1, -1);
        card.getTranslations().put("en", "I speak little");
        model(list).insert(card);
        menu(list, R.id.menu_system_cards);
        // Swiping left on a default card only shows a toast and opens no delete dialog.
        swipe(list, DEFAULT_CARD, false);
        assertEquals(list.getString(R.string.card_list_only_own_cards), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        menu(list, R.id.menu_my_cards);
        swipe(list, "Yo (hablar) poco", true);
        // Swiping right on the user's own card opens the form in edit mode, filled in from the
        // card.
        assertEquals(list.getString(R.string.card_list_edit_card), list.getSupportActionBar().getTitle());
        assertEquals("I speak little", ((EditText) list.findViewById(R.id.add_translation)).getText().toString());
        assertEquals(3, ((Spinner) list.findViewById(R.id.spinner_tense1)).getSelectedItemPosition());
        assertEquals(list.getString(R.string.add_card_edit_button), ((Button) list.findViewById(R.id.btn_create)).getText().toString());
        type(list, R.id.add_spanish_phrase, "Yo (hablar) mucho");
        type(list, R.id.add_translation, "I speak a lot");
        ((Spinner) list.findViewById(R.id.spinner_tense1)).setSelection(4);
        AppStart.idle(300);
        list.findViewById(R.id.btn_create).performClick();
        assertEquals(list.getString(R.string.add_card_card_edit_toast), ShadowToast.getTextOfLatestToast());
        assertEquals("I speak a lot", text(row(list, "Yo (hablar) mucho"), R.id.tv_rv_card_translation));
        waitUntil("the edit is stored", () -> stored(list, "Yo (hablar) mucho") != null);
        // Tense 4 goes in the first slot, and the rest stay -1.
        assertEquals(Arrays.asList(4, -1, -1, -1, -1), stored(list, "Yo (hablar) mucho").getTenseIds());

        swipe(list, "Yo (hablar) mucho", false);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The delete message includes the stored card's id.
        assertEquals(list.getString(R.string.card_list_delete, stored(list, "Yo (hablar) mucho").getId()),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("the card is deleted", () -> stored(list, "Yo (hablar) mucho") == null);
        assertEquals(list.getString(R.string.card_list_deleted), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetButtonClearsTheScoreAfterConfirming() {
        PracticeCardListActivity list = open(start());
        PracticeCard card = new PracticeCard("Tu (comer) pan", 4, -1, -1, -1, -1);
        // One right answer and then one wrong one give a score of -3 and a rate of 50%.
        card.isSucessful(true);
        card.isSucessful(false);
        model(list).insert(card);
        View row = row(list, "Tu (comer) pan");
        assertEquals("-3", text(row, R.id.rv_score_count));
        assertEquals("50%", text(row, R.id.rv_card_success_ratio));

        row.findViewById(R.id.rv_card_reset_btn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirms the reset dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.idle(100);
        assertEquals(list.getString(R.string.adapter_item_reset_toast), ShadowToast.getTextOfLatestToast());
        waitUntil("the score is cleared", () -> stored(list, "Tu (comer) pan").getSuccessfulRate() == -1);
        row = row(list, "Tu (comer) pan");
        assertEquals("0", text(row, R.id.rv_score_count));
        // A cleared card's rate of -1 shows as the n/a text.
        assertEquals(list.getString(R.string.adapter_item_n_a), text(row, R.id.rv_card_success_ratio));
    }

    @Test
    public void sectionsListTheDefaultCardsTheUsersCardsAndThoseOfThemInTheCommunity() {
        MainActivity main = start();
        VerbViewModel verbs = ViewModelProviders.of(main).get(VerbViewModel.class);
        verbs.insert(new PracticeCard("Ella (vivir) aqui", 5, -1, -1, -1, -1));
        verbs.insert(new PracticeCard("Ella (cantar) bien", 5, -1, -1, -1, -1));
        // Only this phrase is written to Firestore as a shared card, so the vivir card should stay
        // out of the shared section.
        FCard shared = new FCard("Ella (cantar) bien", "en", "She sings well", new HashMap<>(), "ana", new ArrayList<>());
        shared.setTenseIds(new ArrayList<>(Arrays.asList(5, -1, -1, -1, -1)));
        FirebaseFirestore.getInstance().collection("verbMate_ESP").document("cards_tags")
                .collection("practicecards").document(shared.getCardId()).set(shared);

        PracticeCardListActivity list = open(main);
        row(list, "Ella (vivir) aqui");
        row(list, "Ella (cantar) bien");
        // The list opens on the user's own cards.
        assertEquals(list.getString(R.string.card_list_my_cards), list.getSupportActionBar().getTitle());
        menu(list, R.id.menu_shared_cards);
        assertEquals(list.getString(R.string.card_list_shared_cards), list.getSupportActionBar().getTitle());
        List<String> phrases = new ArrayList<>();
        for (PracticeCard card : shown(list)) phrases.add(card.getSpanishPhrase());
        assertTrue(phrases.contains("Ella (cantar) bien"));
        assertFalse(phrases.contains("Ella (vivir) aqui"));

        menu(list, R.id.menu_system_cards);
        // The system section lists exactly the default cards, and none of the user's own.
        assertEquals(model(list).getAllDefaultPracticeCards().getValue().size(), shown(list).size());
        for (PracticeCard card : shown(list)) assertFalse(card.isCustomCard());
    }
}

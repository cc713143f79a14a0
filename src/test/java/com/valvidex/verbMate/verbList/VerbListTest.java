/*
 * Exercises the verb list end to end under Robolectric. Every test starts the app, opens the list
 * through the main screen's entry and then acts through the VerbListScreen helpers: swipes, typing
 * and taps. It checks the results in toasts, dialogs, row text and the data held by the list's
 * VerbViewModel. Some tests also seed or change data straight through that view model. Those
 * writes and the list's refresh can land later, so the tests poll with waitUntil instead of
 * asserting at once. cardIds reads the view model's custom practice cards to find those whose
 * phrase uses a verb.
 */
package com.valvidex.verbMate.verbList;

import static com.valvidex.verbMate.verbList.VerbListScreen.adapter;
import static com.valvidex.verbMate.verbList.VerbListScreen.model;
import static com.valvidex.verbMate.verbList.VerbListScreen.open;
import static com.valvidex.verbMate.verbList.VerbListScreen.position;
import static com.valvidex.verbMate.verbList.VerbListScreen.row;
import static com.valvidex.verbMate.verbList.VerbListScreen.rows;
import static com.valvidex.verbMate.verbList.VerbListScreen.swipe;
import static com.valvidex.verbMate.verbList.VerbListScreen.tapAdd;
import static com.valvidex.verbMate.verbList.VerbListScreen.tutorials;
import static com.valvidex.verbMate.verbList.VerbListScreen.type;
import static com.valvidex.verbMate.verbList.VerbListScreen.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.valvidex.verbMate.AppStart;
import com.valvidex.verbMate.R;
import com.valvidex.verbMate.activities.MainActivity;
import com.valvidex.verbMate.activities.VerbListActivity;
import com.valvidex.verbMate.roomAndViewModel.PracticeCard;
import com.valvidex.verbMate.roomAndViewModel.Verb;
import com.valvidex.verbMate.roomAndViewModel.VerbTense;
import com.valvidex.verbMate.roomAndViewModel.VerbTranslation;
import com.valvidex.verbMate.roomAndViewModel.VerbViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The verb list's jobs, each from the app's start through the main screen's verb list entry. */
@RunWith(RobolectricTestRunner.class)
public class VerbListTest {

    @Test
    public void listShowsEveryVerbWithItsTranslationInTheChosenLanguage() {
        MainActivity main = AppStart.startApp();
        // The language is set before the list opens so its rows are built with German
        // translations; commit writes synchronously, so the value is in place when open runs.
        PreferenceManager.getDefaultSharedPreferences(main).edit()
                .putString(main.getString(R.string.language_selector), "de").commit();
        VerbListActivity list = open(main);
        VerbViewModel verbs = model(list);

        // Each mapped verb gives exactly one adapter item.
        assertEquals(verbs.getAllVerbsMapped().size(), adapter(list).getItemCount());
        String german = verbs.getVerbTranslations("hablar").get("de");
        assertEquals(list.getString(R.string.verb_item, "hablar", german), row(list, "hablar").getText().toString());
    }

    @Test
    public void addButtonStoresANewInfinitiveAndAnEmptyEntryOnlyToasts() {
        VerbListActivity list = open(AppStart.startApp());
        // The floating button opens the add form, which hides the list and the tense checkbox.
        list.findViewById(R.id.fab).performClick();
        AppStart.idle(100);
        assertEquals(View.GONE, rows(list).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.checkBox).getVisibility());

        // Tapping with both fields empty only toasts; the item count is read afterwards as the
        // baseline for the one verb added next.
        tapAdd(list);
        assertTrue(ShadowToast.showedToast(list.getString(R.string.add_write_verb)));
        int count = adapter(list).getItemCount();

        type(list, R.id.input_infinite_form, "blorpar");
        type(list, R.id.input_english, "to blorp");
        tapAdd(list);
        assertTrue(ShadowToast.showedToast(list.getString(R.string.add_added, "blorpar")));
        assertEquals(View.VISIBLE, rows(list).getVisibility());

        TextView row = row(list, "blorpar");
        assertEquals(count + 1, adapter(list).getItemCount());
        assertEquals(list.getString(R.string.verb_item, "blorpar", "to blorp"), row.getText().toString());
        // A user verb's row gets the secondary light background, while a basic verb's row is
        // white, as the restore test below checks.
        assertEquals(list.getColor(R.color.secondaryLightColor), ((ColorDrawable) row.getBackground()).getColor());
        // The app fills tense index 3 itself as the stem plus o: blorpar gives blorpo, just as
        // caminar gives camino below.
        assertEquals("blorpo", model(list).getVerb("blorpar").getVerbTenses().get(3));
    }

    @Test
    public void aFormOpenWhenTheScreenIsRecreatedClosesBackToTheList() {
        VerbListActivity list = open(AppStart.startApp());
        list.findViewById(R.id.fab).performClick();
        AppStart.idle(100);
        // recreate returns a new activity, so the variable is replaced. The form must still be
        // showing afterwards, and back must both show the list again and remove the form fragment.
        list = AppStart.recreate(list);
        assertEquals(View.GONE, rows(list).getVisibility());
        list.onBackPressed();
        AppStart.idle(100);
        assertEquals(View.VISIBLE, rows(list).getVisibility());
        assertNull(list.getSupportFragmentManager().findFragmentById(R.id.add_verb_fragment));
    }

    @Test
    public void swipingRightEditsTheTranslationAndATenseForm() {
        VerbListActivity list = open(AppStart.startApp());
        // A right swipe opens the same form in edit mode: the edit title, the infinitive filled
        // in, and the add button text.
        swipe(list, "caminar", true);
        assertEquals(list.getString(R.string.verb_list_title_edit), list.getSupportActionBar().getTitle());
        assertEquals("caminar", ((EditText) list.findViewById(R.id.input_infinite_form)).getText().toString());
        assertEquals(list.getString(R.string.btn_add_verb), ((Button) list.findViewById(R.id.button_add)).getText().toString());

        type(list, R.id.input_english, "to stroll");
        tapAdd(list);
        // Only the latest toast is compared, because the tap may follow other toasts.
        assertEquals(list.getString(R.string.add_verb_translation_updated), ShadowToast.getTextOfLatestToast());

        // The checkbox reveals the tense groups. Clicking the group view at position 1 expands it,
        // so child view 2 is its first entry, holding camino.
        list.findViewById(R.id.checkBox).performClick();
        ExpandableListView groups = list.findViewById(R.id.verbGroups);
        AppStart.idle(100);
        groups.performItemClick(groups.getChildAt(1), 1, groups.getItemIdAtPosition(1));
        AppStart.idle(100);
        View yo = groups.getChildAt(2);
        EditText form = yo.findViewById(R.id.lblListItem);
        assertEquals("camino", form.getText().toString());
        form.setText("caminito");
        yo.findViewById(R.id.btn_child_add).performClick();
        assertEquals(list.getString(R.string.add_verb_tense_set_to, "caminito", "caminar"), ShadowToast.getTextOfLatestToast());

        // Back closes the form; the row's text changes only after the stored translation reaches
        // the list, hence the wait.
        list.onBackPressed();
        waitUntil("the new translation shows", () -> row(list, "caminar").getText().toString()
                .equals(list.getString(R.string.verb_item, "caminar", "to stroll")));
        Verb caminar = model(list).getVerb("caminar");
        assertEquals("caminito", caminar.getVerbTenses().get(3));
        // Editing a basic verb marks it as created by the user.
        assertTrue(caminar.isCreatedByUser());
    }

    @Test
    public void swipingLeftDeletesAUserVerbAfterConfirmingAndOnlyToastsForOthers() {
        VerbListActivity list = open(AppStart.startApp());
        VerbViewModel verbs = model(list);
        // The verb and a card whose phrase contains (zampir) are inserted directly. The card
        // arrives later, so the test waits for its id before swiping.
        verbs.insert(new Verb("zampir", "en", "to gulp", false, true));
        verbs.insert(new PracticeCard("Yo (zampir) la sopa", 3, 4, 5, 6, 7));
        waitUntil("the card is stored", () -> !cardIds(verbs, "(zampir)").isEmpty());

        // beber is a basic verb, so a left swipe only toasts and opens no dialog.
        swipe(list, "beber", false);
        assertEquals(list.getString(R.string.verb_list_only_delete_verb_you_have_created), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        swipe(list, "zampir", false);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        int id = cardIds(verbs, "(zampir)").get(0);
        // The message is the delete text, the usage text, a space, the card id and a full stop; a
        // card with id 7 would end in " 7.".
        assertEquals(list.getString(R.string.verb_list_delete, "zampir") + list.getString(R.string.verb_list_verb_usage) + " " + id + ".", message);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The row leaves the list only after the delete lands, so position is polled until it
        // returns -1.
        waitUntil("zampir leaves the list", () -> position(list, "zampir") < 0);
        assertEquals("zampir " + list.getString(R.string.dialog_delete), ShadowToast.getTextOfLatestToast());
        assertNull(verbs.getVerb("zampir"));
        // Deleting one verb must leave others in place.
        assertTrue(position(list, "beber") >= 0);
    }

    @Test
    public void onlyAWordOfLettersEndingInArErOrIrIsAddedAndAnExistingOneInAnyCaseIsNot() {
        VerbListActivity list = open(AppStart.startApp());
        VerbViewModel verbs = model(list);
        list.findViewById(R.id.fab).performClick();
        AppStart.idle(100);
        // Each input must fail: hablo has the wrong ending, h4blar holds a digit, and hola 123ar
        // holds a space and digits. Resetting before each one makes a count of 1 prove that
        // exactly one toast came from that input.
        for (String wrong : new String[]{"hablo", "h4blar", "hola 123ar"}) {
            ShadowToast.reset();
            type(list, R.id.input_infinite_form, wrong);
            tapAdd(list);
            assertTrue(wrong, ShadowToast.showedToast(list.getString(R.string.add_write_verb)));
            assertEquals(wrong, 1, ShadowToast.shownToastCount());
            assertNull(wrong, verbs.getVerb(wrong));
        }
        int count = adapter(list).getItemCount();
        // Tomar is lowercased to tomar, which already exists, so the toast names it in lower case
        // and nothing is stored.
        type(list, R.id.input_infinite_form, "Tomar");
        type(list, R.id.input_english, "to grab a drink");
        tapAdd(list);
        assertEquals(list.getString(R.string.add_verb_exisiting, "tomar"), ShadowToast.getTextOfLatestToast());
        // The pause lets any write that wrongly happened land before the count and translations
        // are checked.
        AppStart.idle(300);
        assertEquals(count, adapter(list).getItemCount());
        assertFalse(verbs.getVerb("tomar").isCreatedByUser());
        assertFalse(verbs.getVerbTranslations("tomar").containsValue("to grab a drink"));

        // Both the infinitive and the translation are stored lowercased, as the row text zorpir
        // and to zorp shows.
        type(list, R.id.input_infinite_form, "ZORPIR");
        type(list, R.id.input_english, "To Zorp");
        tapAdd(list);
        assertEquals(list.getString(R.string.verb_item, "zorpir", "to zorp"), row(list, "zorpir").getText().toString());
    }

    @Test
    public void deleteConfirmationNamesEachCardUsingTheVerbAndCancelKeepsIt() {
        VerbListActivity list = open(AppStart.startApp());
        VerbViewModel verbs = model(list);
        verbs.insert(new Verb("trunquir", "en", "to trunk", false, true));
        verbs.insert(new Verb("plimar", "en", "to plim", false, true));
        verbs.insert(new PracticeCard("Yo (trunquir) hoy", 3, 4, 5, 6, 7));
        // This phrase does not contain (trunquir), because se comes before the closing bracket, so
        // only the other two cards match.
        verbs.insert(new PracticeCard("Ella (trunquirse) hoy", 3, 4, 5, 6, 7));
        verbs.insert(new PracticeCard("Tu (trunquir) ayer", 9, 10, 11, 12, 13));
        waitUntil("the cards are stored", () -> cardIds(verbs, "(trunquir)").size() == 2);
        String delete = list.getString(R.string.verb_list_delete, "trunquir") + list.getString(R.string.verb_list_verb_usage);
        String first = " " + cardIds(verbs, "(trunquir)").get(0);
        String second = " " + cardIds(verbs, "(trunquir)").get(1);

        swipe(list, "trunquir", false);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // Both ids are listed, joined by a comma with no space, in either order.
        assertTrue(message, message.equals(delete + first + "," + second + ".") || message.equals(delete + second + "," + first + "."));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        // plimar is used by no card, so its message lacks the usage part entirely.
        swipe(list, "plimar", false);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(list.getString(R.string.verb_list_delete, "plimar"),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // After cancelling and waiting, trunquir must still be stored.
        AppStart.idle(500);
        assertTrue(verbs.getVerb("trunquir").isCreatedByUser());
    }

    @Test
    public void deletingAnEditedBasicVerbRestoresTheBasicVerb() {
        VerbListActivity list = open(AppStart.startApp());
        VerbViewModel verbs = model(list);
        // Turns the basic verb cenar into an edited one: the user flag, the English translation
        // and the form at tense index 3.
        Verb cenar = verbs.getVerb("cenar");
        cenar.setCreatedByUser(true);
        verbs.updateVerb(cenar);
        VerbTranslation english = verbs.getVerbTranslation("cenar", "en");
        english.setTranslationValue("to sup");
        verbs.updateVerbTranslation(english);
        verbs.insert(new VerbTense(3, "cenito", "cenar"));
        waitUntil("cenar shows as edited", () -> row(list, "cenar").getText().toString().endsWith("to sup"));

        // Deleting an edited basic verb confirms like a user verb, but afterwards the basic data
        // returns.
        swipe(list, "cenar", false);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        waitUntil("the basic cenar is back", () -> row(list, "cenar").getText().toString()
                .equals(list.getString(R.string.verb_item, "cenar", "to have dinner")));
        Verb restored = verbs.getVerb("cenar");
        assertFalse(restored.isCreatedByUser());
        // The restored form at index 3 is the basic ceno again, not cenito.
        assertEquals("ceno", restored.getVerbTenses().get(3));
        assertEquals(list.getColor(R.color.colorWhite), ((ColorDrawable) row(list, "cenar").getBackground()).getColor());
    }

    @Test
    public void tutorialShowsOnce() {
        MainActivity main = AppStart.startApp();
        VerbListActivity list = open(main);
        // The tutorial has two steps: the first shows the list text. Tapping it brings a second
        // step aimed at the floating button, and tapping that leaves no overlay.
        waitUntil("the tutorial shows", () -> !tutorials(list).isEmpty());
        assertEquals(list.getString(R.string.tutorial_verb_list), tutorials(list).get(0).getContentText());
        tutorials(list).get(0).performClick();
        waitUntil("the second item shows", () -> !tutorials(list).isEmpty());
        assertEquals(list.findViewById(R.id.fab), tutorials(list).get(0).getTarget());
        tutorials(list).get(0).performClick();
        AppStart.idle(500);
        assertTrue(tutorials(list).isEmpty());
        // The list is finished and opened again from the same main screen, where no tutorial may
        // show.
        list.finish();

        VerbListActivity again = open(main);
        AppStart.idle(1000);
        assertTrue(tutorials(again).isEmpty());
        // The reopened list must not have closed itself.
        assertFalse(again.isFinishing());
    }

    private static List<Integer> cardIds(VerbViewModel verbs, String use) {
        List<Integer> ids = new ArrayList<>();
        // The LiveData value is null until the cards first load; an empty list then keeps the
        // callers' waitUntil polling.
        List<PracticeCard> cards = verbs.getAllCustomPracticeCards().getValue();
        if (cards == null) return ids;
        for (PracticeCard card : cards) {
            // Matching is by substring, so the brackets in the search text keep longer verbs such
            // as (trunquirse) out.
            if (card.getSpanishPhrase().contains(use)) ids.add(card.getId());
        }
        return ids;
    }
}

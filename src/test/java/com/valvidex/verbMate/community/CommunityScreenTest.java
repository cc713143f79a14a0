/*
 * Drives the community screen the way a user does. AppStart.startApp opens MainActivity, open()
 * clicks through to CommunityActivity, signIn() accepts the terms and answers the Google sign-in
 * request with an account for a given email, and pickName() fills in the name dialog. enterAs()
 * chains these steps and waits until the shared-card list has rows; tests then find a card's row
 * by the unique last word of its phrase. Data is seeded directly in Firestore under
 * verbMate_ESP/cards_tags and checked there after the screen acts. Every action is followed by
 * AppStart.idle or waitFor, which polls for up to 20 seconds.
 */
package com.valvidex.verbMate.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.valvidex.verbMate.AppStart;
import com.valvidex.verbMate.R;
import com.valvidex.verbMate.activities.CommunityActivity;
import com.valvidex.verbMate.activities.MainActivity;
import com.valvidex.verbMate.fireBase.RegisterContribution;
import com.valvidex.verbMate.fireBase.fireStore.FUtilities;
import com.valvidex.verbMate.fireBase.fireStore.FirebaseViewModel;
import com.valvidex.verbMate.fireBase.fireStore.model.FCard;
import com.valvidex.verbMate.fireBase.fireStore.model.FTag;
import com.valvidex.verbMate.fireBase.fireStore.model.FUser;
import com.valvidex.verbMate.fireBase.fireStore.model.FVerb;
import com.valvidex.verbMate.roomAndViewModel.PracticeCard;
import com.valvidex.verbMate.roomAndViewModel.Verb;
import com.valvidex.verbMate.roomAndViewModel.VerbViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The community screen from the app's start: sign-in, shared cards, download and the ranking. */
@RunWith(RobolectricTestRunner.class)
public class CommunityScreenTest {

    @Before
    public void nobodySignedIn() {
        // With nobody signed in, the screen opens on the cloud terms, the step signIn() starts
        // from.
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void aNewUserSignsInPicksANameAndSignsOut() {
        String name = "Ana" + unique();
        // The name passes through the whole path: terms, Google account, name dialog, then the
        // community layout with the name in the subtitle and in the shared preferences.
        MainActivity main = AppStart.startApp();
        CommunityActivity community = open(main);
        signIn(community, name + "@example.com");
        pickName(name);

        waitFor(() -> community.findViewById(R.id.community_layout).getVisibility() == View.VISIBLE);
        assertEquals(community.getString(R.string.logged_in_as, name),
                community.getSupportActionBar().getSubtitle());
        assertEquals(name, FUtilities.getSavedUserNameShared());

        // Back leaves the community screen, so the next click on main_community starts a new one.
        community.onBackPressed();
        // The name is changed on another device; the screen opened then is left before it is drawn
        FirebaseFirestore.getInstance().collection("users").document(FirebaseAuth.getInstance().getUid())
                .update("userName", name + "b");
        main.findViewById(R.id.main_community).performClick();
        // The screen started by this click goes through its whole lifecycle to destroy at once,
        // without being drawn.
        Robolectric.buildActivity(CommunityActivity.class, shadowOf(main).getNextStartedActivity())
                .create().start().resume().pause().stop().destroy();
        AppStart.idle(100);
        // A screen opened afterwards must still show the name now held in the users document.
        CommunityActivity again = open(main);
        assertEquals(again.getString(R.string.logged_in_as, name + "b"),
                text(again.findViewById(R.id.fb_tv_signed_in_user_name)));
        // Signing out clears the Firebase user and brings back the terms view.
        again.findViewById(R.id.fb_btn_sign_out).performClick();
        AppStart.idle(100);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(View.VISIBLE, again.findViewById(R.id.fb_cloud_terms).getVisibility());
    }

    @Test
    public void aLikeOnACardAndOnOneOfItsTagsIsStoredCreditsTheCreatorAndKeepsItsCountAcrossSections() {
        String creator = "Cora" + unique();
        FCard card = shareCard(creator);
        // Gives the creator a contributor document with 1 contribution. The like then raises it to
        // 2, since likes only credit names that already have a document.
        RegisterContribution.registerContributionForCreation(creator);
        FTag tag = new FTag("Viaje" + unique(), "on the road", creator, "en");
        // A separate view model adds the tag as the creator, in English, before the liker's screen
        // opens.
        FirebaseViewModel seeding = new FirebaseViewModel(RuntimeEnvironment.getApplication());
        seeding.setLanguageSetting("en");
        seeding.addTagFromDialogFragment(tag, card);
        String liker = "Leo" + unique();
        CommunityActivity community = enterAs(liker);

        View row = cardRow(community, card);
        // The thumb-up on the row stores likes 1 with the liker in posUsers and adds 1 to the
        // creator's contributions.
        row.findViewById(R.id.fb_thumb_up).performClick();
        AppStart.idle(100);
        DocumentSnapshot stored = cardRef(card).get().getResult();
        assertEquals(1L, (long) stored.getLong("likes"));
        assertEquals(Collections.singletonList(liker), stored.get("posUsers"));
        assertEquals(2L, (long) contributor(creator).get().getResult().getLong("contributions"));
        // Switching to the contributors section and back rebuilds the card list, and the count
        // must still read 1.
        community.findViewById(R.id.community_nav_contributors).performClick();
        community.findViewById(R.id.community_nav_cards).performClick();
        AppStart.idle(200);
        row = cardRow(community, card);
        assertEquals("1", text(row.findViewById(R.id.fb_like_count)));

        ViewGroup tags = row.findViewById(R.id.card_tags_parent_layout);
        // The tag on the row is found by its text, and clicking it opens the tag dialog.
        findText(tags, tag.getName()).performClick();
        AppStart.idle(100);
        Dialog tagDialog = ShadowDialog.getLatestDialog();
        assertEquals(tag.getName(), text(tagDialog.findViewById(R.id.tv_fb_tag_name)));
        // A thumb-up in the tag dialog, then dismiss, puts the liker in the tag document's
        // posUsers.
        tagDialog.findViewById(R.id.fb_thumb_up).performClick();
        tagDialog.findViewById(R.id.dialog_button_dismiss).performClick();
        AppStart.idle(100);
        assertEquals(Collections.singletonList(liker), cardRef(card).collection("tags")
                .document(tag.getTagID()).get().getResult().get("posUsers"));
    }

    @Test
    public void aTranslationTypedOnACardIsStoredWithItsTranslator() {
        FCard card = shareCard("Tina" + unique());
        String user = "Teo" + unique();
        CommunityActivity community = enterAs(user);

        // The card is shared in German with no translation, so its translation field shows the add
        // button text.
        TextView translation = cardRow(community, card).findViewById(R.id.tv_fb_card_translation);
        assertEquals(community.getString(R.string.add_translation_button), text(translation));
        translation.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        type(dialog, "I speak a lot");
        // The positive button stores the typed text under en, with the signed-in name as
        // translator.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.idle(100);

        FCard stored = cardRef(card).get().getResult().toObject(FCard.class);
        assertEquals("I speak a lot", stored.getTranslations().get("en"));
        assertEquals(user, stored.getTranslators().get("en"));
        assertEquals(community.getString(R.string.fb_translation_added), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReportIsStoredWithTheReportersName() {
        FCard card = shareCard("Rita" + unique());
        String user = "Rui" + unique();
        CommunityActivity community = enterAs(user);

        // One click writes a report document named by card id, a space and the reporter's name,
        // holding the card id and reportedBy.
        cardRow(community, card).findViewById(R.id.fb_report).performClick();
        AppStart.idle(100);
        DocumentSnapshot report = cardsTags().collection("reports")
                .document(card.getCardId() + " " + user).get().getResult();
        assertEquals(card.getCardId(), report.getString("card"));
        assertEquals(user, report.getString("reportedBy"));
        assertEquals(community.getString(R.string.community_report_sent), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDownloadedCardReplacesADifferingTenseAndTranslationAndJoinsTheLocalCards() {
        // Three letters-only verbs: own and same exist locally, while fresh exists only on the
        // card.
        String own = "zumb" + unique().replaceAll("[0-9]", "a") + "ar";
        String fresh = "nuev" + unique().replaceAll("[0-9]", "o") + "ar";
        String same = "igual" + unique().replaceAll("[0-9]", "e") + "ar";
        VerbViewModel verbs = new VerbViewModel(RuntimeEnvironment.getApplication());
        verbs.insert(new Verb(own, "en", "to buzz", false, true));
        verbs.insert(new Verb(same, "en", "to match", false, true));
        waitFor(() -> verbs.getVerb(own) != null && verbs.getVerb(same) != null);
        // The card's version of own starts from the local verb, with its translation and tense 3
        // changed, so the two differ in exactly these fields.
        FVerb theirs = FUtilities.verb2Fverb(verbs.getVerb(own));
        theirs.getTranslations().put("en", "to hum");
        theirs.getVerbTenses().put("3", "zumbo");
        HashMap<String, FVerb> cardVerbs = new HashMap<>();
        cardVerbs.put(own, theirs);
        // fresh is built with true as its fourth argument, unlike own and same; the check at the
        // end expects it back as isIrregular.
        cardVerbs.put(fresh, FUtilities.verb2Fverb(new Verb(fresh, "en", "to renew", true, true)));
        // same is attached unchanged, so it must show up neither as new nor as different.
        cardVerbs.put(same, FUtilities.verb2Fverb(verbs.getVerb(same)));
        FCard card = new FCard("Yo (" + own + ") y (" + fresh + ") " + unique(), "en", "I buzz and renew",
                cardVerbs, "Dora" + unique(), new ArrayList<>());
        // Tense 3 is set for the two verbs in the phrase, own and fresh, and the other slots are
        // -1.
        card.setTenseIds(new ArrayList<>(Arrays.asList(3, 3, -1, -1, -1)));
        cardRef(card).set(card);
        CommunityActivity community = enterAs("Dani" + unique());

        cardRow(community, card).findViewById(R.id.fb_download_upload_card).performClick();
        AppStart.idle(100);
        Dialog cardDialog = ShadowDialog.getLatestDialog();
        // The card dialog lists fresh first among the new verbs and leaves same out of the
        // differing ones.
        assertEquals(fresh, text(((ViewGroup) cardDialog.findViewById(R.id.fb_ll_layout_new_verbs)).getChildAt(0)));
        assertNull(findText(cardDialog.findViewById(R.id.fb_ll_layout_diffrent_verbs), same));
        findText(cardDialog.findViewById(R.id.fb_ll_layout_diffrent_verbs), own).performClick();
        AppStart.idle(100);
        Dialog verbDialog = ShadowDialog.getLatestDialog();
        // The verb dialog for own shows the card's translation, to hum.
        assertEquals("to hum", text(verbDialog.findViewById(R.id.fb_tv_translation_download)));
        // Downloading the translation asks for confirmation; confirm() accepts it.
        verbDialog.findViewById(R.id.fb_item_verb_download_button).performClick();
        confirm();
        RecyclerView tenses = verbDialog.findViewById(R.id.recyclerView);
        AppStart.idle(100);
        // Only tense 3 differs, so the tense list holds one row.
        assertEquals(1, tenses.getAdapter().getItemCount());
        tenses.getChildAt(0).findViewById(R.id.fb_item_verb_download_button).performClick();
        confirm();
        // The local verb is polled until both the new tense and the new translation are stored.
        waitFor(() -> "zumbo".equals(verbs.getVerb(own).getVerbTenses().get(3))
                && "to hum".equals(verbs.getVerb(own).getTranslations().get("en")));
        verbDialog.findViewById(R.id.dialog_button_dismiss).performClick();

        cardDialog.findViewById(R.id.btn_download).performClick();
        // The activity's own VerbViewModel gives the local custom cards, which are polled until
        // the downloaded card and fresh appear.
        LiveData<List<PracticeCard>> localCards = ViewModelProviders.of(community)
                .get(VerbViewModel.class).getAllCustomPracticeCards();
        waitFor(() -> verbs.getVerb(fresh) != null && localCards.getValue().contains(new PracticeCard(card)));
        assertEquals(community.getString(R.string.fb_card_downloaded), ShadowToast.getTextOfLatestToast());
        assertTrue(verbs.getVerb(fresh).isIrregular());
    }

    @Test
    public void theContributorsAreRankedByTheirContributions() {
        String[] names = {"Mia" + unique(), "Max" + unique(), "Moe" + unique()};
        // The counts are large, so the three take the top three places ahead of the small counts
        // that other tests create, ordered Max, Mia, Moe.
        long[] points = {900_002, 900_003, 900_001};
        for (int i = 0; i < names.length; i++) {
            Map<String, Object> contributor = new HashMap<>();
            contributor.put("userName", names[i]);
            contributor.put("contributions", points[i]);
            contributor(names[i]).set(contributor);
        }
        CommunityActivity community = enterAs("Ida" + unique());

        community.findViewById(R.id.community_nav_contributors).performClick();
        AppStart.idle(200);
        RecyclerView ranking = community.findViewById(R.id.community_recycler);
        // Each row reads as rank, name and points joined by spaces, as built in rankRow.
        assertEquals("#1 " + names[1] + " 900003 points", rankRow(ranking, 0));
        assertEquals("#2 " + names[0] + " 900002 points", rankRow(ranking, 1));
        assertEquals("#3 " + names[2] + " 900001 points", rankRow(ranking, 2));
    }

    @Test
    public void theFiltersHideTheCardsIHaveAndThoseNotInMyLanguage() {
        FCard mine = shareCard("Hugo" + unique(), "en");
        FCard german = shareCard("Gus" + unique());
        FCard english = shareCard("Flo" + unique(), "en");
        // A local practice card with the same phrase makes mine a card the user already has.
        new VerbViewModel(RuntimeEnvironment.getApplication())
                .insert(new PracticeCard(mine.getPhrase(), 3, -1, -1, -1, -1));
        CommunityActivity community = enterAs("Fay" + unique());

        // With the owned filter on, mine's row stays in the list but is hidden.
        shadowOf(community).clickMenuItem(R.id.community_filter_owned);
        waitFor(() -> findRow(community, english) != null);
        assertEquals(View.GONE, findRow(community, mine).getVisibility());
        // With the not-translated filter added, the German card has no row while the English one
        // still does.
        shadowOf(community).clickMenuItem(R.id.community_filter_not_translated);
        waitFor(() -> findRow(community, english) != null);
        assertNull(findRow(community, german));
    }

    @Test
    public void aTakenNameInAnyCaseKeepsTheNameStepOpen() {
        String taken = "Eva" + unique();
        // The taken name is written directly under an id no account uses, so it is taken without a
        // second sign-in.
        FirebaseFirestore.getInstance().collection("users").document("uid" + taken)
                .set(new FUser(taken, taken.toLowerCase(), taken + "@example.com"));
        CommunityActivity community = open(AppStart.startApp());
        signIn(community, "other" + taken + "@example.com");

        // The upper-case form is refused because names are compared in lower case. The dialog
        // stays open for another try, and name + "b" then gets through.
        AlertDialog dialog = pickName(taken.toUpperCase());
        assertEquals(community.getString(R.string.fb_sign_in_name_already_exist, taken.toUpperCase()),
                ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        pickName(taken + "b");
        waitFor(() -> community.findViewById(R.id.community_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aCancelledSignInSaysSoAndShowsTheTermsAgain() {
        CommunityActivity community = open(AppStart.startApp());
        community.findViewById(R.id.fb_agree_checkBox).performClick();
        community.findViewById(R.id.fb_btn_accept).performClick();
        // Cancelling the Google result gives the error toast, leaves nobody signed in and shows
        // the terms again.
        community.findViewById(R.id.sign_in_button).performClick();
        Intent request = shadowOf(community).getNextStartedActivityForResult().intent;
        shadowOf(community).receiveResult(request, Activity.RESULT_CANCELED, new Intent());
        AppStart.idle(100);

        assertEquals(community.getString(R.string.sign_in_google_error), ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(View.VISIBLE, community.findViewById(R.id.fb_cloud_terms).getVisibility());
    }

    private static CommunityActivity open(MainActivity main) {
        // The click starts CommunityActivity; follow builds that started activity, and the idle
        // lets its first loads finish.
        main.findViewById(R.id.main_community).performClick();
        CommunityActivity community = AppStart.follow(main, CommunityActivity.class).get();
        AppStart.idle(100);
        return community;
    }

    /** Accepts the terms and answers the Google sign-in screen with the given account. */
    private static void signIn(CommunityActivity community, String email) {
        ((CheckBox) community.findViewById(R.id.fb_agree_checkBox)).performClick();
        community.findViewById(R.id.fb_btn_accept).performClick();
        // The idle lets the screen swap the terms for the sign-in button, whose visibility is
        // checked before it is clicked.
        AppStart.idle(300);
        View signInButton = community.findViewById(R.id.sign_in_button);
        assertEquals(View.VISIBLE, signInButton.getVisibility());
        signInButton.performClick();
        Intent request = shadowOf(community).getNextStartedActivityForResult().intent;
        // The sign-in result carries an account for the email under GoogleSignIn.EXTRA_ACCOUNT, as
        // the Google sign-in screen would return it.
        Intent account = new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT, new GoogleSignInAccount(email));
        shadowOf(community).receiveResult(request, Activity.RESULT_OK, account);
        AppStart.idle(100);
    }

    private static AlertDialog pickName(String name) {
        // The latest dialog is taken to be the name dialog. It is returned so callers can check
        // that it stays open after a refusal.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        type(dialog, name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.idle(100);
        return dialog;
    }

    static CommunityActivity enterAs(String name) {
        CommunityActivity community = open(AppStart.startApp());
        signIn(community, name + "@example.com");
        pickName(name);
        RecyclerView recycler = community.findViewById(R.id.community_recycler);
        // Waits until the shared-card list has at least one row, so row lookups start on a filled
        // list.
        waitFor(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() > 0);
        return community;
    }

    static View cardRow(CommunityActivity community, FCard card) {
        View row = findRow(community, card);
        // Fails the test with the card's phrase when no row matches.
        if (row == null) fail("no row for " + card.getPhrase());
        return row;
    }

    /** Scrolls the shared cards until the given card's row is shown. */
    static View findRow(CommunityActivity community, FCard card) {
        RecyclerView recycler = community.findViewById(R.id.community_recycler);
        // The marker is the last space-separated word of the phrase, the unique suffix shareCard
        // appends.
        String marker = card.getPhrase().substring(card.getPhrase().lastIndexOf(' ') + 1);
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            // Each position is scrolled to and idled because findViewHolderForAdapterPosition
            // gives null for rows that aren't bound.
            recycler.scrollToPosition(i);
            AppStart.idle(20);
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(i);
            if (holder != null && text(holder.itemView.findViewById(R.id.tv_fb_card_sentence)).contains(marker)) {
                return holder.itemView;
            }
        }
        // Null when no row holds the marker, which lets waitFor poll on it and lets assertNull
        // check that a card is filtered out.
        return null;
    }

    private static String rankRow(RecyclerView ranking, int position) {
        // The row at the position must already be bound, which the idle after opening the section
        // provides.
        View row = ranking.findViewHolderForAdapterPosition(position).itemView;
        return text(row.findViewById(R.id.fb_tv_cont_item_rank)) + " "
                + text(row.findViewById(R.id.fb_tv_cont_item_name)) + " "
                + text(row.findViewById(R.id.fb_tv_cont_item_points));
    }

    private static void confirm() {
        AppStart.idle(100);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.idle(100);
    }

    private static FCard shareCard(String creator) {
        // German by default, so the card has no English translation.
        return shareCard(creator, "de");
    }

    static FCard shareCard(String creator, String language) {
        // The unique suffix as the phrase's last word is what findRow matches on.
        FCard card = new FCard("Yo (hablar) mucho " + unique(), language, "I speak a lot",
                new HashMap<>(), creator, new ArrayList<>());
        card.setTenseIds(new ArrayList<>(Arrays.asList(3, -1, -1, -1, -1)));
        cardRef(card).set(card);
        return card;
    }

    static DocumentReference cardsTags() {
        return FirebaseFirestore.getInstance().collection("verbMate_ESP").document("cards_tags");
    }

    static DocumentReference cardRef(FCard card) {
        return cardsTags().collection("practicecards").document(card.getCardId());
    }

    static DocumentReference contributor(String name) {
        return cardsTags().collection("contributors").document(name);
    }

    static void type(Dialog dialog, String text) {
        ((EditText) findType(dialog.getWindow().getDecorView(), EditText.class)).setText(text);
    }

    /**
     * Depth-first, returning the first TextView whose whole text equals the given one, or null
     * when none does.
     */
    static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(text(view))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View findType(View view, Class<?> type) {
        // Depth-first, returning the view itself when it already is of the type, otherwise the
        // first matching descendant, or null.
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findType(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static String text(View view) {
        // Casts to TextView, so any other kind of view throws ClassCastException.
        return ((TextView) view).getText().toString();
    }

    static void waitFor(BooleanSupplier condition) {
        // A 20-second deadline, checked between 50 ms idle steps, turns a condition that never
        // holds into a test failure.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            AppStart.idle(50);
        }
    }

    static String unique() {
        // nanoTime in base 36 gives a short suffix that keeps names, phrases and card rows apart
        // between tests sharing one store.
        return Long.toString(System.nanoTime(), 36);
    }
}

/*
 * Robolectric tests drive CommunityActivity through sharing cards and tags, and check the results
 * in the Firestore database returned by cardsTags() and on the screen. Each test starts signed
 * out, seeds data whose names end in a unique() suffix, enters the screen with enterAs, clicks
 * views and pauses with AppStart.idle between steps. The tests cover a local card shared with a
 * tag, refused uploads, creating and liking tags, filtering by tag, search by verb or contributor,
 * and direct queries to the suggestion provider. Private helpers find list rows by scrolling, pick
 * dialog items, poll the search field for suggestions and hand the search intent back to the
 * activity. The nested shadow lets the SearchView read the activity's searchable settings so that
 * suggestions can be requested at all.
 */
package com.valvidex.verbMate.community;

import static com.valvidex.verbMate.community.CommunityScreenTest.cardRef;
import static com.valvidex.verbMate.community.CommunityScreenTest.cardRow;
import static com.valvidex.verbMate.community.CommunityScreenTest.cardsTags;
import static com.valvidex.verbMate.community.CommunityScreenTest.enterAs;
import static com.valvidex.verbMate.community.CommunityScreenTest.findText;
import static com.valvidex.verbMate.community.CommunityScreenTest.findType;
import static com.valvidex.verbMate.community.CommunityScreenTest.shareCard;
import static com.valvidex.verbMate.community.CommunityScreenTest.text;
import static com.valvidex.verbMate.community.CommunityScreenTest.type;
import static com.valvidex.verbMate.community.CommunityScreenTest.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.valvidex.verbMate.AppStart;
import com.valvidex.verbMate.R;
import com.valvidex.verbMate.activities.CommunityActivity;
import com.valvidex.verbMate.fireBase.RegisterContribution;
import com.valvidex.verbMate.fireBase.fireStore.FUtilities;
import com.valvidex.verbMate.fireBase.fireStore.FirebaseViewModel;
import com.valvidex.verbMate.fireBase.fireStore.model.FCard;
import com.valvidex.verbMate.fireBase.fireStore.model.FTag;
import com.valvidex.verbMate.roomAndViewModel.PracticeCard;
import com.valvidex.verbMate.roomAndViewModel.VerbViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

/** The community screen's sharing from the app's start: upload, tags, filter by tag and search. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CommunitySharingTest.ShadowSearchService.class)
public class CommunitySharingTest {
    /**
     * Base content URI of the suggestion provider; tests append the suggest-query path,
     * "dictionary", "dictionary/<row id>" and "words" to it.
     */
    private static final String PROVIDER = "content://com.valvidex.verbMate.roomAndViewModel.MyCustomSuggestionProvider/";

    @Before
    public void nobodySignedIn() {
        // Runs before every test so that no user signed in by an earlier test is still signed in.
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void aLocalCardIsSharedWithATagThenTheCoolDownShows() {
        String user = "Uma" + unique();
        // An earlier contribution, on which the cool-down's length is based
        RegisterContribution.registerContributionForCreation(user);
        // Writing the tag straight into the "tags" collection under getTagID() makes it available
        // in the tag picker that the share dialog opens.
        FTag tag = new FTag("Aula" + unique(), "in class", "Tom", "en");
        cardsTags().collection("tags").document(tag.getTagID()).set(tag);
        // The unique suffix becomes the phrase's last word, which marker() uses to find this
        // card's row among the local cards.
        PracticeCard local = new PracticeCard("Yo (hablar) hoy " + unique(), 3, -1, -1, -1, -1);
        local.getTranslations().put("en", "I speak today");
        new VerbViewModel(RuntimeEnvironment.getApplication()).insert(local);
        CommunityActivity community = enterAs(user);

        // chooseLocalCard returns the share dialog, and its neutral button opens the tag picker
        // whose list is fb_recycler.
        AlertDialog share = chooseLocalCard(community, local);
        share.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        AppStart.idle(200);
        RecyclerView tags = ShadowDialog.getLatestDialog().findViewById(R.id.fb_recycler);
        // Selecting the tag on its row and then pressing the picker's positive button confirms it;
        // the picker is a platform android.app.AlertDialog, not the androidx one.
        row(tags, R.id.tv_fb_tag_name, tag.getName()).findViewById(R.id.fb_add_tag_item).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.idle(100);
        // Once the tag is chosen, the share dialog's message names both the phrase and the tag.
        assertEquals(community.getString(R.string.community_share_card_tags, local.getSpanishPhrase(), tag.getName()),
                text(share.findViewById(android.R.id.message)));
        // Clicks the first CheckBox found in the share dialog's window before confirming the
        // share.
        findType(share.getWindow().getDecorView(), CheckBox.class).performClick();
        share.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.idle(300);

        // The shared card is stored under the local card's own id, so the local and remote copies
        // line up.
        DocumentReference stored = cardsTags().collection("practicecards").document(local.getCardId());
        FCard card = stored.get().getResult().toObject(FCard.class);
        assertEquals(user, card.getCreatedBy());
        assertEquals("I speak today", card.getTranslations().get("en"));
        assertEquals(Collections.singletonList(tag.getName()), card.getTags("en"));
        // The card's own "tags" subcollection records the sharer as the first user who agrees with
        // the tag.
        assertEquals(Collections.singletonList(user), stored.collection("tags").document(tag.getTagID())
                .get().getResult().get("posUsers"));
        View upload = community.findViewById(R.id.community_upload);
        // After one share the upload button shows the cool-down text built with the number 9, and
        // clicking it only shows the refusal toast.
        assertEquals(community.getString(R.string.community_cool_down, 9), text(upload));
        upload.performClick();
        assertEquals(community.getString(R.string.community_upload_not_allowed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aUserWhoseContributionsWentBelowZeroIsRefusedTheUpload() {
        String user = "Nils" + unique();
        // Another contributor shares a card first, so the community already holds content when
        // this user arrives.
        shareCard("Nora" + unique(), "en");
        RegisterContribution.registerContributionForCreation(user);
        AppStart.idle(100);
        // The contributor starts with one point; two dislikes take it below zero
        for (int i = 0; i < 2; i++) {
            RegisterContribution.registerContributionForLikes(user, -1);
            AppStart.idle(100);
        }
        CommunityActivity community = enterAs(user);

        // Even on the first click in this session the upload is refused, because the stored
        // contribution balance is negative.
        community.findViewById(R.id.community_upload).performClick();
        assertEquals(community.getString(R.string.community_upload_not_allowed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTagIsCreatedUnlessItsNameIsTakenAndTheListShowsItsLikes() {
        FTag taken = new FTag("Playa" + unique(), "at the beach", "Pam", "en");
        cardsTags().collection("tags").document(taken.getTagID()).set(taken);
        String user = "Tess" + unique();
        String name = "Museo" + unique();
        CommunityActivity community = enterAs(user);
        // On the tags tab the upload button becomes the create-tag button.
        community.findViewById(R.id.community_nav_tags).performClick();
        AppStart.idle(100);
        assertEquals(community.getString(R.string.community_create_tag), text(community.findViewById(R.id.community_upload)));

        // Reusing an existing tag's name is rejected with a toast, and a fresh name is accepted.
        createTag(community, taken.getName(), "again");
        assertEquals(community.getString(R.string.fb_upload_tag_already_exist), ShadowToast.getTextOfLatestToast());
        createTag(community, name, "art to see");
        assertEquals(community.getString(R.string.tag_uploaded), ShadowToast.getTextOfLatestToast());

        community.findViewById(R.id.community_nav_tags).performClick();
        AppStart.idle(100);
        View row = row(community.findViewById(R.id.community_recycler), R.id.tv_fb_tag_name, name);
        assertEquals("art to see", text(row.findViewById(R.id.tv_fb_tag_description)));
        assertEquals(community.getString(R.string.created_by, user), text(row.findViewById(R.id.tv_fb_creator)));
        row.findViewById(R.id.fb_thumb_up).performClick();
        AppStart.idle(100);
        // A new tag's document id is the language code followed by the name, so a tag named
        // "MuseoX" is stored as "enMuseoX".
        DocumentReference stored = cardsTags().collection("tags").document("en" + name);
        // One thumb-up gives one stored like, and the row shows the same count.
        assertEquals(1L, (long) stored.get().getResult().getLong("likes"));
        assertEquals("1", text(row.findViewById(R.id.fb_like_count)));
        // Shown again, the stored like is counted once
        community.findViewById(R.id.community_nav_cards).performClick();
        community.findViewById(R.id.community_nav_tags).performClick();
        AppStart.idle(200);
        // The row is looked up again because switching tabs rebuilds the list, and the old row
        // view may now be reused.
        row = row(community.findViewById(R.id.community_recycler), R.id.tv_fb_tag_name, name);
        assertEquals("1", text(row.findViewById(R.id.fb_like_count)));
    }

    @Test
    public void aCardFoundByItsTagGetsTheTagAgreedWith() {
        String adder = "Ada" + unique();
        // Two cards are shared but only the first is tagged, so a filter result of one item shows
        // that the filter excludes the untagged card.
        FCard tagged = shareCard(adder, "en");
        shareCard("Olga" + unique(), "en");
        FTag tag = new FTag("Cocina" + unique(), "in the kitchen", adder, "en");
        // The adder already agrees with the tag, so its posUsers list starts with the adder.
        tag.getPosUsers().add(adder);
        addToCard(tag, tagged);
        String user = "Uli" + unique();
        CommunityActivity community = enterAs(user);

        // The filter menu item opens a list dialog of tags, and pickItem chooses this tag by its
        // name.
        shadowOf(community).clickMenuItem(R.id.community_filter_tag);
        AppStart.idle(100);
        pickItem((AlertDialog) ShadowDialog.getLatestDialog(), tag.getName());
        assertEquals(1, ((RecyclerView) community.findViewById(R.id.community_recycler)).getAdapter().getItemCount());
        // Clicking the tag's label on the card opens the tag dialog; the thumb-up adds this user's
        // agreement, raising the count from 1 to 2.
        findText(cardRow(community, tagged).findViewById(R.id.card_tags_parent_layout), tag.getName()).performClick();
        AppStart.idle(100);
        Dialog tagDialog = ShadowDialog.getLatestDialog();
        tagDialog.findViewById(R.id.fb_thumb_up).performClick();
        assertEquals("2", text(tagDialog.findViewById(R.id.fb_like_count)));
        tagDialog.findViewById(R.id.dialog_button_dismiss).performClick();
        AppStart.idle(100);

        // Agreement is appended, so the stored order is the adder first and then the new user.
        assertEquals(Arrays.asList(adder, user), cardRef(tagged).collection("tags")
                .document(tag.getTagID()).get().getResult().get("posUsers"));
    }

    /** Native graphics shows the window, and the search field asks for suggestions only then. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aVerbSuggestionAndAContributorsNameFindTheirCards() {
        String creator = "Sol" + unique();
        String phrase = "Yo (escuchar) mucho " + unique();
        // countVerbs extracts the bracketed verbs from the phrase, giving the card the verb list
        // that search suggestions are built from.
        FCard card = new FCard(phrase, "en", "I listen a lot", new HashMap<>(), creator, FUtilities.countVerbs(phrase));
        card.setTenseIds(new ArrayList<>(Arrays.asList(3, -1, -1, -1, -1)));
        cardRef(card).set(card);
        CommunityActivity community = enterAs("Sam" + unique());
        community.findViewById(R.id.community_search).performClick();
        SearchView search = (SearchView) findType(community.getWindow().getDecorView(), SearchView.class);

        // Typing "escu" must eventually offer "escuchar", whose second suggestion column holds its
        // English meaning.
        Cursor verb = suggestion(search, "escu", "escuchar");
        assertEquals("to listen", verb.getString(verb.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_2)));
        ((AutoCompleteTextView) search.findViewById(androidx.appcompat.R.id.search_src_text))
                .getOnItemClickListener().onItemClick(null, null, verb.getPosition(), 0);
        // The item-click listener called just above, at the suggestion's cursor position, stands
        // for a tap on that row; the search intent it starts is delivered by searchWith, and the
        // card's row is then looked up with cardRow.
        searchWith(community);
        cardRow(community, card);

        // The first four letters of the creator's name offer the creator, labelled "Contributor"
        // in the second column.
        Cursor person = suggestion(search, creator.substring(0, 4), creator);
        assertEquals("Contributor", person.getString(person.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_2)));
        // Passing true submits the query, which starts a new search intent just as picking a
        // suggestion does.
        search.setQuery(creator, true);
        searchWith(community);
        // Only the card made by this creator matches the contributor search.
        assertEquals(1, ((RecyclerView) community.findViewById(R.id.community_recycler)).getAdapter().getItemCount());
        cardRow(community, card);
    }

    @Test
    public void aCardWithMoreVerbsThanTensesOrOneSharedMeanwhileIsRefused() {
        String user = "Ruth" + unique();
        // This phrase holds two bracketed verbs; the upload refuses it with the verb-match toast
        // and stores nothing.
        PracticeCard uneven = new PracticeCard("Yo (hablar) y (comer) " + unique(), 3, -1, -1, -1, -1);
        PracticeCard theirsToo = new PracticeCard("Yo (comer) hoy " + unique(), 3, -1, -1, -1, -1);
        VerbViewModel verbs = new VerbViewModel(RuntimeEnvironment.getApplication());
        verbs.insert(uneven);
        verbs.insert(theirsToo);
        CommunityActivity community = enterAs(user);

        community.findViewById(R.id.community_upload).performClick();
        AppStart.idle(100);
        row(localCards(), R.id.tv_fb_card_sentence, marker(uneven)).findViewById(R.id.fb_download_upload_card).performClick();
        AppStart.idle(100);
        assertEquals(community.getString(R.string.fb_upload_card_verb_match), ShadowToast.getTextOfLatestToast());
        assertFalse(cardsTags().collection("practicecards").document(uneven.getCardId()).get().getResult().exists());

        // Someone else shares the same card while the list still holds it
        FCard theirs = new FCard(theirsToo.getSpanishPhrase(), "en", "I eat today", new HashMap<>(), "Omar", new ArrayList<>());
        // Copying the local card's tense ids makes the remote card match the local one, so the app
        // treats it as the same card.
        theirs.setTenseIds(theirsToo.getTenseIds());
        cardRef(theirs).set(theirs);
        // The share is confirmed without a tag; the refusal toast and the unchanged createdBy show
        // that the existing card was not overwritten.
        chooseLocalCard(community, theirsToo).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.idle(100);
        assertEquals(community.getString(R.string.fb_upload_card_card_already_exist), ShadowToast.getTextOfLatestToast());
        assertEquals("Omar", cardRef(theirs).get().getResult().getString("createdBy"));
    }

    @Test
    public void aCardWithAnEmptyPairAStrayBracketAndItsVerbInsideAWordShowsRightAndIsShared() {
        shareCard("Olav" + unique(), "en");
        // The phrase begins with an empty "()", has a stray ")" before the marker, and contains
        // "ir" inside the word "Mira".
        PracticeCard odd = new PracticeCard("() Mira, yo (ir) y (comer) hoy) " + unique(), 3, 3, -1, -1, -1);
        new VerbViewModel(RuntimeEnvironment.getApplication()).insert(odd);
        CommunityActivity community = enterAs("Ines" + unique());

        community.findViewById(R.id.community_upload).performClick();
        AppStart.idle(100);
        View row = row(localCards(), R.id.tv_fb_card_sentence, marker(odd));
        // In the list the empty pair is dropped, leaving the leading space, "(ir)" and "(comer)"
        // are shown as "voy" and "como", "Mira" is left unchanged and the stray ")" is kept.
        assertEquals(" Mira, yo voy y como hoy) " + marker(odd), text(row.findViewById(R.id.tv_fb_card_sentence)));
        row.findViewById(R.id.fb_download_upload_card).performClick();
        AppStart.idle(100);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.idle(300);
        // The stored phrase is the raw phrase with its brackets, not the text shown in the list.
        assertEquals(odd.getSpanishPhrase(), cardsTags().collection("practicecards").document(odd.getCardId())
                .get().getResult().getString("phrase"));
    }

    @Test
    public void disagreeingWithATagOnlyItsAdderBackedTakesItOffTheCard() {
        String adder = "Abe" + unique();
        FCard card = shareCard(adder, "en");
        FTag tag = new FTag("Calle" + unique(), "in the street", adder, "en");
        tag.getPosUsers().add(adder);
        addToCard(tag, card);
        CommunityActivity community = enterAs("Dan" + unique());

        View tags = cardRow(community, card).findViewById(R.id.card_tags_parent_layout);
        // Closed at once, before the tag's lookup has answered
        findText(tags, tag.getName()).performClick();
        // Running the pending fragment transactions shows the tag dialog at once, so the dismiss
        // click reaches it before any wait.
        community.getSupportFragmentManager().executePendingTransactions();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_dismiss).performClick();
        community.getSupportFragmentManager().executePendingTransactions();
        AppStart.idle(100);
        // The tag is opened a second time, now with time for its lookup to answer, so the early
        // close must not have broken the card's tag views.
        findText(tags, tag.getName()).performClick();
        AppStart.idle(100);
        Dialog tagDialog = ShadowDialog.getLatestDialog();
        // A thumb-down from a user other than the tag's only supporter removes the tag from the
        // card.
        tagDialog.findViewById(R.id.fb_thumb_down).performClick();
        tagDialog.findViewById(R.id.dialog_button_dismiss).performClick();
        AppStart.idle(100);

        // The tag is gone from the card's tag list, its subcollection document is deleted, and
        // findText returns null for it on the card row.
        assertTrue(cardRef(card).get().getResult().toObject(FCard.class).getTags("en").isEmpty());
        assertFalse(cardRef(card).collection("tags").document(tag.getTagID()).get().getResult().exists());
        assertNull(findText(cardRow(community, card).findViewById(R.id.card_tags_parent_layout), tag.getName()));
    }

    @Test
    public void theSuggestionProviderAnswersItsUrisAndMatchesTheStartOfAWord() {
        String creator = "Vera" + unique();
        FCard card = new FCard("Yo (escuchar) " + unique(), "en", "I listen", new HashMap<>(), creator,
                new ArrayList<>(Collections.singletonList("escuchar")));
        card.setTenseIds(new ArrayList<>(Arrays.asList(3, -1, -1, -1, -1)));
        cardRef(card).set(card);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri suggest = Uri.parse(PROVIDER + SearchManager.SUGGEST_URI_PATH_QUERY);
        // An upper-cased five-letter prefix checks that matching ignores case.
        String prefix = creator.substring(0, 5).toUpperCase();
        Cursor found = null;
        // Polls up to 100 times, 50 apart, because the provider answers with null until the new
        // creator is known.
        for (int i = 0; i < 100 && found == null; i++) {
            AppStart.idle(50);
            found = resolver.query(suggest, null, null, new String[]{prefix}, null);
        }

        assertEquals("Contributor", column(found, creator, SearchManager.SUGGEST_COLUMN_TEXT_2));
        // The row's intent data id is the key used to fetch that single word through the
        // "dictionary/<id>" URI.
        String rowId = found.getString(found.getColumnIndex(SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID));
        found.close();
        Cursor word = resolver.query(Uri.parse(PROVIDER + "dictionary/" + rowId), null, null, null, null);
        assertEquals(creator, word.getString(0));
        word.close();
        Cursor words = resolver.query(Uri.parse(PROVIDER + "dictionary"), null, null, new String[]{prefix}, null);
        assertEquals(creator, column(words, creator, SearchManager.SUGGEST_COLUMN_TEXT_1));
        words.close();
        // Dropping the first letter means the text starts inside the word, so nothing matches and
        // the provider returns null.
        assertNull(resolver.query(suggest, null, null, new String[]{creator.substring(1)}, null));
        assertEquals("vnd.android.cursor.dir/vnd.android.search.suggest", resolver.getType(suggest));
        // Each of these URIs must throw IllegalArgumentException: the suggest URI without a
        // selection argument, and the unknown "words" path.
        for (Uri refused : new Uri[]{suggest, Uri.parse(PROVIDER + "words")}) {
            try {
                resolver.query(refused, null, null, null, null);
                fail("answered " + refused);
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    /** Opens the local cards to share and picks the given one; returns the share dialog. */
    private static AlertDialog chooseLocalCard(CommunityActivity community, PracticeCard card) {
        // The upload button opens a dialog listing the local cards; clicking a row's upload view
        // then opens the share dialog.
        community.findViewById(R.id.community_upload).performClick();
        AppStart.idle(100);
        row(localCards(), R.id.tv_fb_card_sentence, marker(card)).findViewById(R.id.fb_download_upload_card).performClick();
        AppStart.idle(100);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static RecyclerView localCards() {
        // The local cards' list is the first RecyclerView found in the latest dialog's window.
        return (RecyclerView) findType(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class);
    }

    private static String marker(PracticeCard card) {
        // Returns the text after the last space, which is the unique suffix; for "Yo (hablar) hoy
        // 7" it returns "7".
        return card.getSpanishPhrase().substring(card.getSpanishPhrase().lastIndexOf(' ') + 1);
    }

    private static void createTag(CommunityActivity community, String name, String description) {
        community.findViewById(R.id.community_upload).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        type(dialog, name);
        // The description field is the second child of the parent of the first EditText found, so
        // this depends on that layout order.
        ViewGroup fields = (ViewGroup) findType(dialog.getWindow().getDecorView(), EditText.class).getParent();
        ((EditText) fields.getChildAt(1)).setText(description);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.idle(100);
    }

    private static void addToCard(FTag tag, FCard card) {
        // A separate view model set to "en" attaches the tag to the card directly, without going
        // through the screen.
        FirebaseViewModel seeding = new FirebaseViewModel(RuntimeEnvironment.getApplication());
        seeding.setLanguageSetting("en");
        seeding.addTagFromDialogFragment(tag, card);
        AppStart.idle(50);
    }

    private static void pickItem(AlertDialog dialog, String item) {
        ListAdapter items = dialog.getListView().getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            // Items are matched by their toString text, and the click uses the matching position
            // both as position and as id.
            if (item.equals(items.getItem(i).toString())) {
                dialog.getListView().performItemClick(null, i, i);
                AppStart.idle(100);
                return;
            }
        }
        fail("no item " + item);
    }

    /** Scrolls the list until the row whose view textId holds the text is shown. */
    private static View row(RecyclerView list, int textId, String text) {
        // Scrolls to each position in turn, because findViewHolderForAdapterPosition returns null
        // for rows that are not laid out; a match is any row whose text contains the given text.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppStart.idle(20);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && text(holder.itemView.findViewById(textId)).contains(text)) {
                return holder.itemView;
            }
        }
        // The return after fail is only there to satisfy the compiler, since fail throws.
        fail("no row with " + text);
        return null;
    }

    /** Types into the search field until the word is suggested; the cursor is left on its row. */
    private static Cursor suggestion(SearchView search, String typed, String word) {
        // Sets the query again on each of up to 100 tries and scans every row of the adapter's
        // current cursor; the cursor is returned positioned on the matching row.
        for (int i = 0; i < 100; i++) {
            search.setQuery(typed, false);
            AppStart.idle(100);
            Cursor found = search.getSuggestionsAdapter().getCursor();
            for (int row = 0; found != null && found.moveToPosition(row); row++) {
                if (word.equals(found.getString(found.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)))) {
                    return found;
                }
            }
        }
        fail("no suggestion " + word + " for " + typed);
        return null;
    }

    /** The given column of the row whose word is the given one; the cursor is left on that row. */
    private static String column(Cursor cursor, String word, String column) {
        // Scans from the first row and compares the word against the first text column, whichever
        // column is returned.
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            if (word.equals(cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)))) {
                return cursor.getString(cursor.getColumnIndex(column));
            }
        }
        fail("no row for " + word);
        return null;
    }

    /** Hands the search field's intent to the single-top activity, as Android does. */
    private static void searchWith(CommunityActivity community) {
        // The next started activity must be CommunityActivity itself; its intent is delivered
        // through onNewIntent, called by reflection because that method is protected.
        Intent sent = shadowOf(community).getNextStartedActivity();
        assertEquals(CommunityActivity.class.getName(), sent.getComponent().getClassName());
        ReflectionHelpers.callInstanceMethod(Activity.class, community, "onNewIntent",
                ClassParameter.from(Intent.class, sent));
        AppStart.idle(200);
    }

    /**
     * Stands in for the system's search service, which Robolectric leaves out: reads the
     * activity's searchable meta-data as Android does.
     */
    @Implements(SearchManager.class)
    public static class ShadowSearchService {
        @Implementation
        protected SearchableInfo getSearchableInfo(ComponentName name) throws Exception {
            Context app = RuntimeEnvironment.getApplication();
            // Reads the "android.app.searchable" XML named in the activity's meta-data.
            XmlPullParser xml = app.getPackageManager().getActivityInfo(name, PackageManager.GET_META_DATA)
                    .loadXmlMetaData(app.getPackageManager(), "android.app.searchable");
            // Builds the SearchableInfo with SearchableInfo's non-public static
            // getActivityMetaData method, called by reflection.
            return ReflectionHelpers.callStaticMethod(SearchableInfo.class, "getActivityMetaData",
                    ClassParameter.from(Context.class, app), ClassParameter.from(XmlPullParser.class, xml),
                    ClassParameter.from(ComponentName.class, name));
        }
    }
}

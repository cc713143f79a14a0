/*
 * Checks the community rules by calling FirebaseViewModel, FilterViewModel, RegisterContribution,
 * CoolDownTimer and FUtilities directly, then reading back the Firestore documents they wrote.
 * Each test builds its own data with a suffix from unique(), so documents left by other tests in
 * the same store don't collide with it. A write is checked only after idle() has drained the main
 * looper. read() takes the result of get() at once, without waiting, so it depends on that drain.
 * Every test starts signed out, so a user signed in by one test can't reach the next.
 */
package com.valvidex.verbMate.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.valvidex.verbMate.AppStart;
import com.valvidex.verbMate.R;
import com.valvidex.verbMate.fireBase.FilterViewModel;
import com.valvidex.verbMate.fireBase.FirestoreInterface;
import com.valvidex.verbMate.fireBase.RegisterContribution;
import com.valvidex.verbMate.fireBase.fireStore.CoolDownTimer;
import com.valvidex.verbMate.fireBase.fireStore.FUtilities;
import com.valvidex.verbMate.fireBase.fireStore.FirebaseViewModel;
import com.valvidex.verbMate.fireBase.fireStore.model.FCard;
import com.valvidex.verbMate.fireBase.fireStore.model.FContributor;
import com.valvidex.verbMate.fireBase.fireStore.model.FTag;
import com.valvidex.verbMate.fireBase.fireStore.model.FUser;
import com.valvidex.verbMate.fireBase.fireStore.model.FVerb;
import com.valvidex.verbMate.fireBase.fireStore.model.LikeUpate;
import com.valvidex.verbMate.helpers.MyApplication;
import com.valvidex.verbMate.roomAndViewModel.Verb;
import com.valvidex.verbMate.roomAndViewModel.VerbViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

/** The rules the community jobs rest on, run through the project's classes against the Firestore stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CommunityRulesTest {
    /**
     * The Robolectric application, given to the view models and used through getString to build
     * the expected toast texts.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test, so the language and displayed name set on this
     * view model in one test never reach another.
     */
    private final FirebaseViewModel viewModel = new FirebaseViewModel(app);

    @Before
    public void signOut() {
        // With no user signed in, checkIfUserNameIsAvailable and CoolDownTimer see only the
        // account that signIn sets up inside the test.
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void aVoteMovesTheCounterAndTheUserBetweenTheLists() {
        // The card is written straight to the store, so only the vote calls below change it.
        FCard card = uploadedCard();
        viewModel.updateTagLikesOnCard(new LikeUpate(card, null, "bob", 1));
        idle();
        DocumentSnapshot doc = read(cardRef(card));
        assertEquals(1L, (long) doc.getLong("likes"));
        assertEquals(Collections.singletonList("bob"), doc.get("posUsers"));
        assertEquals(Collections.emptyList(), doc.get("negUsers"));

        // The same user now votes -1: likes drops from 1 back to 0 and bob moves from posUsers to
        // negUsers, so a changed vote swaps lists rather than adding a second entry.
        viewModel.updateTagLikesOnCard(new LikeUpate(card, null, "bob", -1));
        idle();
        doc = read(cardRef(card));
        assertEquals(0L, (long) doc.getLong("likes"));
        assertEquals(Collections.emptyList(), doc.get("posUsers"));
        assertEquals(Collections.singletonList("bob"), doc.get("negUsers"));

        // A vote on a tag of a card moves the lists only, not the tag's likes counter.
        FTag tag = new FTag("Travel", "on the road", "ana", "en");
        // The tag document sits under the card's tags subcollection and is keyed by getTagID(),
        // the same path the vote below updates.
        cardRef(card).collection("tags").document(tag.getTagID()).set(tag);
        viewModel.updateTagLikesOnCard(new LikeUpate(card, tag, "bob", 1));
        idle();
        doc = read(cardRef(card).collection("tags").document(tag.getTagID()));
        assertEquals(0L, (long) doc.getLong("likes"));
        assertEquals(Collections.singletonList("bob"), doc.get("posUsers"));
    }

    @Test
    public void aCardTakesAtMostFiveTagsAndNoneTwice() {
        // The language setting chooses which key of the card's tags map is used and the prefix of
        // the tag document ids.
        viewModel.setLanguageSetting("en");
        FCard card = uploadedCard();
        // The dotted path tags.en writes the nested map entry, giving the card four English tags
        // before the view model runs.
        cardRef(card).update("tags.en", Arrays.asList("A", "B", "C", "D"));

        // The three adds show both limits: A is already on the card and is refused, E becomes the
        // fifth tag, and F would be a sixth and is refused.
        viewModel.addTagFromDialogFragment(new FTag("A", "again", "ana", "en"), card);
        viewModel.addTagFromDialogFragment(new FTag("E", "fifth", "ana", "en"), card);
        viewModel.addTagFromDialogFragment(new FTag("F", "sixth", "ana", "en"), card);
        idle();

        assertEquals(Arrays.asList("A", "B", "C", "D", "E"), read(cardRef(card)).get("tags.en"));
        // Tag documents are named by language then tag name, so tag E in English is enE.
        assertTrue(read(cardRef(card).collection("tags").document("enE")).exists());
        assertFalse(read(cardRef(card).collection("tags").document("enF")).exists());
        // The refused duplicate A never produces the success text, and the last add, F, ends with
        // the failure toast.
        assertFalse(ShadowToast.showedToast(app.getString(R.string.tag_added_to_card_message, "A")));
        assertEquals(app.getString(R.string.tag_added_to_card_message_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTranslationIsAddedOnlyWhereTheLanguageHasNone() {
        FCard card = uploadedCard();
        // German is chosen as the translation language, and ana as the translator recorded beside
        // it.
        viewModel.setLanguageSetting("de");
        viewModel.setDisplayedUserName("ana");
        viewModel.addTranslation(card, "Ich spreche", null);
        idle();
        // Idling between the two calls lets the first translation be stored before the second call
        // reads the card.
        viewModel.addTranslation(card, "Ich rede", null);
        idle();

        FCard stored = read(cardRef(card)).toObject(FCard.class);
        assertEquals("Ich spreche", stored.getTranslations().get("de"));
        assertEquals("ana", stored.getTranslators().get("de"));
        // de is appended after the card's own en, and the second call leaves both the text and the
        // translator untouched.
        assertEquals(Arrays.asList("en", "de"), stored.getTranslationArray());
        assertEquals(app.getString(R.string.fb_translation_already_exists), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theTagFilterGetsTheCardsOfTheLanguageAskedFor() {
        FCard english = uploadedCard();
        FilterViewModel filter = new FilterViewModel();
        ArrayList<ArrayList<FCard>> delivered = new ArrayList<>();
        // Each call delivers one list, so delivered[0] holds the en result and delivered[1] the de
        // result.
        filter.getAllTagsFromCards("en", delivered::add);
        idle();
        filter.getAllTagsFromCards("de", delivered::add);
        idle();
        assertTrue(delivered.get(0).stream().anyMatch(c -> c.getCardId().equals(english.getCardId())));
        assertTrue(delivered.get(1).stream().noneMatch(c -> c.getCardId().equals(english.getCardId())));
    }

    @Test
    public void userNamesCompareInLowerCase() {
        String name = "Ana" + unique();
        Recorder first = new Recorder();
        signIn(name + "@example.com");
        // A fresh name is accepted, which the view model reports by closing the create-user
        // fragment.
        viewModel.checkIfUserNameIsAvailable(name, first);
        idle();
        assertTrue(first.closed);

        // A second account asks for the same name in upper case; signIn returns its uid so the
        // check below can look for its users document.
        String otherUid = signIn("other" + name + "@example.com");
        Recorder second = new Recorder();
        viewModel.checkIfUserNameIsAvailable(name.toUpperCase(), second);
        idle();
        assertFalse(second.closed);
        // The refused account gets no users document, and the toast repeats the name as it was
        // typed.
        assertFalse(read(db().collection("users").document(otherUid)).exists());
        assertEquals(app.getString(R.string.fb_sign_in_name_already_exist, name.toUpperCase()),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aContributorIsCreatedThenIncrementedAndLikesCountOnlyForKnownOnes() {
        String name = "Carla" + unique();
        // The first creation makes the contributor document with 1 contribution.
        RegisterContribution.registerContributionForCreation(name);
        idle();
        assertEquals(1L, read(contributor(name)).toObject(FContributor.class).getContributions());
        // Both calls are queued before one idle and both apply: 1 + 1 + 1 = 3. A -1 like then
        // gives 2.
        RegisterContribution.registerContributionForCreation(name);
        RegisterContribution.registerContributionForLikes(name, 1);
        idle();
        assertEquals(3L, read(contributor(name)).toObject(FContributor.class).getContributions());
        RegisterContribution.registerContributionForLikes(name, -1);
        idle();
        assertEquals(2L, read(contributor(name)).toObject(FContributor.class).getContributions());

        String stranger = "Nobody" + unique();
        // A like for a name without a contributor document doesn't create one.
        RegisterContribution.registerContributionForLikes(stranger, 1);
        idle();
        assertFalse(read(contributor(stranger)).exists());
    }

    @Test
    public void theCoolDownShortensWithTheContributionCount() {
        String name = "Cole" + unique();
        String uid = signIn(name + "@example.com");
        // The users document holds the name as typed and in lower case, matching what the name
        // check compares.
        db().collection("users").document(uid).set(new FUser(name, name.toLowerCase(), name + "@example.com"));
        // commit writes the uid-to-name entry at once, before the timer runs.
        MyApplication.getApp().getPrefs().edit().putString(uid, name).commit();
        // Each row pairs a contribution count with the expected cooldown in ms: up to 10 points
        // gives 10 minutes, 11 gives 5, 100 gives 2, and 101 gives 75 seconds, so the steps change
        // just above 10 and just above 100.
        long[][] pointsAndLength = {{0, 600_000}, {10, 600_000}, {11, 300_000}, {100, 120_000}, {101, 75_000}};
        for (long[] row : pointsAndLength) {
            contributor(name).set(Collections.singletonMap("contributions", row[0]));
            // The timer reads the clock between before and the assertion, so the end must fall
            // within row[1] of that window. For 11 points, any end between before + 300000 and now
            // + 300000 passes.
            long before = System.currentTimeMillis();
            // NoFab ignores the button updates, so only the stored end time is checked.
            CoolDownTimer.setCoolDown(new NoFab());
            idle();
            long end = read(db().collection("users").document(uid)).getLong("coolDown");
            assertTrue(row[0] + " points", end >= before + row[1] && end <= System.currentTimeMillis() + row[1]);
            // The same end time is also kept in the preferences under COOL_DOWN_END.
            assertEquals(end, MyApplication.getApp().getPrefs().getLong(CoolDownTimer.COOL_DOWN_END, 0));
        }
    }

    @Test
    public void cardVerbsAreCountedAndOnlyUserVerbsTravelWithTheCard() {
        // The digits of the base-36 suffix become letters, so each verb is made of letters only
        // and differs between runs.
        String own = "zumb" + unique().replaceAll("[0-9]", "a") + "ar";
        String basic = "prob" + unique().replaceAll("[0-9]", "e") + "ar";
        VerbViewModel verbs = new VerbViewModel(app);
        // The two verbs differ only in the last Verb argument, and only own is carried with the
        // card below.
        verbs.insert(new Verb(own, "en", "to buzz", false, true));
        verbs.insert(new Verb(basic, "en", "to try", false, false));
        // The loop idles until both inserted verbs can be read back, before the text is built.
        while (verbs.getVerb(own) == null || verbs.getVerb(basic) == null) {
            AppStart.idle(50);
        }
        String text = "Yo (" + own.toUpperCase() + ") y (" + basic + ") () (" + own + ")";
        // countVerbs returns each word in parentheses in order, keeps its case, keeps repeats and
        // skips the empty pair, giving three entries here.
        assertEquals(Arrays.asList(own.toUpperCase(), basic, own), FUtilities.countVerbs(text));

        HashMap<String, FVerb> extracted = FUtilities.extractVerbs(text, verbs);
        assertEquals(Collections.singleton(own), extracted.keySet());
        Verb stored = verbs.getVerb(own);
        // Tense keys differ between the models: Verb indexes tenses by int and FVerb by that
        // number as a string, so tense 3 is get(3) on one side and get("3") on the other.
        assertEquals(stored.getVerbTenses().get(3), extracted.get(own).getVerbTenses().get("3"));
        Verb back = FUtilities.fVerb2Verb(extracted.get(own));
        // Converting back gives the same tenses and carries the translation under the verb's
        // language.
        assertEquals(stored.getVerbTenses(), back.getVerbTenses());
        assertEquals("to buzz", back.getTranslations().get("en"));
    }

    private FCard uploadedCard() {
        // An English card by ana, with no verbs attached and a unique phrase, so each call writes
        // its own document.
        FCard card = new FCard("Yo (hablar) " + unique(), "en", "I speak", new HashMap<>(), "ana", new ArrayList<>());
        // Five tense slots, with 3 in the first and -1 in the rest.
        card.setTenseIds(new ArrayList<>(Arrays.asList(3, -1, -1, -1, -1)));
        cardRef(card).set(card);
        return card;
    }

    private static FirebaseFirestore db() {
        return FirebaseFirestore.getInstance();
    }

    private static DocumentReference cardRef(FCard card) {
        // Cards live under verbMate_ESP/cards_tags/practicecards, keyed by the card id.
        return db().collection("verbMate_ESP").document("cards_tags").collection("practicecards")
                .document(card.getCardId());
    }

    private static DocumentReference contributor(String name) {
        return db().collection("verbMate_ESP").document("cards_tags").collection("contributors").document(name);
    }

    private static DocumentSnapshot read(DocumentReference ref) {
        // getResult is taken without waiting on the task, so callers idle first.
        return ref.get().getResult();
    }

    private static String signIn(String email) {
        // The email is passed as the Google ID token, and the uid is read straight after the call
        // without waiting on its task.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(email, null));
        return FirebaseAuth.getInstance().getUid();
    }

    private static String unique() {
        // nanoTime in base 36 gives a short suffix that keeps names and phrases apart between
        // tests sharing one store.
        return Long.toString(System.nanoTime(), 36);
    }

    private static void idle() {
        // Runs every task queued on the main looper, where the project's completion listeners are
        // delivered.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Keeps only whether the create-user fragment was told to close, the sign that a name was
     * accepted.
     */
    private static class Recorder implements FirestoreInterface {
        boolean closed;

        @Override
        public void init(String userName) {
        }

        @Override
        public void closeCreateUserFragment() {
            closed = true;
        }

        @Override
        public void createUserName() {
        }
    }

    /**
     * Ignores the countdown updates that CoolDownTimer pushes to its button.
     */
    private static class NoFab implements CoolDownTimer.CoolDownTimerInterface {
        @Override
        public void updateFAB(int timeLeftInt) {
        }

        @Override
        public void resetFAB() {
        }
    }
}

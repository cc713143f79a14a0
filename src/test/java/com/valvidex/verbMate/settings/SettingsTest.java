/*
 * Runs each settings job as a user would: the app starts through AppStart, the main screen's
 * settings button opens SettingsActivity, and rows are tapped through the preference list. Each
 * test then answers the dialog that opens and checks the stored preferences, the summaries,
 * scheduled alarms, posted notifications or toasts. preference and tap find the SettingsFragment
 * by its container id, and SettingsRulesTest uses them too. idle runs only work that is already
 * due on the main looper, while tap also moves the clock 100 ms so the list can lay out.
 * suggestion polls the search suggestion provider until the suggestion database has loaded.
 */
package com.valvidex.verbMate.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreference;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.valvidex.verbMate.AppStart;
import com.valvidex.verbMate.R;
import com.valvidex.verbMate.activities.MainActivity;
import com.valvidex.verbMate.activities.SettingsActivity;
import com.valvidex.verbMate.activities.SplashActivity;
import com.valvidex.verbMate.fireBase.fireStore.model.FCard;
import com.valvidex.verbMate.helpers.MyApplication;
import com.valvidex.verbMate.roomAndViewModel.VerbViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;

/** Each settings job from the app's start: the main screen's entry, then the preference as a user changes it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Test
    public void aLanguageAppliesToTheScreensTheVerbBookAndTheSuggestions() {
        // A practice card for "comer" is written to Firestore before the splash screen starts.
        FirebaseFirestore.getInstance().collection("verbMate_ESP").document("cards_tags")
                .collection("practicecards").document("settings-comer")
                .set(new FCard("Yo (comer)", "en", "I eat", new HashMap<>(), "ana", new ArrayList<>(Arrays.asList("comer"))));
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The main screen is built from the intent the splash screen starts, waiting up to 60 s
        // for it.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                AppStart.waitForStartedActivity(splash, 60_000)).setup();
        assertEquals("to eat", suggestion("comer"));

        ActivityController<SettingsActivity> settings = openSettings(main.get());
        // The main screen is stopped, as it would be while covered, so the language change reaches
        // it later through restart.
        main.pause().stop();
        tap(settings.get(), R.string.language_selector);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        AppStart.idle(100);
        // The language dialog's second item is stored as "fr" and switches the settings screen's
        // locale and the suggestions to French.
        assertEquals("fr", prefs.getString(app.getString(R.string.language_selector), null));
        assertEquals(Locale.FRENCH, settings.get().getResources().getConfiguration().getLocales().get(0));
        assertEquals("manger", suggestion("comer"));

        settings.get().onBackPressed();
        main.restart().resume();
        AppStart.idle(100);
        // After back and restart, the main screen has taken on French too.
        assertEquals(Locale.FRENCH, main.get().getResources().getConfiguration().getLocales().get(0));
        main.get().findViewById(R.id.main_book_button).performClick();
        String[] book = ((TextView) main.get().findViewById(R.id.main_verb_book)).getText().toString().split("\n");
        VerbViewModel verbs = ViewModelProviders.of(main.get()).get(VerbViewModel.class);
        // The verb book's first line is an infinitive and its second line is that verb's French
        // translation.
        assertEquals(verbs.getVerb(book[0]).getTranslations().get("fr"), book[1]);
    }

    @Test
    public void theTimerOpensTheNumberPickerAndShowsItsValue() {
        SettingsActivity settings = openSettings(AppStart.startApp()).get();
        tap(settings, R.string.menu_timer);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's NumberPicker is found by searching its view tree; OK stores the value as
        // the string "15".
        find(picker.getWindow().getDecorView(), NumberPicker.class).setValue(15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals("15", prefs.getString(settings.getString(R.string.menu_timer), null));
        // The summary is the timer_value string formatted with the stored value.
        assertEquals(settings.getString(R.string.timer_value, "15"), preference(settings, R.string.menu_timer).getSummary());
    }

    @Test
    public void theTimerAndAlarmDialogsStillWorkAfterTheScreenIsRecreated() {
        SettingsActivity settings = openSettings(AppStart.startApp()).get();
        tap(settings, R.string.menu_timer);
        // The screen is recreated while the dialog is open; the dialog answered afterwards must
        // update the new screen's preference.
        settings = AppStart.recreate(settings);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        find(picker.getWindow().getDecorView(), NumberPicker.class).setValue(20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(settings.getString(R.string.timer_value, "20"), preference(settings, R.string.menu_timer).getSummary());

        tap(settings, R.string.menu_verb_day_alarm);
        // The same holds for the time picker: 8:15 set after recreation shows as "8:15 am".
        settings = AppStart.recreate(settings);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(8, 15);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("8:15 am", preference(settings, R.string.menu_verb_day_alarm).getSummary());
    }

    @Test
    public void inputModeAndSoundAreStoredAsTheDrillReadsThem() {
        SettingsActivity settings = openSettings(AppStart.startApp()).get();
        tap(settings, R.string.menu_input_selection);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        idle();
        tap(settings, R.string.menu_key_soundfx);

        // The third list item (position 2) is stored as "3", the same code DrillSteps uses for
        // random letters.
        assertEquals(3, Integer.parseInt(prefs.getString(settings.getString(R.string.menu_input_selection), "1")));
        assertEquals("Random letters", preference(settings, R.string.menu_input_selection).getSummary());
        // One tap turns sound off, so the stored value is false even though the read's default is
        // true.
        assertFalse(prefs.getBoolean(settings.getString(R.string.menu_key_soundfx), true));
    }

    @Test
    public void switchingTtsOnChecksTheVoiceDataAndSaysTheSample() {
        SettingsActivity settings = openSettings(AppStart.startApp()).get();
        tap(settings, R.string.menu_tts);
        // peek leaves the started intent queued, so it can then be answered with a result.
        Intent check = shadowOf(settings).peekNextStartedActivityForResult().intent;
        assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.getAction());

        // Spanish (Spain) is made available before init, so the sample sentence is spoken and TTS
        // stays on.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("es", "ES"));
        shadowOf(settings).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, new Intent());
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);

        assertEquals("Esto es un ejemplo", shadowOf(tts).getLastSpokenText());
        assertEquals(settings.getString(R.string.tts_activated_toast), ShadowToast.getTextOfLatestToast());
        assertTrue(prefs.getBoolean(settings.getString(R.string.menu_tts), false));
    }

    @Test
    public void resettingTheTutorialsAsksFirstThenShowsThemAgain() {
        MainActivity main = AppStart.startApp();
        // Starting the sequence marks it as fired, so there is something for the reset to clear.
        new MaterialShowcaseSequence(main, "drill tutorial").start();
        SettingsActivity settings = openSettings(main).get();
        tap(settings, R.string.switch_preference_tutorial);
        // The tap only asks: until the dialog is confirmed, the sequence still counts as fired.
        assertTrue(new MaterialShowcaseSequence(main, "drill tutorial").hasFired());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // After confirming, it can fire again, a toast confirms the reset and the switch goes back
        // off.
        assertFalse(new MaterialShowcaseSequence(main, "drill tutorial").hasFired());
        assertEquals(settings.getString(R.string.ad_tutorial_reset_toast), ShadowToast.getTextOfLatestToast());
        assertFalse(((SwitchPreference) preference(settings, R.string.switch_preference_tutorial)).isChecked());
    }

    @Test
    public void theDailyVerbStoresItsTimeAndItsAlarmPostsTodaysVerbOnceADay() {
        MainActivity main = AppStart.startApp();
        SettingsActivity settings = openSettings(main).get();
        tap(settings, R.string.menu_verb_day_alarm);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        SharedPreferences appPrefs = MyApplication.getApp().getPrefs();
        // The picked time is stored in the app's own preferences, not in the default ones.
        assertEquals(7, appPrefs.getInt("verb alarm hour", -1));
        assertEquals(30, appPrefs.getInt("verb alarm minutes", -1));
        assertEquals("7:30 am", preference(settings, R.string.menu_verb_day_alarm).getSummary());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // One alarm is set for 7:30, later than now, repeating daily.
        assertAt(alarm, 7, 30);

        alarms.fireAlarm(alarm);
        idle();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        VerbViewModel verbs = ViewModelProviders.of(main).get(VerbViewModel.class);
        assertEquals(MainActivity.CHANNEL_ID, posted.getChannelId());
        // Firing it posts today's verb on the app's channel as "hablar - " plus its English
        // translation.
        assertEquals("hablar - " + verbs.getVerb("hablar").getTranslations().get("en"),
                shadowOf(posted).getContentText().toString());

        notifications.cancelAll();
        // A second firing on the same day posts nothing after the first notification is cleared.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        idle();
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void afterBootTheAlarmIsScheduledAgainAtTheStoredTimeNotInThePast() {
        Calendar passed = Calendar.getInstance();
        passed.add(Calendar.MINUTE, -1);
        // A time one minute in the past, so rescheduling at boot has to move it past now.
        int hour = passed.get(Calendar.HOUR_OF_DAY), minute = passed.get(Calendar.MINUTE);
        MyApplication.getApp().getPrefs().edit().putInt("verb alarm hour", hour).putInt("verb alarm minutes", minute).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        // After the boot broadcast the alarm keeps the stored hour and minute but lies in the
        // future.
        assertAt(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm(), hour, minute);
    }

    private static void assertAt(ShadowAlarmManager.ScheduledAlarm alarm, int hour, int minute) {
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // Hour and minute are compared as one string, e.g. "7:30".
        assertEquals(hour + ":" + minute, at.get(Calendar.HOUR_OF_DAY) + ":" + at.get(Calendar.MINUTE));
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
        // The alarm must also lie in the future and repeat once a day.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
    }

    private static ActivityController<SettingsActivity> openSettings(MainActivity main) {
        main.findViewById(R.id.main_settings).performClick();
        // The settings screen is followed from the intent the main screen started, then idled so
        // its fragment is in place.
        ActivityController<SettingsActivity> settings = AppStart.follow(main, SettingsActivity.class);
        idle();
        return settings;
    }

    static Preference preference(SettingsActivity settings, int key) {
        SettingsActivity.SettingsFragment fragment = (SettingsActivity.SettingsFragment)
                settings.getSupportFragmentManager().findFragmentById(R.id.settings);
        return fragment.findPreference(settings.getString(key));
    }

    /** Taps the preference's row in the settings list, as a user does. */
    static void tap(SettingsActivity settings, int key) {
        SettingsActivity.SettingsFragment fragment = (SettingsActivity.SettingsFragment)
                settings.getSupportFragmentManager().findFragmentById(R.id.settings);
        RecyclerView list = fragment.getListView();
        // The adapter turns the preference key into a list position.
        int position = ((PreferenceGroup.PreferencePositionCallback) list.getAdapter())
                .getPreferenceAdapterPosition(settings.getString(key));
        // The row is scrolled into view and the clock is moved 100 ms so its view holder exists
        // before it is clicked.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** The suggestion the search offers for the word, once the suggestion database has loaded. */
    private String suggestion(String word) {
        // Polls up to 200 times, 50 ms apart (about 10 s), until the provider returns the word;
        // null if it never does.
        for (int i = 0; i < 200; i++) {
            Cursor found = app.getContentResolver().query(Uri.parse("content://com.valvidex.verbMate.roomAndViewModel.MyCustomSuggestionProvider/search_suggest_query"),
                    null, null, new String[]{word}, null);
            if (found != null) {
                try {
                    do {
                        // Column 1 holds the word and column 2 the suggestion shown for it.
                        if (word.equals(found.getString(1))) return found.getString(2);
                    } while (found.moveToNext());
                } finally {
                    found.close();
                }
            }
            AppStart.idle(50);
        }
        return null;
    }

    /**
     * Depth-first search of the view tree; returns the first view of the type, or null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Tests the rules behind settings jobs one at a time, without going through the main screen. It
 * covers the daily rotation of TodaysVerbList, the alarm summary under the system's 12 or 24 hour
 * setting, the VerbOfTheDay receiver when the chosen language has no translation, and the TTS
 * switch when the voice-data check fails or init finds no supported language. Settings live in the
 * default shared preferences, while the verb index, the last day and the alarm time live in the
 * app's own preferences from MyApplication. alarmSummary writes a time and then builds a new
 * settings screen, so each summary is read as that screen shows it on creation.
 */
package com.valvidex.verbMate.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;

import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreference;

import com.valvidex.verbMate.R;
import com.valvidex.verbMate.activities.SettingsActivity;
import com.valvidex.verbMate.helpers.MyApplication;
import com.valvidex.verbMate.helpers.TodaysVerbList;
import com.valvidex.verbMate.roomAndViewModel.VerbOfTheDay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** The rules under the settings jobs: the verb of the day's rotation and posting, the alarm summary, TTS failures. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRulesTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private final SharedPreferences appPrefs = MyApplication.getApp().getPrefs();

    @Test
    public void todaysVerbMovesOnOnceADayAndWrapsAfterTheLast() {
        String[] verbs = TodaysVerbList.todaysVerbsList;
        // DAY_OF_WEEK runs 1 to 7, and %7+1 gives the next day with 7 wrapping to 1, so the value
        // always differs from today, e.g. Saturday 7 gives 1.
        int otherDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) % 7 + 1;
        // Fresh preferences start at index 0.
        assertEquals(verbs[0], TodaysVerbList.getTodaysVerb());

        appPrefs.edit().putInt(TodaysVerbList.LAST_DAY, otherDay).putInt("todays verb index", 3).commit();
        // A stored day other than today moves index 3 on to 4, and a second call on the same day
        // keeps 4.
        assertEquals(verbs[4], TodaysVerbList.getTodaysVerb());
        assertEquals(verbs[4], TodaysVerbList.getTodaysVerb());

        appPrefs.edit().putInt(TodaysVerbList.LAST_DAY, otherDay).putInt("todays verb index", verbs.length - 1).commit();
        // Moving on from the last index wraps to 0.
        assertEquals(verbs[0], TodaysVerbList.getTodaysVerb());
    }

    @Test
    public void theAlarmSummaryShowsTheTimeIn12Or24HourFormOrOff() {
        prefs.edit().putBoolean(app.getString(R.string.menu_verb_day_alarm), true).commit();
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "12");
        // In 12-hour form, hour 0 shows as 12 am, hour 12 as 12 pm and hour 23 as 11 pm, with
        // minutes in two digits.
        assertEquals("12:05 am", alarmSummary(0, 5));
        assertEquals("12:30 pm", alarmSummary(12, 30));
        assertEquals("11:00 pm", alarmSummary(23, 0));

        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "24");
        // In 24-hour form the hour has no leading zero.
        assertEquals("0:05", alarmSummary(0, 5));
        assertEquals("23:00", alarmSummary(23, 0));

        prefs.edit().putBoolean(app.getString(R.string.menu_verb_day_alarm), false).commit();
        // With the alarm off, the summary is the disabled text whatever time is stored.
        assertEquals(app.getString(R.string.verb_alarm_disabled), alarmSummary(23, 0));
    }

    @Test
    public void theVerbOfTheDayIsNotPostedWithoutATranslation() {
        prefs.edit().putBoolean(app.getString(R.string.menu_verb_day_alarm), true)
                .putString(app.getString(R.string.language_selector), "xx").commit();
        // The receiver's work finishes once the main looper is idled, and with the "xx" language
        // no notification is posted.
        app.sendBroadcast(new Intent(app, VerbOfTheDay.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());
    }

    @Test
    public void withoutSpanishVoiceDataTtsTurnsOffOrWarns() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SettingsTest.tap(settings, R.string.menu_tts);
        Intent check = shadowOf(settings).getNextStartedActivityForResult().intent;
        // A failed voice-data check turns the switch off and starts the TTS data install screen.
        shadowOf(settings).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL, new Intent());
        assertFalse(((SwitchPreference) SettingsTest.preference(settings, R.string.menu_tts)).isChecked());
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, shadowOf(settings).getNextStartedActivity().getAction());

        SettingsTest.tap(settings, R.string.menu_tts);
        check = shadowOf(settings).getNextStartedActivityForResult().intent;
        shadowOf(settings).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, new Intent());
        // Here the check passes but, unlike the passing case in SettingsTest, no language
        // availability is added before init, and the toast says TTS is not supported.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(settings.getString(R.string.tts_not_supported), ShadowToast.getTextOfLatestToast());
    }

    private String alarmSummary(int hour, int minute) {
        // The time goes into the app's preferences before the screen is built, so the new screen
        // reads it when it is created.
        appPrefs.edit().putInt("verb alarm hour", hour).putInt("verb alarm minutes", minute).commit();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return SettingsTest.preference(settings, R.string.menu_verb_day_alarm).getSummary().toString();
    }
}

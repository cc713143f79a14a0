/*
 * Shows the app settings screen, which hosts one preference fragment inflated from
 * root_preferences. The fragment attaches behaviour to several preferences. The tutorial reset
 * asks for confirmation and then clears the showcase tutorials. The verb-of-the-day alarm opens a
 * time dialog and shows the chosen time as its summary. Changing the language sets the locale and
 * recreates the activity. The drill timer is edited through a number picker dialog. The TTS switch
 * first checks the device's voice data and then starts a Spanish speech engine. The new language
 * survives recreation through saved instance state and is re-applied in onViewStateRestored.
 */
package com.valvidex.verbMate.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.widget.NumberPicker;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import com.valvidex.verbMate.R;
import com.valvidex.verbMate.fragments.DialogVerbAlarmFragment;
import com.valvidex.verbMate.helpers.MyApplication;
import com.valvidex.verbMate.helpers.MyUtilities;
import com.valvidex.verbMate.preferences.DialogNumberPickerFragment;
import com.valvidex.verbMate.preferences.TextPreference;
import com.valvidex.verbMate.roomAndViewModel.SuggestionDataBase;
import com.zeugmasolutions.localehelper.LocaleHelper;

import java.io.Serializable;
import java.util.Locale;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

public class SettingsActivity extends BaseActivity{
    private static final String TAG = "SettingsActivity";
    /**
     * Request code for the TTS voice-data check; the fragment starts it, so the result arrives in
     * the fragment's onActivityResult.
     */
    private static final int ACT_CHECK_TTS_DATA = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        // After recreation the fragment manager restores the settings fragment with its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.settings, new SettingsFragment())
                    .commit();
        }

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // After setSupportActionBar with a non-null toolbar, the support action bar exists, which
        // is why it is only touched inside this check.
        if (toolbar != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.title_activity_settings);
        }
    }

    /**
     * Acts as the callback target for its dialogs and engine: the number picker reports through
     * onValueChange, the TTS engine through onInit, and the alarm dialog through
     * updateAlarmSummary.
     */
    public static class SettingsFragment extends PreferenceFragmentCompat implements NumberPicker.OnValueChangeListener
            , TextToSpeech.OnInitListener, DialogVerbAlarmFragment.Listener, Serializable{

        final String COUNTRY_LIST = "country_selection";
        /**
         * Key for the newly chosen language in the fragment's saved instance state.
         */
        final String SAVED_LANGUAGE = "language";
        /**
         * Set only when the language is changed in this instance; null means there is nothing to
         * carry over recreation.
         */
        private String savedLanguage = null;
        private CharSequence[] newValues = new CharSequence[0];
        private static SharedPreferences shared;
        private SwitchPreference soundFx;
        private ListPreference languageSelector;
        private EditTextPreference drillTimer;
        private SwitchPreference resetTutorial;
        private SwitchPreference switchTTS;
        private SwitchPreference verbAlarm;
        private ListPreference listInput;
        private TextToSpeech mTTS;
        private Locale locSpa;


        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);


        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // The preference hierarchy must be inflated before any findPreference call below, or
            // those lookups would return null.
            setPreferencesFromResource(R.xml.root_preferences, rootKey);
            shared = MyApplication.getApp().getPrefs();

            //get all preferences from view
            languageSelector = findPreference(getString(R.string.language_selector));
            switchTTS = findPreference(
                    getString(R.string.menu_tts)
            );
            soundFx = findPreference(getString(R.string.menu_key_soundfx));
            listInput = findPreference(getString(R.string.menu_input_selection));
            resetTutorial = findPreference(getString(R.string.switch_preference_tutorial));
            resetTutorial
                    .setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                        @Override
                        public boolean onPreferenceChange(Preference preference, Object newValue) {
                            MyUtilities.yesNoDialog(
                                    getActivity().getString(R.string.ad_reset_tutorial_title),
                                    getActivity().getString(R.string.ad_reset_tutorial_message),
                                    getActivity())
                                    .setPositiveButton(getString(R.string.ad_yes),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    MaterialShowcaseView.resetAll(getActivity());
                                                    Toast.makeText(getActivity(),
                                                            getActivity().getString(R.string.ad_tutorial_reset_toast),
                                                            Toast.LENGTH_SHORT).show();
                                                }
                                            })
                                    .setNegativeButton(getString(R.string.ad_no), null)
                                    .show();
                            // The switch is turned off right away, without waiting for the
                            // dialog's answer, and returning false rejects the change, so the
                            // switch works as a button that never stays on.
                            resetTutorial
                                    .setChecked(false);
                            return false;
                        }
                    });
            verbAlarm = findPreference(getString(R.string.menu_verb_day_alarm));
            if (verbAlarm != null) {
                verbAlarm.setSummary(getAlarmSummary());
                verbAlarm
                        .setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                            @Override
                            public boolean onPreferenceChange(Preference preference, Object newValue) {
                                // onPreferenceChange runs before the new value is stored, so
                                // isChecked still shows the old state. Unchecked means the user is
                                // turning the alarm on, which opens the time dialog; checked means
                                // it is being turned off.
                                if (!verbAlarm.isChecked()) {
                                    // The dialog gets this fragment as its listener and calls
                                    // updateAlarmSummary once a time is chosen.
                                    DialogVerbAlarmFragment newFragment = DialogVerbAlarmFragment.newInstance(SettingsFragment.this);
                                    newFragment.show(getActivity().getSupportFragmentManager(), null);
                                } else
                                    verbAlarm.setSummary(getString(R.string.verb_alarm_disabled));

                                return true;
                            }
                        });
            }
            languageSelector.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // The locale is applied first and savedLanguage is kept for
                    // onSaveInstanceState; then recreate rebuilds the activity in the new
                    // language.
                    LocaleHelper.INSTANCE.setLocale(getActivity(), new Locale(newValue.toString()));
                    savedLanguage = newValue.toString();
                    getActivity().recreate();
                    return true;
                }
            });
            //set the summary on the setttings view for drillTimer preference. It will display the value obtained from the preference
            drillTimer = findPreference(getString(R.string.menu_timer));
            // The summary is computed whenever it is shown. An empty text gives "Not set", "0"
            // gives the zero-timer string, and any other value such as "30" is formatted into
            // timer_value.
            drillTimer.setSummaryProvider(preference -> {
                String text = ((TextPreference) preference).getText();
                if (TextUtils.isEmpty(text))
                    return "Not set";
                if (text.equals("0")){
                    return getString(R.string.timer_zero_value);
                } else {
                    return getString(R.string.timer_value, ((EditTextPreference) preference).getText());
                }
            });
            //create the dialog fragment when clicked the preference
            drillTimer.setOnPreferenceClickListener(preference -> {
                // The picker reports each value change to onValueChange, which writes it into
                // drillTimer.
                DialogNumberPickerFragment newFragment = new DialogNumberPickerFragment(getActivity());
                newFragment.setValueChangeListener(SettingsFragment.this);
                newFragment.setTargetFragment(SettingsFragment.this, 0);
                newFragment.show(getActivity().getSupportFragmentManager(), "time picker");
                return true;
            });
            switchTTS.setOnPreferenceClickListener(preference -> {
                // The click listener runs after the switch has toggled, so the check starts only
                // when TTS is being turned on.
                if (switchTTS.isChecked()){
                    checkTtsStatus();
                }
                return true;
            });
        }




        /* formats the verb day alarm time as the summary,
         * in 12h or 24h format depending on the device setting,
         * or shows that the alarm is disabled */
        private String getAlarmSummary() {
            // This local copy hides the static field, so the alarm time is always read from the
            // application's preferences.
            SharedPreferences shared = MyApplication.getApp().getPrefs();

            // When no time has been stored, the defaults give 18:00.
            int hourTemp = shared.getInt("verb alarm hour", 18);
            int minutesTemp = shared.getInt("verb alarm minutes", 0);

            String formatMinutes;
            // Single-digit minutes get a leading zero, so 5 becomes "05".
            if (String.valueOf(minutesTemp).length() < 2) formatMinutes = "0" + minutesTemp;
            else formatMinutes = String.valueOf(minutesTemp);

            if (verbAlarm.isChecked()) {
                if (!DateFormat.is24HourFormat(getContext())) {
                    //noon and midnight show as 12
                    int displayHour = hourTemp % 12 == 0 ? 12 : hourTemp % 12;
                    // Worked values: hour 0 gives "12:00 am", hour 12 gives "12:00 pm", and hour
                    // 18 with 5 minutes gives "6:05 pm"; in 24-hour mode the same time reads
                    // "18:05".
                    if (hourTemp >= 12)
                        return "".concat(String.valueOf(displayHour).concat(":" + formatMinutes + " pm"));
                    else
                        return "".concat(displayHour + ":" + formatMinutes + " am");
                } else
                    return "".concat(hourTemp + ":" + formatMinutes);
            } else
                return getString(R.string.verb_alarm_disabled);

        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);

            // Only a language chosen in this instance is saved, so a plain rotation stores nothing
            // extra.
            if (savedLanguage != null) {
                outState.putString(SAVED_LANGUAGE, savedLanguage);

            }


        }

        @Override
        public void onViewStateRestored(Bundle savedInstanceState) {
            super.onViewStateRestored(savedInstanceState);
            // Runs after the recreation caused by a language change: the selector is set to the
            // saved value and the suggestion database is rebuilt.
            if (savedInstanceState != null){
                String savedLang = savedInstanceState.getString(SAVED_LANGUAGE);
                if (savedLang != null){
                    languageSelector.setValue(savedLang);
                    SuggestionDataBase.reCreateDatabase(getActivity());
                }
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            switch (requestCode) {
                case ACT_CHECK_TTS_DATA:
                    // CHECK_VOICE_DATA_PASS means the voice data is present. Any earlier engine is
                    // shut down before a new one is created, and the new engine reports back later
                    // through onInit.
                    if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS)
                    {
                        if (mTTS != null) {
                            mTTS.shutdown();
                        }
                        mTTS = new TextToSpeech(getActivity(), this) ;
                    } else {
                        // Without voice data the switch is turned back off and the system TTS data
                        // installer is opened.
                        switchTTS.setChecked(false);
                        Intent installIntent = new Intent();
                        installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                        startActivity(installIntent);
                    }
                    break;
            }
        }

        private void saySomething () {
            Log.d(TAG, "TTS saySomething: called");
            // QUEUE_FLUSH drops anything already queued, so the sample phrase plays at once.
            mTTS.speak("Esto es un ejemplo", TextToSpeech.QUEUE_FLUSH, null, null);
        }

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            // The picker value is stored as the preference's text, which the summary provider
            // above then displays.
            drillTimer.setText(String.valueOf(newVal));
        }

        private void checkTtsStatus () {
            Intent intent = new Intent();
            intent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
            // The answer comes back to onActivityResult under ACT_CHECK_TTS_DATA.
            startActivityForResult(intent, ACT_CHECK_TTS_DATA);
        }

        @Override
        public void onInit(int status) {
            //does the onInit have succeeded?
            if (status == TextToSpeech.SUCCESS) {
                //Okay if we have an instance of the mTTS? && check if the different language data files are installed
                if (mTTS!=null){

                    //only we are going to use one locale so no use to query which is the current one
                    locSpa = new Locale("es");
                    //check if the language is not supported
                    int result = mTTS.setLanguage(locSpa);
                    // Missing data and unsupported language both get the same message; the language
                    // or its country or variant being available plays the sample phrase.
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Toast.makeText(getActivity(), getContext().getString(R.string.tts_not_supported), Toast.LENGTH_LONG).show();
                    } else {
                        if (result >= TextToSpeech.LANG_AVAILABLE) {
                            //supported and good to go ahead
                            saySomething();
                            Toast.makeText(getActivity(), getContext().getString(R.string.tts_activated_toast), Toast.LENGTH_LONG).show();

                        } else
                            Toast.makeText(getActivity(), getContext().getString(R.string.tts_not_supported), Toast.LENGTH_LONG).show();
                    }
                }

            } else {
                Toast.makeText(getActivity(), getContext().getString(R.string.tts_init_failed), Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // The engine is stopped and released with the view; a new one is only created after
            // another voice-data check.
            if (mTTS != null) {
                mTTS.stop();
                mTTS.shutdown();
            }
        }

        @Override
        public void updateAlarmSummary() {
            // Called by the alarm dialog after a time is chosen; the summary is rebuilt from the
            // stored hour and minutes.
            verbAlarm.setSummary(getAlarmSummary());
        }
    }
}

package com.valvidex.verbMate.activities;

import com.zeugmasolutions.localehelper.LocaleAwareCompatActivity;

/**
 * Base of the app's screens: the locale helper's activity delegate applies the locale that
 * SettingsActivity stores with LocaleHelper.setLocale, so each screen shows the chosen language.
 */
public class BaseActivity extends LocaleAwareCompatActivity {
}

/*
 * Application subclass that wraps the base context through the locale helper delegate, which also
 * handles configuration changes. It exposes the app instance and a private "App_settings"
 * SharedPreferences, and getApp and getPrefs return null until onCreate has run.
 */
package com.valvidex.verbMate.helpers;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.zeugmasolutions.localehelper.LocaleHelperApplicationDelegate;

public class MyApplication extends Application {
    private static MyApplication myApplication;
    private SharedPreferences mPrefs;
    private LocaleHelperApplicationDelegate localeHelperApplicationDelegate = new LocaleHelperApplicationDelegate();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(localeHelperApplicationDelegate.attachBaseContext(base));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        localeHelperApplicationDelegate.onConfigurationChanged(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
            // The static instance is assigned here, so any code that reaches it before
            // Application.onCreate gets null.
            myApplication = this;
            mPrefs = getSharedPreferences("App_settings", MODE_PRIVATE);
    }

    public SharedPreferences getPrefs() {
        return mPrefs;
    }

    public static MyApplication getApp() {
        return myApplication;
    }
}

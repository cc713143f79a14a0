/*
 * Schedules a daily, inexact, device-waking alarm that broadcasts to VerbOfTheDay at a chosen hour
 * and minute, and schedules it again after the device boots. setVerbOfTheDayAlarm builds the
 * PendingIntent and works out the first trigger time. onReceive calls it on BOOT_COMPLETED with
 * the hour and minute stored in the app's preferences. The static alarmMgr and alarmIntent hold
 * the manager and PendingIntent from the last scheduling call. cancelReceiver disables this
 * receiver component in the package manager.
 */
package com.valvidex.verbMate.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;

import com.valvidex.verbMate.helpers.MyApplication;
import com.valvidex.verbMate.roomAndViewModel.VerbOfTheDay;

import java.util.Calendar;

public class Alarm extends BroadcastReceiver {
    /**
     * Preference keys read on boot; a missing hour defaults to 18 and missing minutes to 0, so the
     * alarm falls back to 18:00.
     */
    public static final String ALARM_HOUR = "verb alarm hour";
    public static final String ALARM_MIN = "verb alarm minutes";

    private static final String TAG = "Alarm";

    private static AlarmManager alarmMgr;
    private static PendingIntent alarmIntent;

    public static void setVerbOfTheDayAlarm(int hour, int minute) {
        Log.d(TAG, "setVerbOfTheDayAlarm: called");
        Context context = MyApplication.getApp().getBaseContext();
        alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, VerbOfTheDay.class);
        // Request code 0 and the same explicit intent give a matching PendingIntent on every call,
        // and AlarmManager replaces an alarm set with a matching PendingIntent, so calling this
        // again moves the one alarm rather than adding a second.
        alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Only hour and minute are replaced; seconds and milliseconds stay from now. If that time
        // has already passed today, the alarm starts tomorrow.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        // Example: it is 19:30 and hour 18, minute 0 are passed; 18:00 today is earlier than now,
        // so the first trigger becomes 18:00 tomorrow.
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }

        // Repeat every 24 hours
        alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmIntent);
    }

    private static void cancelReceiver() {
        Context context = MyApplication.getApp().getBaseContext();
        ComponentName receiver = new ComponentName(context, Alarm.class);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action reaching this receiver is ignored.
        if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
            SharedPreferences sharedPreferences = MyApplication.getApp().getPrefs();
            setVerbOfTheDayAlarm(sharedPreferences.getInt(ALARM_HOUR, 18),
                    sharedPreferences.getInt(ALARM_MIN, 0));
        }
    }

}

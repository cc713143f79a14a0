/*
 * Handles a broadcast by posting a notification that shows today's verb and its translation.
 * onReceive reads the language and alarm settings and compares the weekday with the saved last
 * day. prepareTodaysVerb then fills verb and verbTranslation, which buildNotification reads, so it
 * must run first. A notification goes out only when the alarm setting is on, a translation was
 * found and the weekday differs from the saved one.
 */
package com.valvidex.verbMate.roomAndViewModel;

import android.app.Application;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.preference.PreferenceManager;

import com.valvidex.verbMate.R;
import com.valvidex.verbMate.activities.MainActivity;
import com.valvidex.verbMate.helpers.MyApplication;
import com.valvidex.verbMate.helpers.TodaysVerbList;

import java.util.Calendar;

public class VerbOfTheDay extends BroadcastReceiver {

    private static final String TAG = "VerbOfTheDay";
    public static final String TODAYS_VERB_INDEX = "todays verb index";
    public static final String TODAYS_VERB = "verb of today";

    private VerbRepository mVerbRep;
    private Context context;
    private String languageSetting;
    private String verb, verbTranslation;


    @Override
    public void onReceive(Context context, Intent intent) {


        this.context = context;

        Log.d(TAG, "VerbOfTheDay  triggered! ");
        // App settings come from the default preferences, while the saved last day comes from the
        // application's own preferences.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        languageSetting = sharedPreferences.getString(context.getString(R.string.language_selector), "en");

        SharedPreferences prefs = MyApplication.getApp().getPrefs();
        // DAY_OF_WEEK runs from 1 to 7 and the default is -1, so with nothing saved the check is
        // false; because only the weekday is compared, a day saved seven days earlier also counts
        // as notified.
        Calendar calendar = Calendar.getInstance();

        // check if already notified
        boolean alreadyNotified = calendar.get(Calendar.DAY_OF_WEEK) == prefs.getInt("last day", -1);

        // prepare todays verb
        prepareTodaysVerb();

        if (sharedPreferences.getBoolean(context.getString(R.string.menu_verb_day_alarm), false) && verbTranslation != null && !alreadyNotified) {
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            // The fixed id 0 makes a new notification replace the previous one.
            notificationManager.notify(0, buildNotification().build());

        }

    }


    private void prepareTodaysVerb() {
        mVerbRep = new VerbRepository((Application) context.getApplicationContext());

        verb = TodaysVerbList.getTodaysVerb();
        try {

            // If the lookup yields null, calling getTranslationValue throws; the catch sets
            // verbTranslation to null, which stops onReceive from notifying.
            verbTranslation = mVerbRep.getVerbTranslation(verb, languageSetting).getTranslationValue();
        } catch (NullPointerException e) {
            Log.e(TAG, "prepareTodaysVerb: ", e);
            verbTranslation = null;
        }
    }


    private  NotificationCompat.Builder buildNotification() {

        Intent notificationIntent = new Intent(context, MainActivity.class);
        // Tapping the notification clears any existing task and starts MainActivity in a new one.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

        // %1s sets a minimum width of 1 rather than an argument position, so non-empty values
        // print unpadded, such as comer - to eat.
        return new NotificationCompat.Builder(context, MainActivity.CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification_icon)
                .setContentTitle(context.getString(R.string.channel_description))
                .setContentText(String.format("%1s - %2s", verb, verbTranslation))
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

    }


}

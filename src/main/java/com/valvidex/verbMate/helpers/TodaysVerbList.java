/*
 * Picks a "verb of the day" from a fixed list and moves to the next verb when the stored day of
 * the week differs from today's. The position and the day are kept in the app's shared
 * preferences, so the choice survives restarts. Only the day of week is compared, so a gap of
 * exactly seven days counts as the same day and does not advance.
 */
package com.valvidex.verbMate.helpers;

import android.content.SharedPreferences;

import java.util.Calendar;

@SuppressWarnings("Java")
public class TodaysVerbList {
    private static final String TAG = "TodaysVerbList";

    /**
     * Rotation order of the daily verbs (50 entries); the index wraps back to the first entry
     * after the last.
     */
    public static String[] todaysVerbsList = {
            "hablar",
            "comer",
            "vivir",
            "estar",
            "ser",
            "tener",
            "poner",
            "tomar",
            "dar",
            "ir",
            "decir",
            "hacer",
            "poder",
            "necesitar",
            "querer",
            "abrir",
            "agarrar",
            "andar",
            "caminar",
            "beber",
            "buscar",
            "caer",
            "cerrar",
            "comenzar",
            "comprar",
            "conducir",
            "conocer",
            "pedir",
            "dormir",
            "encontrar",
            "entender",
            "escribir",
            "escuchar",
            "pensar",
            "leer",
            "mirar",
            "llegar",
            "saber",
            "perder",
            "oír",
            "jugar",
            "salir",
            "saltar",
            "ver",
            "trabajar",
            "traer",
            "tocar",
            "sentar",
            "sentir",
            "pagar"};


    /**
     * Preferences key holding the Calendar.DAY_OF_WEEK value seen on the last call.
     */
    public static final String LAST_DAY = "last day";

    public static String getTodaysVerb() {
        SharedPreferences sharedPreferences = MyApplication.getApp().getPrefs();
        Calendar calendar = Calendar.getInstance();
        int currentDay = calendar.get(Calendar.DAY_OF_WEEK);
        // -1 means no day has ever been saved, so the first call keeps the saved index (0 by
        // default) instead of advancing.
        int lastDay = sharedPreferences.getInt(LAST_DAY, -1);
        int savedPosition = sharedPreferences.getInt("todays verb index", 0);

        //move to the next verb if a day has been saved before and the day has changed
        if ((lastDay != -1 && lastDay != currentDay)) {
            // Example: saved day 2 and today 3 with index 4 gives index 5, "ser" becomes "tener".
            savedPosition += 1;
        }
        // Wraps past the end: a saved index of 49 becomes 50, which fails the length check and
        // restarts at 0.
        int verbIndex = savedPosition < todaysVerbsList.length ? savedPosition : 0;

        //check if day has changed; if so save the day and the new index
        if (lastDay != currentDay) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("todays verb index", verbIndex);
            editor.putInt(LAST_DAY, currentDay);
            editor.apply();
        }

        //get the verb of the day
        return todaysVerbsList[verbIndex];
    }
}

/*
 * Shows a time picker preloaded with the stored verb alarm time and, when a time is confirmed,
 * saves the hour and minute under the same two preference keys and reschedules the alarm. Closing
 * the dialog calls updateAlarmSummary on the target fragment so the settings screen can refresh.
 * onCreateDialog must run before the other callbacks, because it sets both the preferences and the
 * listener fields.
 */
package com.valvidex.verbMate.fragments;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.valvidex.verbMate.activities.SettingsActivity;
import com.valvidex.verbMate.alarm.Alarm;
import com.valvidex.verbMate.helpers.MyApplication;

import java.io.Serializable;

/**
 * Time picker for the daily verb alarm. The listener is its target fragment, which the fragment
 * manager restores with it.
 */
public class DialogVerbAlarmFragment extends DialogFragment
                                     implements TimePickerDialog.OnTimeSetListener,
                                                Serializable {
    private SharedPreferences mSharedPreferences;
    private Listener mlistener;

    public interface Listener{
        void updateAlarmSummary();
    }

    /**
     * Request code 0 is passed along with the target, and the bundle stays empty: the dialog reads
     * all of its state from preferences.
     */
    public static DialogVerbAlarmFragment newInstance(SettingsActivity.SettingsFragment settingsFragment) {
        DialogVerbAlarmFragment fragment = new DialogVerbAlarmFragment();
        Bundle args = new Bundle();
        fragment.setTargetFragment(settingsFragment, 0);
        fragment.setArguments(args);
        return fragment;
    }

    public DialogVerbAlarmFragment() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        int hour, minutes;

        // This cast fails if the target fragment does not implement Listener.
        mlistener = (Listener) getTargetFragment();
        mSharedPreferences = MyApplication.getApp().getPrefs();

        //setup shared preference
        hour = mSharedPreferences.getInt("verb alarm hour", 18);
        minutes = mSharedPreferences.getInt("verb alarm minutes", 0);

        // This fragment is its own OnTimeSetListener. The picker uses a 12- or 24-hour clock to
        // match the device setting.
        return new TimePickerDialog(getActivity(),
                this,
                hour,
                minutes,
                DateFormat.is24HourFormat(getActivity()));
    }


    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt("verb alarm hour",hourOfDay);
        editor.putInt("verb alarm minutes",minute);
        // apply writes to disk in the background, but the in-memory values change at once, so the
        // next onCreateDialog already reads the new time.
        editor.apply();

        //Changes the alarm to selected time
        Alarm.setVerbOfTheDayAlarm(hourOfDay, minute);

    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // This runs after both confirm and cancel, so the summary is refreshed either way. It
        // relies on mlistener having been set in onCreateDialog.
        mlistener.updateAlarmSummary();
    }
}

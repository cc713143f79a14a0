/*
 * Holds a verb drill's setup as a ViewModel: the checked verb and checked tense strings, returned
 * as the live lists rather than copies so callers' changes persist here, and a streak goal.
 */
package com.valvidex.verbMate.viewModels;

import android.util.Log;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

public class VerbDrillModel extends ViewModel {
    private static final String TAG = "VerbDrillModel";
    private ArrayList<String> checkedVerbs = new ArrayList<>();
    private ArrayList<String> checkedTenses = new ArrayList<>();
    /**
     * -1 until setStreakGoal is called.
     */
    private int streakGoal = -1;


    public ArrayList<String> getCheckedVerbs() {
        Log.d(TAG, "getCheckedVerbs:  checkedVerbs size = " + checkedVerbs.size());
        return checkedVerbs;
    }

    public ArrayList<String> getCheckedTenses() {
        return checkedTenses;
    }

    public int getStreakGoal() {
        return streakGoal;
    }

    public void setStreakGoal(int streakGoal) {
        this.streakGoal = streakGoal;
    }
}

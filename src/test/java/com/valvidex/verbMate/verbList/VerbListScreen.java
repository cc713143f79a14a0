package com.valvidex.verbMate.verbList;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.valvidex.verbMate.AppStart;
import com.valvidex.verbMate.R;
import com.valvidex.verbMate.activities.MainActivity;
import com.valvidex.verbMate.activities.VerbListActivity;
import com.valvidex.verbMate.adapters.VerbListAdapter;
import com.valvidex.verbMate.roomAndViewModel.VerbViewModel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

/** Drives the verb list as a user does: its entry on the main screen, swipes, typing and taps. */
final class VerbListScreen {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private VerbListScreen() {
    }

    /** Taps the main screen's verb list entry and waits until the list shows its rows. */
    static VerbListActivity open(MainActivity main) {
        main.findViewById(R.id.main_verb_list).performClick();
        VerbListActivity list = AppStart.follow(main, VerbListActivity.class).get();
        // The list can open before any row is laid out, so this wait lets every caller read rows
        // at once.
        waitUntil("the list has rows", () -> rows(list).getChildCount() > 0);
        return list;
    }

    static VerbViewModel model(Activity activity) {
        // The parameter accepts any Activity, but anything other than a VerbListActivity throws
        // ClassCastException. Calls with the same activity return the same model instance.
        return ViewModelProviders.of((VerbListActivity) activity).get(VerbViewModel.class);
    }

    static RecyclerView rows(VerbListActivity list) {
        return list.findViewById(R.id.rv_verb_list);
    }

    static VerbListAdapter adapter(VerbListActivity list) {
        return (VerbListAdapter) rows(list).getAdapter();
    }

    /**
     * Returns -1 when no row holds the verb, and the first match when several do.
     */
    static int position(VerbListActivity list, String infinitive) {
        for (int i = 0; i < adapter(list).getItemCount(); i++) {
            if (adapter(list).getVerbAtPosition(i).getInfinitiveForm().equals(infinitive)) return i;
        }
        return -1;
    }

    /** The row of the verb, scrolled into view. */
    static TextView row(VerbListActivity list, String infinitive) {
        // The wait keeps no result, so the position is looked up again below.
        waitUntil(infinitive + " is listed", () -> position(list, infinitive) >= 0);
        int position = position(list, infinitive);
        rows(list).scrollToPosition(position);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the
        // scroll has to run before it.
        AppStart.idle(100);
        RecyclerView.ViewHolder holder = rows(list).findViewHolderForAdapterPosition(position);
        assertNotNull(infinitive + " has no row on screen", holder);
        return holder.itemView.findViewById(R.id.tv_verbItem);
    }

    /** Drags the verb's row across most of the list's width and lets it go. */
    static void swipe(VerbListActivity list, String infinitive, boolean right) {
        // The text's parent, not the text itself, is the view that gets dragged.
        AppStart.swipe(rows(list), (View) row(list, infinitive).getParent(), right);
    }

    /** Types into a field of the open add/edit form. */
    static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    /** Taps the form's add/save button, once the previous tap's second has passed. */
    static void tapAdd(Activity activity) {
        // Runs main-looper time forward 1100 ms, just over the one second, so back-to-back calls
        // each count as a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        activity.findViewById(R.id.button_add).performClick();
        AppStart.idle(200);
    }

    /** The tutorial overlays showing on the activity's window. */
    static List<MaterialShowcaseView> tutorials(Activity activity) {
        List<MaterialShowcaseView> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), found);
        return found;
    }

    /**
     * Walks the tree depth first, so overlays come back in view-tree order.
     */
    private static void collect(View view, List<MaterialShowcaseView> found) {
        if (view instanceof MaterialShowcaseView) found.add((MaterialShowcaseView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), found);
        }
    }

    static void waitUntil(String what, BooleanSupplier condition) {
        // The deadline uses wall-clock time, not looper time. A condition that already holds
        // returns without idling.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting until " + what, System.currentTimeMillis() < end);
            AppStart.idle(50);
        }
    }
}

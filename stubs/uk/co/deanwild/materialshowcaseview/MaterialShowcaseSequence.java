// Stand-in for the MaterialShowcaseView library (not served here): shows its items one after
// another, once per sequence id, and remembers in shared preferences that the sequence has fired.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;

public class MaterialShowcaseSequence {
    private final Activity activity;
    private final String id;
    private final LinkedList<MaterialShowcaseView> items = new LinkedList<>();
    private ShowcaseConfig config = new ShowcaseConfig();

    public MaterialShowcaseSequence(Activity activity, String sequenceId) {
        this.activity = activity;
        this.id = sequenceId;
    }

    public void setConfig(ShowcaseConfig config) {
        this.config = config;
    }

    public MaterialShowcaseSequence addSequenceItem(MaterialShowcaseView item) {
        items.add(item);
        return this;
    }

    public boolean hasFired() {
        return MaterialShowcaseView.prefs(activity).getBoolean(id, false);
    }

    public void start() {
        if (hasFired()) return;
        // Marked fired before showing; the library marks progress per dismissed item and resumes.
        MaterialShowcaseView.prefs(activity).edit().putBoolean(id, true).apply();
        showNext();
    }

    void showNext() {
        if (items.isEmpty() || activity.isFinishing()) return;
        MaterialShowcaseView item = items.removeFirst();
        new Handler(Looper.getMainLooper()).postDelayed(() -> item.show(activity, this), config.getDelay());
    }

    void skip() {
        items.clear();
    }
}

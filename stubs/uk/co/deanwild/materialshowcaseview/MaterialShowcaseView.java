// Stand-in for the MaterialShowcaseView library (not served here): a plain overlay over the
// activity with the item's text, a dismiss and an optional skip button; no spotlight is drawn.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialShowcaseView extends FrameLayout {
    private static final String PREFS = "material_showcaseview_prefs";

    private CharSequence contentText;
    private CharSequence dismissText;
    private CharSequence skipText;
    private boolean dismissOnTouch;
    private View target;
    private MaterialShowcaseSequence sequence;

    public MaterialShowcaseView(Context context) {
        super(context);
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Forgets every sequence that has fired, so each shows again. */
    public static void resetAll(Context context) {
        prefs(context).edit().clear().apply();
    }

    public CharSequence getContentText() {
        return contentText;
    }

    public View getTarget() {
        return target;
    }

    void show(Activity activity, MaterialShowcaseSequence sequence) {
        this.sequence = sequence;
        setBackgroundColor(Color.argb(200, 0, 0, 0));
        setClickable(true);
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        TextView text = new TextView(getContext());
        text.setTextColor(Color.WHITE);
        text.setText(contentText);
        box.addView(text);
        Button dismiss = new Button(getContext());
        dismiss.setText(dismissText);
        dismiss.setOnClickListener(v -> dismiss(true));
        box.addView(dismiss);
        if (skipText != null) {
            Button skip = new Button(getContext());
            skip.setText(skipText);
            skip.setOnClickListener(v -> dismiss(false));
            box.addView(skip);
        }
        addView(box, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (dismissOnTouch) setOnClickListener(v -> dismiss(true));
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void dismiss(boolean next) {
        ((ViewGroup) getParent()).removeView(this);
        if (next) sequence.showNext(); else sequence.skip();
    }

    public static class Builder {
        private final Activity activity;
        private final MaterialShowcaseView view;

        public Builder(Activity activity) {
            this.activity = activity;
            this.view = new MaterialShowcaseView(activity);
        }

        /**
         * The target is only stored and handed back by getTarget; show never reads it to place the
         * overlay, while the library positions its highlight over this view.
         */
        public Builder setTarget(View target) {
            view.target = target;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            view.contentText = text;
            return this;
        }

        public Builder setContentText(int resId) {
            return setContentText(activity.getString(resId));
        }

        public Builder setDismissText(CharSequence text) {
            view.dismissText = text;
            return this;
        }

        public Builder setDismissText(int resId) {
            return setDismissText(activity.getString(resId));
        }

        public Builder setSkipText(CharSequence text) {
            view.skipText = text;
            return this;
        }

        public Builder setSkipText(int resId) {
            return setSkipText(activity.getString(resId));
        }

        public Builder setDismissOnTouch(boolean dismissOnTouch) {
            view.dismissOnTouch = dismissOnTouch;
            return this;
        }

        /**
         * Returns the builder unchanged in this stub, whereas the library's builder switches the
         * highlight to a rectangle; nothing here reads a shape.
         */
        public Builder withRectangleShape() {
            return this;
        }

        public MaterialShowcaseView build() {
            return view;
        }
    }
}

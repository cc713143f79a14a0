/*
 * Builds property-animator sets for the app's views: scale, fade, elevation (translationZ),
 * rotation and slide. Most animators get only an end value, so ObjectAnimator starts from whatever
 * the property holds when the animator starts, and repeated calls build on the view's current
 * state. Every method except FadeInFadeOut returns an AnimatorSet that has not been started, and
 * the caller must start it. FadeInFadeOut starts its own set and also switches the visibility of
 * the two views.
 */
package com.valvidex.verbMate.helpers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public class Animations {



    /**
     * Runs in two phases of 500 ms each, about 1 s in total. First the text bounces up to double
     * size while fading in over the first 250 ms. Then it bounces down to half size while fading
     * out.
     */
    public static AnimatorSet bounceAnimation(TextView textView) {
        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(textView, "scaleX", 2f);
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(textView, "scaleY", 2f);
        scaleDownX.setInterpolator(new BounceInterpolator());
        scaleDownY.setInterpolator(new BounceInterpolator());
        scaleDownX.setDuration(500);
        scaleDownY.setDuration(500);
        //Fade
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(textView, "alpha", 1f);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(textView, "alpha", 0f);
        fadeIn.setDuration(250);
        fadeOut.setDuration(250);
        //bounce down to half size
        ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(textView, "scaleX", 0.5f);
        ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(textView, "scaleY", 0.5f);
        scaleUpX.setInterpolator(new BounceInterpolator());
        scaleUpY.setInterpolator(new BounceInterpolator());
        scaleUpX.setDuration(500);
        scaleUpY.setDuration(500);

        //Scale set
        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.play(scaleDownX).with(scaleDownY).with(fadeIn);
        // The second phase is tied to the end of scaleDownY, so the 0.5 scale starts only after
        // the first 500 ms bounce. Every Builder call here refers to scaleUpX, so fadeOut runs
        // with the shrink and not with the first phase.
        scaleDown.play(scaleUpX).with(scaleUpY).after(scaleDownY).with(fadeOut);
        return scaleDown;
    }

    /**
     * Runs the flip, the lift and the horizontal scale together for 250 ms. rotationY is the
     * absolute angle to end at. noZeroScaleX picks the final scaleX: 1 keeps full width, otherwise
     * it shrinks to 0.1. The anticipate interpolator pulls back slightly before moving.
     */
    public static AnimatorSet bookAnimationDrillStart(ImageView bookImage,float rotationY, boolean noZeroScaleX) {
        // clearAnimation affects legacy view Animations only, not property animators.
        bookImage.clearAnimation();
        ObjectAnimator dismisScaleX;
        //Scale
            dismisScaleX = ObjectAnimator.ofFloat(bookImage, "scaleX", (noZeroScaleX)? 1f:0.1f);
            dismisScaleX.setInterpolator(new AnticipateInterpolator());
            dismisScaleX.setDuration(250);
        //Elevate
        ObjectAnimator liftTranslantionZ = ObjectAnimator.ofFloat(bookImage, "translationZ", 5f);
        liftTranslantionZ.setInterpolator(new OvershootInterpolator());
        liftTranslantionZ.setDuration(250);
        //Rotate
        ObjectAnimator cardFlip = ObjectAnimator.ofFloat(bookImage, "rotationY", rotationY);
        cardFlip.setInterpolator(new AccelerateDecelerateInterpolator());
        cardFlip.setDuration(250);
        //Scale set
        AnimatorSet liftAndDilate = new AnimatorSet();
        liftAndDilate.play(liftTranslantionZ).with(cardFlip).with(dismisScaleX);
        return liftAndDilate;
    }

    /**
     * this animation makes a view elevate and grow slightly in size.
     */
    public static AnimatorSet fastBounceElevate(ConstraintLayout constraintLayout) {
        //bounce
        ObjectAnimator hScaleX = ObjectAnimator.ofFloat(constraintLayout, "scaleX", 1.1F);
        ObjectAnimator hScaleY = ObjectAnimator.ofFloat(constraintLayout, "scaleY", 1.1F);
        hScaleX.setInterpolator(new OvershootInterpolator());
        hScaleY.setInterpolator(new OvershootInterpolator());
        hScaleX.setDuration(250);
        hScaleY.setDuration(250);
        //elevate
        ObjectAnimator liftTranslantionZ = ObjectAnimator.ofFloat(constraintLayout, "translationZ", 10f);
        liftTranslantionZ.setInterpolator(new OvershootInterpolator());
        liftTranslantionZ.setDuration(250);
        //Grow and Elevate
        AnimatorSet scale = new AnimatorSet();
        // Scaling to 1.1 and lifting to translationZ 10 share one 250 ms overshoot, so the view
        // passes both targets slightly before settling.
        scale.play(hScaleX).with(hScaleY).with(liftTranslantionZ);
        return scale;
    }

    /**
     * Lifts and grows the view for 250 ms, then slides it right by its own width for another 250
     * ms. The width is read when the set is built, so a view that has not been laid out yet
     * reports 0 and the slide does not move it. translationX is an absolute target, so replaying
     * the set does not push the view further.
     */
    public static AnimatorSet switchBetweenRecyclerView(View practiceSetsRecyclerView, boolean isVisible) {
        // Elevate slightly before sliding
        //dilate
        ObjectAnimator dismisTranslantionX = ObjectAnimator.ofFloat(practiceSetsRecyclerView, "translationX", practiceSetsRecyclerView.getWidth());
        ObjectAnimator hScaleX = ObjectAnimator.ofFloat(practiceSetsRecyclerView, "scaleX", 1.1f);
        ObjectAnimator hScaleY = ObjectAnimator.ofFloat(practiceSetsRecyclerView, "scaleY", 1.1f);
        ObjectAnimator liftTranslantionZ = ObjectAnimator.ofFloat(practiceSetsRecyclerView, "translationZ", 5f);
        hScaleX.setInterpolator(new OvershootInterpolator());
        hScaleY.setInterpolator(new OvershootInterpolator());
        hScaleX.setDuration(250);
        hScaleY.setDuration(250);
        liftTranslantionZ.setInterpolator(new OvershootInterpolator());
        liftTranslantionZ.setDuration(250);
        dismisTranslantionX.setInterpolator(new AccelerateInterpolator());
        dismisTranslantionX.setDuration(250);
        //Scale set
        AnimatorSet liftAndDilate = new AnimatorSet();
        liftAndDilate.play(hScaleX).with(hScaleY).with(liftTranslantionZ);
        // The slide is chained after hScaleY, which runs alongside hScaleX and the lift, so it
        // starts once the 250 ms grow has finished.
        liftAndDilate.play(dismisTranslantionX).after(hScaleY);
        return liftAndDilate;
    }

    /**
     * Cross-fades from one view to another over 250 ms and starts at once. Either view may be
     * null, so the call can also only fade one view in or only fade one out. `to` becomes VISIBLE
     * when the set starts, and `from` becomes GONE when it ends, so it no longer takes up layout
     * space.
     */
    public  static void FadeInFadeOut(View from, View to) {
        ObjectAnimator fadeIn = null;
        ObjectAnimator fadeOut = null;

        if (to != null) {
            // Explicit start values reset alpha to 0 (or to 1 for the fade-out), so each fade runs
            // its full range whatever the view's current alpha is.
            fadeIn = ObjectAnimator.ofFloat(to, "alpha", 0f, 1f);
            fadeIn.setDuration(250).setInterpolator(new DecelerateInterpolator());
        }

        if (from != null) {
            fadeOut = ObjectAnimator.ofFloat(from, "alpha", 1f, 0f);
            fadeOut.setDuration(250).setInterpolator(new DecelerateInterpolator());
        }

        AnimatorSet fadeSet = new AnimatorSet();
        View finalTo = to;
        View finalFrom = from;
        fadeSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The view is made visible at the start, otherwise a GONE or INVISIBLE view would
                // fade in without being seen.
                if (finalTo != null) {
                    finalTo.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (finalFrom != null) {
                    finalFrom.setVisibility(View.GONE);
                }
            }
        });

        // Plays only the animators that were built. For example, FadeInFadeOut(null, card) plays
        // just the fade-in and hides nothing at the end.
        if (from != null && to != null) {
            fadeSet.play(fadeIn).with(fadeOut);
        } else if (from == null) {
            fadeSet.play(fadeIn);
        } else {
            fadeSet.play(fadeOut);
        }

        fadeSet.start();
    }
}

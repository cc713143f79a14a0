package com.valvidex.verbMate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.valvidex.verbMate.activities.MainActivity;
import com.valvidex.verbMate.activities.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Starts the app as a user does: the launcher splash fills the verb database and opens MainActivity. */
public final class AppStart {

    private AppStart() {
    }

    public static MainActivity startApp() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = waitForStartedActivity(splash, 60_000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Opens the activity that the given one started last, as Android would. */
    public static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup();
    }

    /** Runs the main looper in step with real time (background tasks and timers) until {@code from} starts an activity. */
    public static Intent waitForStartedActivity(Activity from, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            idle(50);
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) return next;
        }
        fail("no activity was started");
        return null;
    }

    /** Lets background work run for the given real time and runs what it posted to the main thread. */
    public static void idle(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}

package com.valvidex.verbMate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.valvidex.verbMate.activities.MainActivity;
import com.valvidex.verbMate.activities.SplashActivity;
import com.valvidex.verbMate.roomAndViewModel.VerbViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashFillsTheDatabaseAndTheVerbBookShowsAVerbWithItsTenseGroup() {
        MainActivity main = AppStart.startApp();

        VerbViewModel verbs = ViewModelProviders.of(main).get(VerbViewModel.class);
        assertEquals("almuerzo", verbs.getVerb("almorzar").getVerbTenses().get(3));
        assertEquals("produzco", verbs.getVerb("producir").getVerbTenses().get(3));

        main.findViewById(R.id.main_book_button).performClick();
        String book = ((TextView) main.findViewById(R.id.main_verb_book)).getText().toString();
        String[] lines = book.split("\n");
        assertNotNull(book, verbs.getVerb(lines[0]));
        assertTrue(book, lines.length > 5 && lines[3].startsWith("El ") && lines[5].contains(": "));
    }

    @Test
    public void aSplashPausedAndResumedWhileLoadingOpensTheMainScreenOnce() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.pause().resume();
        Intent next = AppStart.waitForStartedActivity(splash.get(), 60_000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        AppStart.idle(500);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}

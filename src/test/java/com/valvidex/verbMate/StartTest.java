package com.valvidex.verbMate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.valvidex.verbMate.activities.MainActivity;
import com.valvidex.verbMate.roomAndViewModel.VerbViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}

package com.valvidex.verbMate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.valvidex.verbMate.helpers.MyTextReaderHelper;
import com.valvidex.verbMate.helpers.VerbTenseGenerator;
import com.valvidex.verbMate.roomAndViewModel.Verb;
import com.valvidex.verbMate.roomAndViewModel.Verbs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/** The irregular verbs' asset files, read by Verbs as the splash does. */
@RunWith(RobolectricTestRunner.class)
public class VerbDataTest {

    private static final String[] TRANSLATION_KEYS = {"en", "ar", "zh", "fr", "de", "hi", "ja", "ko", "pt", "ru"};

    @Test
    public void everyVerbFileLoadsWithItsInfinitiveAllSlotsAndTranslations() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        HashMap<String, Verb> verbs = Verbs.getVerbsBasicList();
        String[] files = context.getAssets().list("");
        int count = 0;
        for (String file : files) {
            if (!file.endsWith(".txt")) continue;
            count++;
            ArrayList<String> lines = new MyTextReaderHelper(context).readLine(file);
            assertEquals(file, 109, lines.size());
            Verb verb = verbs.get(lines.get(0));
            assertNotNull(file, verb);
            assertTrue(file, verb.isIrregular());
            for (int slot = 0; slot <= 60; slot++) {
                String form = verb.getVerbTenses().get(slot);
                assertTrue(file + " slot " + slot, form != null && !form.isEmpty());
            }
            for (String key : TRANSLATION_KEYS) {
                String translation = verb.getTranslations().get(key);
                assertTrue(file + " " + key, translation != null && !translation.isEmpty());
            }
        }
        assertEquals(158, count);
        assertEquals("aparecer", verbs.get("aparecer").getVerbTenses().get(0));
        assertEquals("frío", verbs.get("freír").getVerbTenses().get(3));
        assertEquals("soy", verbs.get("ser").getVerbTenses().get(3));
    }

    @Test
    public void generatedNosotrosSubjunctivesAccentTheStemsOwnVowel() {
        HashMap<String, Verb> verbs = Verbs.getVerbsBasicList();
        assertEquals("habláramos", verbs.get("hablar").getVerbTenses().get(42));
        assertEquals("comiéramos", verbs.get("comer").getVerbTenses().get(42));
        assertEquals("habláremos", verbs.get("hablar").getVerbTenses().get(48));
        assertEquals("comiéremos", verbs.get("comer").getVerbTenses().get(48));
    }

    @Test
    public void aReflexiveInfinitiveLosesItsSeBeforeTheFutureConditionalAndVosotrosImperativeEndings() {
        Verb verb = VerbTenseGenerator.verbTenseGenerator(new Verb("lavarse", "en", "to wash oneself", false, true));
        assertEquals("lavaría", verb.getVerbTenses().get(21));
        assertEquals("lavaré", verb.getVerbTenses().get(27));
        assertEquals("lavad", verb.getVerbTenses().get(54));
    }
}

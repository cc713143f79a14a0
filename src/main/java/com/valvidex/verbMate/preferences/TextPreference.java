/*
 * Shows a stored text value like an EditTextPreference but ignores clicks, so its edit dialog
 * never opens.
 */
package com.valvidex.verbMate.preferences;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.EditTextPreference;

/**
 * An {@link EditTextPreference} that does nothing when clicked.
 */
@SuppressWarnings({"UnusedDeclaration", "PMD.UnusedPrivateMethod"})
public class TextPreference extends EditTextPreference {
    public TextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setDialogLayoutResource(int dialogLayoutResId) {
        super.setDialogLayoutResource(dialogLayoutResId);
    }

    // Empty body replaces the dialog preference's click handling, which would otherwise open the
    // edit dialog.
    @Override
    protected void onClick() {
        //doesnt do anything
    }
}

/*
 * Shows a dialog with a number picker ranging 0 to 60 and passes the chosen value to a listener
 * when Save is pressed, while Cancel only dismisses it. The listener is either set through
 * setValueChangeListener after the context constructor, or, after the system recreates the
 * fragment with the no-argument constructor, taken from the target fragment.
 */
package com.valvidex.verbMate.preferences;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.valvidex.verbMate.R;

public class DialogNumberPickerFragment extends DialogFragment {

    private Context mContext;
    private NumberPicker.OnValueChangeListener valueChangeListener;

    /**
     * Used by the system when it recreates the fragment; the dialog is then built on the activity
     * and reports to the target fragment.
     */
    public DialogNumberPickerFragment() {
    }

    public DialogNumberPickerFragment(Context context) {
        mContext = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null context marks the recreated case; the target fragment must implement
        // OnValueChangeListener or the cast throws ClassCastException.
        if (mContext == null) {
            mContext = getActivity();
            valueChangeListener = (NumberPicker.OnValueChangeListener) getTargetFragment();
        }

        final NumberPicker numberPicker = new NumberPicker(getActivity());
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(60);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(getString(R.string.ad_choose_value));
        builder.setMessage(getString(R.string.ad_choose_value_picker));
        // Intermediate picker moves are not tracked, so the final value is passed as both old and
        // new value.
        builder.setPositiveButton(R.string.dialog_save, (dialog, which) -> {

            // confirm changes
            valueChangeListener.onValueChange(numberPicker, numberPicker.getValue(), numberPicker.getValue());
        });

        builder.setNegativeButton(R.string.dialog_cancel, (dialog, which) -> {
            dismiss();
        });

        builder.setView(numberPicker);

        return builder.create();
    }

    public NumberPicker.OnValueChangeListener getValueChangeListener() {
        return valueChangeListener;
    }

    public void setValueChangeListener(NumberPicker.OnValueChangeListener valueChangeListener) {
        this.valueChangeListener = valueChangeListener;
    }
}

/*
 * Builds two AlertDialogs that can close the given activity: a yes/no exit confirmation and an
 * OK-only notice that shows a conjugation id. Both are returned without being shown, so the caller
 * must call show().
 */
package com.valvidex.verbMate.helpers;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.valvidex.verbMate.R;

public class ExitingDialog {
    public static AlertDialog alertDialog(Context context, Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.ad_message))
                .setPositiveButton(context.getString(R.string.ad_yes), (dialog, which) -> activity.finish())
                .setNegativeButton(context.getString(R.string.ad_no), (dialog, which) -> {/*DO NOTHING*/});

       return builder.create();
    }

    public static AlertDialog verbNotFound(Context context, Activity activity, int conjugationId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.ad_exiting_title));
        // The id fills the format argument of ad_exiting_msg, and pressing OK finishes the
        // activity.
        builder.setMessage(context.getString(R.string.ad_exiting_msg,conjugationId))
                .setPositiveButton(context.getString(R.string.ad_ok), (dialog, which) -> activity.finish());
        return builder.create();
    }
}

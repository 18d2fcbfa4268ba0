/*
 * Exit button handler that dismisses the dialog, finishes the activity, then ends the whole
 * process with System.exit(0), so no background thread outlives it.
 */
package com.ralberen.livetv;

import android.content.DialogInterface;

final class ExitAppClickListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        activity.finish();
        System.exit(0);
    }

    ExitAppClickListener(final MainActivity activity) {
        super();
        this.activity = activity;
    }
}

/*
 * Dialog button handler that dismisses the dialog and finishes the activity without ending the
 * process, so other components and threads keep running.
 */
package com.ralberen.livetv;

import android.content.DialogInterface;

final class ExitDialogClickListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }

    ExitDialogClickListener(final MainActivity activity) {
        super();
        this.activity = activity;
    }
}

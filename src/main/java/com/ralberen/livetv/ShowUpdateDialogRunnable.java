/*
 * Shows a cancelable, indeterminate progress dialog while channels download, stored in the
 * activity's progressDialog field so DismissUpdateDialogRunnable can close it later.
 */
package com.ralberen.livetv;

import android.app.ProgressDialog;

final class ShowUpdateDialogRunnable implements Runnable {

    final MainActivity activity;

    @Override
    public final void run() {
        // Nothing is shown unless activity.resumed is set.
        if (activity.resumed) {
            // An older dialog still on screen is closed first, so only one update dialog is
            // tracked and none is left without a reference.
            if (activity.progressDialog != null
                    && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            activity.progressDialog = new ProgressDialog(activity);
            activity.progressDialog.setTitle("Updating!!! Please Wait...");
            activity.progressDialog
                    .setMessage("Downloading Latest TV Channels...!");
            activity.progressDialog.setCancelable(true);
            activity.progressDialog.setIndeterminate(true);
            activity.progressDialog.show();
        }
    }

    ShowUpdateDialogRunnable(final MainActivity activity) {
        super();
        this.activity = activity;
    }
}

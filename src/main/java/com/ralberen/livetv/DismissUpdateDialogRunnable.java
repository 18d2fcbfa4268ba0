/*
 * Dismisses the activity's shared progressDialog; the null and isShowing checks let it run when no
 * dialog was created or it is already closed.
 */
package com.ralberen.livetv;

final class DismissUpdateDialogRunnable implements Runnable {

    final MainActivity activity;

    @Override
    public final void run() {
        if (activity.progressDialog != null
                && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    DismissUpdateDialogRunnable(final MainActivity activity) {
        super();
        this.activity = activity;
    }
}

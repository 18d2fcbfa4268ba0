/*
 * Carries the UpdateInfo fixed at construction to the UI thread and passes it to
 * MainActivity.showUpdateDialog.
 */
package com.ralberen.livetv;

import com.ralberen.livetv.update.UpdateInfo;

final class ResultRunnable implements Runnable {
    final UpdateThread updateThread;
    private final UpdateInfo result;

    ResultRunnable(final UpdateThread updateThread,final UpdateInfo result) {
        super();
        this.updateThread = updateThread;
        this.result=result;
    }
    public final void run() {
        this.updateThread.activity.showUpdateDialog(result);
    }
}

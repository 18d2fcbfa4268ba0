/*
 * Dialog button handler that cancels its dialog rather than dismissing it, so any cancel listener
 * registered on that dialog also runs.
 */
package com.ralberen.livetv;

import android.content.DialogInterface;

final class DialogCancelClickListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.cancel();
    }

    DialogCancelClickListener(final MainActivity activity) {
        super();
        this.activity = activity;
    }
}

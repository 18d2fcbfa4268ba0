/*
 * Dialog button handler that opens the version URL carried by an UpdateInfo in whichever app
 * handles ACTION_VIEW for that URI.
 */
package com.ralberen.livetv;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ralberen.livetv.update.UpdateInfo;

final class OpenUrlClickListener implements DialogInterface.OnClickListener {

    final MainActivity activity;
    private final UpdateInfo source;

    @Override
    public final void onClick(DialogInterface dialog, int selected) {
        // The URL is read at click time from the UpdateInfo given to the constructor; with no
        // catch here, a missing handler lets ActivityNotFoundException propagate.
        Uri uri = Uri.parse(this.source.getVersionUrl());
        Intent goToUrl = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(goToUrl);
    }

    OpenUrlClickListener(final MainActivity activity, final UpdateInfo source) {
        super();
        this.activity = activity;
        this.source = source;
    }
}

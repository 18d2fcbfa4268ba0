package com.ralberen.livetv;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class RateAppClickListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int selected) {
        dialog.dismiss();

        Uri uri = Uri.parse("market://details?id="
                + activity.getBaseContext().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(goToMarket);
        } catch (Exception e) {
        }
        // markRated runs even when no store app could be opened, because the failure above is
        // swallowed.
        activity.markRated();
    }

    RateAppClickListener(final MainActivity activity) {
        super();
        this.activity = activity;
    }
}

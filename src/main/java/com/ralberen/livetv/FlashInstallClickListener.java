package com.ralberen.livetv;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

final class FlashInstallClickListener implements DialogInterface.OnClickListener {

    final FlashPlayer player;

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        try {
            // Opens the store page for the Flash player with request code 101. A toast is shown if
            // no app handles the market link.
            this.player.startActivityForResult(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.adobe.flashplayer")), 101);
        } catch (final Exception e) {
            Toast.makeText(this.player, "Could not Install Flash Player", Toast.LENGTH_LONG).show();
        }
    }

    FlashInstallClickListener(final FlashPlayer player) {
        super();
        this.player = player;
    }
}

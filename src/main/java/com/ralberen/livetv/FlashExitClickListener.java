/*
 * Dialog button handler that closes the FlashPlayer activity through finish(); neither the dialog
 * nor the button index is consulted.
 */
package com.ralberen.livetv;

import android.content.DialogInterface;

final class FlashExitClickListener implements DialogInterface.OnClickListener {

    final FlashPlayer player;

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        this.player.finish();
    }

    FlashExitClickListener(final FlashPlayer player) {
        super();
        this.player = player;
    }
}

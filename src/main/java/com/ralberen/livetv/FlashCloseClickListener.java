/*
 * Dialog button handler that finishes the FlashPlayer activity, ignoring both the dialog argument
 * and which button was pressed.
 */
package com.ralberen.livetv;

import android.content.DialogInterface;

final class FlashCloseClickListener implements DialogInterface.OnClickListener {

    final FlashPlayer player;

    @Override
    public final void onClick(final DialogInterface dialog, final int id) {
        player.finish();
    }

    FlashCloseClickListener(final FlashPlayer player) {
        super();
        this.player = player;
    }
}

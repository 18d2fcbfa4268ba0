/*
 * Dialog button handler for the retry choice that asks FlashPlayer to load its stream again
 * through loadStream, leaving the player activity open.
 */
package com.ralberen.livetv;

import android.content.DialogInterface;

final class FlashRetryClickListener implements DialogInterface.OnClickListener {

    final FlashPlayer player;

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        this.player.loadStream();
    }

    FlashRetryClickListener(final FlashPlayer player) {
        super();
        this.player = player;
    }
}

/*
 * Handles player errors by checking connectivity and then posting either the broken-link dialog or
 * the no-network dialog to the UI thread.
 */
package com.ralberen.livetv;

import android.media.MediaPlayer;

final class ErrorListener implements MediaPlayer.OnErrorListener {
    final PlayerActivity player;

    ErrorListener(PlayerActivity player) {
        this.player = player;
    }

    public final boolean onError(MediaPlayer mp, int what, int extra) {
        if (AppUtils.isNetworkAvailable(this.player)) {
            this.player.runOnUiThread(new ErrorPlayRunnable(this));
        } else {
            this.player.runOnUiThread(new NoNetworkRunnable(this));
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // OnCompletionListener.
        return true;
    }
}

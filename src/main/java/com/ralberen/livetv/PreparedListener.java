/*
 * Hides the spinner once a non-http stream is prepared. For http streams the watchdog hides it
 * instead, when the position advances.
 */
package com.ralberen.livetv;

import android.media.MediaPlayer;

final class PreparedListener implements MediaPlayer.OnPreparedListener {
	final PlayerActivity player;

	PreparedListener(PlayerActivity player) {
		this.player = player;
	}

	public final void onPrepared(MediaPlayer mp) {
		if (!player.isHttpStream) {
			player.hideProgress();
		}
	}
}

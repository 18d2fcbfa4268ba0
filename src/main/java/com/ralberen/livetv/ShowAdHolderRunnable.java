/*
 * Makes the player's ad container visible on the UI thread. onCreate posts it only when the
 * "isShowAd" extra is true and the container is not already visible.
 */
package com.ralberen.livetv;

import android.view.View;

import com.letsfriend.livetv2g.R;

final class ShowAdHolderRunnable implements Runnable {
	final PlayerActivity player;

	ShowAdHolderRunnable(PlayerActivity player) {
		this.player = player;
	}

	public final void run() {
		View adContainer = player
				.findViewById(R.id.in_mobi_adHolder);
		if (adContainer != null) {
			adContainer.setVisibility(View.VISIBLE);
		}
	}
}

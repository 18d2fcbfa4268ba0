/*
 * Shows a toast about UpdateThread's outcome, but only while MainActivity.resumed is true. changed
 * means a download was attempted, and downloaded means new data parsed. Online, with either no
 * download attempted or a successful one, gives the success toast. Offline gives "No Network".
 * Online with a failed download gives the retry toast.
 */
package com.ralberen.livetv;

import android.widget.Toast;

import io.vov.vitamio.videoview.SettingsUtlity;

final class UpdateToastRunnable implements Runnable {
	final UpdateThread updateThread;
	private final boolean changed;
	private final boolean downloaded;

	UpdateToastRunnable(UpdateThread updateThread, boolean changed, boolean downloaded) {
		this.updateThread = updateThread;
		this.changed = changed;
		this.downloaded = downloaded;
	}

	public final void run() {
		// resumed is checked when this runs on the UI thread, not when it was posted.
		if (updateThread.activity.resumed) {
			if (SettingsUtlity.isOnline(updateThread.activity)
					&& (!changed || downloaded)) {
				Toast.makeText(updateThread.activity,
						"Updated to Latest TV Channels!, Get all Live Events in 3rd TAB"
						, Toast.LENGTH_LONG).show();
			} else if (!SettingsUtlity.isOnline(updateThread.activity)) {
				Toast.makeText(updateThread.activity,
						"No Network", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(updateThread.activity,
						"Could not update the links, Please retry",
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}

/*
 * Replaces the all-sports adapter's channel list, then filters with an empty string so the shown
 * list resets to the new data.
 */
package com.ralberen.livetv;

import java.util.ArrayList;

final class UpdateTabListRunnable implements Runnable {

    final MainActivity activity;
    private final ArrayList channels;

    @Override
    public final void run() {
        activity.allSportsAdapter.setChannels(this.channels);
        activity.allSportsAdapter.getFilter().filter("");
    }

    UpdateTabListRunnable(final MainActivity activity, final ArrayList channels) {
        super();
        this.activity = activity;
        this.channels = channels;
    }
}

/*
 * Pushes a newly built channel list and category groups into the activity's search and category
 * adapters in one step.
 */
package com.ralberen.livetv;

import java.util.ArrayList;

import com.ralberen.livetv.support.ChannelGroup;

final class UpdateChannelListsRunnable implements Runnable {

    final MainActivity activity;
    private final ArrayList channels;
    private final ChannelGroup[] groups;

    @Override
    public final void run() {
        activity.searchAdapter.setChannels(this.channels);
        // Reapplies the text currently in the search box, so the new list appears already filtered
        // instead of reset to all channels.
        activity.searchAdapter.getFilter().filter(
                activity.searchBox.getText().toString());
        // The category adapter is refreshed explicitly with notifyDataSetChanged after its groups
        // are replaced.
        activity.categoryAdapter.setCategories(this.groups);
        activity.categoryAdapter.notifyDataSetChanged();
    }

    UpdateChannelListsRunnable(final MainActivity activity, final ArrayList channels,
                               final ChannelGroup[] groups) {
        super();
        this.activity = activity;
        this.channels = channels;
        this.groups = groups;
    }
}

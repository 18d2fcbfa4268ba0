/*
 * Filters a ChannelAdapter's full channel list by a case-insensitive substring of the channel name
 * in performFiltering, then hands the matches to the adapter's items field and refreshes it in
 * publishResults.
 */
package com.ralberen.livetv;

import android.text.TextUtils;
import android.widget.Filter;

import java.util.ArrayList;

final class ChannelFilter extends Filter {
    final ChannelAdapter adapter;

    @Override
    protected final FilterResults performFiltering(CharSequence constraint) {
        // Trimming and lowercasing here, plus lowercasing each name below, lets " Sports " become
        // "sports" and match a channel named "SPORTS TV".
        String query = constraint.toString().trim().toLowerCase();
        ArrayList<ChannelItem> channels = adapter.channels;
        FilterResults filterResult = new FilterResults();
        // An empty or all-whitespace query passes the whole channels list through as the same list
        // object.
        if (TextUtils.isEmpty(query)) {
            filterResult.values = channels;
            filterResult.count = channels.size();
        } else {
            ArrayList<ChannelItem> filteredList = new ArrayList<ChannelItem>();
            for (int i = 0; i < channels.size(); i++) {
                ChannelItem channel = channels.get(i);
                // Null entries and channels with no name are skipped, never matched.
                if (channel != null && (channel.getName() != null))
                    if (channel.getName().toLowerCase()
                            .contains(query)) {
                        filteredList.add(channel);
                    }
            }
            filterResult.values = filteredList;
            filterResult.count = filteredList.size();
        }
        return filterResult;
    }

    @Override
    protected final void publishResults(CharSequence constraint, FilterResults results) {
        try {
            // Only items changes; adapter.channels stays the unfiltered source for later queries.
            adapter.items = (ArrayList<ChannelItem>) results.values;
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    ChannelFilter(final ChannelAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}

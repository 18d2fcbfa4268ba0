/*
 * Adapter for the channel list that keeps two lists. items holds the ChannelGroup rows that are
 * counted and drawn, while channels only feeds getChannelCount. The base ArrayAdapter gets a null
 * list, so count, items and views all come from the overrides here. filtered tells
 * AppUtils.onItemClicked which screen a tap opens. Filtering goes through a ChannelFilter created
 * on first use.
 */
package com.ralberen.livetv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.letsfriend.livetv2g.R;
import com.ralberen.livetv.support.ChannelGroup;

import java.util.ArrayList;
import java.util.List;

public final class ChannelAdapter extends ArrayAdapter {
	ArrayList channels;
	ArrayList items;
	private ChannelFilter filter;
	private boolean filtered;
	private LayoutInflater inflater;

	public final ChannelGroup getItemAt(int index) {
		return (ChannelGroup) items.get(index);
	}
	/**
	 * A null argument keeps the current list, so channels stays non-null after construction.
	 */
	public final void setChannels(ArrayList channels) {
		if (channels != null)
			this.channels = channels;
	}
	public final boolean isFiltered() {
		return filtered;
	}
	public final int getChannelCount() {
		return channels != null ? channels.size() : 0;
	}
	/**
	 * Counts the displayed items, not channels. The two sizes can differ.
	 */
	public final int getCount() {
		return items.size();
	}
	/**
	 * One filter is created on the first call and reused after that.
	 */
	public final Filter getFilter() {
		if (this.filter == null) {
			this.filter = new ChannelFilter(this);
		}
		return this.filter;
	}
	public final Object getItem(int position) {
		return getItemAt(position);
	}
	/**
	 * Reuses convertView when given one. When the group or its name is null, the row's text is
	 * left as it was.
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = this.inflater.inflate(R.layout.list_element,
					parent, false);
		}
		TextView textView = (TextView) view.findViewById(R.id.txt_view_name);
		ChannelGroup group = getItemAt(position);
		if (group != null && group.getName() != null) {
			textView.setText(group.getName());
		}
		return view;
	}

	public ChannelAdapter(Context context) {
		super(context, R.layout.list_element, android.R.id.text1,
				(List) null);
		this.inflater = LayoutInflater.from(context);
		this.channels = new ArrayList();
		this.items = new ArrayList();
	}
}

package com.ralberen.livetv;

import com.ralberen.livetv.support.ChannelGroup;

import java.util.ArrayList;

/**
 * A channel: a group named by its title whose items are its stream links.
 */
public final class ChannelItem extends ChannelGroup {
	private final boolean selectable;

	public ChannelItem(ArrayList links, String title, boolean selectable) {
		super(title, links);
		this.selectable = selectable;
	}

	public final String getTitle() {
		return getName();
	}

	public final boolean isSelectable() {
		return selectable;
	}
}

package com.ralberen.livetv.support;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A named list; getItems and getChannels hand out the same list.
 */
public class ChannelGroup implements Serializable {
	private final String name;
	private final ArrayList items;

	public ChannelGroup(String name, ArrayList items) {
		this.name = name;
		this.items = items;
	}

	public final String getName() {
		return name;
	}

	public final ArrayList getItems() {
		return items;
	}

	public final ArrayList getChannels() {
		return items;
	}
}

/*
 * Immutable pair of a link's display name and its URL, serializable along with the ChannelGroup
 * item lists that hold it.
 */
package com.ralberen.livetv.support;

import java.io.Serializable;

/**
 * One named stream URL of a channel.
 */
public final class StreamLink implements Serializable {
	private final String name;
	private final String url;

	public StreamLink(String name, String url) {
		this.name = name;
		this.url = url;
	}

	public final String getName() {
		return name;
	}

	public final String getUrl() {
		return url;
	}
}

package io.vov.vitamio.videoview;

import java.util.Map;

/**
 * A stream URL and the request headers to send with it.
 */
public final class URLObj {
	private final String url;
	private final Map<String, String> headers;

	URLObj(String url, Map<String, String> headers) {
		this.url = url;
		this.headers = headers;
	}

	public final String getUrl() {
		return url;
	}

	public final Map<String, String> getHeaders() {
		return headers;
	}
}

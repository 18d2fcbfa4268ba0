/*
 * Checks how SettingsUtlity turns a stored link into something playable: getUrlObj splits a link
 * into its URL and request headers, and toPlayableUrl rewrites mmsh links to http.
 */
package io.vov.vitamio.videoview;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class SettingsUtlityTest {

	@Test
	public void linksSplitIntoUrlAndHeaders() {
		// The expected values show the spaces and the t= prefix dropped, with headers split on &
		// and each at its first =, so the Referer keeps ?x=1.
		URLObj link = SettingsUtlity.getUrlObj(" t=http://tv/a|Referer=http://tv/?x=1&User-Agent=Player ");
		Map<String, String> headers = new HashMap<>();
		headers.put("Referer", "http://tv/?x=1");
		headers.put("User-Agent", "Player");
		assertEquals("http://tv/a", link.getUrl());
		assertEquals(headers, link.getHeaders());

		URLObj plain = SettingsUtlity.getUrlObj("http://tv/b");
		assertEquals("http://tv/b", plain.getUrl());
		assertEquals(Collections.emptyMap(), plain.getHeaders());
	}

	@Test
	public void mmshLinksPlayOverHttp() {
		assertEquals("http://tv/s", SettingsUtlity.toPlayableUrl(SettingsUtlity.clearUrl(" mMsH://tv/s ")));
		assertEquals("rtsp://tv/s", SettingsUtlity.toPlayableUrl("rtsp://tv/s"));
		assertEquals("MMSHtv", SettingsUtlity.toPlayableUrl("MMSHtv"));
	}
}

package io.vov.vitamio.videoview;

import android.content.Context;

import com.ralberen.livetv.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Prepares stream links for the player. A link may carry request headers after a '|', as
 * Name=Value pairs joined by '&', e.g. "http://host/live|User-Agent=Player&Referer=http://host/".
 */
public final class SettingsUtlity {

	public static boolean isOnline(Context context) {
		return AppUtils.isNetworkAvailable(context);
	}

	public static String clearUrl(String url) {
		return url.trim();
	}

	/**
	 * MMSH is MMS carried over HTTP, so an mmsh:// scheme, in any case, is played as http://.
	 * Anything else is returned as given.
	 */
	public static String toPlayableUrl(String url) {
		if (url.regionMatches(true, 0, "mmsh://", 0, 7)) {
			return "http://" + url.substring(7);
		}
		return url;
	}

	/**
	 * Drops a leading "t=" and splits the headers after the first '|' from the URL.
	 */
	public static URLObj getUrlObj(String link) {
		String url = link.trim();
		if (url.startsWith("t=")) {
			url = url.substring(2);
		}
		Map<String, String> headers = new HashMap<String, String>();
		int bar = url.indexOf('|');
		if (bar >= 0) {
			for (String pair : url.substring(bar + 1).split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					headers.put(pair.substring(0, eq), pair.substring(eq + 1));
				}
			}
			url = url.substring(0, bar);
		}
		return new URLObj(url, headers);
	}
}

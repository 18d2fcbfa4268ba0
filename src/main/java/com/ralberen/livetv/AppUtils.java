/*
 * Static helpers shared by the list screens and the player. extractStreamUrl drops the first four
 * slash-separated segments of a link and, through decodeHexPairs, uses the rest as the URL when it
 * decodes to a known stream scheme. onItemClicked sends a list tap to the player, a link-choice
 * screen, a flash screen or a category screen, depending on which adapter backs the list.
 * isNetworkAvailable and setVisibilityIfChanged serve the player's error and spinner handling. No
 * mutable state is kept.
 */
package com.ralberen.livetv;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.ralberen.livetv.support.CategoryAdapter;
import com.ralberen.livetv.support.ChannelGroup;
import com.ralberen.livetv.support.StreamLink;

import io.vov.vitamio.videoview.VideoViewDemo;

import java.util.ArrayList;

public final class AppUtils {
	/**
	 * Returns the input unchanged in three cases: it has fewer than four slashes, decoding throws
	 * (odd length or a non-hex digit), or the decoded text does not start with rtsp, rtmp, http or
	 * mmsh. Example: "a/b/c/d/XYZ" leaves "XYZ" after four cuts; 'X' is not a hex digit, so
	 * parseInt throws and the original string comes back.
	 */
	public static final String extractStreamUrl(String streamUrl) {
		String finalStreamUrl = streamUrl;
		String partialUrl = finalStreamUrl;
		// Each pass cuts everything up to and including the next slash. A fifth or later slash
		// stays in the part that gets decoded.
		for (int i = 0; i < 4; i++) {
			int slashIndex = partialUrl.indexOf('/');
			if (slashIndex == -1) {
				return finalStreamUrl;
			} else {
				partialUrl = partialUrl.substring(slashIndex + 1);
			}
		}
		String temp;
		try {
			temp = AppUtils.decodeHexPairs(partialUrl);
			temp = temp.trim();
			if ((temp.startsWith("rtsp")) || (temp.startsWith("rtmp"))
					|| (temp.startsWith("http")) || (temp.startsWith("mmsh")))
				finalStreamUrl = temp;
		} catch (Exception ex) {

		}
		return finalStreamUrl;
	};

	/**
	 * Starts the video activity with the URL under the "data" extra. A failure to start is
	 * swallowed, so the caller gets no signal.
	 */
	public static final void launchPlayer(final Context activity,
			final String streamUrl) {

		try {
			Intent intent = new Intent();
			intent.putExtra("ad1", "YOUR_AD_ID_1");
			intent.putExtra("ad2", "YOUR_AD_ID_2");
			intent.setClass(activity, VideoViewDemo.class);
			intent.putExtra("data", streamUrl);
			activity.startActivity(intent);

		} catch (Exception ex) {

		}
	}

	/**
	 * Does nothing for a null view. It calls setVisibility only when the value actually changes.
	 */
	public static void setVisibilityIfChanged(View view, int visibility) {
		if (view == null)
			return;
		if (view.getVisibility() != visibility)
			view.setVisibility(visibility);
	}

	public static void onItemClicked(final AdapterView parent, int position,
			final Context activity, boolean showAd) {
		try {
			Adapter listAdapter = parent.getAdapter();
			// An unfiltered group with exactly one link plays that link directly. A group with
			// several links opens MediaIntermediateScreen with the whole group, and an empty group
			// does nothing. A filtered adapter sends the first link's URL to FlashPlayer as
			// "match_name"; an empty group there throws, and the catch below swallows it.
			if (listAdapter instanceof ChannelAdapter) {
				ChannelAdapter adapter = (ChannelAdapter) listAdapter;
				ChannelGroup group = adapter.getItemAt(position);
				final Intent i = new Intent();
				if (!adapter.isFiltered()) {
					ArrayList items = group.getItems();
					if (items.size() == 1) {
						AppUtils.launchPlayer(activity, ((StreamLink) items
								.get(0)).getUrl().trim());
					} else if (items.size() > 0) {
						i.setClass(activity, MediaIntermediateScreen.class);
						i.putExtra("data", group);
						activity.startActivity(i);
					}
				} else {
					i.setClass(activity, FlashPlayer.class);
					i.putExtra("match_name", ((StreamLink) group.getItems().get(0)).getUrl());
					activity.startActivity(i);
				}
			} else if (listAdapter instanceof CategoryAdapter) {
				CategoryAdapter categoryAdapter = (CategoryAdapter) listAdapter;
				Intent i = new Intent();
				i.setClass(activity, CategoryActivity.class);
				i.putExtra("category_contents", categoryAdapter.getCategory(position));
				i.putExtra("isShowAd", showAd);
				activity.startActivity(i);
			}
		} catch (Exception ex) {
		}
	};

	/**
	 * True only when an active network exists and reports itself connected.
	 */
	public static boolean isNetworkAvailable(final Context activity) {
		ConnectivityManager cm = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

		return activeNetwork != null && activeNetwork.isConnected();
	}

	public static final String[] categoryNames = new String[] { "Movies",
			"HD Channels", "Music", "News", "Kids", "Sports", "Hindi", "Tamil",
			"Telugu", "Malayalam", "Kannada", "Marathi", "Bengali", "Punjabi",
			"Bhojpuri", "Oriya", "English", "Urdu", "Gujarati", "Knowledge",
			"Business", "Fashion", "Life Style", "International", "Devotional",
			"BollyWood Movies", "Hollywood Movies", "Miami TV", "Others" };
	/**
	 * Reads the input two hex digits at a time, and each pair becomes one char. Pairs 0, 2, 4 and
	 * so on are appended; pairs 1, 3, 5 and so on are prepended, so the output order differs from
	 * the input. Example: "414243" gives "A", then "BA", then "BAC". Empty input gives an empty
	 * string. Odd length or non-hex digits throw.
	 */
	public static final String decodeHexPairs(String inputString) {
        int i = 0;
        String actualString = "";
        for (int index = 0; index < inputString.length(); index = index + 2) {
            char temp = (char) Integer.parseInt(
                    (new StringBuilder(String.valueOf(inputString
                            .charAt(index)))).append(
                            inputString.charAt(index + 1)).toString(), 16);
            if (i % 2 == 0) {
                actualString = (new StringBuilder(String.valueOf(actualString)))
                        .append(temp).toString();
            } else {
                actualString = (new StringBuilder(String.valueOf(temp)))
                        .append(actualString).toString();
            }
            i++;
        }

        return actualString;
    }
	public static final String[] charTable = new String[] {
			"v", "8", "d", "s", "c", "r", "h", "t", "u", "m", "k","i","a","p","j","o",
			"e","i","g","n","z","f","l","w","7","1","2","3","9"
	};
}

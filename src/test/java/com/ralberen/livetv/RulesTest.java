/*
 * Robolectric tests of the rules behind the screens: how channel JSON becomes the list, categories
 * and links, how ad and update config reach the preferences, and when the loader keeps its cache.
 * It also covers how the filter matches, when the rating is offered and when an update dialog
 * appears, reusing MainActivityTest's feeds and helpers.
 */
package com.ralberen.livetv;

import static com.ralberen.livetv.MainActivityTest.DATA;
import static com.ralberen.livetv.MainActivityTest.MARK;
import static com.ralberen.livetv.MainActivityTest.names;
import static com.ralberen.livetv.MainActivityTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.ralberen.livetv.support.AppConfigLoader;
import com.ralberen.livetv.support.ChannelGroup;
import com.ralberen.livetv.support.StreamLink;
import com.ralberen.livetv.update.UpdateInfo;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	@Rule
	public Feeds feeds = new Feeds();

	/**
	 * Each link as name=url followed by a space, in list order.
	 */
	static String links(ChannelGroup channel) {
		StringBuilder links = new StringBuilder();
		for (Object link : channel.getItems()) {
			links.append(((StreamLink) link).getName()).append('=').append(((StreamLink) link).getUrl()).append(' ');
		}
		return links.toString();
	}

	@Test
	public void parseChannelsAppliesTheDisplayFlagCategoriesAndLinkRules() throws Exception {
		// The rule's folder is empty, so parseChannels is driven directly.
		MainActivity a = Feeds.main();
		// 2f3a2f70747476742f6831 is the link http://tv/1 in the app's link coding.
		assertTrue(a.parseChannels("{'d': [{'m': 'News', 'n': 'HD', 'c': 's, r,x', 'd': 'yes',"
				+ " 'u': 'rtsp://tv/a ,http://h/p/2f3a2f70747476742f6831,http://h/p/plain'},"
				+ " {'m': 'Off', 'u': 'http://tv/off', 'c': 's', 'd': 0}, {'m': 'No links'}]}"));
		// 'd': 'yes' still shows News, 'd': 0 keeps Off out of the list, and the entry without 'u'
		// is left out.
		Feeds.await(() -> "News".equals(names(a.searchAdapter)));
		// The first link takes the 'n' name and loses its trailing space; later links are named by
		// title and position, as "News [2]", and the coded second link is rewritten to its plain
		// form.
		assertEquals("HD=rtsp://tv/a News [2]=http://tv/1 News [3]=http://h/p/plain ",
				links(a.searchAdapter.getItemAt(0)));
		assertEquals(2, a.categoryAdapter.getCategory(3).getChannels().size());
		assertEquals(1, a.categoryAdapter.getCategory(5).getChannels().size());

		// Both calls return false, and neither replaces the list: after idling it still shows News
		// alone.
		assertFalse(a.parseChannels("{'d': [{'m': 'Off', 'u': 'http://tv/off', 'd': 0}]}"));
		assertFalse(a.parseChannels("{'d': [{'m': 'A', 'u': 'http://tv/a'}], 'f': [{'m': 'B'}, 'bad']}"));
		Feeds.idle();
		assertEquals("News", names(a.searchAdapter));
	}

	@Test
	public void adSettingsAndUpdateConfigHandleMissingZeroAndBadKeys() throws Exception {
		MainActivity a = Feeds.main();
		SharedPreferences p = prefs();
		// Two reads in a row; the asserts pin the flags left after the second, whose keys are
		// zero, a string or absent.
		feeds.put("1/ad.json", "{'p': 1, 's': 1, 'c': 1}");
		a.loadSettings();
		feeds.put("1/ad.json", "{'p': 0, 'c': 'bad', 'b': 1}");
		a.loadSettings();
		assertTrue(p.getBoolean("push_ad", false));
		assertFalse(p.getBoolean("start_ad", true));
		assertTrue(p.getBoolean("close_ad", false));
		assertFalse(p.getBoolean("banner_ad", true));

		// A non-numeric 'v' or unparsable text gives null; with no 'v' the result holds no update,
		// but 'z' is still stored as z_mode.
		assertNull(AppConfigLoader.parseConfig("{'v': 'new'}", a));
		assertNull(AppConfigLoader.parseConfig("not json", a));
		assertNull(AppConfigLoader.parseConfig("{'z': 3}", a).getItem());
		assertEquals(3, p.getInt("z_mode", 0));
		// A config without 'z' writes z_mode back to 0, and version 0 is returned but not stored.
		assertEquals(0, AppConfigLoader.parseConfig("{'v': 0}", a).getItem().getCurVersion());
		assertEquals(0, p.getInt("z_mode", 3));
		assertFalse(p.contains("inUpdateDialogInfo.getCurVersion()"));
		// Only 'v' is given, so the title, message and URL come from defaults, and 4 is stored.
		UpdateInfo update = AppConfigLoader.parseConfig("{'v': 4}", a).getItem();
		assertEquals("Update Available", update.getVersionTitle());
		assertEquals("Please Update the app to play all the video formats", update.getVersionDesc());
		assertEquals("market://details?id=com.letsfriend.livetv2g", update.getVersionUrl());
		assertEquals(4, p.getInt("inUpdateDialogInfo.getCurVersion()", 0));
	}

	@Test
	public void loaderKeepsTheCacheUntilTheMarkerChanges() throws Exception {
		feeds.put("2/m.json", MARK).put("2/d.json", DATA);
		// The first launch caches DATA; changing d.json while the marker stays the same leaves the
		// cache and its two channels in use.
		Feeds.main();
		feeds.put("2/d.json", MainActivityTest.OTHER);
		MainActivity same = feeds.mainFromCache();
		assertEquals(DATA, CacheUtils.readCache(same, same.twoDUrl).content);
		assertEquals(2, same.searchAdapter.getChannelCount());

		// A changed marker makes the loader fetch again even though the network check reports
		// offline, which only adds the No Network toast.
		feeds.put("2/m.json", "{'r': 1}");
		PlayersTest.offline();
		MainActivity changed = feeds.mainFromCache();
		Feeds.await(() -> "Music".equals(names(changed.searchAdapter)));
		assertEquals("{'r': 1}", prefs().getString("modified_date", null));
		assertEquals("No Network", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void channelFilterMatchesTrimmedNamesInAnyCase() throws Exception {
		ChannelAdapter adapter = new ChannelAdapter(RuntimeEnvironment.getApplication());
		// A null title must not break filtering.
		adapter.setChannels(new ArrayList(Arrays.asList(new ChannelItem(null, "News 24", true),
				new ChannelItem(null, null, true), new ChannelItem(null, "Sports News", true))));
		// Matches are substrings after trimming, in any case; a blank query gives back the
		// unfiltered list object itself.
		adapter.getFilter().filter(" nEWS ");
		Feeds.await(() -> "News 24,Sports News".equals(names(adapter)));
		adapter.getFilter().filter("  ");
		Feeds.await(() -> adapter.items == adapter.channels);
	}

	@Test
	public void rateOfferCountsLaunchesAndYieldsToAnOpenDialog() throws Exception {
		Feeds.main();
		// One launch from an empty store leaves the count at 2.
		assertEquals(2, prefs().getInt("launched", 0));
		prefs().edit().putInt("launched", 3).commit();
		MainActivity a = Feeds.main();
		assertTrue(Feeds.dialog("Could Download Data").isShowing());
		// With the download dialog open, back neither offers a rating nor leaves, and the count
		// drops to 1.
		a.onBackPressed();
		assertNull(Feeds.dialog("Rate 5 Star"));
		assertFalse(a.isFinishing());
		assertEquals(1, prefs().getInt("launched", 0));

		// Once rated, launches leave the count alone, and back ends the process with no offer.
		prefs().edit().putBoolean("rated", true).putInt("launched", 7).commit();
		MainActivity rated = Feeds.main();
		assertEquals(7, prefs().getInt("launched", 0));
		Feeds.exits(rated::onBackPressed);
		assertNull(Feeds.dialog("Rate 5 Star"));
	}

	@Test
	public void updateIsOfferedOnceAndOnlyForANewerCompleteVersion() throws Exception {
		AppConfigLoader.parseConfig("{'v': 1}", RuntimeEnvironment.getApplication());
		ActivityController<MainActivity> c = Feeds.launch();
		Feeds.finish(c.get(), "loaderThread");
		// Version 1 brings no offer; version 2 does on the next resume, and a second resume keeps
		// the same dialog.
		assertNull(Feeds.dialog("Update Available"));

		AppConfigLoader.parseConfig("{'v': 2}", RuntimeEnvironment.getApplication());
		c.pause().resume();
		android.app.AlertDialog offer = Feeds.dialog("Update Available");
		c.pause().resume();
		assertSame(offer, Feeds.dialog("Update Available"));

		offer.dismiss();
		// Without the stored URL the offer is incomplete, and the next resume adds no dialog.
		prefs().edit().remove("inUpdateDialogInfo.getVersionUrl()").commit();
		c.pause().resume();
		assertSame(offer, Feeds.dialog("Update Available"));
		c.pause();
		// While the screen is paused, showUpdateDialog shows nothing.
		c.get().showUpdateDialog(new UpdateInfo(3, "Version 3", "d", "u", false));
		assertNull(Feeds.dialog("Version 3"));
	}
}

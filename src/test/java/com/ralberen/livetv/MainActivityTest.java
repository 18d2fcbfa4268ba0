/*
 * Robolectric tests of the main screen, each run against files the Feeds rule serves. A test
 * writes a marker (m.json), channel data (d.json) or ad feed under a numbered folder, launches
 * MainActivity, and waits for its loader thread and UI posts. It then checks adapters, stored
 * preferences, dialogs, toasts and started intents. Launches within one test share preferences and
 * cache, and RulesTest reuses the constants and helpers here.
 */
package com.ralberen.livetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.letsfriend.livetv2g.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Marker text; the loader stores it verbatim as modified_date, and RulesTest shows the cached
	 * data is kept while it stays the same.
	 */
	static final String MARK = "{'a': 0, 'r': 0}";
	/**
	 * Three channels: 'Hidden' has 'd': 0, so the list shows only "News 24,Sports", and 'u' may
	 * hold several comma-separated links.
	 */
	static final String DATA = "{'d': [{'m': 'News 24', 'u': 'http://tv/news', 'c': 's,e'},"
			+ " {'m': 'Sports', 'u': 'rtsp://tv/sports,http://tv/sports2', 'c': 'r'},"
			+ " {'m': 'Hidden', 'u': 'http://tv/h', 'c': 'c', 'd': 0}]}";
	/**
	 * One channel with no categories, used to see a load replace the list with "Music".
	 */
	static final String OTHER = "{'d': [{'m': 'Music', 'u': 'http://tv/music'}]}";

	@Rule
	public Feeds feeds = new Feeds();

	/**
	 * Item names in display order joined by commas, e.g. "News 24,Sports"; empty when the adapter
	 * is empty.
	 */
	static String names(ChannelAdapter adapter) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			names.append(i > 0 ? "," : "").append(adapter.getItemAt(i).getName());
		}
		return names.toString();
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("pref", 0);
	}

	/**
	 * Polls because the filter publishes from its own thread, so the names can lag behind the
	 * loader's end.
	 */
	static MainActivity loaded(String names) throws Exception {
		MainActivity activity = Feeds.main();
		Feeds.await(() -> names.equals(names(activity.searchAdapter)));
		return activity;
	}

	@Test
	public void loadsTheChannelListAndCachesIt() throws Exception {
		feeds.put("2/m.json", MARK).put("2/d.json", DATA);
		MainActivity a = loaded("News 24,Sports");

		assertEquals("News", a.categoryAdapter.getCategory(3).getName());
		assertEquals("News 24", ((ChannelItem) a.categoryAdapter.getCategory(3).getChannels().get(0)).getTitle());
		assertEquals(1, a.categoryAdapter.getCategory(4).getChannels().size());
		// The raw data and the marker are both kept exactly as received, and a later launch
		// compares against them.
		assertEquals(DATA, CacheUtils.readCache(a, a.twoDUrl).content);
		assertEquals(MARK, prefs().getString("modified_date", null));
		assertEquals(View.GONE, a.findViewById(R.id.tv_progress_indicator).getVisibility());
		// The first dialog shown is the loading progress, already dismissed once the list is up.
		Dialog progress = ShadowDialog.getShownDialogs().get(0);
		assertTrue(progress instanceof ProgressDialog);
		assertFalse(progress.isShowing());

		// A second launch shows the cached list first, then ends with this toast.
		feeds.mainFromCache();
		assertEquals("Updated to Latest TV Channels!, Get all Live Events in 3rd TAB",
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutDataOffersRetryAndCancel() throws Exception {
		// With no server every request fails and there is no cache, so the download dialog
		// appears.
		feeds.stop();
		MainActivity a = Feeds.main();
		assertTrue(Feeds.dialog("Could Download Data").isShowing());
		Feeds.click("Could Download Data", AlertDialog.BUTTON_NEGATIVE);
		assertTrue(a.isFinishing());

		MainActivity b = Feeds.main();
		// The server must be back before Retry is clicked; the retry's loader is answered from the
		// files under folder 1.
		feeds.start();
		feeds.put("1/m.json", MARK).put("1/d.json", OTHER);
		Feeds.click("Could Download Data", AlertDialog.BUTTON_POSITIVE);
		Feeds.finish(b, "loaderThread");
		Feeds.await(() -> "Music".equals(names(b.searchAdapter)));
	}

	@Test
	public void markerAndAdFeedSetTheAdFlags() throws Exception {
		// 'a': 1 in the marker shows the ad holder and sets show_ad; in the ad feed 'p' and 'c'
		// set push_ad and close_ad, the missing 's' leaves start_ad false, and 'b': 0 leaves
		// banner_ad unwritten while banner_player_ad reads false.
		feeds.put("2/m.json", "{'a': 1}").put("2/d.json", DATA)
				.put("1/ad.json", "{'p': 1, 'c': 1, 'b': 0}");
		ActivityController<MainActivity> c = Feeds.launch();
		Feeds.finish(c.get(), "loaderThread");

		View holder = c.get().findViewById(R.id.in_mobi_adHolder);
		assertEquals(View.VISIBLE, holder.getVisibility());
		SharedPreferences p = prefs();
		assertTrue(p.getBoolean("show_ad", false));
		assertTrue(p.getBoolean("push_ad", false));
		assertFalse(p.getBoolean("start_ad", true));
		assertTrue(p.getBoolean("close_ad", false));
		assertFalse(p.contains("banner_ad"));
		assertFalse(p.getBoolean("banner_player_ad", true));

		Configuration landscape = new Configuration(c.get().getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		c.configurationChange(landscape);
		assertEquals(View.GONE, holder.getVisibility());
	}

	@Test
	public void searchNarrowsTheListAndBackClearsIt() throws Exception {
		feeds.put("2/m.json", MARK).put("2/d.json", DATA);
		MainActivity a = loaded("News 24,Sports");
		EditText search = a.findViewById(R.id.search_element);

		// A leading space and capitals still match "News 24": the query is trimmed and compared
		// without case.
		search.setText(" NEWS");
		Feeds.await(() -> "News 24".equals(names(a.searchAdapter)));
		// Back with text in the search box is consumed: it empties the box, and the full list
		// returns.
		assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("", search.getText().toString());
		Feeds.await(() -> "News 24,Sports".equals(names(a.searchAdapter)));
	}

	@Test
	public void tabsSwitchAndTheLastOneIsRestored() throws Exception {
		MainActivity a = Feeds.main();
		TextView direct = a.findViewById(R.id.tab_direct);
		TextView flash = a.findViewById(R.id.tab_flash);
		flash.performClick();

		assertEquals(View.VISIBLE, a.findViewById(R.id.flash_link_holder).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.direct_link_holder).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.search_element).getVisibility());
		assertEquals(Color.WHITE, flash.getCurrentTextColor());
		assertEquals(0xFFA0A0A0, direct.getCurrentTextColor());

		// Back here ends the process, which exits stops short; the next launch reopens the flash
		// tab, so the chosen tab is stored.
		Feeds.exits(a::onBackPressed);
		MainActivity next = Feeds.main();
		assertEquals(View.VISIBLE, next.findViewById(R.id.flash_link_holder).getVisibility());
		assertEquals(Color.WHITE, ((TextView) next.findViewById(R.id.tab_flash)).getCurrentTextColor());
	}

	@Test
	public void storedUpdateIsOfferedOnResume() throws Exception {
		// Stores an offer before launch: the dialog takes its title from 'vt' and its message from
		// 'vd', and the positive button opens 'vu' as a view intent.
		com.ralberen.livetv.support.AppConfigLoader.parseConfig(
				"{'v': 2, 'vt': 'Version 2', 'vd': 'Faster', 'vu': 'http://127.0.0.1:18080/tv.apk'}",
				RuntimeEnvironment.getApplication());
		ActivityController<MainActivity> c = Feeds.launch();
		Feeds.finish(c.get(), "loaderThread");

		assertEquals("Faster", shadowOf(Feeds.dialog("Version 2")).getMessage().toString());
		Feeds.click("Version 2", AlertDialog.BUTTON_POSITIVE);
		Intent open = shadowOf(c.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("http://127.0.0.1:18080/tv.apk", open.getDataString());

		// Resuming shows the offer again, and the negative button closes it.
		c.pause().resume();
		Feeds.click("Version 2", AlertDialog.BUTTON_NEGATIVE);
		assertFalse(Feeds.dialog("Version 2").isShowing());
	}

	@Test
	public void menuRatesAndSharesAndTheThirdLaunchAsksForARating() throws Exception {
		feeds.put("2/m.json", MARK).put("2/d.json", DATA);
		MainActivity a = Feeds.main();
		// The layout root's last child opens the options menu.
		ViewGroup root = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
		root.getChildAt(root.getChildCount() - 1).performClick();
		assertEquals("Rate App", shadowOf(a).getOptionsMenu().getItem(0).getTitle());
		assertEquals("Share App", shadowOf(a).getOptionsMenu().getItem(1).getTitle());

		// Menu ids 1 and 2 rate (the store page) and share (a chooser wrapping a text/plain send).
		shadowOf(a).clickMenuItem(1);
		assertEquals("market://details?id=com.letsfriend.livetv2g",
				shadowOf(a).getNextStartedActivity().getDataString());
		shadowOf(a).clickMenuItem(2);
		Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());

		// With a stored count of 3 before launch, back offers the rating instead of leaving;
		// accepting sets rated and opens the store page.
		prefs().edit().putInt("launched", 3).commit();
		MainActivity b = Feeds.main();
		b.onBackPressed();
		Feeds.click("Rate 5 Star", AlertDialog.BUTTON_POSITIVE);
		assertTrue(prefs().getBoolean("rated", false));
		assertEquals("market://details?id=com.letsfriend.livetv2g",
				shadowOf(b).getNextStartedActivity().getDataString());

		// Still unrated at a count of 4, back offers it again, and declining ends the process.
		prefs().edit().putBoolean("rated", false).putInt("launched", 4).commit();
		b.onBackPressed();
		Feeds.exits(() -> Feeds.click("Rate 5 Star", AlertDialog.BUTTON_NEGATIVE));
		assertTrue(b.isFinishing());
	}
}

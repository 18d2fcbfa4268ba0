/*
 * Robolectric tests that drive the app's screens from a loaded MainActivity. Each test taps a tab
 * or list row and catches the Intent the activity would start, then builds the target activity
 * from that Intent to check what it shows. The Feeds rule seeds the feed files the app fetches.
 * Lists that fill asynchronously are checked through Feeds.await, and worker-thread results only
 * after Feeds.finish. The last two tests build their screens without calling loaded.
 */
package com.ralberen.livetv;

import static com.ralberen.livetv.MainActivityTest.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.letsfriend.livetv2g.R;

import io.vov.vitamio.videoview.VideoViewDemo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	@Rule
	public Feeds feeds = new Feeds();

	/**
	 * Both feeds are registered before MainActivityTest.loaded runs, so the activity's first fetch
	 * finds them. The argument names the channels the later clicks rely on: row 0 is News 24 and
	 * row 1 is Sports.
	 */
	MainActivity loaded() throws Exception {
		feeds.put("2/m.json", MainActivityTest.MARK).put("2/d.json", MainActivityTest.DATA);
		return MainActivityTest.loaded("News 24,Sports");
	}

	@Test
	public void aCategoryRowListsItsChannels() throws Exception {
		MainActivity a = loaded();
		a.findViewById(R.id.tab_flash).performClick();
		ListView categories = a.findViewById(R.id.category_list);
		// Rows are built straight from the adapter, so no layout pass is needed. Row 0 (movies) is
		// expected to be hidden and row 3 (News) shown.
		View movies = a.categoryAdapter.getView(0, null, categories);
		View news = a.categoryAdapter.getView(3, null, categories);
		assertEquals(View.GONE, movies.findViewById(R.id.category_list_main).getVisibility());
		assertEquals(View.VISIBLE, news.findViewById(R.id.category_list_main).getVisibility());
		assertEquals("News", ((TextView) news.findViewById(R.id.txt_view_name)).getText().toString());

		// The tap's Intent is captured rather than launched, then passed to buildActivity to stand
		// in for the real launch.
		shadowOf(categories).performItemClick(3);
		Intent open = shadowOf(a).getNextStartedActivity();
		assertEquals(CategoryActivity.class.getName(), open.getComponent().getClassName());
		CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class, open).setup().get();
		assertEquals("News", ((TextView) category.findViewById(R.id.link_headers)).getText().toString());
		ListView channels = category.findViewById(R.id.content_list);
		// The category's channel list fills asynchronously, so this polls until the adapter holds
		// just News 24.
		Feeds.await(() -> "News 24".equals(names((ChannelAdapter) channels.getAdapter())));
	}

	@Test
	public void highlightsLoadFromTheCacheOrReportAnError() throws Exception {
		MainActivity a = loaded();
		View tab = a.findViewById(R.id.tab_hightlights);
		tab.performClick();
		// No cache exists yet, so once the highlights worker finishes, the error dialog must be
		// showing.
		Feeds.finish(a, "highlightsThread");
		assertTrue(Feeds.dialog("Error Getting Data").isShowing());

		// The entry is keyed by streamUrlA so the second tap reads it. It holds one item named
		// Final.
		CacheUtils.writeCache(a, "{'d': [{'m': 'Final', 'u': 'http://tv/final'}]}", a.streamUrlA);
		tab.performClick();
		Feeds.finish(a, "highlightsThread");
		Feeds.await(() -> "Final".equals(names(a.allSportsAdapter)));
		assertEquals(View.GONE, a.findViewById(R.id.all_sports_progress).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.heightlights_holder).getVisibility());
	}

	@Test
	public void aChannelPlaysItsLinkOrListsItsLinks() throws Exception {
		MainActivity a = loaded();
		ListView list = a.findViewById(R.id.content_list);
		// Row 0 hands its link straight to the player. Row 1 opens the link list, where the second
		// of its two links is sports2.
		shadowOf(list).performItemClick(0);
		Intent play = shadowOf(a).getNextStartedActivity();
		assertEquals(VideoViewDemo.class.getName(), play.getComponent().getClassName());
		assertEquals("http://tv/news", play.getStringExtra("data"));

		shadowOf(list).performItemClick(1);
		Intent links = shadowOf(a).getNextStartedActivity();
		assertEquals(MediaIntermediateScreen.class.getName(), links.getComponent().getClassName());
		MediaIntermediateScreen screen = Robolectric.buildActivity(MediaIntermediateScreen.class, links).setup().get();
		assertEquals("Sports", ((TextView) screen.findViewById(R.id.link_headers)).getText().toString());
		ListView linkList = screen.findViewById(R.id.media_contents);
		assertEquals(2, linkList.getAdapter().getCount());
		shadowOf(linkList).performItemClick(1);
		play = shadowOf(screen).getNextStartedActivity();
		assertEquals(VideoViewDemo.class.getName(), play.getComponent().getClassName());
		assertEquals("http://tv/sports2", play.getStringExtra("data"));
	}

	@Test
	public void aboutScreenShowsTheAppName() {
		AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
		// The about text is read as the first child of the activity's content frame.
		TextView text = (TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(about.getString(R.string.app_name), text.getText().toString());
	}

	@Test
	public void tabsUseTheAppFont() throws Exception {
		TextView tab = Feeds.main().findViewById(R.id.tab_direct);
		// The font is checked through the typeface's shadow, which keeps the family name it was
		// loaded from.
		assertTrue(tab instanceof CustomFontText);
		assertEquals("Avenir LT 65 Medium.ttf",
				shadowOf(tab.getTypeface()).getFontDescription().getFamilyName());
	}
}

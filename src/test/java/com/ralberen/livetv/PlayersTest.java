/*
 * Robolectric tests of the three player screens, each built from an Intent carrying its link. The
 * Vitamio view splits the link into URL and headers, the platform player holds a wake lock and
 * watches playback, and the Flash player asks for Flash before loading its page in a WebView.
 * Tests drive the listeners the shadows captured, answer dialogs through Feeds, and use offline to
 * reach the no-network branches.
 */
package com.ralberen.livetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.VideoView;

import com.google.ads.AdView;
import com.letsfriend.livetv2g.R;

import io.vov.vitamio.videoview.VideoViewDemo;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PlayersTest {
	/**
	 * Only compared as the loaded URL; no server is started in this class.
	 */
	static final String FLASH_LINK = "http://127.0.0.1:18080/flash/match.html";
	final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Clearing the active network makes the app's network check fail, which sends player errors to
	 * their No Network dialogs.
	 */
	static void offline() {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
	}

	/**
	 * Passes the link as 'data' plus the two ad extras; the test then finds an AdView in both ad
	 * holders.
	 */
	VideoViewDemo vitamio(String data) {
		Intent intent = new Intent(app, VideoViewDemo.class).putExtra("data", data)
				.putExtra("ad1", "bottom").putExtra("ad2", "top");
		return Robolectric.buildActivity(VideoViewDemo.class, intent).setup().get();
	}

	@Test
	public void vitamioPlayerSplitsLinksIntoUrlAndHeaders() {
		// getUrlObj drops "t=", keeps the part before '|' as the URI, and splits the rest on '&'
		// and each pair's first '=' into the two headers below.
		VideoViewDemo demo = vitamio("t=http://tv/live|User-Agent=Player&Referer=http://tv/");
		VideoView view = demo.findViewById(io.vov.vitamio.R.id.surface_view);
		Map<String, String> headers = new HashMap<>();
		headers.put("User-Agent", "Player");
		headers.put("Referer", "http://tv/");
		assertEquals(Uri.parse("http://tv/live"), ReflectionHelpers.getField(view, "mUri"));
		assertEquals(headers, ReflectionHelpers.getField(view, "mHeaders"));
		assertTrue(((ViewGroup) demo.findViewById(io.vov.vitamio.R.id.top_ad_holder)).getChildAt(0) instanceof AdView);
		assertTrue(((ViewGroup) demo.findViewById(io.vov.vitamio.R.id.bottom_ad_holder)).getChildAt(0) instanceof AdView);

		View progress = demo.findViewById(io.vov.vitamio.R.id.progessindicator);
		// Prepared hides the progress; an error while online shows the apology dialog, and its
		// button finishes the screen.
		shadowOf(view).getOnPreparedListener().onPrepared(new android.media.MediaPlayer());
		assertEquals(View.GONE, progress.getVisibility());
		shadowOf(view).getOnErrorListener().onError(null, 1, 0);
		Feeds.click("Sorry, this video cannot be played.", AlertDialog.BUTTON_POSITIVE);
		assertTrue(demo.isFinishing());

		demo = vitamio("MMSH://tv/stream ");
		view = demo.findViewById(io.vov.vitamio.R.id.surface_view);
		assertEquals(Uri.parse("http://tv/stream"), ReflectionHelpers.getField(view, "mUri"));
		offline();
		shadowOf(view).getOnErrorListener().onError(null, 1, 0);
		assertTrue(Feeds.dialog("NO Network").isShowing());
	}

	@Test
	public void platformPlayerPlaysWatchesAndRetries() throws Exception {
		// The spaces around the link are trimmed before playing, and isShowAd shows the ad holder.
		Intent intent = new Intent(app, PlayerActivity.class).putExtra("data", " http://tv/live ")
				.putExtra("isShowAd", true);
		ActivityController<PlayerActivity> c = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
		PlayerActivity player = c.get();
		VideoView view = player.findViewById(R.id.player);
		View progress = player.findViewById(R.id.progressBar2);
		assertEquals("http://tv/live", shadowOf(view).getVideoURIString());
		assertTrue(view.isPlaying());
		// Playing holds a wake lock until the screen pauses, which the end of the test checks.
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertEquals(View.VISIBLE, player.findViewById(R.id.in_mobi_adHolder).getVisibility());
		assertEquals(View.VISIBLE, progress.getVisibility());

		// Moving the position lets the watchdog thread finish; joining it and idling runs its post
		// that hides the progress bar.
		view.seekTo(5000);
		Feeds.finish(player, "watchdog");
		assertEquals(View.GONE, progress.getVisibility());

		shadowOf(view).getOnErrorListener().onError(null, 1, 0);
		// Paused first, so that isPlaying after Retry shows the retry restarted playback.
		view.pause();
		Feeds.click("Could Not Play", AlertDialog.BUTTON_POSITIVE);
		assertTrue(view.isPlaying());
		assertEquals(View.VISIBLE, progress.getVisibility());

		offline();
		// Offline, the same error gives the No Network dialog, and its negative button closes the
		// player.
		shadowOf(view).getOnErrorListener().onError(null, 1, 0);
		Feeds.click("No Network", AlertDialog.BUTTON_NEGATIVE);
		assertTrue(player.isFinishing());
		c.pause();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void flashPlayerAsksForFlashThenLoadsTheLink() throws Exception {
		Intent intent = new Intent(app, FlashPlayer.class).putExtra("match_name", FLASH_LINK);
		ActivityController<FlashPlayer> c = Robolectric.buildActivity(FlashPlayer.class, intent).setup();
		String prompt = "Flash Player Required for playing live stream";
		assertTrue(Feeds.dialog(prompt).isShowing());
		assertEquals("Please install flash player pulgin", ShadowToast.getTextOfLatestToast());
		// With activity checking on, an intent that nothing resolves throws, so the install button
		// falls back to a toast.
		shadowOf(app).checkActivities(true);
		Feeds.click(prompt, AlertDialog.BUTTON_POSITIVE);
		assertEquals("Could not Install Flash Player", ShadowToast.getTextOfLatestToast());
		shadowOf(app).checkActivities(false);
		// Each pause and resume shows the prompt again while Flash is missing; with checking off
		// the button opens the store page for a result, and the negative button closes the screen.
		c.pause().resume();
		Feeds.click(prompt, AlertDialog.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.adobe.flashplayer",
				shadowOf(c.get()).getNextStartedActivityForResult().intent.getDataString());
		c.pause().resume();
		Feeds.click(prompt, AlertDialog.BUTTON_NEGATIVE);
		assertTrue(c.get().isFinishing());

		flashInstalled();
		FlashPlayer flash = Robolectric.buildActivity(FlashPlayer.class, intent).setup().get();
		WebView web = flash.findViewById(R.id.webview);
		assertEquals(FLASH_LINK, shadowOf(web).getLastLoadedUrl());
		WebViewClient client = shadowOf(web).getWebViewClient();
		View progress = flash.findViewById(R.id.web_view_progress);
		// Page finish hides the progress and page start shows it again.
		client.onPageFinished(web, FLASH_LINK);
		assertEquals(View.GONE, progress.getVisibility());
		client.onPageStarted(web, FLASH_LINK, null);
		assertEquals(View.VISIBLE, progress.getVisibility());

		// A load error replaces the page and asks; the positive button loads the link again and
		// the negative one closes the screen.
		client.onReceivedError(web, -2, "unreachable", FLASH_LINK);
		assertEquals("about:black", shadowOf(web).getLastLoadedUrl());
		Feeds.click("Could not load Flash link", AlertDialog.BUTTON_POSITIVE);
		assertEquals(FLASH_LINK, shadowOf(web).getLastLoadedUrl());
		client.onReceivedError(web, -2, "unreachable", FLASH_LINK);
		Feeds.click("Could not load Flash link", AlertDialog.BUTTON_NEGATIVE);
		assertTrue(flash.isFinishing());
	}

	@Test
	public void flashLoadErrorsWaitForTheInstallPromptAndTheScreen() {
		Intent intent = new Intent(app, FlashPlayer.class).putExtra("match_name", FLASH_LINK);
		ActivityController<FlashPlayer> c = Robolectric.buildActivity(FlashPlayer.class, intent).setup();
		String error = "Could not load Flash link";
		c.get().showLoadError();
		assertNull(Feeds.dialog(error));

		// Dismissing the prompt is not enough on its own: while paused there is still no dialog.
		Feeds.dialog("Flash Player Required for playing live stream").dismiss();
		c.pause();
		c.get().showLoadError();
		assertNull(Feeds.dialog(error));

		flashInstalled();
		c.resume();
		c.get().showLoadError();
		AlertDialog shown = Feeds.dialog(error);
		c.get().showLoadError();
		assertSame(shown, Feeds.dialog(error));
	}

	/**
	 * Registers an activity for the Flash chooser component, so the package manager resolves it
	 * and the player counts Flash as installed.
	 */
	void flashInstalled() {
		Intent chooser = new Intent().setComponent(new ComponentName("com.adobe.flashplayer",
				"com.adobe.flashplayer.FlashExpandableFileChooser"));
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(chooser, new ResolveInfo());
	}
}

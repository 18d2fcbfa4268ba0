/*
 * Main screen of a live TV app with three tabs: a direct channel list with search and categories,
 * a flash list, and a highlights list. selectTab switches which holder is visible and starts an
 * UpdateThread or DataDownloadThread only when the tab's adapter is still empty and no earlier
 * thread of that kind is alive. parseChannels and loadSportsJson turn JSON into ChannelItem lists
 * and hand them to the UI through runOnUiThread, so they can be called from a worker thread. The
 * resumed flag gates the update, error and rating dialogs, while the "pref" SharedPreferences hold
 * the ad flag, the last tab and a launch counter that drives the rating prompt. onCreate must run
 * first, because it decodes the URLs, builds channelIndex and creates the adapters that the
 * loaders and parsers check.
 */
package com.ralberen.livetv;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralberen.livetv.support.CategoryAdapter;
import com.ralberen.livetv.support.ChannelGroup;
import com.ralberen.livetv.update.UpdateInfo;
import com.letsfriend.livetv2g.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends Activity implements TextWatcher,
		View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Filled in onCreate from hex-pair strings through AppUtils.decodeHexPairs.
	 */
	String streamUrlA;
	String streamUrlB;
	String streamUrlC;
	String streamUrlD;

	EditText searchBox;
	ChannelAdapter searchAdapter;
	CategoryAdapter categoryAdapter;
	/**
	 * Maps each entry of AppUtils.charTable to its array index; addToCategories uses that index to
	 * pick the ChannelGroup that receives a channel.
	 */
	private HashMap channelIndex;
	ChannelAdapter allSportsAdapter;
	
	boolean adShown;
	/**
	 * 1 for the direct tab, 2 for flash, 3 for highlights, set by selectTab.
	 */
	private int currentTab;

	/**
	 * True from the start of onResume until onPause; dialogs are only built while it is true, so
	 * none are shown on a paused activity.
	 */
	boolean resumed;
	AlertDialog errorDialog;

	String twoDUrl;
	String twoMUrl;
	String oneMUrl;
	String onedUrl;
	private String oneAdUtilUrl;

	private String adPrefKey = "show_ad";
	private boolean adEnabled;
	private AlertDialog updateDialog;

	/**
	 * Carried across recreation through the "mLastRefreshed" instance-state key.
	 */
	long lastRefreshed = 0;

	protected ProgressDialog progressDialog;
	/**
	 * View id of the selected tab; saved to prefs as "curTab" when back exits the app, and to
	 * instance state.
	 */
	private int curTabViewId;
	/**
	 * Kept so a second highlights download is not started while one is still alive.
	 */
	private DataDownloadThread highlightsThread;
	private UpdateThread loaderThread;

	/**
	 * Highlights the chosen tab, shows its holder and hides the others, then triggers loading if
	 * needed. An id that is not one of the three tab ids matches no case, so nothing changes and
	 * curTabViewId keeps its old value.
	 */
	void selectTab(int viewId) {
		TextView directTab = (TextView) findViewById(R.id.tab_direct);
		TextView flashTab = (TextView) findViewById(R.id.tab_flash);
		TextView highlightsTab = (TextView) findViewById(R.id.tab_hightlights);

		switch (viewId) {
		case R.id.tab_direct:
			directTab.setBackgroundResource(R.drawable.tab_bg_selected);
			flashTab.setBackgroundResource(R.drawable.tab_bg);
			highlightsTab.setBackgroundResource(R.drawable.tab_bg);

			directTab.setTextColor(Color.WHITE);
			flashTab.setTextColor(0xFFA0A0A0);
			highlightsTab.setTextColor(0xFFA0A0A0);

			findViewById(R.id.direct_link_holder).setVisibility(View.VISIBLE);
			findViewById(R.id.search_element).setVisibility(View.VISIBLE);
			findViewById(R.id.flash_link_holder).setVisibility(View.GONE);
			findViewById(R.id.heightlights_holder).setVisibility(View.GONE);
			
			currentTab = 1;
			// startLoader does nothing once searchAdapter has channels, so switching back to this
			// tab does not reload.
			startLoader();
			curTabViewId = viewId;
			break;
		case R.id.tab_flash:
			directTab.setBackgroundResource(R.drawable.tab_bg);
			flashTab.setBackgroundResource(R.drawable.tab_bg_selected);
			highlightsTab.setBackgroundResource(R.drawable.tab_bg);

			flashTab.setTextColor(Color.WHITE);
			directTab.setTextColor(0xFFA0A0A0);
			highlightsTab.setTextColor(0xFFA0A0A0);

			findViewById(R.id.direct_link_holder).setVisibility(View.GONE);
			findViewById(R.id.search_element).setVisibility(View.GONE);
			findViewById(R.id.flash_link_holder).setVisibility(View.VISIBLE);
			findViewById(R.id.heightlights_holder).setVisibility(View.GONE);

			currentTab = 2;
			// The flash tab uses the same loader as the direct tab, so whichever of the two is
			// opened first does the download.
			startLoader();
			curTabViewId = viewId;
			break;
		case R.id.tab_hightlights:
			directTab.setBackgroundResource(R.drawable.tab_bg);
			flashTab.setBackgroundResource(R.drawable.tab_bg);
			highlightsTab.setBackgroundResource(R.drawable.tab_bg_selected);

			highlightsTab.setTextColor(Color.WHITE);
			directTab.setTextColor(0xFFA0A0A0);
			flashTab.setTextColor(0xFFA0A0A0);

			findViewById(R.id.direct_link_holder).setVisibility(View.GONE);
			findViewById(R.id.search_element).setVisibility(View.GONE);
			findViewById(R.id.flash_link_holder).setVisibility(View.GONE);
			findViewById(R.id.heightlights_holder).setVisibility(View.VISIBLE);
			
			currentTab = 3;
			// Only starts when the highlights list is empty and no earlier download is running; a
			// null allSportsAdapter also skips the download.
			if ((highlightsThread == null || !highlightsThread.isAlive())
					&& allSportsAdapter != null
					&& allSportsAdapter.getChannelCount() <= 0) {
				highlightsThread = new DataDownloadThread(this);
				highlightsThread.start();
			}
			curTabViewId = viewId;
			break;
		}
	}

	/**
	 * Shows a non-cancelable update prompt when the installed versionCode is lower than the
	 * advertised one and no update dialog is already up. onResume can pass null here; the version
	 * comparison then throws, the empty catch absorbs it, and nothing is shown.
	 */
	void showUpdateDialog(UpdateInfo us) {
		int curVersion = 0;
		try {
			curVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
			if (resumed && curVersion < us.getCurVersion()
					&& (updateDialog == null || !updateDialog.isShowing())) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(us.getVersionTitle());
				builder.setCancelable(false);
				builder.setMessage(us.getVersionDesc())
						.setPositiveButton("Update", new OpenUrlClickListener(this, us))
						.setNegativeButton("Not Now", new DialogCancelClickListener(this));
				updateDialog = builder.create();
				updateDialog.show();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Shares the errorDialog field with the rating prompt, so an error dialog is not stacked on
	 * top of either one already showing.
	 */
	void showErrorDialog(String title, String message) {
		if (resumed && (errorDialog == null || !errorDialog.isShowing())) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(title).setMessage(message).setCancelable(false)
					.setPositiveButton("Retry", new RestoreTabClickListener(this))
					.setNegativeButton("Cancel", new ExitDialogClickListener(this));
			builder.setCancelable(true);
			errorDialog = builder.create();
			errorDialog.show();
		}
	}

	void notifyLoadStarted() {
		runOnUiThread(new ShowTvProgressRunnable(this));
	}

	void notifyLoadFinished() {
		runOnUiThread(new HideTvProgressRunnable(this));
	}

	void markAdShown() {
		adShown = true;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	/**
	 * doExit being true means the app stays open and shows the rating prompt instead. Example: not
	 * rated and "launched" is 4, so the prompt appears and the counter goes back to 1; the next
	 * onCreate raises it to 2, so the prompt returns only after more launches. In every other case
	 * the current tab is saved and the process is ended with System.exit.
	 */
	@Override
	public void onBackPressed() {
		boolean doExit = false;
		SharedPreferences sp = this.getSharedPreferences("pref", MODE_PRIVATE);
		boolean isRated = sp.getBoolean("rated", false);

		if (!isRated && sp.getInt("launched", 1) > 3) {
			if (resumed) {
				doExit = true;
				// If an error dialog is already up, no prompt is built, yet doExit stays true, so
				// this back press only resets the counter.
				if (errorDialog == null || !errorDialog.isShowing()) {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle("Rate 5 Star")
							.setMessage(
									"Pleasure to serve you with our app. \nPlease Rate Us to improve.")
							.setCancelable(true)
							.setPositiveButton("Rate US",
									new RateAppClickListener(this))
							.setNegativeButton("No Thanks!!",
									new ExitAppClickListener(this));
					builder.setCancelable(true);
					errorDialog = builder.create();
					errorDialog.show();
				}
			}
			if (doExit) {
				sp.edit().putInt("launched", 1).commit();
			}
		}
		if (!doExit) {
			sp.edit().putInt("curTab", curTabViewId).commit();
			super.onBackPressed();
			System.exit(0);
		}
	}

	@Override
	public void onClick(View v) {
		selectTab(v.getId());
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Ads are hidden in landscape and shown again in portrait only when enabled.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			runOnUiThread(new HideAdHolderRunnable(this));
		} else if (adEnabled) {
			showInMobiAd();
		}
	}

	/**
	 * Counts launches for the rating prompt until the user has rated; the increment is skipped
	 * once the counter reaches the bound in the condition.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		SharedPreferences sp = getSharedPreferences("pref", MODE_PRIVATE);
		boolean isRated = sp.getBoolean("rated", false);
		if (!isRated) {
			int currentLaunched = sp.getInt("launched", 1);
			if (currentLaunched + 1 < 2146483647) {
				sp.edit().putInt("launched", currentLaunched + 1).commit();
			}
		}
		twoDUrl = AppUtils.decodeHexPairs(getString(R.string._jtwod));
		twoMUrl = AppUtils.decodeHexPairs(getString(R.string._jtwom));
		onedUrl = AppUtils.decodeHexPairs(getString(R.string._joned));
		oneMUrl = AppUtils.decodeHexPairs(getString(R.string._jonem));
		oneAdUtilUrl = AppUtils.decodeHexPairs(getString(R.string._jone_ad_util));
		streamUrlA = AppUtils
				.decodeHexPairs("615f6c6f6c695f6d736170746f697276742f736d2f6f7663692e7474616f6d7069736f705f7061616c2e6c31737470766f64726e746573695f7263666f736e747465656c6e2f742f733a2e70747478747468");
		streamUrlB = AppUtils
				.decodeHexPairs("6f695f6d61616c746c695f76732f706d6f6f7263742e73742f6f76706973747061706d61692e6f315f7461766c646c6e5f65736970726f667273747473655f6c6d2f652f743a61702e747474786874");
		streamUrlC = AppUtils
				.decodeHexPairs("615f6c6f6c695f6d736170746f697276742f736d2f6f7663692e7474616f6d7069736f705f7061616c2e6c32737470766f64726e746573695f7263666f736e747465656c6e2f742f733a2e70747478747468");
		streamUrlD = AppUtils
				.decodeHexPairs("6f695f6d61616c746c695f76732f706d6f6f7263742e73742f6f76706973747061706d61692e6f325f7461766c646c6e5f65736970726f667273747473655f6c6d2f652f743a61702e747474786874");

		channelIndex = new HashMap();
		// Must be built before any parseChannels call, since addToCategories looks category names
		// up here.
		for (int i = 0; i < AppUtils.charTable.length; i++) {
			channelIndex.put(AppUtils.charTable[i], i);
		}

		final ListView lv = (ListView) findViewById(R.id.content_list);

		searchBox = (EditText) findViewById(R.id.search_element);
		searchAdapter = new ChannelAdapter(this);
		lv.setAdapter(searchAdapter);
		lv.setOnItemClickListener(this);
		searchBox.addTextChangedListener(this);

		final ListView categoryListView = (ListView) findViewById(R.id.category_list);
		categoryAdapter = new CategoryAdapter(this);
		categoryListView.setAdapter(categoryAdapter);
		categoryListView.setOnItemClickListener(this);

		allSportsAdapter = new ChannelAdapter(this);
		ListView allSportsListView = (ListView) findViewById(R.id.all_sports_list);
		allSportsListView.setAdapter(allSportsAdapter);
		allSportsListView.setOnItemClickListener(this);

		SharedPreferences sP = getSharedPreferences("pref", MODE_PRIVATE);

		if (sP.getBoolean(adPrefKey, false)) {
			showInMobiAd();
			adEnabled = true;
		}
		int defaultId = R.id.tab_direct;
		// Reopens the tab saved on the last exit, defaulting to the direct tab.
		curTabViewId = defaultId = sP.getInt("curTab", defaultId);

		selectTab(defaultId);

		// Only curTabViewId takes the saved value; the tab already selected above stays on screen.
		if (savedInstanceState != null) {
			lastRefreshed = savedInstanceState.getLong("mLastRefreshed");
			int newCurTabViewId = savedInstanceState.getInt("mCurTabViewId");
			if (newCurTabViewId > 0) {
				curTabViewId = newCurTabViewId;
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, 1, Menu.NONE, "Rate App");
		menu.add(Menu.NONE, 2, Menu.NONE, "Share App");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		AppUtils.onItemClicked(parent, position, this, adEnabled);
	}

	/**
	 * The first back press with text in the search box clears it and resets the filter instead of
	 * leaving; a second press reaches onBackPressed. Key repeats from a held button are ignored.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (!TextUtils.isEmpty(searchBox.getText().toString())) {
				searchBox.setText("");
				searchAdapter.getFilter().filter("");
				handled = true;
			}
			if (handled) {
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Ids 1 and 2 match the items added in onCreateOptionsMenu; if the store or share activity
	 * cannot be started, the exception is caught and the screen stays as it is.
	 */
	@Override
	public boolean onMenuItemSelected (int featureId, MenuItem item) {
		if (item.getItemId() == 1) {
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			Intent browse = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(browse);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if(item.getItemId() == 2) {
			try {
				Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Download Best Live TV Streaming Application");
				shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Check out this application for Live TV Streaming in Your Android Phone, You can Download the application from google play (https://play.google.com/store/apps/details?id="+ getPackageName()+")");
				startActivity(Intent.createChooser(shareIntent, "Please Choose any One"));
			} catch(Exception e) {
				
			}
		}
		return super.onMenuItemSelected(featureId, item);
	}

	@Override
	protected void onPause() {
		// Cleared before anything else so no dialog is shown while paused. dismissProgressDialog
		// then closes the progress dialog.
		resumed = false;
		dismissProgressDialog();
		super.onPause();
	}

	@Override
	protected void onResume() {
		resumed = true;
		super.onResume();
		SharedPreferences sP = this.getSharedPreferences("pref", MODE_PRIVATE);
		String desc = sP.getString("inUpdateDialogInfo.getVersionDesc()", null);
		int code = sP.getInt("inUpdateDialogInfo.getCurVersion()", 0);
		String title = sP.getString("inUpdateDialogInfo.getVersionTitle()", null);
		String url = sP.getString("inUpdateDialogInfo.getVersionUrl()", null);
		UpdateInfo ui = null;
		if (desc != null && code > 0 && title != null && url != null) {
			ui = new UpdateInfo(code, title, desc, url, false);
		}
		showUpdateDialog(ui);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Persist our current state.
		outState.putLong("mLastRefreshed", lastRefreshed);
		outState.putInt("mCurTabViewId", curTabViewId);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		searchAdapter.getFilter().filter(s);
	}

	public void showMenu(View v) {
		openOptionsMenu();
	}
	
	public final void hideSportsProgress() {
		this.runOnUiThread(new HideSportsProgressRunnable(this));
	}
	
	/**
	 * Starts the channel download only when searchAdapter exists, holds no channels yet and no
	 * loader thread is alive.
	 */
	private void startLoader() {
		if (searchAdapter != null && searchAdapter.getChannelCount() <= 0
				&& (loaderThread == null || !loaderThread.isAlive())) {
			loaderThread = new UpdateThread(this);
			loaderThread.start();
		}
	}

	public final void showSportsProgress() {
		this.runOnUiThread(new ShowSportsProgressRunnable(this));
	}
	
	/**
	 * Posts the show runnable only when the ad holder exists and is not already visible, so
	 * repeated calls do not re-show it.
	 */
	final void showInMobiAd() {
		View ads = findViewById(R.id.in_mobi_adHolder);
		if (ads != null) {
			if (ads.getVisibility() != View.VISIBLE) {
				this.runOnUiThread(new ShowAdRunnable(this));
			}
		}

	}

	/**
	 * Returns the integer under "r", or 0 when the key is missing or the content is not valid
	 * JSON; for example {"r":5} gives 5.
	 */
	public static int parseRank(String content) {
		try {
		JSONObject obj = new JSONObject(content);
		if (obj.has("r")){
			return obj.getInt("r");
			}
		} catch (Exception e) {}
		return 0;
	}
	
	protected final void markRated() {
		this.getSharedPreferences("pref", MODE_PRIVATE).edit().putBoolean("rated", true).commit();
	}
	
	/**
	 * Defaults to true when "d" is missing or unreadable; any nonzero value counts as shown, so
	 * only {"d":0} hides a channel.
	 */
	private static boolean isDisplayEnabled(JSONObject obj) {
		try {
			if (obj.has("d")) {
				return obj.getInt("d") != 0;
			}
		} catch (Exception e) {
		}
		return true;
	}

	/**
	 * Same rule as isDisplayEnabled but for the "a" key: missing or unreadable means active, 0
	 * means inactive.
	 */
	private static boolean isActive(JSONObject obj) {
		try {
			if (obj.has("a")) {
				return obj.getInt("a") != 0;
			}
		} catch (Exception e) {
		}
		return true;
	}
	
	public final void showProgressDialog() {
		runOnUiThread(new ShowUpdateDialogRunnable(this));
	}
	public final void dismissProgressDialog() {
		runOnUiThread(new DismissUpdateDialogRunnable(this));
	}

	/**
	 * Reads ad switches from the content fetched from oneAdUtilUrl. For each of p, s, c, b and bp,
	 * a value of 1 enables that ad type and a missing key disables it; any other value leaves the
	 * stored setting as it was. A failed fetch returns at once, and a parse error stops at the
	 * failing key, leaving earlier keys already applied.
	 */
	public final void loadSettings() {
		try {
			String content = CacheUtils.fetchUrl(oneAdUtilUrl);

			try {
				JSONObject obj = new JSONObject(content);
				if (obj.has("p")) {
					if (obj.getInt("p") == 1) {
						AdPreferences.setPushAdEnabled(this, true);
					}
				} else {
					AdPreferences.setPushAdEnabled(this, false);
				}
				if (obj.has("s")) {
					if (obj.getInt("s") == 1) {
						AdPreferences.setStartAdEnabled(this, true);
					}
				} else {
					AdPreferences.setStartAdEnabled(this, false);
				}
				if (obj.has("c")) {
					if (obj.getInt("c") == 1) {
						AdPreferences.setCloseAdEnabled(this, true);
					}
				} else {
					AdPreferences.setCloseAdEnabled(this, false);
				}
				if (obj.has("b")) {
					if (obj.getInt("b") == 1) {
						AdPreferences.setBannerAdEnabled(this, true);
					}
				} else {
					AdPreferences.setBannerAdEnabled(this, false);
				}
				if (obj.has("bp")) {
					if (obj.getInt("bp") == 1) {
						AdPreferences.setBannerPlayerAdEnabled(this, true);
					}
				} else {
					AdPreferences.setBannerPlayerAdEnabled(this, false);
				}
			} catch (Exception e2) {
			}
		} catch (Exception e) {
			return;
		}
	}

	/**
	 * URLs starting with "rtsp" are only trimmed; any other URL goes through
	 * AppUtils.extractStreamUrl first.
	 */
	private static String resolveStreamUrl(String originalUrl) {
		return originalUrl.startsWith("rtsp") ? originalUrl.trim() : AppUtils.extractStreamUrl(originalUrl).trim();
	}
	
	/**
	 * True only for a JSON object whose "a" equals 1; missing key, other values or invalid JSON
	 * give false.
	 */
	public static boolean isAdEnabledResponse(String content) {
		try {
			JSONObject obj = new JSONObject(content);
			if (obj.has("a")) {
				return obj.getInt("a") == 1;
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Writes the preference only when the value changes; it does not show or hide the ad holder
	 * itself.
	 */
	public final void setAdEnabled(boolean adEnabled) {
		if (adEnabled != this.adEnabled) {
			this.adEnabled = adEnabled;
			this.getSharedPreferences("pref", MODE_PRIVATE).edit().putBoolean(adPrefKey, adEnabled)
					.commit();
		}
	}
	
	/**
	 * Example: "News, Sports" splits into "News" and "Sports" after trimming; each name found in
	 * channelIndex adds the item to that group. Unknown names are ignored, and a repeated name
	 * adds the item twice.
	 */
	private void addToCategories(String categories, ChannelGroup[] groups,
			ChannelItem item) {
		String cats[] = categories.split(",");
		int i = 0;
		String categoryName = null;
		for (i = 0; i < cats.length; i++) {
			categoryName = cats[i].trim();
			if (channelIndex.containsKey(categoryName)) {
				groups[((Integer) channelIndex.get(categoryName)).intValue()]
						.getItems().add(item);
			}
		}
	}
	
	/**
	 * Returns null on any exception thrown by the fetch.
	 */
	public static String fetchContentSafe(String url) {
		String content = null;
		try {
			content = CacheUtils.fetchUrl(url);
		} catch (Exception e) {
		}
		return content;
	}

	/**
	 * Returns null only for ClientProtocolException and IOException; other exceptions propagate to
	 * the caller.
	 */
	public static String fetchContent(String url) {
		String content = null;
		try {
			content = CacheUtils.fetchUrl(url);
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
		}
		return content;
	}

	/**
	 * Expects an object whose "d" array holds channels: "m" is the title, "u" the comma-separated
	 * URLs, optional "n" the matching names, "d" and "a" the display and active flags, and "c" the
	 * categories. Returns true only when at least one displayed channel was found and the lists
	 * were posted to the UI thread.
	 */
	public final boolean parseChannels(String data) {
		boolean success = false;
		ArrayList<ChannelItem> alChannels = null;
		ArrayList<ChannelItem> alChannelsExtra = null;
		try {
			ChannelGroup[] channelGroups = new ChannelGroup[AppUtils.categoryNames.length];
			for (int i = 0; i < AppUtils.categoryNames.length; i++) {
				channelGroups[i] = new ChannelGroup(AppUtils.categoryNames[i],
						new ArrayList<ChannelItem>());
			}
			String channelTitle = null;
			boolean active = true;
			String cUrl = null;
			boolean displayed = true;
			alChannels = new ArrayList<ChannelItem>();
			alChannelsExtra = new ArrayList<ChannelItem>();
			JSONObject mainJObj = new JSONObject(data);
			if (mainJObj.has("d")) {
				JSONArray mList = mainJObj.getJSONArray("d");
				for (int i = 0; i < mList.length(); i++) {
					// The try around each entry lets one malformed channel be skipped without
					// losing the rest.
					try {
						JSONObject obj = mList.getJSONObject(i);
						if (obj.has("m") && obj.has("u")) {
							channelTitle = obj.getString("m");
							displayed = isDisplayEnabled(obj);
							String commaList = null;
							String[] linkNames = null;
							if (obj.has("n")) {
								commaList = obj.getString("n");
								linkNames = commaList.split(",");
							}
							ArrayList<com.ralberen.livetv.support.StreamLink> links = new ArrayList();
							commaList = obj.getString("u");
							if(commaList instanceof String) {
								String[] linkUrls = commaList.split(",");
								for (int a = 0; a < linkUrls.length; a++) {
									String linkName = null;
									if (linkNames != null) {
										try {
											if (a < linkNames.length) {
												linkName = linkNames[a];
											}
										} catch (Exception e2) {}
									}
									
									// Missing names fall back to the title and a 1-based index:
									// title "News" with two names and three URLs gives "News [3]"
									// for the third link.
									linkName = (linkName == null) ? (channelTitle + " [" + (a + 1) + "]") : linkName;
									String linkUrl = resolveStreamUrl(linkUrls[a]);
									links.add(new com.ralberen.livetv.support.StreamLink(linkName,linkUrl));
								}
							}
							active = isActive(obj);
							ChannelItem cItem = new ChannelItem(links, channelTitle, active);
							if (displayed) {
								alChannels.add(cItem);
							}

							// Categories are filled even for channels hidden by "d", so a hidden
							// channel can still appear under a category.
							if (obj.has("c")) {
								addToCategories(obj.getString("c"), channelGroups,cItem);
							}
						}
					} catch (Exception e) {}
				}
			}

			// This loop has no try of its own, so a malformed "f" entry ends the method through
			// the outer catch before anything is posted, and it returns false.
			if (mainJObj.has("f")) {
				JSONArray mList = mainJObj.getJSONArray("f");
				for (int i = 0; i < mList.length(); i++) {
					JSONObject obj = mList.getJSONObject(i);
					if (obj.has("m") && obj.has("u")) {
						channelTitle = obj.getString("m");
						cUrl = obj.getString("u");
						ArrayList<com.ralberen.livetv.support.StreamLink> links = new ArrayList();
						links.add(new com.ralberen.livetv.support.StreamLink(channelTitle,cUrl));
						active = true;
						ChannelItem cItem = new ChannelItem(links, channelTitle,active);
						alChannelsExtra.add(cItem);
					}
				}
			}
			if (alChannels.size() > 0) {
				runOnUiThread(new UpdateChannelListsRunnable(this, alChannels,channelGroups));
				success = true;
			}
		} catch (Exception e) {
		}

		return success;
	}

	/**
	 * Reads the same "d" and "f" layout as parseChannels but ignores the display flag and
	 * categories: every valid "d" entry is listed, and the result goes to the highlights list
	 * through UpdateTabListRunnable.
	 */
	public final boolean loadSportsJson(String data) {
		boolean success = false;
		ArrayList<ChannelItem> alChannels = null;
		ArrayList<ChannelItem> alChannelsExtra = null;
		try {
			String channelTitle = null;
			boolean active = true;
			String cUrl = null;
			alChannels = new ArrayList<ChannelItem>();
			alChannelsExtra = new ArrayList<ChannelItem>();
			JSONObject mainJObj = new JSONObject(data);
			if (mainJObj.has("d")) {
				JSONArray mList = mainJObj.getJSONArray("d");
				for (int i = 0; i < mList.length(); i++) {
					try {
						JSONObject obj = mList.getJSONObject(i);
						if (obj.has("m") && obj.has("u")) {
							channelTitle = obj.getString("m");

							String commaList = null;
							String[] linkNames = null;
							if (obj.has("n")) {
								commaList = obj.getString("n");
								linkNames = commaList.split(",");
							}
							ArrayList<com.ralberen.livetv.support.StreamLink> links = new ArrayList<com.ralberen.livetv.support.StreamLink>();
							commaList = obj.getString("u");
							if (commaList instanceof String) {
								String[] linkUrls = commaList.split(",");
								for (int a = 0; a < linkUrls.length; a++) {
									String linkName = null;
									if (linkNames != null) {
										try {
											if (a < linkNames.length) {
												linkName = linkNames[a];
											}
										} catch (Exception e2) {}
									}

									linkName = (linkName == null) ? (channelTitle + " [" + (a + 1) + "]")
											: linkName;
									String linkUrl = resolveStreamUrl(linkUrls[a]);
									links
											.add(new com.ralberen.livetv.support.StreamLink(
													linkName, linkUrl));
								}
							}
							active = isActive(obj);
							ChannelItem cItem = new ChannelItem(links, channelTitle, active);
							alChannels.add(cItem);
						}
					} catch (Exception e) {}
				}
			}

			if (mainJObj.has("f")) {
				JSONArray mList = mainJObj.getJSONArray("f");
				for (int i = 0; i < mList.length(); i++) {
					JSONObject obj = mList.getJSONObject(i);
					if (obj.has("m") && obj.has("u")) {
						channelTitle = obj.getString("m");
						cUrl = obj.getString("u");
						ArrayList<com.ralberen.livetv.support.StreamLink> links = new ArrayList();
						links.add(new com.ralberen.livetv.support.StreamLink(channelTitle,cUrl));
						active = true;
						ChannelItem cItem = new ChannelItem(links, channelTitle, active);
						alChannelsExtra.add(cItem);
					}
				}
			}
			if (alChannels.size() > 0) {
				runOnUiThread(new UpdateTabListRunnable(this, alChannels));
				success = true;
			}
		} catch (Exception e) {}

		return success;
	}
}

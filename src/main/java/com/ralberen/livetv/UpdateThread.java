/*
 * Loads channel data for MainActivity off the UI thread. It first parses the cache stored under
 * twoDUrl and stops there if that worked and the last refresh was under 30 minutes ago. Otherwise
 * it fetches a marker from twoMUrl, falling back to oneMUrl, and the marker also decides ads. If
 * the marker differs from the stored "modified_date", or the cache did not parse, or there are no
 * channels, it downloads from twoDUrl, then onedUrl. Last, it reports the outcome and posts a
 * fetched UpdateInfo.
 */
package com.ralberen.livetv;

import android.content.Context;

import com.ralberen.livetv.support.AppConfigLoader;
import com.ralberen.livetv.update.UpdateInfo;

final class UpdateThread extends Thread {
    final MainActivity activity;

	UpdateThread(MainActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		activity.notifyLoadStarted();
		boolean isUpdated = false;
		boolean isDataUpdated = false;
		String cachedData = null;
		boolean success = false;

		try {
			// A missing file, a read failure or a failed parse each leave success false.
			CacheEntry cacheEntry = CacheUtils.readCache(activity,
					activity.twoDUrl);
			if (cacheEntry != null) {
				cachedData = cacheEntry.content;
				success = activity
						.parseChannels(cachedData);
			}
			}catch(Exception ex){}
			if(cachedData!=null&&success){
				activity.notifyLoadFinished();
				// refreshed less than 30 minutes ago
				if(activity.lastRefreshed>0&&System.currentTimeMillis()-activity.lastRefreshed
					
					<1800000L){
					return;
				}
			}

		// the cached data if it parsed, unless newly downloaded data could be parsed
		String data = success ? cachedData : null;
		String modifiedDate = null;
		// set when the update ran without an error
		boolean checkRank = false;
		try {
			// lastRefreshed is set before any network call, so a failed attempt still starts the
			// 30-minute window for the next cached run.
			activity.lastRefreshed = System.currentTimeMillis();
			String date = activity.getSharedPreferences("pref", Context.MODE_PRIVATE).getString("modified_date",null);
				modifiedDate = MainActivity.fetchContentSafe(activity.twoMUrl);
				if(modifiedDate==null){
					modifiedDate = MainActivity.fetchContentSafe(activity.oneMUrl);
				}
				if(modifiedDate!=null){
					boolean adEnabled = MainActivity.isAdEnabledResponse(modifiedDate);
					if(adEnabled){
					activity.showInMobiAd();
					}
					activity.setAdEnabled(adEnabled);
				}

			// Example: stored "A", fetched "a", cache parsed, 50 channels: no download happens,
			// and checkRank is set in the else branch.
			if (modifiedDate == null || date == null
					|| !modifiedDate.equalsIgnoreCase(date)
					|| !success
					|| activity.searchAdapter.getChannelCount() <= 0) {

				isUpdated = true;
				try {
					activity.showProgressDialog();
					String downloaded = null;
					// With no marker but channels already present, the twoDUrl download is
					// skipped.
					if (modifiedDate == null && activity.searchAdapter.getChannelCount() > 0) {
						// the cached channels are kept
					} else {
						downloaded = MainActivity.fetchContent(activity.twoDUrl);
						if(downloaded!=null){
							activity.loadSettings();
						}
					}
					// The fallback retries the marker from oneMUrl and then downloads from onedUrl
					// under the same condition as above. The one exception is when there is still
					// no marker and channels already exist.
					if (downloaded == null) {
						if (modifiedDate == null)
							modifiedDate = MainActivity
									.fetchContentSafe(activity.oneMUrl);
						if (modifiedDate != null) {
							boolean adEnabled = MainActivity
									.isAdEnabledResponse(modifiedDate);
							if (adEnabled) {
								activity.showInMobiAd();
							}
							activity.setAdEnabled(adEnabled);
						}
						if ((modifiedDate == null || date == null
								|| !modifiedDate.equalsIgnoreCase(date) || !success
								|| activity.searchAdapter.getChannelCount()<=0)&&!(modifiedDate==null&&activity.searchAdapter.getChannelCount()>0)) {
							downloaded = MainActivity.fetchContent(activity.onedUrl);
						}
					}
					// Only a download that parses replaces data and is written to the cache.
					if (downloaded != null
							&& activity.parseChannels(downloaded)) {
						data = downloaded;
						try {
							CacheUtils.writeCache(activity, downloaded,
									activity.twoDUrl);
							// the marker is kept only for data that reached the cache
							activity.getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putString("modified_date"
									, modifiedDate).commit();
						} catch (Exception ex) {
						}
						isDataUpdated = true;
					}
					checkRank = true;
				} catch (Exception ex) {
				}
			} else {
				checkRank = true;
			}
		} catch (Exception ex) {
		}
			if (checkRank && modifiedDate != null) {
				try {
					// A rank of 1 in the marker marks the ad as shown.
					if (MainActivity.parseRank(modifiedDate) == 1) {
						activity.markAdShown();
					}
				} catch (Exception ex) {
				}
			}
			// data is non-null when either the cache or a download parsed. The toast appears only
			// when the adapter holds channels.
			if (data != null) {
				activity.notifyLoadFinished();
				if(activity.searchAdapter.getChannelCount()>0){
					activity.runOnUiThread(new UpdateToastRunnable(this,
						isUpdated, isDataUpdated));
				}
			} else {
				// With no data and no channels, the busy dialog is posted and the method returns.
				// It then skips dismissProgressDialog and the config fetch.
				if (activity.searchAdapter.getChannelCount() <= 0) {
					activity.runOnUiThread(new ServerBusyRunnable(this));
					return;
				}
			}
			activity.dismissProgressDialog();
			try{
			// The config URL comes from decodeHexPairs. Any failure here is swallowed, including
			// null content.
			String content = CacheUtils.fetchUrl(AppUtils.decodeHexPairs("632e6f746d6f2f706c73657074707361662e7231697265656e7664722f6532736765747476615f647570707564786169747765645f61642f612f743a61702e747474786874"));
					final UpdateInfo result = AppConfigLoader.parseConfig(content,
							activity).getItem();
						activity.runOnUiThread(new ResultRunnable(this, result
						));
			}catch(Exception e){}
	}
}

/*
 * Loads the sports channel data on a background thread, first from the local cache kept for
 * streamUrlA. It then reads a remote change marker and downloads fresh JSON only when the marker
 * differs from the stored one or nothing usable is loaded. Parsing goes through the activity's
 * loadSportsJson, and progress and error display go through the activity. After a successful parse
 * the content is cached and the marker saved under "modified_date", so a later run with an
 * unchanged marker can skip the download.
 */
package com.ralberen.livetv;

import android.content.Context;

final class DataDownloadThread extends Thread {
    final MainActivity activity;

    public final void run() {
        String content = null;
        this.activity.showSportsProgress();

        String loadedData = null;
        boolean ok;
        try {
            // The cached copy is tried first so the list can appear before any network access; a
            // cache that fails to parse counts as not loaded.
            CacheEntry cacheEntry = CacheUtils.readCache(activity,
                    this.activity.streamUrlA);
            if (cacheEntry != null) {
                ok = activity.loadSportsJson(cacheEntry.content);
                loadedData = ok ? cacheEntry.content : null;
            } else {
                ok = false;
                loadedData = null;
            }
        } catch (Exception e) {
            ok = false;
        }

        if (loadedData != null && ok) {
            activity.hideSportsProgress();
        }

        // Leaving this block skips storing the downloaded data
        download:
        {
            String marker;
            try {
                String strOldModDate = activity.getSharedPreferences("pref", Context.MODE_PRIVATE)
                        .getString("modified_date", null);
                // The marker comes from streamUrlB, falling back to streamUrlD when that fetch
                // returns null.
                marker = MainActivity.fetchContentSafe(activity.streamUrlB);

                if (marker == null)
                    marker = MainActivity.fetchContentSafe(activity.streamUrlD);

                // The download is skipped only when the marker matches the stored one, the cache
                // parsed, and the adapter already holds channels.
                if (marker != null && strOldModDate != null
                        && marker.equalsIgnoreCase(strOldModDate) && ok && activity.allSportsAdapter
                        .getChannelCount() > 0) {
                    break download;
                }

                // With a null marker and channels already present, streamUrlA is not fetched at
                // all.
                if (marker != null
                        || activity.allSportsAdapter.getChannelCount() <= 0) {
                    content = MainActivity.fetchContent(activity.streamUrlA);
                }

                if (content == null) {
                    if (marker == null) {
                        marker = MainActivity.fetchContentSafe(activity.streamUrlD);
                    }

                    // The streamUrlC fallback repeats the same skip test, now with a marker that
                    // may have come from streamUrlD.
                    if ((marker == null || strOldModDate == null
                            || !marker.equalsIgnoreCase(strOldModDate)
                            || !ok || activity.allSportsAdapter
                            .getChannelCount() <= 0)
                            && (marker != null || activity.allSportsAdapter
                            .getChannelCount() <= 0)) {
                        content = MainActivity.fetchContent(activity.streamUrlC);
                    }
                }

                if (content == null) {
                    break download;
                }
                if (!activity.loadSportsJson(content)) {
                    break download;
                }
            } catch (Exception e) {
                break download;
            }

            // Reached only when new content parsed. The marker is stored only once the cache is
            // written; a failed write does not undo the load.
            try {
                CacheUtils.writeCache(activity,
                        content, activity.streamUrlA);
                activity.getSharedPreferences(
                        "pref", Context.MODE_PRIVATE).edit()
                        .putString(
                                "modified_date",
                                marker).commit();
                loadedData = content;
            } catch (Exception e) {
                loadedData = content;
            }
        }

        // loadedData is set when the cache or the download supplied data that parsed. The error
        // shows only when nothing loaded and no channels exist.
        if (loadedData != null)
            activity.hideSportsProgress();
        else if (this.activity.allSportsAdapter.getChannelCount() <= 0) {
            this.activity.runOnUiThread(new ShowDownloadErrorRunnable(this));
        }
    }

    DataDownloadThread(final MainActivity activity) {
        super();
        this.activity = activity;
    }
}

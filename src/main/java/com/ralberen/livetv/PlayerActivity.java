/*
 * Plays one stream URL, taken from the "data" extra, in a VideoView. Each onResume reloads the URL
 * and starts it, or shows the no-network dialog when offline. onResume also acquires a dim-screen
 * wake lock, which onPause releases. Errors reach showErrorDialog through ErrorListener; its Retry
 * reloads the same URL, while Cancel or cancelling finishes the activity. For http URLs a
 * PlaybackWatchdog hides the spinner once playback moves; for other schemes PreparedListener hides
 * it.
 */
package com.ralberen.livetv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.widget.VideoView;

import com.letsfriend.livetv2g.R;

public class PlayerActivity extends Activity {

	private PowerManager.WakeLock wakeLock;
	private AlertDialog dialog;
	/**
	 * True from onResume until onPause. It keeps dialogs from opening while the activity is in the
	 * background.
	 */
	private boolean isResumed;
	String streamUrl;
	boolean isHttpStream;
	/**
	 * Written by the watchdog thread as well as read by it.
	 */
	public int lastPosition;
	private PlaybackWatchdog watchdog;
	private boolean showAd;

	/**
	 * Shows at most one dialog at a time and drops the request while paused.
	 */
	final void showErrorDialog(String title, String message) {
		if (isResumed && ((dialog == null) || (!dialog.isShowing()))) {
			AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
			alertBuilder.setTitle(title).setMessage(message)
					.setCancelable(false)
					.setPositiveButton("Retry", new RetryClickListener(this))
					.setNegativeButton("Cancel", new ExitClickListener(this));
			// This later call replaces the setCancelable(false) in the chain above, so back
			// cancels the dialog and ExitCancelListener finishes the activity.
			alertBuilder.setCancelable(true);
			alertBuilder.setOnCancelListener(new ExitCancelListener(this));
			dialog = alertBuilder.create();
			dialog.show();
		}
	}

	/**
	 * Both hideProgress and showProgress post to the UI thread, so they can be called from the
	 * watchdog thread.
	 */
	protected final void hideProgress() {
		runOnUiThread(new HideProgressRunnable(this));
	}

	protected final void showProgress() {
		runOnUiThread(new ShowProgressRunnable(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_player);
		streamUrl = getIntent().getStringExtra("data");
		// The "data" extra must be present; without it, trim throws.
		streamUrl = streamUrl.trim();
		final VideoView vv = (VideoView) findViewById(R.id.player);
		if (streamUrl.startsWith("http")) {
			// Only URLs starting with "http", which includes https, get a watchdog.
			if (watchdog == null || !watchdog.isAlive()) {
				watchdog = new PlaybackWatchdog(this, vv);
				watchdog.start();
			}
			isHttpStream = true;
		}
		showAd = getIntent().getBooleanExtra("isShowAd", false);
		if (showAd) {
			final View adContainer = findViewById(R.id.in_mobi_adHolder);
			if (adContainer != null && adContainer.getVisibility() != View.VISIBLE) {
				runOnUiThread(new ShowAdHolderRunnable(this));
			}
		}

		// If creation fails, wakeLock stays null, and onPause and onResume check for that.
		try {
			PowerManager pm = ((PowerManager) getSystemService(Context.POWER_SERVICE));
			wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK
					| PowerManager.ON_AFTER_RELEASE, "Player");
		} catch (Exception e) {
		}

		vv.setOnPreparedListener(new PreparedListener(this));
		vv.setOnErrorListener(new ErrorListener(this));

	}

	@Override
	protected void onPause() {
		isResumed = false;
		super.onPause();
		try {
			if (wakeLock != null) {
				if (wakeLock.isHeld()) {
					wakeLock.release();
				}
			}
		} catch (Exception e) {}

	}

	@Override
	protected void onResume() {
		super.onResume();
		isResumed = true;
		// The spinner is shown before every start. PreparedListener or the watchdog hides it
		// again.
		showProgress();
		final VideoView v = (VideoView) findViewById(R.id.player);
		v.setVideoURI(Uri.parse(streamUrl));
		if (AppUtils.isNetworkAvailable(this)) {
			v.start();
		} else {
			showErrorDialog("No Network",
					"Please check your network and retry");
		}
		try {
			if (wakeLock != null) {
				if (!wakeLock.isHeld()) {
					wakeLock.acquire();
				}
			}
		} catch (Exception e) {}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (dialog != null)
			dialog.dismiss();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// interrupt cuts the watchdog's one-second sleep short so it sees the stop request
		// promptly.
		if(watchdog!=null&&watchdog.isAlive()){
			watchdog.requestStop();
			try{
				watchdog.interrupt();
			}catch(Exception e){}
		}
	}
}

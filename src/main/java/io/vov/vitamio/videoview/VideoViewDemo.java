/*
 * Plays a stream passed in the launching intent's "data" extra in a VideoView and places two
 * banner ads whose unit ids come from the "ad1" and "ad2" extras. The path prefix decides whether
 * headers are parsed out of it. Player callbacks toggle the progress indicator, and errors open a
 * dialog that closes the activity. mIsRunning, set in onCreate and onResume and cleared in
 * onPause, keeps that dialog from appearing while the activity is paused.
 */
package io.vov.vitamio.videoview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import io.vov.vitamio.LibsChecker;
import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.R;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

public class VideoViewDemo extends Activity {

	private String path = "";
	private VideoView mVideoView;
	private AdView mBottomAdView;
	private AdView mTopAdView;
	private boolean mIsRunning;
	private AlertDialog mAlert;
	View mProgressIndicator;

	/**
	 * Shows nothing when the activity is not running. Both the Ok button and cancelling finish the
	 * activity, so the dialog ends playback.
	 */
	final void createDialog(String title, String message) {
		if (!mIsRunning) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title).setMessage(message).setCancelable(true)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();

					}
				});
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				finish();
			}
		});

		mAlert = builder.create();
		mAlert.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stops setup when the Vitamio libraries are not ready; the other fields then stay null.
		if (!LibsChecker.checkVitamioLibs(this))
			return;
		setContentView(R.layout.videoview);

		mVideoView = (VideoView) findViewById(R.id.surface_view);
		mIsRunning = true;

		String path = this.getIntent().getStringExtra("data");

		// An "MMSH" path is cleaned and turned into a playable URL before its headers are split
		// out. A "t=" path is split directly, and any other path is played as-is after trimming.
		if (path.startsWith("MMSH")) {

			path = SettingsUtlity.toPlayableUrl(SettingsUtlity
					.clearUrl(path));
			URLObj urlObject = SettingsUtlity.getUrlObj(path);

			mVideoView.setVideoHeaders(urlObject.getHeaders());
			mVideoView.setVideoPath(urlObject.getUrl());
		}

		else if (path.trim().startsWith("t=")) {
			URLObj urlObject = SettingsUtlity.getUrlObj(path);

			mVideoView.setVideoHeaders(urlObject.getHeaders());
			mVideoView.setVideoPath(urlObject.getUrl());
		} else
			mVideoView.setVideoPath(path.trim());

		mProgressIndicator = findViewById(R.id.progessindicator);
		MediaController mediaController = new MediaController(this);
		mVideoView.setMediaController(mediaController);
		mVideoView.requestFocus();
		mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.setPlaybackSpeed(1.0f);
				Toast.makeText(VideoViewDemo.this,
						"Click play button to stream video now.",
						Toast.LENGTH_SHORT).show();
				if (mProgressIndicator != null)
					mProgressIndicator.setVisibility(View.GONE);

			}
		});
		mVideoView
				.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
					@Override
					public void onBufferingUpdate(MediaPlayer mp, int percent) {
						// Hides the indicator while playing or past 90 percent buffered, e.g. 95
						// hides it; at 50 while not playing it shows again.
						if (mp.isPlaying() || percent > 90) {
							if (mProgressIndicator != null
									&& mProgressIndicator.getVisibility() != View.GONE)
								mProgressIndicator.setVisibility(View.GONE);
						} else {
							if (mProgressIndicator != null
									&& mProgressIndicator.getVisibility() != View.VISIBLE)
								mProgressIndicator.setVisibility(View.VISIBLE);
						}
					}
				});

		mVideoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {

			@Override
			public boolean onInfo(MediaPlayer mp, int what, int extra) {

				if (mProgressIndicator != null
						&& mProgressIndicator.getVisibility() != View.GONE)
					mProgressIndicator.setVisibility(View.GONE);
				// Returning false leaves the info event unhandled; only the indicator is hidden
				// here.
				return false;
			}
		});

		mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				// The dialog wording depends on connectivity, so a network outage is reported
				// separately from a bad stream.
				if (SettingsUtlity.isOnline(VideoViewDemo.this))
					createDialog("Cannot play video",
							"Sorry, this video cannot be played.");
				else
					createDialog("NO Network", "Please check your network");

				// Reports the error as handled by this listener.
				return true;
			}
		});

		String bottomAdUnitId = getIntent().getStringExtra("ad1");
		String topAdUnitId = getIntent().getStringExtra("ad2");

		LinearLayout bottomAdHolder = (LinearLayout) findViewById(R.id.bottom_ad_holder);
		// Each banner has its own try block, so a failure building one still lets the other load.
		try {
			mBottomAdView = new AdView(this, AdSize.a, bottomAdUnitId);
			bottomAdHolder.addView(mBottomAdView);
			AdRequest adRequest = new AdRequest();
			adRequest.a("0A98CEF2EA275C12D0D2BECBBE554872"); // test device
			adRequest.a("60EE7182166C6667C8F93F593A8CBDC6"); // test device
			mBottomAdView.a(adRequest);
		} catch (Exception e) {
			e.printStackTrace();
		}

		LinearLayout topAdHolder = (LinearLayout) findViewById(R.id.top_ad_holder);
		try {

			mTopAdView = new AdView(this, AdSize.a, topAdUnitId);
			topAdHolder.addView(mTopAdView);
			AdRequest adRequest = new AdRequest();
			adRequest.a("0A98CEF2EA275C12D0D2BECBBE554872"); // test device
			adRequest.a("60EE7182166C6667C8F93F593A8CBDC6"); // test device
			mTopAdView.a(adRequest);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses any open dialog so it does not outlive the activity's window.
		if (mAlert != null)
			mAlert.dismiss();
		try {
			if (mBottomAdView != null)
				mBottomAdView.a();
		} catch (Exception e) {

		}
		try {
			if (mTopAdView != null)
				mTopAdView.a();
		} catch (Exception e) {

		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		mIsRunning = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		mIsRunning = true;
	}
}

/*
 * Loads a stream page into a WebView with JavaScript and plugins enabled, once a check shows the
 * Flash plugin activity can be resolved. The page address arrives as the "match_name" extra in
 * onCreate. loadStream runs on every onResume, so the page reloads each time the screen returns.
 * If the plugin is missing, an install dialog appears instead, and a separate error dialog offers
 * Retry or Close. The resumed flag and the two dialog fields keep the dialogs from stacking or
 * appearing while paused.
 */
package com.ralberen.livetv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.letsfriend.livetv2g.R;

import java.util.List;

public class FlashPlayer extends Activity {
	
	private String matchName;
	
	/**
	 * True between onResume and onPause, and dialogs are only built while it is set.
	 */
	private boolean resumed;
	
	private AlertDialog errorDialog;
	private AlertDialog installDialog;

	final void hideProgress() {
		try {
			findViewById(R.id.web_view_progress).setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void loadStream() {
		WebView webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
	    webView.getSettings().setPluginsEnabled(true);

	    try {
	    	final Intent intent = new Intent();
			final String className = "com.adobe.flashplayer.FlashExpandableFileChooser";
			final String packageName = "com.adobe.flashplayer";
			final ComponentName component = new ComponentName(packageName, className);
			intent.setComponent(component);
			final PackageManager packageManager = this.getPackageManager();
			// Resolving the explicit component shows whether the plugin package is installed, and
			// an empty result means it is not.
			final List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
			if (list == null || list.size() <= 0) {
				// The install dialog appears only while resumed and when neither dialog is already
				// showing.
				if (this.resumed && (this.installDialog == null || !this.installDialog.isShowing())) {
					if (this.errorDialog == null || !this.errorDialog.isShowing()) {
						if (this.installDialog == null || !this.installDialog.isShowing()) {
							AlertDialog.Builder builder = new AlertDialog.Builder(this);
							this.installDialog = builder
									.setMessage("Flash Player Required for playing live stream")
									.setCancelable(false)
									.setPositiveButton("Install Flash Player", new FlashInstallClickListener(this))
									.setNegativeButton("Cancel", new FlashExitClickListener(this)).create();
							this.installDialog.show();
						}
					}
				}
				// The toast appears whenever the plugin is missing, even if a dialog is already
				// up.
				Toast.makeText(this, "Please install flash player pulgin", Toast.LENGTH_LONG).show();
			} else {
				webView.loadUrl(matchName);
			}
		} catch (Exception e) {
		}
	    
	    // The client is attached after the load call on each run of loadStream.
	    webView.setWebViewClient(new FlashPlayerWebViewClient(this));
	}
	
	public final void showProgress() {
		try {
			this.findViewById(R.id.web_view_progress).setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	public final void showLoadError() {
		// Mirrors the install checks, so the error dialog never opens over the install prompt or
		// while paused.
		if (resumed && (installDialog == null || !installDialog.isShowing())) {
			if (errorDialog == null || !errorDialog.isShowing()) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				this.errorDialog = builder
						.setMessage("Could not load Flash link")
						.setCancelable(false)
						.setPositiveButton("Retry", new FlashRetryClickListener(this))
						.setNegativeButton("Close", new FlashCloseClickListener(this)).create();
				this.errorDialog.show();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flash_player_layout);
		matchName = getIntent().getStringExtra("match_name");
	}

	@Override
	protected void onPause() {
		super.onPause();
		resumed = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		loadStream();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing here stops an open dialog from outliving its activity's window.
		if (errorDialog != null)
			errorDialog.dismiss();
		if (installDialog != null)
			installDialog.dismiss();
	}

	@Override
	protected void onStop() {
		super.onStop();
		WebView webview = (WebView) findViewById(R.id.webview);
		// Swaps in blank HTML on stop, so the loaded page stops playing once the screen is hidden.
		webview.loadData("", "text/html", "utf-8");
	}
}

/*
 * Stand-in for the AdMob SDK, an ad service that is not rebuilt here: an empty view that serves no
 * ad.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
	}

	/** Loads an ad: this stand-in serves none. */
	public void a(AdRequest request) {
	}

	/** Destroys the view's ad. */
	public void a() {
	}
}

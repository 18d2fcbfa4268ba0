/*
 * Makes MainActivity's ad container visible. In landscape orientation it returns and leaves the
 * container's visibility unchanged.
 */
package com.ralberen.livetv;

import android.content.res.Configuration;
import android.view.View;

import com.letsfriend.livetv2g.R;

final class ShowAdRunnable implements Runnable {
	final MainActivity activity;

	ShowAdRunnable(MainActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		if(activity.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
			return;
		}
		View adContainer = activity.findViewById(R.id.in_mobi_adHolder);
		if(adContainer!=null){
			adContainer.setVisibility(View.VISIBLE);
		}
	}
}

/*
 * Hides the sports list progress indicator with GONE; the view is used without a null check, so it
 * must exist in the current layout.
 */
package com.ralberen.livetv;

import android.view.View;

import com.letsfriend.livetv2g.R;

final class HideSportsProgressRunnable implements Runnable {

    final MainActivity activity;

    @Override
    public final void run() {
        activity.findViewById(R.id.all_sports_progress)
                .setVisibility(View.GONE);
    }

    HideSportsProgressRunnable(final MainActivity activity) {
        super();
        this.activity = activity;
    }
}

/*
 * Makes the TV progress indicator visible, pairing with HideTvProgressRunnable; findViewById must
 * find the view, since the result is used without a null check.
 */
package com.ralberen.livetv;

import android.view.View;

import com.letsfriend.livetv2g.R;

final class ShowTvProgressRunnable implements Runnable {

    final MainActivity activity;

    @Override
    public final void run() {
        activity.findViewById(R.id.tv_progress_indicator).setVisibility(
                View.VISIBLE);
    }

    ShowTvProgressRunnable(final MainActivity activity) {
        super();
        this.activity = activity;
    }
}

/*
 * Hides the ad container with GONE so it takes no layout space; the null check covers layouts
 * without that view, and like any view change it must run on the UI thread.
 */
package com.ralberen.livetv;

import android.view.View;

import com.letsfriend.livetv2g.R;

final class HideAdHolderRunnable implements Runnable {

    final MainActivity activity;

    @Override
    public final void run() {
        final View adHolder = activity.findViewById(R.id.in_mobi_adHolder);
        if (adHolder != null) {
            adHolder.setVisibility(View.GONE);
        }
    }

    HideAdHolderRunnable(final MainActivity activity) {
        super();
        this.activity = activity;
    }
}

/*
 * Dialog button handler that reselects the tab id saved under "curTab" in the private "pref"
 * preferences, falling back to R.id.tab_direct when no tab was stored.
 */
package com.ralberen.livetv;

import android.content.Context;
import android.content.DialogInterface;

import com.letsfriend.livetv2g.R;

final class RestoreTabClickListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int tabId = activity.getSharedPreferences("pref", Context.MODE_PRIVATE).getInt("curTab",
                R.id.tab_direct);
        activity.selectTab(tabId);
    }

    RestoreTabClickListener(final MainActivity activity) {
        super();
        this.activity = activity;
    }
}

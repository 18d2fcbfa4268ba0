/*
 * Writes ad-toggle flags into the private "pref" shared preferences, one boolean key per ad
 * placement, each saved with commit() so the value is on disk before the method returns.
 */
package com.ralberen.livetv;

import android.content.Context;

public final class AdPreferences {

    /**
     * Takes a MainActivity rather than any Context, so only the activity can set this flag and the
     * banner_ad flag below.
     */
    public static void setBannerPlayerAdEnabled(final MainActivity act, final boolean enabled) {
        act.getSharedPreferences("pref", Context.MODE_PRIVATE).edit()
                .putBoolean("banner_player_ad", enabled).commit();
    }

    public static void setStartAdEnabled(final Context act, final boolean enabled) {
        act.getSharedPreferences("pref", Context.MODE_PRIVATE).edit()
                .putBoolean("start_ad", enabled).commit();
    }

    public static void setBannerAdEnabled(final MainActivity act, final boolean enabled) {
        act.getSharedPreferences("pref", Context.MODE_PRIVATE).edit()
                .putBoolean("banner_ad", enabled).commit();
    }

    public static void setPushAdEnabled(final Context ctx, final boolean enabled) {
        ctx.getSharedPreferences("pref",
                Context.MODE_PRIVATE).edit().putBoolean("push_ad", enabled).commit();
    }

    public static void setCloseAdEnabled(final Context act, boolean enabled) {
        act.getSharedPreferences("pref", Context.MODE_PRIVATE).edit()
                .putBoolean("close_ad", enabled).commit();
    }
}

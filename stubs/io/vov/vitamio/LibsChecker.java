/*
 * Stand-in for the Vitamio player library, which no registry serves. This stand-in plays through
 * Android's own player, so there are no native libraries to check.
 */
package io.vov.vitamio;

import android.app.Activity;

public final class LibsChecker {

	public static boolean checkVitamioLibs(Activity activity) {
		return true;
	}
}

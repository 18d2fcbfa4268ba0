/*
 * Stand-in for the AdMob SDK, an ad service that is not rebuilt here: the mediation adapter, whose
 * listener a is handed in by the mediation layer that loads it.
 */
package com.google.ads.mediation.admob;

import com.google.ads.AdRequest;

public final class AdMobAdapter {
	Listener a;

	public interface Listener {
		void a(AdMobAdapter adapter);

		void a(AdMobAdapter adapter, AdRequest.ErrorCode errorCode);

		void onClick(AdMobAdapter adapter);

		void a();

		void b();

		void c();
	}
}

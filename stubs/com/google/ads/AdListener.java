/*
 * Stand-in for the AdMob SDK, an ad service that is not rebuilt here: the ad callbacks.
 */
package com.google.ads;

public interface AdListener {
	void a();

	void a(AdRequest.ErrorCode errorCode);

	void b();

	void c();

	void d();
}

/*
 * Stand-in for the AdMob SDK, an ad service that is not rebuilt here: an ad request. No ad is
 * served, so its test devices are not kept.
 */
package com.google.ads;

public class AdRequest {

	/** Adds a test device. */
	public void a(String testDevice) {
	}

	public enum ErrorCode {
		NO_FILL
	}
}

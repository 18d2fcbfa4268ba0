/*
 * Stand-in for the AdMob SDK, an ad service that is not rebuilt here: the banner size.
 */
package com.google.ads;

public final class AdSize {
	/** The standard banner. */
	public static final AdSize a = new AdSize();
}

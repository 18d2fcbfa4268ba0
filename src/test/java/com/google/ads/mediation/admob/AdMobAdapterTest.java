/*
 * Checks the adapter's AdListener wrapper: each callback made on it must reach the listener stored
 * in the adapter's field, in call order, with the adapter itself as the source where the method
 * takes one.
 */
package com.google.ads.mediation.admob;

import static org.junit.Assert.assertEquals;

import com.google.ads.AdListener;
import com.google.ads.AdRequest;

import org.junit.Test;

public class AdMobAdapterTest {

	@Test
	public void everyAdCallbackReachesTheAdaptersListener() {
		final AdMobAdapter adapter = new AdMobAdapter();
		final StringBuilder calls = new StringBuilder();
		// Each method appends its name and whether it got this very adapter, so the string records
		// both order and identity.
		adapter.a = new AdMobAdapter.Listener() {
			public void a(AdMobAdapter from) {
				calls.append(from == adapter ? "a(adapter) " : "a(other) ");
			}

			public void a(AdMobAdapter from, AdRequest.ErrorCode errorCode) {
				calls.append(from == adapter ? "a(adapter, " + errorCode + ") " : "a(other) ");
			}

			public void onClick(AdMobAdapter from) {
				calls.append(from == adapter ? "onClick(adapter) " : "onClick(other) ");
			}

			public void a() {
				calls.append("a() ");
			}

			public void b() {
				calls.append("b() ");
			}

			public void c() {
				calls.append("c() ");
			}
		};
		AdListener listener = new AdMobAdapter$a(adapter, (byte) 0);
		listener.a();
		// The error code must arrive unchanged.
		listener.a(AdRequest.ErrorCode.NO_FILL);
		listener.b();
		listener.c();
		listener.d();
		assertEquals("a(adapter) a(adapter, NO_FILL) onClick(adapter) a() b() c() ", calls.toString());
	}
}

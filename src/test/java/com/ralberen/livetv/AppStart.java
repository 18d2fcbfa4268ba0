package com.ralberen.livetv;

import com.ralberen.livetv.support.ChannelGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app here: Robolectric launches MainActivity as Android's launcher does, against the
 * feed server on this machine, and prints what it loaded. The README says how to run it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		MainActivity a = Feeds.main();
		Feeds.await(() -> a.searchAdapter.getCount() == a.searchAdapter.getChannelCount());
		System.out.println("Direct channels: " + MainActivityTest.names(a.searchAdapter));
		for (int i = 0; i < a.categoryAdapter.getCount(); i++) {
			ChannelGroup category = a.categoryAdapter.getCategory(i);
			if (category.getChannels().size() > 0) {
				System.out.println("Category " + category.getName() + ": " + category.getChannels().size());
			}
		}
		if (Feeds.dialog("Could Download Data") != null) {
			System.out.println("Dialog: Could Download Data");
		}
	}
}

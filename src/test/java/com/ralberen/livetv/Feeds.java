package com.ralberen.livetv;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import feedserver.FeedServer;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The tests' own feeds, served from a temporary folder by the stand-in feed server, and waits for
 * the app's worker threads and UI posts.
 */
public class Feeds extends ExternalResource {
	private final TemporaryFolder folder = new TemporaryFolder();
	private HttpServer server;

	@Override
	protected void before() throws Throwable {
		folder.create();
		start();
	}

	@Override
	protected void after() {
		stop();
		folder.delete();
	}

	void start() throws IOException {
		server = FeedServer.start(folder.getRoot().toPath());
	}

	void stop() {
		server.stop(0);
	}

	/**
	 * Starts the app from its cache while the server holds every answer until the UI thread has
	 * shown the cached channels, as a device's UI thread does before the loader's next request is
	 * answered.
	 */
	MainActivity mainFromCache() throws InterruptedException {
		CountDownLatch release = new CountDownLatch(1);
		CountDownLatch held = new CountDownLatch(1);
		server.createContext("/hold", exchange -> {
			held.countDown();
			try {
				release.await();
			} catch (InterruptedException e) {
			}
			exchange.sendResponseHeaders(204, -1);
			exchange.close();
		});
		new Thread(() -> {
			try {
				new URL("http://127.0.0.1:" + FeedServer.PORT + "/hold").openStream().close();
			} catch (IOException e) {
			}
		}).start();
		held.await();
		MainActivity activity = launch().get();
		await(() -> activity.searchAdapter.getChannelCount() > 0);
		release.countDown();
		finish(activity, "loaderThread");
		server.removeContext("/hold");
		return activity;
	}

	/** Serves text under path, e.g. put("2/d.json", "{'d': []}"). */
	Feeds put(String path, String text) throws IOException {
		File file = new File(folder.getRoot(), path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return this;
	}

	/** Starts the app as its launcher does, without waiting for its loader. */
	static ActivityController<MainActivity> launch() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.letsfriend.livetv2g");
		return Robolectric.buildActivity(MainActivity.class, intent).setup();
	}

	/** Starts the app and waits until its channel loader has ended and its posts have run. */
	static MainActivity main() throws InterruptedException {
		MainActivity activity = launch().get();
		finish(activity, "loaderThread");
		return activity;
	}

	/** Waits for the thread in the owner's field, then runs what it posted. */
	static void finish(Object owner, String threadField) throws InterruptedException {
		Thread thread = ReflectionHelpers.getField(owner, threadField);
		thread.join(30000);
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds, as filters publish from their own thread. */
	static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	/** The last dialog shown with this title or message, or null. */
	static AlertDialog dialog(String text) {
		AlertDialog found = null;
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof AlertDialog) {
				ShadowAlertDialog shadow = shadowOf((AlertDialog) d);
				if (text.equals(String.valueOf(shadow.getTitle()))
						|| text.equals(String.valueOf(shadow.getMessage()))) {
					found = (AlertDialog) d;
				}
			}
		}
		return found;
	}

	/** Clicks a button of the last dialog with this title or message and runs its listener. */
	static void click(String text, int button) {
		dialog(text).getButton(button).performClick();
		idle();
	}

	/** Runs the action and checks that it ends the process, which is stopped short here. */
	static void exits(Runnable action) {
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("System.exit(" + status + ")");
			}
		});
		try {
			action.run();
			fail("the process was not ended");
		} catch (SecurityException expected) {
		} finally {
			System.setSecurityManager(null);
		}
	}
}

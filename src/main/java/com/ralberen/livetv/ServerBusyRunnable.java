/*
 * Posted by UpdateThread when no channel data could be loaded and the adapter holds no channels.
 */
package com.ralberen.livetv;

final class ServerBusyRunnable implements Runnable {
	final UpdateThread updateThread;

	ServerBusyRunnable(UpdateThread updateThread) {
		this.updateThread = updateThread;
	}

	public final void run() {
		updateThread.activity
				.showErrorDialog(
						"Could Download Data",
						"Server busy at the moment, Please Retry");
	}
}

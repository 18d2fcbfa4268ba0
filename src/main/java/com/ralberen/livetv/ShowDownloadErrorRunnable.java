/*
 * Shows the download-failure dialog through the activity reached via its DataDownloadThread, which
 * queues this runnable with runOnUiThread.
 */
package com.ralberen.livetv;

final class ShowDownloadErrorRunnable implements Runnable {
    final DataDownloadThread downloader;

    public final void run() {
        downloader.activity.showErrorDialog(
                "Error Getting Data",
                "Error while downloading data, Please Retry");
    }

    ShowDownloadErrorRunnable(final DataDownloadThread downloader) {
        super();
        this.downloader = downloader;
    }
}

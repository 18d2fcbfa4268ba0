/*
 * Immutable record of an offered update, all set in the constructor: the version code, the
 * dialog's title and message, and the URL that the dialog's positive button opens as a view
 * intent.
 */
package com.ralberen.livetv.update;

/**
 * A newer version offered to the user: its version code, dialog texts and download URL.
 */
public final class UpdateInfo {
	/**
	 * AppConfigLoader.parseConfig fills this from the config's 'v' number.
	 */
	private final int curVersion;
	private final String versionTitle;
	private final String versionDesc;
	private final String versionUrl;
	private final boolean forced;

	public UpdateInfo(int curVersion, String versionTitle, String versionDesc, String versionUrl,
			boolean forced) {
		this.curVersion = curVersion;
		this.versionTitle = versionTitle;
		this.versionDesc = versionDesc;
		this.versionUrl = versionUrl;
		this.forced = forced;
	}

	public final int getCurVersion() {
		return curVersion;
	}

	public final String getVersionTitle() {
		return versionTitle;
	}

	public final String getVersionDesc() {
		return versionDesc;
	}

	public final String getVersionUrl() {
		return versionUrl;
	}
}

package com.ralberen.livetv.update;

/**
 * Pairs an UpdateInfo with the config's "z" mode; only the item can be read back.
 */
public final class Holder {
	private com.ralberen.livetv.update.UpdateInfo item;
	private int zMode;

	public Holder(com.ralberen.livetv.update.UpdateInfo item, int zMode) {
		this.item = item;
		this.zMode = zMode;
	}

	public final com.ralberen.livetv.update.UpdateInfo getItem() {
		return item;
	}
}

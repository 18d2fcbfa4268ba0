package com.ralberen.livetv.update;

/**
 * Pairs an UpdateInfo with an int index; only the item can be read back.
 */
public final class Holder {
	private com.ralberen.livetv.update.UpdateInfo item;
	private int index;

	public Holder(com.ralberen.livetv.update.UpdateInfo item, int index) {
		this.item = item;
		this.index = index;
	}

	public final com.ralberen.livetv.update.UpdateInfo getItem() {
		return item;
	}
}

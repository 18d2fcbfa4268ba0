package com.ralberen.livetv;

/**
 * A cached file's text and its last-modified time.
 */
final class CacheEntry {
	final String content;
	final long modifiedTime;

	CacheEntry(String content, long modifiedTime) {
		this.content = content;
		this.modifiedTime = modifiedTime;
	}
}

package com.mivorio.dev660614.app744939;

import android.content.Context;

/**
 * Whether the photo captions are shown, shared by every page, so that a page that the pager
 * creates again shows the current state.
 */
final class CaptionStore {
	private static CaptionStore instance = null;
	/**
	 * Starts false, so captions stay hidden until something turns them on.
	 */
	boolean captionsVisible = false;

	private CaptionStore() {}

	/**
	 * Synchronized so that two first callers still share one instance.
	 */
	static synchronized CaptionStore getInstance(Context context) {
		if (instance == null) {
			instance = new CaptionStore();
		}
		return instance;
	}
}

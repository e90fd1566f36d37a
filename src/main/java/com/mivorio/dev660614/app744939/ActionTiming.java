package com.mivorio.dev660614.app744939;

/**
 * When an interstitial runs its deferred action (InterstitialHelperBase.getState).
 */
final class ActionTiming {
	/**
	 * These values are what InterstitialHelperBase.getState returns, compared as plain ints.
	 */
	static final int IMMEDIATELY = 0;
	static final int AFTER_REQUEST = 1;
	static final int ON_DISMISS = 2;
	static final int ON_DISMISS_OR_FAILURE = 3;

	private ActionTiming() {}
}

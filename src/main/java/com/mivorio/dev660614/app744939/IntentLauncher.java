/*
 * Wraps an activity start as the interstitial's deferred action, so the screen opens at the moment
 * the interstitial's timing chooses.
 */
package com.mivorio.dev660614.app744939;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts another screen behind the interstitial.
 */
final class IntentLauncher {

	private IntentLauncher() {}

	static void launch(final Activity activity, final Intent intent) {
		AdManager.showInterstitial(activity, new Runnable() {
			@Override
			public void run() {
				activity.startActivity(intent);
			}
		});
	}
}

package com.mivorio.dev660614.app744939;

import android.app.Activity;
import android.content.IntentFilter;
import android.widget.LinearLayout;

/**
 * Shows the banner and the interstitial.
 */
final class AdManager {
	/**
	 * Null until the first showInterstitial; after that it is reused, so the receiver is
	 * registered only once.
	 */
	static InterstitialHelperBase interstitial = null;

	private AdManager() {}

	static void loadBanner(Activity activity, LinearLayout adLayout, AdSettings.Placement placement) {
		AdNetwork banner = new StandInAdNetwork();
		banner.owner = new FallbackNetworkManager();
		banner.show(activity, adLayout);
		Analytics.trackBannerAd();
	}

	/** Shows the interstitial, which runs the action when its timing says. */
	static void showInterstitial(Activity activity, Runnable action) {
		if (interstitial == null) {
			// The application context, so the registration is not bound to whichever activity
			// showed first.
			InterstitialHelperBase.appContext = activity.getApplicationContext();
			InterstitialHelperBase.audioReceiver = new InterstitialHelperBase.AudioServiceReceiver();
			InterstitialHelperBase.appContext.registerReceiver(InterstitialHelperBase.audioReceiver, new IntentFilter(""));
			interstitial = new StandInInterstitial();
			interstitial.load();
		}
		// The interstitial's timing decides whether the action runs now, later or at once.
		interstitial.show(action);
	}

	/** Loads the next interstitial once one has run its course. */
	static void onInterstitialFinished() {
		// Null when no interstitial was ever shown, so there is nothing to reload.
		if (interstitial != null) {
			interstitial.load();
		}
	}
}

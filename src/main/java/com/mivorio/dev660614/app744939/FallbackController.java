package com.mivorio.dev660614.app744939;

import android.app.Activity;
import android.view.View;

/**
 * Picks the ad network that a banner falls back to.
 */
interface FallbackController {
	/**
	 * FallbackNetworkManager implements this and is set as a banner's owner.
	 */
	void resetFallbackIndex();

	void loadNextFallback(Activity activity, View baseBannerView);
}

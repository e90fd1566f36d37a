package com.mivorio.dev660614.app744939;

import android.view.View;

final class AdUnits {

	private AdUnits() {}

	/** The ad view with that id inside the banner, or null. */
	static View findView(View baseBannerView, int unitId) {
		// Searches the banner view itself and all its descendants.
		return baseBannerView.findViewById(unitId);
	}
}

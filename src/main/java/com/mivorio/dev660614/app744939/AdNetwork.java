package com.mivorio.dev660614.app744939;

import android.app.Activity;
import android.view.View;

/**
 * An ad network that shows a banner; FallbackNetworkManager picks one when a banner needs a
 * fallback and becomes its owner.
 */
abstract class AdNetwork {
	/**
	 * Set before show, as loadBanner does, so a fallback always has an owner to ask.
	 */
	FallbackController owner;
	boolean active;

	/** The id of this network's ad view inside the banner layout. */
	abstract int getUnitId();

	abstract void show(Activity activity, View adView);

	abstract void onActivityStart(Activity activity);

	abstract void onActivityPause(Activity activity);

	abstract void onActivityStop(Activity activity);
}

package com.mivorio.dev660614.app744939;

import android.app.Activity;

/**
 * Stand-in for the interstitial ad: no ad SDK or ad server can be had here, so no ad is ever
 * loaded, and InterstitialHelperBase runs each deferred action at once.
 */
final class StandInInterstitial extends InterstitialHelperBase {
    /** How often an ad was requested. */
    int requests = 0;

    @Override
    protected void load() {
        requests++;
    }

    @Override
    protected boolean isReady() {
        return false;
    }

    @Override
    protected int getState() {
        return ActionTiming.ON_DISMISS_OR_FAILURE;
    }

    @Override
    protected boolean isLoaded() {
        return false;
    }

    @Override
    protected boolean canShowIn(Activity activity) {
        return isReady();
    }
}

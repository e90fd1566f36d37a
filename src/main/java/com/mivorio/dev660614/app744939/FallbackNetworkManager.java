/*
 * Keeps up to eleven ad network adapters in static fields shared by every instance, and forwards
 * the activity start, pause and stop calls to each adapter that is not null, in a fixed order.
 * loadNextFallback asks getNextFallbackNetwork for a network, marks it active with this manager as
 * owner, finds the view for its unit id under the banner view and shows it there. The static
 * fallbackIndex records how far the fallback search has advanced; it rises by one on each search
 * until resetFallbackIndex sets it back to zero.
 */
package com.mivorio.dev660614.app744939;

import android.app.Activity;
import android.view.View;

public final class FallbackNetworkManager implements FallbackController {
	private static final int MAX_CUSTOM_FALLBACK_INDEX = 9;
	private static final boolean USE_FALLBACK = false; 
	private static final boolean USE_CUSTOM_FALLBACK_C = false; 
	
	private static FirstAdNetwork firstAdapter = null;
	private static SecondAdNetwork secondAdapter = null;
	private static ThirdAdNetwork thirdAdapter = null;
	private static FourthAdNetwork fourthAdapter = null;
	private static FifthAdNetwork fifthAdapter = null;
	private static SixthAdNetwork sixthAdapter = null;
	private static SeventhAdNetwork seventhAdapter = null;
	private static EighthAdNetwork eighthAdapter = null;
	private static NinthAdNetwork ninthAdapter = null;
	private static TenthAdNetwork tenthAdapter = null;
	private static EleventhAdNetwork eleventhAdapter = null;
	
	static void onActivityStart(Activity activity) {
		if(firstAdapter != null) firstAdapter.onActivityStart(activity);
		if(secondAdapter != null) secondAdapter.onActivityStart(activity);
		if(thirdAdapter != null) thirdAdapter.onActivityStart(activity);
		if(fourthAdapter != null) fourthAdapter.onActivityStart(activity);
		if(fifthAdapter != null) fifthAdapter.onActivityStart(activity);
		if(sixthAdapter != null) sixthAdapter.onActivityStart(activity);
		if(seventhAdapter != null) seventhAdapter.onActivityStart(activity);
		if(eighthAdapter != null) eighthAdapter.onActivityStart(activity);
		if(ninthAdapter != null) ninthAdapter.onActivityStart(activity);
		if(tenthAdapter != null) tenthAdapter.onActivityStart(activity);
		if(eleventhAdapter != null) eleventhAdapter.onActivityStart(activity);
	}
	static void onActivityNoopB() {}
	
	static void onActivityPause(Activity activity) {
		if(firstAdapter != null) firstAdapter.onActivityPause(activity);
		if(secondAdapter != null) secondAdapter.onActivityPause(activity);
		if(thirdAdapter != null) thirdAdapter.onActivityPause(activity);
		if(fourthAdapter != null) fourthAdapter.onActivityPause(activity);
		if(fifthAdapter != null) fifthAdapter.onActivityPause(activity);
		if(sixthAdapter != null) sixthAdapter.onActivityPause(activity);
		if(seventhAdapter != null) seventhAdapter.onActivityPause(activity);
		if(eighthAdapter != null) eighthAdapter.onActivityPause(activity);
		if(ninthAdapter != null) ninthAdapter.onActivityPause(activity);
		if(tenthAdapter != null) tenthAdapter.onActivityPause(activity);
		if(eleventhAdapter != null) eleventhAdapter.onActivityPause(activity);
	}
	static void onActivityNoopC() {};
	
	static void onActivityStop(Activity activity) {
		if(firstAdapter != null) firstAdapter.onActivityStop(activity);
		if(secondAdapter != null) secondAdapter.onActivityStop(activity);
		if(thirdAdapter != null) thirdAdapter.onActivityStop(activity);
		if(fourthAdapter != null) fourthAdapter.onActivityStop(activity);
		if(fifthAdapter != null) fifthAdapter.onActivityStop(activity);
		if(sixthAdapter != null) sixthAdapter.onActivityStop(activity);
		if(seventhAdapter != null) seventhAdapter.onActivityStop(activity);
		if(eighthAdapter != null) eighthAdapter.onActivityStop(activity);
		if(ninthAdapter != null) ninthAdapter.onActivityStop(activity);
		if(tenthAdapter != null) tenthAdapter.onActivityStop(activity);
		if(eleventhAdapter != null) eleventhAdapter.onActivityStop(activity);
	}
	static void onActivityNoopD() {};
	
	
	@Override
	public final void resetFallbackIndex() {
		fallbackIndex = 0;
	}
	
	/**
	 * Nothing happens when the banner view is null, when no network is returned, or when no view
	 * with the network's unit id exists under the banner view; the network is marked active before
	 * the view lookup, so it stays active even when it is not shown.
	 */
	@Override
	public final void loadNextFallback(Activity activity, View baseBannerView) {
		if(baseBannerView != null) {
	        AdNetwork network = getNextFallbackNetwork();
	        if(network != null) {
	        	network.owner = this;
	        	network.active = true;
	        	int adViewId = network.getUnitId();
	    		View targetView = AdUnits.findView(baseBannerView, adViewId);
	    		if(targetView != null) {
	    			network.show(activity, targetView);
	    		}
	        }
		}
	}
	
	private static int fallbackIndex = 0;

	// Advances the fallback index and returns the next enabled fallback network, or null if none.
	private static AdNetwork getNextFallbackNetwork() {
		
		AdNetwork loadedFallback = null;

    	// The index advances before the search, so each call starts one step further. Example:
    	// after a reset the call sets fallbackIndex to 1 and checks 1 to 9, and the next call sets
    	// it to 2 and checks 2 to 9. Once it passes MAX_CUSTOM_FALLBACK_INDEX the loop body never
    	// runs.
    	int operateIndex = fallbackIndex + 1;
    	fallbackIndex = operateIndex;
        
        // With USE_CUSTOM_FALLBACK_C false, the test below fails on every pass, so operateIndex
        // counts up to MAX_CUSTOM_FALLBACK_INDEX + 1 and the method returns null.
        while(operateIndex <= MAX_CUSTOM_FALLBACK_INDEX) {
        	if(USE_CUSTOM_FALLBACK_C && operateIndex == -1) {
    	        fallbackIndex = operateIndex;
	    		// The sixth adapter is created on first use and then reused, so later lifecycle
	    		// calls reach it as well.
	    		if(sixthAdapter == null) {
	    			sixthAdapter = new SixthAdNetwork();
	    		}
    	        loadedFallback = sixthAdapter;
	    		break;
	    	}
        	operateIndex++;
        }

        return loadedFallback;
    }
}

/*
 * Sends named events with string parameters through static calls on a, and every method first
 * checks a.a() so that nothing is built or sent when it returns false. Each event map carries the
 * app's package name under "package_name".
 */
package com.mivorio.dev660614.app744939;

import com.flurry.android.a;

import java.util.HashMap;
import java.util.Map;

public final class Analytics {

	/**
	 * Track page view
	 */
	public static void trackPageView(String activityType) {
		if(a.a()) {
			Map<String, String> eventParams = new HashMap<String, String>();
			eventParams.put("package_name", "com.mivorio.dev660614.app744939");
	    	// A null or empty activity type is left out of the map instead of being sent as an
	    	// empty value.
	    	if(activityType != null && activityType.equals("") == false) {
	    		eventParams.put("activity_type", activityType);
	    	}
	    	a.a("page_view", eventParams);
		}
	}

	public static boolean isEnabled() {
		return a.a();
	}

	public static void flushEvents() {
		if(a.a()) {
			a.b();
		}
	}

	public static void trackBannerAd() {
		if(a.a()) {
			Map<String, String> eventParams = new HashMap<String, String>();
			eventParams.put("package_name", "com.mivorio.dev660614.app744939");
	    	a.a("banner_ad", eventParams);
		}
	}
}

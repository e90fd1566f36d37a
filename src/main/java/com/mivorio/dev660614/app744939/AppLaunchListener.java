/*
 * Implements callback a() of b by passing the package name to a.a twice, first as a key and value
 * pair, then inside the parameters of an "app_launch" event.
 */
package com.mivorio.dev660614.app744939;

import com.flurry.android.a;

import java.util.HashMap;
import java.util.Map;

final class AppLaunchListener implements com.flurry.android.b {

	@Override
	public final void a() {
		a.a("package_name", "com.mivorio.dev660614.app744939");

		Map<String, String> eventParams = new HashMap<String, String>();
		eventParams.put("package_name", "com.mivorio.dev660614.app744939");
		a.a("app_launch", eventParams);
	}
}

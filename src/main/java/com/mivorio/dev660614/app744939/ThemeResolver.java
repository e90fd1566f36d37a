package com.mivorio.dev660614.app744939;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

final class ThemeResolver {

	private ThemeResolver() {}

	/** The theme resource that the context uses: an activity's own, else the application's. */
	static int getTheme(Context context) {
		if (context instanceof Activity) {
			try {
				// getThemeResource gives the activity's own theme, or the application's when the
				// activity declares none.
				return context.getPackageManager().getActivityInfo(((Activity) context).getComponentName(), 0).getThemeResource();
			} catch (PackageManager.NameNotFoundException e) {
				// Not a declared activity: the application's theme
			}
		}
		// 0 when the application declares no theme either; ThemeChecker treats 0 as no match.
		return context.getApplicationInfo().theme;
	}
}

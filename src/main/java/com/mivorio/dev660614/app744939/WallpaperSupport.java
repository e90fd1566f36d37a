package com.mivorio.dev660614.app744939;

import android.app.WallpaperManager;
import android.os.Build;

final class WallpaperSupport {

	private WallpaperSupport() {}

	/** Whether this device does not let the app set a wallpaper. */
	static boolean isBlocked() {
		// isSetWallpaperAllowed only exists from API 24, so older devices never count as blocked.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return false;
		WallpaperManager wallpaperManager = WallpaperManager.getInstance(MivorioApplication.getInstance());
		return !wallpaperManager.isWallpaperSupported() || !wallpaperManager.isSetWallpaperAllowed();
	}
}

package com.mivorio.dev660614.app744939;

import android.app.Activity;
import android.content.Intent;

/**
 * The ways of setting a wallpaper through other apps.
 */
final class WallpaperChooser {

	private WallpaperChooser() {}

	/** Whether an app takes a photo to set it as something (ACTION_ATTACH_DATA). */
	static boolean isAvailable() {
		return answers(new Intent(Intent.ACTION_ATTACH_DATA).setType("image/*"));
	}

	/** Whether the system's wallpaper picker is there. */
	static boolean hasSystemPicker() {
		return answers(new Intent(Intent.ACTION_SET_WALLPAPER));
	}

	static void openSystemPicker(Activity activity) {
		// startActivity throws ActivityNotFoundException when nothing answers; hasSystemPicker
		// checks this beforehand.
		activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
	}

	private static boolean answers(Intent intent) {
		// Null when no installed activity answers the intent.
		return intent.resolveActivity(MivorioApplication.getInstance().getPackageManager()) != null;
	}
}

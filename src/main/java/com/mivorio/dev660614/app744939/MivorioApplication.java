package com.mivorio.dev660614.app744939;

import android.app.Application;

/**
 * The application: keeps its instance for code that has no context of its own, and starts the
 * analytics session.
 */
public class MivorioApplication extends Application {
	private static MivorioApplication instance = null;

	/**
	 * Null until onCreate has run; WallpaperChooser and WallpaperSupport need the application to
	 * be created first.
	 */
	public static MivorioApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		com.flurry.android.a.a(new AppLaunchListener());
	}
}

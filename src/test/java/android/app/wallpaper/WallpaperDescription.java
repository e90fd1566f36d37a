package android.app.wallpaper;

/**
 * Test classpath only: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in its
 * method signatures, and android-all 35 lacks it, so WallpaperManager could not load at all on
 * SDK 35. Nothing calls it.
 */
public final class WallpaperDescription {
}

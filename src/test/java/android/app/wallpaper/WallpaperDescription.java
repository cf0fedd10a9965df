// Host shim: Robolectric 4.18.1 names this API 36 class in its WallpaperManager shadow, and android-all 35 lacks it.
package android.app.wallpaper;

/**
 * Empty: only a class of this name has to load.
 */
public final class WallpaperDescription {
}

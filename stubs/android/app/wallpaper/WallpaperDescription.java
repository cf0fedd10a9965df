// Stand-in for an API 36 class that Robolectric's WallpaperManager shadow names and android-all 35 lacks.
package android.app.wallpaper;

public final class WallpaperDescription {
}

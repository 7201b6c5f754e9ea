// Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in its methods, and SDK 35,
// the host here, lacks it, so WallpaperManager could not load at all. This empty class fills that
// gap of the host; none of the methods that take it is called.
package android.app.wallpaper;

public final class WallpaperDescription {
}

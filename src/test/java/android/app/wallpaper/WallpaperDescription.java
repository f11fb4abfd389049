package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this class of SDK 36 in its methods, and
 * SDK 35 has none, so the shadow fails to load on the first wallpaper call. This empty class
 * lets it load; nothing uses it.
 */
public final class WallpaperDescription {
}

/*
 * Reports a compile-time constant that is always false, so callers that ask never see wallpaper
 * setting turned off.
 */
package com.minevan.bubbles.anniversary.wishes.greetings.messages.art.quotes.sayings.images.background.wallpapers;

/**
 * Whether this build leaves out setting wallpapers. This app sets them.
 */
public final class WallpaperPolicy {
    private static final boolean WALLPAPER_DISABLED = false;

    private WallpaperPolicy() {
    }

    public static boolean isWallpaperDisabled() {
        return WALLPAPER_DISABLED;
    }
}

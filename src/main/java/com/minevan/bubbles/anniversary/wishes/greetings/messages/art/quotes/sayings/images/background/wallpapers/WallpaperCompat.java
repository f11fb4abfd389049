/*
 * Fixed answers for setting a wallpaper: whether the platform's Set-as chooser is used, whether a
 * fallback handler exists, and how to open the system picker.
 */
package com.minevan.bubbles.anniversary.wishes.greetings.messages.art.quotes.sayings.images.background.wallpapers;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

/**
 * How a wallpaper is set where the "Set as" chooser is missing or not wanted.
 */
public final class WallpaperCompat {
    private WallpaperCompat() {
    }

    /**
     * The chooser exists from API 9 on; before that the wallpaper is written directly.
     */
    public static boolean prefersSetAsChooser() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    /**
     * No fallback handler is used: without a chooser the caller writes the wallpaper itself.
     */
    public static boolean hasFallbackHandler() {
        return false;
    }

    /**
     * Opens the system's own wallpaper picker.
     */
    public static void handleFallback(Activity activity) {
        // The intent carries no data; if no activity handles it, startActivity throws
        // ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}

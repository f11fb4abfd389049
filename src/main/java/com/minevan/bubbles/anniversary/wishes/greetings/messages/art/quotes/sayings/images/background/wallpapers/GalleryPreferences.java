/*
 * Reads the stored selected photo position from the app's default shared preferences under a
 * single key, giving 0 when nothing has been stored.
 */
package com.minevan.bubbles.anniversary.wishes.greetings.messages.art.quotes.sayings.images.background.wallpapers;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The gallery's stored settings.
 */
public final class GalleryPreferences {
    private static final String SELECTED_INDEX = "selected_index";

    private GalleryPreferences() {
    }

    /**
     * The stored photo position, 0 when none is stored.
     */
    public static int getSelectedIndex(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(SELECTED_INDEX, 0);
    }
}

/*
 * Starts another screen from an activity with one static call; the private constructor keeps the
 * class from being instantiated.
 */
package com.minevan.bubbles.anniversary.wishes.greetings.messages.art.quotes.sayings.images.background.wallpapers;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the screens that one screen opens from another.
 */
public final class ActivityLauncher {
    private ActivityLauncher() {
    }

    public static void start(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}

/*
 * Stand-in for the ad network, which this build has none of: it shows no ad and leaves the
 * layout as it is.
 */
package com.minevan.bubbles.anniversary.wishes.greetings.messages.art.quotes.sayings.images.background.wallpapers;

import android.app.Activity;
import android.widget.LinearLayout;

public final class AdLoader {
    private AdLoader() {
    }

    public static void load(Activity activity, LinearLayout layout) {
    }
}

/*
 * Test helpers. launch finds the app's launcher activity through the package manager and builds it
 * to resumed; await pumps the main looper so work posted from background threads lands;
 * thumbnailsShown counts filled grid cells.
 */
package com.minevan.bubbles.anniversary.wishes.greetings.messages.art.quotes.sayings.images.background.wallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/**
 * Starts the app as the launcher does and waits for its background work.
 */
final class Gallery {
    private Gallery() {
    }

    /** Builds the activity that the manifest marks MAIN/LAUNCHER and takes it to resumed. */
    static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the manifest's launcher class is not an
        // Activity.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static boolean await(BooleanSupplier condition) throws InterruptedException {
        // Runs 1000 passes of 10 ms each; every idle runs the tasks posted to the main looper,
        // which is where ThumbnailCache delivers thumbnails.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checks once more so a condition met on the last pass still reports true.
        return condition.getAsBoolean();
    }

    /** How many of the grid's cells show a thumbnail. */
    static int thumbnailsShown(RecyclerView grid) {
        int shown = 0;
        // Only attached children count, so cells scrolled out of view are not seen.
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView thumbnail = grid.getChildAt(i).findViewById(R.id.thumbnail);
            if (thumbnail.getDrawable() != null) {
                shown++;
            }
        }
        return shown;
    }
}

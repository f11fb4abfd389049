/*
 * Launches the app the way the launcher would and waits for the grid's thumbnails. It then prints
 * the screen's class, toolbar title and cell counts, draws the decor view into a bitmap and writes
 * it as a PNG.
 */
package com.minevan.bubbles.anniversary.wishes.greetings.messages.art.quotes.sayings.images.background.wallpapers;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app (the README's start command runs it by name; the plain test run leaves it out):
 * prints the gallery screen's title and grid, and saves the window as target/gallery.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryStart {
    @Test
    public void start() throws Exception {
        Activity activity = Gallery.launch().get();
        final RecyclerView grid = activity.findViewById(R.id.recycler);
        // The wait's result is not checked, so the printed counts show whatever was reached within
        // ten seconds.
        Gallery.await(() -> Gallery.thumbnailsShown(grid) == grid.getChildCount());
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        System.out.println("Title: " + ((AppCompatActivity) activity).getSupportActionBar().getTitle());
        System.out.println("Grid: " + grid.getChildCount() + " cells, " + Gallery.thumbnailsShown(grid) + " thumbnails shown");
        View window = activity.getWindow().getDecorView();
        // Native graphics mode makes the drawing produce real pixels; the size comes from the
        // decor view's laid-out width and height.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // FileOutputStream fails if the target directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/gallery.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window saved as target/gallery.png");
    }
}

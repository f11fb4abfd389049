/*
 * Checks the launch screen and thumbnail delivery: the launcher activity's class, title, grid
 * type, span count, spacing decoration, and six cells all filled. It then checks
 * ThumbnailRequest's tag rule on a bare ImageView.
 */
package com.minevan.bubbles.anniversary.wishes.greetings.messages.art.quotes.sayings.images.background.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    @Test
    public void startShowsTitleAndGridOfThumbnails() throws Exception {
        Activity activity = Gallery.launch().get();
        assertEquals(Photogallery_1600176907_2089cc5794.class, activity.getClass());
        assertEquals("Anniversary Wishes", activity.getTitle());
        final RecyclerView grid = activity.findViewById(R.id.recycler);
        assertTrue(grid instanceof DetachingRecyclerView);
        // 320 px wide: a third of the shorter side is 106, which fits 3 columns, rounded up to 4.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertTrue(grid.getItemDecorationAt(0) instanceof GridSpacingDecoration);
        // Six children means every cell is laid out at once; the photo-action tests rely on this
        // when they address cells by child index.
        assertEquals(6, grid.getChildCount());
        // Thumbnails arrive through the main looper, so await must pump it until all six cells
        // have drawables.
        assertTrue(Gallery.await(() -> Gallery.thumbnailsShown(grid) == 6));
    }

    @Test
    public void thumbnailIsSetOnlyWhileTheViewWaitsForItsPath() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        BitmapDrawable thumbnail = new BitmapDrawable(view.getResources(), Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        view.setTag("gallery_0/photo3.jpg");
        // The view waits for photo3, so a thumbnail for photo2 is dropped.
        new ThumbnailRequest(view, "gallery_0/photo2.jpg").onThumbnailLoaded(thumbnail);
        assertNull(view.getDrawable());
        // With a matching path, the drawable is set and the tag cleared.
        new ThumbnailRequest(view, "gallery_0/photo3.jpg").onThumbnailLoaded(thumbnail);
        assertSame(thumbnail, view.getDrawable());
        assertNull(view.getTag());
    }
}

/*
 * Delivers a decoded thumbnail to one grid cell, checking the view's tag against the requested
 * asset path before setting the image.
 */
package com.minevan.bubbles.anniversary.wishes.greetings.messages.art.quotes.sayings.images.background.wallpapers;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * One cell waiting for its thumbnail. The view may have been recycled for another path by the
 * time the thumbnail arrives, so it is set only while the view's tag still names this path.
 */
public class ThumbnailRequest {
    private final ImageView view;
    private final String assetPath;

    public ThumbnailRequest(ImageView view, String assetPath) {
        this.view = view;
        this.assetPath = assetPath;
    }

    public void onThumbnailLoaded(BitmapDrawable drawable) {
        if (assetPath.equals(view.getTag())) {
            view.setImageDrawable(drawable);
            // Clearing the tag makes any later delivery for the same path do nothing until a new
            // request tags the view again.
            view.setTag(null);
        }
    }
}

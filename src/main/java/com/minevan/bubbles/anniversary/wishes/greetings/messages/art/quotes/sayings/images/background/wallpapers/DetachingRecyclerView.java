package com.minevan.bubbles.anniversary.wishes.greetings.messages.art.quotes.sayings.images.background.wallpapers;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView that detaches its RecyclerView.Adapter when onDetachedFromWindow() is called.
 *
 */
public class DetachingRecyclerView extends RecyclerView {
    /**
     * Each constructor only passes its arguments to RecyclerView; the adapter is set by the
     * caller.
     */
    public DetachingRecyclerView(Context context) {
        super(context);
    }

    public DetachingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetachingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /*
     * When this view leaves the window, replace the adapter with null so it unregisters
     * its listeners and the existing item views are removed and recycled.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The base detach runs first. Nothing restores the adapter on reattach, so whoever shows
        // this view again must set a new one.
        swapAdapter(null, true);
    }
}

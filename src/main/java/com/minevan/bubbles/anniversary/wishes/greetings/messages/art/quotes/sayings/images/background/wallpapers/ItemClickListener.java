/*
 * Callback that receives the adapter position of a tapped grid cell.
 */
package com.minevan.bubbles.anniversary.wishes.greetings.messages.art.quotes.sayings.images.background.wallpapers;

/**
 * Told which adapter position was tapped.
 */
public interface ItemClickListener {
    void onItemClick(int index);
}

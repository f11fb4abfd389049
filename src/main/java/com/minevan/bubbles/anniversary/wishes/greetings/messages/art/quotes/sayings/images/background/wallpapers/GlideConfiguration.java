package com.minevan.bubbles.anniversary.wishes.greetings.messages.art.quotes.sayings.images.background.wallpapers;

import com.bumptech.glide.f_2;

/**
 * Glide configuration class. Used for decoding alpha bitmaps (best quality; versus RGB_565).
 *
 */
public class GlideConfiguration implements com.bumptech.glide.d.a_2 {
    @Override
    public final void a(f_2 builder) {
        // ARGB_8888 keeps alpha and full color depth, using twice the memory per pixel of RGB_565.
        builder.g = com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888;
    }
}

/*
 * Serves grid thumbnails from a process-wide memory cache. A hit returns at once; a miss queues a
 * decode of the asset on one background thread, and once decoded, the drawable is stored and
 * handed to the waiting request on the main thread. Callers therefore show nothing on a miss and
 * rely on ThumbnailRequest to fill the cell later.
 */
package com.minevan.bubbles.anniversary.wishes.greetings.messages.art.quotes.sayings.images.background.wallpapers;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Thumbnails of the gallery assets, decoded on a background thread and kept in memory.
 */
public final class ThumbnailCache {
    private static ThumbnailCache instance;
    private final Context context;
    /**
     * LruCache counts size in entries here, so it keeps the 64 most recently used thumbnails.
     */
    private final LruCache<String, BitmapDrawable> cache = new LruCache<String, BitmapDrawable>(64);
    /**
     * A single thread decodes one asset at a time, in the order requested.
     */
    private final ExecutorService decoder = Executors.newSingleThreadExecutor();

    private ThumbnailCache(Context context) {
        this.context = context;
    }

    public static synchronized ThumbnailCache getInstance(Context context) {
        if (instance == null) {
            // Holds the application context rather than the caller's activity, because the
            // instance outlives any one screen.
            instance = new ThumbnailCache(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Gives the cached thumbnail, or null after starting its decode; the request gets the
     * thumbnail on the main thread once it is decoded.
     */
    public BitmapDrawable get(final String assetPath, final ThumbnailRequest request) {
        BitmapDrawable cached = cache.get(assetPath);
        if (cached == null) {
            decoder.execute(new Runnable() {
                public void run() {
                    // When a decode fails it logs a warning and returns null; the request is never
                    // called back and nothing is cached, so a later get for that path queues
                    // another try.
                    final BitmapDrawable drawable = decode(assetPath);
                    if (drawable != null) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            public void run() {
                                cache.put(assetPath, drawable);
                                request.onThumbnailLoaded(drawable);
                            }
                        });
                    }
                }
            });
        }
        return cached;
    }

    private BitmapDrawable decode(String assetPath) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            return new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            Log.w("ThumbnailCache", "Cannot decode " + assetPath, e);
            return null;
        }
    }
}

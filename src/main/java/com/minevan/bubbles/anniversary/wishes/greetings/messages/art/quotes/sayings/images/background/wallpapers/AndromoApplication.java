/*
 * Keeps the running Application in a static field so getInstance can hand it out; the field is
 * null until onCreate has run.
 */
package com.minevan.bubbles.anniversary.wishes.greetings.messages.art.quotes.sayings.images.background.wallpapers;

import android.app.Application;

/**
 * The application; getInstance() gives it to code that has no Context of its own.
 */
public class AndromoApplication extends Application {
    private static AndromoApplication instance;

    public static AndromoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}

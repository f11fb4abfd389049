/*
 * An abstract ContentProvider base whose only state is a Boolean kept separately for each thread.
 */
package com.minevan.bubbles.anniversary.wishes.greetings.messages.art.quotes.sayings.images.background.wallpapers;

import android.content.ContentProvider;

public abstract class SQLiteContentProvider extends ContentProvider
{
	private final ThreadLocal<Boolean> transactionActive = new ThreadLocal<Boolean>();
}

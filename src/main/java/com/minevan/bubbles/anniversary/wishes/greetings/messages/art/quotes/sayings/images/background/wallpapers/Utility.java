/*
 * Static helpers for store links: detecting the device's store, reading an ASIN from a link,
 * choosing a download address, and opening a market page with a web fallback.
 */
package com.minevan.bubbles.anniversary.wishes.greetings.messages.art.quotes.sayings.images.background.wallpapers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

/**
 * Store links: which store this device uses and how its pages are opened.
 */
public final class Utility {
    private Utility() {
    }

    /**
     * True on Amazon's devices, whose store is Amazon's.
     */
    public static boolean isAmazonMarket() {
        // Compares the device manufacturer case-insensitively, so AMAZON and amazon also match.
        return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * The ASIN that a link carries as its asin parameter, or "" when it carries none.
     */
    public static String getAmazonAsin(String link) {
        // getQueryParameter returns the decoded value; a link ending in ?asin=B01 gives B01, and
        // one without the parameter gives the empty string.
        String asin = Uri.parse(link).getQueryParameter("asin");
        return asin == null ? "" : asin;
    }

    /**
     * True where apps come as direct downloads rather than from a store; this build uses a store.
     */
    public static boolean isDirectDownloadMarket() {
        return false;
    }

    /**
     * The download address a link names: the link itself when it is a web address, else "".
     */
    public static String getDownloadUrl(Context context, String link) {
        return link.startsWith("http://") || link.startsWith("https://") ? link : "";
    }

    /**
     * Views the market Uri, else the web page; a toast tells when neither opens.
     */
    public static void openMarketLink(Context context, String marketUri, String webUrl) {
        try {
            // The market Uri is tried first; the web address gets a view intent only when no
            // activity handles the market Uri.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUri)));
        } catch (ActivityNotFoundException e) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
            } catch (ActivityNotFoundException e2) {
                Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
            }
        }
    }
}

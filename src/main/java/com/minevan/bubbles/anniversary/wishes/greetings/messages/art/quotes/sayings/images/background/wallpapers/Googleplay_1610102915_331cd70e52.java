/*
 * Directs the user to a store page taken from one string resource, building an Amazon,
 * direct-download or Google Play link depending on Utility's store checks.
 */
package com.minevan.bubbles.anniversary.wishes.greetings.messages.art.quotes.sayings.images.background.wallpapers;

import android.content.Context;
import android.widget.Toast;

public class Googleplay_1610102915_331cd70e52 {

    public void runIntent(Context context){
        String packageURL = context.getApplicationContext().getResources().getString(R.string.Googleplay_1610102915_331cd70e52_sublink);

        if (Utility.isAmazonMarket()) {
            String asin = Utility.getAmazonAsin(packageURL);
            // When getAmazonAsin returns an empty string no link can be made, so a short toast is
            // displayed instead.
            if (asin.length() > 0) { 
                Utility.openMarketLink(context, "amzn://apps/" + asin, "http://www.amazon.com/gp/mas/dl/" + asin); 
            } else { 
                Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show(); 
            } 
        } else if (Utility.isDirectDownloadMarket()) {
            String downloadPackageURL = Utility.getDownloadUrl(context, packageURL);
            // A null or empty result from getDownloadUrl means nothing is opened and the user is
            // not told.
            if ((downloadPackageURL != null) && (!downloadPackageURL.equals(""))) {
                Utility.openMarketLink(context, downloadPackageURL, downloadPackageURL);
            } 
        } else { 
            Utility.openMarketLink(context, "market://" + packageURL, (packageURL.startsWith("details?") || packageURL.startsWith("developer?")) ? ("http://play.google.com/store/apps/" + packageURL) : packageURL.startsWith("dev?") ? ("https://play.google.com/store/apps/" + packageURL) : ("http://play.google.com/store/" + packageURL)); 
		} 
    } 
}

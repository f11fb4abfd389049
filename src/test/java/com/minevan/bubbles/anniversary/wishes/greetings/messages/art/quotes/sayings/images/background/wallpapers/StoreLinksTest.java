package com.minevan.bubbles.anniversary.wishes.greetings.messages.art.quotes.sayings.images.background.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.MenuItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreLinksTest {
    private Activity gallery;

    @Before
    public void launch() throws Exception {
        // Runs before every test, so each test works on its own activity.
        gallery = Gallery.launch().get();
    }

    @Test
    public void optionsMenuOpensEachLinkInTheStore() {
        RoboMenu menu = new RoboMenu(gallery);
        gallery.onCreateOptionsMenu(menu);
        // Seven entries are expected, and the rating entry must be the first.
        assertEquals(7, menu.size());
        assertEquals("Rate this app", menu.getItem(0).getTitle());
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            assertTrue(gallery.onOptionsItemSelected(item));
            // Each item's string resource is found by naming convention: an item whose id entry is
            // x must have a string resource named x_sublink.
            String name = gallery.getResources().getResourceEntryName(item.getItemId()) + "_sublink";
            String sublink = gallery.getString(gallery.getResources().getIdentifier(name, "string", gallery.getPackageName()));
            // getNextStartedActivity takes the intent off the shadow's queue, so each loop pass
            // checks only the intent its own item started.
            Intent view = shadowOf(gallery).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("market://" + sublink, view.getDataString());
        }
    }

    @Test
    public void withoutStoreAppTheWebPageOpensElseAToast() {
        shadowOf(gallery.getApplication()).checkActivities(true);
        new Googleplay_1610102693_ed223a8005().runIntent(gallery);
        assertNull(shadowOf(gallery).getNextStartedActivity());
        assertEquals("Unable to open the store link", ShadowToast.getTextOfLatestToast());

        // Registers a fake browser that takes VIEW intents for http and https, so that the web
        // fallback links can now resolve.
        ComponentName browser = new ComponentName("browser", "browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        web.addDataScheme("https");
        shadowOf(gallery.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(gallery.getPackageManager()).addIntentFilterForActivity(browser, web);
        new Googleplay_1600177060_c48255d877().runIntent(gallery);
        // The expected fallback URL is built from the package name, so it follows the build's
        // application id.
        assertEquals("http://play.google.com/store/apps/details?id=" + gallery.getPackageName(), shadowOf(gallery).getNextStartedActivity().getDataString());
        new Googleplay_1610102765_338001249d().runIntent(gallery);
        assertEquals("https://play.google.com/store/apps/dev?id=1", shadowOf(gallery).getNextStartedActivity().getDataString());
        new Googleplay_1610102855_8ff12f3c45().runIntent(gallery);
        assertEquals("http://play.google.com/store/search?q=anniversary+wishes&c=apps", shadowOf(gallery).getNextStartedActivity().getDataString());
    }

    @Test
    public void onAmazonDeviceALinkWithoutAsinShowsAToast() {
        // The ASIN is read from the asin query parameter, so the input above yields B00TEST.
        assertEquals("B00TEST", Utility.getAmazonAsin("details?id=app&asin=B00TEST"));
        // On a device whose manufacturer is Amazon, the link below has no asin, so nothing should
        // start and the same toast should appear.
        ShadowBuild.setManufacturer("Amazon");
        new Googleplay_1600177060_c48255d877().runIntent(gallery);
        assertNull(shadowOf(gallery).getNextStartedActivity());
        assertEquals("Unable to open the store link", ShadowToast.getTextOfLatestToast());
    }
}

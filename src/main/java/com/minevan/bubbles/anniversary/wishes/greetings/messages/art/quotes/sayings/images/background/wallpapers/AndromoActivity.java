/*
 * Gives each screen a shared frame. onCreate calls the subclass's setContentView hook, then
 * installs the layout's toolbar, and shows the up arrow only when the subclass reports a reachable
 * parent. The options menu inflates the store-links menu; tapping an item builds that item's
 * handler and runs it against this activity. Up finishes the screen rather than starting a parent.
 * ParentChecker decides reachability by trying to load the named parent classes.
 */
package com.minevan.bubbles.anniversary.wishes.greetings.messages.art.quotes.sayings.images.background.wallpapers;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Base of the app's screens: the subclass's layout, its toolbar with an up arrow when a parent
 * screen is reachable, and the options menu of store links.
 */
public abstract class AndromoActivity extends AppCompatActivity {
    /**
     * Sets the screen's layout.
     */
    protected abstract void setContentView();

    /**
     * onCreate reads this once; when it is false, no toolbar is looked up and the up-arrow check
     * is skipped.
     */
    protected abstract boolean isToolbarEnabled();

    /**
     * onCreate consults this only when the toolbar is enabled.
     */
    protected abstract boolean isParentReachable();

    /**
     * Class names of the screens that this one goes up to.
     */
    public abstract String[] getParentClassNamesArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before findViewById, because the toolbar lives in the layout this hook sets;
        // otherwise the lookup finds nothing.
        setContentView();
        if (isToolbarEnabled()) {
            Toolbar toolbar = findViewById(R.id.toolbar);
            // After this, getSupportActionBar returns the bar backed by this toolbar, so the
            // up-arrow call below does not get null.
            setSupportActionBar(toolbar);
            if (isParentReachable()) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    protected void setToolbarTitle(int titleId) {
        setTitle(titleId);
    }

    /**
     * Called when ads may load late; the screens that show ads load them here.
     */
    public void onDelayedAdLoad() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.store_links, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up closes this screen, which returns to whatever screen started it.
                finish();
                return true;
            case R.id.Googleplay_1600177060_c48255d877:
                new Googleplay_1600177060_c48255d877().runIntent(this);
                return true;
            case R.id.Googleplay_1610102693_ed223a8005:
                new Googleplay_1610102693_ed223a8005().runIntent(this);
                return true;
            case R.id.Googleplay_1610102765_338001249d:
                new Googleplay_1610102765_338001249d().runIntent(this);
                return true;
            case R.id.Googleplay_1610102855_8ff12f3c45:
                new Googleplay_1610102855_8ff12f3c45().runIntent(this);
                return true;
            case R.id.Googleplay_1610102915_331cd70e52:
                new Googleplay_1610102915_331cd70e52().runIntent(this);
                return true;
            case R.id.Googleplay_1610102991_5a9db4b8cf:
                new Googleplay_1610102991_5a9db4b8cf().runIntent(this);
                return true;
            case R.id.Googleplay_1610103054_ea5b5aab10:
                new Googleplay_1610103054_ea5b5aab10().runIntent(this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public static class ParentChecker {
        /**
         * True when a parent screen other than the activity itself exists. The style is the
         * caller's toolbar look; it does not change the answer.
         */
        public boolean isReachable(AndromoActivity activity, String style) {
            // Walks the names in order and returns true at the first one that is not this
            // activity's own class and loads. Names that fail to load are skipped, and an empty
            // array gives false.
            for (String className : activity.getParentClassNamesArray()) {
                if (!className.equals(activity.getClass().getName())) {
                    try {
                        Class.forName(className);
                        return true;
                    } catch (ClassNotFoundException e) {
                    }
                }
            }
            return false;
        }
    }
}

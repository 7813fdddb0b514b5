/*
 * Builds the main activity through its whole lifecycle and drains the main looper. It then checks
 * the navigation drawer's entries, and checks the action bar's list navigation against the view
 * pager, whose page count must equal the bar's eighteen items.
 */
package com.zalvanix.haidv.weblink;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsDrawerSectionsAndFeedNews() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs whatever setup queued on the main looper, so the drawer and pager are read in their
        // settled state.
        shadowOf(Looper.getMainLooper()).idle();

        ListView drawer = (ListView) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navigation_drawer).getView();
        // There are ten entries: index 0 and index 9 are checked by text, and the ones between
        // only by the count.
        assertEquals(10, drawer.getAdapter().getCount());
        assertEquals(activity.getString(R.string.FeedNews), drawer.getAdapter().getItem(0));
        assertEquals(activity.getString(R.string.MYPORFOLIO08), drawer.getAdapter().getItem(9));

        ActionBar bar = activity.getSupportActionBar();
        assertEquals(ActionBar.NAVIGATION_MODE_LIST, bar.getNavigationMode());
        assertEquals(18, bar.getNavigationItemCount());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        assertEquals(18, pager.getAdapter().getCount());
    }
}

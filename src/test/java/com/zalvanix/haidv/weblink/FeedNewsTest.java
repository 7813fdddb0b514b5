/*
 * Drives MainActivity and CustomWebViewClientTab under Robolectric against the stub news sites,
 * which start before each test. Results are read from list adapters, the action bar, the pager and
 * web view shadows. Background downloads and posted work get time through Screens.settle between
 * steps. The offline check depends on the cache file the first download wrote under
 * Commonlib.feedFileName plus the category number.
 */
package com.zalvanix.haidv.weblink;

import static com.zalvanix.haidv.weblink.Screens.feedRows;
import static com.zalvanix.haidv.weblink.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvanix.haidv.weblink.parser.RSSFeed;
import com.zalvanix.haidv.weblink.util.Commonlib;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.NewsSites;

@RunWith(RobolectricTestRunner.class)
public class FeedNewsTest {

    @Before
    public void startSites() throws Exception {
        NewsSites.start();
    }

    /**
     * Rows come from getView(i, null, list), so each one is built fresh and never recycled.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void spinnerAndPagerFollowEachOther() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(200);
        ActionBar bar = activity.getSupportActionBar();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);

        // Each direction needs a settle before the other side updates: spinner item 3 must move
        // the pager to page 3, and pager page 1 must move the spinner to index 1.
        bar.setSelectedNavigationItem(3);
        settle(200);
        assertEquals(3, pager.getCurrentItem());

        pager.setCurrentItem(1);
        settle(200);
        assertEquals(1, bar.getSelectedNavigationIndex());
    }

    @Test
    public void feedPageDownloadsSortsCachesAndShowsTheCacheOffline() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = feedRows(activity, 0);

        // Two feeds of category 1 (the third link is 404): newest first, the title both carry
        // once, the item without a title left out.
        String[] titles = {"Đội tuyển bóng đá lên đường dự giải", "Hà Nội mở thêm ba tuyến buýt điện",
                "Mưa lớn ở miền Trung", "Giá vàng giảm mạnh cuối tuần"};
        assertEquals(titles.length, list.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], text(list.getAdapter().getView(i, null, list), R.id.title));
        }
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("Nhiều nơi ngập sâu sau hai ngày mưa.", text(row, R.id.description));
        assertEquals("15/12/2026 07:45:00", text(row, R.id.date));
        assertEquals("VietBao.vn", text(row, R.id.source));
        // The cache holds all four items shown, so the later offline run has something to read.
        RSSFeed cached = Commonlib.ReadFeed(Commonlib.feedFileName + 1, activity);
        assertEquals(titles.length, cached.getItemCount());

        // With the sites stopped, the new activity can fill page 0 only from the cache file. Its
        // first row matching titles[0] shows the cache kept the sorted order.
        NewsSites.stop();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(100);
        ListView offline = Screens.feedList(again, 0);
        assertEquals(titles.length, offline.getAdapter().getCount());
        assertEquals(titles[0], text(offline.getAdapter().getView(0, null, offline), R.id.title));
    }

    @Test
    public void feedNewsShowsItsPagesAgainAfterALinkSection() throws Exception {
        // Opens drawer row 2, a link grid, then taps row 0 to come back to the feed. List
        // navigation and all four rows must return.
        MainActivity activity = LinkSectionsTest.openSection(2);
        ListView drawer = (ListView) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navigation_drawer).getView();
        drawer.performItemClick(null, 0, 0);
        ListView list = feedRows(activity, 0);
        assertEquals(ActionBar.NAVIGATION_MODE_LIST, activity.getSupportActionBar().getNavigationMode());
        assertEquals(4, list.getAdapter().getCount());
        // An identity check, so the list must be hosted in this activity's current pager.
        assertTrue(list.getParent().getParent() == activity.findViewById(R.id.pager));
    }

    @Test
    public void rowThumbnailIsTheImageFromTheDescription() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = feedRows(activity, 0);
        ImageView thumb = (ImageView) list.getAdapter().getView(1, null, list).findViewById(R.id.thumb);
        Bitmap shown = null;
        // Polls up to 100 times with settle(50) until the bitmap is 4 wide, because the
        // placeholder shows first and the download lands later.
        for (int i = 0; i < 100 && (shown == null || shown.getWidth() != 4); i++) {
            settle(50);
            shown = ((BitmapDrawable) thumb.getDrawable()).getBitmap();
        }
        // stubs/sites/img.vnexpress.net/anh-thoi-su.png is 4 by 3; the placeholder icon is 48.
        assertEquals(4, shown.getWidth());
        assertEquals(3, shown.getHeight());
    }

    @Test
    public void tappingARowOpensTheFeedPagerAtThatItem() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = feedRows(activity, 0);
        list.getAdapter().getView(1, null, list).performClick();

        // The tap starts the activity through the application. The intent is taken from the shadow
        // and used to build CustomWebViewClientTab.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CustomWebViewClientTab.class.getName(), started.getComponent().getClassName());
        ActivityController<CustomWebViewClientTab> controller =
                Robolectric.buildActivity(CustomWebViewClientTab.class, started).setup();
        CustomWebViewClientTab tab = controller.get();
        assertEquals(1, ((ViewPager) tab.findViewById(R.id.pager)).getCurrentItem());
        // The current page loads at once and its neighbour does not. After settle(1800), page 2
        // has loaded too.
        assertEquals("http://vnexpress.net/tin-tuc/buyt-dien.html", loaded(tab, 1));
        assertNull(loaded(tab, 2));

        settle(1800);
        assertEquals("http://vietbao.vn/mua-lon.html", loaded(tab, 2));

        // A rotation rebuilds the pages from the saved state.
        tab = controller.recreate().get();
        assertEquals("http://vnexpress.net/tin-tuc/buyt-dien.html", loaded(tab, 1));
    }

    @Test
    public void feedNewsKeepsItsRowsAfterARotation() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        feedRows(controller.get(), 0);
        assertEquals(4, feedRows(controller.recreate().get(), 0).getAdapter().getCount());
    }

    private static String loaded(CustomWebViewClientTab tab, int position) {
        for (Fragment f : tab.getSupportFragmentManager().getFragments()) {
            // Every fragment in the tab's manager is cast to WebViewPlaceholderFragment and
            // matched on positionIn. Its root view is the WebView whose shadow holds the last URL
            // loaded.
            if (((CustomWebViewClientTab.WebViewPlaceholderFragment) f).positionIn == position) {
                return shadowOf((WebView) f.getView()).getLastLoadedUrl();
            }
        }
        // Throws rather than returning null, because null already means that page has not loaded
        // yet.
        throw new AssertionError("no page " + position);
    }
}

/*
 * Checks the feed's sort, date, parser, service and thumbnail rules on their classes directly,
 * without opening MainActivity. The class has no setup method, so the two tests that fetch URLs
 * start the stub sites themselves.
 */
package com.zalvanix.haidv.weblink;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.zalvanix.haidv.weblink.image.ImageLoader;
import com.zalvanix.haidv.weblink.parser.DOMParser;
import com.zalvanix.haidv.weblink.parser.RSSFeed;
import com.zalvanix.haidv.weblink.parser.RSSItem;
import com.zalvanix.haidv.weblink.util.Commonlib;
import com.zalvanix.haidv.weblink.util.DateUtil;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.NewsSites;

@RunWith(RobolectricTestRunner.class)
public class FeedRulesTest {

    /**
     * Sets only a title and a datetime, which is all compareTo and the assertions read.
     */
    private static RSSItem item(String title, String datetime) {
        RSSItem item = new RSSItem();
        item.setTitle(title);
        item.setDatetime(datetime);
        return item;
    }

    @Test
    public void sortPutsNewestFirstAndUnreadableDatesLast() {
        RSSFeed feed = new RSSFeed();
        // This datetime has no time part, so it can't be parsed as dd/MM/yyyy HH:mm:ss and must
        // sort last. The other two are two minutes apart across midnight.
        feed.addItem(item("unreadable", "Tue, 15 Dec 2026"));
        feed.addItem(item("old", "14/12/2026 23:59:00"));
        feed.addItem(item("new", "15/12/2026 00:01:00"));
        feed.sort();
        assertEquals("new", feed.getItem(0).getTitle());
        assertEquals("old", feed.getItem(1).getTitle());
        assertEquals("unreadable", feed.getItem(2).getTitle());
    }

    @Test
    public void updateServiceWithNoListShowingFinishesWithoutCrashing() {
        // Commonlib.position is static, so it is set to the service's position for this run and
        // reset to 0 in finally, keeping other tests unaffected.
        Commonlib.position = 7;
        try {
            Robolectric.setupService(PlaceholderFragment.RssServiceUpdate.class)
                    .onHandleIntent(new Intent().putExtra("position", 7));
            // Runs whatever the service posted to the main thread; the test passes if nothing
            // throws.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            Commonlib.position = 0;
        }
    }

    @Test
    public void dateUtilReformatsAPubDateAndKeepsOneItCannotRead() {
        assertEquals("16/12/2026 10:15:00", DateUtil.getDate("Wed, 16 Dec 2026 10:15:00", "VnExpress"));
        // Text in another form takes the catch path and comes back unchanged.
        assertEquals("16-12-2026 10:15", DateUtil.getDate("16-12-2026 10:15", "VnExpress"));
    }

    @Test
    public void parserSkipsARepeatedTitleAndAnItemWithoutTitle() throws Exception {
        NewsSites.start();
        DOMParser parser = new DOMParser();
        // One parser serves both calls, and the second result still holds the first feed's three
        // items. Titles seen earlier are therefore remembered across calls.
        parser.parseXml("http://vnexpress.net/rss/tin-moi-nhat.rss", "VnExpress");
        RSSFeed feed = parser.parseXml("http://vietbao.vn/rss2/tinmoi.rss", "VietBao.vn");
        // Three from the first feed; of the second's three only "Mưa lớn ở miền Trung" is new.
        assertEquals(4, feed.getItemCount());
        assertEquals("Mưa lớn ở miền Trung", feed.getItem(3).getTitle());
        assertEquals("VietBao.vn", feed.getItem(3).getSource());
        assertEquals("http://img.vnexpress.net/anh-thoi-su.png", feed.getItem(3).getImage());
    }

    @Test
    public void recycledRowKeepsThePlaceholderNotTheEarlierRowsImage() throws Exception {
        NewsSites.start();
        ImageLoader loader = new ImageLoader(RuntimeEnvironment.getApplication());
        ImageView thumb = new ImageView(RuntimeEnvironment.getApplication());
        loader.DisplayImage("http://img.vnexpress.net/anh-thoi-su.png", thumb);
        // The empty URL replaces the view's entry before the first download finishes, so after
        // settling the placeholder resource must still be shown.
        loader.DisplayImage("", thumb);
        Screens.settle(1000);
        assertEquals(R.drawable.icon, shadowOf(thumb.getDrawable()).getCreatedFromResId());
    }
}

/*
 * Covers the link sections reached from the drawer, the web screen a grid cell opens, and the
 * helpers that screen uses: AdBlock and ReplacingInputStream. The stub sites start before each
 * test. openSection is also used by FeedNewsTest to reach a section.
 */
package com.zalvanix.haidv.weblink;

import static com.zalvanix.haidv.weblink.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvanix.haidv.weblink.util.Commonlib;
import com.zalvanix.haidv.weblink.util.ReplacingInputStream;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;

import stubs.NewsSites;

@RunWith(RobolectricTestRunner.class)
public class LinkSectionsTest {

    @Before
    public void startSites() throws Exception {
        NewsSites.start();
    }

    /** Opens the main window and taps the drawer's row for a section. */
    static MainActivity openSection(int drawerRow) throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Settles before and after the tap, so both start-up and the section switch finish before
        // the caller looks.
        settle(100);
        ListView drawer = (ListView) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navigation_drawer).getView();
        // Row 0 is the feed, so row 2 is the third name in the drawer. That is the MYPORFOLIO01
        // section the next test expects as the title.
        drawer.performItemClick(null, drawerRow, drawerRow);
        settle(200);
        return activity;
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 3-byte buffer makes read(byte[]) return small chunks, so a multi-byte UTF-8 character
        // or a match can straddle calls. The bytes are decoded only at the end.
        byte[] buffer = new byte[3];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    @Test
    public void drawerSectionShowsItsGridTitleAndMenu() throws Exception {
        MainActivity activity = openSection(2);

        ActionBar bar = activity.getSupportActionBar();
        // A link section switches to standard navigation with its name as the title, unlike the
        // feed's list mode.
        assertEquals(ActionBar.NAVIGATION_MODE_STANDARD, bar.getNavigationMode());
        assertEquals(activity.getString(R.string.MYPORFOLIO01), bar.getTitle());
        GridView grid = (GridView) activity.findViewById(R.id.grid_view);
        // 36 cells are expected, and the rebuilt options menu must still hold both settings and
        // app info.
        assertEquals(36, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(2, null, grid);
        assertEquals("Vietnamnet", ((TextView) cell.findViewById(R.id.textViewDesc)).getText().toString());
        Menu menu = shadowOf(activity).getOptionsMenu();
        assertNotNull(menu.findItem(R.id.action_settings));
        assertNotNull(menu.findItem(R.id.appinfo));
    }

    @Test
    public void aSectionFragmentShowsItsOwnSectionWhenAnotherWasMadeAfterIt() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each section-3 fragment is made, then section-1 ones are made before any is shown. Each
        // shown grid must still match section 3's count, so the section must be kept per instance.
        android.support.v4.app.Fragment[] links = {PlaceholderFragment.newInstance(3),
                PlaceholderFragmentOld.newInstance(3)};
        PlaceholderFragment.newInstance(1);
        PlaceholderFragmentOld.newInstance(1);
        for (android.support.v4.app.Fragment fragment : links) {
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
            activity.getSupportFragmentManager().executePendingTransactions();
            GridView grid = (GridView) fragment.getView().findViewById(R.id.grid_view);
            assertEquals(Commonlib.getItemList(3).size(), grid.getAdapter().getCount());
        }
    }

    /** Taps the first cell of section 3's grid and starts the web screen it asks for. */
    static CustomWebViewClient openFirstCell() throws Exception {
        MainActivity activity = openSection(2);
        GridView grid = (GridView) activity.findViewById(R.id.grid_view);
        grid.getAdapter().getView(0, null, grid).performClick();
        // The cell's click starts CustomWebViewClient. The intent it used is read from the shadow
        // and replayed to build that activity.
        Intent started = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(CustomWebViewClient.class, started).setup().get();
    }

    @Test
    public void gridCellOpensItsSiteInTheWebScreen() throws Exception {
        CustomWebViewClient web = openFirstCell();
        WebView view = web.getWebView();
        assertEquals("http://m.dantri.com.vn/", shadowOf(view).getLastLoadedUrl());
        // With a network present the cache mode stays at the default; the next test removes the
        // network.
        assertEquals(WebSettings.LOAD_DEFAULT, view.getSettings().getCacheMode());
        ProgressBar bar = (ProgressBar) web.findViewById(R.id.activity_bar);
        // After settle(400) the bar reports 100. After a further settle(2100) it is INVISIBLE.
        settle(400);
        assertEquals(100, bar.getProgress());
        settle(2100);
        assertEquals(View.INVISIBLE, bar.getVisibility());
    }

    @Test
    public void offlineSettingWithoutNetworkReadsTheCacheOnly() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection, so the web screen must read only from the
        // cache.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(WebSettings.LOAD_CACHE_ONLY, openFirstCell().getWebView().getSettings().getCacheMode());
    }

    @Test
    public void webClientBlanksAdsRewritesTextPagesAndLeavesImages() throws Exception {
        WebView view = openFirstCell().getWebView();
        android.webkit.WebViewClient client = shadowOf(view).getWebViewClient();

        // A blocked host gets an empty text/plain response, whose first read returns -1.
        WebResourceResponse ad = client.shouldInterceptRequest(view, "http://pagead2.googlesyndication.com/ad.js");
        assertEquals("text/plain", ad.getMimeType());
        assertEquals(-1, ad.getData().read());

        // A text page returns as UTF-8 HTML with rewritten markup: the video element carries a foo
        // attribute with the image URL, and a style rule for .foo is present.
        WebResourceResponse page = client.shouldInterceptRequest(view, "http://vnexpress.net/tin-tuc/bai-viet.html");
        assertEquals("text/html", page.getMimeType());
        assertEquals("UTF-8", page.getEncoding());
        String html = read(page.getData());
        assertTrue(html.contains("<video class=\"foo\" foo=\"http://img.vnexpress.net/anh-thoi-su.png\""));
        assertTrue(html.contains("<style>.foo { width: 100%; }</style>"));
        assertTrue(html.contains("Đội tuyển bóng đá lên đường dự giải"));

        // Null lets the web view fetch the image itself.
        assertNull(client.shouldInterceptRequest(view, "http://img.vnexpress.net/anh-thoi-su.png"));

        // A site the JVM's proxy settings don't send through the proxy is fetched directly.
        HttpServer site = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // Port 0 makes the system pick a free port, read back from getAddress for the URL.
        site.createContext("/", exchange -> {
            byte[] body = "<video poster=\"a.png\">".getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        site.start();
        try {
            WebResourceResponse direct = client.shouldInterceptRequest(view,
                    "http://localhost:" + site.getAddress().getPort() + "/");
            // Here only poster= becomes foo=, and nothing else is added to the body.
            assertEquals("<video foo=\"a.png\">", read(direct.getData()));
        } finally {
            // stop(0) shuts the server at once, even when the assertion fails.
            site.stop(0);
        }
    }

    @Test
    public void adBlockMatchesParentDomainsOnly() {
        AdBlock adBlock = new AdBlock(RuntimeEnvironment.getApplication());
        // The walk cuts the host at each dot, so a subdomain of a listed domain matches. A host
        // that merely ends with the same letters without a dot boundary does not.
        assertTrue(adBlock.isAd("https://stats.g.doubleclick.net/r/collect?v=1"));
        assertTrue(adBlock.isAd("http://eclick.vn/"));
        assertFalse(adBlock.isAd("http://vnexpress.net/rss/tin-moi-nhat.rss"));
        assertFalse(adBlock.isAd("http://notdoubleclick.net/"));
    }

    @Test
    public void replacingStreamFindsAMatchSplitAcrossReads() throws Exception {
        // A false start "poster" comes just before the real "poster=". The first candidate fails
        // and the second matches, and the test's 3-byte reads also split it across calls.
        InputStream in = new ReplacingInputStream(new ByteArrayInputStream("ab posterposter= po".getBytes()),
                "poster=".getBytes(), "foo=".getBytes());
        assertEquals("ab posterfoo= po", read(in));
    }
}

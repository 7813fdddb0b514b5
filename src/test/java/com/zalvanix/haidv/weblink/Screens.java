package com.zalvanix.haidv.weblink;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import java.time.Duration;

/** Runs the main looper as the device would and finds the screens' views. */
final class Screens {
    private Screens() {
    }

    /** Lets posted work and background results (feeds, images) land on the main thread. */
    static void settle(int millis) throws InterruptedException {
        for (int waited = 0; waited < millis; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** Settles until the feed page's list shows rows, for at most ten seconds. */
    static ListView feedRows(FragmentActivity activity, int page) throws InterruptedException {
        ListView list = null;
        for (int i = 0; i < 200 && (list == null || list.getAdapter().getCount() == 0); i++) {
            settle(50);
            list = feedList(activity, page);
        }
        return list;
    }

    static ListView feedList(FragmentActivity activity, int page) {
        android.support.v4.app.Fragment feed = activity.getSupportFragmentManager()
                .findFragmentById(R.id.container).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + page);
        return feed == null || feed.getView() == null ? null
                : (ListView) feed.getView().findViewById(R.id.listView);
    }
}

/*
 * Starts the local site server before the launcher activity so the first feed loads reach it, then
 * idles the main looper in 50 ms steps, up to 100 times, until the list has rows, prints the
 * action bar, drawer and rows, and stops the server.
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.ActionBarActivity;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;


import com.zalvanix.haidv.weblink.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Stand-in for the Android device: starts the app's launcher activity under Robolectric, with the
 * news sites' stand-in running, and prints what its first screen shows. Run by the README's start
 * command; surefire's default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        NewsSites.start();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActionBarActivity activity = (ActionBarActivity) Robolectric.buildActivity(launcher, launch).setup().get();

        ListView rows = null;
        for (int i = 0; i < 100 && (rows == null || rows.getAdapter().getCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            rows = (ListView) activity.findViewById(R.id.listView);
        }
        shadowOf(Looper.getMainLooper()).idle();

        String[] categories = activity.getResources().getStringArray(R.array.actions);
        System.out.println("Action bar: category spinner on "
                + categories[activity.getSupportActionBar().getSelectedNavigationIndex()]);
        ListAdapter drawer = ((ListView) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navigation_drawer).getView()).getAdapter();
        System.out.println("Drawer:");
        for (int i = 0; i < drawer.getCount(); i++) {
            System.out.println("  " + drawer.getItem(i));
        }
        System.out.println("Feed rows:");
        for (int i = 0; rows != null && i < rows.getAdapter().getCount(); i++) {
            android.view.View row = rows.getAdapter().getView(i, null, rows);
            System.out.println("  " + text(row, R.id.title) + " | " + text(row, R.id.date) + " | "
                    + text(row, R.id.source) + "\n    " + text(row, R.id.description));
        }
        NewsSites.stop();
    }

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}

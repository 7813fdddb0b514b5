/*
 * Drives the main activity's options menu and back key under Robolectric. The settings entry
 * starts the settings activity, whose offline switch writes the "SwitchOfflineOn" preference and
 * sets the cache mode of the web view reached through openFirstCell. The app-info entry and the
 * back key each show a dialog that its buttons close, and only the exit button finishes the
 * activity.
 */
package com.zalvanix.haidv.weblink;

import static com.zalvanix.haidv.weblink.LinkSectionsTest.openFirstCell;
import static com.zalvanix.haidv.weblink.LinkSectionsTest.openSection;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.widget.Switch;
import android.widget.TextView;

import com.zalvanix.haidv.weblink.util.Commonlib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuAndDialogsTest {

    @Test
    public void settingsSwitchShowsAndSavesTheOfflineSetting() throws Exception {
        MainActivity activity = openSection(3);
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        Intent started = shadowOf(activity).getNextStartedActivity();
        SettingApp settings = Robolectric.buildActivity(SettingApp.class, started).setup().get();
        Switch offline = (Switch) settings.findViewById(R.id.offline_setting);
        // The switch must be checked before any click, so the first click below turns the offline
        // setting off.
        assertTrue(offline.isChecked());

        offline.performClick();
        assertFalse(Commonlib.loadSavedPreferences(RuntimeEnvironment.getApplication(), "SwitchOfflineOn"));
        // With offline off, a link opened afterwards must load with LOAD_NO_CACHE.
        assertEquals(WebSettings.LOAD_NO_CACHE, openFirstCell().getWebView().getSettings().getCacheMode());

        offline.performClick();
        assertTrue(Commonlib.loadSavedPreferences(RuntimeEnvironment.getApplication(), "SwitchOfflineOn"));
        // A new settings activity built from the same intent must show the switch checked again,
        // matching the value saved by the second click.
        SettingApp reopened = Robolectric.buildActivity(SettingApp.class, started).setup().get();
        assertTrue(((Switch) reopened.findViewById(R.id.offline_setting)).isChecked());
    }

    @Test
    public void appInfoShowsNameAndVersionUntilClosed() throws Exception {
        MainActivity activity = openSection(3);
        shadowOf(activity).clickMenuItem(R.id.appinfo);
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info instanceof DialogInfor);
        assertTrue(info.isShowing());
        String text = ((TextView) info.findViewById(R.id.txtInfor)).getText().toString();
        // Passing the text as the message prints the dialog contents if the app name or "1.0" is
        // missing.
        assertTrue(text, text.contains(activity.getString(R.string.app_name)) && text.contains("1.0"));

        info.findViewById(R.id.cmdClose).performClick();
        assertFalse(info.isShowing());
    }

    @Test
    public void backKeyAsksBeforeExit() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // The first back press must show the exit dialog instead of finishing, and Cancel closes
        // it with the activity still running.
        activity.dispatchKeyEvent(back);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof DialogExit && ask.isShowing());
        ask.findViewById(R.id.cmdCancel).performClick();
        assertFalse(ask.isShowing());
        assertFalse(activity.isFinishing());

        // The latest dialog is looked up again after this second press rather than reusing the one
        // already closed.
        activity.dispatchKeyEvent(back);
        ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.cmdExit).performClick();
        assertFalse(ask.isShowing());
        assertTrue(activity.isFinishing());
    }
}

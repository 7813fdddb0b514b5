/*
 * Settings screen with one switch that mirrors the boolean preference "SwitchOfflineOn", which is
 * stored and read through Commonlib. onCreate loads the saved value into the switch before it
 * attaches the listener, so setting the first state does not write the value back. After that,
 * each toggle saves the new value at once.
 */
package com.zalvanix.haidv.weblink;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.zalvanix.haidv.weblink.util.Commonlib;

public class SettingApp extends Activity {

    private Switch  mySwitchOffline;
    private Boolean SwitchOfflineOn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_app);
        mySwitchOffline = (Switch)findViewById(R.id.offline_setting);
        loadSavedPreferences();
        mySwitchOffline.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mySwitchOfflineOnCheckChange(buttonView, isChecked);
            }
        });
    }

    private void loadSavedPreferences()
    {
        PreferenceManager.getDefaultSharedPreferences(this);

        // Reads the same key that mySwitchOfflineOnCheckChange writes, so the switch reopens in
        // its last saved state.
        SwitchOfflineOn  = Commonlib.loadSavedPreferences(getApplicationContext(),"SwitchOfflineOn");
        if (SwitchOfflineOn) {
            mySwitchOffline.setChecked(true);
        } else {
            mySwitchOffline.setChecked(false);
        }
    }

    private void mySwitchOfflineOnCheckChange(CompoundButton Button, boolean isChecked)
    {
        // Each change is saved straight away, so nothing is lost if the activity closes without
        // any further step.
        if(isChecked)
        {
            Commonlib.savePreferences(getApplicationContext(),"SwitchOfflineOn", true);
        }
        else
        {
            Commonlib.savePreferences(getApplicationContext(),"SwitchOfflineOn", false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any menu resource, so no items are added here.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}

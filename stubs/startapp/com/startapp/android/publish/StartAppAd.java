package com.startapp.android.publish;

import android.content.Context;

/**
 * Stand-in for the ad SDK's interstitial ad: an ad service is not rebuilt here, so this shows no
 * ad and only lets the web screens call it through their lifecycle.
 */
public class StartAppAd {
    public StartAppAd(Context context) {
    }

    public void close() {
    }

    public void onPause() {
    }

    public void onResume() {
    }
}

package com.startapp.android.publish;

import android.content.Context;

/**
 * Stand-in for the ad SDK's initialisation: an ad service is not rebuilt here, so init does
 * nothing.
 */
public class StartAppSDK {
    public static void init(Context context, String developerId, String appId, boolean returnAds) {
    }
}

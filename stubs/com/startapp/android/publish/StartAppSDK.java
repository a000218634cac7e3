/*
 * Stand-in for the StartApp ad SDK's entry point: an ad service is not rebuilt here. It shows no
 * ad and only logs each call (tag StartApp).
 */
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {

    /**
     * Ignores context and returnAds, which the real SDK uses.
     */
    public static void init(Context context, String appId, String devId, boolean returnAds) {
        Log.i("StartApp", "init app " + appId + " dev " + devId);
    }
}

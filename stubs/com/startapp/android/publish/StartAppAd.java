/*
 * Stand-in for the StartApp ad SDK's ad object: an ad service is not rebuilt here. It shows no
 * ad and only logs each call (tag StartApp).
 */
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class StartAppAd {

    /**
     * The context is ignored here, while the real SDK uses it to load ads.
     */
    public StartAppAd(Context context) {
        Log.i("StartApp", "ad created");
    }

    public static void showSplash(Activity activity, Bundle savedInstanceState) {
        Log.i("StartApp", "splash (no ad shown)");
    }

    public static void showSlider(Activity activity) {
        Log.i("StartApp", "slider (no ad shown)");
    }

    public void onPause() {
        Log.i("StartApp", "pause");
    }

    public void onResume() {
        Log.i("StartApp", "resume");
    }

    public void onBackPressed() {
        Log.i("StartApp", "back pressed");
    }
}

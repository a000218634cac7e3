/*
 * Wraps the StartApp ad SDK behind AdController. Construction initialises the SDK and may show a
 * splash, showSlider creates the ad object, and the lifecycle methods forward to that object.
 */
package com.torladex.duckling.lwp.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class StartAppController implements AdController {

    private final String devId, appId;
    private StartAppAd ad;
    private Context context;
    private boolean showSplash;

    private Bundle savedState;

    public StartAppController(String devId, String appId, Context context, Bundle savedState, boolean showSplash) {
        this.devId = devId;
        this.appId = appId;
        this.context = context;
        this.savedState = savedState;
        this.showSplash = showSplash;
        // The SDK is initialised here, so callers do not need to call start themselves.
        start();
    }

    @Override
    public void start() {
        // context must be an Activity whenever showSplash is true, and it must always be one for
        // showSlider, because both cast it.
        StartAppSDK.init(context, appId, devId, true);
        if (showSplash) {
            StartAppAd.showSplash((Activity) context, savedState);
        }
    }

    @Override
    public void showSlider() {
        StartAppAd.showSlider((Activity) context);
        // ad stays null until showSlider runs, so showSlider must be called before pause, resume
        // or backPressed; each call replaces the previous ad object.
        ad = new StartAppAd(context);
    }

    @Override
    public void pause() {
        ad.onPause();
    }

    @Override
    public void resume() {
        ad.onResume();
    }

    @Override
    public void backPressed() {
        ad.onBackPressed();
    }
}

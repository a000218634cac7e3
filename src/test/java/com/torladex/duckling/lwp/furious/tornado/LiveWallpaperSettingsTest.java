/*
 * Tests the LiveWallpaperSettings list under Robolectric by clicking its eight rows by position.
 * Rows 0 to 2 change TornadoScene's static settings and the saved preferences; rows 3 to 7 open
 * store links or a share chooser. The statics are reset before each build because they outlive a
 * test, and the main looper is idled after each click so posted work runs.
 */
package com.torladex.duckling.lwp.furious.tornado;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ListView;

import com.torladex.duckling.lwp.furious.tornado.scene.TornadoScene;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperSettingsTest {

    private ActivityController<LiveWallpaperSettings> controller;
    private LiveWallpaperSettings activity;
    private ListView list;

    @Before
    public void open() {
        // These statics are shared with the service and other tests, so each run starts with
        // particles on, clouds on and a count of 300.
        TornadoScene.particlesEnabled = true;
        TornadoScene.cloudsEnabled = true;
        TornadoScene.particleCount = 300;
        controller = Robolectric.buildActivity(LiveWallpaperSettings.class).setup();
        activity = controller.get();
        // Runs whatever the activity posted during setup before the list is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        list = activity.findViewById(android.R.id.list);
    }

    private SharedPreferences saved() {
        return activity.getSharedPreferences("myLiveWallpaper", Context.MODE_PRIVATE);
    }

    private void click(int position) {
        // performItemClick needs a row view, so the adapter builds one for that position; the
        // position also serves as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent clickForIntent(int position) {
        click(position);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void opensThePreferencesWithoutSplash() {
        assertEquals(8, list.getAdapter().getCount());
        // The saved count is the string 300, matching the static set before the build.
        assertEquals("300", saved().getString("numOfParticles", null));
        // The settings screen starts the ad SDK itself but never shows the splash.
        assertTrue(LiveWallpaperMainTest.adCalls().contains("init app 000000000 dev 000000000"));
        assertFalse(LiveWallpaperMainTest.adCalls().contains("splash (no ad shown)"));
    }

    @Test
    public void switchesChangeTheSceneAndAreSaved() {
        // Rows 0 and 1 turn particles and clouds from on to off; row 2 opens a dialog whose first
        // choice sets the count to 100.
        click(0);
        click(1);
        click(2);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 0, 0);
        // The dialog's choice is handled through the looper, so idle before reading the statics.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(TornadoScene.particlesEnabled);
        assertFalse(TornadoScene.cloudsEnabled);
        assertEquals(100, TornadoScene.particleCount);
        // The fallbacks are true, so false can only come from the saved values.
        assertFalse(saved().getBoolean("isParticleEnabled", true));
        assertFalse(saved().getBoolean("canShowClouds", true));
        assertEquals("100", saved().getString("numOfParticles", null));
    }

    @Test
    public void linksOpenTheMarketAndShare() {
        // Rows 3 to 6 give the same market links as the main screen: rate, more apps, then the two
        // recommendations. Row 7 shares.
        assertEquals("market://details?id=" + activity.getPackageName(), clickForIntent(3).getDataString());
        assertEquals("market://search?q=pub:" + activity.getString(R.string.developer_package),
                clickForIntent(4).getDataString());
        assertEquals("market://details?id=" + activity.getString(R.string.recommend1_package),
                clickForIntent(5).getDataString());
        assertEquals("market://details?id=" + activity.getString(R.string.recommend2_package),
                clickForIntent(6).getDataString());
        Intent chooser = clickForIntent(7);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
    }

    @Test
    public void offlineLinksShowTheToastOnly() {
        LiveWallpaperMainTest.goOffline(activity);
        for (int position = 3; position <= 7; position++) {
            ShadowToast.reset();
            // Null means nothing started; the same toast text as the main screen appears.
            assertNull(clickForIntent(position));
            assertEquals("Internet connection not available!!!", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void backFinishesAndDestroyUnregisters() {
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(LiveWallpaperMainTest.adCalls().contains("back pressed"));

        // After destroy, a saved change no longer reaches TornadoScene, so particlesEnabled stays
        // true even though false is stored: the listener has been unregistered.
        controller.pause().stop().destroy();
        saved().edit().putBoolean("isParticleEnabled", false).commit();
        assertTrue(TornadoScene.particlesEnabled);
    }
}

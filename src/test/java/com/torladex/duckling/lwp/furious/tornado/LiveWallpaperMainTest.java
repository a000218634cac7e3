/*
 * Drives LiveWallpaperMain under Robolectric. Each test starts the activity, clicks views by id,
 * and reads the intent the activity starts, the toast it shows, or the lines StartAppAd logs under
 * tag StartApp. Ad behaviour is checked through the order of those log lines. adCalls and
 * goOffline are static so LiveWallpaperSettingsTest can reuse them.
 */
package com.torladex.duckling.lwp.furious.tornado;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperMainTest {

    private ActivityController<LiveWallpaperMain> controller;
    private LiveWallpaperMain activity;

    @Before
    public void open() {
        // setup runs create, start and resume, so the splash call, the first-launch flag and the
        // buttons all exist before each test.
        controller = Robolectric.buildActivity(LiveWallpaperMain.class).setup();
        activity = controller.get();
    }

    /**
     * performClick runs the listener at once; getNextStartedActivity then returns the intent it
     * started, or null if none, which the offline test relies on.
     */
    private Intent click(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    static List<String> adCalls() {
        // Keeps only the message text, in logging order, so tests can compare positions and count
        // repeats.
        return ShadowLog.getLogsForTag("StartApp").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    static void goOffline(Context context) {
        // With no active network, the link buttons take the path the offline test expects.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void opensWithSplashLayoutAndFirstLaunchStored() {
        // A count of 1 means setup showed the splash exactly once.
        assertEquals(1, Collections.frequency(adCalls(), "splash (no ad shown)"));
        for (int id : new int[] {R.id.btn_more_apps, R.id.btn_set_wallpaper, R.id.btn_settings, R.id.btn_share, R.id.btn_rate_us}) {
            assertTrue(activity.findViewById(id) instanceof Button);
        }
        assertTrue(activity.findViewById(R.id.rel_recommend_1) instanceof RelativeLayout);
        assertTrue(activity.findViewById(R.id.rel_recommend_2) instanceof RelativeLayout);
        // The default of true means a false here can only be a stored value, written on first
        // launch.
        assertFalse(activity.getSharedPreferences("myLiveWallpaper", Context.MODE_PRIVATE).getBoolean("first", true));
    }

    @Test
    public void setWallpaperNamesTheService() {
        Intent intent = click(R.id.btn_set_wallpaper);
        // The intent opens the system's live wallpaper preview on this package's
        // LiveWallpaperService.
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        assertEquals(new ComponentName(activity.getPackageName(), LiveWallpaperService.class.getName()),
                intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    public void settingsOpensTheSettingsScreen() {
        Intent intent = click(R.id.btn_settings);
        assertEquals(LiveWallpaperSettings.class.getName(), intent.getComponent().getClassName());
        // The fallback is false, so a missing extra fails the test.
        assertTrue(intent.getBooleanExtra("notBackpress", false));
    }

    @Test
    public void shareOffersTheStoreLink() {
        // Sharing goes through a chooser that wraps the ACTION_SEND intent, so the inner intent is
        // read from EXTRA_INTENT.
        Intent chooser = click(R.id.btn_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_SUBJECT).contains(activity.getString(R.string.app_name)));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + activity.getPackageName()));
    }

    @Test
    public void storeLinksOpenTheMarket() {
        // Each link is a market URI built from the package name or a string resource, so editing
        // those resources changes the expected links.
        assertEquals("market://details?id=" + activity.getPackageName(), click(R.id.btn_rate_us).getDataString());
        assertEquals("market://search?q=pub:" + activity.getString(R.string.developer_package),
                click(R.id.btn_more_apps).getDataString());
        assertEquals("market://details?id=" + activity.getString(R.string.recommend1_package),
                click(R.id.rel_recommend_1).getDataString());
        assertEquals("market://details?id=" + activity.getString(R.string.recommend2_package),
                click(R.id.rel_recommend_2).getDataString());
    }

    @Test
    public void offlineLinksShowTheToastOnly() {
        goOffline(activity);
        for (int id : new int[] {R.id.btn_share, R.id.btn_rate_us, R.id.btn_more_apps, R.id.rel_recommend_1, R.id.rel_recommend_2}) {
            // Resetting before each click makes the checked toast belong to that click alone.
            ShadowToast.reset();
            // Null means nothing was started while offline.
            assertNull(click(id));
            assertEquals("Internet connection not available!!!", ShadowToast.getTextOfLatestToast());
            assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        }
    }

    @Test
    public void adsFollowTheScreen() {
        // setup already logged a resume before any pause, so lastIndexOf picks the resume from
        // this step. The slider call made at start must also come before the pause.
        controller.pause().resume();
        activity.onBackPressed();
        List<String> calls = adCalls();
        assertTrue(calls.indexOf("slider (no ad shown)") < calls.indexOf("pause"));
        assertTrue(calls.indexOf("pause") < calls.lastIndexOf("resume"));
        assertTrue(calls.contains("back pressed"));
        // Back both reaches the ad object and finishes the activity.
        assertTrue(activity.isFinishing());
    }
}

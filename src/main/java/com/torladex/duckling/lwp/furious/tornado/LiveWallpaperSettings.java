/*
 * Preference screen for the wallpaper. Its preferences are bound to the "myLiveWallpaper" file
 * that the service also reads, and a change listener, registered in onCreate and removed in
 * onDestroy, pushes each change straight into TornadoScene's static fields. Five clickable entries
 * open Play Store pages or share the app, each only when AppSharer reports a connection. The ad
 * controller is built without a splash, and lifecycle callbacks forward to it, with onStart
 * creating the slider ad before onResume and onPause use it.
 */
package com.torladex.duckling.lwp.furious.tornado;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.widget.Toast;

import com.torladex.duckling.lwp.ads.AdController;
import com.torladex.duckling.lwp.ads.StartAppController;
import com.torladex.duckling.lwp.furious.tornado.effects.AppSharer;
import com.torladex.duckling.lwp.furious.tornado.scene.TornadoScene;

public class LiveWallpaperSettings extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
	SharedPreferences.Editor editor;
	/**
	 * Static, so it keeps whatever the most recently created screen assigned.
	 */
	public static SharedPreferences prefs;
	AppSharer connectivity;
	private AdController ads;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		connectivity = new AppSharer(this);
		ads = new StartAppController(getString(R.string.startapp_dev_id), getString(R.string.startapp_app_id), this, savedInstanceState, false);
		// Must come before addPreferencesFromResource so the widgets read and write the same file
		// the service loads, not the default preferences file.
		getPreferenceManager().setSharedPreferencesName("myLiveWallpaper");
		addPreferencesFromResource(R.xml.wallpaper_settings);
		prefs = getSharedPreferences("myLiveWallpaper", MODE_PRIVATE);
		editor = prefs.edit();

		setContentView(R.layout.ad_view);

		// Register OnSharedPreferenceChangeListener
		getPreferenceManager().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);

		// Each key passed to findPreference must exist in wallpaper_settings, or the chained call
		// fails with a NullPointerException.
		getPreferenceScreen().findPreference("rate")
				.setOnPreferenceClickListener(
						new Preference.OnPreferenceClickListener() {
							@Override
							public boolean onPreferenceClick(Preference preference) {
								if (connectivity.isOnline()) {
									startActivity(new Intent(
											Intent.ACTION_VIEW, Uri
													.parse("market://details?id="
															+ getPackageName())));
								} else {
									Toast.makeText(
											LiveWallpaperSettings.this,
											"Internet connection not available!!!",
											Toast.LENGTH_LONG).show();
								}
								// Returning true marks the click as handled whether or not the
								// store opened; the other entries below do the same.
								return true;
							}
						});
		getPreferenceScreen().findPreference("moreapps")
				.setOnPreferenceClickListener(
						new Preference.OnPreferenceClickListener() {
							@Override
							public boolean onPreferenceClick(Preference preference) {
								if (connectivity.isOnline()) {
									startActivity(new Intent(
											Intent.ACTION_VIEW,
											Uri.parse("market://search?q=pub:"
													+ getString(R.string.developer_package))));
								} else {
									Toast.makeText(
											LiveWallpaperSettings.this,
											"Internet connection not available!!!",
											Toast.LENGTH_LONG).show();
								}
								return true;
							}
						});

		getPreferenceScreen().findPreference("recommend1")
				.setOnPreferenceClickListener(
						new Preference.OnPreferenceClickListener() {
							@Override
							public boolean onPreferenceClick(Preference preference) {
								if (connectivity.isOnline()) {
									startActivity(new Intent(
											Intent.ACTION_VIEW, Uri
													.parse("market://details?id=" + getString(R.string.recommend1_package))));
								} else {
									Toast.makeText(
											LiveWallpaperSettings.this,
											"Internet connection not available!!!",
											Toast.LENGTH_LONG).show();
								}
								return true;
							}
						});
		getPreferenceScreen().findPreference("recommend2")
				.setOnPreferenceClickListener(
						new Preference.OnPreferenceClickListener() {
							@Override
							public boolean onPreferenceClick(Preference preference) {
								if (connectivity.isOnline()) {
									startActivity(new Intent(
											Intent.ACTION_VIEW, Uri
													.parse("market://details?id=" + getString(R.string.recommend2_package))));
								} else {
									Toast.makeText(
											LiveWallpaperSettings.this,
											"Internet connection not available!!!",
											Toast.LENGTH_LONG).show();
								}
								return true;
							}
						});

		getPreferenceScreen().findPreference("sharing")
				.setOnPreferenceClickListener(
						new Preference.OnPreferenceClickListener() {
							@Override
							public boolean onPreferenceClick(Preference preference) {
								if (connectivity.isOnline()) {
									connectivity.shareApp();
								} else {
									Toast.makeText(
											LiveWallpaperSettings.this,
											"Internet connection not available!!!",
											Toast.LENGTH_LONG).show();
								}
								return true;
							}
						});

	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		// Writes to the same static fields that the service's loadSettings fills, so a scene
		// running in the same process picks up changes without a restart.
		if (key.equals("isParticleEnabled")) {
			TornadoScene.particlesEnabled = prefs.getBoolean(key, true);
		}
		if (key.equals("canShowClouds")) {
			TornadoScene.cloudsEnabled = prefs.getBoolean(key, true);
		}
		if (key.equals("numOfParticles")) {
			// The fallback of 300 is used only when the key is missing; a non-numeric stored
			// string throws NumberFormatException.
			TornadoScene.particleCount = Integer.parseInt(prefs.getString(
					"numOfParticles", "300"));
		}
	}
	
	@Override
    public void onBackPressed() {
        // Default back handling runs first, then the ad is told about the press, then finish
        // closes the screen.
        super.onBackPressed();
        ads.backPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ads.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ads.pause();
    }

    @Override
    protected void onStart() {
    	super.onStart();
        // Runs before onResume, so ads.resume() finds the ad object already created.
        ads.showSlider();
    }
    
    /**
     * The listener is removed before super.onDestroy, undoing the registration made in onCreate.
     */
    @Override
	protected void onDestroy() {
    	// Unregister OnSharedPreferenceChangeListener
		getPreferenceManager().getSharedPreferences()
				.unregisterOnSharedPreferenceChangeListener(this);
		
		super.onDestroy();
	}
}

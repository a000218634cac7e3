/*
 * Launcher screen of the live wallpaper app. On creation it starts the ad controller with a
 * splash, records that the app has been opened, and attaches one shared click handler to five
 * buttons and two recommendation panels. onClick opens the system wallpaper picker, the settings
 * screen, a share action or Play Store pages; the network actions run only when AppSharer reports
 * a connection. Lifecycle callbacks forward to the ad controller, and onStart creates the slider
 * ad before onResume and onPause use it.
 */
package com.torladex.duckling.lwp.furious.tornado;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.torladex.duckling.lwp.furious.tornado.effects.AppSharer;
import com.torladex.duckling.lwp.ads.AdController;
import com.torladex.duckling.lwp.ads.StartAppController;

@SuppressWarnings("deprecation")
public class LiveWallpaperMain extends Activity implements View.OnClickListener {

	/**
	 * Each id here must name a Button in the layout, because onCreate attaches the listener
	 * directly to each lookup result.
	 */
	private int buttonIds[] = new int[] { R.id.btn_more_apps,
			R.id.btn_set_wallpaper, R.id.btn_settings, R.id.btn_share,
			R.id.btn_rate_us };
	
	private SharedPreferences prefs;
	private AppSharer connectivity;
	private AdController ads;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before setContentView; savedInstanceState is passed on for the splash.
		ads = new StartAppController(getString(R.string.startapp_dev_id), getString(R.string.startapp_app_id), this, savedInstanceState, true);
		prefs = getSharedPreferences("myLiveWallpaper", Context.MODE_PRIVATE);
		connectivity = new AppSharer(LiveWallpaperMain.this);
		setContentView(R.layout.activity_live_wallpaper_main);
		// The flag defaults to true, so only the first launch writes first=false; commit writes it
		// synchronously.
		if (prefs.getBoolean("first", true)) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("first", false);
			editor.commit();
		}

		for (int id : buttonIds) {
			Button btn = findViewById(id);
			btn.setOnClickListener(this);
		}
		RelativeLayout recommend_btn_1 = findViewById(R.id.rel_recommend_1);
		RelativeLayout recommend_btn_2 = findViewById(R.id.rel_recommend_2);
		recommend_btn_1.setOnClickListener(this);
		recommend_btn_2.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_set_wallpaper:
			Intent intent = new Intent();
			final int sdk = android.os.Build.VERSION.SDK_INT;
			// ICE_CREAM_SANDWICH_MR1 is API 15, so API 16 and later open a preview of this app's
			// service directly, while older versions get the general live wallpaper chooser.
			if (sdk > android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
				intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
				// The target component is built from LiveWallpaperService's package name and full
				// class name.
				String pkg = LiveWallpaperService.class.getPackage().getName();
				String cls = LiveWallpaperService.class.getCanonicalName();
				intent.putExtra(
						WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
						new ComponentName(pkg, cls));
			} else
				intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
			startActivityForResult(intent, 0);
			break;
		case R.id.btn_settings:
			startActivity(new Intent(this, LiveWallpaperSettings.class)
					.putExtra("notBackpress", true));
			break;
		case R.id.btn_share:
			// Sharing and each Play Store link below are tried only when online; otherwise a long
			// toast is shown and nothing is launched.
			if (connectivity.isOnline()) {
				connectivity.shareApp();
			} else {
				Toast.makeText(this, "Internet connection not available!!!",
						Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.btn_rate_us:
			if (connectivity.isOnline()) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id=" + this.getPackageName())));
			} else {
				Toast.makeText(this, "Internet connection not available!!!",
						Toast.LENGTH_LONG).show();
			}
			break;
		// Searches the store for the publisher given in developer_package.
		case R.id.btn_more_apps:
			if (connectivity.isOnline()) {
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://search?q=pub:"
								+ getString(R.string.developer_package))));
			} else {
				Toast.makeText(this, "Internet connection not available!!!",
						Toast.LENGTH_LONG).show();
			}
			break;
			
		case R.id.rel_recommend_1:
			if (connectivity.isOnline()) {
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + getString(R.string.recommend1_package))));
			} else {
				Toast.makeText(this, "Internet connection not available!!!",
						Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.rel_recommend_2:
			if (connectivity.isOnline()) {
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + getString(R.string.recommend2_package))));
			} else {
				Toast.makeText(this, "Internet connection not available!!!",
						Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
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
        // In the Activity lifecycle onStart comes before onResume, so the ad object exists by the
        // time ads.resume() runs.
        ads.showSlider();
    }
    
    @Override
    public void onBackPressed() {
        // Default back handling runs first, and then the ad is told about the press.
        super.onBackPressed();
        ads.backPressed();
    }
}

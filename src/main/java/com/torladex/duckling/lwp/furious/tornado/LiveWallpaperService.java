/*
 * Live wallpaper service built on libGDX's Android backend. Each new engine pauses the previous
 * one and loads saved settings into TornadoScene's static fields. The rendering listener is a
 * ParticleListener, and its scene receives the home screen scroll offsets.
 */
package com.torladex.duckling.lwp.furious.tornado;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.SurfaceHolder;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.torladex.duckling.lwp.furious.tornado.scene.ParticleListener;
import com.torladex.duckling.lwp.furious.tornado.scene.TornadoScene;

public class LiveWallpaperService extends AndroidLiveWallpaperService {

	/**
	 * Most recently created engine; a new engine replaces it in onCreate.
	 */
	private WallpaperEngine engine;

	public class WallpaperEngine extends AndroidWallpaperEngine {
		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			// The previous engine is paused before this one takes its place, so only the newest
			// one keeps running.
			if (engine != null) {
				engine.onPause();
			}
			engine = this;
			super.onCreate(surfaceHolder);

			loadSettings();
		}

		protected void loadSettings() {
			SharedPreferences prefs = LiveWallpaperService.this
					.getSharedPreferences("myLiveWallpaper",
							Context.MODE_WORLD_READABLE);

			// Each setting is copied only when its key exists, so TornadoScene keeps its own
			// defaults until the user saves a value.
			if (prefs.contains("isParticleEnabled")) {
				TornadoScene.particlesEnabled = prefs.getBoolean("isParticleEnabled", true);
			}
			if (prefs.contains("canShowClouds")) {
				TornadoScene.cloudsEnabled = prefs.getBoolean("canShowClouds", true);
			}
			if (prefs.contains("numOfParticles")) {
				// The count is stored as a string and parsed here; a non-numeric value would throw
				// NumberFormatException.
				TornadoScene.particleCount = Integer.parseInt(prefs.getString("numOfParticles", "300"));
			}
		}
	}

	@Override
	public Engine onCreateEngine() {
		return new WallpaperEngine();
	}

	@Override
	public AndroidApplicationConfiguration createConfig() {
		return new AndroidApplicationConfiguration();
	}

	@Override
	public ApplicationListener createListener(boolean isPreview) {
		// isPreview is passed through so the listener can tell the system preview apart from the
		// installed wallpaper.
		return new ParticleListener(isPreview);
	}

	/**
	 * The cast holds because createListener only ever returns ParticleListener instances.
	 */
	@Override
	public void offsetChange(ApplicationListener listener, float xOffset,
			float yOffset, float xOffsetStep, float yOffsetStep,
			int xPixelOffset, int yPixelOffset) {
		((ParticleListener) listener).getScene().onOffsetsChanged(xOffset,
				yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
	}
}

/*
 * Runs LiveWallpaperService's engines on a headless backend in which each engine drives the scene
 * through a HeadlessApplication on its own render thread. Tests touch scene state only through
 * onRenderThread, which queues a task between frames and waits for it. The static TornadoScene
 * settings are reset before each test because every engine shares them.
 */
package com.torladex.duckling.lwp.furious.tornado.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.service.wallpaper.WallpaperService;

import com.badlogic.gdx.Gdx;
import com.torladex.duckling.lwp.furious.tornado.LiveWallpaperService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {

    private LiveWallpaperService service;

    @Before
    public void start() {
        TornadoScene.particlesEnabled = true;
        TornadoScene.cloudsEnabled = true;
        TornadoScene.particleCount = 300;
        service = Robolectric.setupService(LiveWallpaperService.class);
    }

    /** Starts an engine as the wallpaper framework does, with its surface shown. */
    private WallpaperService.Engine showEngine() {
        WallpaperService.Engine engine = service.onCreateEngine();
        engine.onCreate(null);
        // onSurfaceChanged and onVisibilityChanged post to the app that onSurfaceCreated builds,
        // so this order is required.
        engine.onSurfaceCreated(null);
        engine.onSurfaceChanged(null, 0, 480, 800);
        engine.onVisibilityChanged(true);
        return engine;
    }

    /** Runs the task between two frames, once the scene is made. */
    private static <T> T onRenderThread(Callable<T> task) throws Exception {
        FutureTask<T> future = new FutureTask<>(task);
        // A FutureTask is a Runnable, so it can be posted; get waits for the render thread to run
        // it, rethrows any failure, and gives up after 10 seconds.
        Gdx.app.postRunnable(future);
        return future.get(10, TimeUnit.SECONDS);
    }

    private static TornadoScene scene() {
        // Each HeadlessApplication sets Gdx.app, so this finds the scene of the latest engine.
        return ((ParticleListener) Gdx.app.getApplicationListener()).getScene();
    }

    @Test
    public void newEngineLoadsTheSavedSettingsAndPausesTheOldOne() {
        boolean[] paused = {false};
        // This engine records onPause, so the test can see that creating the next engine pauses
        // it.
        service.new WallpaperEngine() {
            @Override
            public void onPause() {
                paused[0] = true;
            }
        }.onCreate(null);
        // With nothing saved yet, creating an engine leaves the static count alone, which the
        // surviving 42 shows.
        TornadoScene.particleCount = 42;
        service.onCreateEngine().onCreate(null);
        assertTrue(paused[0]);
        assertEquals(42, TornadoScene.particleCount);

        // Once values are saved, the next engine's onCreate loads them into the statics, parsing
        // the count from its string.
        service.getSharedPreferences("myLiveWallpaper", Context.MODE_PRIVATE).edit()
                .putBoolean("isParticleEnabled", false).putBoolean("canShowClouds", false)
                .putString("numOfParticles", "120").commit();
        service.onCreateEngine().onCreate(null);
        assertFalse(TornadoScene.particlesEnabled);
        assertFalse(TornadoScene.cloudsEnabled);
        assertEquals(120, TornadoScene.particleCount);
    }

    @Test
    public void framesMoveWhatTheSwitchesDraw() throws Exception {
        WallpaperService.Engine engine = showEngine();
        try {
            TornadoScene scene = onRenderThread(LiveWallpaperServiceTest::scene);
            // scene.cloud1::getX binds the sprite now but calls getX on the render thread.
            float cloudX = onRenderThread(scene.cloud1::getX);
            float particleX = onRenderThread(scene.particleSprites[0]::getX);
            // The pause gives the headless loop time to run frames.
            Thread.sleep(200);
            assertNotEquals(cloudX, onRenderThread(scene.cloud1::getX), 0f);
            assertNotEquals(particleX, onRenderThread(scene.particleSprites[0]::getX), 0f);

            // With both switches off, later frames leave the sprites in place, so the switches act
            // on a running scene without a new engine.
            TornadoScene.cloudsEnabled = false;
            TornadoScene.particlesEnabled = false;
            cloudX = onRenderThread(scene.cloud1::getX);
            particleX = onRenderThread(scene.particleSprites[0]::getX);
            Thread.sleep(200);
            assertEquals(cloudX, onRenderThread(scene.cloud1::getX), 0f);
            assertEquals(particleX, onRenderThread(scene.particleSprites[0]::getX), 0f);
        } finally {
            // Exiting the headless app ends its render thread so it does not outlive the test.
            engine.onDestroy();
        }
    }

    @Test
    public void offsetsPanTheCameraButNotInPreview() throws Exception {
        WallpaperService.Engine engine = showEngine();
        try {
            TornadoScene scene = onRenderThread(LiveWallpaperServiceTest::scene);
            // The two points fit x = 6 + 16 × xOffset: 0.25 gives 10 and 1 gives 22.
            engine.onOffsetsChanged(0.25f, 0, 0.25f, 0, 0, 0);
            assertEquals(10f, onRenderThread(() -> scene.camera.position.x), 0.001f);
            engine.onOffsetsChanged(1f, 0, 0.25f, 0, 0, 0);
            assertEquals(22f, onRenderThread(() -> scene.camera.position.x), 0.001f);

            float previewX = onRenderThread(() -> {
                // A preview listener is made and created on the render thread; offsetChange leaves
                // its camera at 6, the x that offset 0 gives on that line.
                ParticleListener preview = (ParticleListener) service.createListener(true);
                preview.create();
                service.offsetChange(preview, 1f, 0, 0.25f, 0, 0, 0);
                return preview.getScene().camera.position.x;
            });
            assertEquals(6f, previewX, 0f);
        } finally {
            engine.onDestroy();
        }
    }
}

/*
 * Builds its TornadoScene in the constructor, so getScene works before create. Pause, resume and
 * dispose do nothing, so those events never reach the scene.
 */
package com.torladex.duckling.lwp.furious.tornado.scene;

import com.badlogic.gdx.ApplicationListener;

/**
 * The libGDX listener the wallpaper engine runs. It hands create, render and resize to its
 * TornadoScene.
 */
public class ParticleListener implements ApplicationListener {

	private final TornadoScene scene;

	public ParticleListener(boolean isPreview) {
		scene = new TornadoScene(isPreview);
	}

	/**
	 * Tests reach the live scene this way to read its sprites and camera.
	 */
	public TornadoScene getScene() {
		return scene;
	}

	@Override
	public void create() {
		scene.create();
	}

	@Override
	public void resize(int width, int height) {
		scene.resize(width, height);
	}

	@Override
	public void render() {
		scene.render();
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}
}

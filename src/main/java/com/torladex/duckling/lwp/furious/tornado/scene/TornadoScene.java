/*
 * Loads the background, four clouds and particle sprites, then draws them each frame through an
 * orthographic camera that pans with the wallpaper scroll offset. create must run before render or
 * onOffsetsChanged, because it builds the atlas, sprites, batch and camera. Sprite pixel sizes are
 * divided by 40 to get world units. The static flags and particleCount let other code switch
 * layers and set density.
 */
package com.torladex.duckling.lwp.furious.tornado.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.torladex.duckling.lwp.furious.tornado.effects.Cloud;
import com.torladex.duckling.lwp.furious.tornado.effects.Particle;

public class TornadoScene{

	Sprite cloud1;
	Sprite cloud2;
	Sprite cloud3;
	Sprite cloud4;

	SpriteBatch batch;
	OrthographicCamera camera;
	TextureAtlas atlas;
	Sprite background;
	Sprite[] particleSprites=new Sprite[5];


	/**
	 * All 500 particles are built in create, but render only walks the first particleCount, which
	 * must stay at most 500.
	 */
	private Particle[] particles = new Particle[500];
	private Cloud[] clouds = new Cloud[4];
	public static boolean particlesEnabled = true;
	public static boolean cloudsEnabled = true;
	public static int particleCount = 300;
	public float cameraOffset;
	private boolean preview;

	public TornadoScene(boolean preview) {
		this.preview = preview;
	}

	public void create () {
		atlas=new TextureAtlas(Gdx.files.internal("data/pack"));
		background=atlas.createSprite("bg");
		background.setSize(28, 20);
		background.setPosition(0, 0);

		cloud1=atlas.createSprite("cloud1");
		cloud1.setSize(cloud1.getWidth()/40.0f, cloud1.getHeight()/40.0f);
		
		cloud2=atlas.createSprite("cloud2");
		cloud2.setSize(cloud2.getWidth()/40.0f, cloud2.getHeight()/40.0f);
		cloud3=atlas.createSprite("cloud3");
		cloud3.setSize(cloud3.getWidth()/40.0f, cloud3.getHeight()/40.0f);
		cloud4=atlas.createSprite("cloud4");
		cloud4.setSize(cloud4.getWidth()/40.0f, cloud4.getHeight()/40.0f);
		
		clouds[0] = new Cloud(cloud1);
		clouds[1] = new Cloud(cloud2);
		clouds[2] = new Cloud(cloud3);
		clouds[3] = new Cloud(cloud4);


		// The 12x20 view shows a slice of the 28x20 background, covering x 0 to 12 when centred at
		// 6.
		camera = new OrthographicCamera(12, 20);
		camera.position.set(6,10, 0);

		batch = new SpriteBatch();

		for (int i = 0; i < particleSprites.length; i++) {
			particleSprites[i] = new Sprite(new Texture(Gdx.files.internal("data/particles/particle" + (i + 1) + ".png")));
			particleSprites[i].setSize(particleSprites[i].getWidth()/40.0f,particleSprites[i].getHeight()/40.0f);
		}

		for (int k = 0; k < particles.length; k++) {
			particles[k] = new Particle(particleSprites);
		}


	}

	public void render () {
		batch.setProjectionMatrix(camera.combined);
		batch.enableBlending();
		batch.begin();

		float delta=Gdx.graphics.getDeltaTime();

		// This draw order puts the clouds and particles over the background.
		background.draw(batch);
		if(cloudsEnabled){
			for(int i=0;i<clouds.length;i++){
				clouds[i].render(delta,batch);
			}
		}
		if(particlesEnabled){
			for (int i = 0; i < particleCount; i++) {
				particles[i].render(delta,batch);
			}
		}

		batch.end();
	}
	public void resize(int width,int height){
		camera.update();
	}

	public void updateCamera(){
		camera.update();
	}


	public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset){
		// In preview mode the camera stays fixed.
		if(!preview){
			try{
				// Gives a pan of 16 times xOffset for the 28-wide background: 0 gives camera x 6
				// (view 0 to 12), and 1 gives x 22 (view 16 to 28).
				cameraOffset=(((background.getWidth()-8)/5)*xOffset)/0.25f;
			}
			catch (Exception e){
				cameraOffset=0;
			}

			camera.position.x=6.0f+cameraOffset;
			camera.update();
		}
	}



}

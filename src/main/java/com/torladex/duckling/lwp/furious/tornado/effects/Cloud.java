/*
 * Drifts a cloud sprite rightward across the scene and wraps it back to just left of x 0 once it
 * passes x 26.
 */
package com.torladex.duckling.lwp.furious.tornado.effects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Random;

public class Cloud extends Mover{

	Sprite sprite;
	Random random;

	public Cloud(Sprite sprite){
		this.sprite=sprite;
		random=new Random();
		reset();
		// Replaces the off-screen start from reset, so the first clouds are spread over x in
		// [0,20) instead of all entering together.
		position.x=random.nextFloat()*20;
	}
	private void reset(){
		position.x=-sprite.getWidth();
		position.y=15.0f;
		velocity.x=1+random.nextFloat()*3;
	}
	public void update(float delta){
		if(position.x>26){
			reset();		
		}
		position.x+=velocity.x*delta;
	}
	public void render(float delta,SpriteBatch batch){
		update(delta);
		sprite.setPosition(position.x,position.y);
		sprite.draw(batch);
	}
}

/*
 * Drifts a randomly chosen particle sprite across the scene. When it leaves the bounds, it is
 * recycled to a new start point and keeps its speed, scale, alpha and spin.
 */
package com.torladex.duckling.lwp.furious.tornado.effects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Random;

public class Particle extends Mover{
    /**
     * Static, so all particles draw from one generator.
     */
    private static Random random = new Random();
    public float scale;

    public float alpha;
    public float rotation;
    Sprite sprite;

    public Particle(Sprite[] sprites) {
        sprite = sprites[random.nextInt(sprites.length)];
        resetPosition();
        randomizeMotion();
    }

    private void randomizeMotion() {
        velocity.x = 10 + random.nextFloat() * 10;
        velocity.y = -15 + random.nextFloat() * 30;
        scale = 0.2f + random.nextFloat() * 0.8f;
        alpha = 0.5f + random.nextFloat() * 0.5f;
        rotation = random.nextFloat() * 360;
        sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);
    }

    private void resetPosition() {
        // x starts up to 30 units left of the origin, so recycled particles re-enter at staggered
        // times.
        position.x = -30 * random.nextFloat();
        position.y = -5 + random.nextFloat() * 30;
    }

    public void update(float delta) {
        if (position.y > 25 || position.y < -5 || position.x > 30) {
            resetPosition();
        }
        position.x += velocity.x * delta;

        position.y += velocity.y * delta;
        // Rotation grows by one degree per call, so the spin rate follows frame rate, not delta.
        sprite.setRotation(rotation++);
    }

    public void render(float delta, SpriteBatch batch) {
        update(delta);
        // Particles with y between 20 and the reset bound of 25 still move but are not drawn.
        if (position.y < 20) {
            sprite.setColor(1, 1, 1, alpha);
            sprite.setScale(scale);
            sprite.setPosition(position.x, position.y);
            sprite.draw(batch);
        }
    }
}

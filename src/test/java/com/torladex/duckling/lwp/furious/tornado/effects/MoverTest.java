/*
 * Checks the wrap-around rules of Cloud and Particle directly, using plain Sprites and update
 * calls with fixed time steps.
 */
package com.torladex.duckling.lwp.furious.tornado.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.Sprite;

import org.junit.Test;

public class MoverTest {

    @Test
    public void cloudPastTheRightEdgeRestartsLeftOfView() {
        Sprite sprite = new Sprite();
        // The width matters: a wrapped cloud restarts at minus its width.
        sprite.setSize(4, 2);
        Cloud cloud = new Cloud(sprite);
        cloud.position.x = 25;
        // At x 25 a half-second step only moves the cloud further right, so 25 is not yet past the
        // edge.
        cloud.update(0.5f);
        assertTrue(cloud.position.x > 25);

        // At x 27 the cloud is already past the edge, so even update(0) wraps it to x -4 and y 15
        // and gives it a new speed from 1 to 4.
        cloud.position.set(27, 3);
        cloud.update(0);
        assertEquals(-4, cloud.position.x, 0f);
        assertEquals(15, cloud.position.y, 0f);
        assertTrue(cloud.velocity.x >= 1 && cloud.velocity.x <= 4);
    }

    @Test
    public void particleLeavingTheBandRespawnsKeepingItsMotion() {
        Particle particle = new Particle(new Sprite[] {new Sprite()});
        // The points lie above y 25, below y -5 and at x 31. After update, each must be back in x
        // -30 to 0 and y -5 to 25 with velocity, scale and alpha unchanged.
        float[][] outside = {{0, 26}, {0, -6}, {31, 0}};
        for (float[] at : outside) {
            particle.position.set(at[0], at[1]);
            float vx = particle.velocity.x, vy = particle.velocity.y, scale = particle.scale, alpha = particle.alpha;
            particle.update(0);
            assertTrue(particle.position.x >= -30 && particle.position.x <= 0);
            assertTrue(particle.position.y >= -5 && particle.position.y <= 25);
            assertEquals(vx, particle.velocity.x, 0f);
            assertEquals(vy, particle.velocity.y, 0f);
            assertEquals(scale, particle.scale, 0f);
            assertEquals(alpha, particle.alpha, 0f);
        }
    }
}

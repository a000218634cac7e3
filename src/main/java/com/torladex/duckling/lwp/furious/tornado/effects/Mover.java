/*
 * Holds a position and velocity for moving scene objects.
 */
package com.torladex.duckling.lwp.furious.tornado.effects;

import com.badlogic.gdx.math.Vector2;

public class Mover {
    public final Vector2 position = new Vector2();
    public final Vector2 velocity = new Vector2();
}

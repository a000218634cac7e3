/*
 * Declares five no-argument calls through which a screen drives an ad network during its life.
 */
package com.torladex.duckling.lwp.ads;

/**
 * An ad network as the screens use it: started once, then following the screen's life cycle.
 */
public interface AdController {

    void start();

    void showSlider();

    void pause();

    void resume();

    void backPressed();
}

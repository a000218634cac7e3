/*
 * Stand-in for libGDX's old Android backend configuration: just the class createConfig returns.
 */
package com.badlogic.gdx.backends.android;

/**
 * Has no fields, unlike libGDX's class, which holds backend settings.
 */
public class AndroidApplicationConfiguration {
}

package ru.dratatra.likerro.utils;

import android.view.animation.Interpolator;

/**
 * A spring: overshoots the end value and settles on it in damped swings.
 */
public class LikerroSpringInterpolator implements Interpolator {

	private static final float FACTOR = 0.4f;

	@Override
	public float getInterpolation(float input) {
		return (float) (Math.pow(2, -10 * input) * Math.sin((input - FACTOR / 4) * (2 * Math.PI) / FACTOR) + 1);
	}
}

package ru.dratatra.likerro.utils.simple_classes;

import android.animation.Animator;

/**
 * Empty AnimatorListener; a subclass overrides only the callbacks it uses.
 */
public class SimpleAnimationListener implements Animator.AnimatorListener {
	@Override
	public void onAnimationStart(Animator animator) {

	}

	@Override
	public void onAnimationEnd(Animator animator) {

	}

	@Override
	public void onAnimationCancel(Animator animator) {

	}

	@Override
	public void onAnimationRepeat(Animator animator) {

	}
}

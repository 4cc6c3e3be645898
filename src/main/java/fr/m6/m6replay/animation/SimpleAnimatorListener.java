package fr.m6.m6replay.animation;

import android.animation.AnimatorListenerAdapter;

/**
 * An Animator.AnimatorListener whose callbacks do nothing (the platform's AnimatorListenerAdapter),
 * so that a listener overrides only the ones it needs.
 */
public abstract class SimpleAnimatorListener extends AnimatorListenerAdapter {
}

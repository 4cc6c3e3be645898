/*
 * Toothpick factory that returns a new TransitionManagerSideViewPresenter from its injected
 * no-argument constructor each time, so the defaults are 250 ms and accelerate-decelerate easing.
 * Every annotation query returns false, and the target scope is the one given.
 */
package fr.m6.m6replay.media.anim.sideview

import toothpick.Factory
import toothpick.Scope

class TransitionManagerSideViewPresenter__Factory : Factory<TransitionManagerSideViewPresenter> {
  override fun createInstance(scope: Scope): TransitionManagerSideViewPresenter {
    run {
        return TransitionManagerSideViewPresenter()
    }
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}

/*
 * Toothpick factory for TransitionManagerSideViewPresenter that calls the injectable no-argument
 * constructor, giving the 250 ms, accelerate-decelerate, non-legacy defaults. It looks up no
 * dependency, and every annotation flag is false.
 */
package com.obnomex.feature.player.presentation.animation.sideview

import toothpick.Factory
import toothpick.Scope

class TransitionManagerSideViewPresenter__Factory : Factory<TransitionManagerSideViewPresenter> {
  override fun createInstance(scope: Scope): TransitionManagerSideViewPresenter {
    return TransitionManagerSideViewPresenter()
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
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
}

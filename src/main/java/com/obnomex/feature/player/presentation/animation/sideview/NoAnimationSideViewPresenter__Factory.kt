/*
 * Toothpick factory that builds a NoAnimationSideViewPresenter with its no-argument constructor.
 * It looks nothing up in the scope and reports every scope, singleton and releasable flag as
 * false, so no instance is tied to a scope.
 */
package com.obnomex.feature.player.presentation.animation.sideview

import toothpick.Factory
import toothpick.Scope

class NoAnimationSideViewPresenter__Factory : Factory<NoAnimationSideViewPresenter> {
  override fun createInstance(scope: Scope): NoAnimationSideViewPresenter {
    return NoAnimationSideViewPresenter()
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

/*
 * Toothpick factory that builds a new NoAnimationSideViewPresenter on each createInstance call,
 * taking nothing from the scope. Every annotation query returns false, so the factory declares no
 * scope, singleton or releasable handling and targets the scope it is given.
 */
package fr.m6.m6replay.media.anim.sideview

import toothpick.Factory
import toothpick.Scope

class NoAnimationSideViewPresenter__Factory : Factory<NoAnimationSideViewPresenter> {
  override fun createInstance(scope: Scope): NoAnimationSideViewPresenter {
    run {
        return NoAnimationSideViewPresenter()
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

/*
 * Toothpick factory that builds AndroidMainThreadExecutor with its no-argument constructor and
 * reports no scope, singleton or releasable annotations, so the injector treats it as unscoped.
 */
package com.obnomex.shared.mobile.concurrent

import toothpick.Factory
import toothpick.Scope

class AndroidMainThreadExecutor__Factory : Factory<AndroidMainThreadExecutor> {
  override fun createInstance(scope: Scope): AndroidMainThreadExecutor {
    return AndroidMainThreadExecutor()
  }

  /**
   * Returning the given scope unchanged means the instance is built in whichever scope asked for
   * it.
   */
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

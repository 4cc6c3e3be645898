/*
 * Toothpick factory that builds AndroidMainThreadExecutor through its no-argument constructor, so
 * each createInstance call returns a new instance; getTargetScope passes the given scope through
 * unchanged and every annotation flag reports false.
 */
package fr.m6.m6replay.concurrent

import toothpick.Factory
import toothpick.Scope

class AndroidMainThreadExecutor__Factory : Factory<AndroidMainThreadExecutor> {

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): AndroidMainThreadExecutor {
    return AndroidMainThreadExecutor()
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}

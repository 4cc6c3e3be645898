/*
 * Toothpick factory for DefaultActionBinder. It needs no dependencies, so the scope is ignored
 * when creating it.
 */
package com.obnomex.tornado.mobile.actionbinder

import toothpick.Factory
import toothpick.Scope

public class DefaultActionBinder__Factory : Factory<DefaultActionBinder> {

  override fun createInstance(scope: Scope): DefaultActionBinder {
    return DefaultActionBinder()
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Every annotation flag is false, so the binder is not kept as a singleton or releasable
   * instance.
   */
  override fun hasReleasableAnnotation(): Boolean {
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

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}

/*
 * Toothpick factory for DefaultActionLinkBinder. It has no constructor dependencies, so the given
 * scope is not consulted.
 */
package com.obnomex.tornado.mobile.actionbinder

import toothpick.Factory
import toothpick.Scope

public class DefaultActionLinkBinder__Factory : Factory<DefaultActionLinkBinder> {

  override fun createInstance(scope: Scope): DefaultActionLinkBinder {
    return DefaultActionLinkBinder()
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * With every flag false, each request gets a binder not cached as a singleton or releasable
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

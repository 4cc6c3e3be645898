/*
 * Toothpick factory for MobileNavigationRequestLauncher: the launcher takes no dependencies, so
 * the scope is never queried.
 */
package com.obnomex.shared.mobile.component.deeplink

import toothpick.Factory
import toothpick.Scope

class MobileNavigationRequestLauncher__Factory : Factory<MobileNavigationRequestLauncher> {

  /**
   * A new launcher is returned on every call, because no scope or singleton annotation is
   * reported.
   */
  override fun createInstance(scope: Scope): MobileNavigationRequestLauncher {
        return MobileNavigationRequestLauncher(
        )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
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
}

/*
 * Gives Toothpick a MobileUriLauncherConfig by calling its no-argument constructor, a new instance
 * on each createInstance call, in the scope it is asked from.
 */
package com.obnomex.component.urilauncher.mobile

import toothpick.Factory
import toothpick.Scope

class MobileUriLauncherConfig__Factory : Factory<MobileUriLauncherConfig> {
  override fun createInstance(scope: Scope): MobileUriLauncherConfig = MobileUriLauncherConfig()

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All five annotation flags are false, so no singleton, scope or releasable rule applies to the
   * instance.
   */
  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}

/*
 * Toothpick factory that builds AdPlayingControlViewHandler with its no-argument constructor, so
 * no scope lookups are needed and each call returns a new instance.
 */
package com.obnomex.feature.player.presentation.control.ad

import toothpick.Factory
import toothpick.Scope

class AdPlayingControlViewHandler__Factory : Factory<com.obnomex.feature.player.presentation.control.ad.AdPlayingControlViewHandler> {
  override fun createInstance(scope: Scope): com.obnomex.feature.player.presentation.control.ad.AdPlayingControlViewHandler {
    return com.obnomex.feature.player.presentation.control.ad.AdPlayingControlViewHandler()
  }
  /**
   * Returns the scope it was given unchanged. All of the annotation queries below answer false, so
   * no singleton or releasable handling applies.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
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
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}

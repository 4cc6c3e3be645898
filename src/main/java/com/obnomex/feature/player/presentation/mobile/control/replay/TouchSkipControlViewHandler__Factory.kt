/*
 * Lets Toothpick create a TouchSkipControlViewHandler, which needs only a
 * ReplayControlResourceManager taken from the requested scope.
 */
package com.obnomex.feature.player.presentation.mobile.control.replay

import toothpick.Factory
import toothpick.Scope

import com.obnomex.feature.player.presentation.control.replay.ReplayControlResourceManager

class TouchSkipControlViewHandler__Factory : Factory<TouchSkipControlViewHandler> {
  override fun hasScopeAnnotation(): Boolean = false
  override fun hasSingletonAnnotation(): Boolean = false
  override fun hasProvidesSingletonAnnotation(): Boolean = false
  override fun hasProvidesReleasableAnnotation(): Boolean = false
  override fun hasReleasableAnnotation(): Boolean = false
  /**
   * The requested scope is used as is, and with every annotation flag false, each createInstance
   * call builds a new handler.
   */
  override fun getTargetScope(scope: Scope): Scope = scope
  override fun createInstance(scope: Scope): TouchSkipControlViewHandler {
    val _scope = getTargetScope(scope)
    return TouchSkipControlViewHandler(
      _scope.getInstance(ReplayControlResourceManager::class.java)
    )
  }
}

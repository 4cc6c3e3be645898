/*
 * Toothpick factory that creates LivePlayingControlViewHandler by resolving its two dependencies
 * from the scope passed in. Every annotation query answers false, so each call builds a new
 * handler.
 */
package com.obnomex.feature.player.presentation.control.live

import toothpick.Factory
import toothpick.Scope

class LivePlayingControlViewHandler__Factory : Factory<com.obnomex.feature.player.presentation.control.live.LivePlayingControlViewHandler> {
  override fun createInstance(scope: Scope): com.obnomex.feature.player.presentation.control.live.LivePlayingControlViewHandler {
    // getTargetScope returns its argument, so both dependencies are resolved from the caller's own
    // scope.
    val parentScope = getTargetScope(scope)
    // Dependencies are fetched in constructor order, and each cast matches the class that was
    // requested.
    val param1 = parentScope.getInstance(com.obnomex.feature.player.presentation.control.VideoControlViewHandler::class.java) as com.obnomex.feature.player.presentation.control.VideoControlViewHandler
    val param2 = parentScope.getInstance(com.obnomex.feature.player.presentation.control.ProgressControlHandler::class.java) as com.obnomex.feature.player.presentation.control.ProgressControlHandler
    return com.obnomex.feature.player.presentation.control.live.LivePlayingControlViewHandler(param1, param2)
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

/*
 * Toothpick factory that builds ReplayPlayingControlViewHandler by looking up its three handler
 * dependencies in the given scope and passing them in constructor order. Nothing is cached here,
 * so each call returns a new object.
 */
package com.obnomex.feature.player.presentation.control.replay

import toothpick.Factory
import toothpick.Scope

class ReplayPlayingControlViewHandler__Factory : Factory<com.obnomex.feature.player.presentation.control.replay.ReplayPlayingControlViewHandler> {
  override fun createInstance(scope: Scope): com.obnomex.feature.player.presentation.control.replay.ReplayPlayingControlViewHandler {
    // The target scope is the caller's scope itself, so all three lookups use exactly the scope
    // passed to createInstance.
    val parentScope = getTargetScope(scope)
    val param1 = parentScope.getInstance(com.obnomex.feature.player.presentation.control.VideoControlViewHandler::class.java) as com.obnomex.feature.player.presentation.control.VideoControlViewHandler
    val param2 = parentScope.getInstance(skipcontrol.SkipControlViewHandler::class.java) as skipcontrol.SkipControlViewHandler
    val param3 = parentScope.getInstance(fr.m6.m6replay.media.control.viewmodel.PersistentIconsHandler::class.java) as fr.m6.m6replay.media.control.viewmodel.PersistentIconsHandler
    // Arguments are passed positionally in the order video, skip, then persistent icons. A change
    // to the constructor's parameter order must be mirrored here.
    return com.obnomex.feature.player.presentation.control.replay.ReplayPlayingControlViewHandler(param1, param2, param3)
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

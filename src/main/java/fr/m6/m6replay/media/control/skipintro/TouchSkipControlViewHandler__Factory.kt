/*
 * Toothpick factory that builds a TouchSkipControlViewHandler by fetching its single
 * ReplayControlResourceManager dependency from the given scope. Every annotation query returns
 * false, so each request makes a new handler in the scope that was passed in.
 */
package fr.m6.m6replay.media.control.skipintro

import com.obnomex.feature.player.presentation.control.replay.ReplayControlResourceManager

import toothpick.Factory
import toothpick.Scope

class TouchSkipControlViewHandler__Factory : Factory<TouchSkipControlViewHandler> {
  override fun createInstance(scope: Scope): TouchSkipControlViewHandler {
    val targetScope = getTargetScope(scope)
    // The lookup has no name qualifier, so it resolves whatever unnamed
    // ReplayControlResourceManager binding the scope holds.
    val resourceManager = targetScope.getInstance(ReplayControlResourceManager::class.java)
    return TouchSkipControlViewHandler(resourceManager)
  }
  override fun hasScopeAnnotation(): Boolean = false
  override fun hasProvidesSingletonAnnotation(): Boolean = false
  override fun hasSingletonAnnotation(): Boolean = false
  override fun hasReleasableAnnotation(): Boolean = false
  override fun hasProvidesReleasableAnnotation(): Boolean = false
  /**
   * Returns the given scope unchanged, so dependencies resolve from the caller's scope and not
   * from a parent scope.
   */
  override fun getTargetScope(scope: Scope): Scope = scope
}

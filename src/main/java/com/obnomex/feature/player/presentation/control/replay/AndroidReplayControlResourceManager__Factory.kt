/*
 * Toothpick factory that builds AndroidReplayControlResourceManager from the Context found in the
 * supplied scope. Each call creates a new instance, since no singleton or scope annotation is
 * reported.
 */
package com.obnomex.feature.player.presentation.control.replay

import toothpick.Factory
import toothpick.Scope

class AndroidReplayControlResourceManager__Factory : Factory<com.obnomex.feature.player.presentation.control.replay.AndroidReplayControlResourceManager> {
  override fun createInstance(scope: Scope): com.obnomex.feature.player.presentation.control.replay.AndroidReplayControlResourceManager {
    val parentScope = getTargetScope(scope)
    // A Context must be bound in this scope or one of its parents for the lookup to succeed. Which
    // Context is injected depends on that binding.
    val param1 = parentScope.getInstance(android.content.Context::class.java) as android.content.Context
    return com.obnomex.feature.player.presentation.control.replay.AndroidReplayControlResourceManager(param1)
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

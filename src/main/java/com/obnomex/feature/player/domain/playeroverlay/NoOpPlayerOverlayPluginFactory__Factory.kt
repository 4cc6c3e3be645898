/*
 * Lets Toothpick create NoOpPlayerOverlayPluginFactory instances. The constructor takes no
 * arguments, so createInstance ignores the scope, and each flag method reports false.
 */
package com.obnomex.feature.player.domain.playeroverlay

import toothpick.Factory
import toothpick.Scope

public class NoOpPlayerOverlayPluginFactory__Factory : Factory<NoOpPlayerOverlayPluginFactory> {
  override fun createInstance(scope: Scope): NoOpPlayerOverlayPluginFactory {
    // A fresh instance is returned on each call, since nothing here caches it.
    return NoOpPlayerOverlayPluginFactory() 
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}

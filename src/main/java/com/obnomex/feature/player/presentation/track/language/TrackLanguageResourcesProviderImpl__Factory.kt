/*
 * Toothpick factory for TrackLanguageResourcesProviderImpl, taking the Context binding from the
 * requesting scope.
 */
package com.obnomex.feature.player.presentation.track.language

import toothpick.Factory
import toothpick.Scope

class TrackLanguageResourcesProviderImpl__Factory : Factory<com.obnomex.feature.player.presentation.track.language.TrackLanguageResourcesProviderImpl> {
  /**
   * Whatever Context the scope binds is passed straight in; the mapper later reads strings and
   * string arrays through it.
   */
  override fun createInstance(scope: Scope): com.obnomex.feature.player.presentation.track.language.TrackLanguageResourcesProviderImpl {
    val targetScope = getTargetScope(scope)
    val parentScope0 = targetScope
    val param1 = parentScope0.getInstance(android.content.Context::class.java) as android.content.Context
    return com.obnomex.feature.player.presentation.track.language.TrackLanguageResourcesProviderImpl(param1)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Every flag returns false, so no scope or singleton caching applies and each request yields a
   * new provider.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}

/*
 * Toothpick factory that builds TrackLanguageMapperImpl by pulling its one dependency from the
 * scope it is given.
 */
package com.obnomex.feature.player.presentation.track.language

import toothpick.Factory
import toothpick.Scope

class TrackLanguageMapperImpl__Factory : Factory<com.obnomex.feature.player.presentation.track.language.TrackLanguageMapperImpl> {
  /**
   * Resolves TrackLanguageResourcesProvider in the target scope, which here is the requesting
   * scope itself, and passes it to the constructor.
   */
  override fun createInstance(scope: Scope): com.obnomex.feature.player.presentation.track.language.TrackLanguageMapperImpl {
    val targetScope = getTargetScope(scope)
    val parentScope0 = targetScope
    val param1 = parentScope0.getInstance(tracklanguage.TrackLanguageResourcesProvider::class.java) as tracklanguage.TrackLanguageResourcesProvider
    return com.obnomex.feature.player.presentation.track.language.TrackLanguageMapperImpl(param1)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All annotation flags are false, so Toothpick treats the class as unscoped and creates a new
   * instance per request.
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

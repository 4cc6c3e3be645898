/*
 * Builds AssetConfigRepositoryImpl for the Toothpick injector: createInstance looks up
 * PlayerConfig in the target scope and hands it to the constructor. The annotation queries all
 * answer false, so the class is treated as unscoped and not a singleton.
 */
package com.obnomex.feature.player.data.asset

import toothpick.Factory
import toothpick.Scope

class AssetConfigRepositoryImpl__Factory : Factory<com.obnomex.feature.player.data.asset.AssetConfigRepositoryImpl> {
  override fun createInstance(scope: Scope): com.obnomex.feature.player.data.asset.AssetConfigRepositoryImpl {
    val currentScope = getTargetScope(scope)
    val param1 = currentScope.getInstance(com.obnomex.feature.player.domain.config.PlayerConfig::class.java) as com.obnomex.feature.player.domain.config.PlayerConfig
    return com.obnomex.feature.player.data.asset.AssetConfigRepositoryImpl(param1)
  }
  /**
   * The target scope is the scope passed in, so PlayerConfig is resolved where the request was
   * made.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
  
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
}

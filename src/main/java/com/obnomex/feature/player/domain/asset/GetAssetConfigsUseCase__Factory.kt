/*
 * Toothpick factory that builds GetAssetConfigsUseCase with an AssetConfigRepository fetched from
 * the given scope, reporting every annotation flag as false.
 */
package com.obnomex.feature.player.domain.asset


import toothpick.Factory
import toothpick.Scope

class GetAssetConfigsUseCase__Factory : Factory<GetAssetConfigsUseCase> {

  
  override fun createInstance(scope: Scope): GetAssetConfigsUseCase {
    val targetScope = getTargetScope(scope)
    val param1: AssetConfigRepository = targetScope.getInstance(AssetConfigRepository::class.java)
    return GetAssetConfigsUseCase(param1)
  }

  /**
   * Returns the passed scope unchanged, so the dependency resolves from wherever the injection was
   * requested.
   */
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

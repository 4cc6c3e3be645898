/*
 * Toothpick factory that builds GetAssetForDownloadUseCase from a GetAssetConfigsUseCase looked up
 * in the given scope. It reports no scope, singleton or releasable annotations and uses the passed
 * scope as its target.
 */
package com.obnomex.feature.player.domain.asset

import toothpick.Factory
import toothpick.Scope

class GetAssetForDownloadUseCase__Factory : Factory<GetAssetForDownloadUseCase> {

  
  override fun createInstance(scope: Scope): GetAssetForDownloadUseCase {
    val targetScope = getTargetScope(scope)
    // Looking up GetAssetConfigsUseCase can in turn require an AssetConfigRepository from the same
    // scope.
    val param1: GetAssetConfigsUseCase = targetScope.getInstance(GetAssetConfigsUseCase::class.java)
    return GetAssetForDownloadUseCase(param1)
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

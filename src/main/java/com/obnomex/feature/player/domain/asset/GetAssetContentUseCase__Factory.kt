/*
 * Toothpick factory for GetAssetContentUseCase that resolves the Context and three use cases from
 * the passed scope and builds a new instance, reporting every annotation flag as false.
 */
package com.obnomex.feature.player.domain.asset

import android.content.Context
import com.obnomex.feature.player.domain.drm.usecase.GetDeviceDrmTypeUseCase
import com.obnomex.feature.player.domain.dai.IsDaiAssetUseCase
import toothpick.Factory
import toothpick.Scope

class GetAssetContentUseCase__Factory : Factory<GetAssetContentUseCase> {

  
  override fun createInstance(scope: Scope): GetAssetContentUseCase {
    val targetScope = getTargetScope(scope)
    val param1: Context = targetScope.getInstance(Context::class.java)
    val param2: GetDeviceDrmTypeUseCase = targetScope.getInstance(GetDeviceDrmTypeUseCase::class.java)
    val param3: IsDaiAssetUseCase = targetScope.getInstance(IsDaiAssetUseCase::class.java)
    val param4: GetAssetConfigsUseCase = targetScope.getInstance(GetAssetConfigsUseCase::class.java)
    // Argument order must match the constructor: context, DRM type use case, DAI check, then
    // configs.
    return GetAssetContentUseCase(param1, param2, param3, param4)
  }

  /**
   * The passed scope is used as is, so all four dependencies come from the requesting scope.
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

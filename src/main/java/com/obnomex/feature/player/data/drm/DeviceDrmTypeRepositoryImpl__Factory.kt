/*
 * Builds DeviceDrmTypeRepositoryImpl for the Toothpick injector: createInstance resolves
 * PlayerConfig, DeviceModelProvider and IsLimitWidevineToL3UseCase from the target scope and
 * passes them by position, so their order must match the constructor's parameter list. All
 * annotation queries answer false, leaving the class unscoped and not a singleton.
 */
package com.obnomex.feature.player.data.drm

import toothpick.Factory
import toothpick.Scope

class DeviceDrmTypeRepositoryImpl__Factory : Factory<com.obnomex.feature.player.data.drm.DeviceDrmTypeRepositoryImpl> {
  override fun createInstance(scope: Scope): com.obnomex.feature.player.data.drm.DeviceDrmTypeRepositoryImpl {
    val currentScope = getTargetScope(scope)
    val param1 = currentScope.getInstance(com.obnomex.feature.player.domain.config.PlayerConfig::class.java) as com.obnomex.feature.player.domain.config.PlayerConfig
    val param2 = currentScope.getInstance(fr.m6.m6replay.feature.platform.DeviceModelProvider::class.java) as fr.m6.m6replay.feature.platform.DeviceModelProvider
    val param3 = currentScope.getInstance(com.obnomex.feature.player.domain.settings.usecase.IsLimitWidevineToL3UseCase::class.java) as com.obnomex.feature.player.domain.settings.usecase.IsLimitWidevineToL3UseCase
    return com.obnomex.feature.player.data.drm.DeviceDrmTypeRepositoryImpl(param1, param2, param3)
  }
  /**
   * The request's own scope is used, so each dependency is found from wherever the repository is
   * injected.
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

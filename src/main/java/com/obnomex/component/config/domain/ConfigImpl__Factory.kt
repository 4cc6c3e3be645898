/*
 * Toothpick factory for ConfigImpl: it builds the instance in the requesting scope itself rather
 * than the root scope, using the platform prefix, the local launch use case and the state supplier
 * found there.
 */
package com.obnomex.component.config.domain

import com.obnomex.component.config.domain.applaunch.usecase.GetLocalAppLaunchUseCase

import configstate.ConfigStateSupplier

import toothpick.Factory
import toothpick.Scope

public class ConfigImpl__Factory : Factory<ConfigImpl> {
  public override fun getTargetScope(scope: Scope): Scope = scope

  public override fun createInstance(scope: Scope): ConfigImpl {
    val targetScope = getTargetScope(scope)
    val param1: String = targetScope.getInstance(String::class.java,
        "com.obnomex.utils.platform.inject.PlatformPrefix") as String
    val param2: GetLocalAppLaunchUseCase =
        targetScope.getInstance(GetLocalAppLaunchUseCase::class.java) as GetLocalAppLaunchUseCase
    val param3: ConfigStateSupplier =
        targetScope.getInstance(ConfigStateSupplier::class.java) as ConfigStateSupplier

    return ConfigImpl(param1, param2, param3)
  }

  public override fun hasReleasableAnnotation(): Boolean = false

  /**
   * All the flags are false, so Toothpick treats ConfigImpl as unscoped and not a singleton. Each
   * instance keeps its own loader holder and fallback map.
   */
  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false
}

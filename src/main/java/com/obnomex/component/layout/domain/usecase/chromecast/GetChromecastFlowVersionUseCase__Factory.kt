/*
 * Toothpick factory for GetChromecastFlowVersionUseCase. It resolves a Config from the given scope
 * and passes it to the constructor. Because getTargetScope returns that scope unchanged and all
 * annotation flags are false, the instance is neither scoped, singleton nor releasable.
 */
package com.obnomex.component.layout.domain.usecase.chromecast

import toothpick.Factory
import toothpick.Scope

import config.Config

internal class GetChromecastFlowVersionUseCase__Factory : Factory<GetChromecastFlowVersionUseCase> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): GetChromecastFlowVersionUseCase {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(Config::class.java)
    return GetChromecastFlowVersionUseCase(param1)
  }

  override fun hasReleasableAnnotation(): Boolean {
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

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}

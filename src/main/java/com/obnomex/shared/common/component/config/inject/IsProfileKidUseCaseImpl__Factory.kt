package com.obnomex.shared.common.component.config.inject

import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory for IsProfileKidUseCaseImpl. It needs only GetProfileUseCase from the scope.
 */
class IsProfileKidUseCaseImpl__Factory : Factory<com.obnomex.shared.common.component.config.inject.IsProfileKidUseCaseImpl> {
  override fun createInstance(scope: Scope): com.obnomex.shared.common.component.config.inject.IsProfileKidUseCaseImpl {
    val targetScope = getTargetScope(scope)
    val parentScope = targetScope
    var param1: com.obnomex.shared.common.feature.profiles.domain.GetProfileUseCase = parentScope.getInstance(com.obnomex.shared.common.feature.profiles.domain.GetProfileUseCase::class.java)
    return com.obnomex.shared.common.component.config.inject.IsProfileKidUseCaseImpl(param1)
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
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

  /**
   * Returns the caller's scope unchanged, so dependencies resolve from the requesting scope,
   * falling back to its parents.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}

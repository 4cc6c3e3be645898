/*
 * Creates GetLocalGeolocationUseCase for Toothpick by resolving GetLocalJwtUseCase from the
 * caller's scope and passing it to the constructor. No scope or singleton flag is set, so each
 * injection builds a new use case. That use case reads whatever JWT the resolved dependency
 * supplies.
 */
package com.obnomex.component.geoloc.usecase

import toothpick.Factory
import toothpick.Scope

@Suppress("UNCHECKED_CAST")
class GetLocalGeolocationUseCase__Factory : Factory<GetLocalGeolocationUseCase> {
  override fun createInstance(scope: Scope): GetLocalGeolocationUseCase {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(com.obnomex.component.jwt.domain.GetLocalJwtUseCase::class.java) as com.obnomex.component.jwt.domain.GetLocalJwtUseCase
    return GetLocalGeolocationUseCase(param1)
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

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}

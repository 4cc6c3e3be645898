/*
 * Toothpick factory for GetServiceCodeFromCodeUrlUseCase whose annotation checks all return false,
 * so the class is treated as unscoped. ServiceConfigRepository is resolved from the caller's
 * scope, because getTargetScope returns that scope unchanged.
 */
package com.obnomex.component.deeplink.matcher.usecase

import toothpick.Factory
import toothpick.Scope

import repository.ServiceConfigRepository

class GetServiceCodeFromCodeUrlUseCase__Factory : Factory<GetServiceCodeFromCodeUrlUseCase> {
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

override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

/**
 * Builds a new use case on each call from the single repository dependency.
 */
override fun createInstance(scope: Scope): GetServiceCodeFromCodeUrlUseCase {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(ServiceConfigRepository::class.java)
    return GetServiceCodeFromCodeUrlUseCase(param1
    )
  }
}

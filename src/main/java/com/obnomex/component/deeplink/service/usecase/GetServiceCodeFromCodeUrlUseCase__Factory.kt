/*
 * Creates GetServiceCodeFromCodeUrlUseCase for Toothpick by resolving ServiceConfigRepository and
 * passing it to the constructor. This is the same dependency that DoesServiceExistUseCase__Factory
 * resolves.
 */
package com.obnomex.component.deeplink.service.usecase

import toothpick.Factory
import toothpick.Scope

@Suppress("UNCHECKED_CAST")
class GetServiceCodeFromCodeUrlUseCase__Factory : Factory<GetServiceCodeFromCodeUrlUseCase> {
  override fun createInstance(scope: Scope): GetServiceCodeFromCodeUrlUseCase {
    val targetScope = getTargetScope(scope)
    // The lookup happens in the caller's scope because getTargetScope returns that scope
    // unchanged.
    val param1 = targetScope.getInstance(repository.ServiceConfigRepository::class.java) as repository.ServiceConfigRepository
    return GetServiceCodeFromCodeUrlUseCase(param1)
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  /**
   * Every flag is false here, which means no scoping: a new use case is built on each request.
   */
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

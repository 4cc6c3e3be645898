/*
 * Creates DoesServiceExistUseCase for Toothpick by resolving ServiceConfigRepository from the
 * requesting scope and passing it to the constructor. Every flag is false and the target scope is
 * the one passed in, so each injection gets a fresh use case. The repository's own binding decides
 * whether the repository is shared.
 */
package com.obnomex.component.deeplink.service.usecase

import toothpick.Factory
import toothpick.Scope

@Suppress("UNCHECKED_CAST")
class DoesServiceExistUseCase__Factory : Factory<DoesServiceExistUseCase> {
  override fun createInstance(scope: Scope): DoesServiceExistUseCase {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(repository.ServiceConfigRepository::class.java) as repository.ServiceConfigRepository
    return DoesServiceExistUseCase(param1)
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

/*
 * Builds UpdateProfileDataUseCase for Toothpick: createInstance takes the scope from
 * getTargetScope, asks that scope for the repository and passes it to the constructor. Every
 * annotation flag returns false, so the factory reports no scope, singleton or releasable marker
 * for the class.
 */
package com.obnomex.feature.authentication.domain.profile

import toothpick.Factory
import toothpick.Scope

class UpdateProfileDataUseCase__Factory : Factory<com.obnomex.feature.authentication.domain.profile.UpdateProfileDataUseCase> {

  override fun createInstance(scope: Scope): com.obnomex.feature.authentication.domain.profile.UpdateProfileDataUseCase {
    val targetScope = getTargetScope(scope)
    // The constructor runs only after this lookup succeeds, so UpdateProfileRepository must be
    // resolvable from the given scope.
    val param1 = targetScope.getInstance(domain.UpdateProfileRepository::class.java) as domain.UpdateProfileRepository
    return com.obnomex.feature.authentication.domain.profile.UpdateProfileDataUseCase(param1)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): kotlin.Boolean {
    return false
  }

  override fun hasScopeAnnotation(): kotlin.Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): kotlin.Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): kotlin.Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): kotlin.Boolean {
    return false
  }
}

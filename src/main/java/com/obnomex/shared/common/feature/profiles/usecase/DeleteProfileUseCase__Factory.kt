/*
 * Creates DeleteProfileUseCase for Toothpick by resolving the profile server and user manager from
 * the scope it is handed. The annotation flags are all false and the scope passes through
 * unchanged, so each request gets a new, unscoped instance.
 */
package com.obnomex.shared.common.feature.profiles.usecase

import toothpick.Factory
import toothpick.Scope

import fr.m6.m6replay.user.UserManager2 as UserManager

class DeleteProfileUseCase__Factory : Factory<com.obnomex.shared.common.feature.profiles.usecase.DeleteProfileUseCase> {
  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * param1 and param2 are resolved in the same order the constructor declares its two parameters.
   */
  override fun createInstance(scope: Scope): com.obnomex.shared.common.feature.profiles.usecase.DeleteProfileUseCase {
    val finalScope = getTargetScope(scope)
    val param1 = finalScope.getInstance(com.obnomex.shared.common.feature.profiles.data.api.ProfileServer::class.java)
    val param2 = finalScope.getInstance(UserManager::class.java)
    return com.obnomex.shared.common.feature.profiles.usecase.DeleteProfileUseCase(param1, param2)
  }
}

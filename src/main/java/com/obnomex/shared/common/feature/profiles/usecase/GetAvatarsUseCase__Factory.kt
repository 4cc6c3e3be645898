/*
 * Creates GetAvatarsUseCase for Toothpick by resolving three dependencies from the scope passed
 * in: the profile server, the user manager and the avatar selection resource manager. All
 * annotation flags are false and the scope is used as given, so each request builds a new,
 * unscoped use case.
 */
package com.obnomex.shared.common.feature.profiles.usecase

import avatar.AvatarSelectionResourceManager

import toothpick.Factory
import toothpick.Scope

import fr.m6.m6replay.user.UserManager2 as UserManager

class GetAvatarsUseCase__Factory : Factory<com.obnomex.shared.common.feature.profiles.usecase.GetAvatarsUseCase> {
  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * The three lookups run in constructor order; the resource manager binding is requested by its
   * AvatarSelectionResourceManager type.
   */
  override fun createInstance(scope: Scope): com.obnomex.shared.common.feature.profiles.usecase.GetAvatarsUseCase {
    val finalScope = getTargetScope(scope)
    val param1 = finalScope.getInstance(com.obnomex.shared.common.feature.profiles.data.api.ProfileServer::class.java)
    val param2 = finalScope.getInstance(UserManager::class.java)
    val param3 = finalScope.getInstance(AvatarSelectionResourceManager::class.java)
    return com.obnomex.shared.common.feature.profiles.usecase.GetAvatarsUseCase(param1, param2, param3)
  }
}

/*
 * Creates GetProfileListUseCase for Toothpick by taking its ProfileServer and UserManager from the
 * scope it is given. Every annotation flag returns false and the target scope is the incoming one,
 * so the use case is unscoped and each request builds a new instance.
 */
package com.obnomex.shared.common.feature.profiles.domain

import toothpick.Factory
import toothpick.Scope

import fr.m6.m6replay.user.UserManager2 as UserManager

class GetProfileListUseCase__Factory : Factory<com.obnomex.shared.common.feature.profiles.domain.GetProfileListUseCase> {
  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Arguments are resolved in constructor order, so param1 and param2 must keep matching the
   * constructor's ProfileServer and UserManager positions.
   */
  override fun createInstance(scope: Scope): com.obnomex.shared.common.feature.profiles.domain.GetProfileListUseCase {
    val finalScope = getTargetScope(scope)
    val param1 = finalScope.getInstance(com.obnomex.shared.common.feature.profiles.data.api.ProfileServer::class.java)
    val param2 = finalScope.getInstance(UserManager::class.java)
    return com.obnomex.shared.common.feature.profiles.domain.GetProfileListUseCase(param1, param2)
  }
}

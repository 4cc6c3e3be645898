/*
 * Builds LogoutUserRepository for Toothpick from one user manager resolved in the given scope. It
 * reports no scope, singleton or releasable annotation.
 */
package com.obnomex.shared.common.feature.logout.domain

import toothpick.Factory
import toothpick.Scope

class LogoutUserRepository__Factory : Factory<LogoutUserRepository> {
  override fun createInstance(scope: Scope): LogoutUserRepository {
    val parentScope = getTargetScope(scope)
    // The lookup key is the UserManager2 class, which the repository imports under the UserManager
    // alias.
    val param1 = parentScope.getInstance(fr.m6.m6replay.user.UserManager2::class.java)
    return LogoutUserRepository(
        param1
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}

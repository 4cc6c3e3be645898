/*
 * Builds ConnectedAuthenticationStrategyImpl for Toothpick in the requesting scope. Because of the
 * import alias, the binding looked up is the UserManager2 type. All has* flags are false, so no
 * scoped or singleton caching applies.
 */
package com.obnomex.shared.common.feature.authentication.strategy.connected

import fr.m6.m6replay.user.UserManager2 as UserManager
import toothpick.Factory
import toothpick.Scope

class ConnectedAuthenticationStrategyImpl__Factory : Factory<ConnectedAuthenticationStrategyImpl> {
  override fun createInstance(scope: Scope): ConnectedAuthenticationStrategyImpl {
    val targetScope = getTargetScope(scope)
    return ConnectedAuthenticationStrategyImpl(
      userManager = targetScope.getInstance(UserManager::class.java)
    )
  }

  /**
   * Resolution happens in the caller's own scope, not in a separate target scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}

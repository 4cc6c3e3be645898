/*
 * Creates SubscriptionRepositoryImpl for Toothpick by resolving its three dependencies from the
 * given scope, in constructor order, and passing them in. Every annotation query answers false, so
 * the instance is not marked as scoped, singleton or releasable.
 */
package com.obnomex.feature.premium.data.subscription

import config.Config
import fr.m6.m6replay.manager.GoogleApiAvailabilityManager
import fr.m6.m6replay.feature.premium.data.api.SubscriptionServer
import toothpick.Factory
import toothpick.Scope

class SubscriptionRepositoryImpl__Factory : Factory<SubscriptionRepositoryImpl> {
  /**
   * Each getInstance call uses the scope returned by getTargetScope, which is the scope passed in,
   * so all three dependencies come from the same place.
   */
  override fun createInstance(scope: Scope): SubscriptionRepositoryImpl {
    val target_scope = getTargetScope(scope)
    val parentImpl0 = target_scope.getInstance(Config::class.java) as Config
    val parentImpl1 = target_scope.getInstance(GoogleApiAvailabilityManager::class.java) as GoogleApiAvailabilityManager
    val parentImpl2 = target_scope.getInstance(SubscriptionServer::class.java) as SubscriptionServer
    return SubscriptionRepositoryImpl(parentImpl0, parentImpl1, parentImpl2)
  }

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  /**
   * Returns the caller's scope unchanged, so dependencies resolve wherever the request was made.
   */
  override fun getTargetScope(scope: Scope): Scope = scope
}

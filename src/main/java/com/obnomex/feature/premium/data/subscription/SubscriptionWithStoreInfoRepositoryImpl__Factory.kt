/*
 * Creates SubscriptionWithStoreInfoRepositoryImpl for Toothpick from five dependencies, resolved
 * in the given scope in the order the constructor takes them. Because the constructor subscribes
 * to the user manager's state stream, each createInstance call yields a new instance with its own
 * subscription. Every annotation flag is false, so nothing is marked as scoped, singleton or
 * releasable.
 */
package com.obnomex.feature.premium.data.subscription

import config.Config
import fr.m6.m6replay.component.refresh.LayoutInvalidationTimeReporter
import raldavia.RaldaViaGateway as RaldaViaRepository
import subscriptionrepository.SubscriptionRepository
import toothpick.Factory
import toothpick.Scope
import fr.m6.m6replay.user.UserManager2 as UserManager

class SubscriptionWithStoreInfoRepositoryImpl__Factory : Factory<SubscriptionWithStoreInfoRepositoryImpl> {
  override fun createInstance(scope: Scope): SubscriptionWithStoreInfoRepositoryImpl {
    val target_scope = getTargetScope(scope)
    val parentImpl0 = target_scope.getInstance(Config::class.java) as Config
    // SubscriptionRepository is requested by its interface, but the repository later casts it to
    // SubscriptionRepositoryImpl, so the binding must supply that class.
    val parentImpl1 = target_scope.getInstance(SubscriptionRepository::class.java) as SubscriptionRepository
    val parentImpl2 = target_scope.getInstance(RaldaViaRepository::class.java) as RaldaViaRepository
    val parentImpl3 = target_scope.getInstance(LayoutInvalidationTimeReporter::class.java) as LayoutInvalidationTimeReporter
    val parentImpl4 = target_scope.getInstance(UserManager::class.java) as UserManager
    return SubscriptionWithStoreInfoRepositoryImpl(parentImpl0, parentImpl1, parentImpl2, parentImpl3,
        parentImpl4)
  }

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope
}

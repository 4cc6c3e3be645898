/*
 * Toothpick factory that builds GetOperatorSubscribedPacksUseCase, passing it the
 * PremiumSubscriptionManager found in the requesting scope.
 */
package fr.m6.m6replay.feature.sso.domain.usecase

import app.premium.subscription2.PremiumSubscriptionManager

import toothpick.Factory
import toothpick.Scope

internal class GetOperatorSubscribedPacksUseCase__Factory : Factory<GetOperatorSubscribedPacksUseCase> {
  override fun createInstance(scope: Scope): GetOperatorSubscribedPacksUseCase {
    // The lookup uses the class alone as key, with no qualifier name; the cast fails with
    // ClassCastException if the binding yields another type.
    val subscriptionManager = getTargetScope(scope).getInstance(PremiumSubscriptionManager::class.java) as PremiumSubscriptionManager
    return GetOperatorSubscribedPacksUseCase(subscriptionManager
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * This flag and the four below are false, so nothing here is scoped or kept as a singleton.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}

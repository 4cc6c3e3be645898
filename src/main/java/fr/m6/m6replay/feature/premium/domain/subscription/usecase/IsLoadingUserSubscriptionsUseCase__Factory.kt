/*
 * Toothpick factory for IsLoadingUserSubscriptionsUseCase that resolves the
 * PremiumSubscriptionManager from the supplied scope and hands it to the constructor. Every
 * annotation query returns false, so the factory declares no singleton, releasable or scope
 * annotation for the use case.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import app.premium.subscription2.PremiumSubscriptionManager
import toothpick.Factory
import toothpick.Scope

@Suppress("UNCHECKED_CAST")
class IsLoadingUserSubscriptionsUseCase__Factory() : Factory<IsLoadingUserSubscriptionsUseCase> {

  override fun createInstance(scope: Scope): IsLoadingUserSubscriptionsUseCase {
    val scope = this.getTargetScope(scope)
    // The lookup runs in the caller's scope itself, because getTargetScope returns its argument.
    val param1 = scope.getInstance(PremiumSubscriptionManager::class.java) as PremiumSubscriptionManager
    return IsLoadingUserSubscriptionsUseCase(param1)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}

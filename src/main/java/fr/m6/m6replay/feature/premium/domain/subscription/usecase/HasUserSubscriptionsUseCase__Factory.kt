/*
 * Toothpick factory that creates HasUserSubscriptionsUseCase by fetching
 * PremiumSubscriptionManager from the scope passed to createInstance. All five annotation flags
 * return false, so no singleton, releasable or scope annotation is reported for this use case.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import app.premium.subscription2.PremiumSubscriptionManager
import toothpick.Factory
import toothpick.Scope

@Suppress("UNCHECKED_CAST")
class HasUserSubscriptionsUseCase__Factory() : Factory<HasUserSubscriptionsUseCase> {

  override fun createInstance(scope: Scope): HasUserSubscriptionsUseCase {
    val scope = this.getTargetScope(scope)
    // The lookup uses the incoming scope directly, because getTargetScope returns its argument.
    val param1 = scope.getInstance(PremiumSubscriptionManager::class.java) as PremiumSubscriptionManager
    return HasUserSubscriptionsUseCase(param1)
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

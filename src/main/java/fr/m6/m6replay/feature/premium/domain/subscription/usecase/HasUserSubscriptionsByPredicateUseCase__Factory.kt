/*
 * Toothpick factory for HasUserSubscriptionsByPredicateUseCase that pulls the
 * PremiumSubscriptionManager out of the supplied scope and passes it to the constructor. Each
 * annotation query answers false, so the factory reports no singleton, releasable or scope
 * annotation for the use case it builds.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import app.premium.subscription2.PremiumSubscriptionManager
import toothpick.Factory
import toothpick.Scope

@Suppress("UNCHECKED_CAST")
class HasUserSubscriptionsByPredicateUseCase__Factory() : Factory<HasUserSubscriptionsByPredicateUseCase> {

  override fun createInstance(scope: Scope): HasUserSubscriptionsByPredicateUseCase {
    val scope = this.getTargetScope(scope)
    // Resolved from the caller's scope itself, since getTargetScope hands back the same scope
    // object.
    val param1 = scope.getInstance(PremiumSubscriptionManager::class.java) as PremiumSubscriptionManager
    return HasUserSubscriptionsByPredicateUseCase(param1)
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

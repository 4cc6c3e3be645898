/*
 * Lets Toothpick create PremiumProductsCastRestrictionManager, fetching the feature use case and
 * the subscription manager from the requesting scope and passing them in constructor order.
 */
package fr.m6.m6replay.feature.cast.restriction

import fr.m6.m6replay.feature.premium.domain.subscription.usecase.HasChromecastFeatureUseCase
import app.premium.subscription2.PremiumSubscriptionManager
import toothpick.Factory
import toothpick.Scope

class PremiumProductsCastRestrictionManager__Factory : Factory<PremiumProductsCastRestrictionManager> {
  override fun createInstance(scope: Scope): PremiumProductsCastRestrictionManager {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(HasChromecastFeatureUseCase::class.java) as HasChromecastFeatureUseCase
    val param2 = targetScope.getInstance(PremiumSubscriptionManager::class.java) as PremiumSubscriptionManager
    return PremiumProductsCastRestrictionManager(param1, param2)
  }

  override fun getTargetScope(scope: Scope): Scope {
    // Lookups use the given scope unchanged.
    return scope
  }

  /**
   * Every annotation flag here returns false, so Toothpick is told of no singleton, releasable or
   * scope rule for this class.
   */
  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}

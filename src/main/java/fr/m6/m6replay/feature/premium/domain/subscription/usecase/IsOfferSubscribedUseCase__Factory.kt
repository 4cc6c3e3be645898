/*
 * Toothpick factory that builds IsOfferSubscribedUseCase from the PremiumSubscriptionManager bound
 * in the given scope. All annotation flags return false, so the use case is declared neither
 * singleton, releasable nor scoped.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import app.premium.subscription2.PremiumSubscriptionManager
import toothpick.Factory
import toothpick.Scope

@Suppress("UNCHECKED_CAST")
class IsOfferSubscribedUseCase__Factory() : Factory<IsOfferSubscribedUseCase> {

  override fun createInstance(scope: Scope): IsOfferSubscribedUseCase {
    val scope = this.getTargetScope(scope)
    // The lookup uses the unchanged caller scope, because getTargetScope simply returns its
    // argument.
    val param1 = scope.getInstance(PremiumSubscriptionManager::class.java) as PremiumSubscriptionManager
    return IsOfferSubscribedUseCase(param1)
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

/*
 * Builds a PremiumSubscriptionViewModel for Toothpick: createInstance resolves the
 * subscription-flow use case, the listener and the string resolver from the scope that
 * getTargetScope returns, then passes them to the constructor. Every has...Annotation answer is
 * false, so nothing marks the view model to be kept in, or tied to, a particular scope.
 */
package fr.m6.m6replay.feature.premium.presentation.subscription.parent

import toothpick.Factory
import toothpick.Scope

@SuppressWarnings("unchecked")
class PremiumSubscriptionViewModel__Factory : Factory<fr.m6.m6replay.feature.premium.presentation.subscription.parent.PremiumSubscriptionViewModel> {
  override fun createInstance(scope: Scope): fr.m6.m6replay.feature.premium.presentation.subscription.parent.PremiumSubscriptionViewModel {
    // The local val hides the parameter; here the target scope is the same scope that was passed
    // in, so lookups stay in the requesting scope.
    val scope = getTargetScope(scope)
    val p0 = scope.getInstance(fr.m6.m6replay.feature.premium.domain.subscription.usecase.InitializeSubscriptionFlowUseCase::class.java) as fr.m6.m6replay.feature.premium.domain.subscription.usecase.InitializeSubscriptionFlowUseCase
    val p1 = scope.getInstance(app.tracking2.SubscriptionListener::class.java) as app.tracking2.SubscriptionListener
    val p2 = scope.getInstance(app.premium.subscription.StringResolver::class.java) as app.premium.subscription.StringResolver
    // Arguments are positional, so reordering the constructor's parameters means reordering p0 to
    // p2 here.
    return fr.m6.m6replay.feature.premium.presentation.subscription.parent.PremiumSubscriptionViewModel(p0, p1, p2)
  }

  /**
   * Unlike ProfileServer__Factory, this factory does not move the lookup up to the root scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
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

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}

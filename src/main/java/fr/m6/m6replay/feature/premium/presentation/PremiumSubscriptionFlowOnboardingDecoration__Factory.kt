/*
 * A Toothpick factory that creates a new PremiumSubscriptionFlowOnboardingDecoration on every
 * request, in whatever scope it is asked from.
 */
package fr.m6.m6replay.feature.premium.presentation

import toothpick.Factory
import toothpick.Scope

/**
 * Silences the naming warning raised by the double underscore in the class name.
 */
@Suppress("ClassName")
class PremiumSubscriptionFlowOnboardingDecoration__Factory : Factory<fr.m6.m6replay.feature.premium.presentation.PremiumSubscriptionFlowOnboardingDecoration> {
  override fun createInstance(scope: Scope): fr.m6.m6replay.feature.premium.presentation.PremiumSubscriptionFlowOnboardingDecoration {
    return fr.m6.m6replay.feature.premium.presentation.PremiumSubscriptionFlowOnboardingDecoration()
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * As with the other answers below, false means instances are not releasable, scoped or
   * singletons, so each injection gets a fresh decoration.
   */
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

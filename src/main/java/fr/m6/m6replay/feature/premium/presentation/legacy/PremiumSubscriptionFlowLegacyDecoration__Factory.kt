/*
 * Toothpick factory for PremiumSubscriptionFlowLegacyDecoration: createInstance calls the
 * no-argument constructor and getTargetScope keeps the scope it is given. Every annotation check
 * returns false, so no scope or singleton rule applies, and each request gets its own decoration
 * with its own ViewHolder.
 */
package fr.m6.m6replay.feature.premium.presentation.legacy

import toothpick.Factory
import toothpick.Scope

class PremiumSubscriptionFlowLegacyDecoration__Factory : Factory<fr.m6.m6replay.feature.premium.presentation.legacy.PremiumSubscriptionFlowLegacyDecoration> {
  override fun createInstance(scope: Scope): fr.m6.m6replay.feature.premium.presentation.legacy.PremiumSubscriptionFlowLegacyDecoration {
    return fr.m6.m6replay.feature.premium.presentation.legacy.PremiumSubscriptionFlowLegacyDecoration()
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}

/*
 * Toothpick factory that resolves FormatPeriodUseCase and a qualified PeriodResourceProvider from
 * the passed scope and constructs FormatPriceAndPeriodUseCase with them. With every annotation
 * flag false, each request produces a new, unscoped instance.
 */
package com.obnomex.feature.premium.presentation.subscription.usecase

import app.premium.offer.OfferLabelProvider as PeriodResourceProvider
import toothpick.Factory
import toothpick.Scope

@Suppress("UNCHECKED_CAST")
class FormatPriceAndPeriodUseCase__Factory : Factory<com.obnomex.feature.premium.presentation.subscription.usecase.FormatPriceAndPeriodUseCase> {
  override fun createInstance(scope: Scope): com.obnomex.feature.premium.presentation.subscription.usecase.FormatPriceAndPeriodUseCase {
    val targetScope = this.getTargetScope(scope)
    val param1 = targetScope.getInstance(com.obnomex.feature.premium.presentation.subscription.usecase.FormatPeriodUseCase::class.java)
    // The provider is fetched by name, using the SimplePeriod annotation's class name, so it must
    // be bound under that name; an unnamed binding of the same type does not match.
    val param2 = targetScope.getInstance(PeriodResourceProvider::class.java, fr.m6.m6replay.feature.premium.presentation.offer.SimplePeriod::class.java.name)
    return com.obnomex.feature.premium.presentation.subscription.usecase.FormatPriceAndPeriodUseCase(param1, param2)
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

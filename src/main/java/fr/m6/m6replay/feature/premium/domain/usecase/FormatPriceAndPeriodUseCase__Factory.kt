/*
 * Toothpick factory that builds FormatPriceAndPeriodUseCase by fetching both of its constructor
 * dependencies from the scope it is given. Its flag methods declare no scope, singleton or
 * releasable annotation.
 */
package fr.m6.m6replay.feature.premium.domain.usecase

import app.premium.offer.OfferLabelProvider as PeriodResourceProvider
import toothpick.Factory
import toothpick.Scope

class FormatPriceAndPeriodUseCase__Factory : Factory<FormatPriceAndPeriodUseCase> {

  @Suppress("UNCHECKED_CAST")
  override fun createInstance(scope: Scope): FormatPriceAndPeriodUseCase {
    // Both lookups use this one scope, which is the caller's scope unchanged.
    val targetScope = getTargetScope(scope)
    val formatPeriodUseCase = targetScope.getInstance(FormatPeriodUseCase::class.java) as FormatPeriodUseCase
    // The name string is the qualifier's fully qualified name and matches the @SimplePeriod
    // annotation on the constructor parameter. Renaming or moving that annotation means changing
    // this string too.
    val periodResourceProvider = targetScope.getInstance(PeriodResourceProvider::class.java, "fr.m6.m6replay.feature.premium.presentation.offer.SimplePeriod") as PeriodResourceProvider
    return FormatPriceAndPeriodUseCase(formatPeriodUseCase, periodResourceProvider)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}

/*
 * Toothpick factory that calls the no-argument FormatPeriodUseCase constructor for each request.
 * The target scope is returned unchanged and every scope, singleton and releasable flag is false,
 * so nothing is cached or bound to a scope.
 */
package com.obnomex.feature.premium.presentation.subscription.usecase

import toothpick.Factory
import toothpick.Scope

@Suppress("UNCHECKED_CAST")
class FormatPeriodUseCase__Factory : Factory<com.obnomex.feature.premium.presentation.subscription.usecase.FormatPeriodUseCase> {
  override fun createInstance(scope: Scope): com.obnomex.feature.premium.presentation.subscription.usecase.FormatPeriodUseCase {
    // No dependencies exist, so the scope is never queried.
    return com.obnomex.feature.premium.presentation.subscription.usecase.FormatPeriodUseCase(
        )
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

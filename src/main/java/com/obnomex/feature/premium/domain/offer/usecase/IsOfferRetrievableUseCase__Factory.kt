/*
 * Creates IsOfferRetrievableUseCase for Toothpick by resolving its IsOfferSubscribedUseCase from
 * the scope and building a new instance.
 */
package com.obnomex.feature.premium.domain.offer.usecase

import com.obnomex.feature.premium.domain.subscription.usecase.IsOfferSubscribedUseCase
import toothpick.Factory
import toothpick.Scope

class IsOfferRetrievableUseCase__Factory : Factory<IsOfferRetrievableUseCase> {
  override fun createInstance(scope: Scope): IsOfferRetrievableUseCase {
    val targetScope = getTargetScope(scope)
    // The lookup goes through getTargetScope, which returns the given scope as is.
    val param1 = targetScope.getInstance(IsOfferSubscribedUseCase::class.java) as IsOfferSubscribedUseCase
    return IsOfferRetrievableUseCase(param1)
  }

  /**
   * Every annotation flag returns false, so the class is neither scoped nor marked singleton or
   * releasable.
   */
  override fun hasScopeAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasSingletonAnnotation(): Boolean = false
}

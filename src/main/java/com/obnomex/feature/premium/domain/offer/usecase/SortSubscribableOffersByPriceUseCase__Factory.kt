/*
 * Supplies SortSubscribableOffersByPriceUseCase to Toothpick, and since that use case takes no
 * constructor arguments, createInstance ignores the scope and builds a new instance.
 */
package com.obnomex.feature.premium.domain.offer.usecase

import toothpick.Factory
import toothpick.Scope

class SortSubscribableOffersByPriceUseCase__Factory : Factory<SortSubscribableOffersByPriceUseCase> {
  override fun createInstance(scope: Scope): SortSubscribableOffersByPriceUseCase = SortSubscribableOffersByPriceUseCase()

  /**
   * All flags are false, so the class declares no scope, singleton or releasable annotation.
   */
  override fun hasScopeAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasSingletonAnnotation(): Boolean = false
}

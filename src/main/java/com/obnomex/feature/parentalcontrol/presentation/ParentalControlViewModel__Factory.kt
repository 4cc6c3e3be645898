/*
 * Toothpick factory for ParentalControlViewModel that resolves
 * GetParentalControlContentRatingUseCase and whichever ParentalControlResourceProvider
 * implementation the scope binds to that interface, then calls the constructor with them in that
 * order.
 */
package com.obnomex.feature.parentalcontrol.presentation

import parentalcontrol.ParentalControlResourceProvider
import toothpick.Factory
import toothpick.Scope

class ParentalControlViewModel__Factory : Factory<com.obnomex.feature.parentalcontrol.presentation.ParentalControlViewModel> {
  override fun createInstance(scope: Scope): com.obnomex.feature.parentalcontrol.presentation.ParentalControlViewModel {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(com.obnomex.feature.parentalcontrol.domain.usecase.GetParentalControlContentRatingUseCase::class.java) as com.obnomex.feature.parentalcontrol.domain.usecase.GetParentalControlContentRatingUseCase
    val param2 = targetScope.getInstance(parentalcontrol.ParentalControlResourceProvider::class.java) as parentalcontrol.ParentalControlResourceProvider
    return com.obnomex.feature.parentalcontrol.presentation.ParentalControlViewModel(param1, param2)
  }

  /**
   * Lookups start in the scope passed in, and with every flag false each call builds a new view
   * model, which starts its content rating request immediately.
   */
  override fun getTargetScope(scope: Scope) = scope

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false
}

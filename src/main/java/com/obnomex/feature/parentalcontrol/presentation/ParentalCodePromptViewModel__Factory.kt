/*
 * Toothpick factory for ParentalCodePromptViewModel: it resolves CheckParentalCodeUseCase and
 * DefaultParentalControlConfiguration and hands them to the constructor in that order.
 */
package com.obnomex.feature.parentalcontrol.presentation

import fr.m6.m6replay.feature.parentalcontrol.DefaultParentalControlConfiguration
import toothpick.Factory
import toothpick.Scope

class ParentalCodePromptViewModel__Factory : Factory<com.obnomex.feature.parentalcontrol.presentation.ParentalCodePromptViewModel> {
  override fun createInstance(scope: Scope): com.obnomex.feature.parentalcontrol.presentation.ParentalCodePromptViewModel {
    // getTargetScope returns the given scope unchanged, so dependencies come from the caller's
    // scope and its parents.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(com.obnomex.feature.parentalcontrol.domain.usecase.CheckParentalCodeUseCase::class.java) as com.obnomex.feature.parentalcontrol.domain.usecase.CheckParentalCodeUseCase
    val param2 = targetScope.getInstance(fr.m6.m6replay.feature.parentalcontrol.DefaultParentalControlConfiguration::class.java) as fr.m6.m6replay.feature.parentalcontrol.DefaultParentalControlConfiguration
    return com.obnomex.feature.parentalcontrol.presentation.ParentalCodePromptViewModel(param1, param2)
  }

  /**
   * With no scope, singleton or releasable flags, Toothpick neither caches nor releases the
   * result, so every call creates a new view model.
   */
  override fun getTargetScope(scope: Scope) = scope

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false
}

/*
 * Lets Toothpick build MandatorilyExplicitAccountConsentViewModel. It resolves the update use
 * case, the resource provider and the tagging plan from the scope it is given, then calls the
 * constructor with them in that order. getTargetScope returns the scope unchanged, and all five
 * annotation checks return false. Each createInstance call therefore yields a new view model with
 * no scope or singleton binding declared.
 */
package com.obnomex.feature.consent.account.presentation.viewmodel

import com.obnomex.feature.consent.account.analytics.MandatorilyExplicitAccountConsentTaggingPlan
import com.obnomex.feature.consent.account.domain.usecase.UpdateAccountConsentUseCase
import com.obnomex.feature.consent.account.resource.MandatorilyExplicitAccountConsentResourceProvider
import toothpick.Factory
import toothpick.Scope

class MandatorilyExplicitAccountConsentViewModel__Factory : Factory<MandatorilyExplicitAccountConsentViewModel> {
  /**
   * If any of the three lookups throws, the exception propagates and no view model is created.
   */
  override fun createInstance(scope: Scope): MandatorilyExplicitAccountConsentViewModel {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(UpdateAccountConsentUseCase::class.java)
    val param2 = targetScope.getInstance(MandatorilyExplicitAccountConsentResourceProvider::class.java)
    val param3 = targetScope.getInstance(MandatorilyExplicitAccountConsentTaggingPlan::class.java)
    return MandatorilyExplicitAccountConsentViewModel(param1, param2, param3)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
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
}

/*
 * Lets Toothpick build SettingsPreferencesViewModel. createInstance resolves the get and update
 * account-consent use cases from the scope passed in and calls the constructor with them. The
 * target scope is that same scope, and every annotation flag returns false.
 */
package com.obnomex.feature.consent.account.presentation.viewmodel

import com.obnomex.feature.consent.account.domain.usecase.GetAccountConsentUseCase
import com.obnomex.feature.consent.account.domain.usecase.UpdateAccountConsentUseCase
import toothpick.Factory
import toothpick.Scope

class SettingsPreferencesViewModel__Factory : Factory<SettingsPreferencesViewModel> {
  override fun createInstance(scope: Scope): SettingsPreferencesViewModel {
    val targetScope = getTargetScope(scope)
    // The lookups follow the constructor's order, with the get use case first and the update use
    // case second, and each call builds a new view model.
    val param1 = targetScope.getInstance(GetAccountConsentUseCase::class.java)
    val param2 = targetScope.getInstance(UpdateAccountConsentUseCase::class.java)
    return SettingsPreferencesViewModel(param1, param2)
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

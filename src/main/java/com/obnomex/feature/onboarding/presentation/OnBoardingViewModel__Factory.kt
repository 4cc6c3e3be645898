/*
 * Toothpick factory for OnBoardingViewModel: createInstance looks up the user manager and
 * HasRetrievablePurchasesUseCase in the target scope and passes them to the constructor in its
 * declared order. Because every annotation flag returns false, the scope keeps no instance.
 */
package com.obnomex.feature.onboarding.presentation

import fr.m6.m6replay.user.UserManager2 as UserManager
import fr.m6.m6replay.feature.premium.domain.usecase.HasRetrievablePurchasesUseCase

import toothpick.Factory
import toothpick.Scope

internal class OnBoardingViewModel__Factory : Factory<OnBoardingViewModel> {
  override fun createInstance(scope: Scope): OnBoardingViewModel {
    val targetScope = getTargetScope(scope)
    // UserManager is an import alias of UserManager2, so the lookup key is the UserManager2 class.
    val userManager = targetScope.getInstance(UserManager::class.java) as UserManager
    val hasRetrievablePurchases = targetScope.getInstance(HasRetrievablePurchasesUseCase::class.java) as HasRetrievablePurchasesUseCase
    return OnBoardingViewModel(userManager, hasRetrievablePurchases)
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

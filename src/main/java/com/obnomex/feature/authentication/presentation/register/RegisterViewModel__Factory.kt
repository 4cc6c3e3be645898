/*
 * Creates RegisterViewModel for Toothpick. createInstance resolves all five constructor
 * dependencies from the scope given by getTargetScope, which is the requesting scope itself. It
 * then passes them by name. Every annotation flag returns false, so each request gets a new view
 * model and none is tied to a scope or kept as a singleton.
 */
package com.obnomex.feature.authentication.presentation.register

import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import config.Config
import register.RegisterResourceProvider
import toothpick.Factory
import toothpick.Scope
import com.obnomex.feature.authentication.domain.common.usecase.GetAccountNextStepUseCase

class RegisterViewModel__Factory : Factory<RegisterViewModel> {
  override fun createInstance(scope: Scope): RegisterViewModel {
    val targetScope = getTargetScope(scope)
    // Dependencies are fetched in constructor order from one scope. A change to the constructor's
    // parameters has to be matched here and in the named arguments below.
    val param1 = targetScope.getInstance(com.obnomex.feature.authentication.domain.sociallogin.SubmitSocialLoginUseCase::class.java)
    val param2 = targetScope.getInstance(GetAccountNextStepUseCase::class.java)
    val param3 = targetScope.getInstance(AccountTaggingPlan::class.java)
    val param4 = targetScope.getInstance(Config::class.java)
    // RegisterResourceProvider is an interface, so Toothpick cannot build it directly. The scope
    // needs a binding for it, for example to DefaultRegisterResourceProvider.
    val param5 = targetScope.getInstance(RegisterResourceProvider::class.java)
    return RegisterViewModel(
        submitSocialLoginUseCase = param1, getNextStepUseCase = param2, taggingPlan = param3, config = param4, resourceProvider = param5)
  }

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}

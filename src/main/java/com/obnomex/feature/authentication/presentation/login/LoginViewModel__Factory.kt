/*
 * Lets Toothpick create a LoginViewModel: createInstance resolves the social-login use case,
 * next-step use case, tagging plan and resource provider from the given scope and passes them in
 * the constructor's order.
 */
package com.obnomex.feature.authentication.presentation.login

import toothpick.Factory
import toothpick.Scope

class LoginViewModel__Factory : Factory<com.obnomex.feature.authentication.presentation.login.LoginViewModel> {
  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * Only the base LoginViewModel is built here, never a subclass, and each call returns a new
   * instance since no scope or singleton flag is set.
   */
  override fun createInstance(scope: Scope): com.obnomex.feature.authentication.presentation.login.LoginViewModel {
    val targetScope = getTargetScope(scope)
    return com.obnomex.feature.authentication.presentation.login.LoginViewModel(        targetScope.getInstance(com.obnomex.feature.authentication.domain.sociallogin.SubmitSocialLoginUseCase::class.java),         targetScope.getInstance(com.obnomex.feature.authentication.domain.common.usecase.GetAccountNextStepUseCase::class.java),         targetScope.getInstance(fr.m6.m6replay.analytics.feature.AccountTaggingPlan::class.java),         targetScope.getInstance(login.LoginResourceProvider::class.java)    )
  }
}

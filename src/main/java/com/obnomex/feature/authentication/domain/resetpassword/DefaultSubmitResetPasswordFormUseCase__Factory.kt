/*
 * Supplies DefaultSubmitResetPasswordFormUseCase to Toothpick. createInstance takes the scope
 * chosen by getTargetScope, fetches ResetPasswordUseCase and then AccountTaggingPlan from it, and
 * calls the constructor with them in declaration order. Every annotation flag returns false, so
 * the factory asks for no scope or singleton handling.
 */
package com.obnomex.feature.authentication.domain.resetpassword

import toothpick.Factory
import toothpick.Scope

class DefaultSubmitResetPasswordFormUseCase__Factory : Factory<com.obnomex.feature.authentication.domain.resetpassword.DefaultSubmitResetPasswordFormUseCase> {

  override fun createInstance(scope: Scope): com.obnomex.feature.authentication.domain.resetpassword.DefaultSubmitResetPasswordFormUseCase {
    val targetScope = getTargetScope(scope)
    // ResetPasswordUseCase is itself an @Inject class with its own factory, so this lookup can
    // build it from its repository and mapper in the same scope.
    val param1 = targetScope.getInstance(com.obnomex.feature.authentication.domain.resetpassword.ResetPasswordUseCase::class.java) as com.obnomex.feature.authentication.domain.resetpassword.ResetPasswordUseCase
    val param2 = targetScope.getInstance(fr.m6.m6replay.analytics.feature.AccountTaggingPlan::class.java) as fr.m6.m6replay.analytics.feature.AccountTaggingPlan
    return com.obnomex.feature.authentication.domain.resetpassword.DefaultSubmitResetPasswordFormUseCase(param1, param2)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): kotlin.Boolean {
    return false
  }

  override fun hasScopeAnnotation(): kotlin.Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): kotlin.Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): kotlin.Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): kotlin.Boolean {
    return false
  }
}

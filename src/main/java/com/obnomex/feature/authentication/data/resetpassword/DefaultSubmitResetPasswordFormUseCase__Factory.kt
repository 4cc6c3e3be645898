/*
 * Toothpick factory that builds DefaultSubmitResetPasswordFormUseCase. createInstance resolves the
 * target scope, pulls the repository and tagging plan from it, and passes them to the constructor.
 * Every annotation query answers false, so Toothpick treats the class as unscoped, non-singleton
 * and non-releasable.
 */
package com.obnomex.feature.authentication.data.resetpassword

import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import com.obnomex.feature.authentication.domain.resetpassword.ResetPasswordRepository
import toothpick.Factory
import toothpick.Scope

class DefaultSubmitResetPasswordFormUseCase__Factory : Factory<com.obnomex.feature.authentication.data.resetpassword.DefaultSubmitResetPasswordFormUseCase> {
  override fun createInstance(scope: Scope): com.obnomex.feature.authentication.data.resetpassword.DefaultSubmitResetPasswordFormUseCase {
    val param1 = getTargetScope(scope)
    // Arguments must follow the constructor's order: repository first, tagging plan second.
    // Swapping them would not compile, because the two types differ.
    val param2 = param1.getInstance(com.obnomex.feature.authentication.domain.resetpassword.ResetPasswordRepository::class.java) as ResetPasswordRepository
    val param3 = param1.getInstance(fr.m6.m6replay.analytics.feature.AccountTaggingPlan::class.java) as AccountTaggingPlan
    return com.obnomex.feature.authentication.data.resetpassword.DefaultSubmitResetPasswordFormUseCase(
        param2,
        param3
    )
  }

  /**
   * Returns the given scope unchanged, so dependencies resolve from the caller's scope rather than
   * from an annotated parent scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    var targetScope = scope
    return targetScope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}

/*
 * Lets Toothpick build DefaultSubmitUpdateEmailAndResendVerificationCodeFormUseCase:
 * createInstance resolves the five constructor dependencies from the scope it is given and passes
 * them positionally. Every annotation flag returns false, so Toothpick treats the class as
 * unscoped, non-singleton and non-releasable.
 */
package com.obnomex.feature.authentication.domain.emailvalidation

import com.obnomex.feature.authentication.data.common.mapper.ThrowableMapper
import com.obnomex.feature.form.domain.usecase.SaveFieldsUseCase
import fr.m6.m6replay.user.UserManager2 as UserManager
import com.obnomex.component.account.domain.register.RegisterVerificationCodeRepository
import com.obnomex.feature.authentication.domain.emailvalidation.EmailValidationTaggingPlan
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName", "RedundantVisibilityModifier")
public class DefaultSubmitUpdateEmailAndResendVerificationCodeFormUseCase__Factory : Factory<DefaultSubmitUpdateEmailAndResendVerificationCodeFormUseCase> {
  override fun createInstance(scope: Scope): DefaultSubmitUpdateEmailAndResendVerificationCodeFormUseCase  {
    // getTargetScope returns the same scope, so each lookup below starts in the caller's scope and
    // falls back to its parents.
    val targetScope = getTargetScope(scope)
    // The import alias makes UserManager mean UserManager2, so UserManager2 is the class looked up
    // here.
    val param1 = targetScope.getInstance(UserManager::class.java) as UserManager
    val param2 = targetScope.getInstance(SaveFieldsUseCase::class.java) as SaveFieldsUseCase
    val param3 = targetScope.getInstance(RegisterVerificationCodeRepository::class.java) as RegisterVerificationCodeRepository
    val param4 = targetScope.getInstance(ThrowableMapper::class.java) as ThrowableMapper
    val param5 = targetScope.getInstance(EmailValidationTaggingPlan::class.java) as EmailValidationTaggingPlan
    // Arguments are positional, so they must follow the constructor's order, ending with the
    // throwable mapper and then the tagging plan.
    return DefaultSubmitUpdateEmailAndResendVerificationCodeFormUseCase(param1, param2, param3, param4, param5)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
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

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}

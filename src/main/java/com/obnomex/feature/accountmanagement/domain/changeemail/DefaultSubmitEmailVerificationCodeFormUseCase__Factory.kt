/*
 * Toothpick factory that builds DefaultSubmitEmailVerificationCodeFormUseCase. Every annotation
 * flag returns false, so the factory reports no scope, singleton or releasable annotation to
 * Toothpick. Each createInstance call resolves the repository, save-fields use case, throwable
 * mapper and tagging plan from the requesting scope, then calls the constructor with them.
 */
package com.obnomex.feature.accountmanagement.domain.changeemail

import accounterror.ThrowableMapper
import com.obnomex.feature.form.domain.usecase.SaveFieldsUseCase
import toothpick.Factory
import toothpick.Scope
import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import emailverification.EmailVerificationRepository

internal class DefaultSubmitEmailVerificationCodeFormUseCase__Factory : Factory<DefaultSubmitEmailVerificationCodeFormUseCase> {
  public override fun hasScopeAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  /**
   * Returns the caller's scope unchanged, so dependencies are looked up in whatever scope asked
   * for the instance.
   */
  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  public override fun createInstance(scope: Scope): DefaultSubmitEmailVerificationCodeFormUseCase {
    // Goes through getTargetScope rather than using scope directly, so a different target scope
    // would change where all four lookups happen.
    val targetScope = getTargetScope(scope)
     // Arguments are passed by name, so the lookup order need not match the constructor's
     // parameter order.
     return DefaultSubmitEmailVerificationCodeFormUseCase(
       emailVerificationRepository = targetScope.getInstance(EmailVerificationRepository::class.java) as EmailVerificationRepository,
       saveFieldsUseCase = targetScope.getInstance(SaveFieldsUseCase::class.java) as SaveFieldsUseCase,
       throwableMapper = targetScope.getInstance(ThrowableMapper::class.java) as ThrowableMapper,
       taggingPlan = targetScope.getInstance(AccountTaggingPlan::class.java) as AccountTaggingPlan
    )
  }
}

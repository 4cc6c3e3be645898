/*
 * Toothpick factory for SubmitSocialLoginUseCase: createInstance fetches the SocialLoginRepository
 * and AccountTaggingPlan from the scope passed in, as getTargetScope leaves it unchanged, and
 * passes them in constructor order. Since every scope, singleton and releasable flag is false,
 * each call creates a separate use case.
 */
package com.obnomex.feature.authentication.domain.sociallogin

import socialdata.SocialLoginRepository
import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import toothpick.Factory
import toothpick.Scope

class SubmitSocialLoginUseCase__Factory : Factory<SubmitSocialLoginUseCase> {
  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun createInstance(scope: Scope): SubmitSocialLoginUseCase {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(SocialLoginRepository::class.java) as SocialLoginRepository
    val param2 = targetScope.getInstance(AccountTaggingPlan::class.java) as AccountTaggingPlan
    return SubmitSocialLoginUseCase(param1, param2)
  }

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}

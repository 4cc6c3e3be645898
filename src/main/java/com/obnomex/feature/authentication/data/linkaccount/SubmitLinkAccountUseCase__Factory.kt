/*
 * Builds a SubmitLinkAccountUseCase for Toothpick by resolving its five dependencies from the
 * given scope and passing them in constructor order. All annotation flags are false, so the
 * factory declares no scope, singleton or releasable behaviour.
 */
package com.obnomex.feature.authentication.data.linkaccount

import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import com.obnomex.feature.authentication.data.common.mapper.ThrowableMapper
import com.obnomex.feature.form.domain.usecase.SaveFieldsUseCase
import toothpick.Factory
import toothpick.Scope

class SubmitLinkAccountUseCase__Factory : Factory<SubmitLinkAccountUseCase> {
  override fun createInstance(scope: Scope): SubmitLinkAccountUseCase {
    val targetScope = getTargetScope(scope)
    // The two link use cases are resolved from the same scope, so their own factories run here
    // when Toothpick reaches them.
    val param1 = targetScope.getInstance(SocialLinkAccountUseCase::class.java) as SocialLinkAccountUseCase
    val param2 = targetScope.getInstance(SiteLinkAccountUseCase::class.java) as SiteLinkAccountUseCase
    val param3 = targetScope.getInstance(SaveFieldsUseCase::class.java) as SaveFieldsUseCase
    val param4 = targetScope.getInstance(AccountTaggingPlan::class.java) as AccountTaggingPlan
    val param5 = targetScope.getInstance(ThrowableMapper::class.java) as ThrowableMapper
    // The argument order must match the constructor: social, site, save fields, tagging plan,
    // mapper.
    return SubmitLinkAccountUseCase(param1, param2, param3, param4, param5)
  }

  /**
   * The scope passed in is used as is.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false
}

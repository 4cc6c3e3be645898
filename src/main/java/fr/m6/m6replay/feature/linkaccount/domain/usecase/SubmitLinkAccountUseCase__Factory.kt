/*
 * Builds a SubmitLinkAccountUseCase for Toothpick by fetching each of its five dependencies from
 * the given scope and passing them to the constructor. getTargetScope returns that scope
 * unchanged, and every annotation query answers false. Each createInstance call therefore
 * constructs a new use case with freshly resolved dependencies.
 */
package fr.m6.m6replay.feature.linkaccount.domain.usecase

import toothpick.Factory
import toothpick.Scope

@Suppress("UNCHECKED_CAST")
class SubmitLinkAccountUseCase__Factory : Factory<SubmitLinkAccountUseCase> {

  override fun createInstance(scope: Scope): SubmitLinkAccountUseCase {
    val targetScope = getTargetScope(scope)
    // The lookups run in the constructor's parameter order. Each result is cast to the class it
    // was requested with, and if any lookup throws, the constructor is never reached.
    val socialLinkAccountUseCase =
        targetScope.getInstance(
            fr.m6.m6replay.feature.linkaccount.domain.usecase.SocialLinkAccountUseCase::class.java)
            as fr.m6.m6replay.feature.linkaccount.domain.usecase.SocialLinkAccountUseCase
    val siteLinkAccountUseCase =
        targetScope.getInstance(
            fr.m6.m6replay.feature.linkaccount.domain.usecase.SiteLinkAccountUseCase::class.java)
            as fr.m6.m6replay.feature.linkaccount.domain.usecase.SiteLinkAccountUseCase
    val saveFieldsUseCase =
        targetScope.getInstance(
            com.obnomex.feature.form.domain.usecase.SaveFieldsUseCase::class.java) as
            com.obnomex.feature.form.domain.usecase.SaveFieldsUseCase
    val taggingPlan = targetScope.getInstance(
        fr.m6.m6replay.analytics.feature.AccountTaggingPlan::class.java) as
        fr.m6.m6replay.analytics.feature.AccountTaggingPlan
    val throwableMapper =
        targetScope.getInstance(
            com.obnomex.feature.authentication.data.common.mapper.ThrowableMapper::class.java)
            as com.obnomex.feature.authentication.data.common.mapper.ThrowableMapper
    // The arguments follow the constructor's parameter order: social, site, save-fields, tagging
    // plan, then throwable mapper.
    return SubmitLinkAccountUseCase(socialLinkAccountUseCase, siteLinkAccountUseCase,
        saveFieldsUseCase, taggingPlan, throwableMapper)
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

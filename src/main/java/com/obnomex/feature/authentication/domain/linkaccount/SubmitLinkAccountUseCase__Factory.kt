/*
 * Builds SubmitLinkAccountUseCase for Toothpick by resolving its six dependencies in the scope it
 * is given. Two of these are the link use cases that have their own factories alongside this one.
 * All annotation flags return false, so the resulting object is unscoped and is neither a
 * singleton nor releasable.
 */
package com.obnomex.feature.authentication.domain.linkaccount

import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import com.obnomex.feature.form.domain.usecase.SaveFieldsUseCase
import com.obnomex.feature.authentication.data.common.mapper.ThrowableMapper
import mapper.AccountMapper

import toothpick.Factory
import toothpick.Scope

class SubmitLinkAccountUseCase__Factory : Factory<SubmitLinkAccountUseCase> {
  override fun createInstance(scope: Scope): SubmitLinkAccountUseCase {
    // The target scope is the caller's scope, so all six lookups happen there.
    val targetScope = getTargetScope(scope)
    // The lookups run left to right in the order of the constructor parameters. Reordering them
    // would pass a dependency to the wrong parameter, or fail to compile where the types differ.
    return SubmitLinkAccountUseCase(targetScope.getInstance(SocialLinkAccountUseCase::class.java) as SocialLinkAccountUseCase, targetScope.getInstance(SiteLinkAccountUseCase::class.java) as SiteLinkAccountUseCase, targetScope.getInstance(SaveFieldsUseCase::class.java) as SaveFieldsUseCase, targetScope.getInstance(AccountTaggingPlan::class.java) as AccountTaggingPlan, targetScope.getInstance(ThrowableMapper::class.java) as ThrowableMapper, targetScope.getInstance(AccountMapper::class.java) as AccountMapper)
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

/*
 * Creates a GigyaAccountStateUpdateReporter from three dependencies looked up in the scope passed
 * in, which getTargetScope returns unchanged. Every annotation flag is false, so each request
 * yields a new reporter.
 */
package com.obnomex.plugin.gigya.common

import accountmapper.AccountMapper
import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import account2.AccountRepository as GigyaManager

import toothpick.Factory
import toothpick.Scope

class GigyaAccountStateUpdateReporter__Factory : Factory<GigyaAccountStateUpdateReporter> {
  override fun createInstance(scope: Scope): GigyaAccountStateUpdateReporter {
    val targetScope = getTargetScope(scope)
    val parentScope = targetScope
    val param1 = parentScope.getInstance(GigyaManager::class.java) as GigyaManager
    val param2 = parentScope.getInstance(AccountTaggingPlan::class.java) as AccountTaggingPlan
    // Resolves whichever AccountMapper the scope binds, which need not be GigyaAccountMapper, so
    // the reporter gets that binding.
    val param3 = parentScope.getInstance(AccountMapper::class.java) as AccountMapper
    return GigyaAccountStateUpdateReporter(param1, param2, param3)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}

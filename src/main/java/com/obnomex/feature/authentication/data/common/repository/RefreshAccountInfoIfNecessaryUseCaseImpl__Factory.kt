/*
 * Toothpick factory that assembles a RefreshAccountInfoIfNecessaryUseCaseImpl from five instances
 * looked up in one target scope. createInstance resolves that scope once, then fetches Config,
 * RefreshAccountRepository, AccountProvider, ClockRepository and AccountTaggingPlan in turn and
 * passes them positionally to the constructor. The target scope is the incoming scope itself, and
 * every annotation query returns false.
 */
package com.obnomex.feature.authentication.data.common.repository

import app.account.AccountProvider
import toothpick.Factory
import toothpick.Scope

public class RefreshAccountInfoIfNecessaryUseCaseImpl__Factory : Factory<com.obnomex.feature.authentication.data.common.repository.RefreshAccountInfoIfNecessaryUseCaseImpl> {
  public override fun createInstance(scope: Scope):
      com.obnomex.feature.authentication.data.common.repository.RefreshAccountInfoIfNecessaryUseCaseImpl
      {
    // Resolved once so that all five lookups share the same scope instead of calling
    // getTargetScope for each one.
    val targetScope = getTargetScope(scope)
    val _config = targetScope.getInstance(config.Config::class.java)
    val _refreshAccountRepository = targetScope.getInstance(com.obnomex.component.account.domain.account.RefreshAccountRepository::class.java)
    val _accountProvider = targetScope.getInstance(app.account.AccountProvider::class.java)
    val _clockRepository = targetScope.getInstance(app.timing.ClockRepository::class.java)
    val _accountTaggingPlan =
        targetScope.getInstance(fr.m6.m6replay.analytics.feature.AccountTaggingPlan::class.java)
    // Argument order must match the constructor's parameter order: config, repository, provider,
    // clock, tagging plan.
    return com.obnomex.feature.authentication.data.common.repository.RefreshAccountInfoIfNecessaryUseCaseImpl(_config,
        _refreshAccountRepository, _accountProvider, _clockRepository,
        _accountTaggingPlan)
  }

  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  public override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasScopeAnnotation(): Boolean {
    return false
  }

  public override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
}

/*
 * Builds RefreshAccountInfoIfNecessaryUseCase for Toothpick from config, the account repository
 * and the clock, all resolved in the scope that asks for it, with no scope or singleton marking.
 */
package com.obnomex.feature.authentication.data.common.repository

import account2.AccountRepository
import config.Config as Config2
import app.timing.ClockRepository
import toothpick.Factory
import toothpick.Scope

class RefreshAccountInfoIfNecessaryUseCase__Factory : Factory<RefreshAccountInfoIfNecessaryUseCase> {
  override fun createInstance(scope: Scope): RefreshAccountInfoIfNecessaryUseCase {
    val targetScope = getTargetScope(scope)
    // Arguments are passed by name, so reordering the constructor parameters does not change which
    // lookup feeds which one.
    return RefreshAccountInfoIfNecessaryUseCase(
        config = targetScope.getInstance(Config2::class.java) as Config2,
        gigyaManager = targetScope.getInstance(AccountRepository::class.java) as AccountRepository,
        clockRepository = targetScope.getInstance(ClockRepository::class.java) as ClockRepository
    )
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}

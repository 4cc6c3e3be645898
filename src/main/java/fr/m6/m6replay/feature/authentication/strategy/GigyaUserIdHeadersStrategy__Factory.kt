/*
 * Builds GigyaUserIdHeadersStrategy for Toothpick by resolving an AccountSession and a
 * RefreshAccountInfoIfNecessaryUseCase from the scope it is given. Every has...Annotation method
 * returns false, so each createInstance call returns a new strategy, and each new strategy opens
 * its own state subscription.
 */
package fr.m6.m6replay.feature.authentication.strategy

import account2.AccountSession
import com.obnomex.feature.authentication.data.common.repository.RefreshAccountInfoIfNecessaryUseCase
import toothpick.Factory
import toothpick.Scope

class GigyaUserIdHeadersStrategy__Factory : Factory<GigyaUserIdHeadersStrategy> {
  override fun createInstance(scope: Scope): GigyaUserIdHeadersStrategy {
    var param0: AccountSession?
    var param1: RefreshAccountInfoIfNecessaryUseCase?
    val targetScope = getTargetScope(scope)
    param0 = targetScope.getInstance(AccountSession::class.java) as AccountSession
    // Dependencies are resolved and passed in constructor parameter order: the session first, then
    // the refresh use case.
    param1 = targetScope.getInstance(RefreshAccountInfoIfNecessaryUseCase::class.java) as RefreshAccountInfoIfNecessaryUseCase
    return GigyaUserIdHeadersStrategy(param0, param1)
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false
}

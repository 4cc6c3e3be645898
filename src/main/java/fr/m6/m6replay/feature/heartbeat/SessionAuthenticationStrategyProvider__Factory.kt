/*
 * Toothpick factory that builds SessionAuthenticationStrategyProvider from the AccountProvider in
 * the requesting scope; every annotation check returns false, so no instance is kept and each
 * request creates a new provider.
 */
package fr.m6.m6replay.feature.heartbeat

import app.account.AccountProvider
import toothpick.Factory
import toothpick.Scope

class SessionAuthenticationStrategyProvider__Factory : Factory<SessionAuthenticationStrategyProvider> {

  override fun createInstance(scope: Scope): SessionAuthenticationStrategyProvider =
    SessionAuthenticationStrategyProvider(getTargetScope(scope).getInstance(AccountProvider::class.java) as AccountProvider)

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false
}

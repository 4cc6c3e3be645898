/*
 * Toothpick factory that builds IptvHomeIdHeaderStrategy from the account provider, token factory
 * and dispatcher provider in the given scope.
 */
package com.obnomex.shared.common.feature.authentication.strategy

import com.obnomex.component.account.domain.pairing.AuthenticationTokenFactory
import com.obnomex.utils.coroutines.DispatcherProvider
import fr.m6.m6replay.feature.platform.IptvAccountProvider
import toothpick.Factory
import toothpick.Scope

class IptvHomeIdHeaderStrategy__Factory : Factory<IptvHomeIdHeaderStrategy> {
  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All three dependencies are resolved from the caller's scope, which getTargetScope returns
   * unchanged.
   */
  public override fun createInstance(scope: Scope): IptvHomeIdHeaderStrategy =
      getTargetScope(scope).run {
    IptvHomeIdHeaderStrategy(accountProvider =
        getInstance(IptvAccountProvider::class.java),
        authenticationTokenFactory = getInstance(AuthenticationTokenFactory::class.java),
        dispatcherProvider = getInstance(DispatcherProvider::class.java))
  }

  /**
   * Every flag is false, so Toothpick treats the strategy as unscoped and constructs a new one per
   * request that reaches this factory.
   */
  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false
}

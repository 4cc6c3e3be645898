/*
 * Builds IptvHomeIdHeaderStrategy for Toothpick by resolving its single AccountProvider from the
 * scope it is given. Every has...Annotation method returns false, so each createInstance call
 * returns a new strategy with its own account subscription.
 */
package fr.m6.m6replay.feature.authentication.strategy

import app.account.AccountProvider
import toothpick.Factory
import toothpick.Scope

class IptvHomeIdHeaderStrategy__Factory : Factory<IptvHomeIdHeaderStrategy> {
  override fun createInstance(scope: Scope): IptvHomeIdHeaderStrategy {
    var param0: AccountProvider?
    val targetScope = getTargetScope(scope)
    // A null lookup result fails this non-null cast and throws.
    param0 = targetScope.getInstance(AccountProvider::class.java) as AccountProvider
    return IptvHomeIdHeaderStrategy(param0)
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false
}

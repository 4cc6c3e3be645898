/*
 * Lets the Toothpick injector create DefaultMobileAccountConsentFormFactory. createInstance asks
 * the scope for the account-consent resource provider and passes it to the constructor.
 * getTargetScope returns the scope it is given, so the lookup happens in the caller's own scope.
 */
package com.obnomex.feature.consent.account.presentation.mobile.factory

import com.obnomex.feature.consent.account.resource.AccountConsentResourceProvider
import toothpick.Factory
import toothpick.Scope

class DefaultMobileAccountConsentFormFactory__Factory : Factory<DefaultMobileAccountConsentFormFactory> {
  /**
   * The dependency is read from the scope that getTargetScope returns, which is the same scope,
   * and each call builds a new factory.
   */
  override fun createInstance(scope: Scope): DefaultMobileAccountConsentFormFactory {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(AccountConsentResourceProvider::class.java)
    return DefaultMobileAccountConsentFormFactory(param1)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All five flags are false, so neither the class nor its provider is marked as singleton,
   * releasable or scoped.
   */
  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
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
}

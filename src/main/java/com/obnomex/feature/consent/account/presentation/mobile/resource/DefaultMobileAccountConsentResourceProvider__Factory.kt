/*
 * Lets Toothpick build DefaultMobileAccountConsentResourceProvider. It resolves an Android Context
 * and an AccountConsentUrlProvider from the given scope and passes them to the constructor in that
 * order. The scope is used as handed in, and all annotation flags are false, so no singleton or
 * scope binding is declared.
 */
package com.obnomex.feature.consent.account.presentation.mobile.resource

import android.content.Context
import accountconsent.AccountConsentUrlProvider
import toothpick.Factory
import toothpick.Scope

class DefaultMobileAccountConsentResourceProvider__Factory : Factory<DefaultMobileAccountConsentResourceProvider> {
  /**
   * Each call resolves both dependencies again and returns a new provider.
   */
  override fun createInstance(scope: Scope): DefaultMobileAccountConsentResourceProvider {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(Context::class.java)
    val param2 = targetScope.getInstance(AccountConsentUrlProvider::class.java)
    return DefaultMobileAccountConsentResourceProvider(param1, param2)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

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

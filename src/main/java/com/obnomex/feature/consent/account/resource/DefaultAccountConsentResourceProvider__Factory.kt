/*
 * Builds DefaultAccountConsentResourceProvider for Toothpick by resolving a Context and an
 * AccountConsentUrlProvider from the scope it is given and passing them to the constructor.
 * getTargetScope returns that scope unchanged, so dependencies come from the caller's scope. Every
 * annotation flag returns false, so the factory declares no scope, singleton or releasable
 * behaviour, and each createInstance call constructs a new object.
 */
package com.obnomex.feature.consent.account.resource

import android.content.Context
import accountconsent.AccountConsentUrlProvider
import toothpick.Factory
import toothpick.Scope

class DefaultAccountConsentResourceProvider__Factory : Factory<com.obnomex.feature.consent.account.resource.DefaultAccountConsentResourceProvider> {
  public override fun createInstance(scope: Scope): com.obnomex.feature.consent.account.resource.DefaultAccountConsentResourceProvider {
    val targetScope = getTargetScope(scope)
    // The resolved values are passed positionally, so their order must match the constructor's
    // parameter order.
    val param1 = targetScope.getInstance(Context::class.java) as Context
    val param2 = targetScope.getInstance(AccountConsentUrlProvider::class.java) as AccountConsentUrlProvider
    return com.obnomex.feature.consent.account.resource.DefaultAccountConsentResourceProvider(param1, param2)
  }

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun getTargetScope(scope: Scope): Scope = scope
}

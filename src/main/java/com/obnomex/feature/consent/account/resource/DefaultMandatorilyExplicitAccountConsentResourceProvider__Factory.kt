/*
 * Builds DefaultMandatorilyExplicitAccountConsentResourceProvider for Toothpick. It resolves a
 * Context, an AccountConsentUrlProvider and an AccountConsentResourceProvider from the given
 * scope, since getTargetScope returns that scope unchanged, and passes them to the constructor in
 * order. All annotation flags return false, so no scope or singleton behaviour is declared and
 * each createInstance call constructs a new object.
 */
package com.obnomex.feature.consent.account.resource

import android.content.Context
import accountconsent.AccountConsentUrlProvider
import toothpick.Factory
import toothpick.Scope

class DefaultMandatorilyExplicitAccountConsentResourceProvider__Factory : Factory<com.obnomex.feature.consent.account.resource.DefaultMandatorilyExplicitAccountConsentResourceProvider> {
  public override fun createInstance(scope: Scope): com.obnomex.feature.consent.account.resource.DefaultMandatorilyExplicitAccountConsentResourceProvider {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(Context::class.java) as Context
    val param2 = targetScope.getInstance(AccountConsentUrlProvider::class.java) as AccountConsentUrlProvider
    // The consent message falls back on this provider, so AccountConsentResourceProvider has to be
    // resolvable from the target scope for construction to succeed.
    val param3 = targetScope.getInstance(AccountConsentResourceProvider::class.java) as AccountConsentResourceProvider
    // The arguments are positional and must stay in the constructor's parameter order: context,
    // URL provider, then resource provider.
    return com.obnomex.feature.consent.account.resource.DefaultMandatorilyExplicitAccountConsentResourceProvider(param1, param2, param3)
  }

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun getTargetScope(scope: Scope): Scope = scope
}

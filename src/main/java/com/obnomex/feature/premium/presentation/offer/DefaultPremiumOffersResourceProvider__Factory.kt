/*
 * Toothpick factory that resolves a Context and then a Config from the requesting scope and passes
 * them to the DefaultPremiumOffersResourceProvider constructor in that order. getTargetScope
 * returns its argument unchanged. All annotation queries return false, so the provider is neither
 * scoped nor a singleton.
 */
package com.obnomex.feature.premium.presentation.offer

import android.content.Context

import toothpick.Factory
import toothpick.Scope

import config.Config

class DefaultPremiumOffersResourceProvider__Factory : Factory<DefaultPremiumOffersResourceProvider> {
  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  public override fun createInstance(scope: Scope): DefaultPremiumOffersResourceProvider {
    val targetScope = getTargetScope(scope)
    val param1: Context = targetScope.getInstance(Context::class.java)
    val param2: Config = targetScope.getInstance(Config::class.java)
    return DefaultPremiumOffersResourceProvider(param1, param2)
  }

  public override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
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
}

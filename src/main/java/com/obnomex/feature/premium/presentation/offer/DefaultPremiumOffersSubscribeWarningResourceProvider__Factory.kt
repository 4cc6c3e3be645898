/*
 * Toothpick factory that builds DefaultPremiumOffersSubscribeWarningResourceProvider with a
 * Context looked up in the scope passed in, because getTargetScope returns that scope unchanged.
 * Every annotation query answers false, so the provider is treated as unscoped and not a
 * singleton.
 */
package com.obnomex.feature.premium.presentation.offer

import android.content.Context

import toothpick.Factory
import toothpick.Scope

class DefaultPremiumOffersSubscribeWarningResourceProvider__Factory : Factory<DefaultPremiumOffersSubscribeWarningResourceProvider> {
  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  public override fun createInstance(scope: Scope): DefaultPremiumOffersSubscribeWarningResourceProvider {
    val targetScope = getTargetScope(scope)
    val param1: Context = targetScope.getInstance(Context::class.java)
    return DefaultPremiumOffersSubscribeWarningResourceProvider(param1)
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

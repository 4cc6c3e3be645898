/*
 * Toothpick factory for DefaultFreeTrialPeriodResourceProvider. It looks up a Context in the scope
 * it is given, since getTargetScope returns that scope unchanged, and passes it to the
 * constructor. Every annotation query returns false, so Toothpick sees the provider as unscoped
 * and not a singleton.
 */
package com.obnomex.feature.premium.presentation.offer

import android.content.Context

import toothpick.Factory
import toothpick.Scope

class DefaultFreeTrialPeriodResourceProvider__Factory : Factory<DefaultFreeTrialPeriodResourceProvider> {
  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  public override fun createInstance(scope: Scope): DefaultFreeTrialPeriodResourceProvider {
    val targetScope = getTargetScope(scope)
    val param1: Context = targetScope.getInstance(Context::class.java)
    return DefaultFreeTrialPeriodResourceProvider(param1)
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

/*
 * Toothpick factory that builds AndroidPackInformationTrialPeriodResourceProvider with a Context
 * taken from the requesting scope. getTargetScope returns that scope unchanged, so no other scope
 * is chosen for the lookup. Every annotation query answers false, so Toothpick treats the provider
 * as neither scoped nor a singleton, and it keeps no reference to what it creates.
 */
package com.obnomex.feature.premium.presentation.offer

import android.content.Context

import toothpick.Factory
import toothpick.Scope

class AndroidPackInformationTrialPeriodResourceProvider__Factory : Factory<AndroidPackInformationTrialPeriodResourceProvider> {
  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  public override fun createInstance(scope: Scope): AndroidPackInformationTrialPeriodResourceProvider {
    val targetScope = getTargetScope(scope)
    val param1: Context = targetScope.getInstance(Context::class.java)
    return AndroidPackInformationTrialPeriodResourceProvider(param1)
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

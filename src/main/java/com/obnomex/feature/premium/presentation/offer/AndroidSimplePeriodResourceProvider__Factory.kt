/*
 * Toothpick factory that creates AndroidSimplePeriodResourceProvider with a Context resolved from
 * the scope passed in, because getTargetScope hands back its argument. All five annotation queries
 * return false, so the provider is reported as neither scoped, releasable nor a singleton.
 */
package com.obnomex.feature.premium.presentation.offer

import android.content.Context

import toothpick.Factory
import toothpick.Scope

class AndroidSimplePeriodResourceProvider__Factory : Factory<AndroidSimplePeriodResourceProvider> {
  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  public override fun createInstance(scope: Scope): AndroidSimplePeriodResourceProvider {
    val targetScope = getTargetScope(scope)
    val param1: Context = targetScope.getInstance(Context::class.java)
    return AndroidSimplePeriodResourceProvider(param1)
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

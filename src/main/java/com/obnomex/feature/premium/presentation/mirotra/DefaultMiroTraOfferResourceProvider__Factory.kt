/*
 * Toothpick factory that builds DefaultMiroTraOfferResourceProvider from the Context bound in the
 * calling scope. getTargetScope returns the given scope unchanged and every annotation flag is
 * false, so Toothpick keeps no cached copy and each createInstance call yields a new provider.
 */
package com.obnomex.feature.premium.presentation.mirotra

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class DefaultMiroTraOfferResourceProvider__Factory : Factory<com.obnomex.feature.premium.presentation.mirotra.DefaultMiroTraOfferResourceProvider> {
  override fun createInstance(scope: Scope): com.obnomex.feature.premium.presentation.mirotra.DefaultMiroTraOfferResourceProvider {
    val targetScope = getTargetScope(scope)
    // The lookup key is the Context class, so whatever the scope binds to Context is what every
    // later string lookup reads from.
    val param1 = targetScope.getInstance(android.content.Context::class.java) as Context
    return com.obnomex.feature.premium.presentation.mirotra.DefaultMiroTraOfferResourceProvider(param1)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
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

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}

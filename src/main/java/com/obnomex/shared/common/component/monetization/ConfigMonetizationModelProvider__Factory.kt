/*
 * Creates a ConfigMonetizationModelProvider for Toothpick by fetching the Config binding from the
 * scope passed to createInstance and handing it to the constructor. Because getTargetScope returns
 * that same scope and every annotation check returns false, the provider is never cached or bound
 * to a scope, so each injection point receives its own instance.
 */
package com.obnomex.shared.common.component.monetization

import toothpick.Factory
import toothpick.Scope

class ConfigMonetizationModelProvider__Factory : Factory<com.obnomex.shared.common.component.monetization.ConfigMonetizationModelProvider> {
  override fun createInstance(scope: Scope): com.obnomex.shared.common.component.monetization.ConfigMonetizationModelProvider {
    val targetScope = getTargetScope(scope)
    val parentScope = targetScope
    var param1: config.Config = parentScope.getInstance(config.Config::class.java)
    return com.obnomex.shared.common.component.monetization.ConfigMonetizationModelProvider(param1)
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}

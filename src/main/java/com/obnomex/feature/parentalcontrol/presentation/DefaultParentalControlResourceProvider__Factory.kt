/*
 * Toothpick factory for DefaultParentalControlResourceProvider that looks up a Context and a
 * Config in the requesting scope and passes them to the constructor in that order.
 */
package com.obnomex.feature.parentalcontrol.presentation

import toothpick.Factory
import toothpick.Scope

class DefaultParentalControlResourceProvider__Factory : Factory<com.obnomex.feature.parentalcontrol.presentation.DefaultParentalControlResourceProvider> {
  override fun createInstance(scope: Scope): com.obnomex.feature.parentalcontrol.presentation.DefaultParentalControlResourceProvider {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(android.content.Context::class.java) as android.content.Context
    val param2 = targetScope.getInstance(config.Config::class.java) as config.Config
    return com.obnomex.feature.parentalcontrol.presentation.DefaultParentalControlResourceProvider(param1, param2)
  }

  /**
   * No scope or singleton flag is set, so each request yields a new provider bound to the caller's
   * scope rather than the root.
   */
  override fun getTargetScope(scope: Scope) = scope

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false
}

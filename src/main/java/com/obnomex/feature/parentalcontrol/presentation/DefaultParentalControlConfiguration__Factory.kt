/*
 * Toothpick factory for DefaultParentalControlConfiguration: it needs no dependencies and binds in
 * whatever scope asks, and with every annotation flag false Toothpick builds a fresh instance on
 * each request instead of caching one.
 */
package com.obnomex.feature.parentalcontrol.presentation

import fr.m6.m6replay.feature.parentalcontrol.DefaultParentalControlConfiguration
import toothpick.Factory
import toothpick.Scope

class DefaultParentalControlConfiguration__Factory : Factory<fr.m6.m6replay.feature.parentalcontrol.DefaultParentalControlConfiguration> {
  override fun createInstance(scope: Scope): fr.m6.m6replay.feature.parentalcontrol.DefaultParentalControlConfiguration {
    return fr.m6.m6replay.feature.parentalcontrol.DefaultParentalControlConfiguration()
  }

  override fun getTargetScope(scope: Scope) = scope

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false
}

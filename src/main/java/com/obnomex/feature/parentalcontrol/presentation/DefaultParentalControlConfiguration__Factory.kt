package com.obnomex.feature.parentalcontrol.presentation

import toothpick.Factory
import toothpick.Scope

class DefaultParentalControlConfiguration__Factory : Factory<com.obnomex.feature.parentalcontrol.presentation.DefaultParentalControlConfiguration> {
  override fun createInstance(scope: Scope): com.obnomex.feature.parentalcontrol.presentation.DefaultParentalControlConfiguration {
    return com.obnomex.feature.parentalcontrol.presentation.DefaultParentalControlConfiguration()
  }

  /**
   * Returns the requesting scope unchanged, and every flag below is false, so this factory marks
   * the configuration as neither scoped nor singleton.
   */
  override fun getTargetScope(scope: Scope) = scope

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false
}

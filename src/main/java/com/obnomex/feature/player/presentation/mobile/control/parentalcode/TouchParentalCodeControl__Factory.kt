/*
 * Builds a TouchParentalCodeControl by resolving its one dependency, the parental-control
 * configuration, from the given scope. All has-annotation flags return false, so none of them
 * marks the control as singleton, scoped or releasable.
 */
package com.obnomex.feature.player.presentation.mobile.control.parentalcode

import fr.m6.m6replay.feature.parentalcontrol.DefaultParentalControlConfiguration
import toothpick.Factory
import toothpick.Scope

class TouchParentalCodeControl__Factory : Factory<TouchParentalCodeControl> {
  override fun createInstance(scope: Scope): TouchParentalCodeControl {
    val targetScope = getTargetScope(scope)
    val param1 =
        targetScope.getInstance(DefaultParentalControlConfiguration::class.java) as DefaultParentalControlConfiguration
    return TouchParentalCodeControl(param1)
  }

  /**
   * The lookup starts from the scope passed in, not from any other scope.
   */
  override fun getTargetScope(scope: Scope) = scope

  override fun hasReleasableAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasScopeAnnotation() = false
}

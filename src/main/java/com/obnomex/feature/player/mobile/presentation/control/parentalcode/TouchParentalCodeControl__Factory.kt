/*
 * Lets Toothpick build TouchParentalCodeControl by resolving DefaultParentalControlConfiguration
 * from the given scope, which is also the target scope, and passing it to the constructor. Each
 * call creates a new control. All annotation queries answer false, so no scope, singleton or
 * releasable binding is declared.
 */
package com.obnomex.feature.player.mobile.presentation.control.parentalcode

import fr.m6.m6replay.feature.parentalcontrol.DefaultParentalControlConfiguration
import toothpick.Factory
import toothpick.Scope

public class TouchParentalCodeControl__Factory : Factory<TouchParentalCodeControl> {
  override fun createInstance(scope: Scope): TouchParentalCodeControl {
    val targetScope = getTargetScope(scope)
    return TouchParentalCodeControl(targetScope.getInstance(DefaultParentalControlConfiguration::class.java) as DefaultParentalControlConfiguration)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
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
}

/*
 * Lets Toothpick build TouchErrorControl with its no-argument constructor, resolving nothing from
 * the scope, and each call to createInstance makes a new object. The target scope is the one
 * passed in, and every annotation query answers false, so no scope, singleton or releasable
 * binding is declared.
 */
package com.obnomex.feature.player.mobile.presentation.control.error

import toothpick.Factory
import toothpick.Scope

public class TouchErrorControl__Factory : Factory<com.obnomex.feature.player.mobile.presentation.control.error.TouchErrorControl> {
  override fun createInstance(scope: Scope): com.obnomex.feature.player.mobile.presentation.control.error.TouchErrorControl {
    return com.obnomex.feature.player.mobile.presentation.control.error.TouchErrorControl()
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

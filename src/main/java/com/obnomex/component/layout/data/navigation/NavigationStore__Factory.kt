/*
 * Creates NavigationStore for Toothpick with no dependencies, targets the root scope and reports a
 * singleton scope annotation, so the injector keeps one instance there.
 */
package com.obnomex.component.layout.data.navigation

import toothpick.Factory
import toothpick.Scope

internal class NavigationStore__Factory : Factory<NavigationStore> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope.rootScope
  }

  override fun createInstance(scope: Scope): NavigationStore {
    return  NavigationStore()
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return true
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return true
  }
}

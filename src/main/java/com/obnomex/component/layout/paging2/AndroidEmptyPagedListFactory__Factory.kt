/*
 * Toothpick factory for AndroidEmptyPagedListFactory. The class has no dependencies, so
 * createInstance calls the constructor directly and never reads the scope. All annotation flags
 * are false, so nothing is cached as a singleton.
 */
package com.obnomex.component.layout.paging2

import toothpick.Factory
import toothpick.Scope

internal class AndroidEmptyPagedListFactory__Factory : Factory<AndroidEmptyPagedListFactory> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): AndroidEmptyPagedListFactory {
    return AndroidEmptyPagedListFactory()
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}

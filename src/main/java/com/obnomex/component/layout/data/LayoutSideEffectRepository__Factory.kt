/*
 * Tells Toothpick how to build LayoutSideEffectRepository. createInstance calls the no-argument
 * constructor, and the flags mark the class as a singleton held in the root scope, so every child
 * scope shares one instance.
 */
package com.obnomex.component.layout.data

import toothpick.Factory
import toothpick.Scope

internal class LayoutSideEffectRepository__Factory : Factory<com.obnomex.component.layout.data.LayoutSideEffectRepository> {
  override fun createInstance(scope: Scope): com.obnomex.component.layout.data.LayoutSideEffectRepository {
    
    return LayoutSideEffectRepository()
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope.rootScope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  /**
   * Returning true here agrees with the Singleton annotation on the class.
   */
  override fun hasScopeAnnotation(): Boolean {
    return true
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return true
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}

/*
 * Builds StaticContentConfigImpl for Toothpick by pulling Config from the given scope. Every
 * annotation flag returns false, so the class is treated as unscoped and not cached as a
 * singleton.
 */
package com.obnomex.feature.staticcontent.domain.config

import config.Config

import toothpick.Factory
import toothpick.Scope

class StaticContentConfigImpl__Factory : Factory<StaticContentConfigImpl> {
  override fun createInstance(scope: Scope): StaticContentConfigImpl {
    return StaticContentConfigImpl(getTargetScope(scope).getInstance(Config::class.java))
  }

  override fun getTargetScope(scope: Scope): Scope {
    // With no scope annotation, dependencies resolve in the caller's own scope.
    return scope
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

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}

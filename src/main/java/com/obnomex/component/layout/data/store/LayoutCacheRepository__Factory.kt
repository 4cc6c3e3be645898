/*
 * Toothpick factory that builds LayoutCacheRepository through its no-argument constructor, keeps
 * the scope it is given as the target scope, and reports no singleton, releasable or scope
 * annotation.
 */
package com.obnomex.component.layout.data.store

import toothpick.Factory
import toothpick.Scope

class LayoutCacheRepository__Factory : Factory<LayoutCacheRepository> {

  override fun createInstance(scope: Scope): LayoutCacheRepository {
    // A fresh repository is built on each call; nothing is cached by the factory.
    val layoutCacheRepository = LayoutCacheRepository()
    return layoutCacheRepository
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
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

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}

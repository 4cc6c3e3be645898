/*
 * Creates IconsProviderImpl for Toothpick with its no-argument constructor. The scope is returned
 * unchanged and every annotation flag is false, so each request gets a new instance with its own
 * empty caches.
 */
package fr.m6.m6replay.feature.layout.binder

import toothpick.Factory
import toothpick.Scope

class IconsProviderImpl__Factory : Factory<IconsProviderImpl> {
  override fun createInstance(scope: Scope): IconsProviderImpl {
    return IconsProviderImpl()
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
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

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}

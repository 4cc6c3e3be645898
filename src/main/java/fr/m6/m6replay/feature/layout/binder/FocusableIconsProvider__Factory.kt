/*
 * Creates FocusableIconsProvider for Toothpick by resolving an IconsProvider and a
 * ServiceIconsProvider from the requesting scope and passing both to the constructor. The target
 * scope is the scope passed in, and every annotation flag is false, so the injector builds a
 * fresh, unscoped instance on each request.
 */
package fr.m6.m6replay.feature.layout.binder

import drawable.IconsProvider
import layoutbinder.ServiceIconsProvider
import toothpick.Factory
import toothpick.Scope

class FocusableIconsProvider__Factory : Factory<FocusableIconsProvider> {
  override fun createInstance(scope: Scope): FocusableIconsProvider {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(IconsProvider::class.java)
    val param2 = targetScope.getInstance(ServiceIconsProvider::class.java)
    return FocusableIconsProvider(iconsProvider = param1, serviceIconsProvider = param2)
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

/*
 * Creates NavigationContextStore for Toothpick with no dependencies. All flags are false, so no
 * singleton or scope binding is declared.
 */
package fr.m6.m6replay.component.navigation

import toothpick.Factory
import toothpick.Scope

class NavigationContextStore__Factory : Factory<NavigationContextStore> {
  override fun createInstance(scope: Scope): NavigationContextStore {
    return NavigationContextStore(
    )
  }
  override fun getTargetScope(scope: Scope): Scope = scope
  override fun hasSingletonAnnotation(): Boolean = false
  override fun hasScopeAnnotation(): Boolean = false
  override fun hasProvidesSingletonAnnotation(): Boolean = false
  override fun hasProvidesReleasableAnnotation(): Boolean = false
  override fun hasReleasableAnnotation(): Boolean = false
}

/*
 * Creates NavigationStore for Toothpick with no dependencies. All binding flags are false, so no
 * singleton, scope or releasable behaviour is declared.
 */
package fr.m6.m6replay.component.navigation

import toothpick.Factory
import toothpick.Scope

class NavigationStore__Factory : Factory<NavigationStore> {
  override fun createInstance(scope: Scope): NavigationStore {
    return NavigationStore(
    )
  }
  override fun getTargetScope(scope: Scope): Scope = scope
  override fun hasSingletonAnnotation(): Boolean = false
  override fun hasScopeAnnotation(): Boolean = false
  override fun hasProvidesSingletonAnnotation(): Boolean = false
  override fun hasProvidesReleasableAnnotation(): Boolean = false
  override fun hasReleasableAnnotation(): Boolean = false
}

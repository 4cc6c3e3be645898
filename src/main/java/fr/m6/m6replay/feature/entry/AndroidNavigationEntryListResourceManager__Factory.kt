/*
 * Toothpick factory that builds AndroidNavigationEntryListResourceManager from the Context bound
 * in the given scope and marks the class as unscoped.
 */
package fr.m6.m6replay.feature.entry

import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class AndroidNavigationEntryListResourceManager__Factory : Factory<AndroidNavigationEntryListResourceManager> {
  override fun createInstance(scope: Scope): AndroidNavigationEntryListResourceManager {
    val targetScope = getTargetScope(scope)
    val param1: android.content.Context
    // Whichever Context the scope binds here is the one the manager's strings are resolved
    // against.
    param1 = targetScope.getInstance(android.content.Context::class.java) as android.content.Context
    return AndroidNavigationEntryListResourceManager(param1)
  }

  override fun getTargetScope(scope: Scope) = scope

  override fun hasReleasableAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasScopeAnnotation() = false
}

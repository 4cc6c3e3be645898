/*
 * Toothpick factory that builds AndroidLogoutResourceManager from the Context found in the given
 * scope. All annotation flags are false, so the binding is unscoped and each request gets a new
 * instance.
 */
package fr.m6.m6replay.feature.logout.presentation

import toothpick.Factory
import toothpick.Scope

/** Factory for [fr.m6.m6replay.feature.logout.presentation.AndroidLogoutResourceManager].  */
class AndroidLogoutResourceManager__Factory : Factory<fr.m6.m6replay.feature.logout.presentation.AndroidLogoutResourceManager> {

  override fun createInstance(scope: Scope): fr.m6.m6replay.feature.logout.presentation.AndroidLogoutResourceManager {
    val targetScope = getTargetScope(scope)
    // A Context must be bound in this scope or one of its parents for the lookup to succeed.
    val context = targetScope.getInstance(android.content.Context::class.java) as android.content.Context
    return fr.m6.m6replay.feature.logout.presentation.AndroidLogoutResourceManager(context)
  }

  /**
   * Lookups stay in the caller's scope because the class has no scope annotation.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * These flags report no release, singleton or scope behaviour for this binding.
   */
  override fun hasReleasableAnnotation(): Boolean {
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

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
}

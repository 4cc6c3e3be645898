/*
 * Toothpick factory that builds AndroidPayWallResourceProvider by taking a Context from the scope
 * it is given.
 */
package fr.m6.m6replay.feature.paywall.presentation.view

import android.content.Context

import toothpick.Factory
import toothpick.Scope

class AndroidPayWallResourceProvider__Factory : Factory<AndroidPayWallResourceProvider> {

  override fun createInstance(scope: Scope): AndroidPayWallResourceProvider {
    // getTargetScope hands back the same scope, so Context resolves from the caller's scope.
    val context = getTargetScope(scope).getInstance(Context::class.java) as Context
    return AndroidPayWallResourceProvider(context)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * With every annotation flag false, the provider is treated as unscoped and non-singleton, so a
   * new instance may be made per request.
   */
  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}

/*
 * Builds AndroidExpirationTimeResourceManager objects for Toothpick, taking the Context from the
 * scope it is asked from. getTargetScope returns that scope unchanged and every annotation flag is
 * false, so each request makes a new, uncached instance.
 */
package com.obnomex.feature.offline.presentation.mobile.expiration

import android.content.Context
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class AndroidExpirationTimeResourceManager__Factory : Factory<AndroidExpirationTimeResourceManager> {
  override fun createInstance(scope: Scope): AndroidExpirationTimeResourceManager {
    val targetScope = getTargetScope(scope)
    return AndroidExpirationTimeResourceManager(targetScope.getInstance(Context::class.java))
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false
}

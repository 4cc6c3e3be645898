/*
 * Toothpick factory that builds an AndroidExpirationTimeResourceManager around the Context found
 * in the scope it is given.
 */
package fr.m6.m6replay.feature.offline.expiration

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class AndroidExpirationTimeResourceManager__Factory : Factory<AndroidExpirationTimeResourceManager> {
  override fun createInstance(scope: Scope): AndroidExpirationTimeResourceManager {
    val targetScope = getTargetScope(scope)
    return AndroidExpirationTimeResourceManager(
          targetScope.getInstance(Context::class.java)
        )
  }

  /**
   * No scope or singleton flag is set, so every injection creates a new resource manager in the
   * given scope.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}

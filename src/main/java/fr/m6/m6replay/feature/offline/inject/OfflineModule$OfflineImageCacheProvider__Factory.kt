/*
 * Toothpick factory that builds OfflineModule.OfflineImageCacheProvider from the Context in the
 * scope it is given.
 */
package fr.m6.m6replay.feature.offline.inject

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class `OfflineModule$OfflineImageCacheProvider__Factory` : Factory<OfflineModule.OfflineImageCacheProvider> {
  override fun createInstance(scope: Scope): OfflineModule.OfflineImageCacheProvider {
    val targetScope = getTargetScope(scope)
    return OfflineModule.OfflineImageCacheProvider(
          targetScope.getInstance(Context::class.java)
        )
  }

  /**
   * Every flag is false, so the provider is not cached. The providesSingleton() binding in
   * OfflineModule keeps the cache that the provider returns.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}

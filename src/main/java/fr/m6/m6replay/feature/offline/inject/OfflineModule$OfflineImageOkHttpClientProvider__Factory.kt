/*
 * Toothpick factory that builds OfflineModule.OfflineImageOkHttpClientProvider from the AppManager
 * in the scope it is given.
 */
package fr.m6.m6replay.feature.offline.inject

import fr.m6.m6replay.manager.AppManager
import toothpick.Factory
import toothpick.Scope

class `OfflineModule$OfflineImageOkHttpClientProvider__Factory` : Factory<OfflineModule.OfflineImageOkHttpClientProvider> {
  override fun createInstance(scope: Scope): OfflineModule.OfflineImageOkHttpClientProvider {
    val targetScope = getTargetScope(scope)
    return OfflineModule.OfflineImageOkHttpClientProvider(
          targetScope.getInstance(AppManager::class.java)
        )
  }

  /**
   * The provider is not cached. Only the client it returns is kept once, through the named
   * providesSingleton() binding in OfflineModule.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}

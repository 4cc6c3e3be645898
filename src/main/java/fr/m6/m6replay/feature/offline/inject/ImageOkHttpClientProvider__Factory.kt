/*
 * Toothpick factory that builds an ImageOkHttpClientProvider from the AppManager in the scope it
 * is given. Every annotation flag returns false, so each request gets a new provider.
 */
package fr.m6.m6replay.feature.offline.inject

import fr.m6.m6replay.manager.AppManager
import toothpick.Factory
import toothpick.Scope

class ImageOkHttpClientProvider__Factory : Factory<ImageOkHttpClientProvider> {
  override fun createInstance(scope: Scope): ImageOkHttpClientProvider {
    val targetScope = getTargetScope(scope)
    return ImageOkHttpClientProvider(
          targetScope.getInstance(AppManager::class.java)
        )
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}

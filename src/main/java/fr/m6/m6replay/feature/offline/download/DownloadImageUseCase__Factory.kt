/*
 * Builds a DownloadImageUseCase for Toothpick from the given scope, resolving a named
 * OkHttpClient, GetImageUrlUseCase and a named Cache in constructor order.
 */
package fr.m6.m6replay.feature.offline.download

import app.cache.Cache2 as Cache
import okhttp3.OkHttpClient
import toothpick.Factory
import toothpick.Scope

class DownloadImageUseCase__Factory : Factory<DownloadImageUseCase> {

  override fun createInstance(scope: Scope): DownloadImageUseCase {
    val targetScope = getTargetScope(scope)
    // Both named lookups use the qualifier annotations' full class names, matching
    // @OfflineImageOkHttpClient and @OfflineImageCache on the constructor; dropping a name would
    // request the unnamed binding instead.
    val param1 = targetScope.getInstance(OkHttpClient::class.java, "fr.m6.m6replay.feature.offline.inject.OfflineImageOkHttpClient")
    val param2 = targetScope.getInstance(GetImageUrlUseCase::class.java)
    val param3 = targetScope.getInstance(Cache::class.java, "fr.m6.m6replay.feature.offline.inject.OfflineImageCache")
    return DownloadImageUseCase(param1, param2, param3)
  }

  override fun hasScopeAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun getTargetScope(scope: Scope) = scope

  override fun hasReleasableAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false
}

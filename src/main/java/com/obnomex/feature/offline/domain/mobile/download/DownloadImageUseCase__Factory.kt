/*
 * Builds DownloadImageUseCase for Toothpick from three bindings in the caller's scope: a named
 * OkHttpClient, GetImageUrlUseCase and a named Cache.
 */
package com.obnomex.feature.offline.domain.mobile.download

import fr.m6.m6replay.feature.offline.download.GetImageUrlUseCase
import app.cache.Cache2 as Cache
import okhttp3.OkHttpClient
import toothpick.Factory
import toothpick.Scope

class DownloadImageUseCase__Factory : Factory<com.obnomex.feature.offline.domain.mobile.download.DownloadImageUseCase> {
  override fun createInstance(scope: Scope): com.obnomex.feature.offline.domain.mobile.download.DownloadImageUseCase {
    val parentScope = getTargetScope(scope)
    // Named lookups use each qualifier's fully qualified class name, which must match the
    // @OfflineImageOkHttpClient and @OfflineImageCache annotations on the constructor. A plain
    // unnamed OkHttpClient binding would not satisfy this lookup.
    val param1 = parentScope.getInstance(OkHttpClient::class.java, "fr.m6.m6replay.feature.offline.inject.OfflineImageOkHttpClient") as OkHttpClient
    val param2 = parentScope.getInstance(GetImageUrlUseCase::class.java) as GetImageUrlUseCase
    val param3 = parentScope.getInstance(Cache::class.java, "fr.m6.m6replay.feature.offline.inject.OfflineImageCache") as Cache
    // Arguments go in constructor order: client, URL use case, cache.
    return DownloadImageUseCase(param1, param2, param3)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }


}

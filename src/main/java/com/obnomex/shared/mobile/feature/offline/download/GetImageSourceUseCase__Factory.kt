/*
 * Toothpick factory that builds a new GetImageSourceUseCase on each createInstance call, handing
 * it a qualified Cache2 provider from the caller's scope. Every flag method returns false.
 */
package com.obnomex.shared.mobile.feature.offline.download

import toothpick.Factory
import toothpick.Scope

@Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
public class GetImageSourceUseCase__Factory : Factory<GetImageSourceUseCase> {
  /**
   * getProvider passes a Provider rather than an instance, so the cache is looked up only when the
   * use case calls get(), not while the use case is built.
   */
  public override fun createInstance(scope: Scope): GetImageSourceUseCase {
    val targetScope = getTargetScope(scope)
    // The qualifier name picks the cache provider bound under OfflineImageCache. Without it, the
    // unqualified one would be resolved instead.
    return GetImageSourceUseCase(targetScope.getProvider(app.cache.Cache2::class.java, "fr.m6.m6replay.feature.offline.inject.OfflineImageCache"))
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}

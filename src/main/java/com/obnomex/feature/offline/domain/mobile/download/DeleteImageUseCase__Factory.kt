/*
 * Builds DeleteImageUseCase for Toothpick by fetching the named cache binding. getTargetScope
 * returns the caller's scope unchanged, so the lookup runs there.
 */
package com.obnomex.feature.offline.domain.mobile.download

import app.cache.Cache2 as Cache
import toothpick.Factory
import toothpick.Scope

class DeleteImageUseCase__Factory : Factory<com.obnomex.feature.offline.domain.mobile.download.DeleteImageUseCase> {
  override fun createInstance(scope: Scope): com.obnomex.feature.offline.domain.mobile.download.DeleteImageUseCase {
    val parentScope = getTargetScope(scope)
    // The binding name is the qualifier's fully qualified class name, which matches
    // @OfflineImageCache on the constructor. Moving or renaming that annotation breaks this
    // lookup.
    val param1 = parentScope.getInstance(Cache::class.java, "fr.m6.m6replay.feature.offline.inject.OfflineImageCache") as Cache
    return DeleteImageUseCase(param1)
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

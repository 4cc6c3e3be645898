/*
 * Toothpick factory that builds a new NoOpVideoDownloader on each request. It has no dependencies
 * to resolve, and all annotation flags are false, so no instance is cached or released.
 */
package com.obnomex.feature.offline.domain.mobile.downloader

import toothpick.Factory
import toothpick.Scope

class NoOpVideoDownloader__Factory : Factory<NoOpVideoDownloader> {
  /**
   * The requesting scope is returned unchanged.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): NoOpVideoDownloader {
    return NoOpVideoDownloader()
  }

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false
}

/*
 * Builds a NoOpVideoDownloader through its no-argument constructor for the scope it is called
 * with. Each annotation check returns false, so no scope or singleton handling is requested.
 */
package fr.m6.m6replay.feature.downloader

import toothpick.Factory
import toothpick.Scope

class NoOpVideoDownloader__Factory : Factory<NoOpVideoDownloader> {
      override fun createInstance(scope: Scope): NoOpVideoDownloader =
          NoOpVideoDownloader()

      override fun getTargetScope(scope: Scope): Scope = scope

      override fun hasReleasableAnnotation(): Boolean = false

      override fun hasScopeAnnotation(): Boolean = false

      override fun hasSingletonAnnotation(): Boolean = false

      override fun hasProvidesReleasableAnnotation(): Boolean = false

      override fun hasProvidesSingletonAnnotation(): Boolean = false
  }

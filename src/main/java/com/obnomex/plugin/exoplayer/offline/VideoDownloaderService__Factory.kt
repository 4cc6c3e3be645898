/*
 * Lets Toothpick build a VideoDownloaderService: it calls the no-argument constructor, then hands
 * the new object to the member injector, which fills its fields from the same scope the request
 * came from.
 */
package com.obnomex.plugin.exoplayer.offline

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class VideoDownloaderService__Factory : Factory<VideoDownloaderService> {
  private val memberInjector: MemberInjector<VideoDownloaderService> =
      VideoDownloaderService__MemberInjector()

  override fun createInstance(scope: Scope): VideoDownloaderService
      = createInstanceInternal(scope)

  private fun createInstanceInternal(scope: Scope): VideoDownloaderService {
    val targetScope = getTargetScope(scope)
    val videoDownloaderService = VideoDownloaderService()
    memberInjector.inject(videoDownloaderService, targetScope)
    return videoDownloaderService
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * All five flags are false, so the instance is neither scoped, singleton nor releasable, and
   * each request builds a new one.
   */
  override fun hasProvidesReleasableAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

}

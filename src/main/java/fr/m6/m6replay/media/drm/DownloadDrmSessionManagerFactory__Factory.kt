/*
 * Builds DownloadDrmSessionManagerFactory by resolving its WidevineDrmTodayMediaDrmCallback from
 * the scope passed in, since getTargetScope returns that scope unchanged. All annotation flags are
 * false, so no scope, singleton or releasable behaviour is declared for it.
 */
package fr.m6.m6replay.media.drm

import toothpick.Factory
import toothpick.Scope

class DownloadDrmSessionManagerFactory__Factory : Factory<DownloadDrmSessionManagerFactory> {

  override fun createInstance(scope: Scope): DownloadDrmSessionManagerFactory {
    val parentScope = getTargetScope(scope)
    val param1 = parentScope.getInstance<WidevineDrmTodayMediaDrmCallback>(WidevineDrmTodayMediaDrmCallback::class.java)
    return DownloadDrmSessionManagerFactory(param1)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}

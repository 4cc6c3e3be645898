/*
 * Toothpick factory that builds TouchSplashDescriptorPresenter, passing it the Cache2 bound under
 * the OfflineImageCache qualifier. It reports no scope, singleton or releasable annotation, so
 * getTargetScope returns the given scope and each createInstance call builds a new presenter.
 */
package com.obnomex.feature.player.presentation.mobile.control

import app.cache.Cache2
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class TouchSplashDescriptorPresenter__Factory : Factory<TouchSplashDescriptorPresenter> {

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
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

  /**
   * Builds the presenter with that qualified cache, from which present later reads splash bitmaps
   * by cache key.
   */
  override fun createInstance(scope: Scope): TouchSplashDescriptorPresenter {
    val targetScope = getTargetScope(scope)
    val touchSplashDescriptorPresenter: TouchSplashDescriptorPresenter
    // The lookup names the qualifier by its full class name, matching the constructor's
    // OfflineImageCache annotation; an unqualified Cache2 binding is not used.
    touchSplashDescriptorPresenter = TouchSplashDescriptorPresenter(cacheProvider = targetScope.getInstance(Cache2::class.java, "fr.m6.m6replay.feature.offline.inject.OfflineImageCache") as Cache2)
    return touchSplashDescriptorPresenter
  }
}

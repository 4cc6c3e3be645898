/*
 * Toothpick factory that builds a TouchStoryboardControlHandler from three dependencies in the
 * given scope: the Android context, the player configuration and the offline image cache. Every
 * annotation query returns false, so each call creates a new handler and resolves its dependencies
 * from the scope that was passed in, unchanged.
 */
package fr.m6.m6replay.media.control.storyboard

import android.content.Context

import fr.m6.m6replay.feature.offline.inject.OfflineImageCache

import app.cache.Cache2 as Cache

import fr.m6.m6replay.component.config.PlayerConfig

import toothpick.Factory
import toothpick.Scope

class TouchStoryboardControlHandler__Factory : Factory<TouchStoryboardControlHandler> {
  override fun createInstance(scope: Scope): TouchStoryboardControlHandler {
    val targetScope = getTargetScope(scope)
    val context = targetScope.getInstance(Context::class.java)
    val playerConfig = targetScope.getInstance(PlayerConfig::class.java)
    // The cache is fetched under the fully qualified name of OfflineImageCache, which matches the
    // qualifier on the constructor parameter; an unnamed Cache binding would not satisfy this
    // lookup.
    val cache = targetScope.getInstance(Cache::class.java, OfflineImageCache::class.java.name)
    return TouchStoryboardControlHandler(context, playerConfig, cache)
  }
  override fun hasScopeAnnotation(): Boolean = false
  override fun hasProvidesSingletonAnnotation(): Boolean = false
  override fun hasSingletonAnnotation(): Boolean = false
  override fun hasReleasableAnnotation(): Boolean = false
  override fun hasProvidesReleasableAnnotation(): Boolean = false
  override fun getTargetScope(scope: Scope): Scope = scope
}

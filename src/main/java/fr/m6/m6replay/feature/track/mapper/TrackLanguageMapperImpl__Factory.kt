/*
 * Toothpick factory that builds TrackLanguageMapperImpl with a TrackLanguageResourcesProvider
 * fetched from the given scope. The target scope is the caller's own scope and every annotation
 * flag is false, so createInstance constructs a new mapper on each call.
 */
package fr.m6.m6replay.feature.track.mapper

import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class TrackLanguageMapperImpl__Factory : Factory<TrackLanguageMapperImpl> {
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation(): kotlin.Boolean = false

  override fun createInstance(scope: Scope): TrackLanguageMapperImpl = TrackLanguageMapperImpl(
      getTargetScope(scope).getInstance(TrackLanguageResourcesProvider::class.java)
  )

  override fun hasSingletonAnnotation(): kotlin.Boolean = false

  override fun hasProvidesSingletonAnnotation(): kotlin.Boolean = false

  override fun hasProvidesReleasableAnnotation(): kotlin.Boolean = false

  override fun hasReleasableAnnotation(): kotlin.Boolean = false
}

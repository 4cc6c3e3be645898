/*
 * Toothpick factory that builds TrackMapperImpl with the TrackLanguageMapper bound in the given
 * scope. The factory targets the caller's scope and reports no scope, singleton or releasable
 * annotations, so each createInstance call constructs a new mapper.
 */
package fr.m6.m6replay.feature.track.mapper

import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class TrackMapperImpl__Factory : Factory<TrackMapperImpl> {
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation(): kotlin.Boolean = false

  override fun createInstance(scope: Scope): TrackMapperImpl = TrackMapperImpl(getTargetScope(scope).getInstance(TrackLanguageMapper::class.java))

  override fun hasSingletonAnnotation(): kotlin.Boolean = false

  override fun hasProvidesSingletonAnnotation(): kotlin.Boolean = false

  override fun hasProvidesReleasableAnnotation(): kotlin.Boolean = false

  override fun hasReleasableAnnotation(): kotlin.Boolean = false
}

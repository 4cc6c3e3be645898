/*
 * Creates a TracksLabelFactory for Toothpick from the TrackLanguageMapper and Context in the given
 * scope, which also serves as the target scope. All annotation flags are false, so instances are
 * neither scoped, singleton nor releasable.
 */
package com.obnomex.feature.cast.presentation.track

import android.content.Context
import fr.m6.m6replay.feature.track.data.mapper.TrackLanguageMapper
import toothpick.Factory
import toothpick.Scope

class TracksLabelFactory__Factory : Factory<TracksLabelFactory> {
  override fun createInstance(scope: Scope): TracksLabelFactory {
    val targetScope = getTargetScope(scope)
    // Arguments follow the constructor order: mapper first, then context.
    return TracksLabelFactory(targetScope.getInstance(TrackLanguageMapper::class.java), targetScope.getInstance(Context::class.java))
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

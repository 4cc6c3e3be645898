/*
 * Toothpick factory that builds TrackLanguageResourcesProviderImpl from the Context bound in the
 * given scope. The factory targets the caller's scope and every annotation flag is false, so
 * createInstance constructs a new provider each time it is called.
 */
package fr.m6.m6replay.feature.track.mapper

import android.content.Context
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class TrackLanguageResourcesProviderImpl__Factory : Factory<TrackLanguageResourcesProviderImpl> {
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation(): kotlin.Boolean = false

  override fun createInstance(scope: Scope): TrackLanguageResourcesProviderImpl =
      TrackLanguageResourcesProviderImpl(getTargetScope(scope).getInstance(Context::class.java))

  override fun hasSingletonAnnotation(): kotlin.Boolean = false

  override fun hasProvidesSingletonAnnotation(): kotlin.Boolean = false

  override fun hasProvidesReleasableAnnotation(): kotlin.Boolean = false

  override fun hasReleasableAnnotation(): kotlin.Boolean = false
}

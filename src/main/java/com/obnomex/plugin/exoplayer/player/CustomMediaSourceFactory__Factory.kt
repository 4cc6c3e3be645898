/*
 * Builds a CustomMediaSourceFactory for Toothpick by resolving its Context and
 * CustomDashManifestParser from the given scope. Every scope and singleton flag is false, so each
 * createInstance call constructs a new instance.
 */
package com.obnomex.plugin.exoplayer.player

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class CustomMediaSourceFactory__Factory : Factory<CustomMediaSourceFactory> {
  override fun createInstance(scope: Scope): CustomMediaSourceFactory {
    val targetScope = getTargetScope(scope)
    return CustomMediaSourceFactory(
      targetScope.getInstance(Context::class.java) as Context,
      targetScope.getInstance(CustomDashManifestParser::class.java) as CustomDashManifestParser
    )
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false
}

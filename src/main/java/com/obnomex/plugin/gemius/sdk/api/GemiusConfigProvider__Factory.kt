/*
 * Toothpick factory that creates a GemiusConfigProvider from a Context looked up in the scope it
 * is given. Every annotation flag returns false, so no singleton, scope or releasable handling
 * applies, and each createInstance call returns a new provider.
 */
package com.obnomex.plugin.gemius.sdk.api

import android.content.Context

import toothpick.Factory
import toothpick.Scope

internal class GemiusConfigProvider__Factory : Factory<GemiusConfigProvider> {
  override fun createInstance(scope: Scope): GemiusConfigProvider {
    val context = getTargetScope(scope).getInstance(Context::class.java) as Context
    return GemiusConfigProvider(context)
  }

  /**
   * Returns the scope unchanged, so Context resolves from the caller's scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}

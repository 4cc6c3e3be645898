/*
 * Creates DefaultNorreMexResourceManager for Toothpick with the Context found in the given scope,
 * which is also returned unchanged as the target scope.
 */
package com.obnomex.feature.norremex.presentation

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class DefaultNorreMexResourceManager__Factory : Factory<DefaultNorreMexResourceManager> {
  override fun createInstance(scope: Scope): DefaultNorreMexResourceManager {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(Context::class.java) as Context
    return DefaultNorreMexResourceManager(param1)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  /**
   * All five annotation flags return false, so Toothpick gets no singleton, releasable or scope
   * marking from this factory.
   */
  override fun hasScopeAnnotation(): Boolean = false
}

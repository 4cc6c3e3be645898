/*
 * Creates AndroidProfileListResourceManager for Toothpick by fetching an Android Context from the
 * scope passed in. Every annotation flag is false and getTargetScope does not change the scope, so
 * each request produces a new, unscoped manager.
 */
package com.obnomex.shared.common.feature.profiles.presentation.list

import toothpick.Factory
import toothpick.Scope

class AndroidProfileListResourceManager__Factory : Factory<com.obnomex.shared.common.feature.profiles.presentation.list.AndroidProfileListResourceManager> {
  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * The single Context lookup feeds the constructor's only parameter.
   */
  override fun createInstance(scope: Scope): com.obnomex.shared.common.feature.profiles.presentation.list.AndroidProfileListResourceManager {
    val finalScope = getTargetScope(scope)
    val param1 = finalScope.getInstance(android.content.Context::class.java)
    return com.obnomex.shared.common.feature.profiles.presentation.list.AndroidProfileListResourceManager(param1)
  }
}

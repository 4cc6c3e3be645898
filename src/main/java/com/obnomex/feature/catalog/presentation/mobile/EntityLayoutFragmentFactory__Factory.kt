/*
 * Toothpick factory that builds EntityLayoutFragmentFactory by resolving its LayoutConfig from the
 * scope it is given. Every annotation flag returns false, so the class is unscoped and not kept as
 * a singleton.
 */
package com.obnomex.feature.catalog.presentation.mobile

import com.obnomex.component.layout.presentation.configuration.LayoutConfig
import toothpick.Factory
import toothpick.Scope

class EntityLayoutFragmentFactory__Factory : Factory<EntityLayoutFragmentFactory> {
  override fun createInstance(scope: Scope): EntityLayoutFragmentFactory {
    // getTargetScope returns the same scope unchanged, so LayoutConfig is resolved from the
    // caller's scope.
    val targetScope = getTargetScope(scope)
    return EntityLayoutFragmentFactory(targetScope.getInstance(LayoutConfig::class.java))
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false
}

/*
 * Toothpick factory for LayoutCacheRepository. It targets the root scope and sets the scope and
 * singleton flags, so one repository, and with it one cache map, is shared by every scope that
 * injects it.
 */
package com.obnomex.component.layout.data.cache

import toothpick.Factory
import toothpick.Scope

@Suppress("DEPRECATION", "PrivatePropertyName", "RedundantVisibilityModifier", "RemoveRedundantBackticks", "RemoveRedundantQualifierName", "UNUSED_IMPORT", "USELESS_CAST")
public class LayoutCacheRepository__Factory : Factory<LayoutCacheRepository> {

  public override fun getTargetScope(scope: Scope): Scope = scope.rootScope

  public override fun createInstance(scope: Scope): LayoutCacheRepository {
    // Has no constructor dependencies, so the scope is not consulted.
    return LayoutCacheRepository()
  }

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = true

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = true
}

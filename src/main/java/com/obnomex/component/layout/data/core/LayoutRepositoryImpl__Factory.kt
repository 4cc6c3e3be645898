/*
 * Lets Toothpick build the single LayoutRepositoryImpl. It resolves LayoutRemoteDataSource from
 * the root scope and passes it to the constructor, and the true scope and singleton flags keep one
 * instance there.
 */
package com.obnomex.component.layout.data.core

import com.obnomex.component.layout.data.core.remote.LayoutRemoteDataSource

import toothpick.Factory
import toothpick.Scope

@Suppress("DEPRECATION", "PrivatePropertyName", "RedundantVisibilityModifier", "RemoveRedundantBackticks", "RemoveRedundantQualifierName", "UNUSED_IMPORT", "USELESS_CAST")
public class LayoutRepositoryImpl__Factory : Factory<LayoutRepositoryImpl> {

  /**
   * Uses the root scope, so LayoutRemoteDataSource must be resolvable from the root and not only
   * from a child scope.
   */
  public override fun getTargetScope(scope: Scope): Scope = scope.rootScope

  public override fun createInstance(scope: Scope): LayoutRepositoryImpl {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(LayoutRemoteDataSource::class.java)
    return LayoutRepositoryImpl(param1)
  }

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = true

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = true
}

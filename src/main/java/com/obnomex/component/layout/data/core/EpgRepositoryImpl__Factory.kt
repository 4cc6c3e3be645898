/*
 * Lets Toothpick build EpgRepositoryImpl in the root scope, getting its LayoutServer from that
 * scope. The scope and singleton flags are true, to match the class's @Singleton annotation.
 */
package com.obnomex.component.layout.data.core

import toothpick.Factory
import toothpick.Scope

@Suppress(
  "CAST_NEVER_SUCCEEDS",
  "RedundantVisibilityModifier",
  "UNUSED_ANONYMOUS_PARAMETER",
  "UNUSED_PARAMETER"
)
public class EpgRepositoryImpl__Factory : Factory<EpgRepositoryImpl> {
  /**
   * Binding to rootScope means LayoutServer must be resolvable from the root scope, even when a
   * child scope asks for the repository.
   */
  public override fun getTargetScope(scope: Scope): Scope = scope.rootScope

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = true

  public override fun hasSingletonAnnotation(): Boolean = true

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun createInstance(scope: Scope): EpgRepositoryImpl {
    var scope = getTargetScope(scope)
    val remoteDataSource = scope.getInstance(fr.m6.m6replay.feature.layout.api.LayoutServer::class.java)
    return EpgRepositoryImpl(remoteDataSource)
  }
}

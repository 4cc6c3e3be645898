/*
 * Builds the single GetLocalJwtUseCase for Toothpick. The target scope is the root scope, the
 * JwtSupplier is resolved there and handed to the constructor, and the true scope and singleton
 * flags make Toothpick keep one instance.
 */
package com.obnomex.component.jwt.domain

import jwt.JwtSupplier

import toothpick.Factory
import toothpick.Scope

@Suppress("DEPRECATION", "PrivatePropertyName", "RedundantVisibilityModifier", "RemoveRedundantBackticks", "RemoveRedundantQualifierName", "UNUSED_IMPORT", "USELESS_CAST")
public class GetLocalJwtUseCase__Factory : Factory<GetLocalJwtUseCase> {

  /**
   * Uses the root scope, so the instance and its JwtSupplier outlive any child scope that first
   * asks for them, and the supplier must be bound at the root.
   */
  public override fun getTargetScope(scope: Scope): Scope = scope.rootScope

  public override fun createInstance(scope: Scope):
      GetLocalJwtUseCase {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(JwtSupplier::class.java)
    return GetLocalJwtUseCase(param1)
  }

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = true

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = true
}

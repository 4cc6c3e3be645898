/*
 * Tells Toothpick how to build DefaultGetOrFetchJwtUseCase. createInstance resolves a
 * JwtRepository from the scope and passes it to the constructor. Every flag is false, so Toothpick
 * keeps no instance and builds a new one on each request.
 */
package com.obnomex.component.jwt.domain

import jwt.JwtRepository

import toothpick.Factory
import toothpick.Scope

public class DefaultGetOrFetchJwtUseCase__Factory : Factory<DefaultGetOrFetchJwtUseCase> {

  public override fun createInstance(scope: Scope): DefaultGetOrFetchJwtUseCase {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(JwtRepository::class.java)
    return DefaultGetOrFetchJwtUseCase(param1)
  }

  /**
   * Returns the requesting scope itself, so the JwtRepository is looked up where injection happens
   * and not in the root scope.
   */
  public override fun getTargetScope(scope: Scope): Scope = scope

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false
}

/*
 * Creates a JwtModule.JwtConfigProvider for Toothpick by resolving Config and handing it to the
 * constructor. Every flag is false and getTargetScope returns the given scope, so no instance is
 * kept and the lookup stays in the scope where injection happens.
 */
package com.obnomex.component.jwt.inject

import config.Config

import toothpick.Factory
import toothpick.Scope

@Suppress("DEPRECATION", "PrivatePropertyName", "RedundantVisibilityModifier", "RemoveRedundantBackticks", "RemoveRedundantQualifierName", "UNUSED_IMPORT", "USELESS_CAST")
internal class `JwtModule$JwtConfigProvider__Factory` : Factory<JwtModule.JwtConfigProvider> {

  public override fun createInstance(scope: Scope): JwtModule.JwtConfigProvider {
    val targetScope = getTargetScope(scope)
    // At runtime this must be a ConfigImpl, because JwtConfigProvider.get casts it.
    val param1 = targetScope.getInstance(Config::class.java)
    return JwtModule.JwtConfigProvider(param1)
  }

  public override fun getTargetScope(scope: Scope): Scope = scope

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false
}

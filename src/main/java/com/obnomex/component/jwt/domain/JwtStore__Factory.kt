/*
 * Toothpick factory for JwtStore. By targeting the root scope with the scope and singleton flags
 * set, it makes Toothpick hand out one shared JwtStore across child scopes.
 */
package com.obnomex.component.jwt.domain

import toothpick.Factory
import toothpick.Scope

@Suppress("DEPRECATION", "PrivatePropertyName", "RedundantVisibilityModifier", "RemoveRedundantBackticks", "RemoveRedundantQualifierName", "UNUSED_IMPORT", "USELESS_CAST")
public class JwtStore__Factory : Factory<JwtStore> {

  public override fun getTargetScope(scope: Scope): Scope = scope.rootScope

  public override fun createInstance(scope: Scope): JwtStore {
    // Needs nothing from the scope, so the scope argument is not used.
    return JwtStore()
  }

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = true

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = true
}

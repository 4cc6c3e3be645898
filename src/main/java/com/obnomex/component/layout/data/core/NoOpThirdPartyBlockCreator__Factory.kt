/*
 * Toothpick factory that builds a NoOpThirdPartyBlockCreator with its no-argument constructor.
 * Because every flag is false and the target scope is the scope passed in, a fresh instance is
 * created on each request and none is tied to the root scope.
 */
package com.obnomex.component.layout.data.core

import toothpick.Factory
import toothpick.Scope

@Suppress("DEPRECATION", "PrivatePropertyName", "RedundantVisibilityModifier", "RemoveRedundantBackticks", "RemoveRedundantQualifierName", "UNUSED_IMPORT", "USELESS_CAST")
public class NoOpThirdPartyBlockCreator__Factory : Factory<NoOpThirdPartyBlockCreator> {

  public override fun createInstance(scope: Scope): NoOpThirdPartyBlockCreator {
    return NoOpThirdPartyBlockCreator()
  }

  public override fun getTargetScope(scope: Scope): Scope = scope

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false
}
